/*
 * Returns the tapped year or state string under the extra title and closes the screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class YearOrStateItemClickListener implements View.OnClickListener {
    private final SelectYearOrStateActivity activity;

    YearOrStateItemClickListener(SelectYearOrStateActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("title", activity.yearOrState.get(position));
        // The result code is 7777 only when types equals "1"; any other value, including null or
        // empty, gives 9999.
        if (StringUtils.isNotEmpty(activity.types) && activity.types.equals("1")) {
            activity.setResult(7777, intent);
        } else {
            activity.setResult(9999, intent);
        }
        activity.finish();
    }
}
