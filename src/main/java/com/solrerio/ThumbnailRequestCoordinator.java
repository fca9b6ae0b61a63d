package com.solrerio;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

/**
 * Runs a full request and a thumbnail request as one job. The full request's result takes
 * precedence.
 */
public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    public Request fullRequest;
    public Request thumbRequest;
    public RequestCoordinator coordinator;

    public ThumbnailRequestCoordinator(RequestCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    /**
     * Must be called before any other method, since both requests are used without null checks.
     */
    public void setRequests(Request fullRequest, Request thumbRequest) {
        this.fullRequest = fullRequest;
        this.thumbRequest = thumbRequest;
    }

    @Override
    public boolean isAnyResourceSet() {
        return parentIsAnyResourceSet() || isResourceSet();
    }

    @Override
    public boolean canSetImage(Request request) {
        // The full request may always set its resource. The thumbnail may do so only until the
        // full request has.
        return parentCanSetResource() && (request.equals(fullRequest) || !fullRequest.isResourceSet());
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        // Only the full request reports status changes, and only while nothing here or in the
        // parent already has a resource.
        return parentCanNotifyStatusChanged() && request.equals(fullRequest) && !isAnyResourceSet();
    }

    @Override
    public void onRequestSuccess(Request request) {
        // Thumbnail success is not passed up. Full success is reported as this coordinator, and
        // then any unfinished thumbnail is cleared.
        if (request.equals(thumbRequest)) {
            return;
        }
        RequestCoordinator coordinator = this.coordinator;
        if (coordinator != null) {
            coordinator.onRequestSuccess(this);
        }
        if (!thumbRequest.isComplete()) {
            thumbRequest.clear();
        }
    }

    /**
     * With no parent, everything is permitted and nothing counts as already set.
     */
    public final boolean parentCanNotifyStatusChanged() {
        RequestCoordinator coordinator = this.coordinator;
        return coordinator == null || coordinator.canNotifyStatusChanged(this);
    }

    public final boolean parentCanSetResource() {
        RequestCoordinator coordinator = this.coordinator;
        return coordinator == null || coordinator.canSetImage(this);
    }

    public final boolean parentIsAnyResourceSet() {
        RequestCoordinator coordinator = this.coordinator;
        return coordinator != null && coordinator.isAnyResourceSet();
    }

    @Override
    public void recycle() {
        fullRequest.recycle();
        thumbRequest.recycle();
    }

    @Override
    public void begin() {
        // The thumbnail is begun before the full request, and neither is restarted if it is
        // already running.
        if (!thumbRequest.isRunning()) {
            thumbRequest.begin();
        }
        if (!fullRequest.isRunning()) {
            fullRequest.begin();
        }
    }

    @Override
    public void pause() {
        fullRequest.pause();
        thumbRequest.pause();
    }

    @Override
    public void clear() {
        thumbRequest.clear();
        fullRequest.clear();
    }

    @Override
    public boolean isRunning() {
        // Running and cancelled follow the full request only, while set and complete accept either
        // request.
        return fullRequest.isRunning();
    }

    @Override
    public boolean isCancelled() {
        return fullRequest.isCancelled();
    }

    @Override
    public boolean isPaused() {
        return fullRequest.isPaused();
    }

    @Override
    public boolean isFailed() {
        return fullRequest.isFailed();
    }

    @Override
    public boolean isResourceSet() {
        return fullRequest.isResourceSet() || thumbRequest.isResourceSet();
    }

    @Override
    public boolean isComplete() {
        return fullRequest.isComplete() || thumbRequest.isComplete();
    }
}
