package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;

/**
 * A row with a title field and an icon. The icon is visible only while the title has focus, and
 * touching it clears the title.
 */
public class EditListItem extends LinearLayout implements View.OnFocusChangeListener {
    public ImageView iconView;
    public ItemFocusChangeListener focusChangeListener;
    public boolean editable;
    public TextView titleView;

    public interface ItemFocusChangeListener {
        void onItemFocusChanged(View view, boolean hasFocus);
    }

    public EditListItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttributeStyleables.EditListItem);
        // Attribute 1 picks the layout with or without an editable field. Attribute 0, read
        // separately, sets the editable flag.
        LinearLayout.inflate(context, obtainStyledAttributes.getBoolean(1, true) ? R.layout.list_item_edit : R.layout.list_item_no_edit, this);
        this.titleView = (TextView) findViewById(R.id.list_item_edit_title);
        this.iconView = (ImageView) findViewById(R.id.list_item_edit_icon);
        this.editable = obtainStyledAttributes.getBoolean(0, true);
        setIcon(obtainStyledAttributes.getResourceId(2, -1));
        setTitle(obtainStyledAttributes.getResourceId(3, -1));
        this.titleView.setOnFocusChangeListener(this);
        if (!this.editable) {
            // Text input combined with the no-suggestions flag is used
            // when the item is not editable.
            this.titleView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        this.iconView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On ACTION_DOWN the title clears as the touch starts. Returning
                // false lets the event keep propagating.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    EditListItem.this.getTitleEditTextView().setText("");
                }
                return false;
            }
        });
        obtainStyledAttributes.recycle();
    }

    public void moveCursorToEnd() {
        if (this.titleView instanceof EditText) {
            EditText editText = (EditText) this.titleView;
            editText.setSelection(editText.getText().length());
        }
    }

    public String getTitle() {
        return this.titleView.getText().toString();
    }

    public TextView getTitleEditTextView() {
        return this.titleView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus gain also moves the caret to the end of
        // an EditText.
        this.iconView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if ((view instanceof EditText) && hasFocus) {
            EditText editText = (EditText) view;
            editText.setSelection(editText.getText().length());
        }
        if (this.focusChangeListener != null) {
            this.focusChangeListener.onItemFocusChanged(view, hasFocus);
        }
    }

    public void setEditable(boolean isEditable) {
        this.titleView.setFocusableInTouchMode(isEditable);
        this.titleView.setFocusable(isEditable);
        // A disabled item fades the title to the disabled_alpha dimension and hides the icon fully
        // through alpha. The icon can still receive touches.
        this.titleView.setAlpha(isEditable ? 1.0f : ActivityGoalHelper.getDimensionFloat(this.iconView.getContext(), R.dimen.disabled_alpha));
        this.iconView.setAlpha(isEditable ? 1.0f : 0.0f);
    }

    public void setFocusChangeListener(ItemFocusChangeListener itemFocusChangeListener) {
        this.focusChangeListener = itemFocusChangeListener;
    }

    public void setIcon(int iconResId) {
        // The value -1 is the "attribute absent" default from the constructor, so the current icon
        // is kept.
        if (iconResId != -1) {
            this.iconView.setImageDrawable(DrawableUtils.getDrawable(getContext(), iconResId));
        }
    }

    public void setTextSize(int dimenResId) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenResId));
    }

    public void setTitle(int titleResId) {
        if (titleResId != -1) {
            setTitle(getResources().getString(titleResId));
        }
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
