package Main;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap fonts 2 (highlighted items) and 3 (other items). Each sheet is one row of cells, A to Z
 * then 0 to 9; a space leaves its cell empty.
 */
public class CustomFonts {

    public static final int Font2_3_CELLW = 8, Font2_3_CELLH = 10;
    public static Sprite sprite2; // one glyph cell of font 2 a frame
    private static Sprite sprite3;

    public CustomFonts() {
        try {
            sprite2 = new Sprite(Image.createImage("/images/fonts/font2.png"), Font2_3_CELLW, Font2_3_CELLH);
            sprite3 = new Sprite(Image.createImage("/images/fonts/font3.png"), Font2_3_CELLW, Font2_3_CELLH);
        } catch (IOException ex) {
            System.out.println("FONT IMAGE ERROR");
        }
    }

    /**
     * Draws one line of text centred on x with its top at y. The three ints before font are not
     * read; font 2 or 3 picks the sheet.
     */
    public void paint(Graphics g, String text, int x, int y, int i1, int i2, int i3, int font) {
        Sprite glyph = font == 2 ? sprite2 : sprite3;
        int left = x - text.length() * Font2_3_CELLW / 2;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                glyph.setFrame(c - 'A');
            } else if (c >= '0' && c <= '9') {
                glyph.setFrame(26 + c - '0');
            } else {
                continue;
            }
            glyph.setPosition(left + i * Font2_3_CELLW, y);
            glyph.paint(g);
        }
    }
}
