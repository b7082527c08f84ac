/*
 * Routes clicks on the find page's entries to their screens, dispatching on the clicked view's id
 * so one instance serves every entry. Each case sets its target activity on one shared Intent,
 * clears that entry's badge where it has one, and starts the screen from the fragment. The dynamic
 * entry also saves the current time as the newest seen dynamic time, which FindFragmentHandler
 * later sends as StartTime.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.example.ui.R;

import java.util.Date;

class FindFragmentClickListener implements View.OnClickListener
{
    FindFragmentClickListener(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {

        case R.id.ll_business_group:
            intent.setClass(fragment.activity, GroupBusiness.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are finished and the existing one comes forward instead of a
            // second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
            break;
        case R.id.linear12:
            fragment.qianggouDot.setVisibility(View.GONE);
            intent.setClass(fragment.activity, NewPurchaseTimelyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // These are the unread values that FindFragmentHandler stores on message 101; they
            // stay null until that message has arrived.
            intent.putExtra("DengDaiBaoJia", fragment.dengDaiBaoJiaUnread);
            intent.putExtra("GeiWoBaoJia", fragment.geiWoBaoJiaUnread);
            fragment.startActivity(intent);
            break;
        case R.id.linear11:
            intent.setClass(fragment.activity, SearchByCompanyOrProductOrContasctsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The same search activity is opened by three entries, told apart only by iSearchKey:
            // 1 here, 3 and 2 below.
            intent.putExtra("iSearchKey", 1);
            fragment.startActivity(intent);
            break;
        case R.id.ll_contants:
            fragment.businessCircleIcon.setVisibility(View.GONE);
            intent.setClass(fragment.activity, SearchByCompanyOrProductOrContasctsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("iSearchKey", 3);
            fragment.startActivity(intent);
            break;
        case R.id.linear14:
            fragment.businessCircleIcon.setVisibility(View.GONE);
            intent.setClass(fragment.activity, SearchByCompanyOrProductOrContasctsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("iSearchKey", 2);
            fragment.startActivity(intent);
            break;
        case R.id.find_dynamic_layout:
            intent.setClass(fragment.activity, PersonDongTanActivity.class);
            fragment.functionDot.setVisibility(View.GONE);
            fragment.findDynamicDot.setVisibility(View.INVISIBLE);
            fragment.dynamicHeadImage.setVisibility(View.INVISIBLE);
            // The time is recorded and persisted before the screen opens, so the next red-dot
            // check asks for dynamics from this moment on.
            Date date = new Date(System.currentTimeMillis());
            String dateStr = fragment.dateFormat.format(date);
            // The character at index 10 is replaced by "%20", an encoded space, so the value can
            // go into a URL query; for example, "abcdefghij klm" becomes "abcdefghij%20klm". The
            // formatted string needs at least 11 characters, otherwise substring throws.
            fragment.newestDynamicTime = dateStr.substring(0, 10) + "%20" + dateStr.substring(11, dateStr.length());

            fragment.prefsEditor.putString("newest_dynamic_time", fragment.newestDynamicTime);
            // 保存所有字段
            fragment.prefsEditor.commit();
            fragment.startActivity(intent);
            break;
        case R.id.ll_find_friend_scan:// 扫一扫
            fragment.startScan();
            break;
        }
    }

    final FindFragment fragment;
}
