// Stand-in for the app's server, which can't be had here: a small working server on this machine
// that answers NetworkManager's two requests from stubs/schools.json.
package mobile.en.com.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SchoolServer {
    private final JsonObject mData;
    private final HttpServer mServer;

    /** Starts listening where baseUrl points, e.g. the app's base_url setting. */
    public SchoolServer(String baseUrl) throws IOException {
        mData = JsonParser.parseReader(new InputStreamReader(
                SchoolServer.class.getResourceAsStream("/schools.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        URI uri = URI.create(baseUrl);
        mServer = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        mServer.createContext(uri.getPath() + "schools", exchange -> answer(exchange, false));
        mServer.createContext(uri.getPath() + "menuupdate", exchange -> answer(exchange, true));
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The schools that match each query value given; a menu update that already holds the data's
     * version gets 304, and no match gets 404 with a JSON body.
     */
    private void answer(HttpExchange exchange, boolean menuUpdate) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        if (menuUpdate && Long.parseLong(query.getOrDefault("Version", "0")) >= mData.get("Version").getAsLong()) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray("Schools")) {
            JsonObject school = element.getAsJsonObject();
            if (matches(school.get("WebsiteName"), query.get("WebsiteName"), true)
                    && matches(school.getAsJsonObject("SchoolAddress").get("State"), query.get("SchoolState"), false)
                    && matches(school.get("WebsiteID"), query.get("WebsiteID"), false)
                    && matches(school.get("BrandedWebsiteID"), query.get("BrandedWebsiteID"), false)) {
                found.add(school);
            }
        }
        byte[] body = (found.size() > 0 ? found.toString() : "{\"Message\":\"No school matches the query\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(found.size() > 0 ? 200 : 404, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** An empty or missing query value matches all; a name matches in part, the rest whole. */
    private static boolean matches(JsonElement value, String wanted, boolean inPart) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        String have = value == null ? "" : value.getAsString().toLowerCase(Locale.ROOT);
        wanted = wanted.toLowerCase(Locale.ROOT);
        return inPart ? have.contains(wanted) : have.equals(wanted);
    }
}
