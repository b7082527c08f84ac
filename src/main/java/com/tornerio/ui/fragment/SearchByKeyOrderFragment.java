/*
 * Searches orders by keyword in pages of 10 shown in a pull-down list, and keeps a search history
 * in the default SharedPreferences under order_search_history. initViews, run from onViewCreated,
 * binds the views, the preferences and the history list. It must therefore run before
 * onSearchSubmit, saveHistory or either dialog callback. onSearchSubmit resets paging, sends the
 * request through searchOrders and hides the history; SearchByKeyOrderCallback receives the
 * replies. onMore uses currentOrders to decide whether to request another page, and the confirm
 * dialog's left button wipes both the stored and the shown history.
 */
package com.tornerio.ui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tornerio.adapter.OrderSearchAdapter;
import com.tornerio.adapter.SearchHistoryAdapter;
import com.tornerio.bean.OrderSearchListResphone.TypesEntity.OrderListEntity;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchByKeyOrderFragment extends SearchBaseFragment implements ButtonClickListener, PullDownListener {

    private String argParam1;
    private String argParam2;

    private Activity activity = getActivity();
    PullDownView pullDownView;
    ListView listView;
    LinearLayout noResultLayout;
    List<OrderListEntity> orders;
    OrderSearchAdapter orderAdapter;
    RefreshLoadingDialog loadingDialog;
    /**
     * Plain keyword text; searchOrders encodes it again for every page request.
     */
    String keyword = null;
    /**
     * One-based page number. onSearchSubmit sets it to 1, and onMore raises it only after a full
     * page.
     */
    int pageIndex = 1;

    private ListView historyListView;
    SearchHistoryAdapter historyAdapter;
    private RelativeLayout historyLayout;
    private View historyFooter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * The history on screen, newest first. The adapter holds this same list, so any change needs
     * notifyDataSetChanged.
     */
    private ArrayList<String> historyKeywords = new ArrayList<String>();
    /**
     * Both dialog button callbacks dismiss it, so it must be assigned before either can fire.
     */
    EditDialog confirmDialog;
    
    /**
     * onMore treats this as the latest page of results; null, empty or fewer than 10 entries stops
     * paging.
     */
    List<OrderListEntity> currentOrders;
    
    public SearchByKeyOrderFragment() {
        // Required empty public constructor
    }

    public static SearchByKeyOrderFragment newInstance(String param1, String param2) {
        SearchByKeyOrderFragment fragment = new SearchByKeyOrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }

        loadingDialog = new RefreshLoadingDialog(this.getActivity());
        orders = new ArrayList<OrderListEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_bykey_good, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Re-enables automatic fetch-more and ends every running load, refresh and load-more state so
     * the list can be pulled again.
     */
    final void resetPullView() {
        pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.finishLoad();
        pullDownView.finishRefresh();
        pullDownView.finishLoadMore();
    }

    /**
     * Stores the plain keyword, as the keyword field holds it.
     */
    void saveHistory(String keyword) {
        // Rewrites the stored history with keyword moved to the end: entries equal to it are
        // dropped and it is appended last. For example, stored "a,b,c" with "b" saved becomes
        // "a,c,b", and an empty history becomes just "b". When history exists, keyword must be
        // non-null because equals is called on it.
        String history = preferences.getString("order_search_history", "");
        StringBuilder buffer = new StringBuilder();

        if (!StringUtils.isEmpty(history)) {
            String[] histories = history.split(",");
            if (histories.length > 0) {
                for (String item : histories) {
                    if (!keyword.equals(item)) {
                        buffer.append(item + ",");
                    }
                }
            }
        }
        // Appended without a trailing comma, so the stored string never ends with a separator
        // after a save.
        buffer.append(keyword);
        preferencesEditor.putString("order_search_history",
                buffer.toString());
        preferencesEditor.commit();
    }

    /**
     * Builds the order search URL for the current keyword and pageIndex. keyword must be non-null
     * because URLEncoder.encode throws on null. An encoding failure only prints the stack trace
     * and sends nothing.
     */
    private void searchOrders() {
        try {
            // Encodes a copy of the keyword, so the field keeps the plain text across pages.
            String encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            String url = ApiUrls.ORDER_SERVICE_URL +    
                    "UserCustomerId=" + UserSession.getInstance().userCustomerId
                    + "&UserKey=" + MChatApplication.getInstance().UserKey
                    + "&methodData=SearchOrder"
                    +"&keyWord="+encodedKeyword
                    +"&PageIndex="+pageIndex
                    +"&PageSize=10";
            HttpExecutor.getInstance().requestString(url,
                    new SearchByKeyOrderCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void initViews(View view) {
        noResultLayout = (LinearLayout) view
                .findViewById(R.id.no_search_result_layout);
        pullDownView = (PullDownView) view.findViewById(R.id.order_listview_pull);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setOnItemClickListener(new SearchByKeyOrderItemClickListener(this));
        
        historyLayout = (RelativeLayout) view.findViewById(R.id.search_by_keywords_history_layout);
        historyListView = (ListView) view.findViewById(R.id.search_by_keywords_history_listview);
        historyFooter = LayoutInflater.from(getActivity()).inflate(
                R.layout.search_key_words_history_bottom_layout, null);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        preferencesEditor = preferences.edit();
        // History is stored oldest first, and inserting each entry at index 0 reverses it, so
        // "a,c,b" shows as b, c, a. Empty pieces, such as the one in "a,,b", are skipped.
        String history = preferences.getString("order_search_history", "");
        if (!StringUtils.isEmpty(history)) {
            String[] histories = history.split(",");
            if (histories.length > 0) {
                // The history panel is shown only when a history string is stored.
                historyLayout.setVisibility(View.VISIBLE);
                for (String string : histories) {
                    if (!StringUtils.isEmpty(string)) {
                        historyKeywords.add(0, string);
                    }
                }
            }
        }

        historyAdapter = new SearchHistoryAdapter(getActivity(), historyKeywords, false, false);
        // The footer is added before setAdapter, as older platform versions require.
        historyListView.addFooterView(historyFooter);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new SearchByKeyOrderHistoryClickListener(this));
    }

    @Override
    public void onSearchSubmit(String keywords, String type, String extra) {
        keyword = keywords;
        // A new keyword starts again from the first page.
        pageIndex = 1;
        // The request is sent before the dialog appears, and the history panel is hidden once a
        // search runs.
        searchOrders();
        loadingDialog.show();
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLeftClick() {
        // Clears the stored string first, then the shared in-memory list, and notifies the adapter
        // so the emptied list is redrawn.
        preferencesEditor.putString("order_search_history", "");
        preferencesEditor.commit();
        historyKeywords.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
        confirmDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // The cancel button closes the dialog and keeps the history.
        confirmDialog.dismiss();
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    /**
     * Pulling to refresh does not re-query; only onMore and onSearchSubmit send requests.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onMore() {
        // less than a full page of 10 means there is nothing more to load
        if(null == currentOrders||currentOrders.size()==0||currentOrders.size()<10){
            // For example, 10 results on page 1 raise pageIndex to 2 and request again, while 7
            // results mark the list as having no more data.
            pullDownView.noMoreData();
        }else{
            pageIndex++;
            searchOrders();
        }
    }

}
