/*
 * Shows a paged list of purchase requests for one of four kinds of goods, chosen by the "style"
 * intent extra ("666", "777", "888" or "999"), and lets the user filter it. onCreate sets up the
 * views and listeners and builds the adapter, then calls loadData. loadData picks the list URL and
 * response type for the style and hands them to requestPage. requestPage writes filter and paging
 * keys into the shared params map and sends the request with a CaigouListLoadCallback. The filter
 * popups, pull-to-refresh and load-more all change params or pageIndex and go back through
 * loadData, while submitPurchase sends a quote from a copy of the same map.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.popup.AreaFilterPopup;
import com.tornerio.popup.CategoryPopupWindow;
import com.tornerio.popup.TwoLevelPopupWindow;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PriceHintDialog;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.db.HGVartesDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购求购信息
 */
public class CaigouListActivity extends CommonBaseActivity implements
		OnClickListener, ButtonClickListener, PullDownListener {
	/**
	 * Created once in initList over zhaoMeiList; later calls to initList only notify it.
	 */
	SimpleListAdapter adapter;
	PullDownView pullDownView;

	// 拨打电话dialog
	EditDialog dialog;
	private TextView emptyText1, emptyText2;

	// 分页
	int pageIndex = 1;
	// 拨打的电话号码
	String phone = "";
	/**
	 * Made visible each time one of the filter popups is opened.
	 */
	View alapBg;// 点击筛选之后上面的阴影层
	TextView areaText, classifyText;
	private LinearLayout classifyLayout, priceLayout;
	private ImageView areaImage, classifyImage;

	/**
	 * Chosen category id from the category filter; requestPage sends it as "categoryId" for style
	 * "999" and as "materialId" for the other styles, and it stays "" until a category is picked.
	 */
	String materialId = "";
	// 筛选时的商品类别
	private CategoryPopupWindow materialPopup;

	List<ZhaoMeiCommonBean> zhaoMeiList = new ArrayList<ZhaoMeiCommonBean>();

	// 化工品种数据
	List<HGVaritesBean> varietyList = new ArrayList<HGVaritesBean>();
	// 筛选弹出框
	private TwoLevelPopupWindow areaPopup;
	private TwoLevelPopupWindow classifyPopup;
	private AreaFilterPopup stylePopup;
	private List<CommonBaseBean> productTypeList;

	/**
	 * Runs for the first page, for each refresh or filter change and for each further page. It
	 * reads style from the intent again each time and leaves the request itself to requestPage; a
	 * style outside the four codes sends nothing.
	 */
	final void loadData() {
		Type reference = null;
		style = getIntent().getStringExtra("style");

		// Each branch pairs the kind's purchase-list URL with the type reference that the load
		// callback receives for parsing.
		if (style.equals("666")) {// 666 煤炭
			reference = new CaigouListPageTypeRef(this).getType();
			requestPage(ApiUrls.COAL_PURCHASE_LIST, reference);

		} else if (style.equals("777")) {// 777 钢铁
			reference = new CaigouListReloadTypeRef(this).getType();
			requestPage(ApiUrls.STEEL_PURCHASE_LIST, reference);

		} else if (style.equals("888")) {// 888 塑料
			reference = new CaigouListRefreshTypeRef(this).getType();
			requestPage(ApiUrls.PLASTIC_PURCHASE_LIST, reference);

		} else if (style.equals("999")) {// 999 化工
			reference = new CaigouListMoreTypeRef(this).getType();
			requestPage(ApiUrls.CHEMICAL_PURCHASE_LIST, reference);
		}
	}

	// 品类：666 煤炭，777 钢铁，888 塑料，999 化工
	String style;

	/**
	 * 提交报价备注
	 */
	final void showPriceHint(int PurchaseOrderId) {
		// Collects the quote URL for the current style; it is handed, with the order id, to
		// QuoteRemarkListener as the dialog's confirm listener.
		StringBuffer sb = new StringBuffer();
		String content = null;
		if (style.equals("999")) {// 999 化工
			sb.append(ApiUrls.CHEMICAL_QUOTE);
			// The hint gives the user an example of the remark to write for this kind of goods.
			content = "报价说明，例如：胶黏剂 10000吨；8000元/吨";
		} else if (style.equals("888")) {// 888 塑料
			sb.append(ApiUrls.PLASTIC_QUOTE);
			content = "报价说明，例如：HDPE 10000吨；9000元/吨";
		} else if (style.equals("666")) {// 666 煤炭
			sb.append(ApiUrls.COAL_QUOTE);
			content = "报价说明，例如：动力煤 10000吨；400大卡";
		} else if (style.equals("777")) {// 777 钢铁
			sb.append(ApiUrls.STEEL_QUOTE);
			content = "报价说明，例如：钢铁 10000吨；1000元/吨";
		}
		PriceHintDialog hintDialog = new PriceHintDialog(this);
		hintDialog.setHint(content);
		hintDialog.setConfirmListener(new QuoteRemarkListener(this, sb, PurchaseOrderId));
		hintDialog.show();
	}

	/**
	 * 提交报价
	 */
	final void submitPurchase(String url, int PurchaseOrderId, String supplyContent) {
		// These keys go into a copy of the map that the list requests use, so later page requests
		// do not send them.
		Map<String, String> params = new HashMap<String, String>(this.params);
		params.put("supplyContent", supplyContent);
		params.put("PurchaseOrderId", PurchaseOrderId + "");
		// For styles other than "888" the shared map holds CustomerId "0"; in this copy that value
		// is replaced by the signed-in user's customer id.
		params.put("CustomerId", UserSession.getInstance().userCustomerId);
		HttpExecutor.getInstance().requestWithParams(url, params, this,
				new ShowMessageCallback(this));
	}

	/**
	 * Shared by every list request and never cleared, so a key once set, such as "areaId" from the
	 * area filter, is sent with all later pages until it is overwritten.
	 */
	Map<String, String> params = new HashMap<String, String>();

	private void requestPage(String url, Type reference) {
		// Style "888" sends the five extra keys with empty values alongside materialId; the other
		// styles send the category id under a style-specific key plus CustomerId "0".
		if (style.equals("888")) {// 888 塑料
			params.put("pinzhong", "");
			params.put("address", "");
			params.put("brand", "");
			params.put("brandid", "");
			params.put("accountId", "");
			params.put("materialId", materialId);
		} else {
			if (style.equals("999")) {// 999 化工
				params.put("categoryId", materialId);
			} else {// 666 煤炭 777 钢铁
				params.put("materialId", materialId);
			}
			params.put("CustomerId", "0");
		}

		// Paging starts at 1 with ten rows per page: after two onMore calls on a fresh list,
		// pageIndex is 3 and the request carries pageIndex "3" and pageSize "10".
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		HttpExecutor.getInstance().requestWithParams(url, params, this,
				new CaigouListLoadCallback(this, reference));

	}

	/**
	 * 初始化list
	 */
	private void initList() {
		// The list is already built when the field is initialised; it is only rebuilt here if it
		// has been set to null.
		if (zhaoMeiList == null) {
			zhaoMeiList = new ArrayList<ZhaoMeiCommonBean>();
		}
		// The first call attaches the adapter and resets the pull-down view; later calls only
		// redraw the rows.
		if (adapter == null) {
			adapter = createAdapter(zhaoMeiList);
			pullDownView.getListView().setAdapter(adapter);
			pullDownView.getListView().setDividerHeight(0);
			pullDownView.reset();
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 1绑定listener
	 */
	private void bindListeners() {
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		classifyLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		pullDownView.setOnPullDownListener(this);
	}

	/**
	 * 2初始化控件
	 */
	private void initViews() {
		((TextView) findViewById(R.id.title_mid_tv)).setText("采购信息");
		alapBg = findViewById(R.id.alap_bg);

		emptyText1 = (TextView) findViewById(R.id.custom_empty_tv1);
		emptyText1.setText(R.string.no_product);
		emptyText2 = (TextView) findViewById(R.id.custom_empty_tv2);
		emptyText2.setVisibility(View.GONE);

		pullDownView = (PullDownView) findViewById(R.id.detil_relase_listview);
		// A transparent selector, so tapping a row shows no highlight.
		pullDownView.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

		classifyLayout = (LinearLayout) findViewById(R.id.xianhuo_classify_ll);
		classifyImage = (ImageView) findViewById(R.id.caigou_fl_name_img);

		areaText = (TextView) findViewById(R.id.caigou_area_name);
		areaImage = (ImageView) findViewById(R.id.caigou_area_name_img);

		priceLayout = (LinearLayout) findViewById(R.id.xianhuo_jgd_ll);
		classifyText = (TextView) findViewById(R.id.caigou_fl_name);
		// Shared call-confirm dialog: its left button only closes it (onLeftClick), and its right
		// button closes it and dials phone (onRightClick).
		dialog = new EditDialog(this);
		dialog.setButtonTexts("取消", "确认");
		dialog.setListener(this);
	}

	/**
	 * 选择品种的窗口
	 */
	private void showCategoryPopup() {
		// The popup is created once and reused on every later opening.
		if (materialPopup == null) {
			materialPopup = new CategoryPopupWindow(this, "1", style);
		}
		// The second setSoftInputMode call replaces the first, so the popup ends up with
		// SOFT_INPUT_ADJUST_RESIZE.
		materialPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		// 防止虚拟软键盘被弹出菜单遮住
		materialPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		materialPopup.showAsDropDown(classifyLayout);
		materialPopup.setOutsideTouchable(true);
		alapBg.setVisibility(View.VISIBLE);
		materialPopup
				.setOnDismissListener(new CaigouSortPopupDismissListener(this));
		// update() applies to the popup already on screen the outside-touch setting made after
		// showAsDropDown.
		materialPopup.update();
	}

	/**
	 * 筛选窗口
	 */
	private void showStylePopup() {
		if (stylePopup == null) {
			stylePopup = new AreaFilterPopup(this, "1");
		}
		stylePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		// 防止虚拟软键盘被弹出菜单遮住
		stylePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		stylePopup.showAsDropDown(classifyLayout);
		stylePopup.setOutsideTouchable(true);
		stylePopup.update();
		alapBg.setVisibility(View.VISIBLE);
		stylePopup
				.setOnDismissListener(new CaigouFilterPopupDismissListener(this));
	}

	// 根据不同的品类展示不同的列表项布局
	protected SimpleListAdapter createAdapter(List list) {
		SimpleListAdapter<ZhaoMeiCommonBean> adapter = null;
		// Reads the extra directly because onCreate runs initList, and so this method, before
		// loadData assigns the style field; any other code returns null.
		String stylestr = getIntent().getStringExtra("style");
		// Coal and steel share the item_detail_caigou_list layout but use different adapter
		// classes.
		if (stylestr.equals("666")) {// 666 煤炭
			adapter = new CaigouListAdapter2(this, this,
					R.layout.item_detail_caigou_list, list);
		} else if (stylestr.equals("888")) {// 888 塑料
			adapter = new CaigouProductAdapter(this, this,
					R.layout.item_detail_caigou_sl_list, list);
		} else if (stylestr.equals("999")) {// 999 化工
			adapter = new CaigouListAdapter(this, this,
					R.layout.item_detail_caigou_huagong_list, list);
		} else if (stylestr.equals("777")) {// 777 钢铁
			adapter = new CaigouDemandAdapter(this, this,
					R.layout.item_detail_caigou_list, list);
		}
		return adapter;
	}

	/**
	 * 筛选行业
	 */
	public void onMaterialSelected(String ParentId, String materialName) {
		// 筛选行业的listener
		if (StringUtils.isNotEmpty(ParentId)) {
			// An empty id is ignored; otherwise the name is shown, the id becomes the filter used
			// by requestPage and the list restarts from page 1.
			classifyText.setText(materialName);
			materialId = ParentId;
			params.put("materialId", ParentId);

			pageIndex = 1;
			pullDownView.reset();
			loadData();
		}
	}

	/**
	 * 筛选地点的函数
	 */
	public void onAreaSelected(String name, String sheng, String shen, String dizhi) {
		// Only a non-empty shen replaces areaId, so otherwise the previous area filter stays, yet
		// the list still reloads from page 1. The label joins sheng and dizhi, so "A" and "B" are
		// shown as "A - B".
		if (StringUtils.isNotEmpty(shen)) {
			params.put("areaId", shen);
			areaText.setText(sheng + " - " + dizhi);
		}

		pageIndex = 1;
		pullDownView.reset();
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		// 头部第1个选项框,品种筛选
		case R.id.xianhuo_classify_ll:
			// Plastics picks its category through CategoryPopupWindow; the other kinds use a
			// two-level list built only the first time the box is tapped.
			if (style.equals("888")) {// 888 塑料
				showCategoryPopup();
			} else {
				if (classifyPopup == null) {
					ArrayList<String> list = new ArrayList<String>();
					// 化工品种数据
					if (style.equals("999")) {// 999 化工
						// Chemical names come from the local variety table; coal and steel names
						// come from the product types cached by DetailRelaseActivity, and the list
						// stays empty when that cache is missing or empty.
						varietyList = HGVartesDBManager.getManager()
								.queryVarList();
						for (int i = 0; i < varietyList.size(); i++) {
							list.add(varietyList.get(i).getMaterialName());
						}
					} else {// 666 煤炭 777 钢铁
						if (DetailRelaseActivity.cachedData != null
								&& DetailRelaseActivity.cachedData
										.getProductType() != null
								&& DetailRelaseActivity.cachedData
										.getProductType().size() > 0) {
							productTypeList = DetailRelaseActivity.cachedData
									.getProductType();
							for (CommonBaseBean bean : productTypeList) {
								list.add(bean.getMaterialName());
							}
						}
					}
					classifyPopup = new TwoLevelPopupWindow(this, list);
					classifyPopup.clearLeftSelection();
				}
				classifyPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
				// 防止虚拟软键盘被弹出菜单遮住
				classifyPopup
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				classifyPopup.showAsDropDown(classifyLayout);
				classifyPopup.setOutsideTouchable(true);
				classifyPopup.update();
				alapBg.setVisibility(View.VISIBLE);
				classifyPopup
						.setOnDismissListener(new CaigouTypePopupDismissListener(
								this));
				classifyPopup
						.setListener(new ProductTypeSelectListener(this));
			}
			break;

		// 头部第2个选项框地区筛选
		case R.id.xianhuo_jgd_ll:
			// Plastics and chemicals open the AreaFilterPopup; coal and steel use an area list
			// built from DetailRelaseActivity's cache.
			if (style.equals("888")
					|| style.equals("999")) {
				// 塑料 888 或者化工 999 的筛选
				showStylePopup();
			} else {
				// 地区筛选 666 煤炭 777 钢铁
				if (areaPopup == null) {
					// Without the cached data no area popup is built and nothing is shown.
					if (DetailRelaseActivity.cachedData == null) {
						break;
					}
					ArrayList<String> list = new ArrayList<String>();
					for (int i = 0; i < DetailRelaseActivity.cachedData
							.getAreaData().size(); i++) {
						list.add(DetailRelaseActivity.cachedData
								.getAreaData().get(i).getAreaName());
					}
					areaPopup = new TwoLevelPopupWindow(this, list);
					areaPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
					// 防止虚拟软键盘被弹出菜单遮住
					areaPopup
							.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					areaPopup.clearLeftSelection();
				}
				areaPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
				// 防止虚拟软键盘被弹出菜单遮住
				areaPopup
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				areaPopup.showAsDropDown(classifyLayout);
				areaPopup.update();
				areaPopup.setOutsideTouchable(true);
				alapBg.setVisibility(View.VISIBLE);
				areaPopup
						.setOnDismissListener(new CaigouAreaPopupDismissListener(
								this));
				areaPopup.setListener(new AreaSelectListener(this));
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_caigou);
		// initViews must run before bindListeners and initList, which use the views it looks up.
		initViews();
		bindListeners();
		initList();
		loadData();
	}

	@Override
	public void onLeftClick() {
		dialog.dismiss();
	}

	@Override
	public void onMore() {
		// Asks for the next page with the same filters.
		pageIndex++;
		loadData();
	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onMoveUp() {
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh starts again from page 1 with the current filters.
		pageIndex = 1;
		loadData();
	}

	// 拨打电话 跳转至拨打界面
	@Override
	public void onRightClick() {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phone));
		// The call is started only when CALL_PHONE has already been granted; otherwise the tap
		// ends once the dialog is closed.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

		} else {
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
