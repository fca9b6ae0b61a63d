package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

public class GetRingtonesUseCase extends UseCase<UseCase.RequestValues, GetRingtonesUseCase.RingtoneListResponse, UseCase.ErrorValue> {
    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // Completes synchronously on the calling thread with the device's ringtones; it never
        // reports an error.
        getUseCaseCallback().onSuccess(new RingtoneListResponse(AppInfoUtils.getRingtones(PortfolioApp.getInstance())));
    }

    public static final class RingtoneListResponse implements UseCase.ResponseValue {
        public List<Ringtone> ringtones;

        public RingtoneListResponse(List<Ringtone> ringtones) {
            this.ringtones = ringtones;
        }

        /**
         * Returns a fresh copy, so callers may modify the list without affecting this response.
         */
        public ArrayList<Ringtone> getRingtoneList() {
            return new ArrayList(this.ringtones);
        }
    }
}
