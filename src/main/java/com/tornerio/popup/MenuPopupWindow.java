/*
 * Full-screen menu popup that shows a list of name/icon rows over a translucent black background.
 * Item taps go to the caller's listener, and a touch on the background view dismisses the popup.
 * When an anchor view is given, the constructor shows the popup right away.
 */
package com.tornerio.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuPopupWindow extends PopupWindow {
    private LayoutInflater inflater;
    private View menuView;
    private ListView menuList;

    public MenuPopupWindow(Context context, ArrayList<HashMap<String, Object>> mlist,
                           View v, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.popwindow_menu, null);
        // 点击背景消失
        menuView.findViewById(R.id.popuwindowTouch).setOnTouchListener(new MenuTouchListener(this));
        this.setContentView(menuView);
        menuList = (ListView) menuView.findViewById(R.id.listview_pop_menu);
        MenuItemAdapter adapter = new MenuItemAdapter(this, context, R.layout.popwindow_menu_listitem, mlist);
        menuList.setAdapter(adapter);
        // Item clicks are not handled here; the caller's listener decides what each row does and
        // whether to dismiss.
        menuList.setOnItemClickListener(onItemClickListener);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = dm.widthPixels;
        if (v != null) {
            // The x offset is minus (screenWidth / 2 - 60) pixels, which shifts the popup left of
            // the anchor. Without an anchor, the caller must show the popup.
            showAsDropDown(v, -(screenWidth / 2 - 60), 0);
        }
    }
}
