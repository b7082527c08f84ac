/*
 * Confirmation dialog for order actions whose texts and visible parts depend on a mode number
 * chosen at construction. The constructor inflates the layout, binds the views and applies the
 * mode text, in that order. After that, the close icon and the cancel button dismiss it. The
 * confirm button posts message 30002 to the caller's handler and leaves the dialog open. A
 * downward swipe on the content also dismisses it.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class OrderListDeleteDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    private RelativeLayout contentLayout;
    private TextView noticeTextOne;
    private Button confirmButton,cancelButton;
    private RelativeLayout parentLayout;
    private int reserved1 = 0;
    private int reserved2 = 0;
    private Message pendingMessage = null;
    private ImageView closeImage;
    private TextView contentText;
    private LinearLayout tipsOneLayout;
    private LinearLayout tipsTwoLayout;
    private TextView noticeTextTwo;
    
    /**
     * Shown only in mode 3, where it is joined into the notice text; a null amount would print as
     * the word null.
     */
    private String amount;
    
    /**
     * Confirm dialog mode: 1,2,3
     */
    private int mode = 0;
    /** receives the confirm message */
    private Handler handler;
    
    private DialogInterface.OnKeyListener backKeyListener = new BackKeyListener3(this);
    public OrderListDeleteDialog(Context context, int selectMode,Handler handler,String amount) {
        super(context, R.style.dialog);
        this.context = context;
        this.mode = selectMode;
        this.amount = amount;
        this.handler = handler;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.order_list_delete_dialog_layout, null);
        contentView.setOnTouchListener(this);
        // The content must be set before bindViews, because the dialog's own findViewById searches
        // the window content set here.
        setContentView(contentView);
        parentLayout = (RelativeLayout) contentView.findViewById(R.id.order_list_delete_dialog_layout_rl);
        bindViews();
    }
    /**
     * dialog组件绑定 
     */
    public void bindViews() {
        closeImage = (ImageView) contentView.findViewById(R.id.order_list_delete_close_btn);
        noticeTextOne = (TextView) contentView.findViewById(R.id.order_list_delete_notice_tv_one);
        // After setContentView, this.findViewById and contentView.findViewById search the same
        // tree, so the two lookup styles find the same views here.
        tipsOneLayout = (LinearLayout) findViewById(R.id.order_list_delete_tips_one);
        tipsTwoLayout = (LinearLayout) findViewById(R.id.order_list_delete_tips_two);
        contentLayout = (RelativeLayout) findViewById(R.id.order_list_delete_ll);
        contentText = (TextView) findViewById(R.id.order_list_delete_content_tv);
        noticeTextTwo = (TextView) findViewById(R.id.order_list_delete_notice_tv_two);
        confirmButton = (Button) findViewById(R.id.order_list_delete_btn_confirm);
        cancelButton = (Button) findViewById(R.id.order_list_delete_btn_cancel);
        closeImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Runs last so that every view it touches is already bound.
        applyModeText();
    }
    /**
     * confirm dialog text selection
     */
    public void applyModeText(){
        // Modes other than 1, 2 and 3, such as the default 0, match no case and leave the layout
        // as inflated.
        switch (mode) {
            case 1:
                contentText.setText("您确定要关闭交易吗?");
                noticeTextOne.setText("您关闭该交易以后，本次交易订单将关闭，请谨慎操作!");
                confirmButton.setText("确认关闭订单");
                break;
            case 2:
                // Mode 2 is a notice only: the question, the first tips, both buttons and the
                // divider are hidden, leaving the close icon and the downward swipe as ways to
                // close it.
                contentLayout.setVisibility(View.GONE);
                tipsOneLayout.setVisibility(View.GONE);
                tipsTwoLayout.setVisibility(View.VISIBLE);
                noticeTextTwo.setText("已提醒卖家发货！");
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                findViewById(R.id.order_list_delete_tips_line).setVisibility(View.GONE);
                confirmButton.setText("确定");
                break;
            case 3:
                // Mode 3 switches to the second tips panel like mode 2 but keeps both buttons
                // visible, so the user can still confirm.
                contentLayout.setVisibility(View.GONE);
                tipsOneLayout.setVisibility(View.GONE);
                tipsTwoLayout.setVisibility(View.VISIBLE);
                noticeTextTwo.setText("请您收到货以后再点击“确认收货”，点击“确认收货”以后会将"+amount+"元直接支付给卖家账户");
                confirmButton.setText("确认收货");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_delete_close_btn:
                // disappear
                this.dismiss();
                break;
            case R.id.order_list_delete_btn_confirm:
                // Confirm button
                pendingMessage = new Message();
                // obtainMessage sets this handler as the target and what to 30002; the handler
                // must not be null. The dialog stays open, so dismissing it is left to whoever
                // handles the message.
                pendingMessage = handler.obtainMessage(30002);
                handler.sendMessage(pendingMessage);
                break;
            case R.id.order_list_delete_btn_cancel:
                // Cancel button
                this.dismiss();
                break;
            default:
                break;
        }
    }
    /** Record coordinates */
    private int touchDownY = 0;
    /**
     * Both Y values are in pixels relative to the content view.
     */
    private int touchUpY = 0;
     @Override
     public boolean onTouch(View v, MotionEvent event) {
         int action = event.getAction(); 
         switch (action) { 
             case MotionEvent.ACTION_DOWN: 
                 touchDownY = (int) event.getY(); 
                 break; 
             case MotionEvent.ACTION_UP: 
                 touchUpY = (int) event.getY(); 
                 // Positive when the finger moved down: down at y 200 and up at y 400 gives 200,
                 // which exceeds 150 and dismisses; up at 300 gives 100 and keeps the dialog; an
                 // upward drag is negative and never dismisses.
                 int offsetY = touchUpY - touchDownY;
                 if(offsetY>150){
                     this.dismiss();
                 }
                 break; 
             default: 
                 break; 
         } 
         // Returning true for ACTION_DOWN is what makes the view receive the matching ACTION_UP
         // that the swipe check needs.
         return true; 
     }
}
