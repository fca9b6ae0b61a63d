package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.akexorcist.roundcornerprogressbar.common.BaseRoundCornerProgressBar;
import com.emporioarmani.connected.R;

/**
 * Progress bar that fills its progress part with a left-to-right gradient of the two stored
 * colors.
 */
public class GradientRoundCornerProgressBar
  extends BaseRoundCornerProgressBar
{
  public int startColorGradient;
  public int endColorGradient;
  
  public GradientRoundCornerProgressBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public GradientRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @Override
  public void drawProgress(LinearLayout layout, float max, float progress, float totalWidth, int radius, int padding, int color, boolean isReverse)
  {
    GradientDrawable gradientDrawable = createGradientDrawable(color);
    // The inner corner radius is reduced by half the padding so it fits inside the outer rounded
    // bar.
    int cornerRadius = radius - padding / 2;
    gradientDrawable.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius });
    if (Build.VERSION.SDK_INT >= 16) {
      layout.setBackground(gradientDrawable);
    } else {
      layout.setBackgroundDrawable(gradientDrawable);
    }
    // Width is (totalWidth - 2 * padding) * progress / max. For example, 200 wide with 10 padding
    // at progress 50 of 100 gives 90. A progress of 0 divides by infinity and gives width 0.
    int progressWidth = (int)((totalWidth - padding * 2) / (max / progress));
    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
    layoutParams.width = progressWidth;
    layout.setLayoutParams(layoutParams);
  }
  
  public int getEndColorGradient()
  {
    return this.endColorGradient;
  }
  
  public int getStartColorGradient()
  {
    return this.startColorGradient;
  }
  
  public void setEndColorGradient(int endColorGradient)
  {
    this.endColorGradient = endColorGradient;
  }
  
  public void setStartColorGradient(int startColorGradient)
  {
    this.startColorGradient = startColorGradient;
  }
  
  @Override
  public void initStyleable(Context context, AttributeSet attrs) {}
  
  @Override
  public GradientDrawable createGradientDrawable(int color)
  {
    // A layout that asks for the background color gets the plain drawable from the superclass;
    // every other color gets the gradient.
    if (color == getProgressBackgroundColor()) {
      return super.createGradientDrawable(color);
    }
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { this.startColorGradient, this.endColorGradient });
    // A rectangle, so the corner radii set by the caller apply.
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    return gradientDrawable;
  }
  
  @Override
  public int initLayout()
  {
    return R.layout.layout_round_corner_progress_bar;
  }
  
  @Override
  public void initView() {}
  
  @Override
  public void onViewDraw() {}
}
