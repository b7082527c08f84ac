/*
 * Shows a list of categories and, for a chosen category id, a second list of that category's
 * products under a header holding the category image and description. onCreate sets the layout,
 * builds the views with initViews, then asks HttpExecutor for the apply data, passing a load
 * listener that holds this activity. The same applyList instance is handed to the category adapter
 * and later scanned by showCategory, so both read whatever entries it holds at that moment.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.ProductSectionAdapter;
import com.tornerio.bean.ApplyBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.MyMultiListView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ElectronicsApplyActivity extends CommonBaseActivity implements View.OnClickListener{
    private TextView titleView;
    private ImageView backButton;
    private MyMultiListView multiListView;
    ArrayList<ApplyBean> applyList;
    ElectronicsApplyAdapter applyAdapter;
    private SoleImageView headerIcon;
    private ListView subListView;
    private ProductSectionAdapter subAdapter;
    private TextView headerContent;
    int currentIndex = 0;
    private View headerView;
    private void initViews(){
        applyList = new ArrayList<ApplyBean>();
        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("应用");
        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);
        subListView = (ListView) findViewById(R.id.my_pinned_subListView);
        // The header is added before any adapter is set on subListView, which older ListView
        // versions require for addHeaderView to work.
        headerView = LinearLayout.inflate(this,R.layout.heard_applysub_layout,null);
        headerIcon = (SoleImageView) headerView.findViewById(R.id.heard_top_applysub_icon);
        headerContent = (TextView) headerView.findViewById(R.id.heard_top_content);
        subListView.addHeaderView(headerView);
        multiListView = (MyMultiListView) findViewById(R.id.my_multi_listView);
        // The adapter receives the live applyList, still empty here, rather than a copy.
        applyAdapter = new ElectronicsApplyAdapter(this,this,R.layout.item_apply_layout,applyList);
        multiListView.setAdapter(applyAdapter);
        multiListView.setVisibility(View.VISIBLE);
    }
    /**
     * 二级栏目类别
     */
    final void showCategory(int index){
        // Scans every entry, so if several share the id the last match supplies the products,
        // image and description; if none matches, the sub list shows an empty adapter and the
        // header keeps its previous content.
        subListView.setVisibility(View.VISIBLE);
        List<ApplyBean.ProductDataBean> list = new ArrayList<ApplyBean.ProductDataBean>();
        list.clear();
        for(int i =0;i<applyList.size();i++){
            if(index == applyList.get(i).getCategoryID()){
                list = applyList.get(i).getProductData();
                headerIcon.setImageUrl(applyList.get(i).getCategoryImage());
                headerContent.setText(applyList.get(i).getCategoryDesc());
            }
        }
        // A new adapter is built on each call, wrapping the matched entry's own product list.
        subAdapter = new ProductSectionAdapter(this,list);
        subListView.setAdapter(subAdapter);
    }
    /**
     * 加载应用信息接口
     */
    private void loadApplyData(){
        HttpExecutor.getInstance().requestString(ApiUrls.APPLY_DATA_URL, new ElectronicsApplyLoadListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electronics_apply_layout);
        initViews();
        loadApplyData();
    }
}
