// Stand-in for the game's pay server: an HTTP server on loopback that issues codes, tokens and
// orders, takes purchase reports and answers the report query. No sign check (the keys are placeholders).
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayServer {
    private final Set<String> issued = new HashSet<>();
    private final Map<String, String> orders = new HashMap<>(); // order -> uid once reported, else ""
    private final Map<String, Integer> totals = new HashMap<>();
    private String base;
    private int next;

    // Starts a server on a free loopback port and returns its config URL.
    public static String start() throws IOException {
        PayServer server = new PayServer();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", server::handle);
        http.start();
        return server.base + "cfg";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + form).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        byte[] body = answer(exchange.getRequestURI().getPath().substring(1), p).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(String path, Map<String, String> p) {
        String id = String.valueOf(++next);
        int num = p.containsKey("goods_num") ? Integer.parseInt(p.get("goods_num")) : 0;
        String uid = p.getOrDefault("uid", "");
        switch (path) {
            case "cfg":
                return String.format("{\"create_order\":\"%1$screate_order\",\"get_code\":\"%1$sget_code\","
                        + "\"get_token_and_ts\":\"%1$sget_token_and_ts\",\"android_huantv_callback\":\"%1$sreport\","
                        + "\"get_goods_report\":\"%1$sget_goods_report\",\"android_google_callback\":\"%1$sreport\"}", base);
            case "get_code":
                if (uid.isEmpty()) break;
                issued.add("code" + id);
                return "{\"status\":1,\"data\":{\"code\":\"code" + id + "\"}}";
            case "get_token_and_ts":
                issued.add("token" + id);
                return "{\"status\":1,\"data\":{\"token\":\"token" + id + "\",\"ts\":\"" + System.currentTimeMillis() / 1000 + "\"}}";
            case "create_order":
                if (!issued.contains(p.get("code")) || !issued.contains(p.get("token")) || num < 1) break;
                orders.put("order" + id, "");
                return "{\"status\":1,\"data\":{\"order\":\"order" + id + "\",\"price\":\"" + num * 100 + "\",\"goods_name\":\"flowers\"}}";
            case "report":
                if (!"".equals(orders.get(p.get("cg_order_id")))) break;
                orders.put(p.get("cg_order_id"), p.get("ext"));
                totals.merge(p.get("ext"), Integer.parseInt(p.get("coin_num")), Integer::sum);
                return "{\"status\":1}";
            case "get_goods_report":
                return "{\"status\":1,\"data\":[\"" + totals.getOrDefault(uid, 0) + "\"]}";
        }
        return "{\"status\":0}";
    }
}
