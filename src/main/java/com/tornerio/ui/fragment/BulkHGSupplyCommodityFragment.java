/*
 * Collects a bulk supply listing through a form and posts it to the release endpoint. Each picker
 * view launches a chooser with startActivityForResult and its own request code. Categories,
 * manufacturers and brands come from local database managers, currencies from a fixed array, and
 * the area from a separate area activity. onActivityResult maps the returned position back onto
 * the list loaded at click time, sets the label and writes the matching id into requestParams.
 * Brand depends on manufacturer: the brand picker needs the enterpriseId set by a manufacturer
 * pick, and a new manufacturer clears the brand. submitRelease checks the fields in a fixed order
 * and, when every check passes, sends requestParams through HttpExecutor.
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
import com.tornerio.ui.AreaOrTypesSLListActivity;
import com.tornerio.ui.ChooseListActivity;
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

/**
 * Form fragment for releasing a bulk supply listing.
 * Provides a form with category, manufacturer, brand, price, quantity, etc.
 */
public class BulkHGSupplyCommodityFragment extends SearchBaseFragment implements View.OnClickListener {

    /**
     * Each picker gets its own code. onActivityResult switches on it to know which list the
     * returned position indexes and which request key to fill.
     */
    private static final int REQ_CATEGORY = 401;
    private static final int REQ_MANUFACTURER = 402;
    private static final int REQ_BRAND = 403;
    private static final int REQ_CURRENCY = 404;
    private static final int REQ_ADDRESS = 405;

    private TextView categoryView;       // ciagou_category_tv
    private TextView manufacturerView;   // ciagou_manufactor_tv
    private TextView brandView;          // ciagou_grade_tv
    private TextView currencyView;       // ciagou_currency_tv
    private TextView addressView;        // ciagou_adress_tv
    private EditText productNameInput;   // ciagou_product_name_tv
    private EditText priceInput;         // ciagou_price_tv
    private EditText quantityInput;      // ciagou_num_tv
    private EditText warehouseInput;     // ciagou_warehouse_tv
    private EditText addressDetailInput; // ciagou_addressinfomation_tv
    private TextView deliveryTimeView;   // ciagou_time_tv
    private TextView submitButton;       // ciagou_btn

    /**
     * Set by the currency click just before the chooser opens, and read back in onActivityResult.
     * It is null until the first currency click, so the REQ_CURRENCY branch depends on that click
     * having run.
     */
    private String[] currencyNames;
    /**
     * Accumulates the request. Picker results add ids as they arrive, and submitRelease adds the
     * user id and the text fields. The same map is sent on every submit, so keys from earlier
     * picks and attempts stay in it until overwritten.
     */
    private Map<String, String> requestParams = new HashMap<>();

    private String categoryId = "";
    /**
     * Empty until a manufacturer is picked. The brand click refuses to open while it is empty and
     * otherwise uses it to query that manufacturer's products.
     */
    private String enterpriseId = "";
    private String tempText = "";

    /**
     * Each list is replaced with a fresh query on its picker click and kept here so
     * onActivityResult can turn the chooser's position back into a bean. Position i refers to
     * names[i], which was built from the same list in the same order.
     */
    private List<HGVaritesBean> varietyList = new ArrayList<>();
    private List<HGManuesBean> manufacturerList = new ArrayList<>();
    private List<HGProductBean> productList = new ArrayList<>();

    /**
     * Validates the form and submits the release request.
     */
    private void submitRelease() {
        // Second login gate on top of the isLogin flag checked in onClick. The session's customer
        // id must be non-empty, and it is sent as createUserId.
        if (TextUtils.isEmpty(com.tornerio.utils.UserSession.getInstance().userCustomerId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            requestParams.put("createUserId", com.tornerio.utils.UserSession.getInstance().userCustomerId);
            // The categoryId key exists only after a category pick. Manufacturer, brand and
            // currency are checked through their label text, which onActivityResult sets together
            // with the ids. A manufacturer change blanks the brand label, so this check forces a
            // new brand pick.
            if (requestParams.get("categoryId") == null) {
                Toast.makeText(getActivity(), "请选择品种", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(manufacturerView.getText().toString())) {
                Toast.makeText(getActivity(), "请选择厂家", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(brandView.getText().toString())) {
                Toast.makeText(getActivity(), "请选择牌号", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(currencyView.getText().toString())) {
                Toast.makeText(getActivity(), "请选择币种", Toast.LENGTH_SHORT).show();
            } else {
                // An empty price field becomes "0", which passes all three price checks below, so
                // the price is optional. The value is stored in requestParams before it is
                // checked, so a rejected price stays in the map until the next attempt overwrites
                // it.
                String price = "0";
                if (StringUtils.isNotEmpty(priceInput.getText().toString())) {
                    price = priceInput.getText().toString();
                }
                requestParams.put("price", price);
                // Text that is not a number, such as "." or "1e", is rejected with a message before
                // parseDouble runs. The bound is exclusive: 99999999.99 passes and
                // 100000000 is rejected.
                if (!isDoubleText(price)) {
                    Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(Double.parseDouble(price)) >= 100000000) {
                    Toast.makeText(getActivity(), "价格不能超过99999999.99", Toast.LENGTH_SHORT).show();
                } else if (!isPriceFormatValid(price)) {
                    Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
                } else {
                    // A decimal like "1.5" or a value past the int range is rejected before
                    // parseInt runs. Zero gets its own message. Negative values pass the check.
                    String quantity = quantityInput.getText().toString();
                    if (TextUtils.isEmpty(quantity)) {
                        Toast.makeText(getActivity(), "请输入数量", Toast.LENGTH_SHORT).show();
                    } else if (!isIntegerText(quantity)) {
                        Toast.makeText(getActivity(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(quantity) == 0) {
                        Toast.makeText(getActivity(), "数量不能为0", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(addressView.getText().toString())) {
                        Toast.makeText(getActivity(), "请选择交货地点", Toast.LENGTH_SHORT).show();
                    } else {
                        // Text fields are read only at send time, and an empty EditText is sent as
                        // an empty string. The quantity is sent as typed, not as the parsed int:
                        // "007" passes the checks as 7 but is sent as "007". The picked area
                        // travels separately as areaId. This "address" is the free-text detail.
                        requestParams.put("address", addressDetailInput.getText().toString());
                        requestParams.put("number", quantityInput.getText().toString());
                        requestParams.put("pinpai", productNameInput.getText().toString());
                        requestParams.put("wareHouse", warehouseInput.getText().toString());
                        requestParams.put("deliveryTime", deliveryTimeView.getText().toString());
                        requestParams.put("urtext", "示例平台");

                        // Request to release commodity
                        com.tornerio.utils.HttpExecutor.getInstance().requestWithParams(
                                com.tornerio.utils.ApiUrls.RELEASE_HG_SUPPLY,
                                requestParams, getActivity(),
                                new BulkHGSupplyCommodityCallback(this));
                    }
                }
            }
        }
    }

    /**
     * Bind and wire all views from the fragment layout.
     */
    private void initViews(View view) {
        // Only the picker views and the submit button get this fragment as click listener; the
        // EditTexts are plain inputs. Every field stays null until this runs, so it must come
        // before any click or result handling.
        categoryView = (TextView) view.findViewById(R.id.ciagou_category_tv);
        categoryView.setOnClickListener(this);
        manufacturerView = (TextView) view.findViewById(R.id.ciagou_manufactor_tv);
        manufacturerView.setOnClickListener(this);
        brandView = (TextView) view.findViewById(R.id.ciagou_grade_tv);
        brandView.setOnClickListener(this);
        currencyView = (TextView) view.findViewById(R.id.ciagou_currency_tv);
        currencyView.setOnClickListener(this);
        addressView = (TextView) view.findViewById(R.id.ciagou_adress_tv);
        addressView.setOnClickListener(this);
        productNameInput = (EditText) view.findViewById(R.id.ciagou_product_name_tv);
        priceInput = (EditText) view.findViewById(R.id.ciagou_price_tv);
        quantityInput = (EditText) view.findViewById(R.id.ciagou_num_tv);
        warehouseInput = (EditText) view.findViewById(R.id.ciagou_warehouse_tv);
        addressDetailInput = (EditText) view.findViewById(R.id.ciagou_addressinfomation_tv);
        deliveryTimeView = (TextView) view.findViewById(R.id.ciagou_time_tv);
        deliveryTimeView.setOnClickListener(this);
        submitButton = (TextView) view.findViewById(R.id.ciagou_btn);
        submitButton.setOnClickListener(this);
    }

    /**
     * Validate price decimal format: decimal part max 2 digits.
     */
    private boolean isPriceFormatValid(String price) {
        // split drops trailing empty strings and is only called after the text parsed as a double,
        // so it sees at most one dot. Examples: "12.345" gives ["12","345"], so false; "12.5" is
        // true; "12." gives ["12"], so true; ".55" gives ["","55"], so true.
        String[] parts = price.split("\\.");
        return parts.length <= 1 || parts[1].length() <= 2;
    }

    /**
     * True exactly when Double.parseDouble accepts the text, which includes forms such as "1e3" or
     * text with surrounding spaces. False for "", "." or "1e".
     */
    private boolean isDoubleText(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for any text Integer.parseInt accepts, that is a whole number from -2147483648 to
     * 2147483647 with an optional sign. "2147483648" and "1.5" both return false.
     */
    private boolean isIntegerText(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onSearchSubmit(String hotWordTitle, String isNewHot, String hotTextBookHotId) {
        // Not used in this fragment
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null data Intent is handled; resultCode is not consulted.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQ_CATEGORY:
                    // The chooser returns the picked index under "data", and -1 means no extra
                    // came back. For example, with names {"A","B"} and the second row picked, the
                    // position is 1 and indexes varietyList.get(1).
                    int categoryPosition = data.getIntExtra("data", -1);
                    if (categoryPosition != -1) {
                        categoryView.setText(varietyList.get(categoryPosition).getMaterialName());
                        // This key is the one submitRelease tests to decide whether a category was
                        // chosen.
                        requestParams.put("categoryId", varietyList.get(categoryPosition).getVid());
                        categoryId = varietyList.get(categoryPosition).getVid();
                    }
                    break;
                case REQ_MANUFACTURER:
                    int manufacturerPosition = data.getIntExtra("data", -1);
                    if (manufacturerPosition != -1) {
                        manufacturerView.setText(manufacturerList.get(manufacturerPosition).getEnterpriseName());
                        // The id is kept in the map for the request and in the field, where it
                        // gates and parameterises the brand picker.
                        requestParams.put("enterpriseId", "" + manufacturerList.get(manufacturerPosition).getMid());
                        enterpriseId = manufacturerList.get(manufacturerPosition).getMid();
                        // Brands are queried per manufacturer, so a new manufacturer blanks the
                        // brand label and nulls brandId. The brand check in submitRelease then
                        // fails until a brand from the new manufacturer's list is picked.
                        brandView.setText("");
                        requestParams.put("brandId", null);
                    }
                    break;
                case REQ_BRAND:
                    int brandPosition = data.getIntExtra("data", -1);
                    if (brandPosition != -1) {
                        // productList holds the products queried for the enterpriseId that was
                        // current at the brand click.
                        brandView.setText(productList.get(brandPosition).getBrandName());
                        requestParams.put("brandId", "" + productList.get(brandPosition).getId());
                    }
                    break;
                case REQ_CURRENCY:
                    int currencyPosition = data.getIntExtra("data", -1);
                    if (currencyPosition != -1) {
                        // The first entry of currencyNames maps to code "1" and every other entry
                        // to "2". The code is sent under "Currency", while the label shows the
                        // name itself.
                        String currencyName = "1";
                        if (currencyNames[currencyPosition].equals("人民币")) {
                            currencyName = "1";
                        } else {
                            currencyName = "2";
                        }
                        currencyView.setText(currencyNames[currencyPosition].toString());
                        requestParams.put("Currency", currencyName);
                    }
                    break;
                case REQ_ADDRESS:
                    // The area activity returns named extras rather than a position, so there is
                    // no -1 check. The request gets the city id under the key "areaId", and the
                    // label reads area then city, e.g. "X - Y". A missing extra comes back null
                    // and shows as "null".
                    String cityId = data.getStringExtra("cityID");
                    String cityName = data.getStringExtra("cityName");
                    String areaId = data.getStringExtra("areaId");
                    String areaName = data.getStringExtra("areaName");
                    requestParams.put("areaId", cityId);
                    addressView.setText(areaName + " - " + cityName);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delivery time picker
            case R.id.ciagou_time_tv: {
                // deliveryTimeView is handed to DateTimeChooser. submitRelease later sends
                // whatever text that view holds as deliveryTime.
                new com.tornerio.view.DateTimeChooser(getActivity(), deliveryTimeView).showDialog();
                break;
            }
            // Currency selection
            case R.id.ciagou_currency_tv: {
                // Rebuilt on every click. The entry order matters, because onActivityResult maps
                // the first entry to currency code "1".
                currencyNames = new String[]{"人民币", "美元"};
                Intent currencyIntent = new Intent(getActivity(), ChooseListActivity.class);
                currencyIntent.putExtra(ChooseListActivity.EXTRA_DATA, currencyNames);
                currencyIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择币种");
                startActivityForResult(currencyIntent, REQ_CURRENCY);
                break;
            }
            // Submit button
            case R.id.ciagou_btn: {
                // App-level login flag. When it is false, only the login dialog is shown and no
                // field is checked.
                if (MChatApplication.getInstance().isLogin) {
                    submitRelease();
                } else {
                    com.tornerio.utils.AppHelper.showDefaultLoginDialog(getActivity());
                }
                break;
            }
            // Category selection
            case R.id.ciagou_category_tv: {
                // Reloaded from the database on each click. There is no empty check here, so an
                // empty table opens the chooser with no rows.
                varietyList = HGVartesDBManager.getManager().queryVarList();
                String[] varietyNames = new String[varietyList.size()];
                for (int i = 0; i < varietyList.size(); i++) {
                    varietyNames[i] = varietyList.get(i).getMaterialName();
                }
                Intent categoryIntent = new Intent(getActivity(), ChooseListActivity.class);
                categoryIntent.putExtra(ChooseListActivity.EXTRA_DATA, varietyNames);
                categoryIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择品种");
                startActivityForResult(categoryIntent, REQ_CATEGORY);
                break;
            }
            // Manufacturer selection
            case R.id.ciagou_manufactor_tv: {
                manufacturerList = new ArrayList<>();
                // Reloaded on each click. When the query returns nothing, a toast replaces the
                // chooser and the current selection is kept.
                manufacturerList = HGManuesDBManager.getManager().queryHGManuesBeanList();
                if (manufacturerList.size() > 0) {
                    String[] manufacturerNames = new String[manufacturerList.size()];
                    for (int i = 0; i < manufacturerList.size(); i++) {
                        manufacturerNames[i] = manufacturerList.get(i).getEnterpriseName();
                    }
                    Intent manufacturerIntent = new Intent(getActivity(), ChooseListActivity.class);
                    manufacturerIntent.putExtra(ChooseListActivity.EXTRA_DATA, manufacturerNames);
                    manufacturerIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择厂家");
                    startActivityForResult(manufacturerIntent, REQ_MANUFACTURER);
                } else {
                    Toast.makeText(getActivity(), "未检索到厂家", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Brand selection
            case R.id.ciagou_grade_tv: {
                // A brand can only be chosen after a manufacturer, because enterpriseId is set
                // solely by the manufacturer result.
                if (StringUtils.isNotEmpty(enterpriseId)) {
                    productList = HGProductDBManager.getManager().queryHGProductBeanList(enterpriseId);
                    if (productList.size() > 0) {
                        String[] brandNames = new String[productList.size()];
                        for (int i = 0; i < productList.size(); i++) {
                            brandNames[i] = productList.get(i).getBrandName();
                        }
                        Intent brandIntent = new Intent(getActivity(), ChooseListActivity.class);
                        brandIntent.putExtra(ChooseListActivity.EXTRA_DATA, brandNames);
                        brandIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择牌号");
                        startActivityForResult(brandIntent, REQ_BRAND);
                    } else {
                        Toast.makeText(getActivity(), "未检索到牌号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先选择厂家", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Address / area selection
            case R.id.ciagou_adress_tv: {
                // This activity reports city and area through named extras, which the REQ_ADDRESS
                // branch reads.
                Intent addressIntent = new Intent(getActivity(), AreaOrTypesSLListActivity.class);
                startActivityForResult(addressIntent, REQ_ADDRESS);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hg_releasecaigou_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, after inflation, so every field is non-null before the first click
        // or result arrives.
        initViews(view);
    }
}
