package com.portfolio.platform.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.OtaCompleteEvent;
import com.solrerio.FirmwareUpdateActivity;
import com.solrerio.OtaEventHandler;
import com.solrerio.OtaFailedEvent;
import com.solrerio.OtaProgressEvent;
import com.evlaria.chart.lib.ProgressRectangle;

/**
 * Shows firmware-update progress as a rectangle and a percentage on top of the base update screen.
 */
public class UpdateFirmwareActivity extends FirmwareUpdateActivity {
    public static final String TAG = UpdateFirmwareActivity.class.getSimpleName();


    public ProgressRectangle progressRectangle;
    public TextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressRectangle = (ProgressRectangle) findViewById(R.id.progress_rectangle);
        progressText = (TextView) findViewById(R.id.tv_progress);
        imgUpdateFirmwareFinishedImage.setVisibility(View.GONE);
    }

    @Override
    @OtaEventHandler
    public void onOtaProgress(OtaProgressEvent event) {
        super.onOtaProgress(event);
        setProgress(event.getProgress().getProcess());
        progressRectangle.invalidate();
        // The percentage is cut to an int, so 99.7 shows as 99%.
        progressText.setText(String.valueOf((int)event.getProgress().getProcess()) + "%");

        // The celebrate button stays hidden while the update is still running.
        if (updateFinishButton.isShown()) {
            updateFinishButton.setVisibility(View.INVISIBLE);
        }

        if (!updatingTxt.isShown()) {
            updatingTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideWarning() {
        updatingTxt.setVisibility(View.INVISIBLE);
    }

    @Override
    @OtaEventHandler
    public void onOtaFailed(OtaFailedEvent failedEvent) {
        super.onOtaFailed(failedEvent);
    }

    @Override
    @OtaEventHandler
    public void onOtaDone(OtaCompleteEvent completeEvent) {
        Log.d(TAG, "onOtaDone: ");
        super.onOtaDone(completeEvent);
        // Forced to 100 because progress events may stop short of it.
        progressRectangle.setCurrentValue(100);
        progressRectangle.invalidate();
        progressText.setText(String.valueOf(100) + "%");
    }


    public void setProgress(float progress) {
        // Redraws only when the value changes, so repeated identical events cost nothing.
        if (progressRectangle.getCurrentValue() != progress) {
            progressRectangle.setCurrentValue(progress);
            progressRectangle.invalidate();
        }
    }
}
