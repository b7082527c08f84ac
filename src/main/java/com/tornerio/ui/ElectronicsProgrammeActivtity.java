/*
 * Shows a paged list of programmes, ten per page, which can be narrowed to one category through a
 * filter popup in the title bar. onCreate builds the views, requests page 1 with no category, then
 * loads the category list, so both requests are in flight together. Scrolling to the end calls
 * onLoadMore, which moves pageIndex forward and requests again; selectCategory resets the page to
 * 1, clears the shown rows and requests the chosen category. The list and category ArrayLists are
 * shared with the adapter and the callbacks through package-visible fields.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.ICNewsCategoryBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.popup.MonthFilterPopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class ElectronicsProgrammeActivtity extends CommonBaseActivity implements View.OnClickListener,OnLoadMoreListener{
    private TextView titleView;
    private TextView filterView;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    SoleRecyclerView recyclerView;
    ProgrammeListAdapter programAdapter;
    ArrayList<ZhaoMeiCommonBean> programList;
    ArrayList<ICNewsCategoryBean> categoryList;
    int pageIndex = 1;
    private String categoryId = "";
    private String categoryName = "";
    RelativeLayout emptyLayout;
    private TextView emptyTextView1;
    private TextView emptyTextView2;
    private void loadCategories(){
        HttpExecutor.getInstance().requestString(ApiUrls.PROGRAMME_CATEGORY_URL, new ProgrammeCategoryCallback(this));
    }
    private void requestPrograms(){
        // With pageIndex 2 and categoryId "5" the query ends
        // "&pageIndex=2&pageSize=10&categoryid=5"; while no category is chosen, categoryid is sent
        // with an empty value.
        String url = ApiUrls.PROGRAMME_LIST_URL + "&pageIndex=" + pageIndex +"&pageSize=10&categoryid="+categoryId;
        HttpExecutor.getInstance().requestString(url, new ProgrammeListCallback(this));
    }
    private void initViews(){
        programList = new ArrayList<ZhaoMeiCommonBean>();
        categoryList = new ArrayList<ICNewsCategoryBean>();

        emptyLayout = (RelativeLayout) findViewById(R.id.custom_empty_lv);
        emptyLayout.setVisibility(View.GONE);
        emptyTextView1 = (TextView) findViewById(R.id.custom_empty_tv1);
        emptyTextView1.setText(R.string.without_data);
        emptyTextView2 = (TextView) findViewById(R.id.custom_empty_tv2);
        emptyTextView2.setVisibility(View.GONE);

        titleLayout = (RelativeLayout) findViewById(R.id.common_title_top_layout);
        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("方案");
        filterView = (TextView) findViewById(R.id.title_right_tv);
        filterView.setText("筛选");
        filterView.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);
        recyclerView = (SoleRecyclerView) findViewById(R.id.common_recyclerview);
        recyclerView.setOnAdapterLoadingListener(this);
        programAdapter = new ProgrammeListAdapter(this,this,R.layout.item_electronics_program_layout,programList);
        recyclerView.setAdapter(programAdapter);
    }
    @Override
    public void onLoadMore() {
        // The page number is raised before the request is sent, and nothing here lowers it again
        // if that request fails.
        pageIndex++;
        requestPrograms();
    }
    @Override
    public void onScrolledFromTop(boolean isEmpty) {
    }
    public void selectCategory(int index){
        // Nothing happens while no categories are loaded or for a negative index; an index at or
        // past the list size is not checked and makes get throw.
        if(categoryList.size() <=0 || index<0){
            return;
        }else{
            categoryId = String.valueOf(categoryList.get(index).getId());
            categoryName = categoryList.get(index).getCategoryName();
            pageIndex = 1;
            if(programList.size() >0){
                // Old rows are cleared and the adapter notified before the new request, so the
                // previous category's programmes vanish at once instead of mixing with the new
                // page 1.
                programList.clear();
            }
            programAdapter.notifyDataSetChanged();
            requestPrograms();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
            case R.id.title_right_tv:
                ArrayList<String> categoryNames = new ArrayList<String>();
                for(ICNewsCategoryBean cBean :categoryList){
                    categoryNames.add(cBean.getCategoryName());
                }
                // The popup gets every category name plus the current categoryName, so it can mark
                // the selection; the color is boxed as an Integer for its constructor.
                MonthFilterPopup popup = new MonthFilterPopup(this,categoryNames,categoryName,Integer.valueOf(getResources().getColor(R.color.window_bg)));
                popup.setSoftInputMode( PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAsDropDown(titleLayout);
                popup.update();
                // Resets the recycler view's stored previous total to zero whenever the filter
                // popup is opened.
                recyclerView.setPreviousTotal(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_solerecyclerview_layout);
        initViews();
        requestPrograms();
        loadCategories();
    }
}
