/*
 * Full-screen contact filter with two single-choice grids, company type and profession, plus a
 * text box for a custom profession. The choices live in selectedCompany and selectedProfession,
 * which the adapters, ContactTypeClickListener and ProfessionTextWatcher read and write directly.
 * Company taps go through ContactTypeClickListener, while profession taps come back to this
 * class's onClick with the cell position as the view tag. On dismiss the result goes to the owning
 * SearchAllTypeContantsActivity, and only a press on the confirm button keeps the chosen values;
 * any other close sends empty strings.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornerio.ui.SearchAllTypeContantsActivity;
import com.example.ui.R;

import java.util.ArrayList;

public class ContactFilterPopup extends PopupWindow implements View.OnClickListener {
    private TextView confirmView;
    private GridView companyGrid, professionGrid;
    private ScrollView filterScroll;
    EditText professionInput;

    private ArrayList<String> professionList = new ArrayList<String>();
    private ArrayList<String> companyList = new ArrayList<String>();
    String selectedCompany = "不限";
    String selectedProfession = "不限";

    SearchAllTypeContantsActivity activity;
    ProfessionAdapter professionAdapter;

    private boolean confirmed;

    /**
     * The activity must be a SearchAllTypeContantsActivity or the cast throws ClassCastException;
     * the fields are set before initView because the adapters and the custom-profession check read
     * them.
     */
    public ContactFilterPopup(Activity activity, String selectedCompany, String selectedProfession) {
        this(activity);
        this.activity = (SearchAllTypeContantsActivity) activity;
        if (!TextUtils.isEmpty(selectedCompany)) {
            this.selectedCompany = selectedCompany;
        }
        if (!TextUtils.isEmpty(selectedProfession)) {
            this.selectedProfession = selectedProfession;
        }

        initView();
    }

    /**
     * Only calls the PopupWindow constructor; used alone it builds no content and leaves activity
     * unset.
     */
    public ContactFilterPopup(Activity activity) {
        super(activity);
    }

    private void initView() {

        View view = View.inflate(activity, R.layout.type_contact_popup, null);
        setContentView(view);

        filterScroll = (ScrollView) view.findViewById(R.id.sv_filter);
        companyGrid = (GridView) view.findViewById(R.id.gv_company_type);
        professionGrid = (GridView) view.findViewById(R.id.gv_profession_type);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        professionInput = (EditText) view.findViewById(R.id.et_profession);
        confirmView.setOnClickListener(this);

        // 企业类型
        companyList.add("不限");
        companyList.add("生产型");
        companyList.add("贸易型");
        companyList.add("服务型");
        companyList.add("政府");
        companyList.add("其他机构");
        companyGrid.setAdapter(new ContactTypeAdapter(this, activity, R.layout.item_type_profession, companyList));

        // 职业
        professionList.add("不限");
        professionList.add("厂长");
        professionList.add("客户经理");
        professionList.add("销售员");
        professionList.add("业务");
        professionList.add("职员");
        professionList.add("工程师");
        professionList.add("经理");
        professionList.add("区域经理");
        professionList.add("销售代表");
        professionList.add("主管");
        professionList.add("总监");
        professionList.add("客服");
        professionList.add("销售经理");
        professionList.add("销售主管");
        professionList.add("销售总监");
        professionList.add("业务主管");
        professionList.add("总经理");
        professionList.add("销售");
        professionList.add("主任");
        professionList.add("业务经理");

        // 处理进来页面需要自己填写的职业
        if(!TextUtils.isEmpty(selectedProfession) && !professionList.contains(selectedProfession)) {
            professionInput.setText(selectedProfession);
        }
        professionAdapter = new ProfessionAdapter(this, activity, R.layout.item_type_profession, professionList);
        professionGrid.setAdapter(professionAdapter);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        // The watcher is added last, so restoring a custom profession above does not fire it.
        professionInput.addTextChangedListener(new ProfessionTextWatcher(this));
    }

    /**
     * 点击选项事件
     */
    @Override
    public void onClick(View view) {
        // Confirm marks the result as accepted before dismissing; a profession cell's tag holds
        // its list index, set by ProfessionAdapter.
        switch (view.getId()) {
            case R.id.tv_confirm:
                confirmed = true;
                dismiss();
                break;
            case R.id.tv_item_filter:
                // 职业
                int position = (Integer) view.getTag();
                selectedProfession = professionList.get(position);

                // Clearing the text box lets the grid choice stand in dismiss, where non-empty
                // typed text would otherwise replace it.
                professionInput.setText("");
                professionAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * 重写关闭方法
     */
    @Override
    public void dismiss() {
        // Non-empty typed text takes precedence over the grid selection and is stored trimmed of
        // outer whitespace.
        if(!TextUtils.isEmpty(professionInput.getText().toString())) {
            selectedProfession = professionInput.getText().toString().trim();
        }
        // Any close other than confirm, such as an outside touch, the back key or a direct dismiss
        // call, clears both filters; the flag is then reset so the next showing starts
        // unconfirmed.
        if (!confirmed) {
            selectedCompany = "";
            selectedProfession = "";
        }
        confirmed = false;

        // The activity receives the final pair each time the popup closes, confirmed or not.
        activity.applyFilter(selectedCompany, selectedProfession);
        super.dismiss();
    }

}
