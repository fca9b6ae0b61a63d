package com.solrerio;

import android.support.v7.widget.TooltipCompat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class TooltipSupport {
    /**
     * Picked once at class load and not final, so every call uses whatever is assigned here.
     */
    public static TooltipImpl IMPL;

    @TargetApi(26)
    public static class TooltipImplApi26 implements TooltipImpl {
        public TooltipImplApi26() {
        }

        @Override
        public void setTooltip(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }

    public static class TooltipImplBase implements TooltipImpl {
        public TooltipImplBase() {
        }

        @Override
        public void setTooltip(View view, CharSequence tooltipText) {
            TooltipCompat.setTooltipText(view, tooltipText);
        }
    }

    public interface TooltipImpl {
        void setTooltip(View view, CharSequence charSequence);
    }

    static {
        // API 26 and later set tooltips natively on View. Older versions fall back to
        // TooltipPopupHelper.
        if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new TooltipImplApi26();
        } else {
            IMPL = new TooltipImplBase();
        }
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        IMPL.setTooltip(view, tooltipText);
    }
}
