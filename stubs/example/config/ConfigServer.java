// Stand-in for the parameter service at config.example.
package example.config;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public class ConfigServer {
    public static HttpServer start(Map<String, String> params) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/param/get", exchange -> {
            String key = exchange.getRequestURI().getQuery().replaceAll("(^|.*&)key=([^&]*).*", "$2");
            String value = params.get(key);
            byte[] body = (value == null ? "{}" : "{\"paramValue\":" + JSONObject.quote(value) + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
