/*
 * Lists a company's dishonest-debtor records page by page. The company name and id from intent
 * extras and the current pageNum go into each request. loadDishonestList sends it to the credit
 * API through HttpExecutor, and DishonestCallback takes the reply. Load-more from the recycler
 * raises pageNum and requests again. Tapping a row opens DishonestDetailActivity with that row's
 * record, and showEmptyView shows a placeholder message.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.DishonestResponse;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class CompanyDishonestActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    SoleRecyclerView recyclerView;
    DishonestAdapter adapter;
    private ImageView backButton;

    /**
     * Rows shown by the adapter; the tag position of a clicked row picks the record to hand to the
     * detail screen.
     */
    ArrayList<DishonestResponse.TypesBean.DisHonestBean> disHonestList = new ArrayList<>();

    private String companyName;
    private String companyId;

    /**
     * Page counter starting at 1, raised before each load-more request.
     */
    int pageNum = 1;

    //没有字样
    private TextView emptyText1;
    private TextView emptyText2;
    private ViewStub emptyViewStub;
    private View emptyView;
    private boolean emptyViewPending = true;

    private void initViews() {
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        // This screen reuses the lawsuit layout, recycler id and row layout.
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_company_lawsuit);

        TextView title = (TextView) findViewById(R.id.title_mid_tv);
        backButton = (ImageView) findViewById(R.id.title_left_iv);

        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");

        backButton.setOnClickListener(this);

        title.setText("失信信息");

        adapter = new DishonestAdapter(this, this, R.layout.company_lawsuit_item, disHonestList);
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadDishonestList() {
        // Unlike the brand screens, this goes to creditApiUrl with methodData=GSDisHonest and
        // pageNum; e.g. the third page ends in "&pageNum=3".
        String url = ApiUrls.creditApiUrl + "methodData=GSDisHonest&cName=" + companyName + "&cId=" + companyId + "&pageNum=" + pageNum;
        url = AppHelper.appendUserIdParam(url);
        HttpExecutor.getInstance().requestString(url, new DishonestCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_lawsuit);

        initViews();
        loadDishonestList();
    }

    @Override
    public void onScrolledFromTop(boolean errorStatus) {

    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadDishonestList();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.rl_lawsuit_item: {
                // The row's tag must hold its position as an Integer; otherwise the unboxing cast
                // throws.
                int position = (int) view.getTag();
                Intent intent = new Intent(this, DishonestDetailActivity.class);
                // The whole bean is passed rather than an id, so its type must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("lawsuitBean", disHonestList.get(position));
                startActivity(intent);
            }
            break;
        }
    }

    public void showEmptyView(String emptyMessage) {

        // The first call inflates the stub and later calls only make it visible; if the stub is
        // missing, nothing is shown and the flag stays true.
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
