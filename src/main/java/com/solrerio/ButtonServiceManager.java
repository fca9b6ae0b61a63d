package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UploadLogServiceIntentService;

public class ButtonServiceManager {
    public static final String TAG = "l52";
    public static ButtonServiceManager instance;

    /**
     * One shared instance is created lazily. The class lock ensures that concurrent first calls
     * all get the same object.
     */
    public static synchronized ButtonServiceManager getInstance() {
        ButtonServiceManager buttonServiceManager;
        synchronized (ButtonServiceManager.class) {
            if (instance == null) {
                instance = new ButtonServiceManager();
            }
            buttonServiceManager = instance;
        }
        return buttonServiceManager;
    }

    public void uploadLogs() {
        UploadLogServiceIntentService.uploadAllLogs(PortfolioApp.getInstance());
    }

    public void pushLogToServer(String serial, int resultCode, CommunicateMode communicateMode) {
        MFLogger.d(TAG, "endLogFinishedAndPushLogToServer - serial=" + serial + ", resultCode=" + resultCode + ", communicateMode=" + communicateMode);
        // The session log id is looked up from the same mode and serial that are passed with it,
        // so the upload and its log session match.
        UploadLogServiceIntentService.uploadSessionLog(PortfolioApp.getInstance(), PortfolioApp.getInstance().getLogSessionId(communicateMode, serial), serial, resultCode, communicateMode);
    }
}
