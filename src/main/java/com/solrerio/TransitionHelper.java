package com.solrerio;

import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionHelper {

    /**
     * Roots that have a transition waiting for their next pre-draw. While a root is listed,
     * further beginDelayedTransition calls on it are ignored.
     */
    public static ArrayList<ViewGroup> sceneRoots = new ArrayList<>();
    /**
     * Running transitions per root, kept per thread and held weakly. If the map is collected it is
     * rebuilt empty.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions
            = new ThreadLocal<>();
    public static Transition defaultTransition = new AutoTransition();

    public static ArrayList getSceneRoots() {
        return sceneRoots;
    }

    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = TransitionHelper.runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = null;
        if (runningTransitions != null) {
            transitions = runningTransitions.get();
        }
        if (transitions == null) {
            transitions = new ArrayMap<>();
            runningTransitions = new WeakReference<>(transitions);
            TransitionHelper.runningTransitions.set(runningTransitions);
        }
        return transitions;
    }

    public static void endTransitions(ViewGroup sceneRoot, Transition transition) {
        final ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                final Transition transitionToEnd = runningTransition;
                transitionToEnd.b(sceneRoot);
            }
        }
        if (transition != null) {
            transition.a(sceneRoot, true);
        }
        final TransitionScene scene = TransitionScene.getCurrentScene(sceneRoot);
        if (scene != null) {
            scene.exit();
        }
    }

    public static void beginDelayedTransition(final ViewGroup sceneRoot, Transition transition) {
        // Nothing is animated before the root's first layout.
        if (!getSceneRoots().contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            getSceneRoots().add(sceneRoot);
            if (transition == null) {
                transition = defaultTransition;
            }
            // The clone leaves the shared default transition and the caller's transition
            // unchanged.
            final Transition transitionClone = transition.clone();
            endTransitions(sceneRoot, transitionClone);
            TransitionScene.setCurrentScene(sceneRoot, null);
            addListeners(sceneRoot, transitionClone);
        }
    }

    public static void addListeners(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            PendingTransitionListener listener = new PendingTransitionListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    public static class PendingTransitionListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        public Transition transition;
        public ViewGroup sceneRoot;

        public PendingTransitionListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        public final void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // Listeners are removed first, so this fires at most once.
            removeListeners();
            // If detach already removed the root, nothing starts. Returning true lets the frame
            // draw.
            if (!TransitionHelper.getSceneRoots().remove(sceneRoot)) {
                return true;
            }

            final ArrayMap transitionsByRoot = TransitionHelper.getRunningTransitions();
            ArrayList currentTransitions = (ArrayList<Transition>) transitionsByRoot.get(sceneRoot);
            ArrayList previousTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                transitionsByRoot.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Taken before the new transition is added, so the loop below touches only older
                // ones.
                previousTransitions = new ArrayList(currentTransitions);
            }
            currentTransitions.add(transition);
            transition.a(new SimpleTransitionListener() {
                @Override
                public void d(Transition t) {
                    // Drops the finished transition from this root's list.
                    ArrayList currentTransitions = (ArrayList<Transition>) transitionsByRoot.get(sceneRoot);
                    currentTransitions.remove(t);
                }
            });
            transition.a(sceneRoot, false);
            if (previousTransitions != null) {
                for (Transition previousTransition : (ArrayList<Transition>) previousTransitions) {
                    previousTransition.c(sceneRoot);
                }
            }
            transition.a(sceneRoot);

            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            removeListeners();
            // Removing the root here makes a later pre-draw skip starting the transition.
            TransitionHelper.getSceneRoots().remove(sceneRoot);
            final ArrayList<Transition> runningTransitions = TransitionHelper.getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.c(sceneRoot);
                }
            }
            transition.a(true);
        }
    }
}
