/*
 * Stand-in for the promo app server that the tap-to-start and exit screens post to. A small HTTP
 * server on 127.0.0.1: get12adsnew.php and getalladsnew.php answer
 * {"success":1,"data":[{"app_name","package_name","app_icon","app_desc"}...]} from the data file
 * it is given (success 0 when the file lists no app), the icons that file names are served beside
 * it, and updatedownloadcount.php counts the posted clicks and installs.
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoServer {

    private static final String SERVICE = "/prank_adservice/";

    private final File dataFile;
    private final HttpServer server;
    /** The posted clicks: frompackagename, clickedpackagename and adtype of each. */
    public final List<Map<String, String>> clicks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The posted install reports: the packagename of each. */
    public final List<Map<String, String>> installs = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public PromoServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that the app's service setting takes. */
    public String serviceUrl() {
        return baseUrl() + SERVICE.substring(1);
    }

    public void stop() {
        server.stop(0);
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals(SERVICE + "get12adsnew.php")) {
                reply(exchange, 200, "application/json", apps(12).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(SERVICE + "getalladsnew.php")) {
                reply(exchange, 200, "application/json", apps(Integer.MAX_VALUE).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(SERVICE + "updatedownloadcount.php")) {
                Map<String, String> form = form(exchange.getRequestBody());
                (form.containsKey("clickedpackagename") ? clicks : installs).add(form);
                reply(exchange, 200, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(dataFile.getParentFile(), path.substring(1));
                if (path.contains("..") || !file.isFile()) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            }
        } catch (JSONException e) {
            reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The first max apps of the data file, their icons as URLs of this server. */
    private String apps(int max) throws IOException, JSONException {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray data = new JSONArray();
        for (int i = 0; i < all.length() && i < max; i++) {
            JSONObject app = all.getJSONObject(i);
            app.put("app_icon", baseUrl() + app.getString("app_icon"));
            data.put(app);
        }
        return new JSONObject().put("success", data.length() > 0 ? 1 : 0).put("data", data).toString();
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
