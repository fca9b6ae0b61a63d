package com.portfolio.platform.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.CountDownManager;
import com.solrerio.ResourceHelper;
import com.solrerio.TimeUtils2;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.portfolio.platform.PortfolioApp;

/**
 * List row for a finished countdown: inflates its own layout into itself and fills three value
 * columns (days, hours, minutes) once a CountDown is loaded.
 */
public class BasePastCountDownItemView extends LinearLayout {

    public TextView nameText;
    public TextView endDateText;
    public LinearLayout statesLayout;

    public TextView valueText1;
    public TextView unitText1;
    public TextView valueText2;
    public TextView unitText2;
    public TextView valueText3;
    public TextView unitText3;

    /**
     * Set from CountDownManager in setViewData; at 100 the value columns keep their "0" defaults.
     */
    public int progressPercent;
    /**
     * Guards against starting a second load while one is pending; only replaced when null or
     * cancelled.
     */
    public CountDownLoadTask loadTask;

    public BasePastCountDownItemView(Context context) {
        this(context, null);
    }

    public BasePastCountDownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BasePastCountDownItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the two- and three-argument constructors; the one-argument constructor reaches
     * it through the two-argument one.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_past_count_down_item, this);

        ImageView iconView = view.findViewById(R.id.iv_icon);
        nameText = view.findViewById(R.id.tv_count_down_name);
        endDateText = view.findViewById(R.id.tv_end_date);
        statesLayout = view.findViewById(R.id.ln_states);

        unitText1 = statesLayout.findViewById(R.id.textViewUnitColumn1);
        unitText2 = statesLayout.findViewById(R.id.textViewUnitColumn2);
        unitText3 = statesLayout.findViewById(R.id.textViewUnitColumn3);
        valueText1 = statesLayout.findViewById(R.id.textViewValueColumn1);
        valueText2 = statesLayout.findViewById(R.id.textViewValueColumn2);
        valueText3 = statesLayout.findViewById(R.id.textViewValueColumn3);

        // Placeholders shown until a load finishes or when the countdown is complete.
        valueText1.setText("0");
        valueText2.setText("0");
        valueText3.setText("0");

        unitText1.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.days));
        unitText2.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.hours));
        unitText3.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.minutes));
    }

    /**
     * Only starts a load if none is pending, so a second uri passed before the first finishes is
     * ignored.
     */
    public void setCountDownUri(String uri) {
        loadCountDown(uri);
    }

    public void setViewData(CountDown countDown) {
        // A failed or empty load leaves the placeholder texts unchanged.
        if (null == countDown) {
            return;
        }
        nameText.setText(countDown.getName());
        endDateText.setText(TimeUtils2.formatLongDate(countDown.getEndedAt()).toLowerCase());
        setIconResource(countDown.getName());

        // set progress
        progressPercent = CountDownManager.getProgressPercent(countDown);
        // states
        if (progressPercent != 100) {
            // The three columns are filled only when the array has at least three entries; a
            // shorter array keeps the previous texts.
            int[] countDownValues = CountDownManager.getCountDownValues(countDown);
            if (countDownValues.length >= 3) {
                valueText1.setText(String.valueOf(countDownValues[0]));
                valueText2.setText(String.valueOf(countDownValues[1]));
                valueText3.setText(String.valueOf(countDownValues[2]));
            }
        }
    }

    /**
     * Hook for subclasses; the base class shows no icon. Receives the countdown name, not a
     * resource id.
     */
    public void setIconResource(String resName) {
        // Should be override
    }

    public final void loadCountDown(String countDownUri) {
        // A pending, non-cancelled task blocks reloading; a finished task clears itself so a new
        // uri can be loaded.
        if (loadTask == null || loadTask.isCancelled()) {
            loadTask = new CountDownLoadTask();
            loadTask.execute(countDownUri);
        }
    }

    public class CountDownLoadTask extends AsyncTask<String, Void, CountDown> {

        @Override
        public CountDown doInBackground(String... params) {
            // An empty argument list yields null, which setViewData ignores.
            if (params.length > 0) {
                String countDownClientId = params[0];
                return AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(countDownClientId);
            }
            return null;
        }

        @Override
        public void onPostExecute(CountDown countDown) {
            // Runs on the UI thread, so views may be updated here.
            if (loadTask == this) {
                loadTask = null;
            }
            setViewData(countDown);
        }
    }
}
