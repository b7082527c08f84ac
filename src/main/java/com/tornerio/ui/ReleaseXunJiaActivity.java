/*
 * Shows a purchase inquiry form for one product passed in the launching intent, lets the user pick
 * delivery time, currency and payment type, and posts the inquiry to the server. onCreate inflates
 * the layout, fills the product name, brand and category from the intent, registers this activity
 * as the click listener and requests the type lists. Clicks route through onClick to the picker
 * dialogs or to submitInquiry. Submission needs the currency and payment type to be present in the
 * shared params map.
 */
package com.tornerio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiProductBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DateTimeChooser;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布询价界面
 */
public class ReleaseXunJiaActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView titleText;
    private EditText numberEdit;
    private EditText priceEdit;//进价
    private TextView timeText;//交货时间
    TextView currencyText;//币种名称
    TextView currencyWayText;//支付方式选择

    private Button submitButton;
    private TextView nameText;//询价的名称
    private TextView brandText;//厂商
    private TextView typeText;//分类

    /**
     * Read from the intent extra "data" in initViews and used again by submitInquiry for the
     * product name, category ID and brand.
     */
    private DianZiProductBean product;

    /**
     * Read by showPaymentTypeDialog to build the payment type choices; the dialog cannot open
     * while it is null.
     */
    CommonListBean<CommonTypeBean<?>> typeList;

    /**
     * A field rather than a local, so entries stay in the map between submit attempts and between
     * dialog picks and submission.
     */
    Map<String, String> params = new HashMap<String, String>();//提交参数

    /**
     * 获取各种类型
     */
    private void loadTypes() {
        // Fires a request for the inquiry type lists; the response goes to
        // ReleaseXunJiaListCallback, which holds this activity.
        HttpExecutor.getInstance().requestString(ApiUrls.INQUIRY_TYPES_URL, new ReleaseXunJiaListCallback(this));
    }


    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText("询价");

        numberEdit = (EditText) findViewById(R.id.ciagou_num_tv);
        priceEdit = (EditText) findViewById(R.id.ciagou_price_tv);
        timeText = (TextView) findViewById(R.id.ciagou_time_tv);
        currencyText = (TextView) findViewById(R.id.ciagou_currency_tv);
        currencyWayText = (TextView) findViewById(R.id.ciagou_currency_way_tv);
        submitButton = (Button) findViewById(R.id.ciagou_btn);

        nameText = (TextView) findViewById(R.id.xunjia_name);
        brandText = (TextView) findViewById(R.id.xunjia_pp);
        typeText = (TextView) findViewById(R.id.xunjia_type);

        submitButton = (Button) findViewById(R.id.ciagou_btn);

        // The launching intent must carry a DianZiProductBean under "data"; without it the cast
        // yields null and the next line throws.
        product = (DianZiProductBean) getIntent().getSerializableExtra("data");
        nameText.setText(product.getProductModel());
        brandText.setText(product.getChangShangName());
        typeText.setText(product.getCategoryName());
    }

    private void bindListeners() {
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        numberEdit.setOnClickListener(this);
        priceEdit.setOnClickListener(this);
        timeText.setOnClickListener(this);
        currencyText.setOnClickListener(this);
        currencyWayText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because every findViewById there looks up views in this
        // layout.
        setContentView(R.layout.dianzi_xunjia_info);

        // initViews must run before bindListeners, which calls setOnClickListener on the fields it
        // assigns.
        initViews();
        bindListeners();
        loadTypes();


    }


    /**
     * Validates the form, copies field values and product data into params, and sends them to
     * RELEASE_INQUIRY_URL. Any failed check shows a toast and returns without sending.
     */
    private void submitInquiry() {
        String number = numberEdit.getText().toString();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(ReleaseXunJiaActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Only the exact text "0" is rejected; a value such as "00" passes and is sent as is.
            if (number.equals("0")) {
                Toast.makeText(ReleaseXunJiaActivity.this, "数量不能为0", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("ProductNum", number);
        }

        // Price is trimmed but not checked, so an empty string is sent when nothing was typed.
        String price = priceEdit.getText().toString().trim();

        params.put("ProductPrice", price);


        // Whatever the time view shows is sent, including its initial text if no time was picked.
        String time = timeText.getText().toString();

        params.put("DeliverDate", time);

        params.put("userid", UserSession.getInstance().userCustomerId);


        // These values are written before the currency and payment checks below, so they are
        // already in params even when a check returns early.
        params.put("ProductName", product.getProductModel() + "");
        params.put("ProductCategory", product.getProductCategoryID() + "");
        params.put("ChangShang", product.getChangShangName());

        //货币形式

        if (params.get("Cunrrency") == null) {
            // The currency and payment type must already be in params under "Cunrrency" and
            // "PaymentType", since this method never puts them itself.
            Toast.makeText(ReleaseXunJiaActivity.this, "请选择币种", Toast.LENGTH_SHORT).show();
            return;
        }

        //支付类型
        if (params.get("PaymentType") == null) {
            Toast.makeText(ReleaseXunJiaActivity.this, "请选择支付方式类型", Toast.LENGTH_SHORT).show();
            return;
        }

        //收货地区
        params.put("AreaId", "");

        //备注
        params.put("Memo", "");
        // Passes the activity along with the params; the result is handled in
        // ReleaseXunJiaCallback.
        HttpExecutor.getInstance().requestWithParams(ApiUrls.RELEASE_INQUIRY_URL, params, ReleaseXunJiaActivity.this, new ReleaseXunJiaCallback(this));

    }


    /**
     * 支付方式类型
     */
    private void showPaymentTypeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle("请选择支付方式类型");
        List<String> paymentTypeList = new ArrayList<>();
        // typeList is set only by the types callback from loadTypes, so until that response
        // arrives the types are requested again instead of opening the dialog. The item order
        // follows the dictionary's key iteration order.
        if (typeList == null) {
            loadTypes();
            return;
        }
        // Each value of the delivery method dictionary becomes one choice, in key iteration order.
        for (Object key : typeList.getTypes().getDeliveryMethodDictionary().keySet()) {
            paymentTypeList.add(typeList.getTypes().getDeliveryMethodDictionary().get(key));
        }

        final String[] paymentTypes = paymentTypeList.toArray(new String[paymentTypeList.size()]);
        // The listener receives the same array the dialog shows, so a clicked index maps to the
        // label at that index.
        dialog.setItems(paymentTypes, new ReleaseXunJiaPaymentListener(ReleaseXunJiaActivity.this, paymentTypes));

        AlertDialog payTypeDialog = dialog.create();
        // Makes the dialog window background transparent so only the dialog content is drawn.
        payTypeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        payTypeDialog.show();
    }


    /**
     * 选择币种
     */
    private void showCurrencyDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle("请选择币种");

        // A fixed list of four currencies; the listener is given this array to turn the picked
        // index into a name.
        final String[] currencyList = new String[]{"美元", "人民币", "欧元", "英镑"};
        dialog.setItems(currencyList, new CurrencyPickListener(ReleaseXunJiaActivity.this, currencyList));

        AlertDialog currencyPickerDialog = dialog.create();
        currencyPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        currencyPickerDialog.show();
    }


    @Override
    public void onClick(View v) {
        DateTimeChooser dateTimeChooser;
        switch (v.getId()) {
            case R.id.title_left_iv:
                this.finish();
                break;
            case R.id.ciagou_time_tv:
                //交货时间
                dateTimeChooser = new DateTimeChooser(this, timeText);
                // The chooser is given timeText, the view whose text submitInquiry later sends as
                // DeliverDate.
                dateTimeChooser.showDialog();
                break;
            case R.id.ciagou_currency_tv:
                //货币形式
                showCurrencyDialog();
                break;
            case R.id.ciagou_currency_way_tv:
                //支付方式选择
                showPaymentTypeDialog();
                break;
            case R.id.ciagou_btn:
                // 提交按钮

                submitInquiry();

                break;
            // Clicks on the quantity and price fields reach here and do nothing.
            default:
                break;
        }
    }
}
