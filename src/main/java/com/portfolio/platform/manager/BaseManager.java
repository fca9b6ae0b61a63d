package com.portfolio.platform.manager;

import android.util.Log;

import com.portfolio.platform.PortfolioApp;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base manager
 */
public abstract class BaseManager {
    /**
     * Failed flag
     */
    public boolean failed = false;
    /**
     * Enabled flag
     */
    public boolean enabled = false;
    /**
     * working flag
     */
    public boolean working = false;
    public String tag;
    /**
     * Current task
     */
    public Task currentTask;
    /**
     * Task queue
     */
    public Queue<Task> taskQueue;
    /**
     * Task listener
     */
    public TaskCallback listener;

    /**
     * Subclasses implement each step; executeTask calls one per dequeued Task.
     */
    public abstract void updateToDevice();

    public abstract void updateToDb();

    public abstract void updateToServer();

    public abstract void removeFromDevice();

    public abstract void removeFromDb();

    public abstract void removeFromServer();

    public abstract void setEnabledInDb(boolean enabled);

    public abstract void disableOnDevice();

    public abstract void setEnabledOnServer(boolean enabled);

    public abstract void enableOnDevice();

    /**
     * Initial constructor
     *
     * @param tag
     */
    public BaseManager(String tag) {
        // A new manager starts as working with no failure, so an empty queue still reports once.
        this.tag = tag;
        working = true;
        failed = false;
    }

    /**
     * Execute task
     *
     * @param task {@link Task}
     */
    public void executeTask(Task task) {
        // Runs only the single step for this task; advancing the queue is left to runNextTask.
        Log.d(tag, "Do task=" + task);
        switch (task) {
            case UPDATE_TO_DEVICE:
                updateToDevice();
                break;
            case UPDATE_TO_DB:
                updateToDb();
                break;
            case UPDATE_TO_SERVER:
                updateToServer();
                break;
            case REMOVE_FROM_DEVICE:
                removeFromDevice();
                break;
            case REMOVE_FROM_DB:
                removeFromDb();
                break;
            case REMOVE_FROM_SERVER:
                removeFromServer();
                break;
            case DISABLE_TO_DEVICE:
                disableOnDevice();
                break;
            // Disable and enable steps pass the same enabled flag, so callers must set it before
            // queuing either flow.
            case DISABLE_TO_DB:
                setEnabledInDb(enabled);
                break;
            case DISABLE_TO_SERVER:
                setEnabledOnServer(enabled);
                break;
            case ENABLE_TO_DEVICE:
                enableOnDevice();
                break;
            case ENABLE_TO_DB:
                setEnabledInDb(enabled);
                break;
            case ENABLE_TO_SERVER:
                setEnabledOnServer(enabled);
                break;
        }
    }

    /**
     * Run next task in queue
     */
    public void runNextTask() {
        // A null queue is treated as empty, which ends the run.
        currentTask = taskQueue == null ? null : taskQueue.poll();
        if (currentTask != null) {
            executeTask(currentTask);
        } else {
            // The working flag makes the result fire once per run; later calls on an empty queue
            // return quietly.
            if (!working) {
                return;
            }
            working = false;
            Log.d(tag, "out of task, is success" + !failed);
            if (this.listener != null) {
                // Success means no step set failed since the queue was created.
                listener.onResult(!failed);
            }
        }
    }

    /**
     * Create remove queue
     *
     * @return {@link ConcurrentLinkedQueue}
     */
    public ConcurrentLinkedQueue<Task> createRemoveQueue() {
        // Every create*Queue resets failed and working so the next run reports fresh. The steps
        // always go device, then database, then server.
        failed = false;
        working = true;
        ConcurrentLinkedQueue<Task> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        concurrentLinkedQueue.offer(Task.REMOVE_FROM_DEVICE);
        concurrentLinkedQueue.offer(Task.REMOVE_FROM_DB);
        concurrentLinkedQueue.offer(Task.REMOVE_FROM_SERVER);
        return concurrentLinkedQueue;
    }

    /**
     * Create disable queue
     *
     * @return {@link ConcurrentLinkedQueue}
     */
    public ConcurrentLinkedQueue<Task> createDisableQueue() {
        failed = false;
        working = true;
        ConcurrentLinkedQueue<Task> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        concurrentLinkedQueue.offer(Task.DISABLE_TO_DEVICE);
        concurrentLinkedQueue.offer(Task.DISABLE_TO_DB);
        concurrentLinkedQueue.offer(Task.DISABLE_TO_SERVER);
        return concurrentLinkedQueue;
    }

    /**
     * Create enable queue
     *
     * @return {@link ConcurrentLinkedQueue}
     */
    public ConcurrentLinkedQueue<Task> createEnableQueue() {
        failed = false;
        working = true;
        ConcurrentLinkedQueue<Task> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        concurrentLinkedQueue.offer(Task.ENABLE_TO_DEVICE);
        concurrentLinkedQueue.offer(Task.ENABLE_TO_DB);
        concurrentLinkedQueue.offer(Task.ENABLE_TO_SERVER);
        return concurrentLinkedQueue;
    }

    /**
     * Create update queue
     *
     * @return {@link ConcurrentLinkedQueue}
     */
    public ConcurrentLinkedQueue<Task> createUpdateQueue() {
        failed = false;
        working = true;
        ConcurrentLinkedQueue<Task> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        concurrentLinkedQueue.offer(Task.UPDATE_TO_DEVICE);
        concurrentLinkedQueue.offer(Task.UPDATE_TO_DB);
        concurrentLinkedQueue.offer(Task.UPDATE_TO_SERVER);
        return concurrentLinkedQueue;
    }

    /**
     * Steps a manager can run
     */
    public enum Task {
        UPDATE_TO_DEVICE,
        UPDATE_TO_DB,
        UPDATE_TO_SERVER,
        REMOVE_FROM_DEVICE,
        REMOVE_FROM_DB,
        REMOVE_FROM_SERVER,
        DISABLE_TO_DEVICE,
        DISABLE_TO_DB,
        DISABLE_TO_SERVER,
        ENABLE_TO_DEVICE,
        ENABLE_TO_DB,
        ENABLE_TO_SERVER
    }

    /**
     * Receives the result once the task queue is done
     */
    public interface TaskCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Register
     */
    public void register() {
        PortfolioApp.registerEventReceiver(this);
    }

    /**
     * Unregister
     */
    public void unregister() {
        PortfolioApp.unregisterEventReceiver(this);
    }

    /**
     * Clear task
     */
    public void clearQueue() {
        // Clears pending steps but leaves currentTask and working as they are, so no result is
        // sent from here.
        if (taskQueue != null) {
            taskQueue.clear();
        }
    }
}
