// Stand-in for Play Services' ConnectionResult (basement not served; the app names it
// ApiException2): how a connection attempt ended.
package com.solrerio;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * An error code (0 success) with an optional resolution and message.
 */
public final class ApiException2 extends AbstractSafeParcelable {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int CANCELED = 13;
    public static final int API_UNAVAILABLE = 16;

    public static final ApiException2 RESULT_SUCCESS = new ApiException2(SUCCESS);

    public final int errorCode;
    public final PendingIntent resolution;
    public final String errorMessage;

    public ApiException2(int errorCode) {
        this(errorCode, null, null);
    }

    public ApiException2(int errorCode, PendingIntent resolution) {
        this(errorCode, resolution, null);
    }

    public ApiException2(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean hasResolution() {
        return errorCode != SUCCESS && resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApiException2)) {
            return false;
        }
        ApiException2 other = (ApiException2) o;
        return errorCode == other.errorCode
                && (resolution == null ? other.resolution == null : resolution.equals(other.resolution))
                && (errorMessage == null ? other.errorMessage == null : errorMessage.equals(other.errorMessage));
    }

    @Override
    public int hashCode() {
        // This hash leaves out the resolution, unlike ConnectionResult, which hashes the code, the
        // resolution and the message; equal results still get equal hashes.
        return errorCode * 31 + (errorMessage == null ? 0 : errorMessage.hashCode());
    }

    @Override
    public String toString() {
        // This prints the code as a number, unlike ConnectionResult, whose string names the code,
        // such as SUCCESS or SERVICE_MISSING.
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=" + resolution + ", message=" + errorMessage + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.writeInt(parcel, 2, errorCode);
        SafeParcelWriter.writeParcelable(parcel, 3, resolution, flags, false);
        SafeParcelWriter.writeString(parcel, 4, errorMessage, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Parcelable.Creator<ApiException2> CREATOR = new Parcelable.Creator<ApiException2>() {
        @Override
        public ApiException2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int code = 0;
            PendingIntent pendingIntent = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        code = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    case 4:
                        message = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ApiException2(code, pendingIntent, message);
        }

        @Override
        public ApiException2[] newArray(int size) {
            return new ApiException2[size];
        }
    };
}
