/*
 * Form for posting a bulk purchase request. Tapping a selector opens ChooseListActivity or
 * AreaOrTypesSLListActivity with a request code from 401 to 405. onActivityResult uses that same
 * code to read the chosen index or city back into the labels and into requestParams. Choice lists
 * come from local DB managers, and a network load starts when a list is empty. submitRelease
 * validates the form in a fixed order, adds the typed fields and fixed values, and posts the whole
 * map to ApiUrls.releaseCaigou, with BulkHGReleaseCaigouCallback handling the reply.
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

import com.tornerio.bean.HGManuesBean;
import com.tornerio.bean.HGProductBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.bean.VerietiesItemBean;
import com.tornerio.ui.AreaOrTypesSLListActivity;
import com.tornerio.ui.ChooseListActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.HGManuesDBManager;
import com.galvanix.ichat.db.HGProductDBManager;
import com.galvanix.ichat.db.HGVartesDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BulkHGReleaseCaigouFragment extends BulkCaigouOrSupplyFragment implements View.OnClickListener{

    //品种、厂商、品牌、币种、地址
    private TextView categoryText,manufactorText,gradeText, currencyText,addressText;
    //品牌名称、价格、数量、仓库、地址信息
    private EditText productNameEdit,priceEdit,numberEdit, warehouseEdit,addressInfoEdit;
    private TextView submitButton;

    /**
     * Manufacturers last shown by the chooser. The index returned under code 402 points into this
     * list, so it must not be replaced between opening the chooser and reading the result.
     */
    private List<HGManuesBean> manufactors;

    /**
     * Brands of the current enterpriseId, loaded when the grade chooser opens; the index returned
     * under code 403 points into this list.
     */
    private List<HGProductBean> brands;

    /**
     * Currency labels offered under code 404; the text of the chosen label decides the code that
     * is sent.
     */
    private String[] currencies;

    private ArrayList<VerietiesItemBean.TypesBean.DataListBean> dataItems = new ArrayList<VerietiesItemBean.TypesBean.DataListBean>();
    /**
     * Varieties shown by the category chooser. The list is reloaded from the DB on every tap, and
     * the index returned under code 401 points into it.
     */
    private List<HGVaritesBean> varieties = new ArrayList<>();

    /**
     * A single map shared by every selection and every submit. Each onActivityResult case writes
     * its own keys, and a value stays until it is overwritten, so a later submit reuses earlier
     * choices unless they are changed.
     */
    private Map<String, String> requestParams = new HashMap<>();

    /**
     * enterpriseId gates the grade chooser: until a manufacturer is picked it stays empty, and a
     * grade tap only shows a prompt.
     */
    private String categoryId="",enterpriseId="",pendingId="";

    ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hg_releasecaigou_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast, sending nothing: login,
     * the four chooser labels, price, quantity, then delivery address. For the choices only the
     * label text is tested; the matching requestParams entries come from onActivityResult.
     */
    private void submitRelease(){
        if(TextUtils.isEmpty(UserSession.getInstance().userCustomerId)){
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
            return;
        }
        // The user id is written before any check, so it is in the map even when validation fails.
        requestParams.put("createUserId",UserSession.getInstance().userCustomerId);
        if(TextUtils.isEmpty(categoryText.getText().toString())){
            Toast.makeText(getActivity(),"请选择品种",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(manufactorText.getText().toString())){
            Toast.makeText(getActivity(),"请选择厂家",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(gradeText.getText().toString())){
            Toast.makeText(getActivity(),"请选择牌号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(currencyText.getText().toString())){
            Toast.makeText(getActivity(),"请选择币种",Toast.LENGTH_SHORT).show();
            return;
        }

        // A blank price is sent as "0", so price is optional while quantity is required.
        String price = "0";
        if(StringUtils.isNotEmpty(priceEdit.getText().toString()))
            price = priceEdit.getText().toString();
        // The price is stored before it is validated. A rejected value stays in the map until the
        // next submit overwrites it.
        requestParams.put("price",price);

        double priceValue;
        try {
            priceValue = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的价格",Toast.LENGTH_SHORT).show();
            return;
        }
        // The upper bound is exclusive: 99999999.99 passes and 100000000 is rejected.
        if(priceValue >= 100000000){
            Toast.makeText(getActivity(), "价格不能超过99999999.99",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!isValidPrice(price)){
            Toast.makeText(getActivity(), "价格只能输入到小数点后两位",Toast.LENGTH_SHORT).show();
            return;
        }

        String num = numberEdit.getText().toString();
        if(TextUtils.isEmpty(num)){
            Toast.makeText(getActivity(),"请输入数量",Toast.LENGTH_SHORT).show();
            return;
        }
        int number;
        try {
            number = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的数量",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only zero is refused here; any other value Integer.parseInt accepts goes through. Text
        // beyond the int range fails parsing and shows the format toast instead.
        if( number == 0){
            Toast.makeText(getActivity(), "数量不能为0",Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(addressText.getText().toString())){
            Toast.makeText(getActivity(),"请选择交货地点",Toast.LENGTH_SHORT).show();
            return;
        }
        // The free-text fields are copied without checks, so an empty product name, warehouse or
        // address detail is sent as an empty string. Number is sent as typed, not as the parsed
        // int.
        requestParams.put("address", addressInfoEdit.getText().toString());
        requestParams.put("number",numberEdit.getText().toString());
        requestParams.put("pinpai",productNameEdit.getText().toString());
        requestParams.put("wareHouse", warehouseEdit.getText().toString());
        // Fixed values sent with every request.
        requestParams.put("urtext", "示例平台");
        requestParams.put("purchasetype", "1");
        HttpExecutor.getInstance().requestWithParams(ApiUrls.releaseCaigou, requestParams, getActivity(), new BulkHGReleaseCaigouCallback(this));
    }

    private void initViews(View view){
        categoryText = (TextView) view.findViewById(R.id.ciagou_category_tv);
        categoryText.setOnClickListener(this);
        manufactorText = (TextView) view.findViewById(R.id.ciagou_manufactor_tv);
        manufactorText.setOnClickListener(this);
        gradeText = (TextView) view.findViewById(R.id.ciagou_grade_tv);
        gradeText.setOnClickListener(this);
        currencyText = (TextView) view.findViewById(R.id.ciagou_currency_tv);
        currencyText.setOnClickListener(this);
        addressText =(TextView) view.findViewById(R.id.ciagou_adress_tv);
        addressText.setOnClickListener(this);
        productNameEdit =(EditText) view.findViewById(R.id.ciagou_product_name_tv);
        priceEdit =(EditText) view.findViewById(R.id.ciagou_price_tv);
        numberEdit =(EditText) view.findViewById(R.id.ciagou_num_tv);
        warehouseEdit = (EditText) view.findViewById(R.id.ciagou_warehouse_tv);
        addressInfoEdit =(EditText) view.findViewById(R.id.ciagou_addressinfomation_tv);
        // This form hides the time row and its divider line.
        View linearLayout =  view.findViewById(R.id.fragment_hg_ciagou_time_layout);
        linearLayout.setVisibility(View.GONE);
        View lineView = view.findViewById(R.id.ciagou_line);
        lineView.setVisibility(View.GONE);

        submitButton = (TextView)  view.findViewById(R.id.ciagou_btn);
        submitButton.setText("发布需求");
        submitButton.setOnClickListener(this);
    }

    /**
     * 检查价格的输入
     */
    private boolean isValidPrice(String price){
        // Splits on a literal dot, which the regex must escape. "12" and "12." each give one part
        // and pass, "12.5" passes, and "12.345" has three decimals and fails. Text after a second
        // dot is not examined.
        String[] strs = price.split("\\.");
        if(strs.length <=1){
            return true;
        }
        return strs[1].length()<=2;
    }

    private void loadVarieties(){
        HttpExecutor.getInstance().requestString(ApiUrls.varietiesList, new BulkHGReleaseVarietyCallback(this));
    }

    private void loadBrands(){
        HttpExecutor.getInstance().requestString(ApiUrls.brandList, new BulkHGReleaseProductCallback(this));
    }

    private void loadManufactors(){
        HttpExecutor.getInstance().requestString(ApiUrls.manufactorList, new BulkHGReleaseManufacturerCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // With no returned Intent there is nothing to read, so every case is skipped.
        if(data == null)
            return;
        switch (requestCode) {
            case 401:
                /**
                 * 品种
                 */
                int index = data.getIntExtra("data", -1);
                // -1 is the fallback when the extra is absent. Otherwise the value is a position
                // in the varieties list that was shown when the chooser opened.
                if (index != -1) {
                    categoryText.setText(varieties.get(index).getMaterialName());
                    requestParams.put("categoryId",""+varieties.get(index).getVid());
                    categoryId=varieties.get(index).getVid();
                }
                break;

            case 402:
                /**
                 * 厂商
                 */
                index = data.getIntExtra("data", -1);
                if (index != -1) {
                    manufactorText.setText(manufactors.get(index).getEnterpriseName());
                    requestParams.put("enterpriseId",manufactors.get(index).getMid());
                    enterpriseId = manufactors.get(index).getMid();
                    // A new manufacturer makes the chosen grade invalid, so the grade label and
                    // brandId are cleared. Submit then fails on the empty grade until one is
                    // picked again.
                    gradeText.setText("");
                    requestParams.put("brandId", null);
                }
                break;
            case 403:
                /**
                 * 品牌
                 */
                index = data.getIntExtra("data", -1);
                if (index != -1) {
                    gradeText.setText(brands.get(index).getBrandName());
                    requestParams.put("brandId", ""+brands.get(index).getId());
                }
                break;
            case 404:
                /**
                 * 币种
                 */
                index = data.getIntExtra("data", -1);
                String typeString = "";
                if (index != -1) {
                    // Decided by the label text: "人民币" becomes "1", and any other entry, here
                    // "美元", becomes "2".
                    if(currencies[index].equals("人民币")){
                        typeString ="1";
                    }else {
                        typeString ="2";
                    }
                    currencyText.setText(currencies[index].toString());
                    requestParams.put("Currency",typeString );
                }
                break;
            case 405:
                /**
                 * 交货地点
                 */
                String cityId = data.getStringExtra("cityID");
                String cityName =data.getStringExtra("cityName");
                data.getStringExtra("areaId");
                String areaName = data.getStringExtra("areaName");
                // The city id is what gets sent under the areaId key, while the label shows the
                // area name followed by the city name.
                requestParams.put("areaId",cityId);
                addressText.setText(areaName+" - "+cityName);
                break;
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ciagou_category_tv:
                // Reloaded from the DB on each tap. When the list is empty a network load starts,
                // but the chooser still opens, with an empty list.
                varieties = HGVartesDBManager.getManager().queryVarList();
                if(varieties.size() == 0)
                    loadVarieties();
                String[] items =new String[varieties.size()];
                for(int i =0;i<varieties.size();i++){
                    items[i] =varieties.get(i).getMaterialName();
                }
                Intent categoryIntent = new Intent(getActivity(), ChooseListActivity.class);
                categoryIntent.putExtra(ChooseListActivity.EXTRA_DATA, items);
                categoryIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择品种");
                startActivityForResult(categoryIntent, 401);
                break;
            case R.id.ciagou_manufactor_tv:
                manufactors =new ArrayList<>();
                manufactors= HGManuesDBManager.getManager().queryHGManuesBeanList();
                Logger.info("msg",""+">>>>>>>>>>>>>>>>>>>=mf=>"+manufactors.size());
                // With no stored manufacturers the chooser does not open; a toast shows and the
                // manufacturer list is requested instead.
                if(manufactors.size()>0){
                    String[] items1 =new String[manufactors.size()];
                    for(int i =0;i<manufactors.size();i++){
                        items1[i] =manufactors.get(i).getEnterpriseName();
                    }
                    Intent manufacturerIntent = new Intent(getActivity(), ChooseListActivity.class);
                    manufacturerIntent.putExtra(ChooseListActivity.EXTRA_DATA, items1);
                    manufacturerIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择厂家");
                    startActivityForResult(manufacturerIntent, 402);
                } else {
                    Toast.makeText(getActivity(), "未检索到厂家",Toast.LENGTH_SHORT).show();
                    loadManufactors();
                }
                break;
            case R.id.ciagou_grade_tv:
                // Grades are looked up per manufacturer, so they need the enterpriseId chosen
                // under code 402.
                if(StringUtils.isNotEmpty(enterpriseId)){
                    brands = HGProductDBManager.getManager().queryHGProductBeanList(enterpriseId);
                    if(brands.size()>0){
                        String[] items2 =new String[brands.size()];
                        for(int i =0;i<brands.size();i++){
                            items2[i] =brands.get(i).getBrandName();
                        }
                        Intent brandIntent = new Intent(getActivity(), ChooseListActivity.class);
                        brandIntent.putExtra(ChooseListActivity.EXTRA_DATA, items2);
                        brandIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择牌号");
                        startActivityForResult(brandIntent, 403);
                    } else {
                        Toast.makeText(getActivity(), "未检索到牌号",Toast.LENGTH_SHORT).show();
                        loadBrands();
                    }
                } else {
                    Toast.makeText(getActivity(), "请选择厂家",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ciagou_currency_tv:
                // The array is rebuilt before each launch, so case 404 reads from the same two
                // labels the chooser showed.
                currencies = new String[]{"人民币", "美元"};
                Intent currencyIntent = new Intent(getActivity(), ChooseListActivity.class);
                currencyIntent.putExtra(ChooseListActivity.EXTRA_DATA, currencies);
                currencyIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择币种");
                startActivityForResult(currencyIntent, 404);
                break;
            case R.id.ciagou_adress_tv:
                Intent addressIntent = new Intent(getActivity(), AreaOrTypesSLListActivity.class);
                startActivityForResult(addressIntent, 405);
                break;
            case R.id.ciagou_btn:
                // Login is checked here through MChatApplication and again inside submitRelease
                // through the session's customer id; both must pass before a request is sent.
                if (MChatApplication.getInstance().isLogin) {
                    submitRelease();
                } else {
                    AppHelper.showDefaultLoginDialog(getActivity());
                }
                break;
            default:
                break;
        }
    }
}
