package dalbelio.SilentStorm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Reads tile sets and builds their pictures. A tile set is three resources sharing a base name:
 * .jbg, the sheet (unsigned 16-bit width and height, then one palette index a pixel, row by row),
 * .pal, the palette (red, green and blue bytes a colour, colour 0 transparent), and .tsp, the
 * pictures on the sheet (records of five 16-bit numbers: id, x, y, width and height).
 */
public final class TileLoader
{
    
    // Resource bytes by path, each read once.
    private Hashtable parts = new Hashtable();
    
    private byte[] sheet;
    
    private int sheetWidth;
    
    private byte[] palette;
    
    private int pictureX;
    
    private int pictureY;
    
    private int pictureWidth;
    
    private int pictureHeight;
    
    private boolean mirror = false;
    
    private boolean transparent = true;
    
    /**
     * Reads and keeps part slot % 3 (.jbg, .pal, .tsp) of tile set /ts + (slot / 3 + 1). A part
     * that can't be read is logged and left to loadResource.
     */
    public final void prepare(int slot)
    {
        String path = (new StringBuffer()).append("/ts").append(slot / 3 + 1).append(new String[] {".jbg", ".pal", ".tsp"}[slot % 3]).toString();
        try
        {
            readPart(path);
        }
        catch (IOException exception)
        {
            System.out.println((new StringBuffer()).append("Can't prepare ").append(path).toString());
        }
    }
    
    /**
     * Takes the sheet (kind 0), the palette (kind 1) or the record of picture id (kind 2) from the
     * resource at path. A missing resource or record throws an IOException.
     */
    public final void loadResource(String path, int id, byte kind) throws IOException
    {
        byte[] data = readPart(path);
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
        switch (kind)
        {
            case 0:
                sheetWidth = stream.readUnsignedShort();
                sheet = data;
                break;
            case 1:
                palette = data;
                break;
            case 2:
                for (int offset = 0; offset + 10 <= data.length; offset += 10)
                {
                    if (stream.readUnsignedShort() == id)
                    {
                        pictureX = stream.readUnsignedShort();
                        pictureY = stream.readUnsignedShort();
                        pictureWidth = stream.readUnsignedShort();
                        pictureHeight = stream.readUnsignedShort();
                        return;
                    }
                    stream.skipBytes(8);
                }
                throw new IOException((new StringBuffer()).append("No picture ").append(id).append(" in ").append(path).toString());
        }
    }
    
    // The next build mirrors the picture left to right when mirror is true.
    public final void applyFirstMode(boolean mirror)
    {
        this.mirror = mirror;
    }
    
    // The next build paints colour 0 in the palette's colour when transparent is false.
    public final void applySecondMode(boolean transparent)
    {
        this.transparent = transparent;
    }
    
    // Builds the loaded picture in its palette colours, then sets both modes back.
    public final Image buildImage()
    {
        int[] rgb = new int[pictureWidth * pictureHeight];
        for (int row = 0; row < pictureHeight; row++)
        {
            for (int column = 0; column < pictureWidth; column++)
            {
                int sourceX = mirror ? pictureX + pictureWidth - 1 - column : pictureX + column;
                int colour = 255 & sheet[4 + (pictureY + row) * sheetWidth + sourceX];
                if (colour != 0 || !transparent)
                {
                    rgb[row * pictureWidth + column] = 0xff000000 | (255 & palette[3 * colour]) << 16 | (255 & palette[3 * colour + 1]) << 8 | 255 & palette[3 * colour + 2];
                }
            }
        }
        mirror = false;
        transparent = true;
        return Image.createRGBImage(rgb, pictureWidth, pictureHeight, true);
    }
    
    private final byte[] readPart(String path) throws IOException
    {
        byte[] data = (byte[]) parts.get(path);
        if (data == null)
        {
            InputStream stream = getClass().getResourceAsStream(path);
            if (stream == null)
            {
                throw new IOException((new StringBuffer()).append("No resource ").append(path).toString());
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int count;
            while ((count = stream.read(chunk)) != -1)
            {
                buffer.write(chunk, 0, count);
            }
            stream.close();
            data = buffer.toByteArray();
            parts.put(path, data);
        }
        return data;
    }
}
