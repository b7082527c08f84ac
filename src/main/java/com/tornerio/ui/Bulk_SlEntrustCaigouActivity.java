/*
 * Entrusts the purchase of one released resource. onCreate reads the item and strType from the
 * intent, shows the item's details and attaches PriceTextWatcher to the price field. submit checks
 * login, then the quantity, then the price, and posts the form with BulkEntrustCallback handling
 * the answer. Only empty input is rejected here.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 委托采购：entrusts the purchase of one released bulk resource (extra "data", a
 * CompanyReleaseBean.DataListBean). "strType" is "888" for an entrusted purchase and "999" for an
 * entrusted safe purchase. The buyer gives the quantity and the highest price; the answer's
 * message is shown and the screen closes on success (BulkEntrustCallback).
 */
public class Bulk_SlEntrustCaigouActivity extends CommonBaseActivity implements View.OnClickListener {

    private CompanyReleaseBean.DataListBean item;
    private String strType;
    private EditText countEdit;
    /**
     * Bound to the highest-price field, whose value is sent as MaxPrice.
     */
    EditText minPriceEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_entrust_caigou);
        item = (CompanyReleaseBean.DataListBean) getIntent().getSerializableExtra("data");
        strType = getIntent().getStringExtra("strType");

        findViewById(R.id.title_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_mid_tv)).setText("999".equals(strType) ? "委托安全采购" : "委托采购");
        // Without the extra the detail labels keep whatever the layout gives them.
        if (item != null) {
            ((TextView) findViewById(R.id.entrust_enterprise_tv)).setText(item.getEnterpriseName());
            ((TextView) findViewById(R.id.entrust_material_tv)).setText(item.getMaterialName());
            ((TextView) findViewById(R.id.entrust_price_tv)).setText(String.valueOf(item.getPrice()));
            ((TextView) findViewById(R.id.entrust_area_tv)).setText(item.getAreaName());
        }
        countEdit = (EditText) findViewById(R.id.entrust_count_et);
        minPriceEdit = (EditText) findViewById(R.id.entrust_max_price_et);
        minPriceEdit.addTextChangedListener(new PriceTextWatcher(this));
        findViewById(R.id.entrust_submit_btn).setOnClickListener(this);
    }

    private void submit() {
        // Checked first, so a logged-out user gets no input prompts.
        if (!MChatApplication.getInstance().isLogin) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are trimmed, so input of only spaces counts as empty; their number format
        // isn't checked here.
        String count = countEdit.getText().toString().trim();
        String price = minPriceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            Toast.makeText(this, "请输入采购数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(this, "请输入最高价格", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        // With no item the request still goes out, with an empty ResourceId.
        params.put("ResourceId", item == null ? "" : String.valueOf(item.getId()));
        // Sent as received, so a missing extra leaves the Type value null.
        params.put("Type", strType);
        params.put("Number", count);
        params.put("MaxPrice", price);
        // The application context is passed rather than the activity.
        HttpExecutor.getInstance().requestWithParams(ApiUrls.ENTRUST_CAIGOU_URL, params, getApplicationContext(),
                new BulkEntrustCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.entrust_submit_btn:
                submit();
                break;
            default:
                break;
        }
    }
}
