/*
 * Immutable three-state holder. Empty and error are shared singletons cast to any T, and success
 * wraps a non-null value. Because success rejects null, isPresent is true exactly for a success,
 * and an error never carries a value. equals and hashCode compare both the failed flag and the
 * value, so two successes with equal values compare equal even though they are different objects.
 */
package com.portfolio.platform.data;

/**
 * The state a box publishes: empty (nothing known yet), a value, or a failure. Equal states are
 * equal, so publishing the same state again updates no one.
 */
public final class Resource<T> {
    private static final Resource<?> EMPTY = new Resource<Object>(null, false);
    private static final Resource<?> ERROR = new Resource<Object>(null, true);

    private final T value;
    private final boolean failed;

    private Resource(T value, boolean failed) {
        this.value = value;
        this.failed = failed;
    }

    /**
     * The unchecked cast is sound because EMPTY holds no value of any type.
     */
    @SuppressWarnings("unchecked")
    public static <T> Resource<T> empty() {
        return (Resource<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public static <T> Resource<T> error() {
        return (Resource<T>) ERROR;
    }

    public static <T> Resource<T> success(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Resource<T>(value, false);
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean failed() {
        return failed;
    }

    /**
     * The value; throws when there is none.
     */
    public T getValue() {
        if (value == null) {
            throw new IllegalStateException("no value present");
        }
        return value;
    }

    /**
     * For the stolen-device box: whether it holds a value and that value is true.
     */
    public boolean hasStolenDevice() {
        // Boolean.TRUE.equals is false for empty, for error and for any non-Boolean value, so
        // callers need not check isPresent first.
        return Boolean.TRUE.equals(value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Resource)) {
            return false;
        }
        Resource<?> other = (Resource<?>) o;
        return failed == other.failed && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // Example: error hashes to 1, empty to 0, and success(x) to x.hashCode() * 31.
        return (value == null ? 0 : value.hashCode()) * 31 + (failed ? 1 : 0);
    }

    @Override
    public String toString() {
        return failed ? "Resource.error" : value == null ? "Resource.empty" : "Resource.success(" + value + ")";
    }
}
