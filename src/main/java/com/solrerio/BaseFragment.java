package com.solrerio;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import com.evlaria.frameworks.common.log.MFLogger;

import java.util.List;

public class BaseFragment extends Fragment implements PermissionUtils.PermissionCallback {
    public final String logTag = getClass().getSimpleName();

    public boolean isAttached() {
        return isAdded();
    }

    public void requestActivityRefresh() {
        if (isAttached() && getActivity() != null) {
            BaseConnectedActivity activity = ((BaseConnectedActivity) getActivity());
            activity.dismissLoadingDialog();
        }
    }

    public void requestActivityUpdate() {
        if (isAttached() && getActivity() != null) {
            BaseConnectedActivity activity = ((BaseConnectedActivity) getActivity());
            activity.showLoadingDialogNotCancelable();
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void notifyParentActivity() {
        if (getActivity() != null) {
            BaseConnectedActivity activity = ((BaseConnectedActivity) getActivity());
            if (activity != null) {
                activity.openAppSettings();
            }
        }
    }

    public void executePendingChildTransactions() {
        getChildFragmentManager().executePendingTransactions();
    }

    public void addChildFragment(Fragment childFragment, String tag, int layoutId) {
        Preconditions2.checkNotNull(childFragment);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(layoutId, childFragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    @Override // com.solrerio.PermissionUtils.PermissionCallback
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for (String log : perms) {
            MFLogger.d(logTag, "onPermissionsGranted: perm = " + log);
        }
    }

    @Override // com.solrerio.PermissionUtils.PermissionCallback
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        for (String log : perms) {
            MFLogger.d(logTag, "onPermissionsDenied: perm = " + log);
        }
    }
}
