/*
 * Lists a company's trademarks page by page. Company name and id come from intent extras and go
 * into every request, which loadBrands sends through HttpExecutor to CompanyBrandListCallback. The
 * recycler calls onLoadMore to fetch the next page. Rows with id ll_root open
 * CompanyBrandDetailActivity for their brand, and showEmptyView displays a placeholder message.
 * isWithinNinetyDays checks how old a publish time is.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.CompanyBrandResponse;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CompanyBrandListActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    SoleRecyclerView recyclerView;
    CompanyBrandAdapter adapter;
    private ImageView backButton;

    /**
     * Given to the adapter at construction; the click position from a row's tag indexes into this
     * list.
     */
    ArrayList<CompanyBrandResponse.TypesBean.BrandBean> brandList = new ArrayList<>();

    private String companyName;
    private String companyId;

    /**
     * Pages start at 1. The count is raised before each load-more request and lowered again when
     * that request fails.
     */
    int pageIndex = 1;

    //没有字样
    private TextView emptyText1;
    private TextView emptyText2;
    private ViewStub emptyViewStub;
    private View emptyView;
    private boolean emptyViewPending = true;

    private void initViews() {
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_content);

        TextView title = (TextView) findViewById(R.id.title_mid_tv);
        backButton = (ImageView) findViewById(R.id.title_left_iv);

        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");

        backButton.setOnClickListener(this);

        title.setText("商标");

        adapter = new CompanyBrandAdapter(this, this, R.layout.item_company_brand, brandList);
        // Registering this activity as the recycler's loading listener is what makes onLoadMore
        // run.
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadBrands() {
        // Example: on the second page the query ends in "&PageIndex=2"; the first page and every
        // later page use the same callback class.
        String url = ApiUrls.companyApiUrl + "Method=Brand&cName=" + companyName + "&cId=" + companyId + "&PageIndex=" + pageIndex;
        url = AppHelper.appendUserIdParam(url);
        HttpExecutor.getInstance().requestString(url, new CompanyBrandListCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_brand_list);

        initViews();
        loadBrands();
    }

    @Override
    public void onScrolledFromTop(boolean errorStatus) {

    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so loadBrands asks for the next page.
        pageIndex++;
        loadBrands();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.ll_root: {
                // The row's tag must hold its position as an Integer; otherwise the unboxing cast
                // throws.
                int position = (int) view.getTag();
                String brandId = brandList.get(position).getId();
                Intent intent = new Intent(this, CompanyBrandDetailActivity.class);
                intent.putExtra("brandId", brandId);
                startActivity(intent);
            }
            break;
        }
    }


    /**
     * Parses publishTime with the pattern yyyy/MM/dd H:mm:ss in the device's default time zone and
     * returns true when it is at most ninety days old; text that fails to parse gives false.
     */
    static boolean isWithinNinetyDays(String publishTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd H:mm:ss");
        try {
            Date date = formatter.parse(publishTime);
            long publishLong = date.getTime();
            long currentime = System.currentTimeMillis();
            // 90L forces long arithmetic: 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms, more than
            // an int can hold. A future time gives a negative difference and so also returns true.
            if (currentime - publishLong <= 90L * 24 * 60 * 60 * 1000) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return false;
    }


    public void showEmptyView(String emptyMessage) {

        // The stub is inflated once and only made visible afterwards; the message is shown exactly
        // as given, with no fallback text.
        if (emptyViewPending) {
            if (emptyViewStub != null) {
                emptyView = emptyViewStub.inflate();
                emptyViewPending = false;
            }
        } else {
            emptyViewStub.setVisibility(View.VISIBLE);
        }

        if (null != emptyView) {
            emptyText1 = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyText1.setText(emptyMessage);

            emptyText2 = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyText2.setVisibility(View.GONE);
        }
    }
}
