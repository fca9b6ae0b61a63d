// Stand-in for the Under Armour record SDK's url template builder (the SDK is not served).
package com.solrerio;

import android.net.Uri;

/**
 * Fills "{name}" placeholders of a path template with url-encoded parameter values.
 */
public class UrlBuilder {
    public String url;

    public UrlBuilder(String template) {
        this.url = template;
    }

    public void putParameter(String name, String value) {
        url = url.replace("{" + name + "}", Uri.encode(String.valueOf(value)));
    }

    public String getUrl() {
        return url;
    }
}
