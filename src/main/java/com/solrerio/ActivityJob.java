package com.solrerio;

/**
 * Controls one job's lifecycle. The four state queries are separate, so the interface does not
 * stop more than one from being true at once.
 */
public interface ActivityJob {

    /**
     * Starts the job.
     */
    void start();

    /**
     * Pauses the job.
     */
    void pause();

    /**
     * Resumes the job.
     */
    void resume();

    /**
     * Clears the job.
     */
    void clear();

    /**
     * Returns whether the job is running.
     * @return true of job is running, false otherwise.
     */
    boolean isRunning();

    /**
     * Returns whether the job is paused.
     * @return true of job is paused, false otherwise.
     */
    boolean isPaused();

    /**
     * Returns whether the job is done.
     * @return true of job is done, false otherwise.
     */
    boolean isDone();

    /**
     * Returns whether the job is cancelled.
     * @return true of job is cancelled, false otherwise.
     */
    boolean isCancelled();
}
