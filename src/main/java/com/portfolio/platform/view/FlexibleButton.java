package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.solrerio.AttributeStyleables;
import com.solrerio.ResourceHelper;
import com.solrerio.StringCaseUtils;
import com.portfolio.platform.PortfolioApp;

/**
 * A Button whose text passes through a case transform chosen by textType on every setText. 0 or an
 * unknown value leaves the text unchanged.
 */
public class FlexibleButton extends Button {
    public int textType;

    public FlexibleButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public FlexibleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public FlexibleButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(attributeSet);
    }

    public FlexibleButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initAttributes(attributeSet);
    }

    public final String getStringById(int resId) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), resId);
    }

    public void initAttributes(AttributeSet attributeSet) {
        // The transform type is reset before the text is read, so the superclass's earlier setText
        // calls, made while textType was still 0, are redone below with the real type.
        this.textType = 0;
        CharSequence text = getText();
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttributeStyleables.FlexibleButton);
            this.textType = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
            obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text}, 0, 0);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            // A text given as a resource ID is re-resolved through ResourceHelper instead of the
            // already-inflated text.
            if (resourceId != -1) {
                text = getStringById(resourceId);
            }
            obtainStyledAttributes.recycle();
        }
        // Empty text is not set again, so an empty button is left untouched.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    public int getTextType() {
        return this.textType;
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        super.setText(transformText(charSequence), bufferType);
    }

    public void setTextByResourceId(int resId) {
        setText(getStringById(resId));
    }

    public void setTextType(int textType) {
        this.textType = textType;
        // Reapplies the new transform to the text that is currently shown. Going from upper to
        // lower case works, but the original casing cannot be recovered.
        setText(getText());
    }

    public CharSequence transformText(CharSequence charSequence) {
        return transformTextByType(charSequence, this.textType);
    }

    public CharSequence transformTextByType(CharSequence charSequence, int type) {
        switch (type) {
            case 1:
                return StringCaseUtils.toLowerCaseSafe(charSequence);
            case 2:
                return StringCaseUtils.toUpperCaseSafe(charSequence);
            case 3:
                return StringCaseUtils.toTitleCase(charSequence);
            case 4:
                return StringCaseUtils.toSentenceCase(charSequence);
            default:
                return charSequence;
        }
    }
}
