package com.solrerio;

/**
 * Static utility class for convience in using Observables
 */
public final class ObservableValues {

    /**
     * Wraps a non-null initial value. Passing null fails the precondition.
     */
    public static <T> ObservableData<T> of( final T t ) {
        return new ObservableValue<T>( t );
    }

    public static final class ObservableValue<T> implements ObservableData<T> {

        public T value;

        public final CombinedSource updatable = ObservableFactory.create();

        public ObservableValue(final T t) {
            Preconditions5.checkNotNull( t );

            value = t;
        }

        @Override
        public synchronized T get() {
            return value;
        }

        /**
         * Listeners are notified outside the lock, so a listener can call get() without blocking.
         * A null argument throws on equals, and an equal value sends no update.
         */
        @Override
        public void setValue(final T t) {

            synchronized( this ) {

                if( t.equals( value ) ) {
                    return;
                }

                this.value = t;
            }

            updatable.update();
        }

        @Override
        public void addUpdatable(final Updatable updatable) {
            this.updatable.addUpdatable( updatable );
        }

        @Override
        public void removeUpdatable(final Updatable updatable) {
            this.updatable.removeUpdatable( updatable );
        }
    }
}
