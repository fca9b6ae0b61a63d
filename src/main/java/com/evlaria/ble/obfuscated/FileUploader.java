package com.evlaria.ble.obfuscated;

import com.evlaria.frameworks.network.utils.NetworkUtils;

import java.io.File;

public class FileUploader {

  /**
   * The callback runs exactly once; response stays null unless the upload task ran.
   */
  public static void uploadFile(final File file, final UploadCallback callback) {
    UploadTask.UploadResponse response = null;
    UploadResult result;
    if (file == null || file.exists() == false) {
      result = UploadResult.UNEXPECTED;
    } else if (NetworkUtils.isNetworkAvailable(SdkConfig.getAppContext()) == false) {
      result = UploadResult.NETWORK_UNAVAILABLE;
    } else {
      UploadTask task = new UploadTask(SdkConfig.getLogUploader().getEndPoint(),
          SdkConfig.getLogUploader().getAccessKey(),
          file);
      response = task.execute();
      // SUCCEEDED only means the task ran; the caller must inspect the response for the outcome.
      result = UploadResult.SUCCEEDED;
    }
    callback.onResult(file, response, result);
  }

  public interface UploadCallback {

    public void onResult(File file, UploadTask.UploadResponse response, UploadResult result);
  }

  public enum UploadResult {
    SUCCEEDED, NETWORK_UNAVAILABLE, UNEXPECTED
  }
}
