/*
 * Consumes the parsed industry response for SkyEyeIndustyActivity. A successful response that has
 * types is cached raw in preferences under the key LoadCachedIndustryTask reads. Its entries are
 * then appended to the shared industries list and shown, and the adapter is created on first use.
 * execute does nothing.
 */
package com.tornerio.ui;

import com.tornerio.adapter.IndustryMultiAdapter;
import com.tornerio.bean.SkyeyeProductIndusty;
import com.tornerio.utils.TypedTask;
import com.example.ui.R;

class IndustryResponseCallback extends TypedTask<SkyeyeProductIndusty> {
    final SkyEyeIndustyActivity activity;

    IndustryResponseCallback(SkyEyeIndustyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {

    }

    @Override
    public void handle(SkyeyeProductIndusty typedBean, String result) {

        if (typedBean != null && typedBean.IsSuccess && typedBean.getTypes() != null) {
            activity.editor.putString("search_by_skyeye_industy", result);
            activity.editor.commit();
            // isLoading is set when cached entries were shown first. The first fresh response
            // clears them so that entries are not listed twice, then resets the flag.
            if (activity.isLoading) {
                activity.industries.clear();
                activity.isLoading = false;
            }
            activity.industries.addAll(typedBean.getTypes().getIndustry());
            activity.updateSelection();
            if (activity.industryAdapter == null) {
                activity.industryAdapter = new IndustryMultiAdapter(activity,
                        R.layout.sky_eye_listview_item_layout, activity.industries, activity.backClickListener);
                activity.recyclerView.setAdapter(activity.industryAdapter);

            }
            activity.industryAdapter.notifyDataSetChanged();
        }
    }
}
