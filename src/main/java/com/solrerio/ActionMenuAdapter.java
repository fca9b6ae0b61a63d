package com.solrerio;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.BatteryIndicatorAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu built item by item. The item views are appended to trackContainer in insertion
 * order.
 */
public class ActionMenuAdapter extends PopupWindowBase implements PopupWindow.OnDismissListener {
    public static final String TAG = ActionMenuAdapter.class.getSimpleName();
    public BatteryIndicatorAsset batteryIndicator;
    public View itemView;
    public View popupView;
    public ImageView starsView;
    public int popupStyle;
    public boolean itemClicked;
    public float disabledAlpha;
    public ViewGroup trackContainer;
    public LayoutInflater inflater;
    public List<MenuItemData> menuItems = new ArrayList();
    public OnItemClickListener itemClickListener;
    public DismissListener dismissListener;
    public int nextItemPosition;
    public int childIndex;
    public RelativeLayout wrapperLayout;
    public View rootLayout;
    public ImageView checkIcon;
    public TextView titleView;
    public TextView contentText;

    public MenuItemData getItem(int index) {
        return this.menuItems.get(index);
    }

    public void show(View anchor) {
        int xPos, yPos;
        preShow();
        // The popup opens above the anchor by default, and onTop controls which animation is
        // chosen.
        boolean onTop = true;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        popupView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        int rootWidth = popupView.getMeasuredWidth();
        int rootHeight = popupView.getMeasuredHeight();

        MFLogger.d(TAG, "show: " + rootWidth + " | " + anchorRect.centerX());
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        // In RTL the popup's left edge starts at the anchor's centre. Otherwise its right edge
        // ends there. For example, a centre of 300 and a width of 200 give xPos 100 in LTR.
        if (RtlLayoutUtils.isRtl(anchor.getContext())) {
            xPos = anchorRect.centerX();
            popupView.setPaddingRelative((int) PortfolioApp.getInstance().
                    getResources().getDimension(R.dimen.margin_start_action_menu), 0, 0, 0);
        } else {
            xPos = anchorRect.centerX() - rootWidth;
            popupView.setPaddingRelative(0, 0, (int) PortfolioApp
                    .getInstance().getResources().getDimension(R.dimen.margin_start_action_menu), 0);
        }

        yPos = anchorRect.top - rootHeight;

        // A popup taller than the anchor's top offset opens below the anchor instead, and the
        // pop-down animations are used.
        if (rootHeight > anchor.getTop()) {
            yPos = anchorRect.bottom;
            onTop = false;
        }

        applyAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

        MFLogger.d(TAG, "show: xPos = " + xPos + " | yPos = " + yPos);
        showAtPosition(anchor, xPos, yPos);
    }

    public void setContentLayout(int resID) {
        popupView = (ViewGroup) inflater.inflate(resID, null);
        trackContainer = (ViewGroup) popupView.findViewById(R.id.tracks);
        ScrollView scroller = (ScrollView) popupView.findViewById(R.id.scroller);
        ImageView arrowDown = (ImageView) popupView.findViewById(R.id.arrow_down);
        setContentView(popupView);
    }

    public int getItemCount() {
        return this.menuItems == null ? 0 : this.menuItems.size();
    }

    @Override
    public void onDismiss() {
        // The external dismiss listener fires only when the popup was closed without an item
        // click.
        if (!this.itemClicked && this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id);
    }

    public ActionMenuAdapter(Context context, int centerX) {
        super(context);
        this.disabledAlpha = ActivityGoalHelper.getDimensionFloat(PortfolioApp.getInstance(), R.dimen.dashboard_popup_menu_disabled_alpha);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentLayout(R.layout.popup_vertical);
        this.nextItemPosition = 0;
        // Style 5 falls to the default case of applyAnimationStyle, so no animation style is set.
        this.popupStyle = 5;
    }

    public void showAtPosition(View anchor, int x, int y) {
        // The popup is shifted up by 4dp from the requested y.
        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y - ((int) ChartUtils.dpToPx(4.0f)));
    }

    public void applyAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
        switch (this.popupStyle) {
            case 1:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                return;
            case 2:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                return;
            case 3:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                return;
            case 4:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                return;
            default:
        }
    }

    public void onItemAdded(int i) {
    }

    public void addItem(final MenuItemData menuItem) {
        this.menuItems.add(menuItem);

        // The title and subtitle must be non-null. A title is compared with equals, and a switch
        // on a null String throws NullPointerException.
        String title = menuItem.getTitle();
        Drawable icon = menuItem.getIcon();
        menuItem.getSummary();
        String subTitle = menuItem.getSubtitle();
        // isSelected() drives the enabled look. A null Boolean would fail on unboxing in
        // setItemEnabled.
        Boolean isEnabled = menuItem.isSelected();
        int position = menuItem.getPosition();
        int style = menuItem.getStyle();

        // itemView and the child view fields are overwritten for every added item. setItemEnabled
        // only affects the item currently being added.
        itemView = inflater.inflate(R.layout.action_item_vertical, null);
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_icon_check);

        titleView = (TextView) itemView.findViewById(R.id.tv_goal_title);
        starsView = (ImageView) itemView.findViewById(R.id.iv_five_stars);
        batteryIndicator = (BatteryIndicatorAsset) itemView.findViewById(R.id.qa_battery);
        contentText = (TextView) itemView.findViewById(R.id.tv_goal_content);
        RelativeLayout lineLayout = (RelativeLayout) itemView.findViewById(R.id.ll_line);
        wrapperLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wrapper);
        rootLayout = itemView.findViewById(R.id.rl_root);

        // position and style are resource ids, for a background and a text colour. -1 means keep
        // the layout default.
        if (position != -1) {
            rootLayout.setBackgroundResource(position);
        }

        if (style != -1) {
            titleView.setTextColor(DrawableUtils.getColor(PortfolioApp.getInstance(), style));
        }

        if (icon != null) {
            checkIcon.setImageDrawable(icon);
        } else {
            checkIcon.setVisibility(View.GONE);
        }

        titleView.setText(title);
        // The feedback and battery entries are recognised by comparing the title with localized
        // strings. Changing either string's text changes which item gets the stars or the battery
        // indicator.
        if (title.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.leave_feedback))) {
            starsView.setVisibility(View.VISIBLE);
        } else if (title.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery))) {
            checkIcon.setVisibility(View.GONE);
            batteryIndicator.setBatteryPercentage(PortfolioApp.getInstance().getActiveDevice().getBatteryLevel());
            batteryIndicator.setAlpha(1.0f);
            batteryIndicator.setDeviceConnected(true);
            batteryIndicator.setVisibility(View.VISIBLE);
        }
        // Subtitle "0" draws a separator line and "1" a transparent background. Any other value
        // keeps the layout's background.
        switch (subTitle) {
            case "0":
                wrapperLayout.setBackgroundResource(R.drawable.line_seperation_quick_action);
                break;
            case "1":
                wrapperLayout.setBackgroundResource(R.color.transparent);
                break;
            default:
                break;
        }
        setItemEnabled(isEnabled);
        // The index and id are captured now, so each click reports the position the item had when
        // it was added.
        final int index = this.nextItemPosition;
        final int id = menuItem.getId();

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ActionMenuAdapter.this, index, id);
                }
                // The popup dismisses itself only for items whose isEnabled() is false.
                // itemClicked is set first so onDismiss skips the dismiss listener.
                if (!getItem(index).isEnabled()) {
                    itemClicked = true;
                    dismiss();
                }
            }
        });
        this.itemView.setFocusable(true);
        this.itemView.setClickable(true);
        onItemAdded(index);
        // childIndex and nextItemPosition advance together, so view order matches the menuItems
        // indices.
        this.trackContainer.addView(this.itemView, this.childIndex);
        this.nextItemPosition++;
        this.childIndex++;
    }

    public void setItemEnabled(Boolean isEnabled) {
        // The enabled path does not reset title or content alpha. It relies on the freshly
        // inflated views starting fully opaque.
        if (isEnabled) {
            this.itemView.setEnabled(true);
            this.itemView.setAlpha(1.0f);
            this.checkIcon.setEnabled(true);
            return;
        }
        this.itemView.setEnabled(false);
        this.contentText.setAlpha(this.disabledAlpha);
        this.titleView.setAlpha(this.disabledAlpha);
        this.checkIcon.setAlpha(this.disabledAlpha);
        this.checkIcon.setEnabled(false);
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        // This adapter registers itself as the base listener so onDismiss can filter item-click
        // dismissals before forwarding.
        super.setOnDismissListener(this);
        this.dismissListener = dismissListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
