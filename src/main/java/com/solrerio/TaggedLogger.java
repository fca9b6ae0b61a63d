package com.solrerio;

/**
 * Binds a logger to a fixed level and flags so call sites pass only a message and up to three
 * arguments.
 */
public final class TaggedLogger {
    public final boolean enabled;
    public final int level;
    public final Logger logger;
    public final boolean verbose;

    public TaggedLogger(Logger logger, int level, boolean enabled, boolean verbose) {
        this.logger = logger;
        this.level = level;
        this.enabled = enabled;
        this.verbose = verbose;
    }

    public final void log(java.lang.String message) {
        // Unused argument slots are passed as null; the logger must accept nulls there.
        this.logger.log(this.level, this.enabled, this.verbose, message, null, null, null);
    }

    public final void logWithArg(java.lang.String message, java.lang.Object arg1) {
        this.logger.log(this.level, this.enabled, this.verbose, message, arg1, null, null);
    }

    public final void logWithTwoArgs(java.lang.String message, java.lang.Object arg1, java.lang.Object arg2) {
        this.logger.log(this.level, this.enabled, this.verbose, message, arg1, arg2, null);
    }

    public final void logWithThreeArgs(java.lang.String message, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
        this.logger.log(this.level, this.enabled, this.verbose, message, arg1, arg2, arg3);
    }
}
