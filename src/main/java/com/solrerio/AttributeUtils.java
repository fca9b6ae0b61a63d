package com.solrerio;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Attribute readers that return the caller's default, or null, when the XML tag does not name the
 * attribute. This keeps the TypedArray from supplying a value the tag never set, such as one from
 * a theme or style.
 */
public class AttributeUtils {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Only the android namespace is checked. An attribute with the same local name in any other
     * namespace counts as absent.
     */
    public static boolean hasAttribute(XmlPullParser parser, String localName) {
        String value = parser.getAttributeValue(ANDROID_NAMESPACE, localName);
        return value != null;
    }

    public static int getIntAttribute(TypedArray array, XmlPullParser parser,
                                      String localName, int attrId, int defaultValue) {
        if (!hasAttribute(parser, localName)) {
            return defaultValue;
        } else {
            return array.getInt(attrId, defaultValue);
        }
    }

    public static int getResourceIdAttribute(TypedArray array, XmlPullParser parser,
                                             String localName, int attrId, int defaultValue) {
        if (!hasAttribute(parser, localName)) {
            return defaultValue;
        } else {
            return array.getResourceId(attrId, defaultValue);
        }
    }

    public static float getFloatAttribute(TypedArray array, XmlPullParser parser,
                                          String localName, int attrId, float defaultValue) {
        if (!hasAttribute(parser, localName)) {
            return defaultValue;
        } else {
            return array.getFloat(attrId, defaultValue);
        }
    }

    /**
     * Returns null when the attribute is absent, so callers can tell an absent attribute from one
     * set to a default value.
     */
    public static TypedValue peekAttributeValue(TypedArray array, XmlPullParser parser,
                                                String localName, int attrId) {
        if (!hasAttribute(parser, localName)) {
            return null;
        } else {
            return array.peekValue(attrId);
        }
    }

    public static boolean getBooleanAttribute(TypedArray array, XmlPullParser parser,
                                              String localName, int attrId, boolean defaultValue) {
        if (!hasAttribute(parser, localName)) {
            return defaultValue;
        } else {
            return array.getBoolean(attrId, defaultValue);
        }
    }

    public static int getColorAttribute(TypedArray array, XmlPullParser parser, String localName,
                                        int attrId, int defaultValue) {
        if (!hasAttribute(parser, localName)) {
            return defaultValue;
        } else {
            return array.getColor(attrId, defaultValue);
        }
    }

    public static String getStringAttribute(TypedArray array, XmlPullParser parser,
                                            String localName, int attrId) {
        if (!hasAttribute(parser, localName)) {
            return null;
        } else {
            return array.getString(attrId);
        }
    }

    /**
     * Obtain styled attributes from the theme, if available, or unstyled from the resource.
     */
    public static TypedArray obtainStyledAttributes(Resources r, Resources.Theme theme,
                                                    AttributeSet set, int[] attrs) {
        // With no theme, theme references in the set cannot be resolved. With a theme, the default
        // style attribute and resource are both 0, so only the set and the theme supply values.
        return theme == null ? r.obtainAttributes(set, attrs) :
                theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
