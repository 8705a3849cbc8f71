package dao;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Holds one shared static connection. Each iniciaConexao call replaces it, and getConexao returns
 * null until a call succeeds.
 */
public class BancoDados {
    // propriedades
    private static Connection conexao = null;

    /**
     * obtem a conexao atual
     * @return conexao com o banco de dados
     */
    public static Connection getConexao() {
        return conexao;
    }

    /**
     * Faz conexao com o banco de dados
     */
    public static void iniciaConexao(String usuario, String senha) throws Exception {
        // Host and port come from the sqlhosts and services files. Credentials come from
        // context.xml only when usuario is null or empty. With AMBTESTE set to "sim", all file
        // lookups are skipped and fixed values are used.
        String host = null;
        String porta = null;
        String instancia = System.getenv("INFORMIXSERVER");
        if (instancia == null){
            throw new Exception("Variavel INFORMIXSERVER nao definida");
        }
        
        // Any value other than exactly "sim", including unset, takes the server path.
        String ambTeste = System.getenv("AMBTESTE");
        if (ambTeste == null){
            ambTeste = "nao";
        }
        
        if(!ambTeste.equals("sim")){
	        System.out.println("acesso servidor");
	        String informixDir = System.getenv("INFORMIXDIR");
	        if (informixDir == null) {
	            // Variavel de ambiente nao definida
	            throw new Exception("Variavel INFORMIXDIR nao definida");
	        }
	        
	        BufferedReader sqlhosts;
	        String linha;
	        String[] partes;
	        // determina o host da instancia informado, a partir do arquivo sqlhosts
	        String servico = null;
	        sqlhosts = new BufferedReader(new FileReader(informixDir + "/etc/sqlhosts"));
	        // The first line starting with the instance name wins. Fields are split on whitespace:
	        // host is the third column and service the fourth. A line with fewer columns throws
	        // ArrayIndexOutOfBoundsException.
	        while ( (linha = sqlhosts.readLine()) != null){
	            // a linha deve comecar com a instancia
	            if (linha.startsWith(instancia)){
	                // dividir por espacos e recuperar o host
	                String separador = "\\s+";
	                partes = linha.split(separador);
	                host = partes[2];
	                servico = partes[3];
	                break;
	            }
	        }
	
	        sqlhosts.close();
	        if (host == null){
	            // host nao encontrado
	            throw new Exception(instancia + " nao encontrado em " + informixDir + "/etc/sqlhosts");
	        }
	
	        // determina a porta do host informado no arquivo services
	        BufferedReader services = new BufferedReader(new FileReader("/etc/services"));
	        // The port is the second column up to "/", e.g. "svc 9088/tcp" gives "9088".
	        while ((linha = services.readLine()) != null) {
	            // a linha deve comecar com o servico
	            if (linha.startsWith(servico)) {
	                String separador = "\\s+";
	                partes = linha.split(separador);
	                separador = "/";
	                porta = partes[1].split(separador)[0];
	                break;
	            }
	        }
	        services.close();
	        if (porta == null){
	            throw new Exception(servico + " nao encontrado em " + "/etc/services");
	        }
	
	        // determina usuario e senha, a partir do arquivo context.xml
	        if(usuario == null || usuario.equals("")){
	            usuario = null;
	            senha = null;
	            BufferedReader contexto = new BufferedReader(new FileReader("/usr/local/tomcat/conf/context.xml"));
	            while((linha = contexto.readLine()) != null){
	                linha = linha.trim();
	                if(linha.startsWith("username")){
	                    partes = linha.split("=");
	                    usuario = partes[1]; // "<nome-usuario>"
	                    usuario = usuario.replace('"', ' '); // <nome-usuario>
	                    usuario = usuario.trim();
	                }
	
	                if(linha.startsWith("password")){
	                    partes = linha.split("=");
	                    senha = partes[1]; // "<senha-usuario>"
	                    senha = senha.replace('"', ' '); // <senha-usuario>
	                    senha = senha.trim();
	                }
	
	                if(linha.startsWith("url")){
	                    partes = linha.split("=");
	                    String instanciaTeste = partes[2]; // ... : <instancia>"
	                    if(instanciaTeste.startsWith(instancia)){
	                        break;
	                    }else{
	                        usuario = null;
	                        senha = null;
	                    }
	                }
	            }
	            contexto.close();
	        }
	
	        // verifica se possui usuario e senha para a instancia informada
	        if (usuario == null || senha == null){
	            throw new Exception(usuario + " nao encontrado em " + "/usr/local/tomcat/conf/context.xml");
	        }
        }else{
            host = "srvbd-teste.example";
            porta = "40093";
            System.out.println("acesso local");
        }
        conexao = null;
        String driver = "com.informix.jdbc.IfxDriver";
        // A missing driver surfaces as ClassNotFoundException.
        Class.forName(driver);

        String stringConexao = 
            String.format("jdbc:informix-sqli://%s:%s/%s:informixserver=%s",host,porta,"sisdia",instancia);
        conexao = DriverManager.getConnection(stringConexao, usuario, senha);
    }
    
    /**
     * Criptografa uma senha
     * @param senhaOrig Senha a ser criptografada
     * @return String da senha criptografada
     */
    private static String cripto(String senhaOrig) {
        // Shifts each of the first ten characters down by its 1-based position in table cs, then
        // keeps 8 characters. Input shorter than ten characters throws from charAt.
        String senhaCriptografada = "";
        int x1 = 0;
        String cs = "KBLONX2PQJ50/CDE1F4GH7AU6MV8T3SRI9 ZWY.yzsvuhfdjpxlkwrtmagecqnobi-!@#$%&*()\"\\¨_+=¹²³£¢¬§`{´[^}~]<>,:?;°º" + "ª|";
        for (int i = 0; i <= 9; i++) {
            // 106 quando o caractere nao esta na tabela
            x1 = 106;
            for (int i1 = 0; i1 <= 105; i1++) {
                if (cs.charAt(i1) == senhaOrig.charAt(i)) {
                    x1 = i1;
                    break;
                }
            }//fim-for i1

            // Example: table index 5 at position 0 becomes 4. Index 0 at position 2 gives -3,
            // which wraps to 103. Characters not in the table count as index 106.
            x1 = x1 - (i+1);
            if (x1 < 1) { 
                x1 = x1 + 106;
            }
            senhaCriptografada = senhaCriptografada + cs.charAt(x1);
        }//fim-for i

        senhaCriptografada = senhaCriptografada.substring(0,8);
        return senhaCriptografada;
    }//fim-criptografa


    /**
     * Descriptografa uma senha
     * @param senhaOrig Senha a ser descriptografada
     * @return String da senha descriptografada
     */
    static String descripto(String senhaOrig) {
        // Reverses the shift for 15 characters. Each index is raised by its 1-based position and
        // wrapped past 106, e.g. index 4 at position 0 becomes 5, and index 104 at position 2
        // gives 107, which wraps to 1.
        String senha = "";
        int i1 = 0;
        int x1 = 0;
        int i = 0;
        String cs = "KBLONX2PQJ50/CDE1F4GH7AU6MV8T3SRI9 ZWY.yzsvuhfdjpxlkwrtmagecqnobi-!@#$%&*()\"\\¨_+=¹²³£¢¬§`{´[^}~]<>,:?;°º" + "ª|";
        // Shorter or null input throws inside the try. Whatever was decoded before that point is
        // still returned.
        try {
            for (i = 0; i <= 14; i++) {
                // 106 quando o caractere nao esta na tabela
                x1 = 106;
                for (i1 = 0; i1 <= 105; i1++) {
                    if (cs.charAt(i1) == senhaOrig.charAt(i)) {
                        x1 = i1;
                        break;
                    }
                }
                x1 = x1 + i + 1;
                if (x1 > 106) {
                    x1 = x1 - 106;
                }
                senha = senha + cs.charAt(x1);
            }
        } catch (Exception e) {
            System.out.println(String.format("senhaOrig: %s ; i1: %d ; i3: %d",senhaOrig,i1,i));
            e.printStackTrace();
        }
        // Surrounding spaces are dropped, so padding in the stored value never reaches the caller.
        senha = senha.trim();
        return senha;
    }//fim-post
}
