/*
 * Receives phone state broadcasts, maps the state string to a TelephonyManager call state and
 * feeds it to a small state machine whose memory lives in static fields, so it survives from one
 * receiver instance to the next. Subclasses implement the five callbacks, and each state change
 * calls at most one of them. The static fields belong to the class, so every concrete receiver in
 * the process shares one call history.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the phone's call state broadcasts into call events: an incoming call starts ringing, is
 * missed or ends, an outgoing call starts or ends. A manifest receiver is made anew for each
 * broadcast, so the last state and the current call are kept in static fields.
 */
public abstract class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Starts idle, so the first ringing or off-hook broadcast counts as a change.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    /**
     * True after ringing, false after a dialled off hook; it picks between the incoming and
     * outgoing end callbacks.
     */
    private static boolean isIncoming;
    /**
     * Kept from the start of the call; the end callbacks report this number, not the one carried
     * by the idle broadcast.
     */
    private static String savedNumber;

    public abstract void onCallStarted(Context context, String number, Date start);

    public abstract void onCallEnded(Context context, String number, Date start, Date end);

    public abstract void onOutgoingCallStarted(Context context, String number, Date start);

    public abstract void onOutgoingCallEnded(Context context, String number, Date start, Date end);

    public abstract void onMissedCall(Context context, String number, Date start);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Since Android 9 each change comes twice, once without the number; only the one with the
        // number counts, so each change is told once.
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())
                || !intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
            return;
        }
        String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Any state string other than ringing or off hook, including a missing one, is treated as
        // idle.
        int state = TelephonyManager.CALL_STATE_IDLE;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        }
        onCallStateChanged(context, state, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
    }

    private void onCallStateChanged(Context context, int state, String number) {
        // A repeated broadcast of the same state is dropped here, and lastState is left as it was.
        if (state == lastState) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                savedNumber = number;
                onCallStarted(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off hook straight from idle is a call the user dialled; from ringing it is an
                // answered incoming call, which has already been told.
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    savedNumber = number;
                    onOutgoingCallStarted(context, number, callStartTime);
                }
                break;
            // Trace: idle, ringing, idle reports a missed call; idle, ringing, off hook, idle
            // reports onCallStarted then onCallEnded; idle, off hook, idle reports
            // onOutgoingCallStarted then onOutgoingCallEnded.
            default:
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // Updated only after the callbacks, so the switch above always compares against the
        // previous state.
        lastState = state;
    }
}
