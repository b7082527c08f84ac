/*
 * Opens a detail screen for one item listed by AboutmeItemShowHandler, chosen by
 * activity.infoType. "1" opens BusinessMsgSendActivity with ismycollege set to "1", and "2" opens
 * MyCollegeDetailActivity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class CollegeItemClickListener implements View.OnClickListener {
    final AboutmeItemShowHandler college;
    final String collegeId;
    final String collegeTitle;

    CollegeItemClickListener(AboutmeItemShowHandler aboutmeItemShowHandler, String collegeId, String collegeTitle) {
        this.college = aboutmeItemShowHandler;
        this.collegeId = collegeId;
        this.collegeTitle = collegeTitle;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        if ("1".equals(college.activity.infoType)) {
            intent = new Intent(college.activity.context, BusinessMsgSendActivity.class);
            intent.putExtra("ismycollege", "1");
        } else if ("2".equals(college.activity.infoType)) {
            intent = new Intent(college.activity.context, MyCollegeDetailActivity.class);
        }
        // For any other infoType the intent stays null, and with a null context the tap does
        // nothing.
        if (intent != null && college.activity.context != null) {
            intent.putExtra("name", "");
            // collegeId must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise. The id is sent as an int under "id" and unchanged
            // under "shangqingid".
            intent.putExtra("id", Integer.parseInt(collegeId));
            intent.putExtra("shangqingtitle", collegeTitle);
            intent.putExtra("shangqingid", collegeId);
            college.activity.context.startActivity(intent);
        }
    }
}
