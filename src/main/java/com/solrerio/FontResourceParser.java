package com.solrerio;

import android.content.res.Resources;
import android.support.v4.provider.FontRequest;

import com.emporioarmani.connected.R;

import android.content.res.TypedArray;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class that handles the xml parsing of font resources in xml.
 */
public class FontResourceParser {

    public interface FontFamilyResult {
    }

    /**
     * Family fetched from a font provider rather than from bundled files.
     */
    public static final class ProviderFontFamily implements FontFamilyResult {
        public final FontRequest mRequest;
        public final int mFetchStrategy;
        public final int mTimeout;

        public ProviderFontFamily(FontRequest request, int fetchStrategy,
                                  int timeout) {
            mRequest = request;
            mFetchStrategy = fetchStrategy;
            mTimeout = timeout;
        }

        public FontRequest getRequest() {
            return mRequest;
        }

        public int getFetchStrategy() {
            return mFetchStrategy;
        }

        public int getTimeout() {
            return mTimeout;
        }
    }

    /**
     * Family backed by font files that are listed in the xml.
     */
    public static final class FontFamilyFilesResourceEntry implements FontFamilyResult {
        public final FontFile[] mFiles;
        public FontFamilyFilesResourceEntry(FontFile[] entries) {
            mFiles = entries;
        }

        public FontFile[] getFiles() {
            return mFiles;
        }
    }

    public static final class FontFile {
        public final String mFileName;
        public int mWeight;
        public boolean mItalic;
        public int mResourceId;

        public FontFile(String fileName, int weight, boolean italic, int resourceId) {
            mFileName = fileName;
            mWeight = weight;
            mItalic = italic;
            mResourceId = resourceId;
        }

        public String getFileName() {
            return mFileName;
        }

        public int getWeight() {
            return mWeight;
        }

        public boolean isItalic() {
            return mItalic;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }

    /**
     * Skips any prologue up to the first start tag. A document without one throws.
     */
    public static FontFamilyResult parse(XmlPullParser parser,
                                         Resources resources) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseFontFamily(parser, resources);
    }

    public static FontFamilyResult parseFontFamily(
            XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        // require throws unless the parser is on a font-family start tag, in any namespace.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        String tag = parser.getName();
        if (tag.equals("font-family")) {
            return parseProviderFontFamily(parser, resources);
        }
        skip(parser);
        return null;
    }

    public static FontFamilyResult parseProviderFontFamily(
            XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {

        // The attributes must be read before the parser advances, because the attribute set reads
        // the current tag.
        TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamily);
        String authority = array.getString(R.styleable.FontFamily_fontProviderAuthority);
        String providerPackage = array.getString(R.styleable.FontFamily_fontProviderPackage);
        String query = array.getString(R.styleable.FontFamily_fontProviderQuery);
        int certsId = array.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
        int strategy = array.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1 /* blocking */);
        int timeout = array.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500  /* 500ms*/);
        // The array is recycled once its values are copied and must not be used after this.
        array.recycle();

        // All three provider attributes must be present to fetch from a provider. Otherwise the
        // children are read as font files.
        if (authority != null && providerPackage != null && query != null) {
            // Check whether the parser has nested elements in the tag or not.
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }
            // A certsId of 0, meaning the attribute is absent, yields an empty certificate list.
            List<List<byte[]>> certs = loadCertificates(resources, certsId);
            FontRequest request = new FontRequest(authority, providerPackage,
                    query, certs);
            return new ProviderFontFamily(request, strategy, timeout);
        }

        List<FontFile> fileEntries = new ArrayList<>();
        // Each child is consumed through its own end tag, so the first END_TAG seen here closes
        // font-family.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and whitespace events between the font tags are ignored.
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String tag = parser.getName();
            if (tag.equals("font")) {
                fileEntries.add(parseFontElement(parser, resources));
            } else {
                skip(parser);
            }
        }
        if (fileEntries.isEmpty()) {
            // Don't create an empty family
            return null;
        }
        return new FontFamilyFilesResourceEntry(
                fileEntries.toArray(new FontFile[fileEntries.size()]));
    }

    public static FontFile parseFontElement(
            XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                R.styleable.FontFamilyFont);
        // Weight defaults to 400 and style defaults to normal. Only style value 1 counts as
        // italic.
        int weight = array.getInt(R.styleable.FontFamilyFont_fontWeight, 400);

        int styleAttr = array.getInt(R.styleable.FontFamilyFont_fontStyle,
                    0  /* normal */);

        boolean isItalic = (1 == styleAttr);
        // The resource id and the file name both come from the same font attribute.
        int resourceId = array.getResourceId(R.styleable.FontFamilyFont_font, 0);
        String filename = array.getString(R.styleable.FontFamilyFont_font);

        array.recycle();
        // Skip everything inside it
        while (parser.next() != XmlPullParser.END_TAG) {
            skip(parser);
        }
        return new FontFile(filename, weight, isItalic, resourceId);
    }

    /**
     * The resource is either one string array of Base64 certificates or an array of such arrays.
     * The result holds one inner list per set.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }
        List<List<byte[]>> allCerts = null;
        TypedArray typedArray = resources.obtainTypedArray(resourceId);
        if (typedArray.length() > 0) {
            allCerts = new ArrayList<>();
            // A nonzero resource id at index 0 means the entries refer to string arrays. Plain
            // strings carry none.
            boolean isArrayOfArrays = typedArray.getResourceId(0, 0) != 0;
            if (isArrayOfArrays) {
                // The resource contains an array of arrays. Get each one.
                for (int i = 0; i < typedArray.length(); i++) {
                    int certId = typedArray.getResourceId(i, 0);
                    String[] certArray = resources.getStringArray(certId);
                    List<byte[]> certs = decodeCertificates(certArray);
                    allCerts.add(certs);
                }
            } else {
                // String array.
                String[] certArray = resources.getStringArray(resourceId);
                List<byte[]> certs = decodeCertificates(certArray);
                allCerts.add(certs);
            }
        }
        // An array of length 0 still gets recycled and yields an empty list.
        typedArray.recycle();
        if (allCerts != null) {
            return allCerts;
        }
        return Collections.emptyList();
    }

    public static List<byte[]> decodeCertificates(String[] certArray) {
        List<byte[]> result = new ArrayList<>();
        for (String certString : certArray) {
            // Base64.decode throws IllegalArgumentException on malformed input, which aborts the
            // whole load.
            byte[] bytes = Base64.decode(certString, Base64.DEFAULT);
            result.add(bytes);
        }
        return result;
    }

    /**
     * Call with the parser on a start tag. Depth counts the open tags, so this returns right after
     * the matching end tag.
     */
    public static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

}
