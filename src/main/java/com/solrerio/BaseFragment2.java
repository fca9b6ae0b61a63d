/*
 * Gives presenter-driven fragments a check that they are still attached, plus loading-dialog
 * helpers that forward to the host only when it is a BaseConnectedActivity.
 */
package com.solrerio;

/**
 * Base of the screens' fragments that are driven by a presenter.
 */
public abstract class BaseFragment2 extends BaseFragment {

    /**
     * True while the fragment is attached to its activity, so a presenter's late answer can be
     * dropped once the screen is gone.
     */
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Shows the hosting screen's loading dialog; nothing when detached.
     */
    public void showLoadingDialog() {
        // getActivity() is null when detached, and instanceof is false for null, so no call is
        // made then; any other host type is ignored too.
        if (getActivity() instanceof BaseConnectedActivity) {
            ((BaseConnectedActivity) getActivity()).showLoadingDialogNotCancelable();
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseConnectedActivity) {
            ((BaseConnectedActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
