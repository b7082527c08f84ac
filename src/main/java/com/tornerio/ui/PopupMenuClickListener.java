/*
 * Builds and shows MainActivity's action menu when the user is logged in, and shows the default
 * login prompt otherwise. Each entry is a map with menu_name and menu_pic keys that both the popup
 * and PopupMenuItemClickListener read. The item listener identifies the chosen entry by its label,
 * so the labels here must match the ones it compares.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.popup.MenuPopupWindow;
import com.tornerio.utils.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

class PopupMenuClickListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    PopupMenuClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(!MChatApplication.getInstance().isLogin)
        {
            AppHelper.showDefaultLoginDialog(activity);
        } else
        {
            // icons and names are parallel arrays; entry i pairs icons[i] with names[i], so both
            // must keep the same length and order.
            int icons[] = {
                R.drawable.somai_add_friend, R.drawable.soumai_publish_product, R.drawable.somai_purchase
            };
            String names[] = {
                "\u6DFB\u52A0\u597D\u53CB", "\u53D1\u5E03\u4EA7\u54C1", "\u53D1\u5E03\u91C7\u8D2D"
            };
            ArrayList menuItems = new ArrayList();
            for(int i = 0; i < names.length; i++)
            {
                HashMap item = new HashMap();
                item.put("menu_name", names[i]);
                item.put("menu_pic", Integer.valueOf(icons[i]));
                menuItems.add(item);
            }

            PopupMenuItemClickListener listener = new PopupMenuItemClickListener(this, menuItems);
            // A new popup is created on every tap and stored in appHelper, replacing any earlier
            // reference, so the item listener can dismiss it.
            activity.appHelper = new MenuPopupWindow(activity, menuItems, activity.topHeaderView, listener);
            activity.appHelper.update();
        }
    }
}
