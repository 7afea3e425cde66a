// Stand-in for the site's WordPress server (news-portal.example, not reachable here). It serves the
// REST paths that the app asks for from stubs/data/posts.json, over HTTPS on 127.0.0.1:443 with the
// certificate that prebuild.sh makes; stubs/hosts points the site's host names at this machine.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WordPressServer {
    private static final String POSTS = "/wp-json/wp/v2/posts";
    private static HttpsServer server;

    /** Starts the server once per JVM; a server already bound to the port is taken as this one. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stub.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", WordPressServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        try {
            JSONArray posts = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/posts.json")), StandardCharsets.UTF_8));
            if (path.equals(POSTS) || path.equals(POSTS + "/")) {
                body = list(posts, query(exchange.getRequestURI().getRawQuery())).toString();
            } else if (path.startsWith(POSTS + "/")) {
                body = null;
                String id = path.substring(POSTS.length() + 1);
                for (int i = 0; i < posts.length(); i++) {
                    if (String.valueOf(posts.getJSONObject(i).getLong("id")).equals(id)) body = posts.getJSONObject(i).toString();
                }
                if (body == null) {
                    status = 404;
                    body = "{\"code\":\"rest_post_invalid_id\",\"message\":\"Invalid post ID.\",\"data\":{\"status\":404}}";
                }
            } else {
                status = 404;
                body = "{\"code\":\"rest_no_route\",\"message\":\"No route was found matching the URL and request method.\"}";
            }
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            body = "{\"code\":\"rest_invalid_param\",\"message\":\"" + e.getMessage().replace("\"", "'") + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // No X-WP-Total or X-WP-TotalPages headers are sent, unlike WordPress, which adds both to
        // collection responses.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The posts of one category (categories=N) or of all, newest first as the file holds them, paged by offset and per_page. */
    private static JSONArray list(JSONArray posts, Map<String, String> query) throws JSONException {
        String category = query.get("categories");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        // No upper limit is kept here, while WordPress rejects a per_page above 100 with a 400.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        JSONArray page = new JSONArray();
        int matched = 0;
        for (int i = 0; i < posts.length() && page.length() < perPage; i++) {
            JSONObject post = posts.getJSONObject(i);
            // Only one category id is read: WordPress accepts a comma-separated list such as 1,2,
            // but that fails to parse here and ends in the 400 reply.
            if (category != null && !inCategory(post, Integer.parseInt(category))) continue;
            if (matched++ >= offset) page.put(post);
        }
        return page;
    }

    private static boolean inCategory(JSONObject post, int category) throws JSONException {
        JSONArray categories = post.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getInt(i) == category) return true;
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
