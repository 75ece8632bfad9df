/*
 * Builds the bar widths as a string of digits, symbol by symbol, paints them into one pixel row
 * and copies that row down HEIGHT rows. Decoding strips an optional prefix, undoes Base64 and lets
 * BitmapFactory read the bytes.
 */
package com.normeno.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.util.Arrays;

/**
 * Barcode pictures: draws a Code 128 (set B) barcode of a text, or decodes a Base64 picture.
 */
public class BarCodeUtils {

    /** Bar and space widths in modules of the Code 128 symbols 0..105, six digits each, then the stop symbol. */
    private static final String PATTERNS = "2122222221222222211212231213221312221222131223121322122212132213122312121122321221321222311132221231221232212232112211322212312132122231123121313112223211223212213122123221123222112121232123212321211113231311231313211123131321131323112113132311132313111121331123311321311131231133211331213131212113312311312131132133112131313111233113213311213121133123113321113141112214114311111112241114221211241214211411221412211122141124121221141224111421121422112412112211144131112411121341111112421211421212411142121241121242114112124211124212112121412141214121211111431113411311411141131143114111134113111131411141313111414111312114122112142112322331112";
    /**
     * Pixels per module; each bar or space is its width digit times this.
     */
    private static final int MODULE = 3;
    private static final int HEIGHT = 120;
    /**
     * Start symbol value for code set B; it also seeds the checksum.
     */
    private static final int START_B = 104;

    /**
     * A Code 128 barcode of text (printable ASCII only), or null when text is empty or holds other characters.
     */
    public static Bitmap createBarcode(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        StringBuilder widths = new StringBuilder(pattern(START_B));
        int checksum = START_B;
        for (int i = 0; i < text.length(); i++) {
            // The value is the character code minus 32, so ' ' is 0 and 'A' is 33. Anything below
            // space or above 95 gives null.
            int value = text.charAt(i) - ' ';
            if (value < 0 || value > 95) {
                return null;
            }
            widths.append(pattern(value));
            // Position weights start at 1. Example for "AB": 104 + 1*33 + 2*34 = 205, and 205 %
            // 103 = 102 is the check symbol.
            checksum += (i + 1) * value;
        }
        // The stop symbol is everything in PATTERNS after the 106 six-digit symbols.
        widths.append(pattern(checksum % 103)).append(PATTERNS.substring(106 * 6));
        // Starts at 20 for the two 10-module quiet zones, then adds every width digit.
        int modules = 20;
        for (int i = 0; i < widths.length(); i++) {
            modules += widths.charAt(i) - '0';
        }
        int width = modules * MODULE;
        int[] row = new int[width];
        // A white background means spaces and quiet zones need no painting.
        Arrays.fill(row, Color.WHITE);
        // 10 modules of quiet zone on each side; even elements are bars
        for (int i = 0, x = 10 * MODULE; i < widths.length(); i++) {
            int end = x + (widths.charAt(i) - '0') * MODULE;
            if (i % 2 == 0) {
                Arrays.fill(row, x, end, Color.BLACK);
            }
            x = end;
        }
        int[] pixels = new int[width * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            // Every row is identical, so one row is computed and copied.
            System.arraycopy(row, 0, pixels, y * width, width);
        }
        return Bitmap.createBitmap(pixels, width, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    private static String pattern(int value) {
        return PATTERNS.substring(value * 6, value * 6 + 6);
    }

    /**
     * A picture sent as Base64 text (a "data:...;base64," prefix is skipped), or null when it does not decode.
     */
    public static Bitmap decodeBitmap(String base64) {
        try {
            // Without a comma, indexOf gives -1 and the whole text is decoded; otherwise only the
            // part after the first comma is. BitmapFactory gives null when the bytes are not an
            // image.
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
