package dalbelio.SilentStorm;

import org.microemu.app.Headless;

// Starts the MIDlet in MicroEmulator once per test JVM, from the test JAD.
final class Host
{
    
    static synchronized void start()
    {
        if (Midlet.getInstance() == null)
        {
            Headless.main(new String[] {"--propertiesjad", "src/test/resources/test.jad", "--appclassloader", "system", "dalbelio.SilentStorm.Midlet"});
        }
    }
}
