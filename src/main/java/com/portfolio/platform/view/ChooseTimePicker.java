package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.emporioarmani.connected.R;
import com.solrerio.PickerDataHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

/**
 * Up to three wheels: the first always shows, and the type picks whether the second (type
 * non-zero) or the third (type 0) is shown next to it. Done reports all three wheel values plus
 * the type.
 */
public class ChooseTimePicker extends LinearLayout implements View.OnTouchListener {
    public NumberPicker picker1;
    public NumberPicker picker2;
    public NumberPicker picker3;
    public int value1;
    public int value2;
    public int value3;
    public int maxValue;
    public int minValue;
    public String[] firstValues;
    public String[] altFirstValues;
    public String[] secondValues;
    public String[] altSecondValues;
    public int type;
    public DoneListener listener;

    public interface DoneListener {
        void onDone(int firstValue, int secondValue, int thirdValue, int type);
    }

    public int getType() {
        return this.type;
    }

    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    public ChooseTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseTimePicker(Context context) {
        super(context);
        initView(context);
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setValues(int maxValue, int minValue, String[] firstValues, String[] altFirstValues, String[] secondValues, String[] altSecondValues, int type) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.firstValues = firstValues;
        this.altFirstValues = altFirstValues;
        this.secondValues = secondValues;
        this.altSecondValues = altSecondValues;
        this.type = type;
        // Selections reset to 0 whenever new value sets arrive.
        this.value1 = 0;
        this.value2 = 0;
        this.value3 = 0;
        setData(this.type);
    }

    /**
     * Calls setData twice: once with cleared values, then again with the given ones.
     */
    public void setValuesWithState(int maxValue, int minValue, String[] firstValues, String[] altFirstValues, String[] secondValues, String[] altSecondValues, int type, int value1, int value2, int value3) {
        setValues(maxValue, minValue, firstValues, altFirstValues, secondValues, altSecondValues, type);
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        setData(this.type);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choose_time_picker, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        this.picker1 = (NumberPicker) view.findViewById(R.id.np_picker1);
        this.picker2 = (NumberPicker) view.findViewById(R.id.np_picker2);
        this.picker3 = (NumberPicker) view.findViewById(R.id.np_picker3);
        ((Button) view.findViewById(R.id.btn_done)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (ChooseTimePicker.this.listener != null) {
                    ChooseTimePicker.this.listener.onDone(ChooseTimePicker.this.picker1.getValue(), ChooseTimePicker.this.picker2.getValue(), ChooseTimePicker.this.picker3.getValue(), ChooseTimePicker.this.type);
                }
            }
        });
        this.picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Selecting 1 on the first wheel switches the other wheels to the primary label
                // sets; any other value uses the alternate sets.
                ChooseTimePicker.this.setDisplayedValuesForType(picker.getValue());
            }
        });
        this.type = 0;
        setData(this.type);
    }

    public final void setDisplayedValuesForType(int value) {
        if (value == 1) {
            ChooseTimePicker.this.picker2.setDisplayedValues(firstValues);
            ChooseTimePicker.this.picker3.setDisplayedValues(secondValues);
            return;
        }
        ChooseTimePicker.this.picker2.setDisplayedValues(altFirstValues);
        ChooseTimePicker.this.picker3.setDisplayedValues(altSecondValues);
    }

    private void setData(int type) {
        int maxSecondValues;
        int maxFirstValues;
        if (type != 0) {
            // An empty or null list gives a single-slot range of 0..0.
            if (this.firstValues == null || this.firstValues.length <= 0) {
                maxFirstValues = 0;
            } else {
                maxFirstValues = this.firstValues.length - 1;
            }
            this.picker1.setMinValue(this.minValue);
            this.picker1.setMaxValue(this.maxValue);
            this.picker1.setValue(this.value1);
            setPickerWeight(this.picker1, 1.0f);
            this.picker2.setVisibility(VISIBLE);
            // Labels are cleared before the range changes, so an old label array never has to fit
            // the new range, which the picker may refuse.
            this.picker2.setDisplayedValues(null);
            // The value is set before the new range is applied, so the picker clamps it to the old
            // range first.
            this.picker2.setValue(this.value2);
            this.picker2.setMinValue(0);
            this.picker2.setMaxValue(maxFirstValues);
            this.picker2.setDisplayedValues(this.firstValues);
            setPickerWeight(this.picker2, 1.0f);
            this.picker3.setVisibility(GONE);
        } else {
            if (this.secondValues == null || this.secondValues.length <= 0) {
                maxSecondValues = 0;
            } else {
                maxSecondValues = this.secondValues.length - 1;
            }
            this.picker1.setMinValue(this.minValue);
            this.picker1.setMaxValue(this.maxValue);
            this.picker1.setValue(this.value1);
            setPickerWeight(this.picker1, 1.0f);
            this.picker2.setVisibility(GONE);
            this.picker3.setVisibility(VISIBLE);
            this.picker3.setDisplayedValues(null);
            this.picker3.setValue(this.value3);
            this.picker3.setMinValue(0);
            this.picker3.setMaxValue(maxSecondValues);
            this.picker3.setDisplayedValues(this.secondValues);
            // With the second wheel hidden, the third wheel takes double weight, about two thirds
            // of the row.
            setPickerWeight(this.picker3, 2.0f);
        }
        // Label sets follow the first wheel's shown value, which overrides the plain labels set
        // above.
        setDisplayedValuesForType(this.picker1.getValue());
        // The label arrays are formatted for the EA brand only after being given to the pickers,
        // so the change shows on the next setData or redraw.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
            PickerDataHelper.capitalizeAll(this.firstValues);
            PickerDataHelper.capitalizeAll(this.altFirstValues);
            PickerDataHelper.capitalizeAll(this.secondValues);
            PickerDataHelper.capitalizeAll(this.altSecondValues);
        }
    }

    public final void setPickerWeight(NumberPicker picker, float weight) {
        LayoutParams params = (LayoutParams) picker.getLayoutParams();
        if (params != null) {
            params.weight = weight;
        }
        // Reassigning the params triggers a new layout so the weight change takes effect.
        picker.setLayoutParams(params);
    }
}
