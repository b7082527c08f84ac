/*
 * Full-screen popup listing company types loaded through AppHelper.readAssetLines from the
 * comtype.json asset, with the current one highlighted. The constructor stores the context,
 * selection and callback before initView builds the list, because the adapter reads those fields
 * while binding rows. Taps go to CompanyTypeClickListener, which updates selectedType and forwards
 * the choice to the callback without closing the popup.
 */
package com.tornerio.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornerio.callback.IndustryListener;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.ArrayList;

public class CompanyTypePopup extends PopupWindow implements View.OnClickListener {
    Context context;

    private ArrayList<String> companyTypes = new ArrayList<String>();
    private ListView listView;

    String selectedType = "";
    IndustryListener callback;

    public CompanyTypePopup(Context context, String selectedType, IndustryListener callback2) {

        super(context);
        this.context = context;
        // A null or empty argument keeps the default empty string.
        if (!TextUtils.isEmpty(selectedType)) {
            this.selectedType = selectedType;
        }
        this.callback = callback2;
        initView();
    }

    private void initView() {

        View view = View.inflate(context, R.layout.type_company_popup, null);
        setContentView(view);

        listView = (ListView) view.findViewById(R.id.type_listview);
        companyTypes = AppHelper.readAssetLines(context, "comtype.json");
        listView.setAdapter(new CompanyTypeAdapter(this, context, R.layout.logistics_item, companyTypes));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a background drawable lets an outside touch or the
        // back key close the window; the fully transparent color keeps the screen underneath
        // visible.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }


    @Override
    public void onClick(View arg0) {

    }

    /**
     * 重写关闭方法
     */
    @Override
    public void dismiss() {

        super.dismiss();
    }


}
