/*
 * Shows a full-screen popup listing unit strings for the user to pick one. The constructor
 * inflates the popu_unit_select layout once and attaches a UnitSelectAdapter over the units list.
 * Each showPopup call builds a new PopupWindow around that same content view. Picking a row runs
 * UnitItemClickListener, which calls selectListener and dismisses popupWindow, so
 * setOnSelectListener and showPopup must both have run before a row is tapped.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.callback.StringCallback;
import com.example.ui.R;

import java.util.List;

public class UnitSelectPopup implements View.OnClickListener {

    private RelativeLayout contentView;

    PopupWindow popupWindow;
    private Context context;
    private TextView cancelView;
    private TextView titleView;
    private TextView okView;
    private ListView unitListView;
    private final List<String> units;

    public UnitSelectPopup(Context context, List<String> units) {
        this.context = context;
        this.units = units;


        initViews();
        loadData();
    }

    private void initViews() {
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popu_unit_select, null);

        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Only the cancel view is routed to this object's onClick; the OK view gets no listener
        // here.
        cancelView.setOnClickListener(this);

        titleView = (TextView) contentView.findViewById(R.id.tv_title);

        okView = (TextView) contentView.findViewById(R.id.tv_ok);

        unitListView = (ListView) contentView.findViewById(R.id.lv_unit_select);
        // Each row's click listener is set inside the adapter rather than through the ListView.
        unitListView.setAdapter(createAdapter());
    }

    private SimpleListAdapter<String> createAdapter() {
        return new UnitSelectAdapter(this, context, R.layout.item_textview, units);
    }

    private void loadData() {
    }

    public void showPopup(View anchorView, int gravity) {

        // The window fills the screen, so the semi-transparent background dims everything behind
        // the content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置焦点立即生效
        popupWindow.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        // Lowers the background's alpha from its 0xb0 base, which lightens the dim.
        popupWindow.getBackground().setAlpha(100);


        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.anim.anim_from_down_in);


        //更新popupWindow的状态
        popupWindow.update();

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {

                // A gravity of 0 keeps the content layout's gravity as inflated.
                if (gravity != 0) {
                    contentView.setGravity(gravity);
                }

                //设置弹出窗体的位置
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // The window is shown below anchorView, and the resize soft-input mode lets it
                // shrink when the keyboard opens.
                popupWindow.showAsDropDown(anchorView);
            }
        }
    }

    public void setOnSelectListener(StringCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Package-private so UnitItemClickListener can read it; it stays null until
     * setOnSelectListener is called.
     */
    StringCallback selectListener;

    @Override
    public void onClick(View v) {
        // Cancel closes the popup without reporting any value.
        switch (v.getId()){
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
