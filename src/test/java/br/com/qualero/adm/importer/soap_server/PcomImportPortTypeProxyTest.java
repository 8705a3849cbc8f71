/*
 * Starts a local import server on port 0, so the system picks a free port, and accepts a single
 * account. Authentication through PcomImportPortTypeProxy must return status ok. The token it
 * yields must then let enviarEstoque, called on the port returned by the service locator, report
 * zero vehicles for an empty array with a null source.
 */
package br.com.qualero.adm.importer.soap_server;

import static org.junit.Assert.assertEquals;

import javax.xml.rpc.holders.StringHolder;

import org.junit.Test;

import servico.ServidorImportacao;

public class PcomImportPortTypeProxyTest {

    /** The proxy and the locator's getPort reach the endpoint set after the stub is made. */
    @Test
    public void proxyELocalizadorUsamOEnderecoDado() throws Exception {
        ServidorImportacao servico = new ServidorImportacao(0, "loja01", "segredo", "matriz");
        try {
            StringHolder token = new StringHolder(), status = new StringHolder(), mensagem = new StringHolder();
            new PcomImportPortTypeProxy(servico.getUrl()).autenticarAcesso("loja01", "segredo", "matriz", token, status, mensagem);
            assertEquals("ok", status.value);

            PcomImportServiceLocator localizador = new PcomImportServiceLocator();
            localizador.setEndpointAddress("PcomImportPort", servico.getUrl());
            PcomImportPortType porta = (PcomImportPortType) localizador.getPort(PcomImportPortType.class);
            porta.enviarEstoque(token.value, new VeiculoType[0], null, status, mensagem);
            assertEquals("0 veiculos recebidos", mensagem.value);
        } finally {
            // Stops the server even when an assertion fails, so its port and thread do not outlive
            // the test.
            servico.para();
        }
    }
}
