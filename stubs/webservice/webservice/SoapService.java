/*
 * Reads the whole data file once in the constructor into rows, grouped by operation in file order,
 * and serves every answer from that map. Later edits to the file take effect only in a new
 * instance. handle checks the method and path, takes the operation from the request's body
 * element, and answer wraps the matching rows. An operation listed in OPERATIONS but absent from
 * the file gets HTTP 200 with an empty Result.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the app's SOAP web service, which can't be had here: an HTTP server on 127.0.0.1
 * that answers the operations the app calls from a data file, the way a .NET service does
 * (&lt;opResponse&gt;&lt;opResult&gt;&lt;item&gt;fields&lt;/item&gt;…). A request that sends a
 * maphim gets only the rows with that maphim. An unknown operation gets a SOAP Fault (HTTP 500);
 * any other path or method, 404. It takes the absolute request URIs of a proxy's form, so the app
 * reaches it with http.proxyHost=127.0.0.1 and http.proxyPort=port().
 *
 * The data file holds a row a line, tab-separated: the operation, then name=value fields.
 */
public class SoapService {
    public static final String DATA = "stubs/webservice/data.tsv";
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final Set<String> OPERATIONS = new HashSet<>(Arrays.asList("getListDMPUBG200", "getListDMPUBG201",
            "getListDMPUBG202", "getListDMPUBG203", "getListDMPUBG21", "getListDMPUBG400", "getListDMPUBG500",
            "getListDMPUBGTINTUCHOT", "getListDMPUBGTUONGHOT", "getListDMPUBGCAPNHATMOI",
            "getListDMSUGGESIONAPPSVN", "getListTravelVNByMaPhim", "getListTravelVNByMaPhimVideo"));

    static {
        for (int i = 2; i <= 20; i++) {
            OPERATIONS.add("getListDMPUBG" + i);
        }
    }

    private final Map<String, List<Map<String, String>>> rows = new HashMap<>();
    private final HttpServer server;

    /** Starts serving dataFile on the given port of 127.0.0.1, or on a free one for 0. */
    public SoapService(String dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                int equals = cells[i].indexOf('=');
                row.put(cells[i].substring(0, equals), cells[i].substring(equals + 1));
            }
            rows.computeIfAbsent(cells[0], operation -> new ArrayList<>()).add(row);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String body = "";
        if ("POST".equals(exchange.getRequestMethod()) && "/".equals(exchange.getRequestURI().getPath())) {
            Element request = bodyElement(exchange.getRequestBody());
            String operation = request.getLocalName();
            if (OPERATIONS.contains(operation)) {
                status = 200;
                body = envelope(answer(operation, request.getNamespaceURI(), parameter(request, "maphim")));
            } else {
                status = 500;
                body = envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown operation "
                        + escape(operation) + "</faultstring></soap:Fault>");
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String operation, String namespace, String maphim) {
        StringBuilder xml = new StringBuilder("<" + operation + "Response xmlns=\"" + escape(namespace) + "\"><"
                + operation + "Result>");
        for (Map<String, String> row : rows.getOrDefault(operation, Collections.emptyList())) {
            if (maphim == null || maphim.equals(row.get("maphim"))) {
                xml.append("<item>");
                for (Map.Entry<String, String> field : row.entrySet()) {
                    xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                            .append("</").append(field.getKey()).append('>');
                }
                xml.append("</item>");
            }
        }
        return xml.append("</" + operation + "Result></" + operation + "Response>").toString();
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + content + "</soap:Body></soap:Envelope>";
    }

    /** The first element inside the request's soap:Body: the operation with its parameters. */
    private static Element bodyElement(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList bodies = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body");
            return firstElement(bodies.item(0).getChildNodes());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String parameter(Element request, String name) {
        NodeList children = request.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (name.equals(children.item(i).getLocalName())) {
                return children.item(i).getTextContent();
            }
        }
        return null;
    }

    private static Element firstElement(NodeList nodes) {
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                return (Element) nodes.item(i);
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
