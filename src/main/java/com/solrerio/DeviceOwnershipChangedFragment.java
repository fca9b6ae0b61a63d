package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;

public class DeviceOwnershipChangedFragment extends Fragment implements View.OnClickListener {
    public Button okButton;
    public TextView contentView;
    public TextView nameView;
    public TextView serialView;

    public String deviceSerial;
    public String deviceName;

    public static Fragment newInstance() {
        return new ConfigWidget();
    }

    public final void bindViews(View view) {
        // bindViews must run before populateViews, which writes into these views.
        contentView = (TextView) view.findViewById(R.id.tv_content_1);
        nameView = (TextView) view.findViewById(R.id.tv_content_device_name);
        serialView = (TextView) view.findViewById(R.id.tv_content_device_serial);
        okButton = (Button) view.findViewById(R.id.btn_ok);
    }

    public final void populateViews() {
        String text = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.device_ownership_changed_content_1);
        // Both placeholders get empty strings because the name and serial go into their own views.
        // An empty or missing string is passed through unformatted.
        if (!TextUtils.isEmpty(text)) {
            text = String.format(text, "", "");
        }
        contentView.setText(text);
        nameView.setText(deviceName);
        serialView.setText(deviceSerial);

        okButton.setOnClickListener(this);
    }

    public ActivityFragmentCommunicator listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement ActivityFragmentCommunicator. Otherwise attaching
            // fails with a ClassCastException that names the context.
            listener = (ActivityFragmentCommunicator) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IActivityFragmentCommunicator");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                listener.onCompleted();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreateView reads back.
        outState.putString("device_serial", deviceSerial);
        outState.putString("device_name", deviceName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes priority over arguments. A restored value defaults to "", but an
        // argument that is absent leaves the field null.
        if (savedInstanceState != null) {
            deviceSerial = savedInstanceState.getString("device_serial", "");
            deviceName = savedInstanceState.getString("device_name", "");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                deviceSerial = bundle.getString("device_serial");
                deviceName = bundle.getString("device_name");
            }
        }
        View view = inflater.inflate(R.layout.fragment_device_ownership_changed, container, false);
        bindViews(view);
        populateViews();
        return view;
    }
}
