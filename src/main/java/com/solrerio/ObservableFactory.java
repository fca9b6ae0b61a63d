package com.solrerio;

public final class ObservableFactory {

    /**
     * Forwards activation events to an optional listener. update() pushes an update to observers.
     */
    public static final class ObservableImpl extends DispatchingObservable implements CombinedSource {
        public final ObservableListener listener;

        public ObservableImpl(ObservableListener listener) {
            this.listener = listener;
        }

        @Override
        public void observableActivated() {
            // A null listener is allowed, and activation events are then dropped.
            if (listener != null) {
                this.listener.observableActivated(this);
            }
        }

        @Override
        public void observableDeactivated() {
            if (listener != null) {
                this.listener.observableDeactivated(this);
            }
        }

        @Override
        public void update() {
            dispatchUpdate();
        }
    }

    /**
     * Creates an observable without a listener.
     */
    public static CombinedSource create() {
        return createWith(null);
    }

    public static CombinedSource createWith(ObservableListener listener) {
        return new ObservableImpl(listener);
    }
}
