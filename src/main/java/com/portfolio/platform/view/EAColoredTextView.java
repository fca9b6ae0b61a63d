package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows text with its last colorLength characters tinted in the current text colour at reduced
 * alpha. The default 0.37 gives round(0.37*255)=94.
 */
public class EAColoredTextView extends TextView {
    public float colorAlpha = 0.37f;
    public boolean colorApplied = false;
    public int colorLength = 2;

    public EAColoredTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void applyColorSpan(CharSequence charSequence, int tailLength, int color) {
        // The span covers the final tailLength characters. For "12:30" with tailLength=2, that is indices 3 to 5.
        // The guard only fails when the text is shorter than tailLength.
        int start = charSequence.length() - tailLength;
        int end = charSequence.length();
        SpannableString spannableString = new SpannableString(charSequence);
        if (!(start < 0 || end > spannableString.toString().length())) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannableString, BufferType.SPANNABLE);
        this.colorApplied = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs once after the first measure, so text that was set before any span could be
        // applied still gets tinted. colorApplied stops the span being rebuilt on every measure.
        if (!this.colorApplied) {
            String text = getText().toString();
            if (text.length() > this.colorLength) {
                int currentTextColor = getCurrentTextColor();
                applyColorSpan(text, this.colorLength, Color.argb(Math.round(this.colorAlpha * 255.0f), (currentTextColor >> 16) & 255, (currentTextColor >> 8) & 255, (currentTextColor >> 0) & 255));
            }
        }
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        // Text no longer than colorLength is set plain, with no span. A null argument would throw
        // here.
        if (charSequence.length() > this.colorLength) {
            int currentTextColor = getCurrentTextColor();
            applyColorSpan(charSequence, this.colorLength, Color.argb(Math.round(this.colorAlpha * 255.0f), (currentTextColor >> 16) & 255, (currentTextColor >> 8) & 255, (currentTextColor >> 0) & 255));
            return;
        }
        super.setText(charSequence, bufferType);
    }
}
