/*
 * Reads the integration settings and the vehicle stock from database tables through the shared
 * connection from BancoDados.getConexao, and appends progress rows to a monitor table. The web
 * service URL is chosen by the type of the current database instance. The branch user, password
 * and domain come from cxcarcli. The stock comes from temp_veiculos_disponiveis, with photo URLs
 * from cxfotvei matched by chassis. Every method runs its own queries on the same connection and
 * closes its statements before returning.
 */
package dao;

import br.com.qualero.adm.importer.soap_server.VeiculoType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class IntegraEstoqueDAObd {
    
    /**
     * Chooses the service URL in two queries. The first reads the instance type from cainstan for
     * the trimmed, upper-cased INFORMIXSERVER environment value. The second reads the WS_CARCLICK
     * row of cawebser. Type "P" takes url_producao, and any other type, e.g. "T", takes
     * url_treino. With no cawebser row the result is null.
     */
    public static String ObtemURL() throws SQLException
    {
        Connection conexao = BancoDados.getConexao();
        Statement stmt = conexao.createStatement();
        String tipo = null;
        String url = null;
        String sql = null;
        String instancia = System.getenv("INFORMIXSERVER");
        instancia = instancia.toUpperCase();
        // Obtém o tipo da instância (produção ou treino)
        sql = "select cainstan.tipo from cainstan where cainstan.instancia = ?";
        PreparedStatement pstmtInstancia = conexao.prepareStatement(sql);
        pstmtInstancia.setString(1, instancia.trim());
        ResultSet rsInstancia = pstmtInstancia.executeQuery();
        if (rsInstancia.next())
            tipo = rsInstancia.getString("tipo");
        // A missing row or a null column counts as production.
        if (tipo == null)
           tipo = "P";
        sql = "select cawebser.url_producao, cawebser.url_treino from cawebser where cawebser.identificacao = 'WS_CARCLICK'";
        ResultSet rsCursor = stmt.executeQuery(sql);
        if (rsCursor.next())
        {
            if (tipo.equals("P"))
                url = rsCursor.getString("url_producao");
            else
                url = rsCursor.getString("url_treino");
        }
        pstmtInstancia.close();
        stmt.close();
        return url;
    }
    
    /**
     * Returns the trimmed user from the branch's cxcarcli row, or null when no row matches; if
     * several rows match, only the first is read.
     */
    public static String obtemUsuario(String filial) throws SQLException 
    {
        Connection conexao = BancoDados.getConexao();
        String usuario = null;
        String sql = "select trim(cxcarcli.usuario) as usuario from cxcarcli where filial = ?";
        PreparedStatement pstmt = conexao.prepareStatement(sql);
        pstmt.setString(1, filial);
        ResultSet rsCursor = pstmt.executeQuery();
        if (rsCursor.next())
            usuario = rsCursor.getString("usuario");
        pstmt.close();
        return usuario;
    }

    /**
     * Runs the same branch lookup as obtemUsuario for the password column, but passes whatever was
     * read, null included, through BancoDados.descripto before returning it.
     */
    public static String obtemSenha(String filial) throws SQLException  
    {
        Connection conexao = BancoDados.getConexao();
        String senha = null;
        String sql = "select trim(cxcarcli.senha) as senha from cxcarcli where filial = ?";
        PreparedStatement pstmt = conexao.prepareStatement(sql);
        pstmt.setString(1, filial);
        ResultSet rsCursor = pstmt.executeQuery();
        if (rsCursor.next())
            senha = rsCursor.getString("senha");
        pstmt.close();
        return BancoDados.descripto(senha);
    }

    /**
     * Runs the same branch lookup for the domain column and returns null when no row matches.
     */
    public static String obtemDominio(String filial) throws SQLException  
    {
        Connection conexao = BancoDados.getConexao();
        String dominio = null;
        String sql = "select trim(cxcarcli.dominio) as dominio from cxcarcli where filial = ?";
        PreparedStatement pstmt = conexao.prepareStatement(sql);
        pstmt.setString(1, filial);
        ResultSet rsCursor = pstmt.executeQuery();
        if (rsCursor.next())
            dominio = rsCursor.getString("dominio");
        pstmt.close();
        return dominio;
    }

    /**
     * Builds the stock in two passes over temp_veiculos_disponiveis: a count sizes the array, then
     * each row of the select fills the next slot in order. The table must not gain rows between
     * the two queries, because a row past the count would have no slot; if it loses rows, the
     * trailing slots stay null. Each vehicle then gets its photo URLs by chassis.
     */
    public static VeiculoType[] getEstoque() throws SQLException
    {
        Connection conexao = BancoDados.getConexao();
        Statement stmt = conexao.createStatement();
        int quantRegs = 0;
        // Calcula a quantidade de registros a serem enviados ao site
        String sql = "select count(*) as quant from temp_veiculos_disponiveis";
        ResultSet rsQuant = stmt.executeQuery(sql);
        if (rsQuant.next())
            quantRegs = rsQuant.getInt("quant");
        // A count of 0 gives an empty array, and the loop below adds nothing.
        VeiculoType[] estoque = new VeiculoType[quantRegs];
        int quantFotos;
        int regAtual = 0;
        int fotoAtual;
        // Obtém o estoque
        sql = "select trim(codigo) as codigo, loja, trim(tipoveiculo) as tipoveiculo, zerokm, anofabric, anomodelo, trim(marca) as marca, " +
              "trim(modelo) as modelo, trim(versao) as versao, trim(motor) as motor, trim(combustivel) as combustivel, " +
              "trim(cambio) as cambio, portas, trim(cor) as cor, km, preco, precotabela, trim(placa) as placa, renavam, " +
              "trim(chassis) as chassis, trim(equipamentos) as equipamentos, trim(detalhes) as detalhes, " +
              "trim(observacao) as observacao, emdestaque " +
              "from temp_veiculos_disponiveis";
        ResultSet rsCursor = stmt.executeQuery(sql);
        while (rsCursor.next())
        {
            estoque[regAtual] = new VeiculoType();         
            estoque[regAtual].setCodigo( rsCursor.getString("codigo") );
            estoque[regAtual].setLoja( rsCursor.getString("loja") );
            estoque[regAtual].setTipo( rsCursor.getString("tipoveiculo") );
            // JDBC matches column labels case-insensitively, so "zeroKm" here and "anoModelo" and
            // "emDestaque" below find the lower-case aliases of the query. A stored 0 gives true
            // and any other value gives false; emdestaque follows the same rule.
            if (rsCursor.getInt("zeroKm") == 0)
                estoque[regAtual].setZeroKm(true);
            else
                estoque[regAtual].setZeroKm(false);
            estoque[regAtual].setAnoFabr( rsCursor.getInt("anofabric") );
            estoque[regAtual].setAnoModelo( rsCursor.getInt("anoModelo") );
            estoque[regAtual].setMarca( rsCursor.getString("marca") );
            estoque[regAtual].setModelo( rsCursor.getString("modelo") );
            estoque[regAtual].setVersao( rsCursor.getString("versao") );
            estoque[regAtual].setMotor( rsCursor.getString("motor") );
            estoque[regAtual].setCombustivel( rsCursor.getString("combustivel") );
            estoque[regAtual].setCambio( rsCursor.getString("cambio") );
            estoque[regAtual].setPortas( rsCursor.getString("portas") );
            estoque[regAtual].setCor( rsCursor.getString("cor") );
            estoque[regAtual].setKm( rsCursor.getInt("km") );
            estoque[regAtual].setPreco( rsCursor.getInt("preco") );
            estoque[regAtual].setPrecoTabela( rsCursor.getInt("precoTabela") );
            estoque[regAtual].setPlaca( rsCursor.getString("placa") );
            estoque[regAtual].setRenavam( rsCursor.getString("renavam") );
            estoque[regAtual].setChassi( rsCursor.getString("chassis") );
            estoque[regAtual].setEquipamentos( rsCursor.getString("equipamentos") );
            estoque[regAtual].setDetalhes( rsCursor.getString("detalhes") );         
            estoque[regAtual].setObservacao( rsCursor.getString("observacao") );
            if (rsCursor.getInt("emDestaque") == 0)
                estoque[regAtual].setEmDestaque(true);
            else
                estoque[regAtual].setEmDestaque(false);
            // Obtém as fotos
            quantFotos = 0;
            // The chassis is the key for both photo queries; a null chassis matches no row under
            // "chassis = ?", so that vehicle gets no photos.
            String chassis = rsCursor.getString("chassis");
            // Photos use the same count-then-select pattern: the count sizes the array, then the
            // URLs fill it in sequencia order, so the photo set must not grow between the two
            // queries.
            String sqlqf = "select count(*) as quant from cxfotvei where chassis = ?";
            PreparedStatement pstmtQuantFotos = conexao.prepareStatement(sqlqf);
            pstmtQuantFotos.setString(1, chassis);
            ResultSet rsQuantFotos = pstmtQuantFotos.executeQuery();
            if (rsQuantFotos.next())
                quantFotos = rsQuantFotos.getInt("quant");
            pstmtQuantFotos.close();
            // A vehicle with no photos gets null rather than an empty array.
            if (quantFotos > 0)
            {
                String[] fotos = new String[quantFotos];
                String sqlfotos = "select trim(url) as url from cxfotvei where chassis = ? order by sequencia";
                PreparedStatement pstmtFotos = conexao.prepareStatement(sqlfotos);
                pstmtFotos.setString(1, chassis);
                ResultSet rsCursorFotos = pstmtFotos.executeQuery();
                fotoAtual = 0;
                while (rsCursorFotos.next())
                {
                    fotos[fotoAtual] = rsCursorFotos.getString("url");
                    fotoAtual += 1;
                }
                estoque[regAtual].setFotos(fotos);
                pstmtFotos.close();
            }
            else
                estoque[regAtual].setFotos(null);
            regAtual += 1;
        }   // while registro de veículo do estoque
        stmt.close();
        return estoque;
    }
    
    /**
     * Appends one row numbered after the current maximum line. Example: if max(linha) is 7, the
     * new row is 8. On an empty table max returns NULL, getInt reads it as 0, and the first row is
     * 1. A status of a single space is stored as ".", and String.valueOf stores a null message as
     * the text "null".
     */
    public static void gravaMonitor(String concluido, String msg) throws Exception
    {
        Connection conexao = BancoDados.getConexao();
        Statement stmt = conexao.createStatement();
        int ultimaLinha = 0;
        // Obtém a última linha gravada no monitor
        String sql = "select max(linha) as linha from temp_monitor";
        ResultSet rsQuant = stmt.executeQuery(sql);
        if (rsQuant.next())
            ultimaLinha = rsQuant.getInt("linha");
        ultimaLinha += 1;
        if (concluido.equals(" ")) {
            concluido = ".";
        }
        // The values go in by position, so the table's columns must be ordered status, line,
        // message.
        sql = "insert into temp_monitor values (?, ?, ?)";
        PreparedStatement pstmt = conexao.prepareStatement(sql);
        pstmt.setString(1, concluido);
        pstmt.setInt(2, ultimaLinha);
        pstmt.setString(3, String.valueOf(msg));
        pstmt.executeUpdate();
        pstmt.close();
        stmt.close();
    }
}
