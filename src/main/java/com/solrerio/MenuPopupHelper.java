package com.solrerio;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds its popup lazily on first show and drops it on dismiss. The next show then builds a new
 * one from the stored settings.
 */
public class MenuPopupHelper implements MenuHelper {
    public MenuPresenter.Callback mCallback;
    public final Context mContext;
    public int mDropDownGravity;
    public boolean mForceShowIcon;
    public final PopupWindow.OnDismissListener mInternalOnDismissListener;
    public final MenuBuilder mMenu;
    public PopupWindow.OnDismissListener mOnDismissListener;
    public View mOverflowButton;
    public final int mPopupStyleAttr;
    public final int mPopupStyleRes;
    public MenuPopup mPopup;
    public final boolean mOverflowOnly;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr) {
        this(context, menu, anchorView, overflowOnly, popupStyleAttr, 0);
    }

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.mDropDownGravity = 8388611;
        // Runs onDismiss on this helper, so mPopup is cleared before the caller's listener is
        // told.
        this.mInternalOnDismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MenuPopupHelper.this.onDismiss();
            }
        };
        this.mContext = context;
        this.mMenu = menu;
        this.mOverflowButton = anchorView;
        this.mOverflowOnly = overflowOnly;
        this.mPopupStyleAttr = popupStyleAttr;
        this.mPopupStyleRes = popupStyleRes;
    }

    public void setAnchorView(View anchor) {
        this.mOverflowButton = anchor;
    }

    /**
     * Stored for popups built later, and also applied at once to a live popup.
     */
    public void setForceShowIcon(boolean forceShowIcon) {
        this.mForceShowIcon = forceShowIcon;
        MenuPopup popup = this.mPopup;
        if (popup != null) {
            popup.b(forceShowIcon);
        }
    }

    public void setGravity(int gravity) {
        this.mDropDownGravity = gravity;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void dismiss() {
        if (isShowing()) {
            this.mPopup.dismiss();
        }
    }

    public MenuPopup getPopup() {
        if (this.mPopup == null) {
            this.mPopup = createPopup();
        }
        return this.mPopup;
    }

    public boolean isShowing() {
        ShowableListMenu popup = this.mPopup;
        return popup != null && popup.isShowing();
    }

    public void onDismiss() {
        // Clearing the popup makes the next show call createPopup again.
        this.mPopup = null;
        PopupWindow.OnDismissListener onDismissListener = this.mOnDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Throws when nothing is showing and no anchor is set.
     */
    public void checkAnchor() {
        if (!showIfAnchored()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    /**
     * An already showing popup is left where it is and still counts as success.
     */
    public boolean showIfAnchored() {
        if (isShowing()) {
            return true;
        }
        if (this.mOverflowButton == null) {
            return false;
        }
        showPopup(0, 0, false, false);
        return true;
    }

    /**
     * Returns true without moving the popup if it is already showing; returns false with no
     * anchor.
     */
    public boolean showAt(int x, int y) {
        if (isShowing()) {
            return true;
        }
        if (this.mOverflowButton == null) {
            return false;
        }
        showPopup(x, y, true, true);
        return true;
    }

    public void setCallback(MenuPresenter.Callback cb) {
        this.mCallback = cb;
        MenuPresenter presenter = this.mPopup;
        if (presenter != null) {
            presenter.a(cb);
        }
    }

    public final MenuPopup createPopup() {
        // getRealSize, from API 17 on, measures the full display including system bars; older
        // versions fall back to getSize. The smaller side decides between a cascading and a
        // standard popup.
        Display d = ((WindowManager) this.mContext.getSystemService("window")).getDefaultDisplay();
        Point displaySize = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            d.getRealSize(displaySize);
        } else {
            d.getSize(displaySize);
        }
        MenuPopup popup = Math.min(displaySize.x, displaySize.y) >= this.mContext.getResources().getDimensionPixelSize(qc.abc_cascading_menus_min_smallest_width) ? new CascadingMenuPopup(this.mContext, this.mOverflowButton, this.mPopupStyleAttr, this.mPopupStyleRes, this.mOverflowOnly) : new StandardMenuPopup(this.mContext, this.mMenu, this.mOverflowButton, this.mPopupStyleAttr, this.mPopupStyleRes, this.mOverflowOnly);
        // Copies every setting made before the first show into the new popup, so setters called
        // early still take effect.
        popup.a(this.mMenu);
        popup.a(this.mInternalOnDismissListener);
        popup.a(this.mOverflowButton);
        popup.a(this.mCallback);
        popup.b(this.mForceShowIcon);
        popup.a(this.mDropDownGravity);
        return popup;
    }

    public final void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        MenuPopup popup = getPopup();
        popup.c(showTitle);
        if (useOffsets) {
            int xOffset2;
            // When the resolved gravity's horizontal bits equal 5, x is shifted by the anchor's
            // width, so the offset counts from the anchor's other edge.
            if ((GravityCompat.getAbsoluteGravity(this.mDropDownGravity, ViewCompat.i(this.mOverflowButton)) & 7) == 5) {
                xOffset2 = xOffset - this.mOverflowButton.getWidth();
            } else {
                xOffset2 = xOffset;
            }
            popup.b(xOffset2);
            popup.c(yOffset);
            // A 48dp square centred on the offset point. At density 2 that is 96 px, a half-size
            // of 48, so the Rect is 48 px around (x, y).
            int halfSize = (int) ((48.0f * this.mContext.getResources().getDisplayMetrics().density) / 2.0f);
            popup.a(new Rect(xOffset2 - halfSize, yOffset - halfSize, xOffset2 + halfSize, yOffset + halfSize));
        }
        // Called last, after all offsets are set on the popup.
        popup.d();
    }
}
