package com.solrerio;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.emporioarmani.connected.R;
import com.portfolio.platform.model.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends CalendarAdapter2 {

    public CalendarAdapter(Context context, ArrayList<CalendarDate> arrayList) {
        this.context = context;
        this.dates = arrayList;
        // The inflater is fetched once here and kept for building cells.
        inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        currentMonth = Calendar.getInstance().getTime();
        // A pressed cell grows to 1.2 times its size; a released one shrinks to 0.9.
        pressedScale = 1.2F;
    }

    @Override
    public Drawable getCellBackground(int i) {
        Drawable drawable;
        // State 0 and any unknown state get a transparent cell, 1 a white circle, 2 an orange
        // circle.
        switch (i) {
            case 0:
                drawable = context.getResources().getDrawable(R.color.transparent);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.ea_whitecircle);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.ea_orangecircle);
                break;
            default:
                drawable = context.getResources().getDrawable(R.color.transparent);
        }
        if (i == 0) {
            return context.getResources().getDrawable(R.color.transparent);
        }
        return drawable;
    }

    @Override
    public void onHolderRecycled(CalendarAdapter2.DayViewHolder dayViewHolder) {
        super.onHolderRecycled(dayViewHolder);
        // Paint flags and underline visibility are reset so a reused holder does not keep the
        // previous day's look.
        dayViewHolder.dayText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        dayViewHolder.touchArea.findViewById(R.id.v_underline).setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTouchScale(View view, MotionEvent motionEvent, int i) {

        // State 0 swaps to the no-data
        // touch background while pressed.
        if (i == 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setBackgroundResource(R.color.transparent);
                view.setScaleX(0.9F);
                view.setScaleY(0.9F);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundResource(R.drawable.nodata_touch);
                view.setScaleX(pressedScale);
                view.setScaleY(pressedScale);
                return;
            }
        } else if (i == 3) {
            // Cells of this state do not react to touch.
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackground(getCellBackground(i));
            view.setScaleX(0.9F);
            view.setScaleY(0.9F);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackground(getCellBackground(i));
            view.setScaleX(pressedScale);
            view.setScaleY(pressedScale);
            return;
        }
    }
}
