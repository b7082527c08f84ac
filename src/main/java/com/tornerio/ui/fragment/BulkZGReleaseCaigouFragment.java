/*
 * Collects one purchase listing and posts it. Choice lists come from the static
 * DetailRelaseActivity.cachedData: product types and pay types are copied into fields when the
 * view is created, while places, areas and price types are read from it on each use. List pickers
 * return an index with codes 201, 301 and 302, and onActivityResult maps that index back to the
 * same list to store an id in params. Price type and pay type are picked in dialogs whose
 * listeners receive this fragment. submitRelease requires materialId, PriceType and DeliveryCityId
 * in params before it adds the typed fields and sends them.
 */
package com.tornerio.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.CommonBaseBean;
import com.tornerio.ui.ChooseListActivity;
import com.tornerio.ui.DetailRelaseActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DateTimeChooser;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BulkZGReleaseCaigouFragment extends BulkCaigouOrSupplyFragment implements View.OnClickListener {

	private TextView classifyView; 
	private EditText productNameInput; 
	private EditText countInput; 
	private EditText priceInput;
	private TextView timeView;
	private Button submitButton;

	TextView factoryPriceView; 
	private TextView cityView; 
	private TextView addressView;

	TextView payView;
	private EditText detailInput;

	private List<CommonBaseBean> productTypes; 

	/**
	 * Filled by onActivityResult and the dialog listeners, then completed and sent by
	 * submitRelease; its entries persist between submits.
	 */
	Map<String, String> params = new HashMap<String, String>();
	
	List<CommonBaseBean> payTypes; 

	 
	/**
	 * Creates the list on first use and appends the cached pay types without clearing, so each
	 * call adds the cached entries once more. A missing cache leaves the list empty.
	 */
	private void loadPayTypes() {
		
		if(payTypes == null) 
			payTypes = new ArrayList<CommonBaseBean>();
		
		if(DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getPayTypeDataList() != null) {
			payTypes.addAll(DetailRelaseActivity.cachedData.getPayTypeDataList());

		}
	}


	/**
	 * 判断所填价格是否有效
	 * */
	private boolean isPriceValid(String price) {
		String[] tempAry = price.split("\\.");
		if(tempAry.length > 1) {
			if(tempAry[1].length() > 2) {
				return false;				
			}
		}		
		return true;
	}

	/**
	 * Uses the same pattern for product types; the 201 result indexes into this list, so its order
	 * must match the array built in onClick.
	 */
	private void loadProductTypes() {
		if(productTypes == null)
			productTypes = new ArrayList<CommonBaseBean>();
		if(DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getProductType() != null)
			productTypes.addAll(DetailRelaseActivity.cachedData.getProductType());

	}

	private void bindViews(View v) {
		classifyView = (TextView) v.findViewById(R.id.ciagou_classify_tv);
		cityView = (TextView) v.findViewById(R.id.ciagou_city_tv);

		productNameInput = (EditText) v.findViewById(R.id.ciagou_product_name_tv);
		countInput = (EditText) v.findViewById(R.id.ciagou_num_tv);
		priceInput = (EditText) v.findViewById(R.id.ciagou_price_tv);
		timeView = (TextView) v.findViewById(R.id.ciagou_time_tv);

		factoryPriceView = (TextView) v.findViewById(R.id.ciagou_factory_price_tv);
		addressView = (TextView) v.findViewById(R.id.ciagou_adress_tv);
		
		payView = (TextView) v.findViewById(R.id.ciagou_pay_tv);
		
		detailInput = (EditText) v.findViewById(R.id.ciagou_detail_tv);

		submitButton = (Button) v.findViewById(R.id.ciagou_btn);

	}

	/**
	 * Checks run in this order: login id, category, name, count, price format, price limit, price
	 * type, validity time, delivery place. The first failure shows a toast and returns.
	 */
	private void submitRelease() {

		if(TextUtils.isEmpty(UserSession.getInstance().userCustomerId)){
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		params.put("CustomerId", UserSession.getInstance().userCustomerId);

		// Picks are checked by their keys in params, not by label text, so only an id stored
		// through a pick counts.
		if (params.get("materialId") == null) { 
			Toast.makeText(getActivity(), "请选择分类", Toast.LENGTH_SHORT).show();
			return;
		}

		String productName = productNameInput.getText().toString();
		if (TextUtils.isEmpty(productName)) {
			Toast.makeText(getActivity(), "请输入产品名称", Toast.LENGTH_SHORT).show();

			return;
		}

		//判断产品数量
		String productCount = countInput.getText().toString();
		if (TextUtils.isEmpty(productCount)) { 
			Toast.makeText(getActivity(), "请输入产品数量", Toast.LENGTH_SHORT).show();
			return;

		}

		// Text that is not an int or is too large for one gets a toast; negatives pass.
		try {
			if (Integer.parseInt(productCount) == 0) {
				Toast.makeText(getActivity(), "产品数量不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
			return;
		}

		//判断成交价
		String priceNum ;
		if(StringUtils.isNotEmpty(priceInput.getText().toString())){
			priceNum= priceInput.getText().toString();
		}else{
			priceNum="0";
		}
		// The price enters params before it is checked, so a rejected value stays there until the
		// next submit.
		params.put("ProductPrice", priceNum);
	
		// This runs before the parse: "abc" has no dot and passes here, then parseDouble rejects
		// it below.
		if (!isPriceValid(priceNum)) {
			Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// The limit is compared as a double: "99999999.99" passes and "100000000" fails.
			if(Double.valueOf(Double.parseDouble(priceNum))>=100000000.0){
				Toast.makeText(getActivity(), "价格不能超过99999999.99",Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
			return;
		}


		//判断价格类型
		if(params.get("PriceType") == null) {
			Toast.makeText(getActivity(), "请选择价格类型", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String time = timeView.getText().toString();
		if (TextUtils.isEmpty(time)) {
			Toast.makeText(getActivity(), "请选择有效期", Toast.LENGTH_SHORT).show();
			return;

		}

		if(params.get("DeliveryCityId") == null) {
			Toast.makeText(getActivity(), "请选择交割地", Toast.LENGTH_SHORT).show();
			return;			
		}
		
		// The count is sent as typed, so "05" goes out rather than 5.
		params.put("ProductName", productName);
		params.put("ProductCount", productCount);  
		params.put("StandardJgDate", time); 
		
		// Memo is put only when the trimmed text is non-empty, so a memo from an earlier submit
		// stays in params if the field is later cleared.
		if(        !TextUtils.isEmpty(detailInput.getText().toString().trim())){
			params.put("Memo", detailInput.getText().toString().trim());
		}
		
		HttpExecutor.getInstance().requestWithParams(ApiUrls.ZG_CAIGOU_RELEASE_URL, params, getActivity(), new BulkZGReleaseCallback(this));
	}

	/**
	 * Lists the cached price type names in cache order and passes the same array to
	 * PriceTypeClickListener2, so a clicked position maps back to that order.
	 */
	private void showPriceTypeDialog() {

	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("请选择价格类型");
		final String[] items = new String[DetailRelaseActivity.cachedData.getPriceType().size()];
		for(int i = 0; i < DetailRelaseActivity.cachedData.getPriceType().size(); i++) {
			items[i] = DetailRelaseActivity.cachedData.getPriceType().get(i).getPriceType();
		}
		builder.setItems(items, new PriceTypeClickListener2(this, items));

		Dialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
	}

	private void showPayTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("请选择支付方式");
		final String[] items = new String[payTypes.size()];
		// PayType is put by the item listener, with the id of the entry the user picks; a dialog
		// closed without a pick leaves it as it was.
		for(int i = 0; i < payTypes.size(); i++) { 
			items[i] = payTypes.get(i).getPayType(); 
		} 
		builder.setItems(items, new ItemTextClickListener(this, items));  
		Dialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
	}
	 
	
	/**
	 * The text inputs are also routed to onClick, but their ids have no case there, so taps on
	 * them reach default and do nothing.
	 */
	public void bindListeners(View v) { 
		classifyView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		productNameInput.setOnClickListener(this);
		countInput.setOnClickListener(this);
		priceInput.setOnClickListener(this);		
		timeView.setOnClickListener(this);
		factoryPriceView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		payView.setOnClickListener(this);
		detailInput.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
    	 
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch reads extras from data, so a null Intent ends the method here.
		if (data == null)
			return;
		
		// Code 301 stores the origin province id from the place list. Code 302 stores the area
		// name as DeliveryAddress and its id as DeliveryCityId, which submitRelease requires.
		if(requestCode == 301) {
			int index = data.getIntExtra("data", -1);
			if (index != -1) {
				cityView.setText(DetailRelaseActivity.cachedData.getPlaceData().get(index).getAreaName());
				params.put("OriginProvinceId", DetailRelaseActivity.cachedData.getPlaceData().get(index).getId()+"");
			}
		} 
		else if(requestCode == 302) {
			int index = data.getIntExtra("data", -1);
			if (index != -1) { 
				addressView.setText(DetailRelaseActivity.cachedData.getAreaData().get(index).getAreaName());
				params.put("DeliveryAddress", DetailRelaseActivity.cachedData.getAreaData().get(index).getAreaName());
				params.put("DeliveryCityId", DetailRelaseActivity.cachedData.getAreaData().get(index).getAreaId()+""); 
			} 
		}  
		else if(requestCode == 201) { 
			int index = data.getIntExtra("data", -1);
			if (index != -1) { 
				// The index comes from the array that onClick builds from productTypes, so the
				// same position is read back here.
				classifyView.setText(productTypes.get(index).getMaterialName());
				params.put("materialId", productTypes.get(index).getId()+"");	 		
			} 
		}
	}
	 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mt_release_caigou_layout, container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Views must be bound before bindListeners uses them, and both lists must be loaded before
		// any picker tap reads them.
		bindViews(view);
		bindListeners(view);
		loadProductTypes();
		loadPayTypes();
	}


	@Override
	public void onClick(View view) {
		 
		Intent inter;
		switch(view.getId()) {
		case R.id.ciagou_classify_tv: {

			// Names follow productTypes order; an empty list opens the picker with no entries.
			String[] _items = new String[productTypes.size()];
			for(int i = 0; i < productTypes.size(); i++) {
				_items[i] = productTypes.get(i).getMaterialName();
			}

			inter = new Intent(getActivity(), ChooseListActivity.class);
			inter.putExtra(ChooseListActivity.EXTRA_DATA, _items); 
			inter.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择分类");
			 
			startActivityForResult(inter, 201);

		} 
		break;
		case R.id.ciagou_city_tv: {
				
			// Rebuilt from the cached place data on every tap; the chosen index comes back with
			// code 301.
			String[] _items = new String[DetailRelaseActivity.cachedData.getPlaceData().size()];
			for(int i = 0; i < DetailRelaseActivity.cachedData.getPlaceData().size(); i++) {
				_items[i] = DetailRelaseActivity.cachedData.getPlaceData().get(i).getAreaName();
			}
			
			inter = new Intent(getActivity(), ChooseListActivity.class);
			inter.putExtra(ChooseListActivity.EXTRA_DATA, _items); 
			inter.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择产地");
			
			startActivityForResult(inter, 301);
		}
		break;
		case R.id.ciagou_time_tv: {
			// The chooser is given timeView itself, and submitRelease requires that view's text
			// and sends it as StandardJgDate.
			DateTimeChooser chooser = new DateTimeChooser(getActivity(), timeView);
			chooser.showDialog();
		} 
		break;
		case R.id.ciagou_factory_price_tv: {
			
			showPriceTypeDialog();
		}
		break;
		case R.id.ciagou_adress_tv: {
			String[] _items = new String[DetailRelaseActivity.cachedData.getAreaData().size()];
			for(int i = 0; i < DetailRelaseActivity.cachedData.getAreaData().size(); i++) {
				_items[i] = DetailRelaseActivity.cachedData.getAreaData().get(i).getAreaName();
			}
			
			inter = new Intent(getActivity(), ChooseListActivity.class);
			inter.putExtra(ChooseListActivity.EXTRA_DATA, _items); 
			inter.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择交割地");
			
			startActivityForResult(inter, 302);
		}
		break;
		case R.id.ciagou_pay_tv: {
			
			showPayTypeDialog();
		} 
		break;
		case R.id.ciagou_btn: {

			// The app-level login flag decides between submitting and showing the login dialog;
			// submitRelease checks the session id again.
			if(MChatApplication.getInstance().isLogin){
				submitRelease();
			}else{
				AppHelper.showDefaultLoginDialog(getActivity());
			}
		   
		}
		break;
		default: 
			break;
		}
	}
	
	 
	
}
