/*
 * Synchronous use case that reads the active device serial from the application singleton and
 * reports through its callback once: onSuccess with the serial, or onError with a null error
 * value.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

/**
 * Reports the status the link screens start from: the serial of the active device, or an error
 * when no device is active.
 */
public class GetStatusUseCase extends UseCase<UseCase.RequestValues, GetStatusUseCase.ResponseValues, UseCase.ErrorValue> {

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // An empty serial counts as no device, just like null; for example "" goes to onError.
        if (serial == null || serial.isEmpty()) {
            // Callers must cope with a null ErrorValue here.
            getUseCaseCallback().onError(null);
        } else {
            getUseCaseCallback().onSuccess(new ResponseValues(serial));
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public final String activeDeviceSerial;

        public ResponseValues(String activeDeviceSerial) {
            this.activeDeviceSerial = activeDeviceSerial;
        }

        public String getActiveDeviceSerial() {
            return activeDeviceSerial;
        }
    }
}
