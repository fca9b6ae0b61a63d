package com.portfolio.platform.data.source;

import com.solrerio.FailedRequestStore;
import com.solrerio.GsonConverter;
import com.solrerio.Preconditions2;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.PinObject;

import java.util.List;

/**
 * Repository for the second-timezone flag. It keeps one cached boolean in memory and writes to
 * both a local and a remote source. A write that has not yet reached the remote source is kept as
 * a pin under TAG so it can be replayed.
 */
public class SecondTimezonesSettingRepository implements SecondTimezonesSettingDataSource {
	public final static String TAG = SecondTimezonesSettingRepository.class.getSimpleName();

	/**
	 * This value only means something while mCacheIsDirty is false.
	 */
	public boolean mCachedSecondTimezonesSetting;

	/**
	 * The constructor sets this to true, so the first read always goes to the remote source.
	 */
	public boolean mCacheIsDirty;

	public final FailedRequestStore mPinProvider;

	public final SecondTimezonesSettingDataSource mSecondTimezonesSettingLocalDataSource;
	public final SecondTimezonesSettingDataSource mSecondTimezonesSettingRemoteDataSource;


	public SecondTimezonesSettingRepository(@Local SecondTimezonesSettingDataSource secondTimezonesSettingLocalDataSource,
											@Remote SecondTimezonesSettingDataSource secondTimezonesSettingRemoteDataSource, FailedRequestStore pinProvider) {
		mCacheIsDirty = true;
		Preconditions2.checkNotNull(secondTimezonesSettingLocalDataSource, "secondTimezonesSettingLocalDataSource cannot be null!");
		mSecondTimezonesSettingLocalDataSource = secondTimezonesSettingLocalDataSource;
		Preconditions2.checkNotNull(secondTimezonesSettingRemoteDataSource, "secondTimezonesSettingRemoteDataSource cannot be null!");
		mSecondTimezonesSettingRemoteDataSource = secondTimezonesSettingRemoteDataSource;
		Preconditions2.checkNotNull(pinProvider, "pinProvider cannot be null!");
		mPinProvider = pinProvider;
	}

	/**
	 * Replays each stored pin to the remote source. On success the pin is removed and the local
	 * copy and cache take the pin's value. On error the pin is left in place for a later replay.
	 */
	public void executePendingRequest() {
		MFLogger.d(TAG, "executePendingRequest");
		final GsonConverter jsonParser = new GsonConverter();
		List<PinObject> pins = mPinProvider.getPinObjects(TAG);
		for (final PinObject pinObject : pins) {
			// A pin stores its value as JSON, so it is turned back into a Boolean before it is
			// sent.
			final boolean isEnable = jsonParser.fromJson(pinObject.getJsonData(), Boolean.class);
			mSecondTimezonesSettingRemoteDataSource.setSecondTimezonesSetting(isEnable, new SetSecondTimezonesSettingCallback() {
				@Override
				public void onSetSecondTimezonesSettingSuccess() {
					mPinProvider.removePinObject(pinObject);
					mSecondTimezonesSettingLocalDataSource.setSecondTimezonesSetting(isEnable, null);
					mCachedSecondTimezonesSetting = isEnable;
					mCacheIsDirty = false;
				}

				@Override
				public void onSetSecondTimezonesSettingError() {

				}
			});
		}
	}

	@Override
	public void getSecondTimezonesSetting(final GetSecondTimezonesSettingCallback callback) {
		Preconditions2.checkNotNull(callback);
		// Respond immediately with cache if available and not dirty
		if (!mCacheIsDirty) {
			callback.onGetSecondTimezonesSettingSuccess(mCachedSecondTimezonesSetting);
			return;
		}
		mSecondTimezonesSettingRemoteDataSource.getSecondTimezonesSetting(new GetSecondTimezonesSettingCallback() {
			@Override
			public void onGetSecondTimezonesSettingError() {
				// If the remote read fails, the local source answers the caller directly. The
				// cache stays dirty, so the next call tries the remote source again.
				mSecondTimezonesSettingLocalDataSource.getSecondTimezonesSetting(callback);
			}

			@Override
			public void onGetSecondTimezonesSettingSuccess(boolean isEnable) {
				mCacheIsDirty = false;
				mCachedSecondTimezonesSetting = isEnable;
				// The remote value is copied to the local store, so later offline reads see it.
				mSecondTimezonesSettingLocalDataSource.setSecondTimezonesSetting(isEnable, null);
				callback.onGetSecondTimezonesSettingSuccess(isEnable);
			}
		});

	}

	/**
	 * Only marks the cache stale. The next getSecondTimezonesSetting call fetches from the remote
	 * source.
	 */
	public void refreshSecondTimezonesSetting() {
		mCacheIsDirty = true;
	}

	@Override
	public void setSecondTimezonesSetting(final boolean isEnable, final SetSecondTimezonesSettingCallback callback) {
		MFLogger.d(TAG, "setSecondTimezonesSetting - isEnable: " + isEnable);
		// Do in memory cache update to keep the app UI up to date
		mSecondTimezonesSettingLocalDataSource.setSecondTimezonesSetting(isEnable, null);
		// The cache is marked clean here, so the next read returns this value instead of the
		// remote one.
		mCachedSecondTimezonesSetting = isEnable;
		mCacheIsDirty = false;
		final PinObject pinObject = new PinObject(TAG, isEnable);
		// Remove old pending request
		List<PinObject> currentPins = mPinProvider.getPinObjects(TAG);
		if (currentPins != null) {
			for (PinObject pin : currentPins) {
				mPinProvider.removePinObject(pin);
			}
		}
		// The pin is stored before the remote call, so the write survives if that call never
		// completes.
		mPinProvider.addPinObject(pinObject);
		mSecondTimezonesSettingRemoteDataSource.setSecondTimezonesSetting(isEnable, new SetSecondTimezonesSettingCallback() {
			@Override
			public void onSetSecondTimezonesSettingSuccess() {
				if (callback != null) {
					callback.onSetSecondTimezonesSettingSuccess();
				}

				// The request went through, so it is no longer pending
				mPinProvider.removePinObject(pinObject);
			}

			// The caller is still told success here. The pin stays stored for
			// executePendingRequest to retry.
			@Override
			public void onSetSecondTimezonesSettingError() {
				if (callback != null) {
					callback.onSetSecondTimezonesSettingSuccess();
				}
			}
		});
	}
}
