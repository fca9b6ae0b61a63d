package com.portfolio.platform.activity.assign.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.RTLImageView;

/**
 * Binds the fragment's view fields to the inflated layout, and unbind clears them again.
 */
public class AssignFeatureToWatchFragment_ViewBinding<T extends AssignFeatureToWatchFragment>
  implements Unbinder
{
  public T target;
  
  public AssignFeatureToWatchFragment_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup is required, so a layout missing any of these ids fails at bind time and not on
    // first use.
    target.tvDefaultSetup = ViewFinder.findRequiredViewAsType(source, R.id.tv_default_setup, "field 'tvDefaultSetup'", TextView.class);
    target.btnClose = ViewFinder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.ivDevice = ViewFinder.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", RTLImageView.class);
    target.btnHelp = ViewFinder.findRequiredView(source, R.id.btn_help, "field 'btnHelp'");
    target.btnTopButton = ViewFinder.findRequiredViewAsType(source, R.id.btn_top_button, "field 'btnTopButton'", ButtonFeatureView.class);
    target.btnMiddleButton = ViewFinder.findRequiredViewAsType(source, R.id.btn_middle_button, "field 'btnMiddleButton'", ButtonFeatureView.class);
    target.btnBottomButton = ViewFinder.findRequiredViewAsType(source, R.id.btn_bottom_button, "field 'btnBottomButton'", ButtonFeatureView.class);
    target.rlMappingWatch = ViewFinder.findRequiredViewAsType(source, R.id.rl_mappings_watch, "field 'rlMappingWatch'", RelativeLayout.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // unbind may be called only once. A second call throws because target has already been
    // cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvDefaultSetup = null;
    target.btnClose = null;
    target.ivDevice = null;
    target.btnHelp = null;
    target.btnTopButton = null;
    target.btnMiddleButton = null;
    target.btnBottomButton = null;
    target.rlMappingWatch = null;
    // Dropping the target lets the fragment be collected and marks the binding as used.
    this.target = null;
  }
}
