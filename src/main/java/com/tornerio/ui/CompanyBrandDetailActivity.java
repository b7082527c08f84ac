/*
 * Shows the detail of one trademark, identified by the "brandId" intent extra. onCreate sets up
 * the views and sends one request: it shows the loading dialog, builds the BrandDetail URL with
 * the user id appended, and HttpExecutor passes the reply to BrandDetailCallback. showEmptyView
 * puts a placeholder message in the content area from a lazily inflated stub.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class CompanyBrandDetailActivity extends CommonBaseActivity {

    RecyclerView recyclerView;

    RefreshLoadingDialog loadingDialog;

    //没有字样
    private TextView emptyText1;
    private TextView emptyText2;
    private ViewStub emptyViewStub;
    private View emptyView;
    /**
     * True until the stub has been inflated. After that, the stub is only made visible again.
     */
    private boolean emptyViewPending = true;
    /**
     * Placeholder text; when it is null or empty, showEmptyView falls back to the
     * connection-timeout string.
     */
    String emptyMessage;

    private String brandId;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);

        TextView title = (TextView) findViewById(R.id.title_mid_tv);
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        findViewById(R.id.title_left_iv).setOnClickListener(new BrandDetailBackListener(this));

        title.setText("商标详细");

        // Read in initViews, before loadBrandDetail puts it into the request URL; onCreate keeps
        // that order.
        brandId = getIntent().getStringExtra("brandId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadingDialog = new RefreshLoadingDialog(this);
    }

    private void loadBrandDetail() {
        loadingDialog.show();
        String url = ApiUrls.companyApiUrl + "Method=BrandDetail&brandId=" + brandId;
        url = AppHelper.appendUserIdParam(url);
        HttpExecutor.getInstance().requestString(url, new BrandDetailCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_brand_detail);

        initViews();
        loadBrandDetail();

    }

    public void showEmptyView() {

        // The first call inflates the stub, which then leaves the layout. Later calls set the stub
        // visible, and ViewStub passes that on to the inflated view. If the stub is not found,
        // nothing is inflated and the flag stays true.
        if (emptyViewPending) {
            if (emptyViewStub != null) {
                emptyView = emptyViewStub.inflate();
                emptyViewPending = false;
            }
        } else {
            emptyViewStub.setVisibility(View.VISIBLE);
        }

        // The text views are looked up again on each call, and the second line is always hidden.
        if (emptyView != null) {
            emptyText1 = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            if (TextUtils.isEmpty(emptyMessage)) {
                emptyText1.setText(R.string.connect_timeout_text);
            } else {
                emptyText1.setText(emptyMessage);
            }
            emptyText2 = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyText2.setVisibility(View.GONE);
        }
    }
}
