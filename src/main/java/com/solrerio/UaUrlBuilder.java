package com.solrerio;

import com.ua.zenvenix.authentication.AuthenticationManager;

import java.net.URL;

/**
 * Both the base URL and the endpoint URLs come from the connection config.
 */
public class UaUrlBuilder extends UrlBuilder<StringListParcelable>
{

    public UaUrlBuilder ( ApiConnector apiConnector,
                           AuthenticationManager authenticationManager,
                           ConnectionConfig connectionConfig,
                           StreamParser streamParser,
                           ErrorMapper errorMapper )
    {
        // The final superclass parameter is passed as null.
        super( apiConnector, authenticationManager, connectionConfig, streamParser, errorMapper, null );
    }

    @Override
    public URL getBaseUrl ()
    {
        return config.getApiRoot();
    }

    @Override
    public URL getEndpointUrl ( Task task )
    {
        // The endpoint is derived per task by the config.
        return config.buildUrl( task );
    }
}
