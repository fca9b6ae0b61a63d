// Stand-in for the observable base of the reactive helper library the app copied (not served):
// keeps the registered Updatables and tells them of updates.
package com.solrerio;

import java.util.ArrayList;
import java.util.List;

/**
 * An observable that calls update() on each registered Updatable when dispatchUpdate() is called.
 * It is told when the first Updatable registers and when the last one leaves.
 */
public abstract class DispatchingObservable implements UpdatableRegistry {
    public final List<Updatable> updatables = new ArrayList<>();

    @Override
    public void addUpdatable(Updatable updatable) {
        boolean first;
        synchronized (updatables) {
            if (updatables.contains(updatable)) {
                throw new IllegalStateException("Updatable already added");
            }
            updatables.add(updatable);
            first = updatables.size() == 1;
        }
        if (first) {
            observableActivated();
        }
    }

    @Override
    public void removeUpdatable(Updatable updatable) {
        boolean last;
        synchronized (updatables) {
            if (!updatables.remove(updatable)) {
                throw new IllegalStateException("Updatable not added");
            }
            last = updatables.isEmpty();
        }
        if (last) {
            observableDeactivated();
        }
    }

    /**
     * Calls update() at once on the calling thread, from any thread; the library's own observable
     * instead needs a Looper thread and posts updates through a handler.
     */
    public void dispatchUpdate() {
        List<Updatable> copy;
        synchronized (updatables) {
            copy = new ArrayList<>(updatables);
        }
        for (Updatable updatable : copy) {
            updatable.update();
        }
    }

    public void observableActivated() {
    }

    public void observableDeactivated() {
    }
}
