package com.portfolio.platform.fragment.countdown;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.CountDownCalendarView;

/**
 * Binds the required calendar view. A layout without v_calendar fails at bind time.
 */
public class CountDownMonthCalendarFragment_ViewBinding<T extends CountDownMonthCalendarFragment> implements Unbinder {
    public T target;

    public CountDownMonthCalendarFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.calendarView = ViewFinder.findRequiredViewAsType(view, R.id.v_calendar, "field 'calendarView'", CountDownCalendarView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because target has already been set to null.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.calendarView = null;
        this.target = null;
    }
}
