/*
 * Reads the hour, minute and sub-eye angles from the request's setting and sends one moveHands
 * call for the active device's serial, with every hand taking the shortest path. The three arrays
 * line up by index: position 0 is the hour hand, 1 the minute hand and 2 the sub-eye.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.HandAnglesSetting;

/**
 * Shows one hand angles setting (a colour on the dial) on the active watch: hour, minute and
 * sub-eye hands go to the setting's angles.
 */
public class PlayColorHandDemoUseCase extends UseCase<PlayColorHandDemoUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final HandAnglesSetting handAnglesSetting;

        public RequestValues(HandAnglesSetting handAnglesSetting) {
            this.handAnglesSetting = Preconditions2.checkNotNull(handAnglesSetting, "handAnglesSetting cannot be null!");
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HandAnglesSetting setting = requestValues.handAnglesSetting;
        int direction = HandAnimationEnum.Direction.SHORTEST_PATH.getValue();
        PortfolioApp.getInstance().moveHands(PortfolioApp.getInstance().getActiveDeviceSerial(), false, HandAnimationEnum.MovingType.POSITION,
                new int[]{HandAnimationEnum.HandId.HOUR.getValue(), HandAnimationEnum.HandId.MINUTE.getValue(), HandAnimationEnum.HandId.SUB_EYE.getValue()},
                new int[]{setting.getHour(), setting.getMinute(), setting.getSubEye()},
                new int[]{direction, direction, direction});
        // Success is reported as soon as moveHands returns, with no response value.
        getUseCaseCallback().onSuccess(null);
    }
}
