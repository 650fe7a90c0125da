/*
 * Checks GameData's text, number and image drawing on a 40 by 30 screen whose clip is reset to (1,
 * 1, 30, 20) before each test. The font image gives every pixel a colour that encodes its own
 * coordinates, so a drawn pixel shows which source pixel it came from. The tests also check the
 * byte buffers that encodeNumber and concatTiles leave in tileData, and the range of nextRandom.
 * The host is started once for the class, and the font is put in slot 9 of digitImages before any
 * test runs.
 */
package dalbelio.SilentStorm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public final class GameDataTest
{
    
    /**
     * Untouched pixels of a new mutable image read as opaque white, so WHITE marks a pixel that
     * nothing was drawn on.
     */
    private static final int WHITE = 0xffffffff;
    
    // A font image whose pixel (x, y) has the colour at(x, y), so each drawn pixel tells its source.
    private static Image font;
    
    private Image screen;
    
    private Graphics graphics;
    
    @BeforeClass
    public static void startHost()
    {
        Host.start();
        // The font is 84 by 42; at keeps x in bits 8 to 15 and y in the low byte, which holds
        // while both stay below 256.
        int[] rgb = new int[84 * 42];
        for (int i = 0; i < rgb.length; i++)
        {
            rgb[i] = at(i % 84, i / 84);
        }
        font = Image.createRGBImage(rgb, 84, 42, false);
        GameData.digitImages[9] = font;
    }
    
    @Before
    public void makeScreen()
    {
        screen = Image.createImage(40, 30);
        graphics = screen.getGraphics();
        // The clip covers x 1 to 30 and y 1 to 20, and assertClipRestored checks that each draw
        // call leaves it as it was.
        graphics.setClip(1, 1, 30, 20);
    }
    
    private static int at(int x, int y)
    {
        // For example, at(6, 7) is 0xff000607.
        return 0xff000000 | x << 8 | y;
    }
    
    private int pixel(int x, int y)
    {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
    
    private void assertClipRestored()
    {
        assertArrayEquals(new int[] {1, 1, 30, 20}, new int[] {graphics.getClipX(), graphics.getClipY(), graphics.getClipWidth(), graphics.getClipHeight()});
    }
    
    @Test
    public void textIsMeasuredAndDrawnGlyphByGlyph()
    {
        GameData.tileData = new byte[][] {{2, 3, 0}, {17, 1, 85, 3, 0, 9}};
        // With -1 as the third argument the whole buffer is measured; buffer 1 measures 14, and a
        // limit of 2 cuts it to 8.
        assertEquals(10, GameData.measureText(0, 0, -1, 1));
        // Glyph 15 is 4 wide, the space 1 + 2, code 85 counts as a 0-wide glyph.
        assertEquals(14, GameData.measureText(1, 0, -1, 1));
        assertEquals(8, GameData.measureText(1, 0, 2, 1));
        GameData.drawText(graphics, 2, 3, 1, 0, -1, 0, 1, 2);
        assertEquals(at(6, 7), pixel(2, 3));
        // Screen (7, 9) lies 5 right and 6 down from (2, 3), and its source (11, 13) lies the same
        // distance from (6, 7), so glyphs are copied unscaled.
        assertEquals(at(11, 13), pixel(7, 9));
        assertEquals(WHITE, pixel(8, 3));
        // Code 85 starts the next line at x, 7 + 2 lower, with glyph 1.
        assertEquals(at(6, 0), pixel(2, 12));
        assertEquals(WHITE, pixel(10, 3));
        assertClipRestored();
    }
    
    @Test
    public void numbersAreDrawnRightAlignedWithOrWithoutZeros()
    {
        // The digit cells start at x 10, 15 and 20, with the units digit at 20.
        GameData.drawNumber(graphics, 10, 2, 42, 3, 0, false);
        GameData.drawNumber(graphics, 10, 12, 42, 3, 0, true);
        assertEquals(at(35, 15), pixel(20, 2));
        assertEquals(at(39, 21), pixel(24, 8));
        assertEquals(WHITE, pixel(25, 2));
        assertEquals(at(47, 15), pixel(15, 2));
        // With false the leading cell stays white; with true it holds the glyph whose source pixel
        // is (23, 15).
        assertEquals(WHITE, pixel(10, 2));
        assertEquals(at(23, 15), pixel(10, 12));
        assertClipRestored();
    }
    
    @Test
    public void numbersAndTextsBuildBuffers()
    {
        GameData.tileData = new byte[3][];
        GameData.encodeNumber(1234, 0, 3, true);
        GameData.encodeNumber(7, 1, 3, false);
        // 1234 keeps only three digit bytes, and each buffer ends in 0; 7 with false gets two
        // leading 34 bytes.
        assertArrayEquals(new byte[] {36, 37, 38, 0}, GameData.tileData[0]);
        assertArrayEquals(new byte[] {34, 34, 41, 0}, GameData.tileData[1]);
        GameData.concatTiles(2, new int[] {0, 1}, 1);
        // The first buffer's trailing 0 becomes the separator 1, and the last buffer keeps its 0.
        assertArrayEquals(new byte[] {36, 37, 38, 1, 34, 34, 41, 0}, GameData.tileData[2]);
    }
    
    @Test
    public void drawImageAtPlacesSourcePixelClipped()
    {
        // Copies the 4 by 3 block at source (10, 20) to screen (5, 6); (8, 8) is its last pixel,
        // and (9, 6) and (5, 9) lie just outside it.
        GameData.drawImageAt(graphics, font, 5, 6, 10, 20, 4, 3);
        assertEquals(at(10, 20), pixel(5, 6));
        assertEquals(at(13, 22), pixel(8, 8));
        assertEquals(WHITE, pixel(9, 6));
        assertEquals(WHITE, pixel(5, 9));
    }
    
    @Test
    public void randomStaysBelowBound()
    {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 300; i++)
        {
            // A value of 3 or more would throw an index error here, and 300 draws are expected to
            // hit each of 0, 1 and 2.
            seen[GameData.nextRandom(3)] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }
}
