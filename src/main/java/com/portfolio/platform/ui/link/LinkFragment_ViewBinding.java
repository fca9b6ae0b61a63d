package com.portfolio.platform.ui.link;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Binds the fragment's view fields and wires click handlers to the fragment's methods; unbind
 * reverses this.
 */
public class LinkFragment_ViewBinding<T extends LinkFragment> implements Unbinder {
    public T target;
    public View ringPhoneView;
    public View ringtoneHolderView;
    public View controlMusicView;
    public View takePhotoView;
    public View goalTrackingView;
    public View leftButtonView;

    public LinkFragment_ViewBinding(T t, View view) {
        this.target = t;
        // The title id comes from a different R class than the other ids, which all come from the
        // app's own R.
        t.mTitle = ViewFinder.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        t.mSwitch = ViewFinder.findRequiredViewAsType(view, com.emporioarmani.connected.R.id.right_switch, "field 'mSwitch'", SwitchCompat.class);
        View ringPhone = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.ring_phone, "field 'mRingPhone' and method 'onRingPhoneSelected'");
        t.mRingPhone = ringPhone;
        this.ringPhoneView = ringPhone;
        // Debouncing listeners keep rapid repeated taps from firing the handler more than once.
        ringPhone.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.onRingPhoneSelected();
            }
        });
        t.mRingPhoneDescription = ViewFinder.findRequiredViewAsType(view, com.emporioarmani.connected.R.id.ring_phone_description, "field 'mRingPhoneDescription'", FlexibleTextView.class);
        // The ringtone holder opens the ringtone picker, while a tap on ring_phone only selects
        // the mode.
        View ringtoneHolder = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.ringtone_holder, "field 'mRingtoneHolder' and method 'onRingPhoneNameSelected'");
        t.mRingtoneHolder = ringtoneHolder;
        this.ringtoneHolderView = ringtoneHolder;
        ringtoneHolder.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.onRingPhoneNameSelected();
            }
        });
        t.mRingtone = ViewFinder.findRequiredViewAsType(view, com.emporioarmani.connected.R.id.ringtone, "field 'mRingtone'", FlexibleTextView.class);
        View controlMusic = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.control_music, "field 'mControlMusic' and method 'onControlMusicSelected'");
        t.mControlMusic = controlMusic;
        this.controlMusicView = controlMusic;
        controlMusic.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.onControlMusicSelected();
            }
        });
        t.mControlMusicDescription = ViewFinder.findRequiredViewAsType(view, com.emporioarmani.connected.R.id.control_music_description, "field 'mControlMusicDescription'", FlexibleTextView.class);
        // The control-music and take-photo holders are bound without click handlers; only their
        // visibility is changed.
        t.mControlMusicHolder = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.control_music_holder, "field 'mControlMusicHolder'");
        View takePhoto = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.take_photo, "field 'mTakePhoto' and method 'onTakePhotoSelected'");
        t.mTakePhoto = takePhoto;
        this.takePhotoView = takePhoto;
        takePhoto.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.onTakePhotoSelected();
            }
        });
        t.mTakePhotoDescription = ViewFinder.findRequiredViewAsType(view, com.emporioarmani.connected.R.id.take_photo_description, "field 'mTakePhotoDescription'", FlexibleTextView.class);
        t.mTakePhotoHolder = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.take_photo_holder, "field 'mTakePhotoHolder'");
        View goalTracking = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.goal_tracking, "field 'mGoalTracking' and method 'onGoalTrackingSelected'");
        t.mGoalTracking = goalTracking;
        this.goalTrackingView = goalTracking;
        goalTracking.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.onGoalTrackingSelected();
            }
        });
        t.mGoalTrackingDescription = ViewFinder.findRequiredViewAsType(view, com.emporioarmani.connected.R.id.goal_tracking_description, "field 'mGoalTrackingDescription'", FlexibleTextView.class);
        t.mRingPhoneSection = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.ll_ring_phone, "field 'mRingPhoneSection'");
        t.mControlMusicSection = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.ll_control_music, "field 'mControlMusicSection'");
        t.mTakePhotoSection = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.ll_take_photo, "field 'mTakePhotoSection'");
        t.mGoalTrackingSection = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.ll_goal_tracking, "field 'mGoalTrackingSection'");
        // The left button is bound only for its click handler and is stored nowhere on the
        // fragment.
        View leftButton = ViewFinder.findRequiredView(view, com.emporioarmani.connected.R.id.left_button, "method 'onLeftItemSelected'");
        this.leftButtonView = leftButton;
        leftButton.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                t.onLeftItemSelected();
            }
        });
    }

    @Override
    public void unbind() {
        // Each field is nulled and each click listener removed so the views can be released; the
        // target is cleared last, so a second unbind hits the exception below.
        T t = this.target;
        if (t != null) {
            t.mTitle = null;
            t.mSwitch = null;
            t.mRingPhone = null;
            t.mRingPhoneDescription = null;
            t.mRingtoneHolder = null;
            t.mRingtone = null;
            t.mControlMusic = null;
            t.mControlMusicDescription = null;
            t.mControlMusicHolder = null;
            t.mTakePhoto = null;
            t.mTakePhotoDescription = null;
            t.mTakePhotoHolder = null;
            t.mGoalTracking = null;
            t.mGoalTrackingDescription = null;
            t.mRingPhoneSection = null;
            t.mControlMusicSection = null;
            t.mTakePhotoSection = null;
            t.mGoalTrackingSection = null;
            this.ringPhoneView.setOnClickListener(null);
            this.ringPhoneView = null;
            this.ringtoneHolderView.setOnClickListener(null);
            this.ringtoneHolderView = null;
            this.controlMusicView.setOnClickListener(null);
            this.controlMusicView = null;
            this.takePhotoView.setOnClickListener(null);
            this.takePhotoView = null;
            this.goalTrackingView.setOnClickListener(null);
            this.goalTrackingView = null;
            this.leftButtonView.setOnClickListener(null);
            this.leftButtonView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
