/*
 * Parses JSON pages into MFGetSKUsResponse and checks the fields the app reads back from it.
 */
package com.portfolio.platform.response.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's SKU list as the app reads it: each item becomes a SKU model with its code, serial
 * prefix and group; an empty page leaves the list null.
 */
@RunWith(RobolectricTestRunner.class)
public class MFGetSKUsResponseTest {

    @Test
    public void readsEachItemIntoASkuModel() throws Exception {
        MFGetSKUsResponse response = new MFGetSKUsResponse();
        // Every number in the page is a JSON string, and total is read back unchanged as the
        // string 2.
        response.parse(new JSONObject("{\"total\":\"2\",\"offset\":\"0\",\"size\":\"20\",\"items\":["
                + "{\"sku\":\"FTW1001\",\"serialNumberPrefix\":\"W0F0\",\"groupName\":\"hybrid\"},"
                + "{\"sku\":\"FTW2002\",\"serialNumberPrefix\":\"D0F0\",\"groupName\":\"slim\"}]}"));

        assertEquals("2", response.getTotal());
        assertEquals(2, response.getSkuModelList().size());
        assertEquals("FTW1001", response.getSkuModelList().get(0).getSku());
        assertEquals("W0F0", response.getSkuModelList().get(0).getSerialNumberPrefix());
        assertEquals("slim", response.getSkuModelList().get(1).getGroupName());
    }

    @Test
    public void emptyPageLeavesListNull() throws Exception {
        MFGetSKUsResponse response = new MFGetSKUsResponse();
        // An empty items array leaves the list null rather than empty, so a caller can get null
        // from getSkuModelList.
        response.parse(new JSONObject("{\"total\":\"0\",\"items\":[]}"));

        assertNull(response.getSkuModelList());
    }
}
