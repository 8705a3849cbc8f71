/*
 * Static helpers for sending vehicle stock, all relying on the shared connection held by
 * BancoDados. That connection must be opened first through BancoDados.iniciaConexao. ObtemURL
 * picks a service URL according to the instance type, while obtemUsuario, obtemSenha and
 * obtemDominio each read one column of the cxcarcli row for a filial; the password is decoded with
 * BancoDados.descripto. getEstoque turns a semicolon-separated vehicle file, plus an optional
 * photo file matched by chassi, into a VeiculoType array. gravaMonitor, gravaRetorno and fecha
 * write lines to caller-owned PrintStreams and close them.
 */
package dao;

import br.com.qualero.adm.importer.soap_server.VeiculoType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Classe da camada DAO usada na integracao do estoque com a Carclick.
 */
public class IntegraEstoqueDAO {

	/**
	 * Le a URL de producao ou de treinamento, conforme o tipo da instancia
	 * @return url
	 */
	public static String ObtemURL() throws SQLException{
            // getConexao returns whatever iniciaConexao stored; if no connection was opened,
            // createStatement cannot run.
            Connection conexao = BancoDados.getConexao();
            Statement stmt = conexao.createStatement();
            String tipo = null;
            String url = null;
            String sql = null;

            // INFORMIXSERVER must be set; it is upper-cased and then trimmed in the query to match
            // cainstan.instancia.
            String instancia = System.getenv("INFORMIXSERVER");
            instancia = instancia.toUpperCase();

            // verifica se a loja e de producao ou treinamento
            sql = "select cainstan.tipo from cainstan where cainstan.instancia = '" +
                instancia.trim() + "'";
            // Reads only the first row; a missing row or a null column leaves tipo null, which the
            // next step resolves.
            ResultSet rsInstancia = stmt.executeQuery(sql);
            if (rsInstancia.next()){
                tipo = rsInstancia.getString("tipo");
            }
            if(tipo == null){
                // With no type recorded, the instance is treated as "P", so the production URL is
                // chosen.
                tipo = "P";
            }

            // obtem url de producao/treinamento respectivo do servico
            sql = "select cawebser.url_producao, cawebser.url_treino from cawebser " +
                  "where cawebser.identificacao = 'WS_CARCLICK'";

            // The same Statement runs a second query, which closes rsInstancia as JDBC requires,
            // so the first result set must be fully read before this point.
            ResultSet rsCursor = stmt.executeQuery(sql);
            if (rsCursor.next()){
                // Only "P" selects url_producao. Any other value, for example "T", selects
                // url_treino.
                if (tipo.equals("P")) {
                    url = rsCursor.getString("url_producao");
                } else {
                    url = rsCursor.getString("url_treino");
                }
            }
            // Closing the statement also closes rsCursor. If cawebser has no WS_CARCLICK row, the
            // method returns null.
            stmt.close();
            return url;
	}

	/**
	 * Returns the trimmed usuario of the first cxcarcli row for the filial, or null when no row
	 * matches.
	 */
	public static String obtemUsuario(String filial) throws SQLException{
		Connection conexao = BancoDados.getConexao();
		String usuario = null;
		String sql = null;

		// obtem o usuario da tabela cxcarcli
		sql = "select trim(cxcarcli.usuario) as usuario from cxcarcli where filial = ?";
		// The filial is bound as a parameter rather than concatenated, unlike the queries in
		// ObtemURL.
		PreparedStatement stmt = conexao.prepareStatement(sql);
		stmt.setString(1, filial);

		ResultSet rsCursor = stmt.executeQuery();
		if (rsCursor.next()){
			usuario = rsCursor.getString("usuario");
		}
		stmt.close();

		return usuario;
	}

	/**
	 * Returns the decoded password of the first cxcarcli row for the filial.
	 */
	public static String obtemSenha(String filial) throws SQLException{
            Connection conexao = BancoDados.getConexao();
            String senha = null;
            String sql = null;

            // obtem a senha da tabela cxcarcli
            sql = "select trim(cxcarcli.senha) as senha from cxcarcli where filial = ?";
            PreparedStatement stmt = conexao.prepareStatement(sql);
            stmt.setString(1, filial);

            ResultSet rsCursor = stmt.executeQuery();
            if (rsCursor.next()){
                // senha criptografada da tabela cxcarcli
                senha = rsCursor.getString("senha");
            }
            stmt.close();

            // descripto decodes the first 15 characters, moving each one forward in its character
            // table by position plus one and wrapping past 106. For a null value (no row) or a
            // value shorter than 15 characters, it logs the exception and returns what it decoded
            // so far, trimmed: an empty string for null.
            return BancoDados.descripto(senha);
	}

	/**
	 * Same pattern as obtemUsuario, for the dominio column; null when no row matches.
	 */
	public static String obtemDominio(String filial) throws SQLException{
		Connection conexao = BancoDados.getConexao();
		String dominio = null;
		String sql = null;

		// obtem o dominio da tabela cxcarcli
		sql = "select trim(cxcarcli.dominio) as dominio from cxcarcli where filial = ?";
		PreparedStatement stmt = conexao.prepareStatement(sql);
		stmt.setString(1, filial);

		ResultSet rsCursor = stmt.executeQuery();
		if (rsCursor.next()){
			dominio = rsCursor.getString("dominio");
		}
		stmt.close();

		return dominio;
	}

        /**
         * Le os veiculos do arquivo listaVeiculos e as fotos do arquivo listaFotos
         * e monta um objeto do tipo VeiculoType[].
         * 
         * @param listaVeiculos arquivo com um veiculo por linha, campos separados por ';'
         * @param listaFotos    arquivo com as fotos (chassi;foto), ou nulo
         * @param quantRegs     quantidade de veiculos
         * @return estoque      objeto do tipo VeiculoType[] preenchido com os veiculos lidos
         */
        public static VeiculoType[] getEstoque(File listaVeiculos, File listaFotos, int quantRegs) throws SQLException, IOException {

            // The array is sized from quantRegs, not from the file. The file must hold at most
            // quantRegs lines; with fewer lines, the trailing entries stay null.
            VeiculoType[] estoque = new VeiculoType[quantRegs];

            int regAtual = 0;
            BufferedReader entrada = new BufferedReader(new FileReader(listaVeiculos));
            try {
                
                String linha;
                while ((linha = entrada.readLine()) != null) {
                    // String.split drops trailing empty fields, so each line needs non-empty text
                    // up to campos[23], and up to campos[24] when listaFotos is given.
                    String[] campos = linha.split(";");

                    estoque[regAtual] = new VeiculoType();

                    estoque[regAtual].setCodigo(campos[0]);
                    estoque[regAtual].setLoja(campos[1]);
                    estoque[regAtual].setTipo(campos[2]);

                    // A "0" in field 3 means zero km; any other text, including "00", means false.
                    if(campos[3].equals("0")){
                        estoque[regAtual].setZeroKm(true);
                    } else{
                        estoque[regAtual].setZeroKm(false);
                    }

                    // Years, km and prices must be integer text. A NumberFormatException stops
                    // reading and is passed on to the caller.
                    estoque[regAtual].setAnoFabr(Integer.parseInt(campos[4]));
                    estoque[regAtual].setAnoModelo(Integer.parseInt(campos[5]));
                    estoque[regAtual].setMarca(campos[6]);
                    estoque[regAtual].setModelo(campos[7]);
                    estoque[regAtual].setVersao(campos[8]);
                    estoque[regAtual].setMotor(campos[9]);
                    estoque[regAtual].setCombustivel(campos[10]);
                    estoque[regAtual].setCambio(campos[11]);
                    estoque[regAtual].setPortas(campos[12]);
                    estoque[regAtual].setCor(campos[13]);
                    estoque[regAtual].setKm(Integer.parseInt(campos[14]));
                    estoque[regAtual].setPreco(Integer.parseInt(campos[15]));
                    estoque[regAtual].setPrecoTabela(Integer.parseInt(campos[16]));
                    estoque[regAtual].setPlaca(campos[17]);
                    estoque[regAtual].setRenavam(campos[18]);
                    estoque[regAtual].setChassi(campos[19]);
                    estoque[regAtual].setEquipamentos(campos[20]);
                    estoque[regAtual].setDetalhes(campos[21]);
                    estoque[regAtual].setObservacao(campos[22]);

                    // Field 23 follows the same rule as field 3: only "0" sets emDestaque to true.
                    if(campos[23].equals("0")){
                        estoque[regAtual].setEmDestaque(true);
                    } else{
                        estoque[regAtual].setEmDestaque(false);
                    }
                    
                    // preenche o array de fotos (apenas caso exista alguma)
                    if(listaFotos!=null) {
                        // Field 24 gives this vehicle's photo count. A count of 0 or less stores
                        // null fotos.
                        int quantFotos = Integer.parseInt(campos[24]);
                        if (quantFotos > 0) {
                            int fotoAtual = 0;
                            // Sized by the declared count. Matching photo lines beyond it do not
                            // fit, and fewer matches leave trailing null entries.
                            String[] fotos = new String[quantFotos];

                            // The photo file is reread from the start for each vehicle, so the
                            // work grows with the number of vehicles times the number of photo
                            // lines.
                            BufferedReader lerFotos = new BufferedReader(new FileReader(listaFotos));
                            try {
                                // Reusing linha here is harmless: the outer loop's readLine
                                // overwrites it before the next vehicle is parsed.
                                while((linha = lerFotos.readLine()) != null){
                                    String[] camposFotos = linha.split(";");
                                    // Matches on chassi, campos[19]. For example, the photo line
                                    // "X1;a.jpg" adds "a.jpg" to the vehicle whose field 19 is
                                    // "X1".
                                    if (camposFotos[0].equals(campos[19])) {
                                        fotos[fotoAtual] = camposFotos[1];
                                        fotoAtual++;
                                    }
                                }
                            } finally {
                                lerFotos.close();
                            }
                            estoque[regAtual].setFotos(fotos);
                        } else {
                            estoque[regAtual].setFotos(null);
                        }
                    } else {
                        estoque[regAtual].setFotos(null);
                    }
                    
                    regAtual++;
                }

            } catch (NumberFormatException e) {
                // The stack trace is printed and the same exception rethrown, so a bad number
                // aborts the whole batch with no partial array returned.
                e.printStackTrace();
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // Runs on success and on failure, so the vehicle file is closed either way; the
                // photo reader has its own finally.
                entrada.close();
            }
            return estoque;
        }

    public static void gravaMonitor(PrintStream arqLog, String msg) throws Exception {
        // Writes msg followed by a space and a line break; the stream stays open until fecha is
        // called.
        arqLog.printf("%s \n", msg);
    }

    public static void gravaRetorno(PrintStream arqRet, String msg) throws Exception {
        // Same format as gravaMonitor, written to the return stream.
        arqRet.printf("%s \n", msg);
    }

    public static void fecha(PrintStream arqLog){
        // Closes the given stream; the stream passed to gravaMonitor or gravaRetorno must be
        // closed through here once writing ends.
        arqLog.close();
    }

}
