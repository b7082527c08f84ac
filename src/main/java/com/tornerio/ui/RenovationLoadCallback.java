/*
 * Turns the shop renovation reply into the template list. onSuccess casts the parsed
 * ShopRenovation, and handleRenovationLoaded stores its templates and shows them through a new
 * ShopTemplateAdapter. Errors change nothing.
 */
package com.tornerio.ui;

import com.tornerio.adapter.ShopTemplateAdapter;
import com.tornerio.bean.ShopRenovation;
import com.tornerio.utils.HttpCallback;

/**
 * Shows the loaded shop templates.
 */
class RenovationLoadCallback extends HttpCallback {

    final ShopRenovationActivity activity;

    RenovationLoadCallback(ShopRenovationActivity activity) {
        super(ShopRenovation.class);
        this.activity = activity;
    }

    public void handleRenovationLoaded(ShopRenovation shopRenovation) {
        if (shopRenovation != null && shopRenovation.getTypes() != null) {
            activity.templates = shopRenovation.getTypes().getTemplates();
        }
        // The adapter is built only for a non-empty list. A null reply, or one without types,
        // keeps the previous templates, which are shown again if there are any.
        if (activity.templates != null && activity.templates.size() > 0) {
            activity.templateAdapter = new ShopTemplateAdapter(activity.context, activity.templates, activity.handler, activity.shopId);
            activity.templateRecyclerView.setAdapter(activity.templateAdapter);
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleRenovationLoaded((ShopRenovation) result);
    }

    @Override
    public void onError() {
        // No action needed
    }
}
