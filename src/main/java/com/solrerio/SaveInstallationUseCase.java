package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Installation;
import com.portfolio.platform.response.device.MFInstallationResponse;

public class SaveInstallationUseCase extends UseCase<SaveInstallationUseCase.SaveRequestValues, SaveInstallationUseCase.SaveResponseValue, UseCase.ErrorValue> {
    public final String tag = SaveInstallationUseCase.class.getName();

    public static final class SaveResponseValue implements UseCase.ResponseValue {
        public final Installation installation;

        public SaveResponseValue(Installation installation) {
            // Both value holders reject a null installation at construction.
            Preconditions.checkNotNull(installation, "Installation cannot be null!");
            this.installation = installation;
        }

        public Installation getInstallation() {
            return this.installation;
        }
    }

    public static final class SaveRequestValues implements UseCase.RequestValues {
        public final Installation installation;

        public SaveRequestValues(Installation installation) {
            Preconditions.checkNotNull(installation, "Installation cannot be null!");
            this.installation = installation;
        }

        public Installation getInstallation() {
            return this.installation;
        }
    }

    @Override
    public void executeUseCase(SaveRequestValues saveRequestValues) {
        // The result comes only through the use case callback; executeUseCase itself returns nothing.
        SaveInstallationRequest saveInstallationRequest = new SaveInstallationRequest(PortfolioApp.getInstance(), saveRequestValues.getInstallation());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(saveInstallationRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.e(SaveInstallationUseCase.this.tag, "Save installation fail, " + errorCode);
                // Failures pass null to onError, so the error code only reaches the log.
                SaveInstallationUseCase.this.getUseCaseCallback().onError(null);
            }

            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFLogger.d(SaveInstallationUseCase.this.tag, "Save installation success");
                // The cast assumes this request always yields an MFInstallationResponse; any other
                // response type throws ClassCastException here.
                Installation installation = ((MFInstallationResponse) mfResponse).getInstallation();
                // The installation passed on is the one returned by the server, not the one that
                // was sent, and it goes through SaveResponseValue's null check.
                SaveInstallationUseCase.this.getUseCaseCallback().onSuccess(new SaveResponseValue(installation));
            }
        });
    }
}
