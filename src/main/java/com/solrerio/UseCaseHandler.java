/*
 * A thin front over a UseCaseScheduler: execute passes the use case, its request values and the
 * caller's callback straight through, and getUseCaseScheduler exposes the scheduler to callers
 * that need it directly.
 */
package com.solrerio;

/**
 * Runs use cases through its scheduler; one handler is shared by the app's presenters and
 * services.
 */
public class UseCaseHandler {
    private final UseCaseScheduler useCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        this.useCaseScheduler = useCaseScheduler;
    }

    public UseCaseScheduler getUseCaseScheduler() {
        return useCaseScheduler;
    }

    /**
     * The wildcards let a callback typed for a supertype of P or E, such as one that takes any
     * ResponseValue, receive this use case's results.
     */
    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ErrorValue> void execute(
            UseCase<Q, P, E> useCase, Q values, UseCase.UseCaseCallback<? super P, ? super E> callback) {
        useCaseScheduler.execute(useCase, values, callback);
    }

    /**
     * The same as {@link #execute}.
     */
    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ErrorValue> void run(
            UseCase<Q, P, E> useCase, Q values, UseCase.UseCaseCallback<? super P, ? super E> callback) {
        execute(useCase, values, callback);
    }
}
