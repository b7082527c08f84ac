/*
 * Manages one tab of the user's own products, paged 10 at a time and sorted by orderType.
 * sellingType 0 lists products on sale and any other value lists off-shelf ones. products,
 * selectedStates and checkedStates are parallel lists shared with ProductManageAdapter, so index i
 * in each refers to the same product, and the selection helpers and getCheckedIds read them by
 * index. Loading starts from onCreateView or setUserVisibleHint. The network callbacks, the
 * handler and the broadcast receiver all hold this fragment. Batch shelving goes through
 * showShelfDialog, whose listener receives the checked ids, and changeShelfStatus.
 */
package com.tornerio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornerio.adapter.ProductManageAdapter;
import com.tornerio.bean.response.ProductManageResponse;
import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.ProductManagerActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.tornerio.view.recycleview.SpaceItemDecoration;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class ProductSellingFragment extends CIMMonitorFragment implements OnLoadMoreListener{


    /**
     * Argument keys written by newInstance and read in onCreate. onCreate reads them without a
     * null check, so the fragment must be built through newInstance.
     */
    private static final String PRODUCT_SELLING="product_selling";
    private static final String PRODUCT_ORDER="product_orderType";


    private int sellingType;
    private int orderType;

    SoleRecyclerView recyclerView;

    RelativeLayout emptyLayout;

    //商品列表
    ArrayList<ProductManageResponse.TypesEntity.ProductListEntity> products;

    /**
     * Two separate per-row flag lists: clearSelection resets selectedStates, while the checkbox
     * helpers and getCheckedIds use checkedStates.
     */
    ArrayList<Boolean> selectedStates;
    ArrayList<Boolean> checkedStates;
    ProductManageAdapter adapter;
    /**
     * True while fetching a later page from onLoadMore, and false when paging restarts at page 1
     * in setOrderType or setUserVisibleHint.
     */
    boolean refreshing;
    ProductManagerActivity activity;
    EditDialog confirmDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver refreshReceiver = new ProductSellingReceiver(this);
    /**
     * Endpoint chosen in onCreate from sellingType; loadProducts appends the paging, user and
     * order parameters to it.
     */
    private String baseUrl;

    public ProductSellingFragment(){

    }
    public static ProductSellingFragment newInstance(int sellingType,int orderType) {
        ProductSellingFragment fragment = new ProductSellingFragment();
        Bundle args = new Bundle();
        args.putInt(PRODUCT_SELLING, sellingType);
        args.putInt(PRODUCT_ORDER, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1-based page sent as PageIndex; onLoadMore advances it, and setOrderType or a visible
     * refresh resets it to 1.
     */
    int pageIndex=1;

    public Handler handler = new ProductSellingHandler(this);
    @Override
    public void onLoadMore() {
    // Marks this as a follow-on page, advances, then requests it.
    refreshing=true;
    pageIndex++;
    loadProducts();

    }

    @Override
    public void onScrolledFromTop(boolean visible) {

    }

    /**
     * Resets paging and stores the new order but sends nothing, so a loadProducts call must follow
     * for the new order to be fetched.
     */
    public void setOrderType(int id){
        refreshing=false;
        pageIndex=1;
        orderType=id;
    }


    /**
     * ids is a comma-separated list such as the one getCheckedIds builds, and status is sent as
     * IsXiaJia; ProductSellingRefreshCallback handles the reply.
     */
    public void changeShelfStatus(int status,String ids) {
        HttpExecutor httpExecutor=HttpExecutor.getInstance();
        String tempStr = ApiUrls.PRODUCT_SHELF_URL+"&ProductIDs=" + ids + "&IsXiaJia=" + status + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
        httpExecutor.requestString(tempStr, new ProductSellingRefreshCallback(this));
    }



    /**
     * Requests the page in pageIndex with a fixed size of 10, the user's customer id, orderType
     * and UserKey. baseUrl must already be set, which onCreate does.
     */
    public void loadProducts() {
        HttpExecutor httpExecutor=HttpExecutor.getInstance();
        String tempStr = baseUrl +"&PageIndex="+pageIndex+"&pagesize=10"+"&UserCustomerId=" + UserSession.getInstance().userCustomerId +"&OrderType="+orderType+ "&UserKey="+ MChatApplication.getInstance().UserKey;
        httpExecutor.requestString(tempStr, new ProductSellingLoadCallback(this));
    }

    /**
     * whichDialog 0 confirms taking checked products off the shelf and 1 confirms putting them on.
     * With nothing checked it only shows a toast for 0 or 1, and returns silently for other
     * values. Otherwise it shows a confirm dialog whose listener gets whichDialog and the ids
     * captured at this moment, so later checkbox changes do not alter them.
     */
    public void showShelfDialog(final int whichDialog) {
        final String ids = getCheckedIds();
        if(StringUtils.isEmpty(ids)){
            switch (whichDialog) {
                case 0:
                    Toast.makeText(activity,"请选择要下架的商品",Toast.LENGTH_SHORT).show();
                    return;
                case 1:
                    Toast.makeText(activity,"请选择要上架的商品",Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        }

        // A new dialog is built on every call and kept in confirmDialog.
        confirmDialog= new EditDialog(activity);
        confirmDialog.setTitle(R.string.point_out);
        confirmDialog.setButtonTexts(activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.confirm));

        switch (whichDialog){
            case 0:
                confirmDialog.setMessage("确认将选中的商品下架吗？");
                break;
            case 1:
                confirmDialog.setMessage("确认将选中的商品上架吗？");

                break;
        }



        confirmDialog.setListener(new ProductSellingDialogListener(this, whichDialog, ids));
        confirmDialog.show();



    }
    //返回勾选商品的 ID，以逗号分隔
    public String getCheckedIds(){


        // Takes ProductID from products at each checked index, so products must be at least as
        // long as checkedStates. For example, flags [true, false, true] over ids 5, 7, 9 build
        // "5,9,", and the trailing comma is cut to give "5,9". With nothing checked it returns an
        // empty string.
        int itemCount = checkedStates.size();
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<itemCount;i++){
            if (checkedStates.get(i)){
                sb.append(products.get(i).ProductID+",");
            }
        }
        if (StringUtils.isEmpty(sb.toString())){
            return "";
        }
        sb = new StringBuilder(sb.subSequence(0,sb.length()-1));
        return sb.toString();


    }

    //清除所有条目的选中状态
    public void clearSelection() {
        for(int i = 0,itemsCount=selectedStates.size(); i <itemsCount; i++){
            selectedStates.set(i,false);
        }
        // adapter is created in onCreateView, so this can run before it exists.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMessageRequestRefresh(Intent intent) {

    }

    //全选
    public void selectAll(){
        // Checks every row, then redraws. Unlike clearSelection, this needs the adapter to exist
        // already.
        int itemCount=checkedStates.size();
        int i=0;
        while (i<itemCount){
            checkedStates.set(i,true);
            i++;
        }
        adapter.notifyDataSetChanged();
    }


    public void deselectAll(){
        int itemCount=checkedStates.size();
        int i=0;
        while (i<itemCount){
            checkedStates.set(i,false);
            i++;
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Stops at the first unchecked row, so reaching the end means every row is checked. An empty
     * list also returns true, since i and itemCount are both 0.
     */
    public boolean isAllSelected(){
        int itemCount=checkedStates.size();
        int i=0;
        while (i<itemCount){
            if (!checkedStates.get(i)){
                break;
            }
            i++;
        }
        return i==itemCount;
    }

    /**
     * Returns true when no row is checked, and also true for an empty list.
     */
    public boolean isNoneSelected(){
        int itemCount=checkedStates.size();
        int i=0;
        while (i<itemCount){
            if (checkedStates.get(i)){
                break;
            }
            i++;
        }
        return i==itemCount;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ProductManagerActivity; it supplies the context for dialogs and
        // toasts, registers the receiver and holds hasPendingChange.
        activity= (ProductManagerActivity) getActivity();
        products=new ArrayList<>();
        selectedStates=new ArrayList<>();
        checkedStates=new ArrayList<>();

        sellingType = getArguments().getInt(PRODUCT_SELLING);
        // 0 selects the on-sale endpoint; every other value uses the off-shelf one.
        switch (sellingType){
            case 0:
                baseUrl = ApiUrls.SELLING_PRODUCTS_URL;
                break;
            default:
                baseUrl = ApiUrls.OFF_SHELF_PRODUCTS_URL;
        }

        orderType= getArguments().getInt(PRODUCT_ORDER);


        // ProductSellingReceiver gets receiver_refresh_product_manage_data broadcasts until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_refresh_product_manage_data");
        activity.registerReceiver(refreshReceiver, intentFilter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container layout params are applied to the root.
        View rootView = inflater.inflate(R.layout.selling_layout, null);
        emptyLayout= (RelativeLayout) rootView.findViewById(R.id.selling_empty_layout);
        emptyLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.custom_empty_tv2).setVisibility(View.GONE);
        recyclerView= (SoleRecyclerView) rootView.findViewById(R.id.selling_recycler_view);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.space)));

        recyclerView.setOnAdapterLoadingListener(this);

        // The adapter shares the three lists and this fragment, so changes made here appear after
        // notifyDataSetChanged.
        adapter=new ProductManageAdapter(activity,products,selectedStates,checkedStates,this,sellingType);

        recyclerView.setAdapter(adapter);
        // The pager shows its first page before the page is created: it loads here.
        if (getUserVisibleHint()) {
            loadProducts();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate from the same activity.
        activity.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the tab becomes visible and it is empty or the activity flagged a change,
        // then clears the flag so it runs only once; a page not yet created loads in onCreateView.
        if (isVisibleToUser&&recyclerView!=null&&(products.size()==0||activity.hasPendingChange)){
            pageIndex=1;
            refreshing=false;
            loadProducts();
            activity.hasPendingChange=false;
        }
    }
}
