package dalbelio.SilentStorm;

import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet. It keeps its own instance for getInstance and reads the score URL from the
 * JAD.
 */
public final class Midlet extends MIDlet
{
    
    private static Midlet instance;
    
    public Midlet()
    {
        instance = this;
    }
    
    public static final Midlet getInstance()
    {
        return instance;
    }
    
    public final String getScoreUrl()
    {
        return getAppProperty("Score-URL");
    }
    
    protected final void startApp()
    {
        GameData.preloadTiles();
    }
    
    protected final void pauseApp()
    {
    }
    
    protected final void destroyApp(boolean unconditional)
    {
    }
}
