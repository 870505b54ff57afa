// Stand-in for the SMS web service at mycode._url, for the tests (the app never starts it): a SOAP
// endpoint on the JDK's HTTP server, on a free loopback port, that records the Query and Imei of each
// SendSms request it gets.
package smsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class SendSmsServer {
    /** Each request's {Query, Imei}. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public SendSmsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><SendSmsResponse xmlns=\"https://sms-service.example/\"/></soap:Body></soap:Envelope>";
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
            requests.add(new String[]{doc.getElementsByTagName("Query").item(0).getTextContent(),
                    doc.getElementsByTagName("Imei").item(0).getTextContent()});
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
