// Stand-in for Play Services' GoogleApi (base not served): an API bound to its options; its key
// names it where results are gathered per API.
package com.solrerio;

/**
 * One API with its options.
 */
public class GoogleApi<O extends ApiOption.Options> {
    public final ApiKey<O> apiKey;

    public GoogleApi(ApiOption<O> api, O options) {
        this.apiKey = options == null ? ApiKey.of(api) : new ApiKey<O>(api, options);
    }

    public ApiKey<O> getApiKey() {
        return apiKey;
    }
}
