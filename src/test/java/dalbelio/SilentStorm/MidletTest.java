/*
 * Runs ScoreFetcher against a local HttpServer on port 18080, the port in the test JAD's
 * Score-URL. It checks the query the fetcher sends, the state it reports while the request is
 * being served, its return code and how the reply is split into ScoreResult. Each fetch runs on
 * its own thread, and the server handler reads the static current fetcher in the middle of the
 * request, so fetch sets current before it starts the thread.
 */
package dalbelio.SilentStorm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public final class MidletTest
{
    
    /**
     * These statics are written on the server's handler thread and read on the test thread after
     * join.
     */
    private static ScoreFetcher current;
    
    private static int stateWhileFetching;
    
    private static String seenQuery;
    
    @BeforeClass
    public static void startHost()
    {
        Host.start();
    }
    
    @Test
    public void hostStartsMidletWithScoreUrlFromJad()
    {
        assertEquals("http://localhost:18080/scores.php", Midlet.getInstance().getScoreUrl());
    }
    
    @Test
    public void replyIsSplitIntoResult() throws Exception
    {
        HttpServer server = serve();
        try
        {
            ScoreResult result = new ScoreResult();
            ScoreFetcher fetcher = fetch(result, "?name=a&score=9");
            // getRawQuery drops the leading '?', so the query arrives appended to the Score-URL.
            assertEquals("name=a&score=9", seenQuery);
            assertEquals(1, stateWhileFetching);
            // The reply "0|5|7|" gives return code 5, and the empty fourth field is the slot after
            // the last separator.
            assertEquals(5, fetcher.returnCode);
            assertArrayEquals(new String[] {"0", "5", "7", ""}, Arrays.copyOf(result.returnValues, 4));
        }
        finally
        {
            server.stop(0);
        }
    }
    
    @Test
    public void replyWithoutSeparatorOrCodeOrNoServerEndsWithCodeOne() throws Exception
    {
        HttpServer server = serve();
        try
        {
            assertEquals(1, fetch(new ScoreResult(), "?bad").returnCode);
            assertEquals(1, fetch(new ScoreResult(), "?word").returnCode);
        }
        finally
        {
            server.stop(0);
        }
        // With the server stopped, a failed connection also ends with code 1.
        assertEquals(1, fetch(new ScoreResult(), "?none").returnCode);
    }
    
    // Answers "0|5|7|", "no separator" to the query "bad" or "0|x|" to "word", on the test JAD's port.
    private static HttpServer serve() throws Exception
    {
        // Binding fails if port 18080 is already taken, so every test that calls serve stops the
        // server in a finally block.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        server.createContext("/scores.php", exchange ->
        {
            stateWhileFetching = current.state;
            seenQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = ("bad".equals(seenQuery) ? "no separator" : "word".equals(seenQuery) ? "0|x|" : "0|5|7|").getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }
    
    // Runs a fetch on its own thread, as the game does, and checks that it starts at 0 and ends at 2.
    private static ScoreFetcher fetch(ScoreResult result, String query) throws Exception
    {
        current = new ScoreFetcher(result);
        current.query = query;
        assertEquals(0, current.state);
        Thread thread = new Thread(current);
        thread.start();
        // The 10-second timeout keeps a stuck fetch from hanging the run; the state check then
        // fails instead.
        thread.join(10000);
        assertEquals(2, current.state);
        return current;
    }
}
