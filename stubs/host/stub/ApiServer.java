// Stand-in for the app's API server, which cannot be had: serves every path of the app's Api from
// api.json beside this file, on 127.0.0.1 and the port it is given (0: a free one).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final Path DIR = Paths.get("stubs/host/stub");
    /** Places farther than this from the asked location are not nearby. */
    private static final double RADIUS_KM = 20;

    private final HttpServer server;
    private final String url;
    private final JsonObject data;
    private final byte[] image;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = (JsonObject) pointAtSelf(JsonParser.parseString(Files.readString(DIR.resolve("api.json"))));
        image = Files.readAllBytes(DIR.resolve("placeholder.png"));
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API at " + new ApiServer(Integer.parseInt(args[0])).url());
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** Image paths in the data become URLs on this server. */
    private JsonElement pointAtSelf(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> e.setValue(pointAtSelf(e.getValue())));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, pointAtSelf(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().endsWith(".png")) {
            return new JsonPrimitive(url + element.getAsString());
        }
        return element;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (path.endsWith(".png")) {
            send(exchange, 200, "image/png", image);
            return;
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        switch (path) {
            case "/destination/featured":
                JsonArray featured = new JsonArray();
                data.getAsJsonArray("places").forEach(p -> {
                    if (p.getAsJsonObject().get("featured").getAsBoolean()) featured.add(p);
                });
                answer.add("result", featured);
                break;
            case "/destination/nearby":
                double lat = Double.parseDouble(params.get("lat")), lng = Double.parseDouble(params.get("lng"));
                JsonArray nearby = new JsonArray();
                data.getAsJsonArray("places").asList().stream()
                        .filter(p -> !params.containsKey("type_id") || params.get("type_id").equals(p.getAsJsonObject().get("menuType").getAsString()))
                        .filter(p -> distance(p.getAsJsonObject(), lat, lng) <= RADIUS_KM)
                        .sorted(Comparator.comparingDouble(p -> distance(p.getAsJsonObject(), lat, lng)))
                        .forEach(nearby::add);
                answer.add("result", nearby);
                break;
            case "/menu":
                answer.add("result", data.get("menus"));
                break;
            case "/weather":
                double wLat = Double.parseDouble(params.get("lat")), wLng = Double.parseDouble(params.get("lng"));
                answer.add("result", data.getAsJsonArray("weather").asList().stream()
                        .min(Comparator.comparingDouble(c -> distance(c.getAsJsonObject(), wLat, wLng))).get());
                break;
            case "/user/detail":
                JsonObject user = user(params.get("token"), null);
                if (user == null) {
                    status = 401;
                    answer.addProperty("message", "Token tidak valid");
                } else {
                    answer = user.deepCopy();
                    answer.remove("token");
                }
                break;
            case "/user/logout":
                JsonObject leaving = user(params.get("token"), params.get("id"));
                if (leaving == null) {
                    status = 401;
                    answer.addProperty("message", "Gagal keluar: sesi tidak valid");
                } else {
                    leaving.remove("token");
                    answer.addProperty("message", "Berhasil keluar");
                }
                break;
            default:
                status = 404;
                answer.addProperty("message", "Tidak ditemukan");
        }
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The user holding this token (and this id, when one is given), or null. */
    private JsonObject user(String token, String id) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (token != null && user.has("token") && user.get("token").getAsString().equals(token)
                    && (id == null || user.get("id").getAsString().equals(id))) {
                return user;
            }
        }
        return null;
    }

    /** Haversine distance in km from a record's lat/lng to the given point. */
    private static double distance(JsonObject record, double lat, double lng) {
        double lat1 = Math.toRadians(record.get("lat").getAsDouble()), lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1, dLng = Math.toRadians(lng - record.get("lng").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
