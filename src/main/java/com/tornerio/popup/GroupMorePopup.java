/*
 * Builds a full-width menu of text items whose visible set depends on two constructor arguments,
 * and forwards taps to a Handler as empty messages. The constructor inflates the layout, binds the
 * item views and click listeners, applies the visibility chosen by the intent string, lets
 * hideItems hide more by ViewId, and only then sets the content view and window flags. Most items
 * only post a message code and leave the popup open; the item with id textview6 closes it and
 * opens CreateCompanyInfoActivity directly.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerio.ui.CreateCompanyInfoActivity;
import com.tornerio.utils.Logger;
import com.example.ui.R;

public class GroupMorePopup extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private LayoutInflater inflater;
    private TextView firstItem, secondItem, thirdItem, fourthItem;
    private TextView fifthItem, firstLine, secondLine, thirdLine;
    private TextView fourthLine, fifthLine, sixthLine, sixthItem;
    private TextView eighthItem, seventhLine, seventhItem, discSettingView, discSpaceView;

    private Activity activity;
    private Handler handler;

    /**
     * intent must not be null, since each check calls equals on it. The string branches and
     * hideItems touch the same items and hideItems runs last, so it wins: intent "qun" with ViewId
     * 1 first shows firstItem, then hides it again.
     */
    public GroupMorePopup(Activity conpentActivity, int ViewId, Handler handler, String intent) {

        super();
        activity = conpentActivity;
        this.handler = handler;


        inflater = (LayoutInflater) conpentActivity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.group_public_more_layout, null);

        //绑定事件
        bindViews();

        Logger.error("mxq", "AddChengYuan" + "====" + intent);
        // bindViews has already run, so every field these branches use is set; moving the branches
        // above it would dereference null fields.
        if (intent.equals("AddChengYuan")) {
            seventhLine.setVisibility(View.GONE);
            seventhItem.setVisibility(View.GONE);
            seventhItem.setOnClickListener(this);
        }

        if (intent.equals("TongShiQuan")) {
            sixthItem.setVisibility(View.VISIBLE);
        }
        // Values other than "qun", "11" and "12" leave the items as the layout declares them,
        // apart from the changes made just above.
        if (intent.equals("qun")) {
            firstItem.setVisibility(View.VISIBLE);
            eighthItem.setVisibility(View.VISIBLE);
            eighthItem.setText("发布圈活动");
            fourthItem.setVisibility(View.VISIBLE);
            fourthItem.setText("发布圈调查");
            fifthItem.setVisibility(View.VISIBLE);
            seventhItem.setVisibility(View.GONE);
            thirdItem.setVisibility(View.GONE);
            secondItem.setVisibility(View.GONE);

        } else if (intent.equals("11")) {
            firstItem.setVisibility(View.VISIBLE);
            secondItem.setVisibility(View.GONE);
            thirdItem.setVisibility(View.GONE);
            fourthItem.setVisibility(View.GONE);
            fifthItem.setVisibility(View.GONE);
            sixthItem.setVisibility(View.GONE);
            seventhItem.setVisibility(View.GONE);
            eighthItem.setVisibility(View.GONE);
        } else if (intent.equals("12")) {
            discSettingView.setVisibility(View.VISIBLE);
            discSpaceView.setVisibility(View.VISIBLE);
            thirdItem.setVisibility(View.GONE);
            secondItem.setVisibility(View.GONE);
        }
        hideItems(ViewId);

        setContentView(contentView);
        DisplayMetrics dm = new DisplayMetrics();
        conpentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width fills the parent and height wraps the visible items, so items hidden above shrink
        // the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The transparent background is set along with outside touch and focus so that a tap
        // outside the popup dismisses it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        setBackgroundDrawable(dw);

    }

    /**
     * Must run before anything reads the item fields. It registers this popup on items one to six,
     * the eighth item, discSettingView and discSpaceView; seventhItem gets its listener only in
     * the "AddChengYuan" branch.
     */
    private void bindViews() {
        firstItem = (TextView) contentView.findViewById(R.id.textview1);
        secondItem = (TextView) contentView.findViewById(R.id.textview2);
        thirdItem = (TextView) contentView.findViewById(R.id.textview3);
        fourthItem = (TextView) contentView.findViewById(R.id.textview4);
        fifthItem = (TextView) contentView.findViewById(R.id.textview5);
        firstLine = (TextView) contentView.findViewById(R.id.text_line1);
        secondLine = (TextView) contentView.findViewById(R.id.text_line2);
        thirdLine = (TextView) contentView.findViewById(R.id.text_line3);
        fourthLine = (TextView) contentView.findViewById(R.id.text_line4);
        fifthLine = (TextView) contentView.findViewById(R.id.text_line5);
        sixthLine = (TextView) contentView.findViewById(R.id.text_line6);
        sixthItem = (TextView) contentView.findViewById(R.id.textview6);
        seventhItem = (TextView) contentView.findViewById(R.id.textview7);
        seventhLine = (TextView) contentView.findViewById(R.id.text_line7);
        eighthItem = (TextView) contentView.findViewById(R.id.textview8);
        discSettingView = (TextView) contentView.findViewById(R.id.mtv_disc_setting);
        discSpaceView = (TextView) contentView.findViewById(R.id.mtv_disc_space);

        eighthItem.setOnClickListener(this);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        fourthItem.setOnClickListener(this);
        fifthItem.setOnClickListener(this);
        sixthItem.setOnClickListener(this);
        discSettingView.setOnClickListener(this);
        discSpaceView.setOnClickListener(this);
    }

    /**
     * ViewId 1, 3 or 4 hides that item with its separator line; 2 hides items two to five with
     * lines two to four; 5 hides fifthItem alone; any other value hides nothing.
     */
    private void hideItems(int viewId) {
        switch (viewId) {
            case 1:
                firstItem.setVisibility(View.GONE);
                firstLine.setVisibility(View.GONE);
                break;
            case 2:
                secondItem.setVisibility(View.GONE);
                secondLine.setVisibility(View.GONE);
                thirdItem.setVisibility(View.GONE);
                thirdLine.setVisibility(View.GONE);
                fourthItem.setVisibility(View.GONE);
                fourthLine.setVisibility(View.GONE);
                fifthItem.setVisibility(View.GONE);
                break;
            case 3:
                thirdItem.setVisibility(View.GONE);
                thirdLine.setVisibility(View.GONE);
                break;
            case 4:
                fourthItem.setVisibility(View.GONE);
                fourthLine.setVisibility(View.GONE);
                break;
            case 5:
                fifthItem.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // textview1 sends 10, textview8 sends 11, textview2 to textview5 and textview7 send their
        // own number; any other view falls to default and sends nothing.
        switch (v.getId()) {
            case R.id.textview1:
                handler.sendEmptyMessage(10);
                break;
            case R.id.textview2:
                handler.sendEmptyMessage(2);
                break;
            case R.id.textview3:
                handler.sendEmptyMessage(3);
                break;
            case R.id.textview4:
                handler.sendEmptyMessage(4);
                break;
            case R.id.textview5:
                handler.sendEmptyMessage(5);
                break;
            case R.id.textview6:
                // Only this item dismisses the popup, then it starts CreateCompanyInfoActivity
                // with the "TongShiQuan" extra.
                dismiss();
                Intent mItent = new Intent(activity, CreateCompanyInfoActivity.class);
                mItent.putExtra("TongShiQuan", "tongshiquan");
                activity.startActivity(mItent);
                break;
            case R.id.textview7:
                handler.sendEmptyMessage(7);
                break;
            case R.id.textview8:
                handler.sendEmptyMessage(11);
                break;
            default:
                break;
        }
    }

}
