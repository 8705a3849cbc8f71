/*
 * Axis client Service that builds PcomImportSoapBindingStub instances for its single port,
 * PcomImportPort. The target address lives in the mutable field PcomImportPort_address, and the
 * port name in PcomImportPortWSDDServiceName. Each stub copies both when it is built, so later
 * setter calls affect only stubs created afterwards. The getPort overloads and setEndpointAddress
 * map an interface, a QName or a plain port name onto that one port. Any other name is rejected
 * with a ServiceException.
 */
package br.com.qualero.adm.importer.soap_server;

public class PcomImportServiceLocator extends org.apache.axis.client.Service implements br.com.qualero.adm.importer.soap_server.PcomImportService {

    public PcomImportServiceLocator() {
    }


    public PcomImportServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public PcomImportServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for PcomImportPort
    private java.lang.String PcomImportPort_address = "https://adm.qualero.com.br/importer/soap-server";

    public java.lang.String getPcomImportPortAddress() {
        return PcomImportPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String PcomImportPortWSDDServiceName = "PcomImportPort";

    public java.lang.String getPcomImportPortWSDDServiceName() {
        return PcomImportPortWSDDServiceName;
    }

    /**
     * Takes effect only for stubs built after this call, because each stub receives the port name
     * at creation.
     */
    public void setPcomImportPortWSDDServiceName(java.lang.String name) {
        PcomImportPortWSDDServiceName = name;
    }

    public br.com.qualero.adm.importer.soap_server.PcomImportPortType getPcomImportPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The stored address is checked only here and in getPort, when a stub is built; a bad
            // address surfaces as ServiceException.
            endpoint = new java.net.URL(PcomImportPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getPcomImportPort(endpoint);
    }

    public br.com.qualero.adm.importer.soap_server.PcomImportPortType getPcomImportPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // The stub is bound to this locator and to the given URL, independent of
            // PcomImportPort_address.
            br.com.qualero.adm.importer.soap_server.PcomImportSoapBindingStub _stub = new br.com.qualero.adm.importer.soap_server.PcomImportSoapBindingStub(portAddress, this);
            _stub.setPortName(getPcomImportPortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // A construction fault returns null instead of throwing, so callers must check the
            // result for null.
            return null;
        }
    }

    /**
     * Does not touch stubs that already exist; only getPcomImportPort() and getPort build new
     * stubs with the new address.
     */
    public void setPcomImportPortEndpointAddress(java.lang.String address) {
        PcomImportPort_address = address;
    }


    // Use to get a proxy class for PcomImportPort
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts PcomImportPortType itself or any subtype of it. Any other interface falls
            // through to the ServiceException after the try.
            if (br.com.qualero.adm.importer.soap_server.PcomImportPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                br.com.qualero.adm.importer.soap_server.PcomImportSoapBindingStub _stub = new br.com.qualero.adm.importer.soap_server.PcomImportSoapBindingStub(new java.net.URL(PcomImportPort_address), this);
                _stub.setPortName(getPcomImportPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure, including a malformed address, is wrapped in ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName with any namespace but this local name
        // returns the default stub.
        if ("PcomImportPort".equals(inputPortName)) {
            return getPcomImportPort();
        }
        else  {
            // For other names the interface decides the stub, and the given QName then replaces
            // its port name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("https://adm.qualero.com.br/importer/soap-server", "PcomImportService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built once, on first call; later calls iterate the same one-element set.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("https://adm.qualero.com.br/importer/soap-server", "PcomImportPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Exact, case-sensitive match. Any other name, including a different letter case, throws.
if ("PcomImportPort".equals(portName)) {
            setPcomImportPortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the QName's local part is used; its namespace is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
