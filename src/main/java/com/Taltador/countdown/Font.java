/*
 * Holds one font choice as a display name plus a font resource id, with 0 meaning the default
 * typeface.
 */
package com.Taltador.countdown;

import java.io.Serializable;

public class Font implements Serializable {

    private String fontName;
    private int typeface;

    public Font(String fontName, int typeface) {
        this.fontName = fontName;
        this.typeface = typeface;
    }

    public String getFontName() {
        return fontName;
    }


    public int getTypeface() {
        return typeface;
    }
}
