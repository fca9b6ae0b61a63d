package com.solrerio;

public class ServiceCallbacks implements ServiceCallback {

    public final DeviceLocatePresenter presenter;

    public ServiceCallbacks(DeviceLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // The timer starts on every call, but scheduling happens only while SessionManager has at
        // least one active session.
        TimerUtils.start();
        if (SessionManager.getInstance().activeCount > 0) {
            TimerUtils.schedule(DeviceLocatePresenter.getScheduleTarget(presenter), -1);
        }
    }

    @Override
    public void onStop() {
        // Flushes the presenter's data before the timer is stopped.
        SessionManager.getInstance().flush(DeviceLocatePresenter.getFlushTarget(presenter), null,
                DeviceLocatePresenter.getFlushData(presenter), true);
        TimerUtils.stop();
    }
}
