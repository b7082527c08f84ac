/*
 * Lets the user search product industry categories by keyword, list the matches and confirm one
 * choice. initViews reads a keyword, a preloaded result list, two attribute maps and a group list
 * from the launching intent; it shows the preloaded list if there is one, otherwise it searches at
 * once when a keyword was given. A search shows the loading dialog and sends a GET whose reply
 * goes to ProductListCallback, and list taps go to ProductIndustryItemClickListener. The confirm
 * button reads the six industry id and name fields, then either forwards everything to
 * ProductAttributesActivity or posts the choice through the shared AppState.industryParams map.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.IndustryListAdapter;
import com.tornerio.bean.ProductIndustry;
import com.tornerio.bean.response.ChamberCommerceRow;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.SerializableMap;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

public class SearchProductActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView titleText;

    private EditText searchEdit;
    private ImageView backImage;
    private TextView searchButton;
    private Button enterButton;

    /**
     * Starts as the "keysearch" extra and is replaced by the trimmed box text on each manual
     * search; it is URL-encoded into the request query.
     */
    private String keyword;

    ArrayList<ProductIndustry> industries;
    RefreshLoadingDialog loadingDialog;
    /**
     * attrMap and attrMap1 come from the "map" and "map1" extras and are only passed on to the
     * attributes screen; a non-null attrMap with a non-null inner map decides whether that screen
     * opens.
     */
    private com.tornerio.utils.SerializableMap attrMap;
    private com.tornerio.utils.SerializableMap attrMap1;
    private ArrayList<ChamberCommerceRow> groups;
    /**
     * These six fields are null until assigned; confirm sends them as extras or as post parameters
     * in whatever state they hold.
     */
    String bigIndustryId;
    String bigIndustryName;
    String midIndustryId;
    String midIndustryName;
    String smallIndustryId;
    String smallIndustryName;
    // 搜索产品
    private void startSearch() {
        // The dialog is shown before the request is queued, so progress is visible while the
        // request runs.
        loadingDialog.show();
        requestProductList();
    }

    /**
     * 提交产品分类参数
     */
    private void postParams(Map<String, String> map, String URL) {
        // The map is sent as request parameters, and the reply is handled by a
        // ModifyIndustryCallback that holds this activity.
        HttpExecutor.getInstance().requestWithParams(URL, map, this, new ModifyIndustryCallback(this));
    }

    private void initViews() {
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keysearch");
        Bundle bun = intent.getExtras();
        // This replaces the field's initial empty list with the "mlist" extra, which can be null
        // when the caller sent none; the null check below covers that.
        products = (ArrayList<ProductIndustry>) bun.get("mlist");
        attrMap = (SerializableMap) bun.get("map");
        attrMap1 = (SerializableMap) bun.get("map1");
        groups = (ArrayList<ChamberCommerceRow>) bun.get("Groups");
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText(getResources().getString(R.string.product_title));
        backImage = (ImageView) findViewById(R.id.title_left_iv);
        backImage.setOnClickListener(this);
        enterButton = (Button) findViewById(R.id.enterbt);
        enterButton.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.productSearchText);
        searchButton = (TextView) findViewById(R.id.ProductSearchBtn);
        searchButton.setOnClickListener(this);

        loadingDialog = new RefreshLoadingDialog(SearchProductActivity.this);
        // 数据展示列表
        resultListView = (ListView) findViewById(R.id.my_search_listview);
        // A preloaded list is shown with no network call; with no list and an empty keyword
        // nothing is requested and the list stays empty.
        if (products != null && products.size() > 0) {
            resultListView.setVisibility(View.VISIBLE);
            adapter = new IndustryListAdapter(this, products);
            resultListView.setAdapter(adapter);
        } else {
            if (StringUtils.isNotEmpty(keyword))
                startSearch();
        }
        // The click listener is set in both branches, so rows filled in by a later search can be
        // tapped too.
        resultListView.setOnItemClickListener(new ProductIndustryItemClickListener(SearchProductActivity.this));
    }

    ListView resultListView;

    IndustryListAdapter adapter;
    ArrayList<ProductIndustry> products = new ArrayList<ProductIndustry>();

    /**
     * 搜索产品
     */
    private void requestProductList() {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiUrls.SEARCH_PRODUCT_INDUSTRY);
        // The query is appended straight after SEARCH_PRODUCT_INDUSTRY, so that constant must
        // already end with a query separator; for example the keyword "steel pipe" is sent as
        // key=steel+pipe.
        sb.append("key=").append(URLEncoder.encode(keyword)).append("&UserCustomerId=")
                .append(UserSession.getInstance().userCustomerId).append("&UserKey=").append(MChatApplication.getInstance().UserKey);
        HttpExecutor.getInstance().requestString(sb.toString(), new ProductListCallback(this));
    }

    // 提交所选的产品分类
    private void submitIndustry() {
        // The map is the shared AppState.industryParams object itself, so these puts change it for
        // every other reader, and ids that were never set are stored as null.
        Map<String, String> map = AppState.industryParams;
        map.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        map.put("BigIndustryId", bigIndustryId);
        map.put("BigIndustryName", bigIndustryName);
        map.put("MidIndustryId", midIndustryId);
        map.put("MidIndustryName", midIndustryName);
        map.put("SmallIndustryId", smallIndustryId);
        map.put("SmallIndustryName", smallIndustryName);
        map.put("AccountID", UserSession.getInstance().accountId);
        map.put("UserKey", MChatApplication.getInstance().UserKey);
        AppState.industryParams = map;
        postParams(map, ApiUrls.SAVE_PRODUCT_INDUSTRY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                AppHelper.hideKeyboard(SearchProductActivity.this,searchEdit);
                finish();
                break;
            case R.id.enterbt:
                AppHelper.hideKeyboard(SearchProductActivity.this,searchEdit);
                Intent intent = new Intent();
                // The keys are not uniform: the mid id goes under "SubIndustryId" and the small id
                // under lowercase "smallIndustryId", and the receiving screen must read these
                // exact keys.
                intent.putExtra("BigIndustryId", bigIndustryId);
                intent.putExtra("BigIndustryName", bigIndustryName);
                intent.putExtra("SubIndustryId", midIndustryId);
                intent.putExtra("MidIndustryName", midIndustryName);
                intent.putExtra("smallIndustryId", smallIndustryId);
                // 去掉名称中括号及其后的内容
                if (smallIndustryName != null && smallIndustryName.contains("("))
                {
                    // For example "Bolt(M8)" becomes "Bolt"; the field itself is overwritten, so a
                    // later submit also sends the shortened name.
                    smallIndustryName=smallIndustryName.substring(0,smallIndustryName.indexOf("("));
                }
                intent.putExtra("SmallIndustryName", smallIndustryName);
                // An empty big industry id means no category has been chosen yet, so the user only
                // gets a toast.
                if (StringUtils.isNotEmpty(bigIndustryId)) {
                    // 如果有属性数据返回则可以进属性选择页面，否则直接提交行业
                    if (attrMap != null && attrMap.getMap() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", attrMap);
                        bundle.putSerializable("map1", attrMap1);
                        bundle.putSerializable("Groups", groups);
                        intent.putExtras(bundle);
                        intent.setClass(SearchProductActivity.this, ProductAttributesActivity.class);
                        startActivity(intent);
                    } else {
                        submitIndustry();
                    }
                } else {
                    Toast.makeText(SearchProductActivity.this,
                            getResources().getString(R.string.text24), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ProductSearchBtn:
                Logger.info("msg", ">>>>>>>>>>>>>==product==");
                // The list is hidden for the whole new search, even if the box turns out to be
                // empty.
                resultListView.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(searchEdit.getText().toString().trim())) {
                    if (products != null && products.size() > 0) {
                        // Old results are cleared and the adapter, which was built from this list,
                        // is notified so it stops showing stale rows before the new request.
                        products.clear();
                    }
                    keyword = searchEdit.getText().toString().trim();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    startSearch();
                } else {
                    Toast.makeText(SearchProductActivity.this,
                            getResources().getString(R.string.enter_search_content), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchproduct_activity);
        // Registration here is paired with removal in onDestroy; both calls must stay.
        MChatApplication.addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        MChatApplication.removeActivity(this);
        super.onDestroy();
    }
}
