/*
 * Parses the industry list reply and shows it in the product search screen's list. onSuccess
 * passes the raw string to showProductList, which closes the loading dialog, reads the Rows array
 * with fastjson into ProductIndustry objects, and either binds them through a new
 * IndustryListAdapter or hides the list and shows the no_txt view. The adapter and both lists are
 * stored on the activity, where ProductIndustryItemClickListener later uses the adapter to mark
 * the selected row.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.IndustryListAdapter;
import com.tornerio.bean.ProductIndustry;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the industry list for the product search screen. A failed request dismisses the loading
 * dialog and shows a timeout toast.
 */
class ProductListCallback extends HttpCallback {
    private final SearchProductActivity activity;

    ProductListCallback(SearchProductActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(Object response) {
        showProductList((String) response);
    }

    public void showProductList(String json) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        // An empty or null reply only closes the dialog and leaves the list as it was.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString gives an empty string when Rows is absent instead of throwing.
                List<ProductIndustry> list = com.alibaba.fastjson.JSON.parseArray(jsonObject.optString("Rows"), ProductIndustry.class);
                activity.products = new ArrayList<>();
                activity.industries = new ArrayList<>();
                activity.industries = (ArrayList<ProductIndustry>) list;
                if (activity.industries != null && activity.industries.size() > 0) {
                    activity.resultListView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.no_txt).setVisibility(View.GONE);
                    // products receives a copy of the rows, and that copy, not industries, backs
                    // the adapter.
                    activity.products.addAll(activity.industries);
                    activity.adapter = new IndustryListAdapter(activity, activity.products);
                    activity.resultListView.setAdapter(activity.adapter);
                } else {
                    activity.resultListView.setVisibility(View.GONE);
                    activity.findViewById(R.id.no_txt).setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
