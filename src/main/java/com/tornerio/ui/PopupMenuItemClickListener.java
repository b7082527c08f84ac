/*
 * Starts the activity for a tapped entry of the popup menu built by PopupMenuClickListener, then
 * dismisses the popup. The target is chosen by matching the entry's label against three fixed
 * strings that must equal the labels the menu was built with.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class PopupMenuItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PopupMenuClickListener owner;
    final ArrayList menuItems;

    PopupMenuItemClickListener(PopupMenuClickListener owner, ArrayList items)
    {
        this.owner = owner;
        menuItems = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the same list the popup shows; for example, the third row reads the map
        // at index 2.
        String menuName = (String)((HashMap)menuItems.get(position)).get("menu_name");
        Intent intent = new Intent();
        if(menuName.equals("\u6DFB\u52A0\u597D\u53CB"))
        {
            intent.setClass(owner.activity, SearchBusinessContactActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else
        if(menuName.equals("\u53D1\u5E03\u4EA7\u54C1"))
        {
            intent.setClass(owner.activity, ProductCategoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else
        if(menuName.equals("\u53D1\u5E03\u91C7\u8D2D"))
        {
            intent.setClass(owner.activity, NewPurchaseTimelyActivity.class);
            // The purchase screen is opened with both of these extras set to empty strings.
            intent.putExtra("DengDaiBaoJia", "");
            intent.putExtra("GeiWoBaoJia", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        owner.activity.startActivity(intent);
        // appHelper is null-checked before the popup is dismissed.
        if(owner.activity.appHelper != null)
            owner.activity.appHelper.dismiss();
    }
}
