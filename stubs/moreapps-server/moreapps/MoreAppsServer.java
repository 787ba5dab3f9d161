package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Working replacement of the company's more-apps server, which cannot be had here. Run it with
 * {@code java stubs/moreapps-server/moreapps/MoreAppsServer.java <port> [folder]}. The folder
 * (stubs/moreapps-server by default) holds catalogue.txt, one app a line as
 * {@code category|name|icon file|package}, and the icons under icons/. A POST of the form
 * action=game_images&amp;category=N answers {"apps":[{"name","url","package"}]} for the catalogue's
 * apps of category N, each url relative to the server's base; a GET of such a url serves the icon;
 * another action answers 400.
 */
public class MoreAppsServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/moreapps-server"));
        System.out.println("More-apps server on http://localhost:" + args[0] + "/");
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                answer(exchange, folder);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            Path icon = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        if (!"game_images".equals(form.get("action"))) {
            send(exchange, 400, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder apps = new StringBuilder();
        for (String line : Files.readAllLines(folder.resolve("catalogue.txt"), StandardCharsets.UTF_8)) {
            String[] app = line.split("\\|");
            if (app.length == 4 && app[0].equals(form.get("category"))) {
                apps.append(apps.length() == 0 ? "" : ",").append("{\"name\":").append(quote(app[1]))
                        .append(",\"url\":").append(quote("icons/" + app[2]))
                        .append(",\"package\":").append(quote(app[3])).append('}');
            }
        }
        send(exchange, 200, "application/json", ("{\"apps\":[" + apps + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
