// Stand-in for the support library's base typeface loader (package-private in the served
// library): what FontResourceLoader extends.
package com.solrerio;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.support.v4.provider.FontsContractCompat;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a typeface from the fonts a font provider returned.
 */
public abstract class TypefaceLoader {

    /**
     * The font nearest the style: weight 700 for bold, 400 otherwise; among equal weights the one
     * whose italic flag matches.
     */
    public FontsContractCompat.FontInfo findBestFont(FontsContractCompat.FontInfo[] fonts, int style) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            int score = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Copies the font to a file in the cache folder, loads it and deletes the file; null on
     * failure.
     */
    public Typeface createFromInputStream(Context context, InputStream in) {
        File file = null;
        try {
            file = File.createTempFile("font", null, context.getCacheDir());
            FileUtils.copyToFile(in, file);
            return Typeface.createFromFile(file);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    public abstract Typeface createTypeface(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int style);
}
