package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrerio.RtlLayoutUtils;

/**
 * Edit text that applies right-to-left handling in every constructor.
 */
public class RTLEditText extends FlexibleEditText {
    public RTLEditText(Context context) {
        super(context);
        init(context);
    }

    public RTLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RTLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context sContext) {
        RtlLayoutUtils.applyRtlToEditText(this, sContext);
    }
}
