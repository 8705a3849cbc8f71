/*
 * Client side of the two import operations. Each public method builds a fresh Axis Call through
 * createCall and declares its parameters with parametros, in the same order as the argument array
 * it later passes to invoke. It then copies the named out values from the response into the
 * caller's StringHolders through saida. Calls keep no state of their own; only the endpoint and
 * session settings held in the Stub base carry over from one call to the next.
 */
package br.com.qualero.adm.importer.soap_server;

/**
 * SOAP 1.1 rpc/encoded binding of PcomImportPortType. Each call goes to the stub's current
 * endpoint, the one given to the constructor or set later through _setProperty. The out values of
 * the response fill the caller's holders, and a SOAP fault reaches the caller as an AxisFault.
 */
public class PcomImportSoapBindingStub extends org.apache.axis.client.Stub implements br.com.qualero.adm.importer.soap_server.PcomImportPortType {
    /**
     * Namespace of both the operation names and the VeiculoType XML type, so it must agree with
     * the namespace the server uses.
     */
    private static final java.lang.String NS = "https://adm.qualero.com.br/importer/soap-server";
    /**
     * parametros declares every scalar parameter, in or out, with this type.
     */
    private static final javax.xml.namespace.QName XSD_STRING = org.apache.axis.Constants.XSD_STRING;

    /**
     * Only stores the endpoint and service; nothing is contacted until a method builds a Call and
     * invokes it.
     */
    public PcomImportSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    /**
     * Reads cachedEndpoint each time it runs, so an endpoint changed between calls takes effect on
     * the next operation. The return type is void because results come back only as out
     * parameters, which saida reads.
     */
    private org.apache.axis.client.Call createCall(java.lang.String operacao) throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Session handling is copied only when it was set explicitly on the stub; otherwise
            // the Call keeps its own default.
            if (super.maintainSessionSet)
                _call.setMaintainSession(super.maintainSession);
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
            _call.setOperationStyle(org.apache.axis.constants.Style.RPC);
            _call.setOperationUse(org.apache.axis.constants.Use.ENCODED);
            _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
            _call.setOperationName(new javax.xml.namespace.QName(NS, operacao));
            _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
            // Without this mapping Axis cannot serialize the VeiculoType items of the estoque
            // array. It is registered on every Call, including autenticarAcesso, which sends none.
            _call.registerTypeMapping(br.com.qualero.adm.importer.soap_server.VeiculoType.class, new javax.xml.namespace.QName(NS, "VeiculoType"),
                org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
            return _call;
        }
        catch (javax.xml.rpc.ServiceException e) {
            // Wraps the ServiceException so that callers only ever see RemoteException subtypes.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
    }

    /**
     * Adds one xsd:string parameter per name in the given mode. invoke matches the in values to
     * these names by position, so the names must follow the order of the Object array.
     */
    private static void parametros(org.apache.axis.client.Call _call, javax.xml.rpc.ParameterMode modo, java.lang.String... nomes) {
        for (java.lang.String nome : nomes)
            _call.addParameter(nome, XSD_STRING, java.lang.String.class, modo);
    }

    /**
     * Looks up an out value by its unqualified element name; a name the response did not carry
     * gives null from the map.
     */
    private static java.lang.String saida(org.apache.axis.client.Call _call, java.lang.String nome) {
        return (java.lang.String) _call.getOutputParams().get(new javax.xml.namespace.QName("", nome));
    }

    public void autenticarAcesso(java.lang.String usuario, java.lang.String senha, java.lang.String dominio, javax.xml.rpc.holders.StringHolder token, javax.xml.rpc.holders.StringHolder status, javax.xml.rpc.holders.StringHolder mensagem) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call = createCall("autenticarAcesso");
        parametros(_call, javax.xml.rpc.ParameterMode.IN, "usuario", "senha", "dominio");
        parametros(_call, javax.xml.rpc.ParameterMode.OUT, "token", "status", "mensagem");
        // A SOAP fault or a transport failure throws here, before any holder is assigned, so the
        // holders keep their earlier values.
        _call.invoke(new java.lang.Object[] {usuario, senha, dominio});
        // status is not inspected here: a response that is not a fault returns normally whatever
        // status it carries, so the caller must check it.
        token.value = saida(_call, "token");
        status.value = saida(_call, "status");
        mensagem.value = saida(_call, "mensagem");
    }

    public void enviarEstoque(java.lang.String token, br.com.qualero.adm.importer.soap_server.VeiculoType[] estoque, java.lang.String source, javax.xml.rpc.holders.StringHolder status, javax.xml.rpc.holders.StringHolder mensagem) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call = createCall("enviarEstoque");
        parametros(_call, javax.xml.rpc.ParameterMode.IN, "token");
        // Sent as a SOAP-encoded array of VeiculoType items, placed between token and source so
        // that it matches position 1 of the invoke array.
        _call.addParameter("estoque", org.apache.axis.Constants.SOAP_ARRAY, br.com.qualero.adm.importer.soap_server.VeiculoType[].class, javax.xml.rpc.ParameterMode.IN);
        parametros(_call, javax.xml.rpc.ParameterMode.IN, "source");
        parametros(_call, javax.xml.rpc.ParameterMode.OUT, "status", "mensagem");
        _call.invoke(new java.lang.Object[] {token, estoque, source});
        // This operation returns no token, only status and mensagem.
        status.value = saida(_call, "status");
        mensagem.value = saida(_call, "mensagem");
    }
}
