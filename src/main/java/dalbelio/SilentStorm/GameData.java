/*
 * Holds the game's shared static state and lookup tables, plus the helpers that read them. The
 * static initializer fills the tables, allocates the 30×30 grids and creates the single
 * TileLoader, so all of this is ready before any method here runs. Text is stored as byte strings
 * in tileData, indexed by a text id. measureText and drawText walk a string glyph by glyph,
 * encodeNumber and concatTiles build new strings in place, and drawText and drawNumber cut glyphs
 * from a sheet in digitImages chosen by font. loadImage returns a PNG read straight from
 * resources, or an image the shared TileLoader builds from three resource files.
 */
package dalbelio.SilentStorm;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameData
{
    
    public static int stage = 0;
    
    public static int levelIndex = 0;
    
    public static int selected = 0;
    
    /**
     * Byte strings indexed by text id, each byte read unsigned: 0 ends a string, 1 is a blank
     * advance, 85 breaks the line in drawText, and any other byte b names glyph b-2. The array
     * starts empty, so entries must be assigned before any text method reads them.
     */
    public static byte[][] tileData = new byte[0][0];
    
    public static Image[] images = new Image[190];
    
    /**
     * Glyph sheets for text and numbers; the methods here read only slots 9, 10 and 11, chosen by
     * font 0, 1 and 2, and any other font value falls back to slot 0.
     */
    public static Image[] digitImages = new Image[190];
    
    /**
     * Resource path per image id; ids not set in the static initializer stay null.
     */
    public static String[] imagePaths = new String[190];
    
    public static int[] actionMap;
    
    public static boolean[] solid;
    
    public static byte[][] spriteRules;
    
    public static byte[][] levelData;
    
    public static int currentWorld;
    
    public static int lastIndex;
    
    public static short[][] mapTiles;
    
    public static short[][][] layers;
    
    public static short[][] objects;
    
    public static byte[][] grid;
    
    public static byte[][] gridState;
    
    public static byte[][] neighborOffsets;
    
    public static int cellSize;
    
    public static int gridStep;
    
    public static int rowHeight;
    
    public static int columnWidth;
    
    public static int bottomY;
    
    public static int tileSize;
    
    public static int highlightColor;
    
    public static int menuHeight;
    
    public static int maxItems;
    
    public static int speed;
    
    public static int[][] stageIds;
    
    public static boolean[][] flags;
    
    public static int[] keyCodes;
    
    public static int[] scores;
    
    public static int[] selectedIds;
    
    public static int cursor;
    
    public static int hudHeight;
    
    public static int pageSize;
    
    public static int delay;
    
    static int initialCount;
    
    static int[] soundIds;
    
    static int[] musicIds;
    
    /**
     * Single loader created in the static initializer and shared by preloadTiles and loadImage.
     */
    private static TileLoader tileLoader;
    
    /**
     * Created on the first call to nextRandom rather than at class load.
     */
    private static Random random;
    
    /**
     * Advance width in pixels per glyph index. There are 84 entries, so glyph bytes 2 to 85 map to
     * indices 0 to 83, and index 83, the one byte 85 reaches, has width 0.
     */
    public static int[] glyphWidths;
    
    /**
     * Asks the shared loader to prepare slots 0 through 11 in ascending order.
     */
    public static final void preloadTiles()
    {
        for (int slot = 0; slot < 12; slot++)
        {
            tileLoader.prepare(slot);
        }
    }
    
    /**
     * Returns the image for path, or null when any step throws. A path containing ".png" anywhere
     * is read directly; any other path is a base name whose .jbg, .pal and .tsp files go into the
     * loader under id with type bytes 0, 1 and 2. Mode 1 and mode 2 each apply one transform
     * before buildImage, and any other mode builds the image without one.
     */
    public static final Image loadImage(int id, int loadedId, String path, int mode)
    {
        Image image = null;
        try
        {
            if (path.indexOf(".png") != -1)
            {
                image = Image.createImage(path);
            }
            else
            {
                // Skips reloading the three files when id is the one already loaded; the mode step
                // and buildImage still run on what the loader holds.
                if (id != loadedId)
                {
                    tileLoader.loadResource((new StringBuffer()).append(path).append(".jbg").toString(), id, (byte) 0);
                    tileLoader.loadResource((new StringBuffer()).append(path).append(".pal").toString(), id, (byte) 1);
                    tileLoader.loadResource((new StringBuffer()).append(path).append(".tsp").toString(), id, (byte) 2);
                }
                switch (mode)
                {
                    case 1:
                        tileLoader.applyFirstMode(true);
                        break;
                    case 2:
                        tileLoader.applySecondMode(false);
                        break;
                }
                image = tileLoader.buildImage();
            }
        }
        catch (Exception exception)
        {
            // Any exception, a missing resource included, is logged and swallowed here, so the
            // caller gets null and must handle it.
            System.out.println((new StringBuffer()).append("Can't load ").append(path).append(" id:").append(id).toString());
            exception.printStackTrace();
        }
        return image;
    }
    
    public static final void drawImageAt(Graphics graphics, Image image, int x, int y, int srcX, int srcY, int width, int height)
    {
        // The clip limits drawing to the width×height rectangle at (x, y), so only that part of
        // the source shows; the clip is left set afterwards.
        graphics.setClip(x, y, width, height);
        // Shifting by the source offset places pixel (srcX, srcY) at (x, y).
        graphics.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Returns a value from 0 to bound-1. A bound of 0 throws ArithmeticException.
     */
    public static final int nextRandom(int bound)
    {
        if (random == null)
        {
            random = new Random();
        }
        // Masking with Integer.MAX_VALUE clears the sign bit, so the remainder is never negative.
        return (random.nextInt() & Integer.MAX_VALUE) % bound;
    }
    
    /**
     * Sums the glyph advances of text textId from start, stopping at the 0 terminator or, when end
     * is not -1, at index end, which is excluded. Each glyph adds its width plus spacing and each
     * byte 1 adds spacing + 2, so the total includes spacing after the last glyph. Example: bytes
     * 3, 1, 4, 0 with spacing 1 give 4+1, then 1+2, then 4+1, for a total of 13.
     */
    public static final int measureText(int textId, int start, int end, int spacing)
    {
        int width = 0;
        for (int index = start; end == -1 || index != end; index++)
        {
            int glyph;
            if ((glyph = 255 & tileData[textId][index]) == 0)
            {
                break;
            }
            // Byte 85 is not treated as a line break here; it counts as glyph 83 and adds only
            // spacing.
            if (glyph != 1)
            {
                glyph -= 2;
                width += glyphWidths[glyph] + spacing;
            }
            else
            {
                width += spacing + 2;
            }
        }
        return width;
    }
    
    /**
     * Draws value right-aligned in digits slots, each 5 pixels wide, from the rightmost slot at x
     * + (digits-1)*5 moving left, one decimal digit per slot. Without padZeros it stops once the
     * remaining value is 0: value 42 in 3 slots draws 2 at x+10 and 4 at x+5 and leaves x blank,
     * while padZeros also draws 0 at x. Value 0 still draws one 0, and digits beyond the slot
     * count are dropped.
     */
    public static final void drawNumber(Graphics graphics, int x, int y, int value, int digits, int font, boolean padZeros)
    {
        // The caller's clip is saved because every digit narrows it, and it is restored after the
        // loop.
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        // Drawing starts at the rightmost slot because digits come off value lowest first.
        int digitX = x + (digits - 1) * 5;
        for (int i = 0; i < digits; i++)
        {
            graphics.setClip(digitX, y, 5, 7);
            int digit = value % 10;
            int imageIndex = 0;
            switch (font)
            {
                case 0:
                    imageIndex = 9;
                    break;
                case 1:
                    imageIndex = 10;
                    break;
                case 2:
                    imageIndex = 11;
                    break;
            }
            // Offsetting by 23 + 6*digit and 15 lines up that sheet pixel with the slot's top-left
            // corner, so digit d is cut from the 5×7 area starting at (23 + 6d, 15).
            graphics.drawImage(digitImages[imageIndex], digitX - 23 - 6 * digit, y - 15, 0);
            digitX -= 5;
            value /= 10;
            // This check comes after the digit is drawn, so at least one digit always appears.
            if (!padZeros && value == 0)
            {
                break;
            }
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
    
    /**
     * Draws text textId from start until the 0 terminator or, when end is not -1, until index end.
     * Byte 85 returns the pen to x and moves down 7 + lineSpacing, and byte 1 advances spacing + 2
     * without drawing. Any other byte draws glyph b-2 clipped to a 6×7 cell and advances by its
     * glyphWidths entry plus spacing, so glyphs can be narrower than their cells.
     */
    public static final void drawText(Graphics graphics, int x, int y, int textId, int start, int end, int font, int spacing, int lineSpacing)
    {
        // The saved clip is restored after the loop, since each glyph replaces it.
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        int cursorX = x;
        int glyph;
        for (int index = start; (end == -1 || index != end) && (glyph = 0xff & tileData[textId][index]) != 0; index++)
        {
            if (glyph == 85)
            {
                cursorX = x;
                y += 7 + lineSpacing;
            }
            else if (glyph == 1)
            {
                cursorX += spacing + 2;
            }
            else
            {
                int glyphIndex = glyph - 2;
                graphics.setClip(cursorX, y, 6, 7);
                int imageIndex = 0;
                switch (font)
                {
                    case 0:
                        imageIndex = 9;
                        break;
                    case 1:
                        imageIndex = 10;
                        break;
                    case 2:
                        imageIndex = 11;
                        break;
                }
                // The sheet holds 14 glyphs per row in 6×7 cells. Byte 40 is glyph index 38, which
                // sits at column 10, row 2, so the sheet is drawn at (cursorX - 60, y - 14).
                graphics.drawImage(digitImages[imageIndex], cursorX - glyphIndex % 14 * 6, y - glyphIndex / 14 * 7, Graphics.TOP | Graphics.LEFT);
                cursorX += glyphWidths[glyphIndex] + spacing;
            }
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
    
    /**
     * Joins the strings named by sourceIds into tileData[targetId], whose length is exactly the
     * sum of the source lengths; an empty sourceIds gives a zero-length array. targetId must not
     * be one of sourceIds, because its entry is cleared before the lengths are read.
     */
    public static final void concatTiles(int targetId, int[] sourceIds, int separator)
    {
        tileData[targetId] = null;
        int totalLength = 0;
        int position;
        for (position = 0; position < sourceIds.length; position++)
        {
            totalLength += tileData[sourceIds[position]].length;
        }
        tileData[targetId] = new byte[totalLength];
        position = 0;
        for (int i = 0; i < sourceIds.length; i++)
        {
            System.arraycopy(tileData[sourceIds[i]], 0, tileData[targetId], position, tileData[sourceIds[i]].length);
            position += tileData[sourceIds[i]].length;
            if (i < sourceIds.length - 1)
            {
                // After every source but the last, its final byte, normally its 0 terminator, is
                // overwritten with separator; the last source keeps its terminator. Sources "AB"+0
                // and "C"+0 with separator 85 give A, B, 85, C, 0.
                tileData[targetId][position - 1] = (byte) separator;
            }
        }
    }
    
    /**
     * Replaces tileData[textId] with digits glyph bytes plus a 0 terminator. Digits are filled
     * from the right and each becomes byte 34 + digit, so value 7 with 3 digits gives 34, 34, 41,
     * 0, and higher digits that do not fit are dropped.
     */
    public static final void encodeNumber(int value, int textId, int digits, boolean padZeros)
    {
        tileData[textId] = new byte[digits + 1];
        tileData[textId][tileData[textId].length - 1] = 0;
        for (int position = digits - 1; position >= 0; position--)
        {
            int digit;
            if ((digit = value % 10) == 0 && padZeros || digit != 0)
            {
                tileData[textId][position] = (byte) (34 + digit);
            }
            else
            {
                tileData[textId][position] = (byte) (34 + digit);
            }
            value /= 10;
        }
    }
    
    /**
     * Runs once at class load, before any method above can read these tables or tileLoader.
     */
    static
    {
        // Two ids get PNG paths and the others share four base names, so many ids name the same
        // resource set.
        imagePaths[5] = "/plane.png";
        imagePaths[8] = "/loading.png";
        imagePaths[6] = "/ts2";
        imagePaths[19] = "/ts2";
        imagePaths[7] = "/ts2";
        imagePaths[1] = "/ts2";
        imagePaths[2] = "/ts2";
        imagePaths[12] = "/ts2";
        imagePaths[32] = "/ts2";
        imagePaths[13] = "/ts2";
        imagePaths[22] = "/ts2";
        imagePaths[23] = "/ts2";
        imagePaths[28] = "/ts2";
        imagePaths[29] = "/ts2";
        imagePaths[30] = "/ts2";
        imagePaths[66] = "/ts2";
        imagePaths[65] = "/ts4";
        imagePaths[15] = "/ts2";
        imagePaths[14] = "/ts2";
        imagePaths[16] = "/ts2";
        imagePaths[17] = "/ts2";
        imagePaths[18] = "/ts2";
        imagePaths[31] = "/ts2";
        imagePaths[20] = "/ts2";
        imagePaths[33] = "/ts3";
        imagePaths[116] = "/ts1";
        imagePaths[117] = "/ts1";
        imagePaths[118] = "/ts1";
        imagePaths[119] = "/ts1";
        imagePaths[120] = "/ts1";
        imagePaths[121] = "/ts1";
        imagePaths[122] = "/ts1";
        imagePaths[128] = "/ts1";
        imagePaths[129] = "/ts1";
        imagePaths[125] = "/ts1";
        imagePaths[126] = "/ts1";
        imagePaths[127] = "/ts1";
        imagePaths[123] = "/ts1";
        imagePaths[124] = "/ts1";
        imagePaths[134] = "/ts1";
        imagePaths[135] = "/ts1";
        imagePaths[136] = "/ts1";
        imagePaths[137] = "/ts1";
        imagePaths[138] = "/ts1";
        imagePaths[139] = "/ts1";
        imagePaths[140] = "/ts1";
        imagePaths[141] = "/ts1";
        imagePaths[143] = "/ts1";
        imagePaths[142] = "/ts1";
        imagePaths[144] = "/ts1";
        imagePaths[145] = "/ts1";
        imagePaths[146] = "/ts1";
        imagePaths[147] = "/ts1";
        imagePaths[148] = "/ts1";
        imagePaths[149] = "/ts1";
        imagePaths[150] = "/ts1";
        imagePaths[130] = "/ts1";
        imagePaths[131] = "/ts1";
        imagePaths[132] = "/ts1";
        imagePaths[133] = "/ts1";
        imagePaths[151] = "/ts1";
        imagePaths[152] = "/ts1";
        imagePaths[153] = "/ts1";
        imagePaths[62] = "/ts1";
        imagePaths[67] = "/ts1";
        imagePaths[68] = "/ts1";
        imagePaths[69] = "/ts1";
        imagePaths[70] = "/ts1";
        imagePaths[71] = "/ts1";
        imagePaths[72] = "/ts1";
        imagePaths[73] = "/ts1";
        imagePaths[74] = "/ts1";
        imagePaths[75] = "/ts1";
        imagePaths[76] = "/ts1";
        imagePaths[77] = "/ts1";
        imagePaths[78] = "/ts1";
        imagePaths[79] = "/ts1";
        imagePaths[83] = "/ts1";
        imagePaths[84] = "/ts1";
        imagePaths[85] = "/ts1";
        imagePaths[86] = "/ts1";
        imagePaths[87] = "/ts1";
        imagePaths[88] = "/ts1";
        imagePaths[89] = "/ts1";
        imagePaths[90] = "/ts1";
        imagePaths[91] = "/ts1";
        imagePaths[92] = "/ts1";
        imagePaths[93] = "/ts1";
        imagePaths[94] = "/ts1";
        imagePaths[104] = "/ts1";
        imagePaths[105] = "/ts1";
        imagePaths[106] = "/ts1";
        imagePaths[107] = "/ts1";
        imagePaths[108] = "/ts1";
        imagePaths[109] = "/ts1";
        imagePaths[110] = "/ts1";
        imagePaths[111] = "/ts1";
        imagePaths[112] = "/ts1";
        imagePaths[113] = "/ts1";
        imagePaths[114] = "/ts1";
        imagePaths[115] = "/ts1";
        imagePaths[63] = "/ts1";
        imagePaths[64] = "/ts1";
        imagePaths[57] = "/ts1";
        imagePaths[58] = "/ts1";
        imagePaths[36] = "/ts1";
        imagePaths[37] = "/ts1";
        imagePaths[38] = "/ts1";
        imagePaths[45] = "/ts1";
        imagePaths[46] = "/ts1";
        imagePaths[47] = "/ts1";
        imagePaths[54] = "/ts1";
        imagePaths[55] = "/ts1";
        imagePaths[56] = "/ts1";
        imagePaths[51] = "/ts1";
        imagePaths[52] = "/ts1";
        imagePaths[53] = "/ts1";
        imagePaths[13] = "/ts2";
        imagePaths[22] = "/ts2";
        imagePaths[26] = "/ts2";
        imagePaths[27] = "/ts2";
        imagePaths[23] = "/ts2";
        imagePaths[154] = "/ts1";
        imagePaths[155] = "/ts1";
        imagePaths[156] = "/ts1";
        imagePaths[157] = "/ts1";
        imagePaths[161] = "/ts1";
        imagePaths[162] = "/ts1";
        imagePaths[80] = "/ts1";
        imagePaths[81] = "/ts1";
        imagePaths[82] = "/ts1";
        imagePaths[158] = "/ts3";
        imagePaths[159] = "/ts3";
        imagePaths[160] = "/ts3";
        imagePaths[102] = "/ts1";
        imagePaths[95] = "/ts1";
        imagePaths[96] = "/ts1";
        imagePaths[97] = "/ts1";
        imagePaths[98] = "/ts1";
        imagePaths[99] = "/ts1";
        imagePaths[100] = "/ts1";
        imagePaths[101] = "/ts1";
        imagePaths[103] = "/ts1";
        imagePaths[163] = "/ts2";
        // Both tables have 128 entries; actionMap entries not set below stay 0 and solid entries
        // stay false.
        actionMap = new int[128];
        solid = new boolean[128];
        solid[40] = true;
        solid[41] = true;
        solid[42] = true;
        solid[84] = true;
        solid[86] = true;
        solid[88] = true;
        solid[92] = true;
        solid[94] = true;
        solid[96] = true;
        solid[93] = true;
        solid[95] = true;
        solid[97] = true;
        solid[45] = true;
        solid[46] = true;
        solid[47] = true;
        solid[48] = true;
        solid[49] = true;
        solid[50] = true;
        // Each of the 128 rows holds four bytes; rows not assigned below stay all zero, and
        // several rows set only their first byte.
        spriteRules = new byte[128][4];
        spriteRules[40][0] = 40;
        spriteRules[41][0] = 41;
        spriteRules[42][0] = 42;
        spriteRules[43][0] = 43;
        spriteRules[44][0] = 44;
        spriteRules[45][0] = 40;
        spriteRules[45][1] = 35;
        spriteRules[45][2] = 9;
        spriteRules[45][3] = -50;
        spriteRules[46][0] = 40;
        spriteRules[46][1] = 36;
        spriteRules[46][2] = 4;
        spriteRules[46][3] = -50;
        spriteRules[47][0] = 41;
        spriteRules[47][1] = 35;
        spriteRules[47][2] = 9;
        spriteRules[47][3] = -50;
        spriteRules[48][0] = 41;
        spriteRules[48][1] = 36;
        spriteRules[48][2] = 4;
        spriteRules[48][3] = -50;
        spriteRules[49][0] = 42;
        spriteRules[49][1] = 35;
        spriteRules[49][2] = 9;
        spriteRules[49][3] = -50;
        spriteRules[50][0] = 42;
        spriteRules[50][1] = 36;
        spriteRules[50][2] = 4;
        spriteRules[50][3] = -50;
        spriteRules[53][0] = 51;
        spriteRules[53][1] = 120;
        spriteRules[53][2] = 0;
        spriteRules[53][3] = -50;
        spriteRules[54][0] = 52;
        spriteRules[54][1] = 120;
        spriteRules[54][2] = 0;
        spriteRules[54][3] = -50;
        spriteRules[55][0] = 51;
        spriteRules[55][1] = 121;
        spriteRules[55][2] = 0;
        spriteRules[55][3] = -50;
        spriteRules[56][0] = 52;
        spriteRules[56][1] = 121;
        spriteRules[56][2] = 0;
        spriteRules[56][3] = -50;
        spriteRules[57][0] = 51;
        spriteRules[57][1] = 122;
        spriteRules[57][2] = 9;
        spriteRules[57][3] = -50;
        spriteRules[58][0] = 52;
        spriteRules[58][1] = 122;
        spriteRules[58][2] = 9;
        spriteRules[58][3] = -50;
        spriteRules[59][0] = 51;
        spriteRules[59][1] = 127;
        spriteRules[59][2] = 9;
        spriteRules[59][3] = -50;
        spriteRules[60][0] = 52;
        spriteRules[60][1] = 127;
        spriteRules[60][2] = 9;
        spriteRules[60][3] = -50;
        spriteRules[61][0] = 51;
        spriteRules[61][1] = 31;
        spriteRules[61][2] = 0;
        spriteRules[61][3] = -15;
        spriteRules[62][0] = 52;
        spriteRules[62][1] = 31;
        spriteRules[62][2] = 0;
        spriteRules[62][3] = -15;
        spriteRules[63][0] = 51;
        spriteRules[63][1] = 32;
        spriteRules[63][2] = 0;
        spriteRules[63][3] = -15;
        spriteRules[64][0] = 52;
        spriteRules[64][1] = 32;
        spriteRules[64][2] = 0;
        spriteRules[64][3] = -15;
        spriteRules[70][0] = 40;
        spriteRules[71][0] = 40;
        spriteRules[72][0] = 41;
        spriteRules[73][0] = 41;
        spriteRules[74][0] = 42;
        spriteRules[75][0] = 42;
        spriteRules[76][0] = 43;
        spriteRules[77][0] = 43;
        spriteRules[78][0] = 44;
        spriteRules[79][0] = 44;
        spriteRules[90][0] = 43;
        spriteRules[90][1] = 34;
        spriteRules[90][2] = 4;
        spriteRules[90][3] = -52;
        spriteRules[98][0] = 44;
        spriteRules[98][1] = 34;
        spriteRules[98][2] = 4;
        spriteRules[98][3] = -52;
        spriteRules[92][0] = 40;
        spriteRules[92][1] = 34;
        spriteRules[92][2] = 4;
        spriteRules[92][3] = -52;
        spriteRules[94][0] = 41;
        spriteRules[94][1] = 34;
        spriteRules[94][2] = 4;
        spriteRules[94][3] = -52;
        spriteRules[96][0] = 42;
        spriteRules[96][1] = 34;
        spriteRules[96][2] = 4;
        spriteRules[96][3] = -52;
        spriteRules[100][0] = 51;
        spriteRules[100][1] = 124;
        spriteRules[100][2] = 4;
        spriteRules[100][3] = -53;
        spriteRules[102][0] = 52;
        spriteRules[102][1] = 124;
        spriteRules[102][2] = 4;
        spriteRules[102][3] = -53;
        actionMap[0] = 67;
        actionMap[1] = 68;
        actionMap[2] = 69;
        actionMap[6] = 70;
        actionMap[5] = 71;
        actionMap[13] = 72;
        actionMap[8] = 73;
        actionMap[4] = 74;
        actionMap[7] = 75;
        actionMap[14] = 80;
        actionMap[15] = 81;
        actionMap[12] = 82;
        actionMap[9] = 76;
        actionMap[10] = 77;
        actionMap[11] = 78;
        actionMap[18] = 83;
        actionMap[19] = 84;
        actionMap[27] = 85;
        actionMap[35] = 86;
        actionMap[36] = 87;
        actionMap[25] = 88;
        actionMap[22] = 89;
        actionMap[20] = 90;
        actionMap[21] = 91;
        actionMap[23] = 92;
        actionMap[24] = 93;
        actionMap[26] = 94;
        actionMap[104] = 95;
        actionMap[105] = 96;
        actionMap[106] = 97;
        actionMap[114] = 98;
        actionMap[115] = 99;
        actionMap[116] = 100;
        actionMap[117] = 101;
        actionMap[108] = 103;
        actionMap[107] = 102;
        actionMap[28] = 108;
        actionMap[29] = 109;
        actionMap[30] = 109;
        actionMap[31] = 110;
        actionMap[32] = 111;
        actionMap[33] = 112;
        actionMap[120] = 104;
        actionMap[121] = 105;
        actionMap[122] = 106;
        actionMap[127] = 107;
        actionMap[125] = 113;
        actionMap[126] = 114;
        actionMap[123] = 115;
        actionMap[40] = 116;
        actionMap[41] = 117;
        actionMap[42] = 118;
        actionMap[43] = 119;
        actionMap[44] = 120;
        actionMap[51] = 121;
        actionMap[52] = 122;
        actionMap[84] = 125;
        actionMap[86] = 126;
        actionMap[88] = 127;
        actionMap[80] = 123;
        actionMap[82] = 124;
        actionMap[90] = 119;
        actionMap[92] = 116;
        actionMap[94] = 117;
        actionMap[96] = 118;
        actionMap[98] = 120;
        actionMap[100] = 121;
        actionMap[102] = 122;
        actionMap[91] = 119;
        actionMap[93] = 116;
        actionMap[95] = 117;
        actionMap[97] = 118;
        actionMap[99] = 120;
        actionMap[101] = 121;
        actionMap[103] = 121;
        actionMap[37] = 131;
        actionMap[38] = 133;
        actionMap[34] = 130;
        actionMap[124] = 132;
        // Two 30×30 byte grids, zero-filled.
        grid = new byte[30][30];
        gridState = new byte[30][30];
        // Four rows of 16, 24, 32 and 64 values. Read as x,y pairs, the first row lists the eight
        // cells around a centre in turn, starting from (0, -1).
        neighborOffsets = new byte[][]
                {
                    {
                        0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1
                    },
                    {
                        0, -2, 1, -2, 2, -1, 2, 0, 2, 1, 1, 2, 0, 2, -1, 2, -2, 1, -2, 0, -2, -1, -1,
                        -2
                    },
                    {
                        -1, -3, 0, -3, 1, -3, -2, -2, 2, -2, -3, -1, 3, -1, -3, 0, 3, 0, -3, 1, 3, 1,
                        -2, 2, 2, 2, -1, 3, 0, 3, 1, 3
                    },
                    {
                        -2, -4, -1, -4, 0, -4, 1, -4, 2, -3, -3, -3, -2, -3, 2, -3, 2, -3, -4, -2, -3,
                        -2, 3, -2, 4, -2, -4, -1, 4, -1, -4, 0, 4, 0, -4, 1, 4, 1, -4, 2, -3, 2, 3, 2,
                        4, 2, -3, 3, -2, 3, 2, 3, 3, 3, -2, 4, -1, 4, 0, 4, 1, 4, 2, 4
                    }
                };
        cellSize = 16;
        gridStep = 8;
        rowHeight = 12;
        columnWidth = 12;
        bottomY = 69;
        tileSize = 32;
        highlightColor = 16752500;
        menuHeight = 48;
        maxItems = 15;
        speed = 4;
        delay = 9;
        // Ten rows of differing lengths.
        stageIds = new int[][]
                {
                    {
                        32, 51, 33, 34, 35, 36
                    },
                    {
                        181, 182, 184
                    },
                    {
                        45, 46, 47
                    },
                    {
                        48, 32, 49, 52, 50, 47
                    },
                    {
                        53, 55, 58, 47
                    },
                    {
                        169, 170, 179, 175, 171, 172, 173, 178, 176, 177
                    },
                    {
                        185, 186
                    },
                    {
                        187, 188, 189, 190
                    },
                    {
                        297, 298, 299, 47
                    },
                    {
                        75, 76, 77, 47
                    }
                };
        // Ten rows, every entry true.
        flags = new boolean[][]
                {
                    {
                        true, true, true, true, true, true
                    },
                    {
                        true, true, true, true
                    },
                    {
                        true, true, true
                    },
                    {
                        true, true, true, true, true, true
                    },
                    {
                        true, true, true, true
                    },
                    {
                        true, true, true, true, true, true, true, true, true, true
                    },
                    {
                        true, true
                    },
                    {
                        true, true, true, true
                    },
                    {
                        true, true, true, true
                    },
                    {
                        true, true, true, true
                    }
                };
        keyCodes = new int[]
                {
                    37, -1, 38, 39, 42, -1, -1, -1, 41, 40
                };
        scores = new int[]
                {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                };
        // All ten slots start at -1, and all ten scores above start at 0.
        selectedIds = new int[]
                {
                    -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
                };
        cursor = 0;
        hudHeight = 25;
        pageSize = 108;
        initialCount = 8;
        musicIds = new int[]
                {
                    50, 54, 52, 55
                };
        soundIds = new int[]
                {
                    56, 53, 50, 53
                };
        tileLoader = new TileLoader();
        random = null;
        glyphWidths = new int[]
                {
                    4, 4, 4, 4, 6, 4, 5, 5, 4, 4, 4, 4, 5, 4, 4, 4, 4, 4, 5, 4, 5, 5, 5, 4, 5, 6, 5, 6, 4, 4, 6, 4, 4,
                    3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 3, 4, 4, 5, 5, 4, 4, 5, 4, 4, 5, 4, 5, 5, 5, 5, 4,
                    3, 3, 3, 2, 1, 1, 3, 5, 3, 5, 4, 1, 3, 6, 1, 0
                };
    }
}
