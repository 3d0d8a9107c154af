/*
 * Stand-in for the IPTV panel server, which cannot be had here. It answers the requests that
 * native-lib builds (see src/main/cpp/native-lib.c) from the catalogue in stubs/data/catalogue.json,
 * looked up by the ids asked for, and serves stubs/data/clip.mp4 as every stream. Login and
 * restore are the panel's licence check: this stand-in always refuses them.
 */
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PanelServer {
    public final HttpServer server;
    public final JSONObject catalogue;
    /** Every request's path and query, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private PanelServer(int port) throws IOException, JSONException {
        catalogue = new JSONObject(new String(read("catalogue.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0 for any free one). */
    public static PanelServer start(int port) throws IOException, JSONException {
        return new PanelServer(port);
    }

    /** The address that the "panel.url" setting takes. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = PanelServer.class.getClassLoader().getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        int id = params.containsKey("category") ? parse(params.get("category"))
                : params.containsKey("movie") ? parse(params.get("movie"))
                : params.containsKey("serie") ? parse(params.get("serie")) : parse(params.get("id"));
        try {
            if (path.startsWith("/play/")) {
                List<JSONObject> streams = path.endsWith("live") ? items("live", "channels")
                        : path.endsWith("movie") ? items("movies", "movies") : episodes();
                boolean known = byId(streams, id) != null;
                send(exchange, known ? 200 : 404, known ? read("clip.mp4") : new byte[0], "video/mp4");
                return;
            }
            send(exchange, 200, answer(path, id, params).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private String answer(String path, int id, Map<String, String> params) throws JSONException {
        switch (path) {
            case "/login":
                return refusal(params.get("code") == null || params.get("code").isEmpty()
                        ? "No activation code given" : "Activation code " + params.get("code") + " is not valid");
            case "/restore":
                return refusal("No activation code is registered for this device");
            case "/live/categories":
                return categories("live").toString();
            case "/movies/categories":
                return categories("movies").toString();
            case "/series/categories":
                return categories("series").toString();
            case "/live/streams":
                return listOf(id, category("live", id), "channels", "id", "name", "icon");
            case "/movies/streams":
                return listOf(id, category("movies", id), "movies", "id", "name", "icon", "year", "rating");
            case "/live/epg":
                return epg(id);
            case "/movies/details": {
                JSONObject movie = byId(items("movies", "movies"), id);
                return movie == null ? "[]" : new JSONArray().put(pick(movie, "id", "date", "genre", "cast", "director", "plot", "age", "rating", "back")).toString();
            }
            case "/series/list": {
                JSONObject category = category("series", id);
                JSONArray series = new JSONArray();
                for (int i = 0; category != null && i < category.getJSONArray("series").length(); i++) {
                    series.put(pick(category.getJSONArray("series").getJSONObject(i), "id", "name", "year", "icon", "rating"));
                }
                return series.toString();
            }
            case "/series/details": {
                JSONObject serie = byId(items("series", "series"), id);
                return serie == null ? "{}" : pick(serie, "id", "date", "genre", "cast", "director", "plot", "tmdb_id", "rating", "back").toString();
            }
            case "/series/episodes":
                return listOf(id, byId(items("series", "series"), id), "episodes", "id", "name", "oname", "episode", "season");
            default:
                return "[]";
        }
    }

    private static String refusal(String msg) throws JSONException {
        return new JSONObject().put("status", 0).put("msg", msg).toString();
    }

    /** The top-level categories of a kind, each with its subcategories as "list". */
    private JSONArray categories(String kind) throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray all = catalogue.getJSONArray(kind);
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            JSONObject entry = pick(category, "id", "name", "icon");
            JSONArray subcategories = category.optJSONArray("categories");
            if (subcategories != null) {
                JSONArray list = new JSONArray();
                for (int j = 0; j < subcategories.length(); j++) {
                    list.put(pick(subcategories.getJSONObject(j), "id", "name", "icon"));
                }
                entry.put("list", list);
            }
            result.put(entry);
        }
        return result;
    }

    /** The category of a kind with this id, top-level or sub, or null. */
    private JSONObject category(String kind, int id) throws JSONException {
        return byId(all(catalogue.getJSONArray(kind), new ArrayList<JSONObject>()), id);
    }

    private static List<JSONObject> all(JSONArray categories, List<JSONObject> into) throws JSONException {
        for (int i = 0; i < categories.length(); i++) {
            into.add(categories.getJSONObject(i));
            if (categories.getJSONObject(i).has("categories")) {
                all(categories.getJSONObject(i).getJSONArray("categories"), into);
            }
        }
        return into;
    }

    /** The entries under key of every category of a kind, subcategories included. */
    private List<JSONObject> items(String kind, String key) throws JSONException {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject category : all(catalogue.getJSONArray(kind), new ArrayList<JSONObject>())) {
            JSONArray list = category.optJSONArray(key);
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(list.getJSONObject(i));
            }
        }
        return items;
    }

    private List<JSONObject> episodes() throws JSONException {
        List<JSONObject> episodes = new ArrayList<JSONObject>();
        for (JSONObject serie : items("series", "series")) {
            JSONArray list = serie.getJSONArray("episodes");
            for (int i = 0; i < list.length(); i++) {
                episodes.add(list.getJSONObject(i));
            }
        }
        return episodes;
    }

    private static JSONObject byId(List<JSONObject> items, int id) throws JSONException {
        for (JSONObject item : items) {
            if (item.getInt("id") == id) return item;
        }
        return null;
    }

    /** [{"id": id, "list": [the owner's items, with these keys]}], or [] without an owner. */
    private static String listOf(int id, JSONObject owner, String items, String... keys) throws JSONException {
        if (owner == null || !owner.has(items)) return "[]";
        JSONArray list = new JSONArray();
        for (int i = 0; i < owner.getJSONArray(items).length(); i++) {
            list.put(pick(owner.getJSONArray(items).getJSONObject(i), keys));
        }
        return new JSONArray().put(new JSONObject().put("id", id).put("list", list)).toString();
    }

    /** The channels' programmes: the current one began on the last multiple of its length. */
    private String epg(int id) throws JSONException {
        JSONObject category = category("live", id);
        if (category == null || !category.has("channels")) return "[]";
        long now = System.currentTimeMillis() / 1000L;
        JSONArray list = new JSONArray();
        JSONArray channels = category.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONArray programmes = channels.getJSONObject(i).optJSONArray("epg");
            if (programmes == null || programmes.length() < 2) continue;
            long length = programmes.getJSONObject(0).getLong("minutes") * 60;
            long start = now - now % length;
            list.put(new JSONObject().put("id", channels.getJSONObject(i).getInt("id"))
                    .put("current", programmes.getJSONObject(0).getString("title"))
                    .put("start_current", start).put("end_current", start + length)
                    .put("next", programmes.getJSONObject(1).getString("title"))
                    .put("start_next", start + length)
                    .put("end_next", start + length + programmes.getJSONObject(1).getLong("minutes") * 60));
        }
        return new JSONArray().put(new JSONObject().put("id", id).put("list", list)).toString();
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject result = new JSONObject();
        for (String key : keys) {
            if (from.has(key)) result.put(key, from.get(key));
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
