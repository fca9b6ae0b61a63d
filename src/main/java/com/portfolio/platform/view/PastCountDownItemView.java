package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

/**
 * Countdown history row showing a completion layout at 100 percent, otherwise a partial circle
 * count.
 */
public class PastCountDownItemView extends BasePastCountDownItemView {
    public LinearLayout wrapperLayout1;
    public LinearLayout wrapperLayout2;
    public GoalLinearLayout goalLayout;

    public PastCountDownItemView(Context context) {
        super(context);
    }

    public PastCountDownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PastCountDownItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public void initView(Context context) {
        super.initView(context);
        goalLayout = (GoalLinearLayout) findViewById(R.id.goal_linear_layout);

        wrapperLayout1 = (LinearLayout) findViewById(R.id.ll_wrapper_1);

        wrapperLayout2 = (LinearLayout) findViewById(R.id.ll_wrapper_2);


    }

    @Override
    public void setViewData(CountDown data) {
        super.setViewData(data);

        // Only exactly 100 counts as complete; higher values take the partial branch.
        if (progressPercent == 100) {

            try {
                // Marks the shown countdown completed and re-saves it in its own row; any failure
                // is ignored so the row still renders.
                data.setStatus(CountDownStatus.COMPLETED);
                AppDataProvider.getInstance().getCountDownProvider().saveCountDown(data);
            }catch (Exception e){

            }

            goalLayout.setActive(true);

            wrapperLayout1.setVisibility(VISIBLE);
            wrapperLayout2.setVisibility(GONE);

        } else {
            goalLayout.setActive(false);
            // Integer division happens before rounding, so 95 gives 9 circles.
            goalLayout.setNumShowCircle(Math.round(progressPercent / 10));


            wrapperLayout1.setVisibility(GONE);
            wrapperLayout2.setVisibility(VISIBLE);
        }
    }

}
