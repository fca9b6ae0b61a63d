package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;

/**
 * Title over message, each hidden when its attribute is absent.
 */
public class TitleMessageWidget extends LinearLayout {

    public TextView titleView;
    public TextView messageView;

    public TitleMessageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before the findViewById calls; an overriding layout must contain tv_title and
        // tv_message.
        inflateLayout(context);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeStyleables.TitleMessageWidget);
        // Index 5 is the title and index 4 the message; -1 marks an absent attribute.
        int titleResourceId = a.getResourceId(5, -1);
        int messageResourceId = a.getResourceId(4, -1);
        setTitle(titleResourceId);
        setMessage(messageResourceId);
        a.recycle();
    }

    public void inflateLayout(Context context) {
        inflate(context, R.layout.view_title_message, this);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessage(int resourceId) {
        // -1 hides the view with GONE so it takes no space. Any other id is passed to setText as a
        // string resource.
        if (resourceId != -1) {
            messageView.setText(resourceId);
            messageView.setVisibility(VISIBLE);
        } else {
            messageView.setVisibility(GONE);
        }
    }

    public void setTitle(int resourceId) {
        if (resourceId != -1) {
            titleView.setText(resourceId);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

}
