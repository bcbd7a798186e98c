// Stand-in for the app's server (not reachable here): a small HTTP server on loopback that takes
// the app's form posts and stores what it gets: feedback and corrections by user id (removed by a
// deletion request), and the ad type it serves. Answers are {"Code":0,"Msg":"ok","Data":...}.
// Run alone: java appserver.AppServer [port]
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServer {
    private final HttpServer server;
    private final Map<String, String> comments = new ConcurrentHashMap<>();
    private volatile Integer adType;

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/addCommentXui.php", e -> answer(e, storeComment(form(e))));
        server.createContext("/app/accountUpdateXui.php", e -> answer(e, storeComment(form(e))));
        server.createContext("/app/delAccountXui.php", e -> answer(e, comments.remove(form(e).get("userid")) != null));
        server.createContext("/app/getAdTypeXui.php", e -> answer(e, adType));
        server.start();
    }

    /** Starts the server on the port (0: any free port). */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The comment stored for the user, or null. */
    public String comment(String userId) {
        return comments.get(userId);
    }

    /** The ad type served from now on (null: none). */
    public void setAdType(Integer type) {
        adType = type;
    }

    private boolean storeComment(Map<String, String> form) {
        String user = form.get("userid");
        String comment = form.get("comment");
        if (user == null || comment == null) {
            return false;
        }
        comments.put(user, comment);
        return true;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, Object data) throws IOException {
        String value = data == null ? "null" : data.toString();
        byte[] json = ("{\"Code\":0,\"Msg\":\"ok\",\"Data\":" + value + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("app server at " + server.baseUrl());
    }
}
