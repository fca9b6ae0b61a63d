package com.portfolio.platform.response.device;

import com.solrerio.GsonConverter;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.SKUModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFGetSKUsResponse extends MFResponse {
    /**
     * Paging values are kept as strings exactly as the server sends them.
     */
    public String total;
    public String offset;
    public String size;
    public List<SKUModel> skuModelList;

    public String getOffset() {
        return offset;
    }

    public String getSize() {
        return size;
    }

    public List<SKUModel> getSkuModelList() {
        return skuModelList;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        try {
            if (json.has("total")) {
                this.total = json.getString("total");
            }
            if (json.has("offset")) {
                this.offset = json.getString("offset");
            }
            if (json.has("size")) {
                this.size = json.getString("size");
            }
            if (json.has("items")) {
                JSONArray jsonItemArr = json.getJSONArray("items");
                // An empty "items" array leaves skuModelList null, not an empty list, so callers
                // must check for null.
                if (jsonItemArr.length() > 0) {
                    this.skuModelList = new ArrayList<>();
                    for (int i = 0; i < jsonItemArr.length(); i++) {
                        // Each item is converted separately through its JSON text with a new
                        // converter.
                        SKUModel skuModel = new GsonConverter().fromJson(jsonItemArr.getJSONObject(i).toString(), SKUModel.class);
                        this.skuModelList.add(skuModel);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
