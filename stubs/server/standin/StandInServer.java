// Stand-in for the outside servers the app calls, none of which can be reached here: the address
// service (ipify), the geo service (ip-api) and Google's translation service. It listens on the
// loopback address, on a port chosen when it starts; the tests and the start command point
// app.speech.TtsConfig at it. It translates nothing: a text comes back marked with its target
// language ("[fr] hello"), since no served package translates.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    public final HttpServer server;
    /**
     * Address to upper-case country code, as the geo service answers it.
     */
    public final Map<String, String> countries;

    public StandInServer(Map<String, String> countries) throws IOException {
        this.countries = countries;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange ->
                send(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress()));
        server.createContext("/json/", this::geo);
        server.createContext("/language/translate/v2", this::translate);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * GET /json/{ip}: the country of a known address; else a failure without countryCode.
     */
    public void geo(HttpExchange exchange) throws IOException {
        String ip = exchange.getRequestURI().getPath().substring("/json/".length());
        JSONObject reply = new JSONObject();
        try {
            String country = countries.get(ip);
            if (country != null) {
                reply.put("status", "success").put("countryCode", country);
            } else {
                reply.put("status", "fail").put("message", "reserved range");
            }
            reply.put("query", ip);
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(exchange, 200, reply.toString());
    }

    /**
     * GET /language/translate/v2?key=..&q=..&source=..&target=..: each q, marked with the target.
     */
    public void translate(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = query(exchange.getRequestURI().getRawQuery());
        List<String> target = params.get("target");
        List<String> texts = params.get("q");
        if (target == null || texts == null || params.get("key") == null) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"key, q and target are required\"}}");
            return;
        }
        JSONArray translations = new JSONArray();
        try {
            for (String text : texts) {
                translations.put(new JSONObject().put("translatedText", "[" + target.get(0) + "] " + text));
            }
            send(exchange, 200, new JSONObject()
                    .put("data", new JSONObject().put("translations", translations)).toString());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return params;
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
