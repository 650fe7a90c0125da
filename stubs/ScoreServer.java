/*
 * Stand-in for the game's score server, which is not part of this source. It listens on localhost
 * at the port given (8080 by default) and answers every GET with "0|0|" followed by each value of
 * the request's query, each ended by '|', so that the reply comes from the request.
 * Start: java stubs/ScoreServer.java 8080
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public final class ScoreServer
{
    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange ->
        {
            StringBuffer reply = new StringBuffer("0|0|");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null)
            {
                for (String pair : query.split("&"))
                {
                    reply.append(pair.substring(pair.indexOf('=') + 1)).append('|');
                }
            }
            System.out.println(exchange.getRequestURI() + " -> " + reply);
            byte[] body = reply.toString().getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.out.println("Score server stand-in on http://localhost:" + port + "/");
    }
}
