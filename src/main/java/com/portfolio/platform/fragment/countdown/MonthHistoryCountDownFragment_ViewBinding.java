package com.portfolio.platform.fragment.countdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Fills the annotated view fields of the fragment; each lookup throws if the view is absent from
 * the layout.
 */
public class MonthHistoryCountDownFragment_ViewBinding<T extends MonthHistoryCountDownFragment> implements Unbinder {
    public T target;

    public MonthHistoryCountDownFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvCountDownName = Utils.findRequiredViewAsType(source, R.id.tv_count_down_name, "field 'tvCountDownName'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn1, "field 'tvUnit1'", TextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn2, "field 'tvUnit2'", TextView.class);
        target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn3, "field 'tvUnit3'", TextView.class);
        target.llWrapper1 = Utils.findRequiredViewAsType(source, R.id.ll_wrapper_1, "field 'llWrapper1'", LinearLayout.class);
        target.llWrapper2 = Utils.findRequiredViewAsType(source, R.id.ll_wrapper_2, "field 'llWrapper2'", LinearLayout.class);
    }

    /**
     * Clears the view references so they can be collected; a second call throws because target is
     * already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivIcon = null;
        target.tvCountDownName = null;
        target.tvEndDate = null;
        target.tvUnit1 = null;
        target.tvUnit2 = null;
        target.tvUnit3 = null;
        target.llWrapper1 = null;
        target.llWrapper2 = null;
        this.target = null;
    }
}
