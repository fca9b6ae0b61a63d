package com.solrerio;

public final class ApiKey<O extends ApiOption.Options> {
    public final boolean hasNoOptions;
    public final int hash;
    public final ApiOption<O> api;
    public final O options;

    public ApiKey(ApiOption<O> api, O options) {
        this.hasNoOptions = false;
        this.api = api;
        this.options = options;
        // With options, the hash depends on both the api and the options, matching equals.
        this.hash = ObjectUtils.hashAll(api, options);
    }

    /**
     * With no options, the hash is identity-based and equals matches only this same instance.
     */
    public ApiKey(ApiOption<O> api) {
        this.hasNoOptions = true;
        this.api = api;
        this.options = null;
        this.hash = System.identityHashCode(this);
    }

    public static <O extends ApiOption.Options> ApiKey<O> of(ApiOption<O> api) {
        return new ApiKey<>(api);
    }

    public static <O extends ApiOption.Options> ApiKey<O> of(ApiOption<O> api, O options) {
        return new ApiKey<>(api, options);
    }

    public final String getApiName() {
        return this.api.getName();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) object;
        // A key without options never equals another instance. Otherwise both api and options must
        // match.
        return !this.hasNoOptions && !other.hasNoOptions && ObjectUtils.equal(this.api, other.api) && ObjectUtils.equal(this.options, other.options);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
