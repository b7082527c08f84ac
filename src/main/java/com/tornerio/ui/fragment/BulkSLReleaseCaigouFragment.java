/*
 * Lets a logged-in user fill in and publish a bulk purchase request. Clicks on the selector fields
 * open chooser activities under request codes 401 to 405, and onActivityResult writes each pick to
 * its label and to the shared params map that the submit request sends. Picks form a chain: a
 * variety unlocks manufacturers, which are looked up in a local database by material id, and a
 * manufacturer unlocks brands. Each upstream pick clears the picks below it. Submitting checks
 * login, the required labels, price and quantity in that order, then posts params with a callback
 * that holds this fragment.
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
import com.tornerio.bean.VerietiesItemBean;
import com.tornerio.ui.AreaOrTypesSLListActivity;
import com.tornerio.ui.ChooseListActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.BrandDBManager;
import com.galvanix.ichat.db.ManufactorDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles clicks on every selector and the submit button itself, so each clickable view registers
 * this fragment as its listener in initViews.
 */
public class BulkSLReleaseCaigouFragment extends BulkCaigouOrSupplyFragment implements View.OnClickListener
{
    private List<VarietiesBean> varieties = new ArrayList<VarietiesBean>();
    private ArrayList<VerietiesItemBean.TypesBean.DataListBean> verietiesItems = new ArrayList<VerietiesItemBean.TypesBean.DataListBean>();

    /**
     * Built on each currency click and read by position in the 404 result, so its order fixes
     * which position maps to which code.
     */
    private String[] currencyNames;

    /**
     * Cached lookup results; a chooser returns only a position, which is read back against these
     * lists, so they must hold the same order shown when the chooser opened.
     */
    private List<ManufactorBean> manufactors;
    private List<BrandBean> brands;

    /**
     * Filled step by step by onActivityResult and submitRelease. Keys stay between submit
     * attempts, so a later attempt reuses every earlier pick.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * These ids mirror the matching params entries and gate the manufacturer and brand clicks;
     * they start empty and are reset to null when an upstream pick changes.
     */
    private String materialId = "";
    private String enterpriseId = "";
    private String brandId = "";
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private TextView varietiesText;
    private TextView manufactorText;
    private TextView gradeText;
    private TextView currencyText;
    private TextView addressText;
    private EditText productNameEdit;
    private EditText priceEdit;
    private EditText numberEdit;
    private EditText warehouseEdit;
    private EditText addressDetailEdit;
    private TextView submitButton;

    public BulkSLReleaseCaigouFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_sl_releasecaigou_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound here, before any click or activity result can touch them.
        initViews(view);
    }
    private void submitRelease()
    {
        // A second login check beside the app-level flag tested in onClick; this one needs a
        // customer id in the session.
        if (TextUtils.isEmpty(UserSession.getInstance().userCustomerId))
        {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            // Put before the other checks, so it stays in params even when a later check rejects
            // the form.
            params.put("createUserId", UserSession.getInstance().userCustomerId);
        }

        // Required picks are checked through their label text, which only onActivityResult fills
        // in.
        if (TextUtils.isEmpty(varietiesText.getText().toString()))
        {
            Toast.makeText(getActivity(), "请选择品种", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(manufactorText.getText().toString()))
        {
            Toast.makeText(getActivity(), "请选择厂家", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(gradeText.getText().toString()))
        {
            Toast.makeText(getActivity(), "请选择牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currencyText.getText().toString()))
        {
            Toast.makeText(getActivity(), "请选择币种", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty price falls back to "0", which passes every price check below.
        String price = "0";
        if (StringUtils.isNotEmpty(priceEdit.getText().toString()))
        {
            price = priceEdit.getText().toString();
        }
        // Stored before it is validated, so a rejected price sits in params until the next attempt
        // overwrites it.
        params.put("price", price);
        double priceValue;
        try
        {
            priceValue = Double.parseDouble(price);
        } catch (NumberFormatException e)
        {
            Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Upper bound: 99999999.99 passes, while 100000000 is rejected here.
        if (priceValue >= 100000000)
        {
            Toast.makeText(getActivity(), "价格不能超过99999999.99", Toast.LENGTH_SHORT).show();
            return;
        } else if (!isPriceValid(price))
        {
            Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
            return;
        }
        String number = numberEdit.getText().toString();
        if (TextUtils.isEmpty(number))
        {
            Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        int count;
        try
        {
            // parseInt rejects decimals such as "1.5" and values outside int range, and both show
            // the same message.
            count = Integer.parseInt(number);
        } catch (NumberFormatException e)
        {
            Toast.makeText(getActivity(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (count == 0)
        {
            Toast.makeText(getActivity(), "数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(addressText.getText().toString()))
        {
            Toast.makeText(getActivity(), "请选择交货地点", Toast.LENGTH_SHORT).show();
            return;
        }

        // Detail address, quantity, product name and warehouse go in as raw text; the optional
        // ones may be empty strings.
        params.put("address", addressDetailEdit.getText().toString());
        // Sends the typed text, not the parsed count, so "007" is sent as "007".
        params.put("number", numberEdit.getText().toString());
        params.put("pinpai", productNameEdit.getText().toString());
        params.put("wareHouse", warehouseEdit.getText().toString());
        params.put("urtext", "搜脉");

        // The request carries every key gathered so far; the callback receives this fragment.
        HttpExecutor.getInstance().requestWithParams(ApiUrls.SL_RELEASE_CAIGOU, params, getActivity(), new BulkSLReleaseCaigouCallback(this));

    }
    private void initViews(View view)
    {
        varietiesText = (TextView) view.findViewById(R.id.ciagou_varieties_tv);
        varietiesText.setOnClickListener(this);
        manufactorText = (TextView) view.findViewById(R.id.ciagou_manufactor_tv);
        manufactorText.setOnClickListener(this);
        gradeText = (TextView) view.findViewById(R.id.ciagou_grade_tv);
        gradeText.setOnClickListener(this);
        currencyText = (TextView) view.findViewById(R.id.ciagou_currency_tv);
        currencyText.setOnClickListener(this);
        addressText = (TextView) view.findViewById(R.id.ciagou_adress_tv);
        addressText.setOnClickListener(this);
        productNameEdit = (EditText) view.findViewById(R.id.ciagou_product_name_tv);
        priceEdit = (EditText) view.findViewById(R.id.ciagou_price_tv);
        numberEdit = (EditText) view.findViewById(R.id.ciagou_num_tv);
        warehouseEdit = (EditText) view.findViewById(R.id.ciagou_warehouse_tv);
        addressDetailEdit = (EditText) view.findViewById(R.id.ciagou_addressinfomation_tv);
        // The time row and its divider are hidden because this form collects no time.
        view.findViewById(R.id.ciagou_time_layout).setVisibility(View.GONE);

        view.findViewById(R.id.caigou_time_line).setVisibility(View.GONE);

        submitButton = (TextView) view.findViewById(R.id.ciagou_btn);
        this.submitButton.setText("发布需求");
        this.submitButton.setOnClickListener(this);
    }
    /**
     * Splits on a literal dot; Java drops trailing empty parts, so "12." gives ["12"] and passes,
     * while "12.345" gives a three-digit fraction and fails.
     */
    private boolean isPriceValid(String price)
    {
        String[] strs = price.split("\\.");
        return strs.length <= 1 || strs[1].length() <= 2;

    }
    private void fetchBrandList()
    {
        // Remote fallback, used only when the local database has no brands; the callback handles
        // the result.
        HttpExecutor.getInstance().requestString(ApiUrls.SL_BRAND_LIST, new BulkSLReleaseBrandCallback(this));
    }
    private void fetchManufactorList()
    {
        // Remote fallback for manufacturers, called when the local query comes back empty.
        HttpExecutor.getInstance().requestString(ApiUrls.SL_MANUFACTOR_LIST, new ManufactorListCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the intent is checked, not resultCode, so any returned intent is processed.
        if (data != null) {
            switch (requestCode) {

                // Variety pick: the sub-variety id becomes the material id.
                case 401:
                {
                    String vId = data.getStringExtra("vId");
                    String vName = data.getStringExtra("vName");
                    String vSubId = data.getStringExtra("vSubId");
                    String vSubName = data.getStringExtra("vSubName");

                    varietiesText.setText(vName + " - " + vSubName);
                    params.put("materialId", vSubId);
                    materialId = vSubId;
                    // Clearing the cache makes the next manufacturer click query the database
                    // again for the new material.
                    manufactors = null;

                    //重置厂家和牌号
                    manufactorText.setText("");
                    // HashMap accepts null values, so the key stays present with a null value.
                    params.put("enterpriseId", null);
                    enterpriseId = null;

                    gradeText.setText("");
                    params.put("brandId", null);
                    brandId = null;
                }
                break;

                case 402:
                    // -1 is the default when the chooser returned no position, and then nothing
                    // changes.
                    int loc = data.getIntExtra("data", -1);
                    if(loc != -1){
                        manufactorText.setText(manufactors.get(loc).getEnterpriseName());
                        // The id is turned into a string for params, while the field keeps the raw
                        // value used by the brand click.
                        params.put("enterpriseId", manufactors.get(loc).getEnterpriseId()+"");
                        enterpriseId = manufactors.get(loc).getEnterpriseId();
                        // Clearing brands forces a fresh brand query for the new manufacturer.
                        brands = null;

                        gradeText.setText("");
                        params.put("brandId", null);
                        brandId = null;
                    }
                    break;

                case 403:
                    loc = data.getIntExtra("data", -1);
                    if(loc != -1){
                        gradeText.setText(brands.get(loc).getBrandName());
                        params.put("brandId", brands.get(loc).getId()+"");
                        brandId = brands.get(loc).getId();
                    }
                    break;

                case 404:
                {
                    loc = data.getIntExtra("data", -1);
                    if(loc != -1)
                    {
                        // The first entry maps to code "1" and any other entry maps to "2".
                        String type = currencyNames[loc].equals("人民币")?"1":"2";
                        currencyText.setText(currencyNames[loc].toString());
                        params.put("Currency", type);

                    }
                }
                break;

                case 405:
                {
                    String areaid = data.getStringExtra("areaId");
                    String areaname = data.getStringExtra("areaName");

                    String cityid  = data.getStringExtra("cityID");
                    String cityname = data.getStringExtra("cityName");

                    // The city id is sent under the areaId key, and the label joins the area and
                    // city names.
                    params.put("areaId", cityid);
                    addressText.setText(areaname + " - " + cityname);
                }
                break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.ciagou_currency_tv: //币种
            {
                currencyNames = new String[]{"人民币", "美元"};
                intent = new Intent(getActivity(), ChooseListActivity.class);
                intent.putExtra(ChooseListActivity.EXTRA_DATA, currencyNames);
                intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择币种");
                startActivityForResult(intent, 404);
            }
            break;

            case R.id.ciagou_btn: //提交
                // Without the app-level login flag, a login dialog is shown instead of submitting.
                if (MChatApplication.getInstance().isLogin)
                {
                    submitRelease();
                } else
                {
                    AppHelper.showDefaultLoginDialog(getActivity());
                }
                break;

            case R.id.ciagou_manufactor_tv: //厂家
            {
                if (StringUtils.isNotEmpty(materialId))
                {
                    // Reloads when the cache is null or empty, using the trimmed material id.
                    if(null == manufactors || manufactors.isEmpty())
                    {manufactors = ManufactorDBManager.getManager().queryManufactorList(materialId.trim());}

                    // If the list is still empty, a remote fetch starts, and the user must click
                    // again to open the chooser.
                    if(manufactors.size() > 0)
                    {
                        String[] manufectorNames = new String[manufactors.size()];
                        for (int i = 0; i < manufactors.size(); i++)
                        {
                            manufectorNames[i] = manufactors.get(i).getEnterpriseName();
                        }
                        intent = new Intent(getActivity(), ChooseListActivity.class);
                        intent.putExtra(ChooseListActivity.EXTRA_DATA, manufectorNames);
                        intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择厂家");
                        startActivityForResult(intent, 402);
                    }
                    else {
                        Toast.makeText(getActivity(), "未检索到厂家", Toast.LENGTH_SHORT).show();
                        fetchManufactorList();
                    }
                } else
                {
                    Toast.makeText(getActivity(), "请选择品种", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.ciagou_grade_tv: //牌号
            {
                if (StringUtils.isNotEmpty(enterpriseId))
                {

                    // Only null triggers a query here, so an empty brand list stays cached until a
                    // new manufacturer pick resets it.
                    if(null == brands)
                        brands = BrandDBManager.getManager().queryBrandList(enterpriseId);

                    if(brands.size() > 0)
                    {
                        String[] gradeNames = new String[brands.size()];
                        for (int i = 0; i < brands.size(); i++)
                        {
                            gradeNames[i] = brands.get(i).getBrandName();
                        }
                        intent = new Intent(getActivity(), ChooseListActivity.class);
                        intent.putExtra(ChooseListActivity.EXTRA_DATA, gradeNames);
                        intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择牌号");
                        startActivityForResult(intent, 403);
                    }
                    else {
                        Toast.makeText(getActivity(), "未检索到牌号", Toast.LENGTH_SHORT).show();
                        fetchBrandList();
                    }

                } else {
                    // Names the upstream pick that is missing: the variety if there is no material
                    // id, otherwise the manufacturer.
                    if (TextUtils.isEmpty(materialId))
                    {
                        Toast.makeText(getActivity(), "请选择品种", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "请选择厂家", Toast.LENGTH_SHORT).show();
                    }
                }

            }
            break;
            case R.id.ciagou_adress_tv: //地区
            {
                intent = new Intent(getActivity(), AreaOrTypesSLListActivity.class);
                startActivityForResult(intent, 405);
            }
            break;
            case R.id.ciagou_varieties_tv: //品种
            {
                intent = new Intent(getActivity(), AreaOrTypesSLListActivity.class);
                // Same activity as the address picker; only the strTypes extra "1" differs, and
                // the result comes back under 401.
                intent.putExtra("strTypes", "1");
                startActivityForResult(intent, 401);
            }
            break;

        }
    }
}
