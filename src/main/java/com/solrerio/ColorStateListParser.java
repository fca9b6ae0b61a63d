package com.solrerio;

import android.content.res.ColorStateList;

import com.emporioarmani.connected.R;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {
    /**
     * Skips to the first START_TAG (2). Reaching END_DOCUMENT (1) before any tag throws "No start
     * tag found".
     */
    public static ColorStateList createColorStateList(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme) throws XmlPullParserException, IOException {
        int next;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        do {
            next = xmlPullParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            return parseSelector(resources, xmlPullParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Reads the item children of the current selector until its END_TAG. Arrays start with room
     * for 20 entries and grow through GrowingArrayUtils.
     */
    public static ColorStateList parseItems(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        int innerDepth = xmlPullParser.getDepth() + 1;
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;
        while (true) {
            int next = xmlPullParser.next();
            if (next == 1) {
                break;
            }
            int depth = xmlPullParser.getDepth();
            // An end tag above the item depth closes the selector.
            if (depth < innerDepth && next == 3) {
                break;
            } else if (next == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                TypedArray obtainAttributes = obtainAttributes(resources, theme, attributeSet, R.styleable.ColorStateListItem);
                // An item without a color gets -65281, opaque magenta 0xFFFF00FF.
                int color = obtainAttributes.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                float alpha = 1.0f;
                // android:alpha takes precedence over the app alpha attribute. With neither, alpha
                // stays 1.0.
                if (obtainAttributes.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                    alpha = obtainAttributes.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
                } else if (obtainAttributes.hasValue(R.styleable.ColorStateListItem_alpha)) {
                    alpha = obtainAttributes.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
                }
                // Recycled before the raw attributes are read, since the typed array is no longer
                // used.
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSet = new int[attributeCount];
                int stateCount = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    // Every attribute other than color and the two alphas is a state. A false
                    // state is stored negated, e.g. state_pressed="false" becomes
                    // -android.R.attr.state_pressed.
                    if (!(attributeNameResource == android.R.attr.color || attributeNameResource == android.R.attr.alpha || attributeNameResource == R.attr.alpha)) {
                        int nextCount = stateCount + 1;
                        if (!attributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSet[stateCount] = attributeNameResource;
                        stateCount = nextCount;
                    }
                }
                int[] trimStateSet = StateSet.trimStateSet(stateSet, stateCount);
                int modulateAlpha = modulateAlpha(color, alpha);
                if (listSize != 0) {
                    int length = trimStateSet.length;
                }
                colorList = GrowingArrayUtils.append(colorList, listSize, modulateAlpha);
                stateSpecList = GrowingArrayUtils.append(stateSpecList, listSize, trimStateSet);
                listSize++;
            }
        }
        // Trims to the entries actually read. A selector with no items yields an empty
        // ColorStateList.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }

    public static ColorStateList parseSelector(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            return parseItems(resources, xmlPullParser, attributeSet, theme);
        }
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        return theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Scales the color's own alpha, e.g. alpha 200 with 0.5 gives 100. The result is rounded to
     * the nearest integer.
     */
    public static int modulateAlpha(int color, float alphaMod) {
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaMod));
    }
}
