package com.portfolio.platform.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;

/**
 * Row of circleCount circle icons that shows progress, with a check icon shown when active.
 */
public class GoalLinearLayout
  extends LinearLayout
{
  public Boolean active;
  public Context context;
  public LinearLayout circleContainer;
  public ImageView checkIcon;
  public int circleCount;
  public int circleSize;
  public int numShowCircle;
  public int circleMargin;
  
  /**
   * Only the two-argument constructor inflates the layout and sets the fields; the others leave
   * circleContainer, checkIcon, active and context null, so drawCircles would fail.
   */
  public GoalLinearLayout(Context context)
  {
    super(context);
  }
  
  public GoalLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeStyleables.GoalLinearLayout, 0, 0);
    this.numShowCircle = typedArray.getInt(4, 0);
    // Always 10, whatever the XML says.
    this.circleCount = 10;
    // circleSize is in dp and converted when the circles are drawn; circleMargin is used as raw
    // pixels.
    this.circleSize = typedArray.getInt(0, 5);
    this.circleMargin = typedArray.getInt(2, 5);
    this.active = Boolean.valueOf(typedArray.getBoolean(1, false));
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.goal_linear_layout, this, true);
    this.circleContainer = ((LinearLayout)findViewById(R.id.ll_parent));
    this.checkIcon = ((ImageView)findViewById(R.id.iv_check));
    this.context = context;
  }
  
  public GoalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @TargetApi(21)
  public GoalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  
  /**
   * Removes any existing circles, then adds circleCount circles to the container.
   */
  public final void drawCircles()
  {
    this.circleContainer.removeAllViews();
    for (int i = 0; i < this.circleCount; i++)
    {
      ImageView imageView = new ImageView(this.context);
      imageView.requestLayout();
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(this.circleMargin, this.circleMargin, this.circleMargin, this.circleMargin);
      imageView.setLayoutParams(layoutParams);
      // The unit is dp; for example, 5 dp at density 2.0 gives 10 px.
      int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.circleSize, getResources().getDisplayMetrics());
      imageView.getLayoutParams().height = size;
      imageView.getLayoutParams().width = size;
      imageView.setImageResource(R.drawable.ic_circle);
      // The first numShowCircle circles are drawn filled. With numShowCircle 3, circles 0 to 2 are
      // pressed and 3 to 9 are plain.
      if (i < this.numShowCircle) {
        imageView.setImageResource(R.drawable.ic_circle_press);
      } else {
        imageView.setImageResource(R.drawable.ic_circle);
      }
      // When active, every circle goes back to plain and only the check icon marks completion.
      if (this.active.booleanValue()) {
        imageView.setImageResource(R.drawable.ic_circle);
      }
      this.circleContainer.addView(imageView);
    }
    if (this.active.booleanValue()) {
      this.checkIcon.setVisibility(View.VISIBLE);
    } else {
      this.checkIcon.setVisibility(View.GONE);
    }
  }
  
  public Boolean getActive()
  {
    return this.active;
  }
  
  public int getNumShowCircle()
  {
    return this.numShowCircle;
  }
  
  /**
   * Redraws only when active becomes true, so setting false does not change the view.
   */
  public void setActive(Boolean active)
  {
    this.active = active;
    if (this.active.booleanValue()) {
      drawCircles();
    }
  }
  
  public void setNumShowCircle(int numShowCircle)
  {
    this.numShowCircle = numShowCircle;
    // Values of 10 or more are stored but nothing is drawn, so only the check icon of the active
    // state marks a full goal.
    if (this.numShowCircle < 10) {
      drawCircles();
    }
  }
}
