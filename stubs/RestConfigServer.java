/*
 * Stand-in for the office REST server (not part of this program): serves GET /config as one JSON
 * object with the entries of the properties file given on the command line.
 * Start: java stubs/RestConfigServer.java config.properties [port]   (port default 8085)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class RestConfigServer
{
    public static void main(String[] args) throws Exception
    {
        Properties entries = new Properties();
        try (FileReader reader = new FileReader(args[0], StandardCharsets.UTF_8))
        {
            entries.load(reader);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/config", exchange -> {
            StringBuilder json = new StringBuilder("{");
            for (String name : entries.stringPropertyNames())
            {
                if (json.length() > 1) json.append(',');
                json.append(quote(name)).append(':').append(quote(entries.getProperty(name)));
            }
            byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
        System.out.println("RestConfigServer on port " + port);
    }

    private static String quote(String text)
    {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
