package dao;

import java.sql.PreparedStatement;

import modelo.IntegraEstoque;

/** Connects as the program does, and runs a test's SQL with its values as parameters. */
public class BancoTeste {

    public static void executa(String sql, Object... valores) throws Exception {
        if (BancoDados.getConexao() == null || BancoDados.getConexao().isClosed())
            new IntegraEstoque();
        try (PreparedStatement pstmt = BancoDados.getConexao().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++)
                pstmt.setObject(i + 1, valores[i]);
            pstmt.executeUpdate();
        }
    }
}
