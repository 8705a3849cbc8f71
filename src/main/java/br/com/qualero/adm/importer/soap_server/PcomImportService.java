/*
 * Service contract for the port: it reports the port's address and returns a PcomImportPortType
 * either at that default address or at a given URL.
 */
package br.com.qualero.adm.importer.soap_server;

public interface PcomImportService extends javax.xml.rpc.Service {
    public java.lang.String getPcomImportPortAddress();

    public br.com.qualero.adm.importer.soap_server.PcomImportPortType getPcomImportPort() throws javax.xml.rpc.ServiceException;

    public br.com.qualero.adm.importer.soap_server.PcomImportPortType getPcomImportPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
