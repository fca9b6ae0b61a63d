package com.portfolio.platform.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.emporioarmani.connected.R;

/**
 * Only the one- and two-argument constructors inflate the connect layout; the other two build an
 * empty LinearLayout.
 */
public class KateSpadeConnectView extends LinearLayout
{
  public KateSpadeConnectView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.connect_linear_layout, this, true);
    // The lookup result is never used.
    LinearLayout wrapper = (LinearLayout)findViewById(R.id.ll_wrapper);
  }
  
  public KateSpadeConnectView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.connect_linear_layout, this, true);
    LinearLayout wrapper = (LinearLayout)findViewById(R.id.ll_wrapper);
  }
  
  public KateSpadeConnectView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @TargetApi(21)
  public KateSpadeConnectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
}
