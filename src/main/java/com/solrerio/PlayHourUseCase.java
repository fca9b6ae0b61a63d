/*
 * Turns the requested hour into one angle and moves both the hour and minute hands of the given
 * device to it along the shortest path, then reports success with no value.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.portfolio.platform.PortfolioApp;

/**
 * Shows an hour on the watch: hour and minute hands both point at it (30 degrees an hour).
 */
public class PlayHourUseCase extends UseCase<PlayHourUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final int hour;

        public RequestValues(String deviceId, int hour) {
            this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
            this.hour = hour;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Twelve hours fill 360 degrees, so 3 or 15 gives 90 and 12 gives 0; Java's % keeps the
        // sign, so -1 gives -30.
        int degrees = (requestValues.hour % 12) * 30;
        PortfolioApp.getInstance().moveHands(requestValues.deviceId, false, HandAnimationEnum.MovingType.POSITION,
                new int[]{HandAnimationEnum.HandId.HOUR.getValue(), HandAnimationEnum.HandId.MINUTE.getValue()},
                new int[]{degrees, degrees},
                new int[]{HandAnimationEnum.Direction.SHORTEST_PATH.getValue(), HandAnimationEnum.Direction.SHORTEST_PATH.getValue()});
        getUseCaseCallback().onSuccess(null);
    }
}
