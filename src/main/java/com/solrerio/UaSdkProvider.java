package com.solrerio;

/**
 * Builds SDK services lazily. Each getter creates its object on first call and returns that same
 * object afterwards.
 */
public class UaSdkProvider implements com.solrerio.UaSdk {
    public static final int PROCESSOR_COUNT = java.lang.Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than the processor count, for example 4 processors give 5 threads.
     */
    public static final int THREAD_POOL_SIZE = com.solrerio.UaSdkProvider.PROCESSOR_COUNT + 1;
    public com.solrerio.WeakResultCache authState = new com.solrerio.WeakResultCache();
    public com.ua.zenvenix.authentication.AuthenticationManager authManager = null;
    public final java.lang.String clientId;
    public final java.lang.String clientSecret;
    public boolean cachingEnabled;
    public final android.content.Context context;
    public com.solrerio.ApiConnector clientInfo;
    public com.solrerio.CachePolicyConfig cachePolicy = null;
    public com.solrerio.JsonParser gson;
    public com.solrerio.GsonResponseParser tokenHolder;
    public com.solrerio.IdentityProvider identityProvider;
    public com.solrerio.ResponseParser<com.solrerio.TrackingGoal> objectCache = null;
    public com.solrerio.ActivityStoryService activityStoryService;
    public com.solrerio.ResponseParser<com.solrerio.UserProfile> activityCache = null;
    public com.solrerio.ResponseParser<com.solrerio.ApiResponse<com.solrerio.UserProfile>> activityStoryListCache = null;
    public com.solrerio.StreamWriter<com.solrerio.UserProfile> activityStoryCacheWrapper = null;
    public com.solrerio.UaRequest activityStoryManager = null;
    public com.solrerio.UserProfileDiskCacheFactory diskCache = null;
    public java.util.concurrent.ExecutorService executor = null;
    public com.solrerio.UaSyncClient cloudDataSource;
    public com.solrerio.UaEntityStore storyRepository;
    public com.solrerio.StreamParser remoteStore;
    public com.solrerio.LocalStore localStore;
    public com.solrerio.TokenStore tokenStore;
    public android.content.SharedPreferences prefs = null;
    public com.solrerio.ResponseParser<com.solrerio.RelationModel> relationCache = null;
    public com.solrerio.SyncManager syncManager = null;
    public com.solrerio.RequestFactory requestFactory = null;

    /**
     * All three references must be non-null. cachingEnabled controls whether wrapCache and
     * wrapDiskCache add a wrapper.
     */
    public UaSdkProvider(java.lang.String str, java.lang.String str2, android.content.Context context2, boolean z) {
        com.solrerio.Validator.requireNonNull(context2, "context");
        this.context = context2;
        com.solrerio.Validator.requireNonNull(str, "clientId");
        this.clientId = str;
        com.solrerio.Validator.requireNonNull(str2, "clientSecret");
        this.clientSecret = str2;
        this.cachingEnabled = z;
    }

    /**
     * Caching is decided when the parser is built. Changing cachingEnabled later does not affect
     * parsers that already exist.
     */
    public <T> com.solrerio.ResponseParser<T> wrapCache(com.solrerio.ResponseParser<T> responseParser) {
        if (this.cachingEnabled) {
            return new com.solrerio.CachingParser<>(responseParser);
        }
        return responseParser;
    }

    @Override // com.solrerio.UaSdk
    public com.ua.zenvenix.authentication.AuthenticationManager getAuthenticationManager() {
        if (this.authManager == null) {
            com.solrerio.UaAuthenticationManager createAuthManager = createAuthManager();
            // The field is set before initialize runs, so any call back into this getter during
            // initialization returns this instance and does not create another.
            this.authManager = createAuthManager;
            createAuthManager.initialize(getRequestFactory(), getExecutor(), getPrefs());
        }
        return this.authManager;
    }

    @Override // com.solrerio.UaSdk
    public com.solrerio.ActivityStoryService getActivityStoryService() {
        if (this.tokenHolder == null) {
            this.tokenHolder = new com.solrerio.GsonResponseParser(getGson());
        }
        getCloudDataSource();
        if (this.activityStoryService == null) {
            com.solrerio.ActivityStoryCloudSource activityStoryCloudSource = new com.solrerio.ActivityStoryCloudSource(getClientInfo(), getIdentityProvider(), getAuthenticationManager(), getTokenStore(), this.tokenHolder);
            // The cloud source is already built above, so the call below does not re-enter this
            // getter.
            this.activityStoryService = new com.solrerio.CachedEntityLoader(getCloudDataSource(), getCachePolicy(), this.authState, createDiskCache(), activityStoryCloudSource, getExecutor());
        }
        return this.activityStoryService;
    }

    @Override // com.solrerio.UaSdk
    public java.util.concurrent.ExecutorService getExecutor() {
        if (this.executor == null) {
            this.executor = new java.util.concurrent.ScheduledThreadPoolExecutor(THREAD_POOL_SIZE);
        }
        return this.executor;
    }

    @Override // com.solrerio.UaSdk
    public com.solrerio.UaEntityStore getStoryRepository() {
        if (this.storyRepository == null) {
            com.solrerio.UaEntityRemoteSource uaEntityRemoteSource = new com.solrerio.UaEntityRemoteSource(getClientInfo(), getAuthenticationManager(), getIdentityProvider(), wrapCache(new com.solrerio.ObjectCacheBackend()), wrapCache(new com.solrerio.ActivityCacheBackend()));
            // Uses NETWORK_ONLY with -1 and passes no disk or memory caches.
            this.storyRepository = new com.solrerio.DefaultEntityStore(new com.solrerio.CachePolicyConfig(com.ua.zenvenix.cache.CachePolicy.NETWORK_ONLY, -1L), null, null, uaEntityRemoteSource, getExecutor());
        }
        return this.storyRepository;
    }

    public com.solrerio.UaAuthenticationManager createAuthManager() {
        return new com.solrerio.UaAuthenticationManager();
    }

    public final com.solrerio.UaSyncClient getCloudDataSource() {
        if (this.remoteStore == null) {
            this.remoteStore = new com.solrerio.StreamParser(getGson());
        }
        if (this.localStore == null) {
            this.localStore = new com.solrerio.LocalStore();
        }
        if (this.cloudDataSource == null) {
            com.solrerio.UaUrlBuilder uaUrlBuilder = new com.solrerio.UaUrlBuilder(getClientInfo(), getAuthenticationManager(), getIdentityProvider(), this.remoteStore, this.localStore);
            // Depends on getActivityStoryManager, which in turn pulls in the sync manager, prefs
            // and disk cache.
            this.cloudDataSource = new com.solrerio.ActivitySampleBuilder(getActivityStoryManager(), getCachePolicy(), null, null, uaUrlBuilder, getExecutor());
            // cloudDataSource is assigned before this line, so the nested getActivityStoryService
            // call finds it and does not recurse back into this branch.
            this.cloudDataSource.setListener(getActivityStoryService());
        }
        return this.cloudDataSource;
    }

    public com.solrerio.RequestFactory getRequestFactory() {
        if (this.requestFactory == null) {
            this.requestFactory = new com.solrerio.UaRequestFactory(this.clientId, this.clientSecret, getClientInfo(), getIdentityProvider(), getObjectCache(), this.context);
        }
        return this.requestFactory;
    }

    public com.solrerio.ApiConnector getClientInfo() {
        if (this.clientInfo == null) {
            this.clientInfo = new com.solrerio.ApiConnector(this.context, this.clientId);
        }
        return this.clientInfo;
    }

    public com.solrerio.JsonParser getGson() {
        if (this.gson == null) {
            this.gson = com.solrerio.JsonParserFactory.createJsonParser();
        }
        return this.gson;
    }

    public com.solrerio.ResponseParser<com.solrerio.TrackingGoal> getObjectCache() {
        if (this.objectCache == null) {
            this.objectCache = wrapCache(new com.solrerio.JsonResponseParser(getGson()));
        }
        return this.objectCache;
    }

    public final com.solrerio.ResponseParser<com.solrerio.RelationModel> getRelationCache() {
        if (this.relationCache == null) {
            this.relationCache = wrapCache(new com.solrerio.RelationResponseParser(getGson()));
        }
        return this.relationCache;
    }

    public com.ua.zenvenix.cache.DiskCache<com.solrerio.StringKeyed> createDiskCache() {
        return new com.solrerio.StringKeyedDiskCache<>();
    }

    public final com.solrerio.TokenStore getTokenStore() {
        if (this.tokenStore == null) {
            this.tokenStore = new com.solrerio.TokenStore(getGson());
        }
        return this.tokenStore;
    }

    public android.content.SharedPreferences getPrefs() {
        if (this.prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE. Renaming the file loses stored values.
            this.prefs = this.context.getSharedPreferences("mmdk_shared_prefs", 0);
        }
        return this.prefs;
    }

    public com.solrerio.IdentityProvider getIdentityProvider() {
        if (this.identityProvider == null) {
            this.identityProvider = new com.solrerio.DefaultIdentityProvider();
        }
        return this.identityProvider;
    }

    public com.solrerio.CachePolicyConfig getCachePolicy() {
        if (this.cachePolicy == null) {
            // CACHE_ELSE_NETWORK with a maximum age of one day, which is 86,400,000 ms.
            this.cachePolicy = new com.solrerio.CachePolicyConfig(com.ua.zenvenix.cache.CachePolicy.CACHE_ELSE_NETWORK, java.util.concurrent.TimeUnit.DAYS.toMillis(1));
        }
        return this.cachePolicy;
    }

    public com.ua.zenvenix.cache.DiskCache<com.solrerio.UserProfile> getDiskCache() {
        if (this.diskCache == null) {
            this.diskCache = com.solrerio.UserProfileDiskCacheFactory.create(this.context);
        }
        return this.diskCache;
    }

    public com.solrerio.ResponseParser<com.solrerio.ApiResponse<com.solrerio.UserProfile>> getActivityListCache() {
        if (this.activityStoryListCache == null) {
            this.activityStoryListCache = wrapCache(new com.solrerio.ApiResponseParser(getGson()));
        }
        return this.activityStoryListCache;
    }

    public com.solrerio.ResponseParser<com.solrerio.UserProfile> getActivityCache() {
        if (this.activityCache == null) {
            this.activityCache = wrapCache(new com.solrerio.UserProfileParser(getGson()));
        }
        return this.activityCache;
    }

    public com.solrerio.SyncManager getSyncManager() {
        // A new queue and parser are built on every call. They are used only if syncManager is
        // still null.
        com.solrerio.RequestQueue requestQueue = new com.solrerio.RequestQueue<>(this.context, getClientInfo(), getIdentityProvider(), wrapCache(new com.solrerio.RelationResponseParser(getGson())), getAuthenticationManager());
        if (this.syncManager == null) {
            // Uses NETWORK_ONLY with age 0 and shares authState with the other loaders.
            this.syncManager = new com.solrerio.DefaultSyncManager(requestQueue, new com.solrerio.CachePolicyConfig(com.ua.zenvenix.cache.CachePolicy.NETWORK_ONLY, 0), this.authState, null, new com.solrerio.ActivityStoryLoader(getClientInfo(), getAuthenticationManager(), getIdentityProvider(), getRelationCache()), getExecutor(), getPrefs());
        }
        return this.syncManager;
    }

    public com.solrerio.StreamWriter<com.solrerio.UserProfile> getActivityCacheWrapper() {
        if (this.activityStoryCacheWrapper == null) {
            this.activityStoryCacheWrapper = wrapDiskCache(new com.solrerio.UserProfileStreamWriter(getGson()));
        }
        return this.activityStoryCacheWrapper;
    }

    /**
     * Adds the disk-cache wrapper only when caching was enabled.
     */
    public <T> com.solrerio.StreamWriter<T> wrapDiskCache(com.solrerio.StreamWriter<T> streamWriter) {
        if (this.cachingEnabled) {
            return new com.solrerio.DiskCacheWrapper<>(streamWriter);
        }
        return streamWriter;
    }

    @Override // com.solrerio.UaSdk
    public com.solrerio.UaRequest getActivityStoryManager() {
        if (this.activityStoryManager == null) {
            com.solrerio.ClientUrlProvider clientUrlProvider = new com.solrerio.ClientUrlProvider(getClientInfo(), getAuthenticationManager(), getIdentityProvider(), getActivityCache(), getActivityCacheWrapper(), getActivityListCache());
            // Uses the shared one-day cache policy and authState. It pulls in the sync manager, so
            // the first call builds that too.
            this.activityStoryManager = new com.solrerio.ActivityStoryRequest(getCachePolicy(), this.authState, getDiskCache(), clientUrlProvider, getExecutor(), getAuthenticationManager(), getSyncManager(), getPrefs());
        }
        return this.activityStoryManager;
    }
}
