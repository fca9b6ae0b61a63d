package com.solrerio;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.DiskCache;

import java.util.concurrent.ExecutorService;

public class CachedEntityLoader
  extends EntityCacheBase<StringKeyed>
  implements StringKeyedManager
{
  public UaSyncClient client;
  
  public CachedEntityLoader(UaSyncClient paramUaSyncClient, CacheConfig paramCacheConfig, TaskHandler paramTaskHandler, DiskCache<StringKeyed> paramDiskCache, EntityRetriever<StringKeyed> paramEntityRetriever, ExecutorService paramExecutorService)
  {
    super(paramCacheConfig, paramTaskHandler, paramDiskCache, paramEntityRetriever, paramExecutorService);
    this.client = paramUaSyncClient;
  }
  
  /**
   * Hands the resource to the sync client. Nothing in this method touches the cache.
   */
  @Override
  public void submit(Resource<StringKeyed> paramResource)
    throws UaException
  {
    this.client.send(paramResource);
  }
  
  /**
   * Loads through the base class fetch. The cast throws ClassCastException if the resource is not
   * also a Task.
   */
  @Override
  public StringKeyed execute(Resource<StringKeyed> paramResource)
    throws UaException
  {
    return fetch((Task)paramResource);
  }
}
