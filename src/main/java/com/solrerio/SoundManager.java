/*
 * Holds at most one platform Ringtone in playing; every play first stops and clears the previous
 * one, so screens that preview sounds through the shared instance never overlap.
 */
package com.solrerio;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.portfolio.platform.model.Ringtone;

/**
 * Previews the phone's ringtones, one at a time.
 */
public class SoundManager {
    private static SoundManager instance;

    private final Context context;
    private android.media.Ringtone playing;

    private SoundManager(Context context) {
        // Keeping the application context rather than the caller's activity stops the singleton
        // from holding a screen alive.
        this.context = context.getApplicationContext();
    }

    /**
     * One per application: another application (as under test) gets its own.
     */
    public static synchronized SoundManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    /**
     * Stops any preview left over from an earlier screen.
     */
    public void initialize() {
        stopRingtone();
    }

    /**
     * Plays the ringtone, stopping the one playing before.
     */
    public synchronized void playRingtone(Ringtone ringtone) {
        // Stopping comes first, so a null ringtone or one without a URI acts as a plain stop.
        stopRingtone();
        if (ringtone == null || ringtone.getUri() == null) {
            return;
        }
        // RingtoneManager.getRingtone gives null when the URI cannot be opened; then nothing plays
        // and playing stays null.
        this.playing = RingtoneManager.getRingtone(this.context, Uri.parse(ringtone.getUri()));
        if (this.playing != null) {
            this.playing.play();
        }
    }

    public synchronized void stopRingtone() {
        if (this.playing != null) {
            this.playing.stop();
            // Clearing the field makes a repeated stop do nothing.
            this.playing = null;
        }
    }
}
