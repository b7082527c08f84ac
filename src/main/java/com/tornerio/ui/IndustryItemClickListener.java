/*
 * Returns the tapped industry to the calling screen. It reads the row position from the view's tag
 * and looks up that entry in the activity's industries list. It then finishes with result code
 * 6666, carrying the entry's name and its code as a string.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.SkyeyeProductIndusty;

class IndustryItemClickListener implements View.OnClickListener {
    final SkyEyeIndustyActivity activity;

    IndustryItemClickListener(SkyEyeIndustyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        SkyeyeProductIndusty.TypesEntity.IndustryEntity originalItem =
                activity.industries.get(position);

        Intent intent = new Intent();
        intent.putExtra("MidIndustryName", originalItem.getIndustryName());
        intent.putExtra("MidIndustryID", originalItem.getIndustryCode() + "");
        activity.setResult(6666, intent);
        activity.finish();
    }
}
