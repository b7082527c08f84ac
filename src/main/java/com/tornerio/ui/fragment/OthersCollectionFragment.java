/*
 * Shows the current user's collected items in a pull-down list and lets a long-press open an
 * options dialog to share or delete the selected entry. requestList builds listUrl from the
 * session ids and pageNo, and OthersCollectionListCallback receives the response. onItemClick
 * serves the dialog's buttons and acts on collectionList at selectedIndex. Deletions go through
 * OthersCollectionDeleteCallback, and finishRefresh resets the PullDownView's refresh and
 * load-more states. onMore pages forward only while the last page held at least ten items.
 */
package com.tornerio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.MyCollectionAdapter;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OthersCollectionFragment extends Fragment implements View.OnClickListener,PullDownListener,
        OptionsDialog.OnOperationListener {
    private static final String ARG_PARAM1 = "param1";


    protected ListView listView;

    protected RelativeLayout hintLayout;

    protected RelativeLayout popupLayout;

    protected MyCollectionAdapter collectionAdapter;

    protected ArrayList<OtherCollectResponse> collectionList;

    protected RefreshLoadingDialog loadingDialog;

    //定义为空时的提示语
    protected TextView emptyTextView1;

    //定义为空时的提示语2
    protected TextView emptyTextView2;

    /**
     * Index into collectionList of the long-pressed entry. It must be valid when the share or
     * delete button fires, since both read that element.
     */
    protected int selectedIndex;

    protected String actionUrl;

    protected PullDownView pullDownView;

    protected int pageSize=5;

    /**
     * One-based page number sent as page; only onMore advances it.
     */
    protected int pageNo=1;

    /**
     * Items of the most recent page. onMore treats fewer than 10 as the last page.
     */
    protected ArrayList<OtherCollectResponse> pageItems = new ArrayList<OtherCollectResponse>();

    protected int itemCount=0;

    protected String listUrl= "";

    /**
     * Set only for type "person" (true) or "group" (false); any other type leaves the default
     * false.
     */
    protected boolean isPersonCollection;

    Message message;

    List<Friend> friends;

    String type="";

    /**
     * Null until a dialog is created. The sendother branch dismisses it without a null check, so
     * that button only works while a dialog exists.
     */
    OptionsDialog optionsDialog = null;

    private Handler deleteHandler = new OthersCollectionHandler(this);

    Handler listHandler = new OthersCollectionResultHandler(this);

    public static OthersCollectionFragment newInstance(String type) {
        OthersCollectionFragment fragment = new OthersCollectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads pageNo when called, so it must run after pageNo changes; requestList guarantees that
     * order.
     */
    private void buildListUrl(){
        if(StringUtils.isNotEmpty(type)){
            listUrl = ApiUrls.COLLECTION_LIST_URL +"AccountID="+ UserSession.getInstance().accountId
                    +"&UserCustomerId="+UserSession.getInstance().userCustomerId+"&page="+pageNo+"&PageSize=10&types=1,6,12,13";
        }else{
            listUrl = ApiUrls.COLLECTION_LIST_URL +"AccountID="+ UserSession.getInstance().accountId
                    +"&UserCustomerId="+UserSession.getInstance().userCustomerId+"&page="+pageNo+"&PageSize=10&types=1,6,12,13";
        }

    }

    private void initViews(View view) {

        view.findViewById(R.id.popuwindow_showLinearLayout).setVisibility(View.GONE);

        hintLayout= (RelativeLayout) view.findViewById(R.id.layout_hint);
        hintLayout.setVisibility(View.GONE);
        emptyTextView1 = (TextView) view.findViewById(R.id.custom_empty_tv1);
        emptyTextView1.setText(getString(R.string.nullcollection));
        emptyTextView2 = (TextView) view.findViewById(R.id.custom_empty_tv2);
        emptyTextView2.setVisibility(View.GONE);
        pullDownView=(PullDownView)view.findViewById(R.id.my_collection_pulldownview);
        pullDownView.setOnPullDownListener(this);

        listView=pullDownView.getListView();
        listView.setFooterDividersEnabled(false);
        // The popup layout is kept for later use even though initViews hides it first.
        popupLayout= (RelativeLayout) view.findViewById(R.id.popuwindow_showLinearLayout);

        listView.setOnItemClickListener(new OthersCollectionItemClickListener(this));

        listView.setOnItemLongClickListener(new OthersCollectionItemLongClickListener(this));

    }

    /**
     * Re-enables load-more, ends both refresh and load-more indicators, and updates the view state
     * in between, so the pull view is ready for the next gesture.
     */
    final void finishRefresh(){
        pullDownView.setLoadMoreMode(true, 1);
        pullDownView.notifyRefreshComplete();
        pullDownView.updateViewState();
        pullDownView.notifyLoadMoreComplete();
    }

    final void deleteCollection(String url){
        HttpExecutor.getInstance().requestString(url, new OthersCollectionDeleteCallback(this));
    }

    private void requestList(){
        buildListUrl();
        loadList(listUrl);
    }

    private void loadList(String listUrl){
        HttpExecutor
                .getInstance().requestString(listUrl, new OthersCollectionListCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_set_my_collection, container, false);
    }

    /**
     * ImageLoader is an application-wide singleton, so clearing its memory cache also makes other
     * screens reload their images.
     */
    @Override
    public void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.sendother:
                optionsDialog.dismiss();
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(),MyFridendListOfShareActivity.class);
                intent2.putExtra("type", "6");
                Bundle bundle = new Bundle();
                // Passes the selected entry as a Serializable under "object", with type "6" for
                // the share screen.
                bundle.putSerializable("object",collectionList.get(selectedIndex));
                intent2.putExtras(bundle);
                getActivity().startActivity(intent2);
                break;
            case R.id.delete:
                if(optionsDialog!=null&&optionsDialog.isShowing()){
                    optionsDialog.dismiss();
                }
                // The delete URL carries the entry's ShouCangID, the customer id and the app's
                // UserKey; the outcome goes to OthersCollectionDeleteCallback.
                deleteCollection(ApiUrls.DELETE_COLLECTION_URL + "ShouCangID="+ collectionList.get(selectedIndex)
                        .getShouCangID()+"&UserCustomerId="+ UserSession.getInstance().userCustomerId
                        + "&UserKey="+ MChatApplication.getInstance().UserKey);
                break;
        }
    }

    @Override
    public void onMore() {
        Logger.info("msg",">>>>>>>>onMore====");
        // For example, a last page of 7 items reports no more data without a request, while a full
        // page of 10 moves to page 2 and requests it.
        if(pageItems.size()<10){
            pullDownView.notifyNoMoreData();
        }else{
            pageNo++;
            requestList();
        }
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // Created before requestList so the list callback has a list to fill, but after initViews,
        // which does not touch it.
        collectionList = new ArrayList<>();

        loadingDialog=new RefreshLoadingDialog(getActivity());
        if("person".equals(type)){
            isPersonCollection = true;
        }else if("group".equals(type)){
            isPersonCollection = false;
        }

        // The friend list is read from the local database synchronously on the main thread before
        // the first request.
        friends = FriendDBManager.getManager().queryFriendList();
        requestList();
        loadingDialog.show();

    }
}
