/*
 * Full-screen, half-transparent popup listing industries for a single choice; on close it hands
 * the result to whichever known host activity opened it. The full constructor stores the lists,
 * labels and initial selection before initView, which fills the list only when industries is
 * non-empty and the mode string is "0". IndustryAdapter highlights by selectedIndustryName, and
 * IndustryClickListener sets selectedIndustry, calls the optional callback and dismisses. dismiss
 * dispatches on the activity's runtime type; an activity matching none of the checks gets no
 * result.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornerio.bean.IndestryBean;
import com.tornerio.ui.ElectronicsProgrammeActivtity;
import com.tornerio.ui.ExhibitionActivitiesActivity;
import com.tornerio.ui.ExihibitionDelegateOrderActivity;
import com.tornerio.ui.ExihibitionPurChaseOrderActivity;
import com.tornerio.ui.ExihibitionSupplyOrderActivity;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * @Describe 选择行业
 */
public class IndustryFilterPopup extends PopupWindow implements View.OnClickListener {

    Activity activity;
    String selectedIndustryName;
    IndestryBean.TypesBean.DataListBean selectedIndustry;
    PositionSelectedListener callback;

    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<IndestryBean.TypesBean.DataListBean> industries = new ArrayList<>();
    private ListView listView;
    private IndustryAdapter industryAdapter;
    private String defaultName = "不限";
    private String showIndustry = "";
    private Integer bgColor;
    private int selectedPosition = -1;

    /**
     * context must be an Activity or the cast fails; show must be non-null when industries is
     * non-empty, because initView calls equals on it.
     */
    public IndustryFilterPopup(Context context, ArrayList<String> names, ArrayList<IndestryBean.TypesBean.DataListBean> industries, String defaultName, String selectedIndustryName, String show) {
        this(context);
        this.activity = (Activity) context;
        this.names = names;
        this.industries = industries;
        this.defaultName = defaultName;
        this.selectedIndustryName = selectedIndustryName;
        this.showIndustry = show;

        initView();
    }

    /**
     * Bare constructor; sets up no content and leaves activity null.
     */
    public IndustryFilterPopup(Context context) {
        super(context);
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.type_exihibition_layout, null);
        if (bgColor != null) {
            view.findViewById(R.id.type_moth_back).setBackgroundColor(bgColor);
        }
        setContentView(view);

        listView = (ListView) view.findViewById(R.id.lv_industry_type);
        // Null or empty industries, or any mode other than "0", leaves the list without an
        // adapter, so nothing can be picked.
        if (industries != null && industries.size() > 0) {
            if (showIndustry.equals("0")) {
                listView.setVisibility(View.VISIBLE);
                industryAdapter = new IndustryAdapter(this, activity, R.layout.item_type_industry, industries);
                listView.setAdapter(industryAdapter);
            }
        }

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Semi-transparent black with alpha 0x7F dims the screen behind, and the drawable lets
        // outside touches close the window.
        ColorDrawable dw = new ColorDrawable(0x7F000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 重写关闭方法
     */
    @Override
    public void dismiss() {

        // The checks are independent ifs, not else-if; the exhibition activities get defaultName
        // with selectedIndustry, which stays null when the popup closes without a pick.
        if (activity instanceof ExhibitionActivitiesActivity) {
            ((ExhibitionActivitiesActivity) activity).applyFilter(defaultName, selectedIndustry);
        }
        if (activity instanceof ExihibitionPurChaseOrderActivity) {
            ((ExihibitionPurChaseOrderActivity) activity).applyFilter(defaultName, selectedIndustry);
        }
        if (activity instanceof ExihibitionSupplyOrderActivity) {
            ((ExihibitionSupplyOrderActivity) activity).applyFilter(defaultName, selectedIndustry);
        }
        if (activity instanceof ExihibitionDelegateOrderActivity) {
            ((ExihibitionDelegateOrderActivity) activity).applyFilter(defaultName, selectedIndustry);
        }
        // ElectronicsProgrammeActivtity gets selectedPosition instead, which starts at -1.
        if (activity instanceof ElectronicsProgrammeActivtity) {
            ((ElectronicsProgrammeActivtity) activity).selectCategory(selectedPosition);
        }

        super.dismiss();
    }

}
