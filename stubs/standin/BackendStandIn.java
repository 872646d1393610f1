// Stand-in for the app's back-end (its PHP endpoints cannot be had here): a plain HTTP and HTTPS server on this
// machine that answers each endpoint the app calls, in the form the app's parsers read, from its own question bank
// (questions.tsv beside this file) and from what the app has posted to it. It is a licence server too, and it
// always refuses: every licence check answers as for a user who has bought nothing.
// The host names reach it through stubs/standin/hosts (jdk.net.hosts.file); HTTPS uses target/standin.p12.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * start binds one handler to loopback ports 80 and 443, with HTTPS keyed from the PKCS12 store,
 * and does nothing again until stop. handle logs every request into the shared RECEIVED list with
 * host plus path and the time, even one it then answers 404. received filters that list by path
 * suffix, and ranking rereads the posted insertresult.php forms, highest average first. A
 * datadownload name picks its course from the text after its twelve letters, minus a
 * four-character suffix: datadownloadd1.php gives d1, so Deck Management Level, which is matched
 * against the second TSV column.
 */
public final class BackendStandIn {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Map<String, String> COURSES = Map.of("d1", "Deck Management Level", "d3", "Deck Operational Level",
            "e1", "Engine Management Level", "e3", "Engine Operational Level", "goc", "GMDSS Radio Operator");
    private static final List<Map<String, String>> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer http;
    private static HttpsServer https;

    private BackendStandIn() {
    }

    /** Starts the stand-in on ports 80 and 443 of this machine. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        RECEIVED.clear();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", BackendStandIn::handle);
        http.start();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/standin.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", BackendStandIn::handle);
        https.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    /** What the app has posted to the endpoint whose path ends so, oldest first. */
    public static List<Map<String, String>> received(String endpoint) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (RECEIVED) {
            for (Map<String, String> form : RECEIVED) {
                if (form.get("endpoint").endsWith(endpoint)) {
                    found.add(form);
                }
            }
        }
        return found;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = readForm(exchange);
        form.put("endpoint", exchange.getRequestHeaders().getFirst("Host") + path);
        form.put("received", new Date().toString());
        RECEIVED.add(form);
        String contentType = "text/html; charset=UTF-8";
        byte[] answer;
        if (endpoint.equals("checkexpiry.php")) {
            answer = new byte[0];
        } else if (endpoint.equals("checkinfo.php")) {
            answer = "{\"examapproved\":[]}".getBytes(StandardCharsets.UTF_8);
        } else if (endpoint.startsWith("datadownload")) {
            answer = questions(COURSES.get(endpoint.substring(12, endpoint.length() - 4))).getBytes(StandardCharsets.UTF_8);
        } else if (endpoint.equals("refreshrank.php")) {
            answer = ranking().getBytes(StandardCharsets.UTF_8);
        } else if (endpoint.equals("emailresult.php")) {
            answer = "Message has been sent".getBytes(StandardCharsets.UTF_8);
        } else if (endpoint.endsWith(".jpg")) {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            // the promo picture: one solid shape, portrait like the 2500x3500 that Mainselection asks Picasso for
            java.awt.image.BufferedImage promo = new java.awt.image.BufferedImage(250, 350, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D fill = promo.createGraphics();
            fill.setColor(new java.awt.Color(0xFFB300));
            fill.fillRect(0, 0, 250, 350);
            fill.dispose();
            ImageIO.write(promo, "jpg", image);
            answer = image.toByteArray();
            contentType = "image/jpeg";
        } else if (endpoint.equals("insertresult.php") || endpoint.equals("userenter.php") || endpoint.equals("expired.php")) {
            answer = "success".getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** {"preboard":[...]}: the question bank's questions of the course. */
    private static String questions(String course) throws IOException {
        String[] keys = {"ID", "VIEWTYPE", "COMPETENCE", "QUESTION", "C1", "C2", "C3", "C4"};
        List<String> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/standin/questions.tsv"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (line.startsWith("#") || fields.length != keys.length || !fields[1].equals(course)) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                row.put(keys[i], fields[i]);
            }
            rows.add(json(row));
        }
        return "{\"preboard\":[" + String.join(",", rows) + "]}";
    }

    /** {"preboardonline":[...]}: the pre-board results posted to the stand-in, best average first. */
    private static String ranking() {
        List<Map<String, String>> results = new ArrayList<>();
        for (Map<String, String> form : received("examreview.example/app/insertresult.php")) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("USERNAME", form.get("username"));
            row.put("AVERAGE", form.get("average"));
            row.put("DATEANDTIME", form.get("received"));
            row.put("SESSION", form.get("session"));
            results.add(row);
        }
        results.sort((a, b) -> Double.compare(Double.parseDouble(b.get("AVERAGE")), Double.parseDouble(a.get("AVERAGE"))));
        List<String> rows = new ArrayList<>();
        for (Map<String, String> row : results) {
            rows.add(json(row));
        }
        return "{\"preboardonline\":[" + String.join(",", rows) + "]}";
    }

    private static String json(Map<String, String> row) {
        List<String> fields = new ArrayList<>();
        for (Map.Entry<String, String> field : row.entrySet()) {
            fields.add("\"" + field.getKey() + "\":\"" + field.getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return "{" + String.join(",", fields) + "}";
    }
}
