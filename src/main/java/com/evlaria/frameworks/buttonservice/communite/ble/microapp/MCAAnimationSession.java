package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.error.ShineError;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.List;

/**
 * Plays a queue of animation steps, hand moves and vibrations, one after another on the device.
 * The steps are taken from the front of animationSettings, so the list is emptied as the session
 * runs.
 */
public class MCAAnimationSession extends MicroAppSession {
    public List<AnimationSetting> animationSettings;
    /**
     * Last known hand angles, in degrees: index 0 is hour, 1 is minute, 2 is the sub-eye hand or
     * any other hand id. Starts at 0 and is updated from the device reading and after each move.
     */
    public int[] degrees;
    /**
     * When true, the session asks for hand control before the steps and releases it after the last
     * one.
     */
    public boolean isNeedRequestHand;

    public MCAAnimationSession(List<AnimationSetting> animationSettings, boolean isNeedRequestHand,
            BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        this(CommunicateMode.MICRO_APP_PLAY_ANIMATION, animationSettings, isNeedRequestHand, bleAdapter, bleSessionCallback);
    }

    /** Plays the steps as a session of another mode, e.g. a hands notification (SEND_NOTIFICATION). */
    public MCAAnimationSession(CommunicateMode communicateMode, List<AnimationSetting> animationSettings, boolean isNeedRequestHand,
            BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(communicateMode, bleAdapter, bleSessionCallback);
        this.animationSettings = animationSettings;
        this.degrees = new int[]{0, 0, 0};
        this.isNeedRequestHand = isNeedRequestHand;
    }

    @Override
    public BleSession copyObject() {
        // The same list instance is passed on, so steps already consumed by this session are
        // missing from the copy.
        BleSession session = new MCAAnimationSession(getCommunicateMode(), animationSettings, isNeedRequestHand, bleAdapter,
                bleSessionCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    public void initStateMap() {
        sessionStateMap.put(BleSession.SessionState.SET_CONNECTION_PARAMS_STATE,
                SetConnectionParamsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.REQUEST_HAND_CONTROL_STATE,
                RequestHandControlState.class.getName());
        sessionStateMap.put(BleSession.SessionState.GET_CURRENT_HAND_POSITION_STATE,
                GetCurrentHandPositionState.class.getName());
        sessionStateMap.put(BleSession.SessionState.MOVE_HAND_STATE, MoveHandState.class.getName());
        sessionStateMap.put(BleSession.SessionState.RELEASE_HAND_CONTROL_STATE, ReleaseHandControlState.class.getName());
        sessionStateMap.put(BleSession.SessionState.PLAY_VIBRATION_STATE, PlayVibrationState.class.getName());
        sessionStateMap.put(BleSession.SessionState.DONE_ANIMATION_STATE, DoneAnimationState.class.getName());
    }

    /**
     * Pops the first setting and builds the state that plays it. The setting is removed even when
     * no state is built, so a setting of any other type is skipped and null is returned. Null also
     * means the queue is empty or null.
     */
    public BleState nextState() {
        BleState state = null;
        if (animationSettings != null && animationSettings.size() > 0) {
            AnimationSetting setting = animationSettings.get(0);
            if (setting instanceof HandMovementSetting) {
                MoveHandState moveHandState = (MoveHandState) createConcreteState(
                        BleSession.SessionState.MOVE_HAND_STATE);
                if (moveHandState != null) {
                    moveHandState.setHandSetting((HandMovementSetting) setting);
                    state = moveHandState;
                }
            } else if (setting instanceof LightVibrationSetting) {
                PlayVibrationState playVibrationState = (PlayVibrationState) createConcreteState(
                        BleSession.SessionState.PLAY_VIBRATION_STATE);
                if (playVibrationState != null) {
                    playVibrationState.setVibrationSetting((LightVibrationSetting) setting);
                    state = playVibrationState;
                }
            }

            animationSettings.remove(0);
        }
        return state;
    }

    @Override
    public boolean onStart(Object... params) {
        // Without hand control the first step is played right away, and no hand position is read,
        // so degrees stay at 0 for the first move.
        if (isNeedRequestHand) {
            enterState(createConcreteState(BleSession.SessionState.REQUEST_HAND_CONTROL_STATE));
        } else {
            enterState(nextState());
        }
        return true;
    }

    /**
     * The current hand position is only read when at least one hand move is still queued, because
     * only hand moves use degrees. Otherwise it goes straight to the first step, which may be
     * null.
     */
    public BleState shouldGetCurrentHandPosition() {
        boolean getCurrentHandPosition = false;
        for (AnimationSetting setting : animationSettings) {
            if (setting instanceof HandMovementSetting) {
                getCurrentHandPosition = true;
                break;
            }
        }

        return getCurrentHandPosition
                ? createConcreteState(BleSession.SessionState.GET_CURRENT_HAND_POSITION_STATE)
                : nextState();
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    // ====================== Concrete State =======================

    public class SetConnectionParamsState extends BleState {

        public SetConnectionParamsState() {
            super(TAG);
            log("Set connection params to device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.setConnectionParams(BleAdapter.FAST_CONNECTION_PARAMS);
            if (!status) {
                stopTimeout();
                // A failed setup here is recorded but does not end the session. It goes on to
                // request hand control after 500 ms.
                addFailureCode(1303);
                // if not set connection params then go to next state
                enterStateWithDelayTime(createConcreteState(SessionState.REQUEST_HAND_CONTROL_STATE), 500);
            }
            return status;
        }

        @Override
        public boolean handleOnSetConnectionParameterCompleted(boolean success, ShineError error) {
            stopTimeout();
            if (!success) {
                // Incompatible parameters get their own failure code. Any other error is recorded
                // as 1303. Either way the session carries on.
                if (error.getReason() == ShineError.Reason.INCOMPATIBLE_PARAMS) {
                    addFailureCode(1310);
                } else {
                    addFailureCode(1303);
                }
            }
            enterState(createConcreteState(SessionState.REQUEST_HAND_CONTROL_STATE));
            return true;
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
            stopTimeout();
            stop(1801);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Set connection params timeout.");
            addFailureCode(1303);
            enterStateWithDelayTime(createConcreteState(SessionState.REQUEST_HAND_CONTROL_STATE), 500);
        }
    }

    public class RequestHandControlState extends BleState {

        public RequestHandControlState() {
            super(TAG);
            log("Request hand control of device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.requestHandControl();
            if (!status) {
                stopTimeout();
                stop(1351);
            }
            return status;
        }

        @Override
        public boolean handleOnRequestHandsControlCompleted(boolean success) {
            stopTimeout();
            if (!success) {
                stop(1351);
            } else {
                // A null state means there is nothing left to play, so control is released at
                // once.
                BleState state = shouldGetCurrentHandPosition();
                if (state != null) {
                    enterState(state);
                } else {
                    enterState(createConcreteState(SessionState.RELEASE_HAND_CONTROL_STATE));
                }
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Request control hand timeout");
            stop(1351);
        }
    }

    public class ReleaseHandControlState extends BleState {

        public ReleaseHandControlState() {
            super(TAG);
            log("Release hand control of device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.releaseHandControl();
            if (!status) {
                stopTimeout();
                stop(1354);
            }
            return status;
        }

        @Override
        public boolean handleOnReleaseHandsControlCompleted(boolean success) {
            stopTimeout();
            if (success) {
                enterState(createConcreteState(SessionState.DONE_ANIMATION_STATE));
            } else {
                stop(1354);
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Release hand control timeout");
            stop(1354);
        }
    }

    public class DoneAnimationState extends BleState {

        public DoneAnimationState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            // Ends the session with code 0. Failure codes added earlier by non-fatal steps are
            // kept apart from this code.
            stop(0);
            return false;
        }
    }

    public class GetCurrentHandPositionState extends BleState {

        public GetCurrentHandPositionState() {
            super(TAG);
        }

        /**
         * Reading the hand position is allowed 10 seconds.
         */
        @Override
        public int getTimeout() {
            return 10 * 1000;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.getCurrentHandPosition();
            if (!status) {
                stopTimeout();
                // If the read cannot be sent, degrees keep their old values and the animation goes
                // on after 500 ms. A null next state is passed straight to enterStateWithDelayTime
                // here.
                enterStateWithDelayTime(nextState(), 500);
            }
            return status;
        }

        @Override
        public boolean handleOnGetHandPositionCompleted(boolean success, HandPositions handPositions) {
            stopTimeout();
            if (success && handPositions != null) {
                degrees[0] = handPositions.getHourDegrees();
                degrees[1] = handPositions.getMinuteDegrees();
                degrees[2] = handPositions.getSubEyeDegrees();
            }
            // A failed read or a null result leaves degrees as they were, but the animation still
            // continues.
            enterState(nextState());
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Get current hand position timeout");
            enterState(nextState());
        }
    }

    public class MoveHandState extends BleState {
        public HandMovementSetting handSetting;

        public MoveHandState() {
            super(TAG);
        }

        /**
         * Wraps a negative difference into 0..359. For example, -90 becomes 270. It assumes the
         * input is no lower than -360.
         */
        private int absDegree(int degree) {
            if (degree < 0) {
                degree = 360 + degree;
            }
            return degree;
        }

        private int getLastDegree(HandAnimationEnum.HandId handId) {
            int lastDegree;
            switch (handId) {
                case HOUR:
                    lastDegree = degrees[0];
                    break;

                case MINUTE:
                    lastDegree = degrees[1];
                    break;

                default:
                    lastDegree = degrees[2];
                    break;
            }
            return lastDegree;
        }

        /**
         * Estimates how long the move takes, at 2000 ms per full 360-degree turn, and returns the
         * longest time among all hands. A shortest-path move is always given 500 ms.
         */
        private int calculateDurationTime(HandMovementSetting handMovementSetting) {
            int time = 0;

            if (handMovementSetting.getMovingType() == HandAnimationEnum.MovingType.POSITION) {
                HandAnimationEnum.Direction direction;
                int degree;
                int distance;
                int delayTime;
                int lastDegree;
                for (HandMovementSetting.HandSetting setting : handMovementSetting.getHandSettings()) {
                    lastDegree = getLastDegree(setting.getHandId());
                    direction = setting.getDirection();
                    // For a POSITION move, distance is how far the hand travels from its last
                    // angle to the target in the given direction. For example, clockwise from 300
                    // to 30 gives absDegree(-270) = 90, which is 500 ms.
                    if (direction == HandAnimationEnum.Direction.SHORTEST_PATH) {
                        delayTime = 500;
                    } else {
                        degree = setting.getDegree();
                        if (direction == HandAnimationEnum.Direction.CLOCKWISE) {
                            distance = absDegree(degree - lastDegree);
                            MFLogger.d(TAG, "Enter state: distance" + distance);
                            delayTime = ((distance * 2000) / 360);
                        } else {
                            // Counter-clockwise this reduces to lastDegree - degree. From 30 to
                            // 300 that is -270, wrapped to 90, giving 500 ms.
                            distance = absDegree((360 - degree) - (360 - lastDegree));
                            MFLogger.d(TAG, "Enter state: distance" + distance);
                            delayTime = ((distance * 2000) / 360);
                        }
                    }

                    if (delayTime > time) {
                        time = delayTime;
                    }
                }
            } else {
                // For any other moving type, the degree is taken as the amount to travel, not a
                // target. So 180 gives 1000 ms.
                int degree;
                int delayTime;
                for (HandMovementSetting.HandSetting setting : handMovementSetting.getHandSettings()) {
                    degree = setting.getDegree();
                    if (setting.getDirection() == HandAnimationEnum.Direction.SHORTEST_PATH) {
                        delayTime = 500;
                    } else {
                        delayTime = ((degree * 2000) / 360);
                    }

                    if (delayTime > time) {
                        time = delayTime;
                    }
                }

            }

            return time;
        }

        private void updateHandDegree(List<HandMovementSetting.HandSetting> handSettings) {
            if (handSettings != null) {
                for (HandMovementSetting.HandSetting setting : handSettings) {
                    switch (setting.getHandId()) {
                        case HOUR:
                            degrees[0] = setting.getDegree();
                            break;

                        case MINUTE:
                            degrees[1] = setting.getDegree();
                            break;

                        default:
                            degrees[2] = setting.getDegree();
                            break;
                    }
                }
            }
        }

        private void goToNextState(int delay) {
            BleState state = nextState();
            if (state != null) {
                enterStateWithDelayTime(state, delay);
            } else {
                if (isNeedRequestHand) {
                    enterStateWithDelayTime(createConcreteState(SessionState.RELEASE_HAND_CONTROL_STATE), delay);
                } else {
                    enterStateWithDelayTime(createConcreteState(SessionState.DONE_ANIMATION_STATE), delay);
                }
            }
        }

        @Override
        public boolean handleOnMovingHandsCompleted(ShineProfile.ActionResult actionResult) {
            stopTimeout();
            if (actionResult.getResultCode() != ShineProfile.ResultCode.SUCCEEDED) {
                stop(1352);
            } else {
                // The next step waits for the estimated travel time plus the setting's rest time,
                // so it does not start while the hands are still moving.
                int delay = calculateDurationTime(handSetting) + handSetting.getRestTime();
                MFLogger.d(TAG, "Enter state: " + delay);
                // Must run after the duration is worked out, because calculateDurationTime reads
                // the angles from before this move.
                updateHandDegree(handSetting.getHandSettings());
                goToNextState(delay);
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Move hand timeout");
            stop(1352);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.moveHands(handSetting);
            if (!status) {
                stopTimeout();
                stop(1352);
            }
            return status;
        }

        public void setHandSetting(HandMovementSetting handSetting) {
            this.handSetting = handSetting;
        }
    }

    public class PlayVibrationState extends BleState {

        public LightVibrationSetting vibrationSetting;

        public PlayVibrationState() {
            super(TAG);
            log("Play animation of device with serial " + serial);
        }

        private void goToNextState(int delay) {
            // Adds a fixed 500 ms and the rest time to the given play time. For example, 3 repeats
            // at 300 ms each is 900 ms, so the total is 900 + 500 + rest.
            int duration = delay + 500 + vibrationSetting.getRestTime();
            BleState nextState = nextState();
            if (nextState != null) {
                enterStateWithDelayTime(nextState, duration);
            } else {
                if (isNeedRequestHand) {
                    enterStateWithDelayTime(createConcreteState(SessionState.RELEASE_HAND_CONTROL_STATE), duration);
                } else {
                    enterStateWithDelayTime(createConcreteState(SessionState.DONE_ANIMATION_STATE), duration);
                }
            }
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.playVibration(vibrationSetting);
            if (!status) {
                stopTimeout();
                // A failed vibration is recorded but does not end the animation. The remaining
                // steps still run.
                addFailureCode(1343);
                goToNextState(500);
            }
            return status;
        }

        @Override
        public boolean handleOnPlayVibrationCompleted(boolean success) {
            stopTimeout();
            if (!success) {
                addFailureCode(1343);
            }
            // A long vibration is counted as 3000 ms, and otherwise 300 ms per repeat.
            int delay = vibrationSetting.isLong() ? 3000 : vibrationSetting.getNumRepeat() * 300;
            goToNextState(delay);
            return true;
        }

        @Override
        public boolean handleOnSendNotificationHandControlCompleted(boolean success) {
            stopTimeout();
            if (!success) {
                addFailureCode(1343);
            }
            int delay = vibrationSetting.isLong() ? 3000 : vibrationSetting.getNumRepeat() * 300;
            goToNextState(delay);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Play vibration timeout");
            addFailureCode(1343);
            // On timeout no play time is added, so only the 500 ms plus the rest time is waited.
            goToNextState(0);
        }

        public void setVibrationSetting(LightVibrationSetting vibrationSetting) {
            this.vibrationSetting = vibrationSetting;
        }
    }
}
