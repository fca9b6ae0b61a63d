package com.solrerio;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.emporioarmani.connected.R;

/**
 * Shows error dialogs as child fragments of the given fragment.
 */
public class ErrorDialogHelper {
    public static void showBluetoothClosedDialog(Fragment fragment) {
        Activity activity = fragment.getActivity();
        // Each dialog is skipped when the fragment is detached or its activity is finishing,
        // because showing it then would fail.
        if (activity != null && !activity.isFinishing()) {
            // The flag is set before show, so it records an attempt to display the dialog even if
            // showing later fails.
            BluetoothUtils2.bluetoothErrorShowing = true;
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_bluetooth_closed);
            builder.addClickableView(R.id.bt_settings);
            builder.addClickableView(R.id.iv_close);
            builder.addClickableView(R.id.bt_ok);
            // The tag identifies the dialog in the child fragment manager. Click handling is keyed
            // by the registered view ids.
            builder.show(fragment.getChildFragmentManager(), "ERROR_BLUETOOTH_CLOSED");
        }
    }

    public static void showGeneralErrorDialog(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_general_dialog_fragment);
            builder.addClickableView(R.id.ok);
            builder.show(fragment.getChildFragmentManager(), "ERROR_GENERAL");
        }
    }

    public static void showConnectionErrorDialog(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_connection_dialog_fragment);
            builder.addClickableView(R.id.ok);
            builder.show(fragment.getChildFragmentManager(), "ERROR_CONNECTION");
        }
    }

    public static void showNetworkErrorDialog(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_network_dialog_fragment);
            builder.addClickableView(R.id.ok);
            builder.show(fragment.getChildFragmentManager(), "ERROR_NETWORK");
        }
    }

    public static void showServerErrorDialog(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_server_dialog_fragment);
            builder.addClickableView(R.id.ok);
            builder.show(fragment.getChildFragmentManager(), "ERROR_SERVER");
        }
    }

    /**
     * The caller chooses the tag, so distinct tags allow separate permission dialogs to coexist.
     */
    public static void showNotificationPermissionDialog(Fragment fragment, String tag) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.dialog_notification_permission_require);
            builder.addClickableView(R.id.ok);
            builder.show(fragment.getChildFragmentManager(), tag);
        }
    }

    public static void showSetMappingErrorDialog(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_set_mapping);
            builder.addClickableView(R.id.bt_continue);
            builder.addClickableView(R.id.iv_close);
            builder.show(fragment.getChildFragmentManager(), "ERROR_SET_MAPPINGS");
        }
    }
}
