/*
 * Form for publishing either a purchase (extra "formStr" equal to "1") or a supply offer (any
 * other value), with the title, button text and visible rows chosen in initViews. Values gather in
 * the shared params map from several places: onActivityResult puts the area and product fields,
 * and submitOrder puts quantity, price, date, user and memo, then checks that "Cunrrency" and
 * "PaymentType" are present before posting to the purchase or supply URL. requestTypes runs after
 * initViews and fetches type dictionaries that the payment dialog reads from typeList. Pickers
 * return through request codes 405 (area) and 6666 (product), which onClick uses when starting
 * them.
 */
package com.tornerio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiProductBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DateTimeChooser;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicsCaiGouOrGongHuoActivity extends CommonBaseActivity implements View.OnClickListener{
    private TextView titleView;
    private ImageView backButton;
    private TextView productNameView;
    private TextView timeView;
    private TextView areaView;
    TextView currencyView;
    TextView paymentView;
    private EditText numberEdit;
    EditText priceEdit;
    private EditText remarksEdit;
    private Button submitButton;
    private String fromStr;
    /**
     * Stays null until a response sets it; onClick checks it and its nested dictionary before
     * opening the payment dialog.
     */
    CommonListBean<CommonTypeBean<?>> typeList;
    /**
     * One map lives for the whole activity, so entries from earlier picks or failed submits stay
     * in it; this class itself never puts the "Cunrrency" or "PaymentType" keys that submitOrder
     * demands.
     */
    Map<String,String> params  = new HashMap<String,String>();
    private void requestTypes(){
        HttpExecutor.getInstance().requestString(ApiUrls.ELECTRONICS_TYPES_URL, new ElectronicsCaiGouCallback(this));
    }
    private void initViews(){
        // The caller must supply this extra; with no value fromStr is null and the equals checks
        // here and in submitOrder throw.
        fromStr = getIntent().getStringExtra("formStr");//1;采购，2，供货
        titleView = (TextView) findViewById(R.id.back_name);
        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);
        productNameView = (TextView) findViewById(R.id.ciagou_productname_tv);
        productNameView.setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.ciagou_time_tv);
        timeView.setOnClickListener(this);
        areaView = (TextView) findViewById(R.id.ciagou_area_tv);
        areaView.setOnClickListener(this);
        currencyView = (TextView) findViewById(R.id.ciagou_currency_tv);
        currencyView.setOnClickListener(this);
        paymentView = (TextView) findViewById(R.id.ciagou_payment_tv);
        paymentView.setOnClickListener(this);
        numberEdit = (EditText) findViewById(R.id.ciagou_number_ev);
        priceEdit = (EditText) findViewById(R.id.ciagou_price_ev);
        remarksEdit = (EditText) findViewById(R.id.ciagou_remarks_ev);
        submitButton = (Button) findViewById(R.id.ciagou_btn);
        submitButton.setOnClickListener(this);
        // 布局设置
        if(fromStr.equals("1")){
            titleView.setText("发布采购");
            submitButton.setText("发布采购");
        }else{
            titleView.setText("发布供货");
            submitButton.setText("发布供货");
            // Supply mode has no remarks, delivery time or area rows, matching submitOrder, which
            // only checks date and area for purchases.
            findViewById(R.id.ciagou_remarks_layout).setVisibility(View.GONE);
            findViewById(R.id.ciagou_time_layout).setVisibility(View.GONE);
            findViewById(R.id.ciagou_time_line).setVisibility(View.GONE);
            findViewById(R.id.ciagou_area_layout).setVisibility(View.GONE);
            findViewById(R.id.ciagou_area_line).setVisibility(View.GONE);
        }
        // The watcher receives the activity, so it can reach priceEdit through the package-visible
        // field.
        priceEdit.addTextChangedListener(new PriceTextWatcher2(this));
    }
    //发布采购或供货
    private void submitOrder(){
        // Checks run in a fixed order and the first failure shows a toast and returns without
        // sending; values put into params before that point stay in the map.
        if(StringUtils.isEmpty(productNameView.getText().toString())){
            Toast.makeText(this,"请输入产品名",Toast.LENGTH_SHORT).show();
            return;
        }
        String numStr = numberEdit.getText().toString();
        if(TextUtils.isEmpty(numStr)){
            Toast.makeText(this,"请输入数量",Toast.LENGTH_SHORT).show();
            return;
        }else if(numStr.equals("0")){
            Toast.makeText(this,"数量不能为0",Toast.LENGTH_SHORT).show();
            return;
        }else if(numStr.equals("0")){
            Toast.makeText(this,"数量不能为0",Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("ProductNum",numStr);
        String priceStr;
        if(StringUtils.isNotEmpty(priceEdit.getText().toString())){
            priceStr = priceEdit.getText().toString();
        }else{
            // An empty price field is sent as "0" rather than left out.
            priceStr = "0";
        }
        params.put("ProductPrice",priceStr);
        Double price = Double.valueOf(Double.parseDouble(priceStr));
        // Any price of 100000000 or more is rejected, so 99999999.99 passes and 100000000.00 does
        // not.
        if(price >=100000000){
            Toast.makeText(this,"价格不能超过99999999.99",Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "";
        if(fromStr.equals("1")) {
            url = ApiUrls.PUBLISH_PURCHASE_URL;
            String timeStr = timeView.getText().toString();
            if(TextUtils.isEmpty(timeStr)){
                Toast.makeText(this,"请选择交付时间",Toast.LENGTH_SHORT).show();
                return;
            }
            // DeliverDate is put before the area check, so a purchase that fails on area keeps the
            // date in params.
            params.put("DeliverDate",timeView.getText().toString());
            // The area check reads the label text, while the AreaId value itself was put in
            // onActivityResult.
            if(StringUtils.isEmpty(areaView.getText().toString())){
                Toast.makeText(this,"请选择省市",Toast.LENGTH_SHORT).show();
                return;
            }
        }else{ //供货
            url = ApiUrls.PUBLISH_SUPPLY_URL;
            // Supply orders always send the fixed OrderInfoId "1".
            params.put("OrderInfoId","1");
        }
        params.put("userid", UserSession.getInstance().userCustomerId);
        // Memo is sent in both modes; in supply mode the remarks row is hidden, so it holds
        // whatever the hidden field contains.
        params.put("Memo",remarksEdit.getText().toString());
        if(params.get("Cunrrency") ==null){
            Toast.makeText(this,"请选择币种",Toast.LENGTH_SHORT).show();
            return;
        }
        if(params.get("PaymentType") ==null){
            Toast.makeText(this,"请选择支付方式类型",Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity is passed as context alongside the accumulated params and a callback that
        // holds this activity.
        HttpExecutor.getInstance().requestWithParams(url,params,this, new ElectronicsSubmitCallback(this));
    }
    private void showPaymentDialog(){
        AlertDialog.Builder paymentDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        paymentDialog.setTitle("请选择支付方式类型");
        List<String> paymentList = new ArrayList<String>();
        // Each dictionary value becomes one dialog item, in the order the key set yields them; the
        // same items array goes to the listener so a clicked index maps back to its text.
        for(Object key : typeList.getTypes().getDeliveryMethodDictionary().keySet()){
            paymentList.add(typeList.getTypes().getDeliveryMethodDictionary().get(key));
        }
        String[] items = paymentList.toArray(new String[paymentList.size()]);
        paymentDialog.setItems(items,new PaymentTypeDialogListener(this,items));
        Dialog dialog = paymentDialog.create();
        // The dialog window background is made transparent after create, since the window exists
        // only then.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    private void showCurrencyDialog(){
        AlertDialog.Builder currencyDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        currencyDialog.setTitle("请选择币种");
        // The four currency names are fixed here; the listener gets the array so the clicked index
        // maps to a name.
        String[] items = {"美元","人民币","欧元","英镑"};
        currencyDialog.setItems(items,new CurrencyDialogListener(this,items));
        Dialog dialog = currencyDialog.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored; when data is present it is handled whatever the
        // resultCode is.
        if(data == null){
            return;
        }
        switch (requestCode){
            case 405:
                String cityID = data.getStringExtra("cityID");
                String cityName = data.getStringExtra("cityName");
                String areaId = data.getStringExtra("areaId");
                String areaName = data.getStringExtra("areaName");
                // The area is taken only when a city id came back; for area "A" and city "B" the
                // label reads "A - B".
                if(StringUtils.isNotEmpty(cityID)){
                    params.put("AreaId",cityID);
                    areaView.setText(areaName +" - "+ cityName);
                }
                break;
            case 6666:
                productBean = (DianZiProductBean) data.getSerializableExtra("data");
                if(productBean !=null){
                    // The label joins model, category and manufacturer with "-"; the "" + prefix
                    // turns a null model or category into the text "null" in params.
                    productNameView.setText(productBean.getProductModel() + "-"+productBean.getCategoryName()+"-"+productBean.getChangShangName());
                    params.put("ProductName",""+productBean.getProductModel());
                    params.put("ProductCategory",""+productBean.getProductCategoryID());
                    params.put("ChangShang",productBean.getChangShangName());
                }
                break;
        }
    }
    /**
     * Starts as an empty bean and is replaced by each product result, possibly with null when the
     * extra is missing.
     */
    private DianZiProductBean productBean = new DianZiProductBean();
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.ciagou_productname_tv:
                intent = new Intent(this, DianziProductActivity.class);
                // The extra tells the product screen which activity opened it; request code 6666
                // is matched in onActivityResult.
                intent.putExtra("fromStr", "ElectronicsCaiGouOrGongHuoActivity");
                startActivityForResult(intent, 6666);
                break;
            case R.id.ciagou_time_tv:
                new DateTimeChooser(this,timeView).showDialog();
                break;
            case R.id.ciagou_area_tv:
                intent = new Intent(this,AreaOrTypesSLListActivity.class);
                // Request code 405 is matched in onActivityResult, which fills AreaId and the area
                // label.
                startActivityForResult(intent,405);
                break;
            case R.id.ciagou_payment_tv:
                if(typeList ==null || typeList.getTypes()==null || typeList.getTypes().getDeliveryMethodDictionary()==null){
                    Toast.makeText(getApplicationContext(), "支付方式获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPaymentDialog();
                break;
            case R.id.ciagou_currency_tv:
                showCurrencyDialog();
                break;
            case R.id.ciagou_btn:
                // Submission runs only for a logged-in user; otherwise the default login dialog is
                // shown and nothing is sent.
                if(MChatApplication.getInstance().isLogin) {
                    submitOrder();
                }else {
                    AppHelper.showDefaultLoginDialog(this);
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electronics_caigouorgonghuo_layout);
        // Views must exist before the types request, since its callback holds this activity and
        // the form depends on them.
        initViews();
        requestTypes();
    }
}
