package com.solrerio;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

/**
 * Keep-alive strategy that replaces an unspecified duration with a fixed default. The holder
 * argument is not used.
 */
public class ClampedKeepAliveStrategy extends DefaultConnectionKeepAliveStrategy
{

    public ClampedKeepAliveStrategy(final HttpClientHolder holder)
    {
        super();
    }

    @Override
    public long getKeepAliveDuration(final HttpResponse response, final HttpContext context)
    {
        final long duration = super.getKeepAliveDuration(response, context);
        // The parent returns -1 when the response gives no timeout. That case becomes 30000 ms,
        // which is 30 seconds.
        if (duration == -1)
        {
            return 30000;
        }
        return duration;
    }
}
