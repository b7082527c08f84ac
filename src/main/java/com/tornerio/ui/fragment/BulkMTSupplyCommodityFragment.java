/*
 * Every choice list comes from DetailRelaseActivity.cachedData. Places and areas open
 * ChooseListActivity, price types open an AlertDialog, and product types are copied into
 * productTypeList when the view is created. Picks come back through onActivityResult, or through
 * BulkMTSupplyPriceTypeListener for price types, and are kept as ids and names in requestParams.
 * submitRelease then checks the session, the picks and the typed fields in a fixed order. It stops
 * at the first failure with a toast, otherwise posts the whole map to RELEASE_MT_SUPPLY for
 * BulkMTSupplyCommodityCallback to handle.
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

/**
 * Form fragment for releasing a bulk supply (gonghuo) of type "666", on the same form as its
 * purchase counterpart: category, production place, product name, quantity, price, validity,
 * delivery area and price type.
 */
public class BulkMTSupplyCommodityFragment extends SearchBaseFragment implements View.OnClickListener {

    private TextView classifyView;        // ciagou_classify_tv
    private TextView cityView;            // ciagou_city_tv
    private EditText productNameInput;    // ciagou_product_name_tv
    private EditText quantityInput;       // ciagou_num_tv
    private EditText priceInput;          // ciagou_price_tv
    private TextView validityView;        // ciagou_time_tv
    /**
     * Package-private, unlike the other views, so other classes in this package can reach it.
     */
    TextView priceTypeView;               // ciagou_factory_price_tv
    private TextView deliveryAddressView; // ciagou_adress_tv
    private EditText memoInput;           // ciagou_detail_tv
    private Button submitButton;          // ciagou_btn

    /**
     * Its order must match the names the classify picker shows, because the picked position
     * indexes straight into this list.
     */
    private List<CommonBaseBean> productTypeList = new ArrayList<>();

    /**
     * Collects the picker results and form values between clicks and is sent as-is on submit.
     */
    Map<String, String> requestParams = new HashMap<>();

    @Override
    public void onSearchSubmit(String keyword, String type, String value) {
        // Not used in this fragment
    }

    /**
     * Validate price decimal format: decimal part max 2 digits.
     */
    private boolean isPriceFormatValid(String price) {
        // split drops trailing empty strings. "12." gives one part and passes, ".5" gives "" and
        // "5" and passes, and "1.234" gives a second part of three digits and fails.
        String[] parts = price.split("\\.");
        return parts.length <= 1 || parts[1].length() <= 2;
    }

    /**
     * Must run before any click or picker result, since submitRelease and onActivityResult use
     * every field set here.
     */
    private void bindViews(View root) {
        classifyView = (TextView) root.findViewById(R.id.ciagou_classify_tv);
        cityView = (TextView) root.findViewById(R.id.ciagou_city_tv);
        productNameInput = (EditText) root.findViewById(R.id.ciagou_product_name_tv);
        quantityInput = (EditText) root.findViewById(R.id.ciagou_num_tv);
        priceInput = (EditText) root.findViewById(R.id.ciagou_price_tv);
        validityView = (TextView) root.findViewById(R.id.ciagou_time_tv);
        priceTypeView = (TextView) root.findViewById(R.id.ciagou_factory_price_tv);
        deliveryAddressView = (TextView) root.findViewById(R.id.ciagou_adress_tv);
        memoInput = (EditText) root.findViewById(R.id.ciagou_detail_tv);
        submitButton = (Button) root.findViewById(R.id.ciagou_btn);

        // Name, quantity, price and memo are typed in, so only the pickers and the button get this
        // listener.
        classifyView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        validityView.setOnClickListener(this);
        priceTypeView.setOnClickListener(this);
        deliveryAddressView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Validate the form fields in order, then submit the supply release.
     */
    private void submitRelease() {
        // This checks the session's customer id, which is separate from the isLogin flag tested in
        // onClick. An empty id stops here even when that flag is true.
        if (TextUtils.isEmpty(UserSession.getInstance().userCustomerId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Put before every other check, so it stays in the map even when a later check fails.
        requestParams.put("CustomerId", UserSession.getInstance().userCustomerId);
        // Only the classify picker sets materialId, so a form that was never classified fails
        // here.
        if (requestParams.get("materialId") == null) {
            Toast.makeText(getActivity(), "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        String productName = productNameInput.getText().toString();
        if (TextUtils.isEmpty(productName)) {
            Toast.makeText(getActivity(), "请输入产品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String quantity = quantityInput.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            Toast.makeText(getActivity(), "请输入产品数量", Toast.LENGTH_SHORT).show();
            return;
        }
        int quantityValue;
        try {
            // Digits beyond int range, such as "3000000000", throw here and get the same toast as
            // text that is not a number.
            quantityValue = Integer.parseInt(quantity);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // "00" parses to 0 and is refused here as well.
        if (quantityValue == 0) {
            Toast.makeText(getActivity(), "产品数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty price is sent as "0".
        String price = "0";
        if (StringUtils.isNotEmpty(priceInput.getText().toString())) {
            price = priceInput.getText().toString();
        }
        // Stored before it is validated. A rejected price stays in the map until the next submit
        // overwrites it.
        requestParams.put("ProductPrice", price);
        double priceValue;
        try {
            priceValue = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bound applies to the parsed value: 99999999.99 passes, and 100000000 or more fails.
        if (priceValue >= 100000000) {
            Toast.makeText(getActivity(), "价格不能超过99999999.99", Toast.LENGTH_SHORT).show();
            return;
        }
        // The range is checked before the decimals, so "123456789.123" gets the range toast rather
        // than the decimals one.
        if (!isPriceFormatValid(price)) {
            Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is whatever validityView holds after the date chooser, and it is sent unchanged
        // as StandardJgDate.
        String validity = validityView.getText().toString();
        if (TextUtils.isEmpty(validity)) {
            Toast.makeText(getActivity(), "请选择有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The area picker sets DeliveryCityId together with DeliveryAddress, so checking one
        // covers both.
        if (requestParams.get("DeliveryCityId") == null) {
            Toast.makeText(getActivity(), "请选择交割地", Toast.LENGTH_SHORT).show();
            return;
        }
        // This class never sets PriceType itself, so this check passes only after the price-type
        // dialog's listener has stored it.
        if (requestParams.get("PriceType") == null) {
            Toast.makeText(getActivity(), "请选择价格类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed values enter the map only once every check has passed.
        requestParams.put("ProductName", productName);
        requestParams.put("ProductCount", quantity);
        requestParams.put("StandardJgDate", validity);
        // The memo is trimmed and added only when some text remains.
        if (!TextUtils.isEmpty(memoInput.getText().toString().trim())) {
            requestParams.put("Memo", memoInput.getText().toString().trim());
        }

        // The map is passed as it stands, including everything earlier picks put into it.
        HttpExecutor.getInstance().requestWithParams(ApiUrls.RELEASE_MT_SUPPLY, requestParams, getActivity(),
                new BulkMTSupplyCommodityCallback(this));
    }

    /**
     * Show an AlertDialog to select a price type from the cached release data.
     */
    private void showPriceTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("请选择价格类型");
        // cachedData is read without a null check here, so it must be loaded before the dialog
        // opens. Names are copied in list order, so a tapped position indexes both priceTypeNames
        // and the cached list.
        String[] priceTypeNames = new String[DetailRelaseActivity.cachedData.getPriceType().size()];
        for (int i = 0; i < priceTypeNames.length; i++) {
            priceTypeNames[i] = DetailRelaseActivity.cachedData.getPriceType().get(i).getPriceType();
        }
        builder.setItems(priceTypeNames, new BulkMTSupplyPriceTypeListener(this, priceTypeNames));
        Dialog priceTypeDialog = builder.create();
        priceTypeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        priceTypeDialog.show();
    }

    /**
     * Opens the list picker with the given names; its result comes back with the request code.
     */
    private void chooseFromList(String[] names, String title, int requestCode) {
        Intent intent = new Intent(getActivity(), ChooseListActivity.class);
        intent.putExtra(ChooseListActivity.EXTRA_DATA, names);
        intent.putExtra(ChooseListActivity.EXTRA_TITLE, title);
        // Starting from the fragment sends the result to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. A picker closed without data, or without a position, leaves the
        // form unchanged.
        if (data == null) {
            return;
        }
        // -1 is the default when the picker set no "data" extra.
        int position = data.getIntExtra("data", -1);
        if (position == -1) {
            return;
        }
        // 301 is the production-place picker, 302 the delivery-area picker and 201 the classify
        // picker, as started in onClick.
        if (requestCode == 301) {
            // The position indexes the same cached list whose names were shown, so that list must
            // not change while the picker is open.
            CommonBaseBean place = DetailRelaseActivity.cachedData.getPlaceData().get(position);
            cityView.setText(place.getAreaName());
            // Concatenating with "" turns the id into text for the string map, so an id of 12 is
            // stored as "12".
            requestParams.put("OriginProvinceId", "" + place.getId());
        } else if (requestCode == 302) {
            CommonBaseBean area = DetailRelaseActivity.cachedData.getAreaData().get(position);
            deliveryAddressView.setText(area.getAreaName());
            requestParams.put("DeliveryAddress", area.getAreaName());
            // The delivery id comes from getAreaId, while the place above uses getId.
            requestParams.put("DeliveryCityId", "" + area.getAreaId());
        } else if (requestCode == 201) {
            // Indexed into productTypeList rather than the cache, matching the names built in
            // onClick.
            classifyView.setText(productTypeList.get(position).getMaterialName());
            requestParams.put("materialId", "" + productTypeList.get(position).getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ciagou_time_tv:
                // The chooser is handed validityView. submitRelease later reads back whatever text
                // that view holds.
                new DateTimeChooser(getActivity(), validityView).showDialog();
                break;
            case R.id.ciagou_adress_tv: {
                // These names are read from cachedData without a null check, so the cache must
                // already be loaded before the picker can open.
                String[] areaNames = new String[DetailRelaseActivity.cachedData.getAreaData().size()];
                for (int i = 0; i < areaNames.length; i++) {
                    areaNames[i] = DetailRelaseActivity.cachedData.getAreaData().get(i).getAreaName();
                }
                chooseFromList(areaNames, "请选择交割地", 302);
                break;
            }
            case R.id.ciagou_city_tv: {
                String[] cityNames = new String[DetailRelaseActivity.cachedData.getPlaceData().size()];
                for (int i = 0; i < cityNames.length; i++) {
                    cityNames[i] = DetailRelaseActivity.cachedData.getPlaceData().get(i).getAreaName();
                }
                chooseFromList(cityNames, "请选择产地", 301);
                break;
            }
            case R.id.ciagou_classify_tv: {
                // Names are rebuilt from productTypeList on each click and in its order, so a
                // returned position maps straight back to an entry.
                String[] classifyNames = new String[productTypeList.size()];
                for (int i = 0; i < classifyNames.length; i++) {
                    classifyNames[i] = productTypeList.get(i).getMaterialName();
                }
                chooseFromList(classifyNames, "请选择分类", 201);
                break;
            }
            case R.id.ciagou_factory_price_tv:
                showPriceTypeDialog();
                break;
            case R.id.ciagou_btn:
                // Guests get the login dialog instead of any checks.
                if (MChatApplication.getInstance().isLogin) {
                    submitRelease();
                } else {
                    AppHelper.showDefaultLoginDialog(getActivity());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mt_release_caigou_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, after onCreateView has returned the inflated layout.
        bindViews(view);
        // Guarded because the cache may be missing. Then productTypeList stays empty and the
        // classify picker opens with no names.
        if (DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getProductType() != null) {
            productTypeList.addAll(DetailRelaseActivity.cachedData.getProductType());
        }
    }
}
