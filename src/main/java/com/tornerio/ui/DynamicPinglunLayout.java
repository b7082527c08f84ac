/*
 * Renders a list of comment items as stacked rows, each a CustomTextView_PingLun showing
 * "name：text" or "name回复name：text". setData picks one of four item classes by the event-type
 * string and resolves each display name: nickname first, customer name as fallback, and phone-like
 * customer names masked. It then passes a name-to-id map and the caller's handler to the text
 * view. The handler, list, source type and event type are kept as fields so onClick can later
 * report a tapped row, so setData must run before any row can be clicked.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tornerio.bean.DongTanEventUtil_KuoSan_PingLun;
import com.tornerio.bean.DongTanEventUtil_PingLun;
import com.tornerio.bean.DongTanEventUtil_Resource_PingLun;
import com.tornerio.bean.DongTanEventUtil_ShangQing_Xunjia;
import com.tornerio.view.CustomTextView_PingLun;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicPinglunLayout extends LinearLayout implements View.OnClickListener{
    private LayoutInflater inflater;
    /**
     * String.matches requires the whole name to match, so only a name of exactly 11 digits
     * starting with 1 counts as phone-like.
     */
    private String mobilePattern = "1\\d{10}";
    /**
     * Last list given to setData; onClick uses only its size to bound the tapped position.
     */
    private ArrayList<?> list;
    private int sourceType;
    /**
     * Echoed back as the Message obj on a row tap; empty until setData runs.
     */
    private String eventType = "";
    private Context context;
    /**
     * Handler from setData; it is handed to each CustomTextView_PingLun, and onClick uses it to
     * post row taps.
     */
    private Handler handler;

    public DynamicPinglunLayout(Context context) {
        super(context);
        this.context = context;
        initInflater();
    }
    public DynamicPinglunLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initInflater();
    }
    @SuppressLint("NewApi")
    public DynamicPinglunLayout(Context context,  AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initInflater();
    }
    private void initInflater(){
        inflater = LayoutInflater.from(context);
    }

    private void tvBinding(String bentuRName, String bentuRId, String huifuRName, String huifuRId, String feedback,
                           int itemPostion, CustomTextView_PingLun tv) {
        // Stores the row index with the view id as tag key; onClick reads it back as an Integer to
        // identify the item.
        tv.setTag(R.id.moments_pinglun_content, itemPostion);
        tv.setOnClickListener(this);
        // An empty reply name selects the single-name form. In the reply form both names map to
        // their ids; if the two display names are equal, the second put replaces the first, so the
        // map keeps only the replied-to id.
        if(!StringUtils.isEmpty(huifuRName)) {
            Map<String , String> tiaozhuanMap = new HashMap<> ();
            tiaozhuanMap.put(bentuRName, bentuRId);
            tiaozhuanMap.put(huifuRName, huifuRId);
            tv.setText(bentuRName + "回复"
                    + huifuRName + "：" + feedback, tiaozhuanMap, handler);
        } else {
            Map<String, String> tiaozhuanMap = new HashMap<> ();
            tiaozhuanMap.put(bentuRName, bentuRId);
            tv.setText(bentuRName + "："
                    + feedback, tiaozhuanMap, handler);
        }

    }
    /**
     * 设置评论数据    最上层的父控件  addView
     * @param pinglunList
     * @param handler
     * @param eventTypeStr
     * @param sourceType
     */
    public void setData(ArrayList<?> pinglunList, Handler handler, String eventTypeStr, int sourceType) {
        this.eventType = eventTypeStr;
        this.handler = handler;
        this.sourceType = sourceType;
        this.list = pinglunList;
        // Each item appends a newly inflated row, and existing children are not removed, so
        // calling setData again adds rows after the old ones.
        for (int i = 0; i < pinglunList.size(); i++) {
            View view = inflater.inflate(R.layout.moments_pinglun_item_layout, null);
            addView(view);
            CustomTextView_PingLun tv = (CustomTextView_PingLun)view.findViewById(R.id.moments_pinglun_content);
            // Only the strings shangqing, dongtai, kuosan and ziyuan bind a row; any other value
            // leaves the inflated row without text, tag or click listener. The branches differ in
            // item class and content getter, and for ziyuan also in the replied-to id getter.
            if(eventTypeStr.equals("shangqing")){
                /**商情 询价*/
                DongTanEventUtil_ShangQing_Xunjia xunjiaPinglunDaSai = (DongTanEventUtil_ShangQing_Xunjia) pinglunList.get(i);
                String bentuRName = xunjiaPinglunDaSai.getNiName();
                String huifuRName = xunjiaPinglunDaSai.getHuiFuedniName();
                // A missing nickname falls back to the account's customer name.
                if(StringUtils.isEmpty(bentuRName)){
                    bentuRName = xunjiaPinglunDaSai.getUserCustomerName();
                }
                // Masking applies only when the shown name equals the customer name and looks like
                // a phone number. The first 3 and last 4 characters stay, e.g. "12345678901"
                // becomes "123****8901". An 11-digit nickname that differs from the customer name
                // is shown unmasked.
                if(bentuRName.equals(xunjiaPinglunDaSai.getUserCustomerName()) && bentuRName.matches(mobilePattern)){
                    bentuRName =  bentuRName.substring(0,3)+"****"+bentuRName.substring(7, bentuRName.length());
                }
                // The replied-to name uses the same fallback and mask; when it ends up empty,
                // tvBinding uses the single-name form.
                if(StringUtils.isEmpty(huifuRName)){
                    huifuRName = xunjiaPinglunDaSai.getHuiFuedUserCustomerName();
                }
                if(huifuRName.equals(xunjiaPinglunDaSai.getHuiFuedUserCustomerName()) && huifuRName.matches(mobilePattern)){
                    huifuRName = huifuRName.substring(0,3)+"****"+huifuRName.substring(7, huifuRName.length());
                }
                tvBinding(bentuRName, xunjiaPinglunDaSai.getUserCustomerId(), huifuRName, xunjiaPinglunDaSai.getHuiFuedUserCustomerId(),
                        xunjiaPinglunDaSai.getXunJiaContent(), i, tv);
            } else if(eventTypeStr.equals("dongtai")){
                /**动态 评论*/
                DongTanEventUtil_PingLun pinglunDaSai = (DongTanEventUtil_PingLun) pinglunList.get(i);
                String bentuRName = pinglunDaSai.getNiName();
                String huifuRName = pinglunDaSai.getHuiFuedniName();
                if(StringUtils.isEmpty(bentuRName)){
                    bentuRName = pinglunDaSai.getUserCustomerName();
                }
                if(bentuRName.equals(pinglunDaSai.getUserCustomerName()) && bentuRName.matches(mobilePattern)){
                    bentuRName =  bentuRName.substring(0,3)+"****"+bentuRName.substring(7, bentuRName.length());
                }
                if(StringUtils.isEmpty(huifuRName)){
                    huifuRName = pinglunDaSai.getHuiFuedUserCustomerName();
                }
                if(huifuRName.equals(pinglunDaSai.getHuiFuedUserCustomerName()) && huifuRName.matches(mobilePattern)){
                    huifuRName = huifuRName.substring(0,3)+"****"+huifuRName.substring(7, huifuRName.length());
                }
                tvBinding(bentuRName, pinglunDaSai.getUserCustomerId(), huifuRName,
                        pinglunDaSai.getHuiFuedUserCustomerId(), pinglunDaSai.getPingLunContent(), i, tv);
            } else if(eventTypeStr.equals("kuosan")) {
                /** 动态 扩散 */
                DongTanEventUtil_KuoSan_PingLun kuoSanPinglunDaSai = (DongTanEventUtil_KuoSan_PingLun) pinglunList.get(i);
                String bentuRName = kuoSanPinglunDaSai.getNiName();
                String huifuRName = kuoSanPinglunDaSai.getHuiFuedniName();
                if(StringUtils.isEmpty(bentuRName)){
                    bentuRName =  kuoSanPinglunDaSai.getUserCustomerName();
                }
                if(bentuRName.equals(kuoSanPinglunDaSai.getUserCustomerName()) && bentuRName.matches(mobilePattern)){
                    bentuRName = bentuRName.substring(0,3)+"****"+bentuRName.substring(7, bentuRName.length());
                }
                if(StringUtils.isEmpty(huifuRName)){
                    huifuRName = kuoSanPinglunDaSai.getHuiFuedUserCustomerName();
                }
                if(huifuRName.equals(kuoSanPinglunDaSai.getHuiFuedUserCustomerName()) && huifuRName.matches(mobilePattern)){
                    huifuRName = huifuRName.substring(0,3)+"****"+huifuRName.substring(7, huifuRName.length());
                }
                tvBinding(bentuRName, kuoSanPinglunDaSai.getUserCustomerId(), huifuRName,
                        kuoSanPinglunDaSai.getHuiFuedUserCustomerId(), kuoSanPinglunDaSai.getPingLunContent(), i, tv);
            }else if(eventTypeStr.equals("ziyuan")){
                /**评论*/
                DongTanEventUtil_Resource_PingLun ziyuanPinglunDaSai = (DongTanEventUtil_Resource_PingLun) pinglunList.get(i);
                /** 本人昵称 */
                String niName = ziyuanPinglunDaSai.getNiName();
                /** 回复人昵称*/
                String huiFuedniName =ziyuanPinglunDaSai.getHuiFuedniName();
                if(StringUtils.isEmpty(niName)){
                    niName =  ziyuanPinglunDaSai.getUserCustomerName();
                }
                if(niName.equals(ziyuanPinglunDaSai.getUserCustomerName()) && niName.matches(mobilePattern)){
                    niName = niName.substring(0,3)+"****"+niName.substring(7, niName.length());
                }
                if(StringUtils.isEmpty(huiFuedniName)){
                    huiFuedniName = ziyuanPinglunDaSai.getHuiFuedUserCustomerName();
                }
                if(huiFuedniName.equals(ziyuanPinglunDaSai.getHuiFuedUserCustomerName()) && huiFuedniName.matches(mobilePattern)){
                    huiFuedniName = huiFuedniName.substring(0,3)+"****"+huiFuedniName.substring(7, huiFuedniName.length());
                }
                // Unlike the other branches, the replied-to id here comes from
                // getHuiFuUserCustomerId.
                tvBinding(niName, ziyuanPinglunDaSai.getUserCustomerId(), huiFuedniName, ziyuanPinglunDaSai.getHuiFuUserCustomerId(),
                        ziyuanPinglunDaSai.getPingLunContent(), i, tv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only rows bound through tvBinding carry this listener, and the view is cast to
        // CustomTextView_PingLun on that basis.
        if(v.getId() == R.id.moments_pinglun_content){
            /**点击评论  回复*/
            // a click already handled by a name link inside the text only resets the flag
            if (((CustomTextView_PingLun)v).linkClicked == true) {
                ((CustomTextView_PingLun)v).linkClicked = false;
            }else{
                int itemPostion = (Integer)v.getTag(R.id.moments_pinglun_content);
                // Positions past the end of the current list are ignored; for example, index 3
                // with a list of size 3 sends nothing.
                if(itemPostion <= list.size() - 1){
                    // The message with what 50000 carries sourceType in arg1, the row index in
                    // arg2 and the event-type string in obj. obtainMessage sets the handler given
                    // to setData as its target, so sendToTarget delivers it there.
                    Message message = handler.obtainMessage(50000);
                    message.arg1=sourceType;
                    message.arg2=itemPostion;
                    message.obj = eventType;
                    message.sendToTarget();
                }
            }

        }
    }
}
