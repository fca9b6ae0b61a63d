package com.portfolio.platform.data.source.remote;

import android.app.Activity;
import android.content.Context;

import android.support.v4.app.FragmentActivity;
import com.solrerio.DeleteGoalTrackingRequest;
import com.solrerio.DeleteMappingsRequest;
import com.solrerio.DeleteUserRequest;
import com.solrerio.GetGoalTrackingListRequest;
import com.solrerio.GetWeatherRequest;
import com.solrerio.InsertMappingRequest;
import com.solrerio.SetMappingsCustomRequest;
import com.solrerio.UpdateGoalTrackingRequest;
import com.solrerio.UpdateMappingRequest;
import com.solrerio.UploadGoalTrackingRequest;
import com.solrerio.WatchMappingRequest;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.response.goalTracking.MFGoalTrackingResParse;

import java.util.List;

/**
 * Static facade over remote calls. Each method builds one request and hands it to MFNetwork or
 * MFProfile with the caller's callback, so results arrive only through that callback.
 */
public class APIClient {

    public static class MappingAPI {
        public static void insertMapping(Context context, Mapping mapping, MFNetwork.MFServerResultCallback callback) {
            InsertMappingRequest request = new InsertMappingRequest(context, mapping);
            // Uses the application instance rather than the passed context to get MFNetwork. The
            // context is still given to the request itself. insertMapping and updateMapping are
            // the only mapping calls that do this.
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, callback);
        }

        public static void getMapping(Context context, String pinId, MFNetwork.MFServerResultCallback callback) {
            WatchMappingRequest request = new WatchMappingRequest(context, pinId);
            MFNetwork.getInstance(context).execute(request, callback);
        }

        public static void setMappingsCustom(Context context, String pinId, List<Mapping> mappings, MFNetwork.MFServerResultCallback callback) {
            SetMappingsCustomRequest request = new SetMappingsCustomRequest(context, mappings, pinId);
            MFNetwork.getInstance(context).execute(request, callback);
        }

        public static void deleteMappings(Context context, String pinId, MFNetwork.MFServerResultCallback callback) {
            DeleteMappingsRequest request = new DeleteMappingsRequest(context, pinId);
            MFNetwork.getInstance(context).execute(request, callback);
        }

        public static void updateMapping(Context context, Mapping mapping, MFNetwork.MFServerResultCallback callback) {
            UpdateMappingRequest request = new UpdateMappingRequest(context, mapping);
            // Like insertMapping, this gets MFNetwork from the application instance, not from the
            // caller's context.
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, callback);
        }
    }

    public static class GoalTrackingAPI {

        public static void getGoalTrackingList(Context context, String startDate, String endDate, String sortBy, MFNetwork.MFServerResultCallback callback) {
            // The offset argument is 0, so the first page of records is requested. Page size is
            // fixed at 100, so a range with more entries returns only
            // one page from this call.
            GetGoalTrackingListRequest request = new GetGoalTrackingListRequest(context, startDate, endDate, 0, 100, sortBy);
            MFNetwork.getInstance(context).execute(request, callback);
        }

        public static void insertGoalTracking(Context context, GoalTracking goalTracking, List<GoalPhase> goalPhases, MFNetwork.MFServerResultCallback callback) {
            // Goal and phases are wrapped together into a single parse object, so one request
            // carries both.
            UploadGoalTrackingRequest request = new UploadGoalTrackingRequest(context, new MFGoalTrackingResParse(goalTracking, goalPhases));
            MFNetwork.getInstance(context).execute(request, callback);
        }

        public static void deleteGoalTracking(Context context, String pinId, MFNetwork.MFServerResultCallback callback) {
            DeleteGoalTrackingRequest request = new DeleteGoalTrackingRequest(context, pinId);
            MFNetwork.getInstance(context).execute(request, callback);
        }

        public static void updateGoalTracking(Context context, GoalTracking goalTracking, List<GoalPhase> goalPhases, MFNetwork.MFServerResultCallback callback) {
            // Packs the goal and phases the same way as insertGoalTracking, but sends them as an
            // update request.
            UpdateGoalTrackingRequest request = new UpdateGoalTrackingRequest(context, new MFGoalTrackingResParse(goalTracking, goalPhases));
            MFNetwork.getInstance(context).execute(request, callback);
        }
    }

    public static class Authenticate {
        /**
         * Login calls go through the MFProfile singleton, not MFNetwork, and report back through
         * MFProfile callbacks.
         */
        public static void loginWithEmail(String email, String password, MFProfile.Callback callback) {
            MFProfile.getInstance().loginWithEmail(email, password, callback);
        }

        /**
         * The social logins take an Activity rather than a Context, except Google, which takes a
         * prepared FragmentActivity.
         */
        public static void loginWithFacebook(Activity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithFacebook(activity, callback);
        }

        public static void loginWithGoogle(FragmentActivity accountRequest, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithGoogle(accountRequest, callback);
        }

        public static void loginWithWechat(Activity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithWechat(activity, callback);
        }

        public static void loginWithWeibo(Activity activity, MFProfile.SocialLoginCallback callback) {
            MFProfile.getInstance().loginWithWeibo(activity, callback);
        }
    }

    public static class Weather {
        public static void getWeather(Context context, LatLng location, String weatherServiceAddress, MFNetwork.MFServerResultCallback callback) {
            // location must be non-null, since its latitude and longitude are read directly. A
            // null location throws NullPointerException before any request is sent.
            GetWeatherRequest request = new GetWeatherRequest(context, location.latitude, location.longitude, weatherServiceAddress);
            MFNetwork.getInstance(context).execute(request, callback);
        }
    }

    public static class Setting {

        public static class Profile {
            public static void updateAccountProfile(MFUser mfUser, MFProfile.Callback callback) {
                MFProfile.getInstance().updateCurrentUser(mfUser, callback);
            }

            /**
             * Builds the request from the context alone, with no user argument.
             */
            public static void deleteAccount(Context context, MFNetwork.MFServerResultCallback callback) {
                DeleteUserRequest request = new DeleteUserRequest(context);
                MFNetwork.getInstance(context).execute(request, callback);
            }
        }
    }
}
