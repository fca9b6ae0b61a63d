package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

/**
 * Title tile whose text colour and background follow TicketState. Only the attrs constructor
 * exists, so it is built from XML.
 */
public class TicketPunchCircleTextStyle extends FrameLayout {

    public TextView titleTextView;
    public RelativeLayout ticketBox;
    public TicketState ticketState;

    public enum TicketState {
        DESELECT,
        SELECT
    }

    public TicketPunchCircleTextStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_ticket_punch_circle_text_style, this);
        titleTextView = (TextView) findViewById(R.id.tv_ticket_punch);
        ticketBox = (RelativeLayout) findViewById(R.id.rl_ticket_box);
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeStyleables.TitlePunchCircleWidget);
        // Index 0 is the title string and index 1 its colour; -1 as a colour is opaque white.
        final int titleResourceId = a.getResourceId(0, -1);
        final int titleTextColor = a.getColor(1, -1);
        applyTitleStyle(titleResourceId, titleTextColor);
        a.recycle();
        // Runs last, so its state colour replaces titleTextColor. Views start DESELECT.
        setTicketState(TicketState.DESELECT);
    }

    public final void applyTitleStyle(final int titleResourceId, final int titleTextColor) {
        // Title and colour are applied only when a title resource is given.
        if (titleResourceId != -1) {
            String title = ResourceHelper.getString(PortfolioApp.getInstance(), titleResourceId);
            titleTextView.setText(title);
            titleTextView.setTextColor(titleTextColor);
        }
    }

    public TicketState getTicketState() {
        return ticketState;
    }

    public void setTicketState(TicketState mTicketState) {
        ticketState = mTicketState;
        int textColor = R.color.setting_unit_ticket_text_color_unselect;
        int drawablePunchResource = R.drawable.bg_item_unit_disable;
        // Every state but SELECT, including DESELECT, uses the unselected colour and background. A
        // null state throws NullPointerException here.
        switch (ticketState) {
            case SELECT:
                textColor = R.color.setting_unit_ticket_text_color_selected;
                drawablePunchResource = R.drawable.bg_item_unit_enable;
                break;
            default:
                break;
        }
        titleTextView.setTextColor(ActivityGoalHelper.getColor(getContext(), textColor));
        ticketBox.setBackground(DrawableUtils.getDrawable(getContext(), drawablePunchResource));
    }

}
