/*
 * Actions the link select screen sends its presenter: user id sync, gesture dispatch and apply,
 * per-action checks and handling, ringtone choice and preview, and marking an unmapped action
 * pending.
 */
package com.solrerio;

/**
 * What the link select screen asks of its presenter.
 */
public interface LinkSlimEditActions extends BasePresenter {
    void syncUserId();

    void dispatchGesture();

    void applyGesture();

    void checkMappingAction(int action);

    void onRingtoneSelected(String name);

    void handleAction(int action);

    void previewRingtone(int position);

    void stopPreview();

    void setPendingIfUnmapped(int action);
}
