package com.solrerio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Per-view text helper that keeps compound-drawable tints, the loaded typeface and text style, and
 * hands all auto-size work to AutoSizeHelper.
 */
public class TextViewHelper {
    public final AutoSizeHelper autoSizeHelper;
    public TintInfo bottomTint;
    public TintInfo leftTint;
    public TintInfo rightTint;
    public int textStyle;
    public final TextView textView;
    public TintInfo topTint;
    public Typeface typeface;

    public static TextViewHelper create(TextView textView) {
        // API 17 and above get the TextViewHelperApi17 subclass; older devices use this base
        // class.
        return Build.VERSION.SDK_INT >= 17 ? new TextViewHelperApi17(textView) : new TextViewHelper(textView);
    }

    public TextViewHelper(TextView textView) {
        this.textStyle = 0;
        this.textView = textView;
        this.autoSizeHelper = new AutoSizeHelper(this.textView);
    }

    public void resetAutoSize() {
        this.autoSizeHelper.autoSizeText();
    }

    public int getAutoSizeMaxTextSize() {
        return this.autoSizeHelper.getAutoSizeMaxTextSize();
    }

    public int getAutoSizeMinTextSize() {
        return this.autoSizeHelper.getAutoSizeMinTextSize();
    }

    public int getAutoSizeStepGranularity() {
        return this.autoSizeHelper.getAutoSizeStepGranularity();
    }

    public int[] getAutoSizePresetSizes() {
        return this.autoSizeHelper.getAutoSizeTextAvailableSizes();
    }

    public int getAutoSizeTextType() {
        return this.autoSizeHelper.getAutoSizeTextType();
    }

    public boolean isAutoSizeEnabled() {
        return this.autoSizeHelper.isAutoSizeEnabled();
    }

    /**
     * On API 26 and above this does nothing. Below that, the size is applied only while auto-size
     * is off, so an explicit size never overrides a computed auto size.
     */
    public void setTextSize(int unit, float size) {
        if (Build.VERSION.SDK_INT >= 26) {
            return;
        }
        if (!isAutoSizeEnabled()) {
            setRawTextSize(unit, size);
        }
    }

    public final void setRawTextSize(int unit, float size) {
        this.autoSizeHelper.setTextSizeInternal(unit, size);
    }

    public void setAutoSizeTextType(int autoSizeTextType) {
        this.autoSizeHelper.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }

    public void setAutoSizeConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        this.autoSizeHelper.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    public void setAutoSizePresetSizes(int[] presetSizes, int unit) throws IllegalArgumentException {
        this.autoSizeHelper.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean allCaps;
        int allCapsSet;
        ColorStateList appearanceTextColor;
        ColorStateList textColor;
        ColorStateList textColorHint;
        ColorStateList textColorLink;
        Context context = this.textView.getContext();
        DrawableManager drawableManager = DrawableManager.get();
        // An appearance id of -1 means no android:textAppearance was given.
        TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttributes(context, attrs, Styleable.AppCompatTextHelper, defStyleAttr, 0);
        int appearanceResId = attributes.getResourceId(Styleable.AppCompatTextHelper_android_textAppearance, -1);
        if (attributes.hasValue(Styleable.AppCompatTextHelper_android_drawableLeft)) {
            // createTintInfo returns null when the drawable manager has no tint list for the
            // resource, so this field can stay null even when the attribute is present.
            this.leftTint = createTintInfo(context, drawableManager, attributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableLeft, 0));
        }
        if (attributes.hasValue(Styleable.AppCompatTextHelper_android_drawableTop)) {
            this.topTint = createTintInfo(context, drawableManager, attributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableTop, 0));
        }
        if (attributes.hasValue(Styleable.AppCompatTextHelper_android_drawableRight)) {
            this.rightTint = createTintInfo(context, drawableManager, attributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableRight, 0));
        }
        if (attributes.hasValue(Styleable.AppCompatTextHelper_android_drawableBottom)) {
            this.bottomTint = createTintInfo(context, drawableManager, attributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableBottom, 0));
        }
        attributes.recycle();
        // Computed after recycling because it reads the view, not the attributes. All-caps from
        // either source is skipped for password fields.
        boolean isPassword = this.textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        if (appearanceResId != -1) {
            TypedArrayWrapper appearance = TypedArrayWrapper.obtainFromStyle(context, appearanceResId, Styleable.TextAppearance);
            if (!isPassword && appearance.hasValue(Styleable.TextAppearance_textAllCaps)) {
                allCaps = appearance.getBoolean(Styleable.TextAppearance_textAllCaps, false);
                allCapsSet = 1;
            } else {
                allCaps = false;
                allCapsSet = 0;
            }
            loadFontFamily(context, appearance);
            // Colours are read here only below API 23. On 23 and above they stay null and this
            // helper never sets them.
            if (Build.VERSION.SDK_INT < 23) {
                appearanceTextColor = appearance.hasValue(Styleable.TextAppearance_android_textColor) ? appearance.getColorStateList(Styleable.TextAppearance_android_textColor) : null;
                textColorHint = appearance.hasValue(Styleable.TextAppearance_android_textColorHint) ? appearance.getColorStateList(Styleable.TextAppearance_android_textColorHint) : null;
                if (appearance.hasValue(Styleable.TextAppearance_android_textColorLink)) {
                    textColorLink = appearance.getColorStateList(Styleable.TextAppearance_android_textColorLink);
                } else {
                    textColorLink = null;
                }
                textColor = appearanceTextColor;
            } else {
                textColor = null;
                textColorHint = null;
                textColorLink = null;
            }
            appearance.recycle();
        } else {
            allCapsSet = 0;
            textColorHint = null;
            allCaps = false;
            textColor = null;
            textColorLink = null;
        }
        // Values set directly on the view override those of its text appearance
        TypedArrayWrapper styleAppearance = TypedArrayWrapper.obtainStyledAttributes(context, attrs, Styleable.TextAppearance, defStyleAttr, 0);
        if (!isPassword && styleAppearance.hasValue(Styleable.TextAppearance_textAllCaps)) {
            allCaps = styleAppearance.getBoolean(Styleable.TextAppearance_textAllCaps, false);
            allCapsSet = 1;
        }
        if (Build.VERSION.SDK_INT < 23) {
            if (styleAppearance.hasValue(Styleable.TextAppearance_android_textColor)) {
                textColor = styleAppearance.getColorStateList(Styleable.TextAppearance_android_textColor);
            }
            if (styleAppearance.hasValue(Styleable.TextAppearance_android_textColorHint)) {
                textColorHint = styleAppearance.getColorStateList(Styleable.TextAppearance_android_textColorHint);
            }
            if (styleAppearance.hasValue(Styleable.TextAppearance_android_textColorLink)) {
                textColorLink = styleAppearance.getColorStateList(Styleable.TextAppearance_android_textColorLink);
            }
        }
        // Second call, after the appearance's call, so the view's own textStyle and font family
        // win. textStyle carries over when the view leaves it unset.
        loadFontFamily(context, styleAppearance);
        styleAppearance.recycle();
        if (textColor != null) {
            this.textView.setTextColor(textColor);
        }
        if (textColorHint != null) {
            this.textView.setHintTextColor(textColorHint);
        }
        if (textColorLink != null) {
            this.textView.setLinkTextColor(textColorLink);
        }
        // allCapsSet separates "not specified" from "false", so a missing attribute leaves the
        // view's current all-caps setting alone.
        if (!isPassword && allCapsSet != 0) {
            setAllCaps(allCaps);
        }
        // Set only when a font family was found in the appearance or on the view.
        Typeface currentTypeface = this.typeface;
        if (currentTypeface != null) {
            this.textView.setTypeface(currentTypeface, this.textStyle);
        }
        this.autoSizeHelper.loadFromAttributes(attrs, defStyleAttr);
        // On API 26 and above the platform does the auto-sizing, so the loaded settings are copied
        // onto the TextView. Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are passed as
        // pixels.
        if (Build.VERSION.SDK_INT >= 26 && this.autoSizeHelper.getAutoSizeTextType() != 0) {
            int[] presetSizes = this.autoSizeHelper.getAutoSizeTextAvailableSizes();
            if (presetSizes.length > 0) {
                // A view step granularity other than -1 selects the min/max/step form. -1 selects
                // the preset-size list.
                if (this.textView.getAutoSizeStepGranularity() != -1.0f) {
                    this.textView.setAutoSizeTextTypeUniformWithConfiguration(this.autoSizeHelper.getAutoSizeMinTextSize(), this.autoSizeHelper.getAutoSizeMaxTextSize(), this.autoSizeHelper.getAutoSizeStepGranularity(), 0);
                } else {
                    this.textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
                }
            }
        }
    }

    public final void loadFontFamily(Context context, TypedArrayWrapper typedArrayWrapper) {
        int fontFamilyIndex;
        // The current style is the default, so a missing textStyle keeps the value from an earlier
        // call.
        this.textStyle = typedArrayWrapper.getInt(Styleable.TextAppearance_android_textStyle, this.textStyle);
        if (typedArrayWrapper.hasValue(Styleable.TextAppearance_android_fontFamily) || typedArrayWrapper.hasValue(Styleable.TextAppearance_fontFamily)) {
            // Cleared first so a typeface from an earlier source can't survive when this one names
            // a family. android:fontFamily wins when both attributes are present.
            this.typeface = null;
            if (typedArrayWrapper.hasValue(Styleable.TextAppearance_android_fontFamily)) {
                fontFamilyIndex = Styleable.TextAppearance_android_fontFamily;
            } else {
                fontFamilyIndex = Styleable.TextAppearance_fontFamily;
            }
            // Font resources are resolved only for unrestricted contexts. Otherwise, or when
            // resolving fails, the attribute is treated as a family name.
            if (!context.isRestricted()) {
                try {
                    this.typeface = typedArrayWrapper.getFont(fontFamilyIndex, this.textStyle, this.textView);
                } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
                    // Falls back to the family name below
                }
            }
            if (this.typeface == null) {
                // A null family name gives the default family in this style.
                this.typeface = Typeface.create(typedArrayWrapper.getString(fontFamilyIndex), this.textStyle);
            }
        }
    }

    /**
     * Applies a text appearance after inflation. Only all-caps, text colour (below API 23) and
     * font are taken; hint and link colours are not.
     */
    public void loadTextAppearance(Context context, int resId) {
        TypedArrayWrapper appearance = TypedArrayWrapper.obtainFromStyle(context, resId, Styleable.TextAppearance);
        if (appearance.hasValue(Styleable.TextAppearance_textAllCaps)) {
            setAllCaps(appearance.getBoolean(Styleable.TextAppearance_textAllCaps, false));
        }
        if (Build.VERSION.SDK_INT < 23 && appearance.hasValue(Styleable.TextAppearance_android_textColor)) {
            ColorStateList textColor = appearance.getColorStateList(Styleable.TextAppearance_android_textColor);
            if (textColor != null) {
                this.textView.setTextColor(textColor);
            }
        }
        loadFontFamily(context, appearance);
        appearance.recycle();
        Typeface currentTypeface = this.typeface;
        if (currentTypeface != null) {
            this.textView.setTypeface(currentTypeface, this.textStyle);
        }
    }

    public void setAllCaps(boolean allCaps) {
        this.textView.setAllCaps(allCaps);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Below API 26 the platform does no auto-sizing, so it is recomputed on every layout.
        if (Build.VERSION.SDK_INT < 26) {
            resetAutoSize();
        }
    }

    public void applyCompoundDrawablesTints() {
        // Skips reading the drawables when no tint was loaded for any side.
        if (!(this.leftTint == null && this.topTint == null && this.rightTint == null && this.bottomTint == null)) {
            // The array is ordered left, top, right, bottom, matching the tint fields below.
            Drawable[] compoundDrawables = this.textView.getCompoundDrawables();
            applyDrawableTint(compoundDrawables[0], this.leftTint);
            applyDrawableTint(compoundDrawables[1], this.topTint);
            applyDrawableTint(compoundDrawables[2], this.rightTint);
            applyDrawableTint(compoundDrawables[3], this.bottomTint);
        }
    }

    public final void applyDrawableTint(Drawable drawable, TintInfo tintInfo) {
        if (drawable != null && tintInfo != null) {
            // Uses the view's current drawable state so a state-list tint picks the matching
            // colour.
            DrawableManager.tintDrawable(drawable, tintInfo, this.textView.getDrawableState());
        }
    }

    /**
     * Returns null when the resource has no tint list. Callers store that null, and later skip
     * that side.
     */
    public static TintInfo createTintInfo(Context context, DrawableManager drawableManager, int resId) {
        ColorStateList tintList = drawableManager.getTintList(context, resId);
        if (tintList == null) {
            return null;
        }
        TintInfo tintInfo = new TintInfo();
        tintInfo.hasTintList = true;
        tintInfo.tintList = tintList;
        return tintInfo;
    }
}
