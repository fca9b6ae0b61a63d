package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;

/**
 * Same behaviour as FossilButton but with its own layout and a white-to-gray default background;
 * it also reads the FossilButton attribute set.
 */
public class FossilButtonWhite extends RelativeLayout {
  public ViewGroup containerView;
  public ImageView iconView;
  public TextView titleView;

  public FossilButtonWhite(Context context, AttributeSet attrs) {
    super(context, attrs);
    RelativeLayout.inflate(context, R.layout.view_fossil_button_white, this);
    this.iconView = ((ImageView)findViewById(R.id.fossil_button_icon));
    this.titleView = ((TextView)findViewById(R.id.fossil_button_title));
    this.containerView = ((ViewGroup)findViewById(R.id.fossil_button_container));
    // Indices used below: 0 background, 1 icon, 2 title, 3 title color; every missing one reads as
    // -1.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttributeStyleables.FossilButton);
    setIcon(typedArray.getResourceId(1, -1));
    setTitle(typedArray.getResourceId(2, -1));
    setTitleColor(typedArray.getResourceId(3, -1));
    setBackground(typedArray.getResourceId(0, -1));
    typedArray.recycle();
  }

  public String getTitle()
  {
    return this.titleView.getText().toString();
  }

  public void setBackground(int resId)
  {
    // The default is loaded first and replaced only when a resource id is supplied.
    Drawable drawable = DrawableUtils.getDrawable(getContext(), R.drawable.bg_white_to_gray);
    if (resId != -1) {
      drawable = DrawableUtils.getDrawable(getContext(), resId);
    }
    this.containerView.setBackground(drawable);
  }

  /**
   * -1 hides the icon with GONE; any other id shows it.
   */
  public void setIcon(int resId)
  {
    if (resId != -1)
    {
      Drawable drawable = DrawableUtils.getDrawable(getContext(), resId);
      this.iconView.setImageDrawable(drawable);
      this.iconView.setVisibility(View.VISIBLE);
      return;
    }
    this.iconView.setVisibility(View.GONE);
  }

  /**
   * -1 hides the title but leaves its old text in place.
   */
  public void setTitle(int resId)
  {
    if (resId != -1)
    {
      String title = getResources().getString(resId);
      this.titleView.setText(title);
      this.titleView.setVisibility(View.VISIBLE);
      return;
    }
    this.titleView.setVisibility(View.GONE);
  }

  public void setTitle(String title)
  {
    this.titleView.setText(title);
    this.titleView.setVisibility(View.VISIBLE);
  }

  /**
   * -1 leaves the current text color as it is.
   */
  public void setTitleColor(int resId)
  {
    if (resId != -1)
    {
      ColorStateList colorStateList = getResources().getColorStateList(resId);
      this.titleView.setTextColor(colorStateList);
    }
  }
}
