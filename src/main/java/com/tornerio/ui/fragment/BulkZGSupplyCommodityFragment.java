/*
 * Collects a supply listing from a form and posts it to the submit-commodity endpoint. Taps on the
 * category, origin and delivery-location fields open ChooseListActivity with names taken from
 * DetailRelaseActivity.cachedData. onActivityResult maps the returned index back to the same
 * cached list and stores the chosen id in the shared params map. The price-type dialog hands its
 * labels to PriceTypeClickListener. On submit, submitCommodity checks login, the picked ids and
 * each typed field in a fixed order, stopping with a toast at the first failure; it then copies
 * the text fields into params and sends them with HttpExecutor, whose result goes to
 * SupplyCommodityCallback.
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

import com.tornerio.ui.ChooseListActivity;
import com.tornerio.ui.DetailRelaseActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DateTimeChooser;
import com.tornerio.view.switchbtn.SwitchButton;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BulkZGSupplyCommodityFragment extends SearchBaseFragment implements View.OnClickListener {
    private TextView classifyTv;
    private TextView cityTv;
    private EditText productNameTv;
    private EditText numTv;
    private EditText priceTv;
    private TextView timeTv;
    TextView factoryPriceTv;
    private TextView addressTv;
    private EditText memoTv;
    private EditText detailTv1;
    private Button submitBtn;
    private SwitchButton priceSwitch;

    private EditText lengthTv;
    private EditText widthTv;
    private EditText caizhiTv;
    private EditText guigeTv;


    @Override
    public void onSearchSubmit(String className, String shippingAddressStr, String productName) {


    }

    /**
     * Request parameters built up across picker results and submitCommodity; nothing here clears
     * the map, so keys from an earlier pick or submit stay until they are overwritten.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent leaves both the field text and params unchanged.
        if (data != null) {
            if (requestCode == 301) {
                // The picker returns the chosen row index under the data extra, or -1 when it is
                // absent; the index fits the list because onClick built the names array from that
                // list in the same order.
                int selPosition = data.getIntExtra("data", -1);
                if (selPosition != -1) {
                    cityTv.setText(DetailRelaseActivity.cachedData.getPlaceData().get(selPosition).getAreaName());
                    // Origin is sent as the place entry's id; for example, picking row 2 stores
                    // getPlaceData().get(2).getId() as OriginProvinceId.
                    params.put("OriginProvinceId", "" + DetailRelaseActivity.cachedData.getPlaceData().get(selPosition).getId());
                }
            } else if (requestCode == 302) {
                int selPosition = data.getIntExtra("data", -1);

                if (selPosition != -1) {
                    addressTv.setText(DetailRelaseActivity.cachedData.getAreaData().get(selPosition).getAreaName());

                    // Both the area name and the area id are stored, but submitCommodity later
                    // replaces DeliveryAddress with the text of the detail field.
                    params.put("DeliveryAddress", DetailRelaseActivity.cachedData.getAreaData().get(selPosition).getAreaName());
                    params.put("DeliveryCityId", "" + DetailRelaseActivity.cachedData.getAreaData().get(selPosition).getAreaId());

                }
            } else if (requestCode == 201) {
                int selPosition = data.getIntExtra("data", -1);

                if (selPosition != -1) {
                    // The materialId key also marks that a category was chosen: submitCommodity
                    // refuses to send while it is absent.
                    classifyTv.setText(DetailRelaseActivity.cachedData.getProductType().get(selPosition).getMaterialName());
                    params.put("materialId", "" + DetailRelaseActivity.cachedData.getProductType().get(selPosition).getId());
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //种类
            case R.id.gonghuo_classify_tv:
                // Each picker opens only when the cached data and its list exist; otherwise the
                // click does nothing. The names array keeps list order so that the returned index
                // maps back in onActivityResult.
                if (DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getProductType() != null) {
                    String[] classify = new String[DetailRelaseActivity.cachedData.getProductType().size()];
                    for (int i = 0; i < DetailRelaseActivity.cachedData.getProductType().size(); i++) {
                        classify[i] = DetailRelaseActivity.cachedData.getProductType().get(i).getMaterialName();
                    }
                    Intent intent = new Intent(getActivity(), ChooseListActivity.class);
                    intent.putExtra(ChooseListActivity.EXTRA_DATA, classify);
                    intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择分类");
                    // Request code 201 routes the result to the category branch of
                    // onActivityResult; 301 and 302 below do the same for origin and delivery
                    // location.
                    startActivityForResult(intent, 201);
                }
                break;
            //产地
            case R.id.gonghuo_city_tv:
                if (DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getPlaceData() != null) {
                    String[] city = new String[DetailRelaseActivity.cachedData.getPlaceData().size()];
                    for (int i = 0; i < DetailRelaseActivity.cachedData.getPlaceData().size(); i++) {
                        city[i] = DetailRelaseActivity.cachedData.getPlaceData().get(i).getAreaName();
                    }
                    Intent intent = new Intent(getActivity(), ChooseListActivity.class);
                    intent.putExtra(ChooseListActivity.EXTRA_DATA, city);
                    intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择产地");
                    startActivityForResult(intent, 301);
                }
                break;
            //交割地
            case R.id.gonghuo_adress_tv:
                if (DetailRelaseActivity.cachedData != null && DetailRelaseActivity.cachedData.getAreaData() != null) {
                    String[] place = new String[DetailRelaseActivity.cachedData.getAreaData().size()];
                    for (int i = 0; i < DetailRelaseActivity.cachedData.getAreaData().size(); i++) {
                        place[i] = DetailRelaseActivity.cachedData.getAreaData().get(i).getAreaName();
                    }
                    Intent intent = new Intent(getActivity(), ChooseListActivity.class);
                    intent.putExtra(ChooseListActivity.EXTRA_DATA, place);
                    intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择交割地");
                    startActivityForResult(intent, 302);
                }
                break;
            //出厂价
            case R.id.gonghuo_factory_price_tv:
                showPriceTypeDialog();
                break;
            //选择日期
            case R.id.gonghuo_time_tv:
                // timeTv is handed to the chooser; submitCommodity requires timeTv to hold
                // non-empty text and sends it as StandardJgDate.
                DateTimeChooser mTimeChooser = new DateTimeChooser(getActivity(), timeTv);
                mTimeChooser.showDialog();
                break;
            // When the application reports no login, the default login dialog is shown;
            // submitCommodity separately rechecks the session customer id.
            case R.id.gonghuo_btn:
                //提交货源
                if (MChatApplication.getInstance().isLogin) {
                    submitCommodity();
                } else {
                    AppHelper.showDefaultLoginDialog(getActivity());
                }
                break;
        }

    }

    private void submitCommodity() {
        // Login is checked a second time through the session's customer id, which is also the
        // value sent as CustomerId.
        String customerId = UserSession.getInstance().userCustomerId;
        if (TextUtils.isEmpty(customerId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        } else {
            params.put("CustomerId", UserSession.getInstance().userCustomerId);
        }

        //分类
        if (params.get("materialId") == null) {
            Toast.makeText(getActivity(), "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        //产品名称
        String productName = productNameTv.getText().toString();
        if (TextUtils.isEmpty(productName)) {
            Toast.makeText(getActivity(), "请输入产品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        //交割地
        if (params.get("DeliveryCityId") == null) {
            Toast.makeText(getActivity(), "请选择交割地", Toast.LENGTH_SHORT).show();
            return;
        }
        // The free-text detail field supplies the delivery address that is actually sent, and it
        // may be empty.
        String deliveryAddress = detailTv1.getText().toString();

        //价格类型
        if (params.get("PriceType") == null) {
            Toast.makeText(getActivity(), "请选择价格类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty price field is sent as 0. ProductPrice is stored before the range and decimal
        // checks, so a rejected value stays in params until the next submit.
        String price = "0";
        if (StringUtils.isNotEmpty(priceTv.getText().toString()))
            price = priceTv.getText().toString();
        params.put("ProductPrice", price);
        // Limit is 10^8: 99999999.99 passes, 100000000 fails. Text that is not a number is
        // rejected with a toast.
        try {
            if (Double.valueOf(Double.parseDouble(price)) >= Math.pow(10, 8)) {
                Toast.makeText(getActivity(), "价格不能超过99999999.99", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs after the range check, so only numeric text reaches it; for example, "12.345" is
        // refused here.
        if (!checkPriceDecimals(price)) {
            Toast.makeText(getActivity(), "价格只能输入到小数点后两位", Toast.LENGTH_SHORT).show();
            return;
        }

        //吨数
        String num = numTv.getText().toString();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(getActivity(), "请输入吨数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Tonnage must parse as an int; a decimal like "1.5" or a value past Integer.MAX_VALUE
        // is rejected with a toast.
        try {
            // A value that parses to zero, such as "0" or "00", is refused.
            if (Integer.parseInt(num) == 0) {
                Toast.makeText(getActivity(), "吨数不能为0", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的吨数", Toast.LENGTH_SHORT).show();
            return;
        }

        //时间
        String time = timeTv.getText().toString();
        if (TextUtils.isEmpty(time)) {
            Toast.makeText(getActivity(), "请选择有效期", Toast.LENGTH_SHORT).show();
            return;
        }


        // The dimension, material and spec fields are optional and are sent as typed, including
        // empty strings.
        String length = lengthTv.getText().toString();
        params.put("length", length);
        String width = widthTv.getText().toString();
        params.put("width", width);
        String caizhi = caizhiTv.getText().toString();
        params.put("caizhi", caizhi);
        String guige = guigeTv.getText().toString();
        params.put("Guige", guige);


        // These keys are written only after every check passes, so a failed submit leaves their
        // earlier values in params.
        params.put("ProductName", productName);
        params.put("ProductCount", num);
        params.put("StandardJgDate", time);
        params.put("DeliveryAddress", deliveryAddress);

        // The memo is trimmed and added only when it is non-empty.
        if (!TextUtils.isEmpty(memoTv.getText().toString().trim()))
            params.put("Memo", memoTv.getText().toString().trim());

        // The switch maps to 1 when checked and 0 otherwise.
        String pricetype = "0";
        if (priceSwitch.isChecked()) {
            pricetype = "1";
        }
        params.put("IsOpenprice ", pricetype);

        // The request sends the whole accumulated params map, and the callback is built with this
        // fragment.
        HttpExecutor.getInstance().requestWithParams(ApiUrls.submitCommodityUrl, params, getActivity(), new SupplyCommodityCallback( this));
    }

    private void initViews(View v) {
        classifyTv = (TextView) v.findViewById(R.id.gonghuo_classify_tv);
        cityTv = (TextView) v.findViewById(R.id.gonghuo_city_tv);
        productNameTv = (EditText) v.findViewById(R.id.gonghuo_product_name_tv);
        numTv = (EditText) v.findViewById(R.id.gonghuo_num_tv);
        priceTv = (EditText) v.findViewById(R.id.gonghuo_price_tv);
        timeTv = (TextView) v.findViewById(R.id.gonghuo_time_tv);
        factoryPriceTv = (TextView) v.findViewById(R.id.gonghuo_factory_price_tv);
        priceSwitch = (SwitchButton) v.findViewById(R.id.gonghuo_price_sb);
        addressTv = (TextView) v.findViewById(R.id.gonghuo_adress_tv);
        memoTv = (EditText) v.findViewById(R.id.gonghuo_detail_tv);
        detailTv1 = (EditText) v.findViewById(R.id.gonghuo_detail_1_tv);
        submitBtn = (Button) v.findViewById(R.id.gonghuo_btn);

        lengthTv = (EditText) v.findViewById(R.id.gonghuo_length_tv);
        widthTv = (EditText) v.findViewById(R.id.gonghuo_width_tv);
        caizhiTv = (EditText) v.findViewById(R.id.gonghuo_caizhi_tv);
        guigeTv = (EditText) v.findViewById(R.id.gonghuo_guige_tv);

        // Each listener routes to onClick, but the product name, count, price and memo fields have
        // no case there, so tapping them runs no branch.
        classifyTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        productNameTv.setOnClickListener(this);
        numTv.setOnClickListener(this);
        priceTv.setOnClickListener(this);
        timeTv.setOnClickListener(this);
        factoryPriceTv.setOnClickListener(this);
        addressTv.setOnClickListener(this);
        memoTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    //判断价格是否超过两位小数
    private boolean checkPriceDecimals(String data) {
        // Splits on a literal dot and counts the digits after the first one. "12.5" and "12.34"
        // pass, "12.345" fails, and "12" or "12." pass because split drops a trailing empty part.
        String[] str = data.split("\\.");
        if (str.length > 1) {
            if (str[1].length() > 2) {
                return false;
            }
        }
        return true;
    }

    private void showPriceTypeDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        ad.setTitle("请选择价格类型");
        // Labels come from cachedData's price-type list in order. The same array goes to
        // PriceTypeClickListener, so a tapped index matches its label.
        final String[] items = new String[DetailRelaseActivity.cachedData.getPriceType().size()];
        for (int i=0;i<DetailRelaseActivity.cachedData.getPriceType().size();i++){
            items[i] =  DetailRelaseActivity.cachedData.getPriceType().get(i).getPriceType();
        }
        ad.setItems(items, new PriceTypeClickListener(this,items));
        Dialog mWeiboDialog = ad.create();
        mWeiboDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mWeiboDialog.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_release_zg_gonghuo, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up and listeners attached only once the layout exists; onActivityResult
        // and submitCommodity both rely on these fields.
        initViews(view);
    }


}
