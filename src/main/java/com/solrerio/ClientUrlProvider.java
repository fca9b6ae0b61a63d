package com.solrerio;

import com.ua.zenvenix.authentication.AuthenticationManager;

import java.net.URL;

public class ClientUrlProvider
  extends EntityApiClient<UserProfile2>
{
  /**
   * Profile API client whose requests authenticate as the client, not as a user.
   */
  public ClientUrlProvider(ApiConnector paramApiConnector, AuthenticationManager paramAuthenticationManager, UrlBuilder paramUrlBuilder, ResponseParser<UserProfile2> paramResponseParser, StreamWriter2<UserProfile2> paramStreamWriter2, ResponseParser<ApiResponse<UserProfile2>> paramResponseParser1)
  {
    super(paramApiConnector, paramAuthenticationManager, paramUrlBuilder, paramResponseParser, paramStreamWriter2, paramResponseParser1);
  }
  
  @Override
  public AuthenticationManager.AuthenticationType getAuthenticationType()
  {
    return AuthenticationManager.AuthenticationType.CLIENT;
  }
  
  @Override
  public URL getBaseUrl()
  {
    // Collection requests use the collection URL.
    return urlBuilder.getCollectionUrl();
  }
  
  @Override
  public URL getUrlFor(Task paramTask)
  {
    // A SelfContactSource task goes to the self URL. Every other task gets the entity URL built
    // from the task itself.
    if ((paramTask instanceof SelfContactSource)) {
      return urlBuilder.getSelfUrl();
    }
    return urlBuilder.getEntityUrl(paramTask);
  }
}
