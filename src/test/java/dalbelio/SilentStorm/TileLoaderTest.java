/*
 * Loads pictures through GameData.loadImage, both from a test tile set at /test and from every
 * path in GameData.imagePaths, and compares their pixels with the test palette. The third call in
 * tileSetPicturesLoadInTheirModes only works because the call before it has loaded picture 2.
 */
package dalbelio.SilentStorm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public final class TileLoaderTest
{
    
    // The test tile set's palette; colour 0 is transparent unless mode 2 asks for it.
    private static final int ZERO = 0xff0a141e, RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;
    
    @BeforeClass
    public static void startHost()
    {
        Host.start();
    }
    
    private static void assertPicture(int[] expected, int width, Image image)
    {
        assertEquals(width, image.getWidth());
        assertEquals(expected.length / width, image.getHeight());
        int[] rgb = new int[expected.length];
        // Reads the whole image row by row, using the picture's width as the scan length.
        image.getRGB(rgb, 0, width, 0, 0, width, expected.length / width);
        for (int i = 0; i < rgb.length; i++)
        {
            // A transparent pixel is compared by its alpha alone.
            rgb[i] = rgb[i] >>> 24 == 0 ? 0 : rgb[i];
        }
        assertArrayEquals(expected, rgb);
    }
    
    @Test
    public void tileSetPicturesLoadInTheirModes()
    {
        // Picture 1 is 3 by 2, and its two colour-0 pixels come out transparent.
        assertPicture(new int[] {RED, GREEN, 0, 0, BLUE, RED}, 3, GameData.loadImage(1, -1, "/test", 0));
        // In mode 1 the second row is 0, BLUE where mode 0 gives BLUE, 0, so the picture is
        // mirrored.
        assertPicture(new int[] {GREEN, GREEN, 0, BLUE}, 2, GameData.loadImage(2, 1, "/test", 1));
        // id == loadedId builds from the data already loaded, so the path is not read.
        assertPicture(new int[] {GREEN, GREEN, BLUE, ZERO}, 2, GameData.loadImage(2, 2, "/nowhere", 2));
        // Colour 0 is transparent again after the mode 2 build, so each mode lasts for one build
        // only.
        assertPicture(new int[] {GREEN, GREEN, BLUE, 0}, 2, GameData.loadImage(2, 2, "/nowhere", 0));
    }
    
    @Test
    public void missingPictureOrFilesGiveNull()
    {
        // Picture 9 is missing from the test tile set, and neither /nowhere nor /nowhere.png can
        // be read, so each call returns null.
        assertNull(GameData.loadImage(9, -1, "/test", 0));
        assertNull(GameData.loadImage(1, -1, "/nowhere", 0));
        assertNull(GameData.loadImage(1, -1, "/nowhere.png", 0));
    }
    
    @Test
    public void everyImagePathLoadsFromShippedResources()
    {
        Image plane = GameData.loadImage(5, -1, GameData.imagePaths[5], 0);
        assertEquals(16, plane.getWidth());
        assertEquals(16, plane.getHeight());
        for (int id = 0; id < GameData.imagePaths.length; id++)
        {
            if (GameData.imagePaths[id] != null)
            {
                // The message names the path and the id, so a failure shows which entry could not
                // be loaded.
                assertNotNull(GameData.imagePaths[id] + " " + id, GameData.loadImage(id, -1, GameData.imagePaths[id], 0));
            }
        }
    }
}
