/*
 * Collects one supply listing from a form and posts it. Taps open pickers with request codes 401
 * to 405, and onActivityResult turns each pick into a label on a TextView plus an id in the shared
 * params map, handling 666 the same way as 405. Variety, manufacturer and grade form a chain:
 * manufacturers are looked up by the chosen material id and grades by the chosen enterprise id,
 * and a new pick higher in the chain clears everything below it. Submitting checks the fields in a
 * fixed order and stops at the first failure with a toast. When every check passes, it adds the
 * typed fields to params and sends them through HttpExecutor.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.BrandBean;
import com.tornerio.bean.ManufactorBean;
import com.tornerio.bean.VarietiesBean;
import com.tornerio.ui.AreaOrTypesSLListActivity;
import com.tornerio.ui.ChooseListActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DateTimeChooser;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.BrandDBManager;
import com.galvanix.ichat.db.ManufactorDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BulkSLSupplyCommodityFragment extends SearchBaseFragment implements View.OnClickListener {

	private TextView varieties;
	private TextView manufactor;
	private TextView grade;
	private TextView currency;
	private TextView tv_addressbtn;
	private EditText et_productname;
	private EditText et_price;
	private EditText et_addressinfo;
	private EditText et_num;
	private EditText et_warehouse;

	private TextView tv_timebtn;
	private TextView publishButton;
	/**
	 * Written by onActivityResult with picked ids and by submitSupply with typed fields; as a
	 * field, its entries from earlier picks and submits stay until overwritten.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * Set by result 401 and required by the manufacturer picker; a new value clears enterpriseId
	 * and brandId.
	 */
	private String materialId="";
	/**
	 * Set by result 402 and used by the grade picker to query brands.
	 */
	private String enterpriseId="";
	private String brandId="";

	/**
	 * Built in onClick just before the currency picker opens; result 404 indexes into it.
	 */
	private String[] currencys;

	/**
	 * Manufacturers behind the last manufacturer picker; the index returned with code 402 points
	 * into this list in the same order.
	 */
	private List<ManufactorBean> manufactorList;
	private List<BrandBean> brandList;
	private List<VarietiesBean> tempList = new ArrayList<VarietiesBean>();

	@Override
	public void onSearchSubmit(String enterPriseName, String brandName, String materialName) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindViews(view);

	}

	/**
	 * Taps on the pickers, the time field and the publish button go to onClick; the plain text
	 * inputs get no listener.
	 */
	private void bindViews(View view) {
		varieties = (TextView) view.findViewById(R.id.ciagou_varieties_tv);
		varieties.setOnClickListener(BulkSLSupplyCommodityFragment.this);
		manufactor = (TextView) view.findViewById(R.id.ciagou_manufactor_tv);
		manufactor.setOnClickListener(BulkSLSupplyCommodityFragment.this);
		grade = (TextView) view.findViewById(R.id.ciagou_grade_tv);
		grade.setOnClickListener(BulkSLSupplyCommodityFragment.this);
		currency = (TextView) view.findViewById(R.id.ciagou_currency_tv);
		currency.setOnClickListener(BulkSLSupplyCommodityFragment.this);
		tv_addressbtn = (TextView) view.findViewById(R.id.ciagou_adress_tv);
		tv_addressbtn.setOnClickListener(BulkSLSupplyCommodityFragment.this);
		et_productname = (EditText) view.findViewById(R.id.ciagou_product_name_tv);
		et_price = (EditText)view.findViewById(R.id.ciagou_price_tv);
		et_num = (EditText) view.findViewById(R.id.ciagou_num_tv);
		et_warehouse = (EditText) view.findViewById(R.id.ciagou_warehouse_tv);
		et_addressinfo = (EditText) view.findViewById(R.id.ciagou_addressinfomation_tv);
		tv_timebtn = (TextView) view.findViewById(R.id.ciagou_time_tv);
		tv_timebtn.setOnClickListener(this);
		publishButton = (TextView) view.findViewById(R.id.ciagou_btn);
		publishButton.setOnClickListener(this);

	}

	/**
	 * Checks run in this order: login id, variety, manufacturer, grade, currency, price, quantity,
	 * delivery place. Picks are checked by their label text, not by ids in params.
	 */
	private void submitSupply() {

		if(TextUtils.isEmpty(UserSession.getInstance().userCustomerId)){
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		// Put before the other checks, so it stays in params even when a later check returns.
		params.put("createUserId", UserSession.getInstance().userCustomerId);

		if (TextUtils.isEmpty(varieties.getText().toString())) {
			Toast.makeText(getActivity(), "请选择品种", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(manufactor.getText().toString())) {
			Toast.makeText(getActivity(), "请选择厂家", Toast.LENGTH_SHORT).show();
			return;

		}

		if (TextUtils.isEmpty(grade.getText().toString())) {
			Toast.makeText(getActivity(), "请选择牌号", Toast.LENGTH_SHORT).show();
			return;

		}

		if (TextUtils.isEmpty(currency.getText().toString())) {
			Toast.makeText(getActivity(), "请选择币种", Toast.LENGTH_SHORT).show();
			return;

		}

		// An empty price becomes "0", which passes every price check below.
		String priceNum ;
		if(StringUtils.isNotEmpty(et_price.getText().toString())){
			priceNum= et_price.getText().toString();
		}else{
			priceNum="0";
		}
		// The price enters params before it is validated; a rejected value stays there until the
		// next submit replaces it.
		params.put("price", priceNum);

		// The limit is checked as a double, so 99999999.99 passes and 100000000 fails. Input that
		// is not a number is rejected with a toast.
		double priceValue;
		try {
			priceValue = Double.parseDouble(priceNum);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
			return;
		}
		if(Double.valueOf(priceValue)>=100000000.0){
			Toast.makeText(getActivity(), "价格不能超过99999999.99",Toast.LENGTH_SHORT).show();
			return;
		}


		// Runs after the parse, so text with two dots has already been rejected; "12.345" parses
		// but fails here, while "12.34" passes.
		if (!isPriceValid(priceNum)) {
			Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
			return;
		}

		String num = et_num.getText().toString();
		if (TextUtils.isEmpty(num)) {
			Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_SHORT).show();
			return;

		}
		// Text that is not an int, including values above Integer.MAX_VALUE such as
		// "3000000000", is rejected with a toast. Negative counts pass this check.
		int count;
		try {
			count = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only zero is rejected here: "-5" gives a count of -5 and goes on.
		if (count == 0) {
			Toast.makeText(getActivity(), "数量不能为0", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(tv_addressbtn.getText().toString())) {
			Toast.makeText(getActivity(), "请选择交货地点", Toast.LENGTH_SHORT).show();
			return;
		}

		params.put("address", et_addressinfo.getText().toString());
		// The quantity is sent as typed, not as the parsed count, so "007" goes out unchanged.
		params.put("number", et_num.getText().toString());
		params.put("pinpai", et_productname.getText().toString());
		params.put("wareHouse", et_warehouse.getText().toString());
		// Whatever text the time field shows is sent, which is empty if no time was picked.
		params.put("deliveryTime", tv_timebtn.getText().toString());
		params.put("urtext", "搜脉");


		// The request gets getActivity() and a BulkSLSupplyCallback holding this fragment;
		// submitSupply returns without waiting for the reply.
		HttpExecutor.getInstance().requestWithParams(ApiUrls.SL_SUPPLY_RELEASE_URL, params, getActivity(), new BulkSLSupplyCallback(this));
	}

	/**
	 * Splits on the dot and allows at most two digits after the first one: "3" and "3.5" pass,
	 * while "3.125" fails. "3." gives a single part, because split drops trailing empty strings,
	 * so it passes.
	 */
	private boolean isPriceValid(String price) {
		String[] tempAry = price.split("\\.");

		if (tempAry.length > 1) {
			if (tempAry[1].length() > 2) {
				return false;
			}

		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every case reads extras from data, so a null Intent skips the whole switch.
		if (data != null) {

			switch (requestCode) {
				case 401:

					String vId = data.getStringExtra("vId");
					String vName = data.getStringExtra("vName");
					String vSubId = data.getStringExtra("vSubId");
					String vSubName = data.getStringExtra("vSubName");

					varieties.setText(vName + " - " + vSubName);

					params.put("materialId", vSubId);

					materialId=vSubId;

					// Manufacturers depend on the material, so the old manufacturer and grade are
					// cleared in their labels, in params and in the fields.
					manufactor.setText("");
					params.put("enterpriseId", null);
					enterpriseId=null;

					grade.setText("");
					params.put("brandId", null);
					brandId=null;
					break;
				case 402:
					// -1 means no position came back, and nothing changes.
					int index = data.getIntExtra("data", -1);
					if (index != -1) {
						manufactor.setText(manufactorList.get(index).getEnterpriseName());
						// Appending "" makes the id a String for params. A new manufacturer also
						// clears the grade, because brands are queried per enterprise.
						params.put("enterpriseId", manufactorList.get(index).getEnterpriseId() + "");
						enterpriseId=manufactorList.get(index).getEnterpriseId();
						grade.setText("");
						params.put("brandId", null);
						brandId=null;
					}
					break;
				case 403:
					int selectedIndex = data.getIntExtra("data", -1);
					if (selectedIndex != -1) {
						grade.setText(brandList.get(selectedIndex).getBrandName());
						params.put("brandId", brandList.get(selectedIndex).getId() + "");
						brandId=brandList.get(selectedIndex).getId();
					}
					break;

				case 404:
					int currencyIndex = data.getIntExtra("data", -1);
					if (currencyIndex != -1) {
						// The first option maps to currency code "1" and any other option to "2",
						// so the order of the array built in onClick matters.
						String currencyNum = currencys[currencyIndex].equals("人民币") ? "1" : "2";
						currency.setText(currencys[currencyIndex].toString());
						params.put("Currency", currencyNum);
					}
					break;
				case 405:
					String cityID = data.getStringExtra("cityID");
					String cityName = data.getStringExtra("cityName");

					String areaId = data.getStringExtra("areaId");
					String areaName = data.getStringExtra("areaName");

					// The city id is what gets sent as areaId; the label shows the area first,
					// then the city.
					params.put("areaId",cityID);

					tv_addressbtn.setText(areaName + " - " + cityName);

					break;

				case 666:
					cityID = data.getStringExtra("cityID");
					cityName = data.getStringExtra("cityName");

					areaId = data.getStringExtra("areaId");
					areaName = data.getStringExtra("areaName");

					params.put("areaId", cityID);

					tv_addressbtn.setText(areaName + " - " + cityName);

					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.ciagou_time_tv:

				// The chooser is given tv_timebtn itself, and submitSupply later sends that view's
				// text as deliveryTime.
				new DateTimeChooser(getActivity(), tv_timebtn).showDialog();

				break;
			case R.id.ciagou_currency_tv:

				currencys = new String[] { "人民币", "美元" };

				intent = new Intent(getActivity(), ChooseListActivity.class);
				intent.putExtra(ChooseListActivity.EXTRA_DATA, currencys);
				intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择币种");

				startActivityForResult(intent, 404);

				break;

			case R.id.ciagou_btn:

			// When the app flag says the user is logged out, the login dialog is shown;
			// submitSupply still checks the session's customer id separately.
			if(MChatApplication.getInstance().isLogin){
				submitSupply();
			}else{
				AppHelper.showDefaultLoginDialog(getActivity());
			}


				break;

			case R.id.ciagou_manufactor_tv:
				if (StringUtils.isNotEmpty(materialId)) {
					manufactorList = new ArrayList<ManufactorBean>();
					// The names array is filled in list order, so the index returned with code 402
					// maps back to manufactorList.
					manufactorList = ManufactorDBManager.getManager().queryManufactorList(materialId.trim());
					if (manufactorList.size() > 0) {
						String[] manufactors = new String[manufactorList.size()];
						for (int i = 0; i < manufactorList.size(); i++) {
							manufactors[i] = manufactorList.get(i).getEnterpriseName();
						}

						intent = new Intent(getActivity(), ChooseListActivity.class);
						intent.putExtra(ChooseListActivity.EXTRA_DATA, manufactors);
						intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择厂家");

						startActivityForResult(intent, 402);

					} else {
						Toast.makeText(getActivity(), "未检索到厂家", Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(getActivity(), "请先选择品种", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ciagou_grade_tv:

				// With a manufacturer set, the brands are queried; with no variety, the user is
				// asked for one; otherwise the user is asked for a manufacturer.
				if (StringUtils.isNotEmpty(enterpriseId)) {

					brandList = BrandDBManager.getManager().queryBrandList(enterpriseId);

					if (brandList.size() > 0) {
						String[] brand = new String[brandList.size()];
						for (int i = 0; i < brandList.size(); i++) {
							brand[i] = brandList.get(i).getBrandName();
						}

						intent = new Intent(getActivity(), ChooseListActivity.class);
						intent.putExtra(ChooseListActivity.EXTRA_DATA, brand);
						intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择牌号");

						startActivityForResult(intent, 403);

					} else {
						Toast.makeText(getActivity(), "未检索到牌号", Toast.LENGTH_SHORT).show();

					}

				} else if (TextUtils.isEmpty(materialId) ) {
					Toast.makeText(getActivity(), "请选择品种", Toast.LENGTH_SHORT).show();

				}else {
					Toast.makeText(getActivity(), "请先选择厂家", Toast.LENGTH_SHORT).show();

				}
				break;
			case R.id.ciagou_adress_tv:


			 	// Opened with no extras, unlike the variety picker, which passes strTypes to the
			 	// same activity.
			 	intent = new Intent(getActivity(), AreaOrTypesSLListActivity.class);
				startActivityForResult(intent, 405);
				break;
			case R.id.ciagou_varieties_tv:

				intent = new Intent(getActivity(), AreaOrTypesSLListActivity.class);
				intent.putExtra("strTypes", "1");//用于区分交割地列表和品种分类列表（1--品种分类列表）
				startActivityForResult(intent, 401);

				break;

			default:
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sl_releasecaigou_layout, container, false);

		return view;

	}
}
