/*
 * Tests the keep-alive duration that ClampedKeepAliveStrategy gives an HTTP response. A Keep-Alive
 * header's timeout in seconds comes back in milliseconds, and a response without the header gets
 * 30000 ms.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;

public class ClampedKeepAliveStrategyTest {
    /**
     * One strategy, built with a null argument, serves both responses.
     */
    private final ClampedKeepAliveStrategy strategy = new ClampedKeepAliveStrategy(null);

    @Test
    public void serverTimeoutIsKeptAndAMissingOneBecomesThirtySeconds() {
        BasicHttpResponse withTimeout = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        withTimeout.addHeader("Keep-Alive", "timeout=5, max=100");
        // timeout=5 gives 5 × 1000 = 5000 ms; the max=100 part does not affect the duration.
        assertEquals(5000, strategy.getKeepAliveDuration(withTimeout, new BasicHttpContext()));

        BasicHttpResponse withoutTimeout = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        assertEquals(30000, strategy.getKeepAliveDuration(withoutTimeout, new BasicHttpContext()));
    }
}
