/*
 * Holds one run's branch, service URL and credentials, plus static file handles, output streams
 * and a vehicle count that the static methods hand to IntegraEstoqueDAO. The two-argument
 * constructor opens the database connection and creates the log and return streams. Setters given
 * an empty string fetch the value from the database instead, and setFilial must run before
 * setUsuario, setSenha and setDominio.
 */
package modelo;

import br.com.qualero.adm.importer.soap_server.VeiculoType;

import dao.BancoDados;
import dao.IntegraEstoqueDAO;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.SQLException;

public class IntegraEstoque {
    private String filial;
    private String url;
    private String usuario;
    private String senha;
    private String dominio;
    /**
     * These fields are static, so all instances share them and the static methods read them; the
     * two-argument constructor must run before getEstoque, gravaMonitor, gravaRetorno or fecha.
     */
    private static File arquivoVeiculos;
    private static File arquivoFotos;
    private static PrintStream arqLog;
    private static PrintStream arqRet;
    private static int quantVeiculos;

    /**
     * Calls BancoDados.iniciaConexao with two credential pairs in turn; the database lookups in
     * the setters rely on the connection this leaves open.
     */
    public IntegraEstoque() throws Exception
    {
        BancoDados.iniciaConexao("usuario.exemplo", "<PASSWORD>");
        BancoDados.iniciaConexao("tomcat", "<PASSWORD>");
    }
    
    public IntegraEstoque(String arquivoTxt, String arqTxtFotos) throws Exception
    {
        this();
        arquivoVeiculos = new File(arquivoTxt);
        arquivoFotos = new File(arqTxtFotos);
        // Both streams go in the vehicle file's directory, e.g. /dados/estoque.txt gives
        // /dados/carclick.log. A PrintStream built from a file name creates the file or truncates
        // an existing one.
        arqLog = new PrintStream(arquivoVeiculos.getAbsoluteFile().getParent() + "/carclick.log");
        arqRet = new PrintStream(arquivoVeiculos.getAbsoluteFile().getParent() + "/carclick.ret");
    }
    
    public String getFilial() {
        return filial;
    }
    
    public void setFilial(String filial) {
        this.filial = filial;
    }
    
    public String getUrl() {
        return url;
    }
    
    /**
     * An empty string fetches the URL from the database; any other value is kept as given.
     */
    public void setUrl(String url) throws SQLException {
        if (url.equals(""))
            this.url = IntegraEstoqueDAO.ObtemURL();
        else
            this.url = url;
    }
    
    public String getUsuario() {
        return usuario;
    }
    
    /**
     * An empty value is looked up by branch, so setFilial must run first. On SQLException the
     * trace is printed and the exception is passed on.
     */
    public void setUsuario(String usuario) throws SQLException {
        if (usuario.equals(""))
            try {
                this.usuario = IntegraEstoqueDAO.obtemUsuario(filial);
            } catch (SQLException e){
                e.printStackTrace();
                throw e;
            }
        else
            this.usuario = usuario;
    }
    
    public String getSenha() {
        return senha;
    }
    
    public void setSenha(String senha) throws SQLException {
        if (senha.equals(""))
            try {
                this.senha = IntegraEstoqueDAO.obtemSenha(filial);
            } catch (SQLException e){
                e.printStackTrace();
                throw e;
            }
        else
            this.senha = senha;
    }
    
    public String getDominio() {
        return dominio;
    }
    
    /**
     * An empty value is looked up by branch, as in setUsuario. "." becomes a single space, and
     * anything else is kept.
     */
    public void setDominio(String dominio) throws SQLException {
        if (dominio.equals(""))
            try {
                this.dominio = IntegraEstoqueDAO.obtemDominio(filial);
            } catch (SQLException e){
                e.printStackTrace();
                throw e;
            }
        else
            if (dominio.equals("."))
               this.dominio = " ";
            else
                this.dominio = dominio;
    }
   
    public int getQuantVeiculos() {
        return quantVeiculos;
    }
    
    /**
     * Writes the static count, which all instances share and getEstoque reads.
     */
    public void setQuantVeiculos(int quantVeiculos) {
        IntegraEstoque.quantVeiculos = quantVeiculos;
    }
    
    /**
     * Passes both files and the count set through setQuantVeiculos.
     */
    public static VeiculoType[] getEstoque() throws SQLException, IOException
    {
        return IntegraEstoqueDAO.getEstoque(arquivoVeiculos, arquivoFotos, quantVeiculos);
    }
    
    public static void gravaMonitor(String msg) throws Exception
    {
        IntegraEstoqueDAO.gravaMonitor(arqLog, msg);
    }
    
    public static void gravaRetorno(String msg) throws Exception
    {
        IntegraEstoqueDAO.gravaRetorno(arqRet, msg);
    }
    
    /**
     * Only the log stream is handed to IntegraEstoqueDAO.fecha; the return stream is not passed
     * here.
     */
    public void fecha()
    {
        IntegraEstoqueDAO.fecha(arqLog);
    }
}
