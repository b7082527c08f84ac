/*
 * Shows the recently browsed entries of the company or product category and can clear them;
 * nothing in this class adds entries. Entries are read from default shared preferences as one
 * string joined by "∫", oldest first, and listed newest first in historyList, which backs the
 * adapter. searchType 1 uses the company key and an adapter built with flags (false, true), while
 * 2 uses the product key with flags (true, false). initViews must run first, because it creates
 * the preferences, the editor and the adapter that clearHistory uses. An empty result hides the
 * footer and shows the empty layout from the stub.
 */
package com.tornerio.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.SearchHistoryAdapter;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * 搜索首页 最近浏览
 */
public class SearcLatelyBrowseFragment extends SearchBaseFragment implements ButtonClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set from the arguments in onCreate; stays 0 when no arguments were given.
     */
    int searchType;
    private String extraString;
    private ViewStub emptyStub;
    private View emptyView;
    private TextView emptyTitleView, emptyHintView;
    /**
     * True until the stub is inflated. ViewStub.inflate may run only once, so later calls just
     * make the stub visible.
     */
    private boolean emptyInflated = true;
    private ListView listView;
    private View footerView;
    SearchHistoryAdapter adapter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Newest-first entries, shared with the adapter by reference.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private String companyBrowseKey= "search_company_search_browse";
    private String productBrowseKey= "search_product_search_browse";

    EditDialog dialog;


    public static SearcLatelyBrowseFragment newInstance(int searchType, String extraString) {
        SearcLatelyBrowseFragment fragment = new SearcLatelyBrowseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, searchType);
        args.putString(ARG_PARAM2, extraString);
        fragment.setArguments(args);
        return fragment;
    }

    public SearcLatelyBrowseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchType = getArguments().getInt(ARG_PARAM1);
            extraString = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searc_lately, container, false);
    }


    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        initViews(root);

    }

    /**
     * 读取含有该key的历史纪录
     */
    private void loadBrowseHistory(String hisotryKey) {
        String his = preferences.getString(hisotryKey, "");
        if (!StringUtils.isEmpty(his)) {

            // Inserting at index 0 reverses the stored order, so "x∫y" becomes [y, x]. Blank parts
            // are skipped.
            String[] history = his.split("∫");
            if (history.length > 0) {
                for (String s : history) {
                    if (!StringUtils.isEmpty(s)) {
                        historyList.add(0, s);
                    }
                }
            }

        }
    }

    /**
     * Parses the same way as loadBrowseHistory; initViews calls it for the product key.
     */
    private void loadRecentHistory(String hisotryKey) {
        String his = preferences.getString(hisotryKey, "");
        if (!StringUtils.isEmpty(his)) {

            String[] history = his.split("∫");
            if (history.length > 0) {
                for (String s : history) {
                    if (!StringUtils.isEmpty(s)) {
                        historyList.add(0, s);
                    }
                }
            }

        }
    }
    /**
     * 清除含key的最近浏览纪录
     */
    private void clearHistory(String companyHistoryKey) {
        // Storing "" makes both loaders find nothing the next time.
        editor.putString(companyHistoryKey, "");
        editor.commit();
        historyList.clear();
        adapter.notifyDataSetChanged();
        dialog.dismiss();
        showEmptyView();
        footerView.setVisibility(View.GONE);
    }

    /**
     * 显示空布局
     */
    public void showEmptyView() {
        if (emptyInflated) {
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
                emptyInflated = false;
            }
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }

        if (emptyView != null) {
            emptyTitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            // Sets the title to the no-recent-browse text and hides the hint line.
            emptyTitleView.setText(R.string.no_recent_browse);
            emptyHintView = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyHintView.setVisibility(View.GONE);
        }
    }

    public void initViews(View root) {

        listView = (ListView) root.findViewById(R.id.search_by_keywords_brower_listview);
        emptyStub = (ViewStub) root.findViewById(R.id.custom_empty_layout);
        listView.setOnItemClickListener(new SearchBrowseItemClickListener(this));
        // The footer is inflated without a parent and is attached to the list below.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.search_key_words_history_bottom_layout, null);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();

        if (searchType == 1) {
            loadBrowseHistory(companyBrowseKey);
            // The adapter is created inside the category branches, and only for types 1 and 2.
            adapter = new SearchHistoryAdapter(getActivity(), historyList,false,true);
        } else if (searchType == 2) {
            loadRecentHistory(productBrowseKey);
            adapter = new SearchHistoryAdapter(getActivity(), historyList,true, false);
        }

        // The footer is added before setAdapter, as older ListView versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // An empty list hides the footer and shows the empty layout.
        if (historyList == null || historyList.size() == 0) {
            showEmptyView();
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Submitting a search records nothing in this fragment.
     */
    @Override
    public void onSearchSubmit(String keyword, String type, String value) {

    }

    @Override
    public void onLeftClick() {
        // Clears only the key of the current category; other types clear nothing.
        if (searchType == 1) {
            clearHistory(companyBrowseKey);
        } else if (searchType == 2) {
            clearHistory(productBrowseKey);
        }

    }

    @Override
    public void onRightClick() {
        // Closes the dialog and keeps the stored entries.
        dialog.dismiss();
    }
}
