// Stand-in for the app's backend, which is not part of this project: a small HTTP server on this machine that
// answers the app's calls (get_status, get_limit, add_dice) from users.properties, keeping the day's rolls in
// memory. A subscription is a purchase: every user is unpaid ("free") unless a test's own call to subscribe()
// sets another. The access_key (purchase code) is not checked. Run: java stubs/backend/Backend.java
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    private static final String DICE_TYPE = "Dice Roll Credit";

    private final Properties data = new Properties();
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    // username|type|date -> {rolls, coins}
    private final Map<String, int[]> rolls = new HashMap<>();
    private HttpServer server;

    public Backend(String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? args[0] : "stubs/backend/users.properties");
        backend.start();
        System.out.println("backend stand-in listening on http://localhost:" + backend.data.getProperty("port") + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(data.getProperty("port"))), 0);
        server.createContext("/get_status", exchange -> answer(exchange, status(query(exchange))));
        server.createContext("/get_limit", exchange -> answer(exchange, limit(query(exchange))));
        server.createContext("/add_dice", exchange -> answer(exchange, addDice(query(exchange), form(exchange))));
        server.createContext("/", exchange -> answer(exchange, "<html><body><h1>Dice</h1></body></html>"));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void subscribe(String username, String plan) {
        subscriptions.put(username, plan);
    }

    private String status(Map<String, String> query) {
        String[] user = user(query.get("username"));
        if (user == null) {
            return result("\"success\":\"2\",\"msg\":\"Unknown user\"");
        }
        return result("\"success\":\"1\",\"is_active\":\"" + user[2] + "\",\"subscribe\":\"" + plan(query.get("username"))
                + "\",\"daily_dice_limit\":\"" + data.getProperty("daily_dice_limit")
                + "\",\"daily_dice_limit_sub\":\"" + data.getProperty("daily_dice_limit_sub") + "\"");
    }

    // a day without rolls has no record yet: its count and coins are null
    private synchronized String limit(Map<String, String> query) {
        int[] today = rolls.get(day(query.get("username"), query.get("type")));
        if (today == null) {
            return result("\"success\":\"1\",\"count\":null,\"coins\":null");
        }
        return result("\"success\":\"1\",\"count\":\"" + today[0] + "\",\"coins\":\"" + today[1] + "\"");
    }

    // the user's password (token) comes in the POST's form body, the other fields in the query
    private synchronized String addDice(Map<String, String> query, Map<String, String> form) {
        String username = query.get("username");
        String[] user = user(username);
        if (user == null || !user[0].equals(query.get("user_id")) || !user[1].equals(form.get("token"))) {
            return result("\"success\":\"2\",\"msg\":\"Unknown user\"");
        }
        int[] today = today(username, DICE_TYPE);
        String limit = plan(username).equals("free") ? "daily_dice_limit" : "daily_dice_limit_sub";
        if (today[0] >= Integer.parseInt(data.getProperty(limit))) {
            LocalDateTime now = LocalDateTime.now();
            long seconds = Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
            return result("\"success\":\"0\",\"msg\":\"" + seconds + "\"");
        }
        int coins = Integer.parseInt(query.get("coins"));
        today[0]++;
        today[1] += coins;
        return result("\"success\":\"1\",\"msg\":\"" + coins + " coins added\"");
    }

    // {id, password, is_active} of a user of the data file, or null
    private String[] user(String username) {
        String user = data.getProperty("user." + username);
        return user == null ? null : user.split(",");
    }

    private String plan(String username) {
        return subscriptions.getOrDefault(username, "free");
    }

    private int[] today(String username, String type) {
        return rolls.computeIfAbsent(day(username, type), key -> new int[2]);
    }

    private static String day(String username, String type) {
        return username + "|" + type + "|" + LocalDate.now();
    }

    private static String result(String fields) {
        return "{\"result\":[{" + fields + "}]}";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return fields(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> fields(String raw) {
        Map<String, String> fields = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
