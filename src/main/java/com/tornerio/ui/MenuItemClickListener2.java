/*
 * Handles a choice in the sort popup. It dismisses the popup, maps the chosen entry's menu_name to
 * a sort type through sortTypeOf, and reloads the products of the visible page in that order.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

class MenuItemClickListener2 implements AdapterView.OnItemClickListener
{
    final ProductManagerActivity activity;
    /**
     * Raw list of HashMaps, indexed by the clicked position, so its order must match the popup's
     * rows; each entry holds its label under menu_name.
     */
    final List menuItems;

    MenuItemClickListener2(ProductManagerActivity activity, List list)
    {
        this.activity = activity;
        this.menuItems = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {
        if (activity.sortPopup != null && activity.sortPopup.isShowing()) {

            activity.sortPopup.dismiss();
        }

        String menuName = (String)((HashMap)menuItems.get(position))
                .get("menu_name");
        int i = activity.sortTypeOf(menuName);

        // Only pages 0 and 1 are product lists; on any other page the choice is dropped once the
        // popup has closed.
        switch (activity.currentPage)
        {
            case 0:
                activity.sellingFragment.setOrderType(i);
                activity.sellingFragment.loadProducts();
                break;
            case 1:
                activity.underShelfFragment.setOrderType(i);
                activity.underShelfFragment.loadProducts();
                break;
        }
    }
}
