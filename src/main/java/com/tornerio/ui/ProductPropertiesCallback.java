/*
 * Handles the product-property reply for ProductAttributesActivity. The reply's Rows field is
 * parsed with fastjson into ProductPropertyModel objects and stored in propertyModels. When that
 * list is non-empty, it is rendered into attrLayout through AppHelper.addProductProperties, whose
 * returned container is kept in attrContainer. On error the loading dialog is dismissed and the
 * timeout toast shows.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.ProductPropertyModel;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ProductPropertiesCallback extends HttpCallback {
    final ProductAttributesActivity activity;

    ProductPropertiesCallback(ProductAttributesActivity activity) {
        this.activity = activity;
    }

    public void handleProductRows(String datas) {
        // A null or empty reply does nothing, so the loading dialog stays open.
        if (!TextUtils.isEmpty(datas)) {
            try {
                // optString yields an empty string when Rows is absent, instead of throwing.
                String rows = new JSONObject(datas).optString("Rows");
                this.activity.propertyModels = (ArrayList) JSON.parseArray(rows, ProductPropertyModel.class);
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }
                // An empty or null model list leaves attrContainer unchanged, although the dialog
                // has already been dismissed.
                if (this.activity.propertyModels != null && this.activity.propertyModels.size() > 0) {
                    this.activity.attrContainer = AppHelper.addProductProperties(this.activity, this.activity.propertyModels, this.activity.attrLayout);
                }
            } catch (JSONException e) {
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleProductRows((String) response);
    }

    @Override
    public void onError() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
