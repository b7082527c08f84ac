/*
 * Collects a bulk purchase request through a form and posts it to the release endpoint. Option
 * lists come from the static DetailRelaseActivity.cachedData: classification, place and delivery
 * area open ChooseListActivity with literal request codes, while price type and pay type open
 * AlertDialogs whose listeners receive this fragment. onActivityResult maps the returned position
 * back onto the cached list, sets the label and writes ids into requestParams. submitRelease
 * checks those keys and the text inputs in a fixed order before sending the map through
 * HttpExecutor. onViewCreated binds the views, wires listeners and fills the local type lists
 * before any click can arrive.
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
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form fragment for releasing a bulk purchase request (caigou).
 * Provides a form with category, product name, quantity, price, delivery area, pay type, etc.
 */
public class BulkMTReleaseCaigouFragment extends BulkCaigouOrSupplyFragment implements View.OnClickListener {

    private TextView classifyView;        // ciagou_classify_tv
    private TextView cityView;            // ciagou_city_tv
    private EditText productNameInput;    // ciagou_product_name_tv
    private EditText quantityInput;       // ciagou_num_tv
    private EditText priceInput;          // ciagou_price_tv
    private TextView validityView;        // ciagou_time_tv
    /**
     * Package-private, so other classes in this package can reach it. Clicking it opens the price
     * type dialog.
     */
    TextView factoryPriceView;            // ciagou_factory_price_tv
    private TextView deliveryAddressView; // ciagou_adress_tv
    TextView payTypeView;                 // ciagou_pay_tv
    private EditText memoInput;           // ciagou_detail_tv
    private Button submitButton;          // ciagou_btn

    /**
     * Null until loadProductTypes runs in onViewCreated. The classification click and result both
     * index into it.
     */
    private List<CommonBaseBean> productTypeList;
    /**
     * Package-private like the other shared members. It is filled from the cache and read when the
     * pay type dialog is built.
     */
    List<CommonBaseBean> payTypeList;

    /**
     * Package-private and shared with the dialog listeners, which receive this fragment. It
     * accumulates ids from pickers and dialogs and text fields at submit, and the same map is
     * reused on every submit.
     */
    Map<String, String> requestParams = new HashMap<>();

    // ------------------------------------------------------------------
    // Initialisation helpers
    // ------------------------------------------------------------------

    /**
     * Load pay types from the cached release data.
     */
    private void loadPayTypes() {
        // Creates the list lazily and appends the cached pay types to whatever it already holds.
        // With no cache, or an empty one, the list stays empty and the pay dialog has no rows.
        if (payTypeList == null) {
            payTypeList = new ArrayList<>();
        }
        if (DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getPayTypeDataList() != null
                && DetailRelaseActivity.cachedData.getPayTypeDataList().size() > 0) {
            payTypeList.addAll(DetailRelaseActivity.cachedData.getPayTypeDataList());
        }
    }

    /**
     * Validate price decimal format: decimal part max 2 digits.
     */
    private boolean isPriceFormatValid(String price) {
        // Called only after the price parsed as a double, so there is at most one dot; split drops
        // trailing empty strings. Examples: "9.999" gives ["9","999"], so false; "9.99" is true;
        // "9." gives ["9"], so true.
        String[] parts = price.split("\\.");
        return parts.length <= 1 || parts[1].length() <= 2;
    }

    /**
     * Load product types from the cached release data.
     */
    private void loadProductTypes() {
        // Appends the cached product types when the cache exists. Otherwise the list stays empty,
        // and the classification chooser opens with no rows.
        if (productTypeList == null) {
            productTypeList = new ArrayList<>();
        }
        if (DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getProductType() != null) {
            productTypeList.addAll(DetailRelaseActivity.cachedData.getProductType());
        }
    }

    // ------------------------------------------------------------------
    // View wiring
    // ------------------------------------------------------------------

    /**
     * Bind all views from the layout.
     */
    private void bindViews(View root) {
        // Each field stays null until this runs; setClickListeners depends on it having run first.
        classifyView = (TextView) root.findViewById(R.id.ciagou_classify_tv);
        cityView = (TextView) root.findViewById(R.id.ciagou_city_tv);
        productNameInput = (EditText) root.findViewById(R.id.ciagou_product_name_tv);
        quantityInput = (EditText) root.findViewById(R.id.ciagou_num_tv);
        priceInput = (EditText) root.findViewById(R.id.ciagou_price_tv);
        validityView = (TextView) root.findViewById(R.id.ciagou_time_tv);
        factoryPriceView = (TextView) root.findViewById(R.id.ciagou_factory_price_tv);
        deliveryAddressView = (TextView) root.findViewById(R.id.ciagou_adress_tv);
        payTypeView = (TextView) root.findViewById(R.id.ciagou_pay_tv);
        memoInput = (EditText) root.findViewById(R.id.ciagou_detail_tv);
        submitButton = (Button) root.findViewById(R.id.ciagou_btn);
    }

    // ------------------------------------------------------------------
    // Form submission
    // ------------------------------------------------------------------

    /**
     * Validate all form fields, then submit the release request.
     */
    private void submitRelease() {
        // Requires a session customer id in addition to the isLogin flag checked in onClick. The
        // id is sent as CustomerId.
        if (TextUtils.isEmpty(com.tornerio.utils.UserSession.getInstance().userCustomerId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            requestParams.put("CustomerId", com.tornerio.utils.UserSession.getInstance().userCustomerId);
            // materialId is put only by the classification result (request code 201), so its
            // absence means no classification was picked.
            if (requestParams.get("materialId") == null) {
                Toast.makeText(getActivity(), "请选择分类", Toast.LENGTH_SHORT).show();
            } else {
                String productName = productNameInput.getText().toString();
                if (TextUtils.isEmpty(productName)) {
                    Toast.makeText(getActivity(), "请输入产品名称", Toast.LENGTH_SHORT).show();
                } else {
                    String quantity = quantityInput.getText().toString();
                    // The parse happens before the empty check, inside its own try. "abc" or
                    // "2147483648" leave through the catch with a toast. "" keeps 0 but hits the
                    // empty message first. "0" gets the zero message. "-2" passes.
                    int quantityValue = 0;
                    try {
                        if (!TextUtils.isEmpty(quantity)) quantityValue = Integer.parseInt(quantity);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(quantity)) {
                        Toast.makeText(getActivity(), "请输入产品数量", Toast.LENGTH_SHORT).show();
                    } else if (quantityValue == 0) {
                        Toast.makeText(getActivity(), "产品数量不能为0", Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty price becomes "0", which passes both checks below, so the price
                        // is optional. It is stored before checking, so a rejected value stays in
                        // the map until overwritten.
                        String price = "0";
                        if (StringUtils.isNotEmpty(priceInput.getText().toString())) {
                            price = priceInput.getText().toString();
                        }
                        requestParams.put("ProductPrice", price);
                        // Non-numeric text gets a toast.
                        double priceValue;
                        try {
                            priceValue = Double.parseDouble(price);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The bound is exclusive: 99999999.99 passes and 100000000 fails.
                        if (priceValue >= 100000000) {
                            Toast.makeText(getActivity(), "价格不能超过99999999.99", Toast.LENGTH_SHORT).show();
                        } else if (!isPriceFormatValid(price)) {
                            Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
                        } else {
                            // Validity, delivery area and price type are required, while the place
                            // (OriginProvinceId) and pay type are not checked. DeliveryCityId
                            // comes from the delivery area result (302), and PriceType must
                            // already be in the map.
                            String validity = validityView.getText().toString();
                            if (TextUtils.isEmpty(validity)) {
                                Toast.makeText(getActivity(), "请选择有效期", Toast.LENGTH_SHORT).show();
                            } else if (requestParams.get("DeliveryCityId") == null) {
                                Toast.makeText(getActivity(), "请选择交割地", Toast.LENGTH_SHORT).show();
                            } else if (requestParams.get("PriceType") == null) {
                                Toast.makeText(getActivity(), "请选择价格类型", Toast.LENGTH_SHORT).show();
                            } else {
                                // Written only after every check passes. The quantity is sent as
                                // typed text, so "05" goes out as "05".
                                requestParams.put("ProductName", productName);
                                requestParams.put("ProductCount", quantity);
                                requestParams.put("StandardJgDate", validity);
                                // The memo is trimmed and put only when non-blank; a blank memo
                                // leaves any Memo entry already in requestParams untouched.
                                if (!TextUtils.isEmpty(memoInput.getText().toString().trim())) {
                                    requestParams.put("Memo", memoInput.getText().toString().trim());
                                }

                                // Request to release purchase
                                com.tornerio.utils.HttpExecutor.getInstance().requestWithParams(
                                        com.tornerio.utils.ApiUrls.RELEASE_MT_CAIGOU,
                                        requestParams, getActivity(),
                                        new BulkMTReleaseCaigouCallback(this));
                            }
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Dialogs
    // ------------------------------------------------------------------

    /**
     * Show an AlertDialog to select a price type.
     */
    private void showPriceTypeDialog() {
        // Reads cachedData directly, so the cache must be loaded before this click. The names keep
        // the cached list order, so a tapped index matches the same entry in getPriceType(). The
        // names array and this fragment go to the listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("请选择价格类型");
        String[] priceTypeNames = new String[DetailRelaseActivity.cachedData.getPriceType().size()];
        for (int i = 0; i < DetailRelaseActivity.cachedData.getPriceType().size(); i++) {
            priceTypeNames[i] = DetailRelaseActivity.cachedData.getPriceType().get(i).getPriceType();
        }
        builder.setItems(priceTypeNames, new PriceTypeDialogListener(this, priceTypeNames));
        Dialog priceTypeDialog = builder.create();
        // The window exists once create() has run, so the transparent background is set between
        // create and show.
        priceTypeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        priceTypeDialog.show();
    }

    /**
     * Show an AlertDialog to select a pay type.
     */
    private void showPayTypeDialog() {
        // Item names follow payTypeList order, so a tapped index maps back to the same entry.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("请选择支付方式");
        // "PayType" is put by the listener, with the id of the entry the user picks; a dialog
        // dismissed without a pick leaves it as it was.
        if (payTypeList != null && payTypeList.size() > 0) {
            String[] payTypeNames = new String[payTypeList.size()];
            for (int i = 0; i < payTypeList.size(); i++) {
                payTypeNames[i] = payTypeList.get(i).getPayType();
            }
            builder.setItems(payTypeNames, new BulkMTReleaseItemDialogListener(this, payTypeNames));
        }
        // With an empty payTypeList no items are set, and the dialog shows only its title.
        Dialog payTypeDialog = builder.create();
        payTypeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        payTypeDialog.show();
    }

    // ------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------

    /**
     * Wire click listeners on all interactive views.
     */
    public void setClickListeners(View root) {
        // The EditTexts are wired too, but onClick has no case for their ids, so tapping them does
        // nothing here beyond normal focus and typing.
        classifyView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        productNameInput.setOnClickListener(this);
        quantityInput.setOnClickListener(this);
        priceInput.setOnClickListener(this);
        validityView.setOnClickListener(this);
        factoryPriceView.setOnClickListener(this);
        deliveryAddressView.setOnClickListener(this);
        payTypeView.setOnClickListener(this);
        memoInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    // ------------------------------------------------------------------
    // Activity result
    // ------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null data Intent is handled, and resultCode is not consulted. The literal
        // codes match the launches in onClick: 301 is place, 302 is delivery area and 201 is
        // classification.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int position;
            if (requestCode == 301) {
                position = data.getIntExtra("data", -1);
                if (position != -1) {
                    // The position indexes getPlaceData() at result time, so the cached list must
                    // still be the one the chooser's names were built from.
                    cityView.setText(DetailRelaseActivity.cachedData.getPlaceData().get(position).getAreaName());
                    requestParams.put("OriginProvinceId",
                            "" + DetailRelaseActivity.cachedData.getPlaceData().get(position).getId());
                }
            } else if (requestCode == 302) {
                position = data.getIntExtra("data", -1);
                if (position != -1) {
                    // The area name is sent as DeliveryAddress and its area id as DeliveryCityId,
                    // and submitRelease checks the latter.
                    deliveryAddressView.setText(DetailRelaseActivity.cachedData.getAreaData().get(position).getAreaName());
                    requestParams.put("DeliveryAddress",
                            DetailRelaseActivity.cachedData.getAreaData().get(position).getAreaName());
                    requestParams.put("DeliveryCityId",
                            "" + DetailRelaseActivity.cachedData.getAreaData().get(position).getAreaId());
                }
            } else if (requestCode == 201) {
                position = data.getIntExtra("data", -1);
                if (position != -1) {
                    // The position indexes productTypeList, filled once in onViewCreated. The
                    // entry's id becomes materialId.
                    classifyView.setText(productTypeList.get(position).getMaterialName());
                    requestParams.put("materialId", "" + productTypeList.get(position).getId());
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Click handler
    // ------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ciagou_time_tv: {
                // Validity date picker
                new com.tornerio.view.DateTimeChooser(getActivity(), validityView).showDialog();
                break;
            }
            case R.id.ciagou_adress_tv: {
                // Delivery address (交割地) selection
                String[] areaNames = new String[DetailRelaseActivity.cachedData.getAreaData().size()];
                for (int i = 0; i < DetailRelaseActivity.cachedData.getAreaData().size(); i++) {
                    areaNames[i] = DetailRelaseActivity.cachedData.getAreaData().get(i).getAreaName();
                }
                Intent areaIntent = new Intent(getActivity(), ChooseListActivity.class);
                areaIntent.putExtra(ChooseListActivity.EXTRA_DATA, areaNames);
                areaIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择交割地");
                startActivityForResult(areaIntent, 302);
                break;
            }
            case R.id.ciagou_btn: {
                // Submit
                if (MChatApplication.getInstance().isLogin) {
                    submitRelease();
                } else {
                    com.tornerio.utils.AppHelper.showDefaultLoginDialog(getActivity());
                }
                break;
            }
            case R.id.ciagou_classify_tv: {
                // Classification (分类) selection
                String[] classifyNames = new String[productTypeList.size()];
                for (int i = 0; i < productTypeList.size(); i++) {
                    classifyNames[i] = productTypeList.get(i).getMaterialName();
                }
                Intent classifyIntent = new Intent(getActivity(), ChooseListActivity.class);
                classifyIntent.putExtra(ChooseListActivity.EXTRA_DATA, classifyNames);
                classifyIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择分类");
                startActivityForResult(classifyIntent, 201);
                break;
            }
            case R.id.ciagou_city_tv: {
                // Production place (产地) selection
                String[] cityNames = new String[DetailRelaseActivity.cachedData.getPlaceData().size()];
                for (int i = 0; i < DetailRelaseActivity.cachedData.getPlaceData().size(); i++) {
                    cityNames[i] = DetailRelaseActivity.cachedData.getPlaceData().get(i).getAreaName();
                }
                Intent cityIntent = new Intent(getActivity(), ChooseListActivity.class);
                cityIntent.putExtra(ChooseListActivity.EXTRA_DATA, cityNames);
                cityIntent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择产地");
                startActivityForResult(cityIntent, 301);
                break;
            }
            case R.id.ciagou_factory_price_tv: {
                // Price type
                showPriceTypeDialog();
                break;
            }
            case R.id.ciagou_pay_tv: {
                // Pay type (支付方式)
                showPayTypeDialog();
                break;
            }
        }
    }

    // ------------------------------------------------------------------
    // Fragment lifecycle
    // ------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mt_release_caigou_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound before listeners are set on them. The lists are filled in
        // the same call, so any later click finds productTypeList non-null.
        bindViews(view);
        setClickListeners(view);
        loadProductTypes();
        loadPayTypes();
    }
}
