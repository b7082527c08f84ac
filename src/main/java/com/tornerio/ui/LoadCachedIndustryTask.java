/*
 * Fills the industry list from the last cached response before the network answer arrives. The
 * cached JSON is parsed with fastjson. On success the entries are added, a new adapter is set and
 * isLoading is raised so that IndustryResponseCallback replaces them. Parse errors are printed and
 * otherwise ignored.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.IndustryMultiAdapter;
import com.tornerio.bean.SkyeyeProductIndusty;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class LoadCachedIndustryTask implements Runnable {
    final SkyEyeIndustyActivity activity;

    LoadCachedIndustryTask(SkyEyeIndustyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = activity.preferences.getString("search_by_skyeye_industy", "");
        if (StringUtils.isNotEmpty(result)) {
            try {
                SkyeyeProductIndusty bean = JSON.parseObject(result, SkyeyeProductIndusty.class);
                if (bean != null && bean.getTypes() != null) {
                    activity.industries.addAll(bean.getTypes().getIndustry());
                    activity.updateSelection();
                    activity.industryAdapter = new IndustryMultiAdapter(activity,
                            R.layout.sky_eye_listview_item_layout, activity.industries, activity.backClickListener);

                    activity.recyclerView.setAdapter(activity.industryAdapter);
                    activity.isLoading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sent whether the cache was empty, unusable or loaded, so the refresh step runs in each
        // of those cases.
        activity.handler.sendEmptyMessage(2105654);
    }
}
