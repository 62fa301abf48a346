/*
 * Turns a colour string into an ARGB int through Android's Color.parseColor, rethrowing either
 * platform failure as NumberFormatException with the text quoted.
 */
package io.repro.android;

import android.graphics.Color;

public class ColorParser {
    /** "#RRGGBB", "#AARRGGBB" or a colour name to ARGB; NumberFormatException for any other. */
    public static int parseColor(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            throw new NumberFormatException("Unknown color: '" + colorString + "'");
        }
    }
}
