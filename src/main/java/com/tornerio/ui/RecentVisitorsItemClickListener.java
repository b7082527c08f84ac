/*
 * Opens a user dialog for a tapped visitor row. The row item is a Map. When its IsFriend is "1", a
 * UserCardDialog is shown; when it is "0", a UserInfoDialog is shown, each for the row's
 * UserCustomerId. Any other value, or a null item, does nothing.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;

import java.util.Map;

class RecentVisitorsItemClickListener implements AdapterView.OnItemClickListener
{
  final RecentVisitorsActivity activity;

    RecentVisitorsItemClickListener(RecentVisitorsActivity recentVisitorsActivity)
    {
        activity = recentVisitorsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Map map = (Map)adapterView.getItemAtPosition(position);

        if(map != null)
            if("1".equals(map.get("IsFriend")))
                (new UserCardDialog(
                		activity.context, (String)map.get("UserCustomerId"))).show();
            else
            if("0".equals(map.get("IsFriend")))
                (new UserInfoDialog(
                		activity.context, (String)map.get("UserCustomerId"))).show();
    }
}
