/*
 * Declares a remote port with two operations, autenticarAcesso and enviarEstoque. Both return
 * void, so every result (token, status, mensagem) reaches the caller only through the StringHolder
 * arguments, which the call fills in.
 */
package br.com.qualero.adm.importer.soap_server;

public interface PcomImportPortType extends java.rmi.Remote {
    public void autenticarAcesso(java.lang.String usuario, java.lang.String senha, java.lang.String dominio, javax.xml.rpc.holders.StringHolder token, javax.xml.rpc.holders.StringHolder status, javax.xml.rpc.holders.StringHolder mensagem) throws java.rmi.RemoteException;
    public void enviarEstoque(java.lang.String token, br.com.qualero.adm.importer.soap_server.VeiculoType[] estoque, java.lang.String source, javax.xml.rpc.holders.StringHolder status, javax.xml.rpc.holders.StringHolder mensagem) throws java.rmi.RemoteException;
}
