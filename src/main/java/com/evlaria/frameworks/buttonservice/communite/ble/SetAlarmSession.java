package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;

import java.util.List;

/**
 * Replaces the device's alarms with a set: clears them all, then sets each in turn.
 */
public class SetAlarmSession extends ConnectableSession {
	public List<AlarmSettings> alarmSettings;

	public SetAlarmSession(List<AlarmSettings> alarmSettings,
			BleAdapter bleAdapter, BleSessionCallback bleSessionCallback,
			SdkCallback sdkCallback) {
		super(SessionType.UI, CommunicateMode.SET_ALARM, bleAdapter,
				bleSessionCallback, sdkCallback);
		this.alarmSettings = alarmSettings;
	}

	@Override
	public BleSession copyObject() {
		BleSession session = new SetAlarmSession(alarmSettings, bleAdapter,
				bleSessionCallback, sdkCallback);
		session.setDevice(device);
		return session;
	}

	@Override
	public void buildExtraInfoReturned() {
	}

	@Override
	public BleState getStateAfterConnected() {
		return createConcreteState(SessionState.SET_ALARM_STATE);
	}

	@Override
	public void initStateMap() {
		super.initStateMap();
		sessionStateMap.put(SessionState.SET_ALARM_STATE, SetAlarmState.class.getName());
	}

	public class SetAlarmState extends BleState {
		public int next;

		public SetAlarmState() {
			super(SetAlarmSession.this.TAG);
			log("Set alarm of device with serial " + serial);
		}
		
		@Override
		public boolean onEnter() {
			super.onEnter();
			// The clear is a plain write queued ahead of the alarms, so the device keeps exactly
			// the set sent.
			if (!bleAdapter.clearAllAlarms()) {
				stop(1311);
				return false;
			}
			return setNextAlarm();
		}

		/**
		 * Sets the next alarm of the set; after the last one the session ends in success.
		 */
		public boolean setNextAlarm() {
			if (next == alarmSettings.size()) {
				stop(0);
				return true;
			}
			// The timeout starts before the request so a reply that never arrives still ends the
			// session through onTimeout.
			startTimeout();
			boolean isActionValid = bleAdapter.enableAlarm(alarmSettings.get(next++));
			// A rejected request gets no completion callback, so the timer is cancelled here and
			// the session stopped with the same 1311 code used for failure and timeout.
			if (!isActionValid) {
				stopTimeout();
				stop(1311);
				return false;
			}
			return true;
		}
		
		@Override
		public boolean handleOnSettingSingleAlarmCompleted(boolean isSuccess) {
			// Cancel the timer first so a late timeout cannot stop the session a second time after
			// this result.
			stopTimeout();
			if (isSuccess) {
				setNextAlarm();
			} else {
				stop(1311);
			}
			return true;
		}
		
		@Override
		public void onTimeout() {
			super.onTimeout();
			log("Set alarm timeout.");
			// Timeout reports the same 1311 code as a failed or rejected alarm request.
			stop(1311);
		}
	}
}
