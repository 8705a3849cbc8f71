package servico;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * STAND-IN of the remote import web service, for tests and local runs only: a small SOAP 1.1
 * rpc/encoded server on this machine that accepts one account, issues tokens and receives the
 * stock, printing a line per vehicle received.
 * Uso: java servico.ServidorImportacao porta usuario senha dominio
 */
public class ServidorImportacao implements HttpHandler {
    private static final String NS = "https://adm.qualero.com.br/importer/soap-server";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final String usuario;
    private final String senha;
    private final String dominio;
    private final HttpServer servidor;
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    /** Uma linha por veiculo recebido: codigo, chassi, quantidade de fotos e as fotos. */
    public final List<String> recebidos = new CopyOnWriteArrayList<>();

    public ServidorImportacao(int porta, String usuario, String senha, String dominio) throws IOException {
        this.usuario = usuario;
        this.senha = senha;
        this.dominio = dominio;
        servidor = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        servidor.createContext("/", this);
        servidor.start();
    }

    public static void main(String[] args) throws IOException {
        ServidorImportacao servico = new ServidorImportacao(Integer.parseInt(args[0]), args[1], args[2], args[3]);
        System.out.println("Servico de importacao (stand-in) em " + servico.getUrl());
    }

    public String getUrl() {
        return "http://localhost:" + servidor.getAddress().getPort() + "/importer/soap-server";
    }

    public void para() {
        servidor.stop(0);
    }

    public void handle(HttpExchange troca) throws IOException {
        int codigo = 200;
        String resposta;
        try {
            DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
            fabrica.setNamespaceAware(true);
            Element corpo = (Element) fabrica.newDocumentBuilder().parse(troca.getRequestBody())
                .getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
            Map<String, Element> referencias = new HashMap<>();
            NodeList todos = corpo.getElementsByTagName("*");
            for (int i = 0; i < todos.getLength(); i++) {
                Element e = (Element) todos.item(i);
                if (e.hasAttribute("id"))
                    referencias.put(e.getAttribute("id"), e);
            }
            Element operacao = filhos(corpo, referencias).get(0);
            if (operacao.getLocalName().equals("autenticarAcesso"))
                resposta = autenticarAcesso(operacao, referencias);
            else if (operacao.getLocalName().equals("enviarEstoque"))
                resposta = enviarEstoque(operacao, referencias);
            else
                throw new IllegalArgumentException("Operacao desconhecida: " + operacao.getLocalName());
        } catch (Exception e) {
            codigo = 500;
            resposta = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
                + String.valueOf(e.getMessage()).replace("&", "&amp;").replace("<", "&lt;")
                + "</faultstring></soapenv:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV
            + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"" + XSI + "\"><soapenv:Body>"
            + resposta + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        troca.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }

    private String autenticarAcesso(Element operacao, Map<String, Element> referencias) {
        if (Objects.equals(usuario, valor(operacao, "usuario", referencias))
                && Objects.equals(senha, valor(operacao, "senha", referencias))
                && Objects.equals(dominio, valor(operacao, "dominio", referencias))) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return resposta("autenticarAcesso", token, "ok", "Acesso autorizado");
        }
        return resposta("autenticarAcesso", "", "erro", "Usuario, senha ou dominio invalido");
    }

    private String enviarEstoque(Element operacao, Map<String, Element> referencias) {
        if (!tokens.contains(valor(operacao, "token", referencias)))
            return resposta("enviarEstoque", null, "erro", "Token invalido");
        Element estoque = filho(operacao, "estoque", referencias);
        int quantidade = 0;
        for (Element veiculo : estoque == null ? new ArrayList<Element>() : filhos(estoque, referencias)) {
            if (nulo(veiculo))
                continue;
            List<String> fotos = new ArrayList<>();
            Element listaFotos = filho(veiculo, "fotos", referencias);
            if (listaFotos != null && !nulo(listaFotos))
                for (Element foto : filhos(listaFotos, referencias))
                    fotos.add(foto.getTextContent());
            String linha = "Veiculo " + valor(veiculo, "codigo", referencias) + " chassi "
                + valor(veiculo, "chassi", referencias) + " fotos " + fotos.size() + " " + fotos;
            System.out.println(linha);
            recebidos.add(linha);
            quantidade++;
        }
        return resposta("enviarEstoque", null, "ok", quantidade + " veiculos recebidos");
    }

    private static String resposta(String operacao, String token, String status, String mensagem) {
        return "<ns1:" + operacao + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\""
            + NS + "\">" + (token == null ? "" : "<token xsi:type=\"xsd:string\">" + token + "</token>")
            + "<status xsi:type=\"xsd:string\">" + status + "</status><mensagem xsi:type=\"xsd:string\">" + mensagem
            + "</mensagem></ns1:" + operacao + "Response>";
    }

    /** Child elements, each reference (href="#id") replaced by the element it points at. */
    private static List<Element> filhos(Element pai, Map<String, Element> referencias) {
        List<Element> lista = new ArrayList<>();
        for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                lista.add(resolve((Element) n, referencias));
        return lista;
    }

    private static Element filho(Element pai, String nome, Map<String, Element> referencias) {
        for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && nome.equals(n.getLocalName()))
                return resolve((Element) n, referencias);
        return null;
    }

    private static Element resolve(Element e, Map<String, Element> referencias) {
        String href = e.getAttribute("href");
        return href.startsWith("#") ? referencias.get(href.substring(1)) : e;
    }

    private static boolean nulo(Element e) {
        return "true".equals(e.getAttributeNS(XSI, "nil"));
    }

    private static String valor(Element pai, String nome, Map<String, Element> referencias) {
        Element e = filho(pai, nome, referencias);
        return e == null || nulo(e) ? null : e.getTextContent();
    }
}
