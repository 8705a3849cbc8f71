/*
 * Runs one stock upload from the command line. It reads eight positional arguments, configures an
 * IntegraEstoque, and logs the file name and count. It then authenticates against the SOAP import
 * service and, only if that returns "ok", reads the stock and sends it. Each outcome is written to
 * the log, and "ok" or "erro" goes to the return file. The finally block closes the log whenever
 * the object was built.
 */
package visao;

import br.com.qualero.adm.importer.soap_server.PcomImportPortType;
import br.com.qualero.adm.importer.soap_server.PcomImportServiceLocator;
import br.com.qualero.adm.importer.soap_server.VeiculoType;

import java.net.URL;

import javax.xml.rpc.Stub;
import javax.xml.rpc.holders.StringHolder;

import modelo.IntegraEstoque;

public class WsCarclick {
    
    public static void main(String[] args) throws Exception {

        IntegraEstoque enviarEstoque = null;
        
        // Each SOAP call fills these output holders. The token set by autenticarAcesso is passed
        // to enviarEstoque, and the second call overwrites the status and message.
        StringHolder   stoken = new StringHolder();
        StringHolder   sstatus = new StringHolder();
        StringHolder   smsg = new StringHolder();
        PcomImportPortType ws;
        
        try {
        String filial = null, strUrl = null, usuario = null, senha = null, dominio = null, arquivo = null, arqFotos = null;
        int quantRegs = 0;
        
        if(args == null)
            throw new Exception("Filial não definida");

            //Recuperando parâmetros
            try {
                // The arguments are branch, URL, user, password, domain, vehicle file, photo file
                // and count. A short array or a bad count is only printed, leaving later values
                // null or 0. For example, with five arguments arquivo stays null, building
                // IntegraEstoque throws, and no return file is written.
                filial = args[0];
                strUrl = args[1];
                usuario = args[2];
                senha = args[3];
                dominio = args[4];
                arquivo = args[5];
                arqFotos = args[6];
                quantRegs = Integer.parseInt(args[7]);
            }catch (Exception e) {
                e.printStackTrace();
            }
            
            System.out.println("1.Conectando...");
            enviarEstoque = new IntegraEstoque(arquivo, arqFotos);
            
            // The branch is set first because setUsuario, setSenha and setDominio look up empty
            // values by branch.
            enviarEstoque.setFilial(filial);
            enviarEstoque.setUrl(strUrl);
            enviarEstoque.setUsuario(usuario);
            enviarEstoque.setSenha(senha);
            enviarEstoque.setDominio(dominio);
            enviarEstoque.setQuantVeiculos(quantRegs);
            
            IntegraEstoque.gravaMonitor("Arquivo: " + arquivo);
            IntegraEstoque.gravaMonitor("Quant. Registros: " + Integer.toString(quantRegs));

            // The URL comes from setUrl, so an empty second argument uses the database value.
            URL url = new URL(enviarEstoque.getUrl());            
            ws = new PcomImportServiceLocator().getPcomImportPort(url);
            ((Stub)ws)._setProperty(Stub.SESSION_MAINTAIN_PROPERTY,true);
                      
            System.out.println("2.Autenticando o acesso...");
            ws.autenticarAcesso(enviarEstoque.getUsuario(), enviarEstoque.getSenha(), enviarEstoque.getDominio(), stoken, sstatus, smsg);

            // Only an exact "ok" counts as success; a null status throws and lands in the catch,
            // which writes "erro".
            if (sstatus.value.equals("ok"))
            {
                // The stock is read only after authentication has succeeded.
                VeiculoType[] estoque = IntegraEstoque.getEstoque();
                String source = null; //Reservado

                System.out.println("3.Enviando estoque...");
                ws.enviarEstoque(stoken.value, estoque, source, sstatus, smsg);

                if(sstatus.value.equals("ok")) 
                {
                    System.out.println("4.Processamento concluido com sucesso.");

                    IntegraEstoque.gravaMonitor(sstatus.value);
                    IntegraEstoque.gravaMonitor(smsg.value);
                    IntegraEstoque.gravaRetorno("ok");
                }
                else
                {
                    System.out.println("4.Processamento NAO concluido.");

                    IntegraEstoque.gravaMonitor(sstatus.value);
                    IntegraEstoque.gravaMonitor(smsg.value);
                    IntegraEstoque.gravaRetorno("erro");
                }
            }
            else 
            {
                // After a failed authentication, the message, status and token are logged in that
                // order.
                IntegraEstoque.gravaMonitor(smsg.value);
                IntegraEstoque.gravaMonitor(sstatus.value);
                IntegraEstoque.gravaMonitor(stoken.value);
                IntegraEstoque.gravaRetorno("erro");
            }

        } catch(Exception e) {
            e.printStackTrace();
            // A failure after the files are open is reported as "erro" in the return file.
            if (enviarEstoque != null)
                IntegraEstoque.gravaRetorno("erro");
        } finally {
            // Closes the log on both success and failure, as long as the object was built.
            if (enviarEstoque != null)
                enviarEstoque.fecha();
        }      
    }
    
}
