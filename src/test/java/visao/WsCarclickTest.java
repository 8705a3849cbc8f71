/*
 * End-to-end tests of WsCarclick.main. Each test starts a fresh local import server that accepts
 * loja01/segredo/matriz and writes a two-vehicle file and a photo file into a temporary folder. It
 * then runs main with branch 001 and those paths, and reads the .ret and .log files from the same
 * folder. The server's recebidos list shows what actually arrived. @After stops the server, so the
 * next test gets a new one on a new port.
 */
package visao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dao.BancoDados;
import dao.BancoTeste;
import servico.ServidorImportacao;

public class WsCarclickTest {
    /**
     * Gives each test its own empty directory and deletes it afterwards, so output files from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorImportacao servico;
    private File veiculos;

    @Before
    public void inicia() throws Exception {
        servico = new ServidorImportacao(0, "loja01", "segredo", "matriz");
        veiculos = pasta.newFile("veiculos.txt");
        // Each line has 25 semicolon-separated fields; the 20th field holds the chassis that
        // fotos.txt refers to.
        Files.write(veiculos.toPath(), Arrays.asList(
            "V001;01;CARRO;0;2024;2025;VW;GOL;1.0 MPI;1.0;FLEX;MANUAL;4;BRANCO;0;7490000;7690000;ABC1D23;0123;CHASSI1;AR;Novo;-;1;2",
            "V002;01;CARRO;1;2019;2019;FIAT;UNO;WAY;1.3;FLEX;MANUAL;4;PRATA;58000;4290000;4490000;XYZ9K87;0987;CHASSI2;-;-;-;0;0"));
        // The OUTRO line matches neither vehicle and must be dropped. CHASSI1's two photos must
        // arrive in file order, as the assertion on recebidos shows.
        Files.write(new File(pasta.getRoot(), "fotos.txt").toPath(),
            Arrays.asList("CHASSI1;frente.jpg", "OUTRO;outro.jpg", "CHASSI1;traseira.jpg"));
    }

    @After
    public void para() {
        servico.para();
    }

    private String envia(String url, String usuario, String senha, String dominio) throws Exception {
        // Arguments in the order main reads them: branch code, url, usuario, senha, dominio,
        // vehicle file, photo file and a final 2.
        WsCarclick.main(new String[] {"001", url, usuario, senha, dominio, veiculos.getPath(),
            new File(pasta.getRoot(), "fotos.txt").getPath(), "2"});
        // The .ret file holds only the outcome word, followed by a blank and a newline.
        return le("carclick.ret");
    }

    private String le(String arquivo) throws Exception {
        return new String(Files.readAllBytes(new File(pasta.getRoot(), arquivo).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void enviaOEstoqueDoArquivo() throws Exception {
        assertEquals("ok \n", envia(servico.getUrl(), "loja01", "segredo", "matriz"));
        // The log lists the file path, the record count, the outcome and the server's mensagem,
        // each line ending in a blank before the newline.
        assertEquals("Arquivo: " + veiculos.getPath() + " \nQuant. Registros: 2 \nok \n2 veiculos recebidos \n", le("carclick.log"));
        assertEquals(Arrays.asList("Veiculo V001 chassi CHASSI1 fotos 2 [frente.jpg, traseira.jpg]",
            "Veiculo V002 chassi CHASSI2 fotos 0 []"), servico.recebidos);
    }

    @Test
    public void senhaErradaGravaErro() throws Exception {
        assertEquals("erro \n", envia(servico.getUrl(), "loja01", "errada", "matriz"));
        // A rejected login must stop the run before any vehicle is sent.
        assertTrue(le("carclick.log").contains("Usuario, senha ou dominio invalido"));
        assertTrue(servico.recebidos.isEmpty());
    }

    /** An unreachable service, or a year that is no number, ends in erro with nothing sent. */
    @Test
    public void falhaGravaErro() throws Exception {
        // Port 1 on localhost is expected to refuse the connection.
        assertEquals("erro \n", envia("http://localhost:1/", "loja01", "segredo", "matriz"));
        // Replaces V001's year 2024 with 20x4 so that parsing fails. An empty recebidos then shows
        // that one bad line stops the whole send, not just that vehicle.
        Files.write(veiculos.toPath(), le("veiculos.txt").replace(";2024;", ";20x4;").getBytes(StandardCharsets.UTF_8));
        assertEquals("erro \n", envia(servico.getUrl(), "loja01", "segredo", "matriz"));
        assertTrue(servico.recebidos.isEmpty());
    }

    /** Empty url, usuario, senha and dominio come from the instance's type and the branch's row. */
    @Test
    public void valoresVaziosVemDoBanco() throws Exception {
        BancoTeste.executa("delete from cawebser");
        BancoTeste.executa("delete from cainstan");
        BancoTeste.executa("delete from cxcarcli");
        // The first URL is unreachable and the second is the live server, so an ok result proves
        // that an instance of tipo T picks the third column.
        BancoTeste.executa("insert into cawebser values ('WS_CARCLICK', 'http://localhost:1/', ?)", servico.getUrl());
        BancoTeste.executa("insert into cainstan values ('OL_LOCAL', 'T')");
        // Two branch rows; only the 001 row matches the code main receives, and its usuario loja01
        // is the one the server accepts.
        BancoTeste.executa("insert into cxcarcli values ('002', 'outra', 'zatxrzmVM6UA7HG', 'matriz')");
        BancoTeste.executa("insert into cxcarcli values ('001', 'loja01', 'zatxrzmVM6UA7HG', 'matriz')");
        BancoDados.getConexao().close(); // each run connects anew

        assertEquals("ok \n", envia("", "", "", ""));
        assertEquals(2, servico.recebidos.size());
    }
}
