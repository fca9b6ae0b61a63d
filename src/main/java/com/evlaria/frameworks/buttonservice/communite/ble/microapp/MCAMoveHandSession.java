package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Session that moves the watch hands and, when isDelayForMoving is set, stays open until the hands
 * should have finished moving.
 */
public class MCAMoveHandSession extends MicroAppSession {
    public boolean isDelayForMoving;
    public HandMovementSetting handMovementSetting;
    /**
     * Last known hour, minute and sub-eye angles in degrees, in that order; they stay 0 unless a
     * hand position read succeeds.
     */
    public int[] degrees;

    public MCAMoveHandSession(HandMovementSetting handMovementSetting, boolean isDelayForMoving, BleAdapter bleAdapterImpl,
                              BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.MICRO_APP_MOVE_HAND, bleAdapterImpl, bleSessionCallback);
        this.handMovementSetting = handMovementSetting;
        this.isDelayForMoving = isDelayForMoving;
        // Start from 0 degrees so duration math still works when no position read happens.
        degrees = new int[]{0, 0, 0};
    }

    @Override
    public BleSession copyObject() {
        // The copy gets fresh degrees, so positions read by this session are not carried over.
        MCAMoveHandSession session = new MCAMoveHandSession(this.handMovementSetting,
                this.isDelayForMoving,
                this.bleAdapter,
                this.bleSessionCallback);
        session.setDevice(this.device);
        return session;
    }

    @Override
    public void initStateMap() {
        sessionStateMap.put(SessionState.GET_CURRENT_HAND_POSITION_STATE, GetCurrentHandPositionState.class.getName());
        sessionStateMap.put(SessionState.MOVE_HAND_STATE, MoveHandState.class.getName());
        sessionStateMap.put(SessionState.DONE_MCA_MOVING_HAND_STATE, DoneMovingHandState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        // Starts straight at MoveHandState, so GetCurrentHandPositionState is only reached if
        // something enters it explicitly.
        MoveHandState moveHandState = (MoveHandState) createConcreteState(SessionState.MOVE_HAND_STATE);
        moveHandState.setHandSetting(handMovementSetting);
        enterState(moveHandState);
        return true;
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    /**
     * Builds the move state with the session's setting; returns null if no state is created.
     */
    public BleState moveToMoveHandState() {
        MoveHandState moveHandState = (MoveHandState) createConcreteState(SessionState.MOVE_HAND_STATE);
        if (moveHandState != null) {
            moveHandState.setHandSetting(handMovementSetting);
        }
        return moveHandState;
    }

    public class GetCurrentHandPositionState extends BleState {

        public GetCurrentHandPositionState() {
            super(TAG);
        }

        @Override
        public boolean handleOnGetHandPositionCompleted(boolean isSuccess, HandPositions pos) {
            stopTimeout();
            // TODO: Handle if isSuccess == false
            if (isSuccess && pos != null) {
                // Positions are stored only on success with a non-null result; otherwise the
                // earlier values stay.
                degrees[0] = pos.getHourDegrees();
                degrees[1] = pos.getMinuteDegrees();
                degrees[2] = pos.getSubEyeDegrees();
            }
            // The move goes ahead whether or not the read worked.
            enterState(moveToMoveHandState());
            return true;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // send command to the device, if fail, then create MoveHandState and enter to it
            if (!bleAdapter.getCurrentHandPosition()) {
                // If error, then go to MoveHandState after a short delay
                stopTimeout();
                // The read command could not be sent, so the move still runs, 500 ms later.
                enterStateWithDelayTime(moveToMoveHandState(), 500);
                return false;
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Get current hand position timeout");
            // If time out, then still continue to go MoveHandState
            enterState(moveToMoveHandState());
        }
    }

    public class DoneMovingHandState extends BleState {

        public DoneMovingHandState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            // Finishing here ends the session with code 0 as soon as the delay has passed.
            stop(0);
            return false;
        }

    }

    public class MoveHandState extends BleState {

        public HandMovementSetting handSetting;

        public MoveHandState() {
            super(TAG);
        }

        @Override
        public boolean handleOnMovingHandsCompleted(ShineProfile.ActionResult ret) {
            stopTimeout();
            // Any result other than SUCCEEDED ends the session with code 1352.
            if (ret.getResultCode() != ShineProfile.ResultCode.SUCCEEDED) {
                stop(1352);
            } else {
                int durationTime = 0;
                if (isDelayForMoving) {
                    // Without the delay flag the done state is entered at once, with a 0 ms delay.
                    durationTime = calculateDurationTime(handSetting);
                }
                BleState nextState = createConcreteState(SessionState.DONE_MCA_MOVING_HAND_STATE);
                enterStateWithDelayTime(nextState, durationTime);
            }
            return true;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // If the move command cannot be sent, the session ends with code 1352.
            if (!bleAdapter.moveHands(handSetting)) {
                stopTimeout();
                stop(1352);
                return false;
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Move hand timeout");
            stop(1352);
        }

        public void setHandSetting(HandMovementSetting handMovementSetting) {
            handSetting = handMovementSetting;
        }

        /**
         * Maps a difference in -360..-1 onto 0..359, so -90 becomes 270; values of -361 or below
         * stay negative.
         */
        private int absDegree(int degree) {
            return degree < 0 ? degree + 360 : degree;
        }


        /**
         * HOUR uses slot 0 and MINUTE slot 1; every other hand id uses the sub-eye slot 2.
         */
        private int getLastDegree(HandAnimationEnum.HandId handId) {
            switch (handId) {
                case HOUR:
                    return degrees[0];
                case MINUTE:
                    return degrees[1];
                default:
                    return degrees[2];
            }
        }

        /**
         * Returns the longest time any single hand needs, in ms, at 2000 ms for a full turn, since
         * the hands move at the same time.
         */
        private int calculateDurationTime(HandMovementSetting handMovementSetting) {
            int durationTime = 0;
            if (handMovementSetting.getMovingType() == HandAnimationEnum.MovingType.POSITION) {
                // If it's moving position, then duration time is calculated from last degree with the new degree
                for (HandMovementSetting.HandSetting handSetting : handMovementSetting.getHandSettings()) {
                    int lastDegree = getLastDegree(handSetting.getHandId());
                    int duration = 0;
                    if (handSetting.getDirection() == HandAnimationEnum.Direction.SHORTEST_PATH) {
                        // Shortest path always takes a flat 2000 ms, whatever the distance.
                        duration = 2000;
                    } else if (handSetting.getDirection() == HandAnimationEnum.Direction.CLOCKWISE) {
                        // Example: from 300 to 30 gives 30 - 300 = -270, which becomes 90, so 90 *
                        // 2000 / 360 = 500 ms.
                        int distance = absDegree(handSetting.getDegree() - lastDegree);
                        MFLogger.d(TAG, "Enter state: distance" + distance);
                        duration = distance * 2000 / 360;

                    } else {
                        // Counter-clockwise distance works out to lastDegree - target, wrapped the
                        // same way; for example, from 30 to 300 gives -270, which becomes 90
                        // degrees.
                        int distance = absDegree((360 - handSetting.getDegree()) - (360 - lastDegree));
                        MFLogger.d(TAG, "Enter state: distance" + distance);
                        duration = distance * 2000 / 360;
                    }

                    if (duration > durationTime) {
                        durationTime = duration;
                    }
                }
                return durationTime;
            } else {
                // If it's moving duration, then it is moving independently
                for (HandMovementSetting.HandSetting handSetting : handMovementSetting.getHandSettings()) {
                    // In duration mode the degree is taken as the distance to travel, so 180 gives
                    // 1000 ms.
                    int distance = handSetting.getDegree();
                    int duration = 0;
                    if (handSetting.getDirection() == HandAnimationEnum.Direction.SHORTEST_PATH) {
                        duration = 2000;
                    } else {
                        duration = distance * 2000 / 360;

                    }
                    if (duration > durationTime) {
                        durationTime = duration;
                    }
                }
                return durationTime;
            }
        }
    }
}
