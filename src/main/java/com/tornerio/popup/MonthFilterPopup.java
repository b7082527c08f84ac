/*
 * Full-screen popup that shows either a month grid or an industry grid, chosen by the showIndustry
 * mode string, and reports the selected month and industry to the host activity when it closes.
 * Mode "1" shows months through MonthAdapter, which highlights by selectedMonth; mode "0" shows
 * industries through IndustryAdapter2. Both adapters get this popup, so selection lives in its
 * package-visible fields. The month-only constructor forces mode "1" and can tint the backdrop,
 * while the full constructor takes the mode from the caller. dismiss dispatches on the activity's
 * runtime type.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.tornerio.bean.IndestryBean;
import com.tornerio.ui.ElectronicsProgrammeActivtity;
import com.tornerio.ui.ExhibitionActivitiesActivity;
import com.tornerio.ui.ExihibitionDelegateOrderActivity;
import com.tornerio.ui.ExihibitionPurChaseOrderActivity;
import com.tornerio.ui.ExihibitionSupplyOrderActivity;
import com.example.ui.R;

import java.util.ArrayList;

public class MonthFilterPopup extends PopupWindow implements View.OnClickListener {

	Activity activity;
	String selectedIndustryName;
	IndestryBean.TypesBean.DataListBean selectedIndustry;
	String selectedMonth = "不限";
	OnFilterSelectedListener callback;

	private ScrollView scrollView;
	private ArrayList<String> months = new ArrayList<String>();
	private ArrayList<IndestryBean.TypesBean.DataListBean> industries  = new ArrayList<IndestryBean.TypesBean.DataListBean>();
	private GridView industryGrid;
	private GridView monthGrid;
	private IndustryAdapter2 industryAdapter;
	private String showIndustry = "";
	private Integer bgColor;
	int selectedPosition = -1;

	/**
	 * Month-only form: industries and selectedIndustryName are nulled and the mode fixed to "1",
	 * so only the month grid can appear; a non-null colorInt recolors the backdrop view.
	 */
	public MonthFilterPopup(Context context, ArrayList<String> months, String selectedMonth, Integer colorInt) {

		this(context);
		this.activity = (Activity) context;
		this.months = months;
		this.industries = null;
		// A null selectedMonth replaces the "不限" default and highlights no month.
		this.selectedMonth = selectedMonth;
		this.selectedIndustryName = null;
		this.showIndustry = "1";
		this.bgColor = colorInt;

		initView();

	}

	/**
	 * Takes the month list, the industries, the selected month, the selected industry name and
	 * the mode.
	 */
	public MonthFilterPopup(Context context, ArrayList<String> months, ArrayList<IndestryBean.TypesBean.DataListBean> industries, String selectedMonth, String selectedIndustryName,String showIndustry ) {

		// context must be an Activity; showIndustry must be non-null when months or industries is
		// non-empty, because initView calls equals on it.
		this(context);
		this.activity = (Activity) context;
		this.months = months;
		this.industries = industries;
		this.selectedMonth = selectedMonth;
		this.selectedIndustryName = selectedIndustryName;
		this.showIndustry = showIndustry;

		initView();

	}

	/**
	 * Bare constructor; builds no content and leaves activity null.
	 */
	public MonthFilterPopup(Context context) {

		super(context);

	}

	private void initView() {
		View view = View.inflate(activity, R.layout.type_moth_layout, null);
		if (bgColor != null) {
			view.findViewById(R.id.type_moth_back).setBackgroundColor(bgColor);
		}
		setContentView(view);
		scrollView = (ScrollView) view.findViewById(R.id.sv_filter);
		monthGrid = (GridView) view.findViewById(R.id.gv_moth_type);
		industryGrid = (GridView) view.findViewById(R.id.gv_industry_type);

		// Each grid gets an adapter only when its list is non-empty and the mode matches;
		// otherwise neither adapter is set and the layout's own visibility stands.
		if (months != null && months.size() > 0) {
			if (showIndustry.equals("1")) {
				monthGrid.setVisibility(View.VISIBLE);
				industryGrid.setVisibility(View.GONE);
				// 月份
				monthGrid.setAdapter(new MonthAdapter(this, activity, R.layout.item_type_profession, months));
			}
		}

		// Mode "0" hides the month grid and shows industries; in the month-only form industries is
		// null, so this branch is skipped.
		if (industries != null && industries.size() > 0) {
			if (showIndustry.equals("0")) {
				// 行业
				monthGrid.setVisibility(View.GONE);
				industryGrid.setVisibility(View.VISIBLE);

				industryAdapter = new IndustryAdapter2(this, activity, R.layout.item_type_profession, industries);
				industryGrid.setAdapter(industryAdapter);
			}
		}

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// Fully transparent, so only the layout's own backdrop shows, while still allowing outside
		// touches to close the window.
		ColorDrawable dw = new ColorDrawable(0x00000000);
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

		// 回调展示数据
		if (activity instanceof ExhibitionActivitiesActivity) {
			((ExhibitionActivitiesActivity) activity).applyFilter(selectedMonth, selectedIndustry);
		}
		// Each host check is a separate if; the exhibition activities get selectedMonth with
		// selectedIndustry, which stays null until something in the package assigns it.
		if (activity instanceof ExihibitionPurChaseOrderActivity) {
			((ExihibitionPurChaseOrderActivity) activity).applyFilter(selectedMonth, selectedIndustry);
		}
		if (activity instanceof ExihibitionSupplyOrderActivity) {
			((ExihibitionSupplyOrderActivity) activity).applyFilter(selectedMonth, selectedIndustry);
		}
		if (activity instanceof ExihibitionDelegateOrderActivity) {
			((ExihibitionDelegateOrderActivity) activity).applyFilter(selectedMonth, selectedIndustry);
		}
		// ElectronicsProgrammeActivtity gets selectedPosition, -1 unless something changed it.
		if (activity instanceof ElectronicsProgrammeActivtity) {
			((ElectronicsProgrammeActivtity) activity).selectCategory(selectedPosition);
		}

		// The parent dismiss runs after the callbacks, so the host has already applied the filter
		// when the window closes.
		super.dismiss();
	}

}
