package com.solrerio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.TextView;

/**
 * Builds typefaces through an implementation picked by API level. Results from resource loads are
 * cached by package, id and style.
 */
public class TypefaceCompat {
    public static TypefaceCompatImpl implementation;
    public static final KeyValueCache<String, Typeface> typefaceCache = new KeyValueCache<>(16);

    public interface TypefaceCompatImpl {
        Typeface createFromFontFamilyFile(Context context, FontResourceParser.FilesEntry entry, Resources resources, int i);

        Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontProvider.FontInfo[] fonts, int i);

        Typeface createFromResourceXml(Context context, Resources resources, int i, String str, int i2);
    }

    static {
        // Picked once at class load. On API 24–25 the API 24 implementation is used only if
        // isUsable() passes; otherwise the API 21 loader is used.
        if (Build.VERSION.SDK_INT >= 26) {
            implementation = new TypefaceCompatApi26Impl();
        } else if (Build.VERSION.SDK_INT >= 24 && TypefaceCompatApi24Impl.isUsable()) {
            implementation = new TypefaceCompatApi24Impl();
        } else if (Build.VERSION.SDK_INT >= 21) {
            implementation = new FontResourceLoader();
        } else {
            implementation = new TypefaceCompatBaseImpl();
        }
    }

    /**
     * Example: package "com.app", id 2131230720, style 1 gives "com.app-2131230720-1".
     */
    public static String createResourceKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * Hits only when id and style both match a create call.
     */
    public static Typeface getCachedTypeface(Resources resources, int id, int style) {
        return typefaceCache.get(createResourceKey(resources, id, style));
    }

    /**
     * i is used only for the cache key. i2 is the style passed to the loaders.
     */
    public static Typeface createFromFontFamily(Context context, FontResourceParser.FamilyEntry entry, Resources resources, int i, int i2, TextView textView) {
        Typeface typeface;
        if (entry instanceof FontResourceParser.ProviderEntry) {
            FontResourceParser.ProviderEntry providerEntry = (FontResourceParser.ProviderEntry) entry;
            typeface = FontProvider.getFontTypeface(context, providerEntry.getRequest(), textView, providerEntry.getFetchStrategy(), providerEntry.getTimeout(), i2);
        } else {
            typeface = implementation.createFromFontFamilyFile(context, (FontResourceParser.FilesEntry) entry, resources, i2);
        }
        // Null results are not cached, so a failed load is retried next time.
        if (typeface != null) {
            typefaceCache.put(createResourceKey(resources, i, i2), typeface);
        }
        return typeface;
    }

    public static Typeface createFromResourceXml(Context context, Resources resources, int id, String str, int i) {
        Typeface createFromResourceXml = implementation.createFromResourceXml(context, resources, id, str, i);
        if (createFromResourceXml != null) {
            typefaceCache.put(createResourceKey(resources, id, i), createFromResourceXml);
        }
        return createFromResourceXml;
    }

    /**
     * Not cached, since there is no resource id to key it on.
     */
    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontProvider.FontInfo[] fonts, int i) {
        return implementation.createFromFontInfo(context, cancellationSignal, fonts, i);
    }
}
