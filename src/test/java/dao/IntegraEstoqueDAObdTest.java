/*
 * Database tests of IntegraEstoqueDAObd and IntegraEstoqueDAO. Each test empties the tables it
 * uses through BancoTeste, inserts its own rows, calls the DAO, and checks what comes back or what
 * was written. They run on the connection BancoDados holds and leave their rows in place; the next
 * run deletes them.
 */
package dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.qualero.adm.importer.soap_server.VeiculoType;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class IntegraEstoqueDAObdTest {

    /**
     * Four values are bound, in this order: the code, a flag, the chassis and a second flag. Every
     * other column is fixed, so both inserted vehicles share year, make and prices.
     */
    private static final String VEICULO = "insert into temp_veiculos_disponiveis values "
        + "(?, '01', 'CARRO', ?, 2024, 2025, 'VW', 'GOL', '1.0', '1.0', 'FLEX', 'MANUAL', '4', 'BRANCO', 0, 7490000, 7690000, "
        + "'ABC1D23', '0123', ?, 'AR', '-', '-', ?)";

    @Test
    public void getEstoqueLeVeiculosEFotosEmOrdemDeSequencia() throws Exception {
        BancoTeste.executa("delete from temp_veiculos_disponiveis");
        BancoTeste.executa("delete from cxfotvei");
        // V1 is stored with a trailing blank and the flags 0 and 1, and V2 with 1 and 0. The
        // assertions expect zeroKm true and emDestaque false for V1, and the reverse for V2.
        BancoTeste.executa(VEICULO, "V1 ", 0, "CHASSI1", 1);
        BancoTeste.executa(VEICULO, "V2", 1, "CHASSI2", 0);
        // Inserted out of sequence (2 before 1), so the expected order frente.jpg, traseira.jpg
        // proves that getEstoque orders photos by the sequence value, not by insertion.
        BancoTeste.executa("insert into cxfotvei values ('CHASSI1', 2, 'traseira.jpg')");
        BancoTeste.executa("insert into cxfotvei values ('CHASSI1', 1, 'frente.jpg')");

        VeiculoType[] estoque = IntegraEstoqueDAObd.getEstoque();
        // Sorted by code because the order getEstoque returns is not part of what is checked.
        Arrays.sort(estoque, Comparator.comparing(VeiculoType::getCodigo));

        assertEquals(2, estoque.length);
        assertEquals("V1", estoque[0].getCodigo());
        assertTrue(estoque[0].isZeroKm());
        assertFalse(estoque[0].isEmDestaque());
        assertEquals(2025, estoque[0].getAnoModelo());
        assertEquals(7690000, estoque[0].getPrecoTabela());
        assertArrayEquals(new String[] {"frente.jpg", "traseira.jpg"}, estoque[0].getFotos());
        assertFalse(estoque[1].isZeroKm());
        assertTrue(estoque[1].isEmDestaque());
        assertNull(estoque[1].getFotos());
    }

    @Test
    public void gravaMonitorNumeraAsLinhasEGravaBrancoComoPonto() throws Exception {
        // Emptied first, so the expected line numbers 1 and 2 show that numbering follows call
        // order, starting from an empty table.
        BancoTeste.executa("delete from temp_monitor");
        IntegraEstoqueDAObd.gravaMonitor(" ", "inicio");
        IntegraEstoqueDAObd.gravaMonitor("S", null);

        ResultSet rs = BancoDados.getConexao().createStatement()
            .executeQuery("select concluido, linha, mensagem from temp_monitor order by linha");
        StringBuilder linhas = new StringBuilder();
        // rs.getString gives Java null for an SQL NULL and append writes it as "null", so the
        // expected text cannot tell a NULL message from the string "null".
        while (rs.next())
            linhas.append(rs.getString(1)).append(rs.getInt(2)).append(rs.getString(3)).append(';');
        assertEquals(".1inicio;S2null;", linhas.toString());
    }

    /** Both DAOs: url_producao for tipo P or no cainstan row, url_treino otherwise. */
    @Test
    public void obtemURLConformeOTipoDaInstancia() throws Exception {
        BancoTeste.executa("delete from cawebser");
        BancoTeste.executa("delete from cainstan");
        BancoTeste.executa("insert into cawebser values ('WS_CARCLICK', 'producao', 'treino')");
        assertEquals("producao", IntegraEstoqueDAO.ObtemURL());
        assertEquals("producao", IntegraEstoqueDAObd.ObtemURL());

        BancoTeste.executa("insert into cainstan values ('OL_LOCAL', 'P')");
        assertEquals("producao", IntegraEstoqueDAO.ObtemURL());
        assertEquals("producao", IntegraEstoqueDAObd.ObtemURL());

        // Any tipo other than P is expected to give the training URL; T is the case checked here.
        BancoTeste.executa("update cainstan set tipo = 'T'");
        assertEquals("treino", IntegraEstoqueDAO.ObtemURL());
        assertEquals("treino", IntegraEstoqueDAObd.ObtemURL());
    }
}
