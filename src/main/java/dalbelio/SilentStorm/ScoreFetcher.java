/*
 * Runs one request for score data and stores the parsed reply in a shared ScoreResult. A caller
 * sets query, then runs the fetcher; run moves state from 0 to 1 and calls fetchData, which opens
 * baseUrl plus query through Connector and reads the whole reply. The reply is split on '|' into
 * the holder's returnValues. state ends at 2 whether the request succeeded or failed, and
 * returnCode tells the two apart.
 */
package dalbelio.SilentStorm;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;

public final class ScoreFetcher implements Runnable
{
    
    private String response;
    
    /**
     * 0 before a request, 1 while fetching, 2 once run has finished, whatever the outcome.
     */
    public byte state;
    
    private String errorMessage;
    
    public int returnCode;
    
    private String baseUrl;
    
    /**
     * Appended as-is to baseUrl to form the request URL; it must be set before run.
     */
    public String query;
    
    private ScoreResult resultHolder;
    
    public ScoreFetcher(ScoreResult result)
    {
        state = 0;
        errorMessage = null;
        returnCode = 0;
        baseUrl = "http://www.game.example/scores.php";
        resultHolder = null;
        // The score URL from the running Midlet replaces the default set just above.
        baseUrl = Midlet.getInstance().getScoreUrl();
        resultHolder = result;
        state = 0;
    }
    
    /**
     * Synchronized, so two threads cannot run the same fetcher at once. errorMessage and
     * returnCode are reset first so a reused fetcher does not carry over the previous outcome.
     */
    public final synchronized void run()
    {
        try
        {
            System.out.println("run");
            errorMessage = null;
            returnCode = 0;
            state = 1;
            fetchData();
            state = 2;
            // On success the code is parsed from the second reply field. A failure, a second field
            // that is not a number included, sets it to 1 instead.
            returnCode = Integer.parseInt(resultHolder.returnValues[1]);
            return;
        }
        catch (Exception exception)
        {
            System.out.println("commandFails");
            state = 2;
            returnCode = 1;
            errorMessage = exception.getMessage();
            System.out.println(errorMessage);
            return;
        }
    }
    
    public final void fetchData() throws IOException
    {
        DataInputStream stream = null;
        // Does nothing unless state is 1, so a direct call outside run has no effect.
        if (state != 1)
        {
            return;
        }
        else
        {
            System.out.println((new StringBuffer()).append(baseUrl).append(query).toString());
            try
            {
                stream = Connector.openDataInputStream((new StringBuffer()).append(baseUrl).append(query).toString());
                StringBuffer buffer = new StringBuffer();
                int i;
                while ((i = stream.read()) != -1)
                {
                    // Each byte becomes one char, so multi-byte text is not decoded.
                    buffer.append((char) i);
                }
                response = buffer.toString();
                parseResponse();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                // Any failure while reading or parsing is rethrown as IOException, which run turns
                // into returnCode 1.
                throw new IOException((new StringBuffer()).append("Failed to execute command, ").append(exception).toString());
            }
            finally
            {
                try
                {
                    if (stream != null)
                    {
                        stream.close();
                    }
                }
                catch (IOException closeException)
                {
                    closeException.printStackTrace();
                }
            }
            if (errorMessage != null)
            {
                throw new IOException(errorMessage);
            }
            else
            {
                return;
            }
        }
    }
    
    // Splits the '|'-separated reply into the result holder's values.
    final void parseResponse()
    {
        // Field 0 is everything before the first '|'. Each later field is stored only when a '|'
        // follows it, and the slot after the last one is set to "", so "0|5|" gives "0", "5", "".
        // The reply is consumed as parsing goes, leaving only the unparsed tail in response.
        int index;
        System.out.println((new StringBuffer()).append("returnValue=").append(response).toString());
        System.out.println("--------------------------");
        index = response.indexOf("|");
        resultHolder.returnValues[0] = response.substring(0, index);
        if (index != -1)
        {
            index++;
            int valueIndex = 1;
            while (true)
            {
                resultHolder.returnValues[valueIndex] = "";
                int separator;
                if ((separator = response.indexOf("|", index)) == -1)
                {
                    break;
                }
                resultHolder.returnValues[valueIndex] = response.substring(index, separator);
                response = response.substring(separator + 1);
                index = 0;
                valueIndex++;
            }
        }
        // Logs slots 0 to 10 of returnValues.
        for (int i = 0; i < 11; i++)
        {
            System.out.println((new StringBuffer()).append("retValue[").append(i).append("]=").append(resultHolder.returnValues[i]).toString());
        }
        System.out.println("end parce");
    }
}
