/*
 * Graph scope for the link select screen, limited to filling one activity's members.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.select.LinkSelectActivity;

/**
 * Child graph of the link select screen; its single method fills a LinkSelectActivity.
 */
public interface LinkSelectComponent {
    void inject(LinkSelectActivity activity);
}
