/*
 * Implements PcomImportPortType by passing each call to a stub that PcomImportServiceLocator
 * builds. _initPcomImportPortTypeProxy creates the stub and keeps _endpoint and the stub's
 * endpoint property in agreement. A caller-given address is pushed onto the stub; with no address
 * given, the stub's default is read back. Failures while building the stub are swallowed, so the
 * delegate can be null. Each operation and getPcomImportPortType therefore try the initialisation
 * again before use.
 */
package br.com.qualero.adm.importer.soap_server;

public class PcomImportPortTypeProxy implements br.com.qualero.adm.importer.soap_server.PcomImportPortType {
  /**
   * Stays null until a constructor or setEndpoint sets it, or until a successful init copies the
   * stub's default address into it.
   */
  private String _endpoint = null;
  private br.com.qualero.adm.importer.soap_server.PcomImportPortType pcomImportPortType = null;
  
  public PcomImportPortTypeProxy() {
    _initPcomImportPortTypeProxy();
  }
  
  public PcomImportPortTypeProxy(String endpoint) {
    _endpoint = endpoint;
    _initPcomImportPortTypeProxy();
  }
  
  private void _initPcomImportPortTypeProxy() {
    try {
      // The locator returns null if building the stub raises an AxisFault. It throws
      // ServiceException if its default address is malformed; the empty catch below absorbs that,
      // leaving the delegate null.
      pcomImportPortType = (new br.com.qualero.adm.importer.soap_server.PcomImportServiceLocator()).getPcomImportPort();
      if (pcomImportPortType != null) {
        // A non-null _endpoint overrides the stub's default address. Otherwise _endpoint is filled
        // from the stub, so getEndpoint reports the address actually in use.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)pcomImportPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)pcomImportPortType)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * If no stub exists yet, only the field changes. A later init still applies the address, because
   * init pushes any non-null _endpoint onto the new stub.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (pcomImportPortType != null)
      ((javax.xml.rpc.Stub)pcomImportPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public br.com.qualero.adm.importer.soap_server.PcomImportPortType getPcomImportPortType() {
    if (pcomImportPortType == null)
      _initPcomImportPortTypeProxy();
    return pcomImportPortType;
  }
  
  public void autenticarAcesso(java.lang.String usuario, java.lang.String senha, java.lang.String dominio, javax.xml.rpc.holders.StringHolder token, javax.xml.rpc.holders.StringHolder status, javax.xml.rpc.holders.StringHolder mensagem) throws java.rmi.RemoteException{
    // If the delegate is null, init is tried again, so a stub that failed to build is retried on
    // every call until one is obtained.
    if (pcomImportPortType == null)
      _initPcomImportPortTypeProxy();
    pcomImportPortType.autenticarAcesso(usuario, senha, dominio, token, status, mensagem);
  }
  
  public void enviarEstoque(java.lang.String token, br.com.qualero.adm.importer.soap_server.VeiculoType[] estoque, java.lang.String source, javax.xml.rpc.holders.StringHolder status, javax.xml.rpc.holders.StringHolder mensagem) throws java.rmi.RemoteException{
    if (pcomImportPortType == null)
      _initPcomImportPortTypeProxy();
    pcomImportPortType.enviarEstoque(token, estoque, source, status, mensagem);
  }
  
  
}
