/*
 * Shows the recent-search keywords of one search category in a list and keeps them in default
 * shared preferences as one string joined by "∫", oldest first. The searchType argument picks the
 * category: 1, 2 and 3 select the company, product and contact keys, and any other value loads,
 * saves and clears nothing. initViews must run before the other methods, because it creates the
 * preferences, the editor and the adapter that they use. historyList backs the adapter, so each
 * change to it is followed by notifyDataSetChanged. When the list is empty, the footer is hidden
 * and the empty layout from the stub is shown instead.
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
 * 搜索首页 最近搜索
 */
public class SearcHistoryFragment extends SearchBaseFragment implements ButtonClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set by newInstance and read in onCreate; stays 0 when the fragment has no arguments.
     */
    int searchType;
    private String extraString;
    private ViewStub emptyStub;
    private View emptyView;
    private TextView emptyTitleView, emptyHintView;
    /**
     * True until the empty-layout stub has been inflated. ViewStub.inflate may run only once, so
     * later calls just make the stub visible again.
     */
    private boolean emptyInflated = true;
    private ListView listView;
    private View footerView;
    SearchHistoryAdapter adapter;
    SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Newest-first keywords, shared with the adapter. loadHistory fills it and saveHistory
     * rebuilds it.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    String companyHistoryKey = "search_company_search_history";
    String productHistoryKey = "search_product_search_history";
    String contactHistoryKey = "search_contact_search_history";

    EditDialog dialog;


    /**
     * Packs the category and the extra text into the arguments bundle, which the framework
     * restores on re-creation, so onCreate can read them back.
     */
    public static SearcHistoryFragment newInstance(int searchType, String extraString) {
        SearcHistoryFragment fragment = new SearcHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, searchType);
        args.putString(ARG_PARAM2, extraString);
        fragment.setArguments(args);
        return fragment;
    }

    public SearcHistoryFragment() {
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
        return inflater.inflate(R.layout.fragment_searc_history, container, false);
    }


    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        initViews(root);

    }

    /**
     * 读取含有该key的历史纪录
     */
    private void loadHistory(String hisotryKey) {
        String his = preferences.getString(hisotryKey, "");
        if (!StringUtils.isEmpty(his)) {

            // The stored text is oldest first, and adding each part at index 0 reverses it:
            // "a∫b∫c" becomes [c, b, a]. Blank parts are skipped, and a missing key reads as ""
            // and leaves the list untouched.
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
     * 保存历史，确保唯一性
     * 去最新的keyword去比较历史纪录，逐个比较，相同的话继续。不同的话加入数据
     */
    private void saveHistory(String keyword, String hisotryKey) {
        String result = preferences.getString(hisotryKey, "");
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(result)) {
            String[] history = result.split("∫");
            if (history.length > 0) {
                // The list is rebuilt from storage rather than edited, so it matches what gets
                // written back.
                historyList.clear();
                for (String s : history) {
                    // Drops every earlier copy of the keyword so it appears only once. Example:
                    // stored "a∫b∫c" with keyword "b" gives the list [b, c, a] and stores "a∫c∫b",
                    // newest last.
                    if (!keyword.equals(s)) {
                        historyList.add(0, s);
                        sb.append(s + "∫");
                    }
                }
            }
        }
        // If nothing is stored yet, the keyword is simply put in front of the current list.
        historyList.add(0, keyword);
        sb.append(keyword);
        adapter.notifyDataSetChanged();
        editor.putString(hisotryKey, sb.toString());
        // commit writes synchronously, so the next read of this key sees the new string.
        editor.commit();
    }

    /**
     * 清除含key的最近搜索历史纪录
     */
    private void clearHistory(String companyHistoryKey) {
        // An empty string is what loadHistory treats as no history.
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

        // Each call sets the title to the no-history text and hides the second hint line.
        if (emptyView != null) {
            emptyTitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTitleView.setText(R.string.no_history);
            emptyHintView = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyHintView.setVisibility(View.GONE);
        }
    }

    public void initViews(View root) {

        listView = (ListView) root.findViewById(R.id.search_by_keywords_history_listview);
        emptyStub = (ViewStub) root.findViewById(R.id.custom_empty_layout);
        listView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        // The footer is inflated without a parent and is attached to the list only in the steps
        // below.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.search_key_words_history_bottom_layout, null);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();

        if (searchType == 1) {
            loadHistory(companyHistoryKey);
        } else if (searchType == 2) {
            loadHistory(productHistoryKey);

        } else if (searchType == 3) {
            loadHistory(contactHistoryKey);
        }
        adapter = new SearchHistoryAdapter(getActivity(), historyList, false, false);
        // addFooterView comes before setAdapter, which older ListView versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // With no stored keywords, the footer is hidden and the empty layout is shown in its
        // place.
        if (historyList == null || historyList.size() == 0) {
            showEmptyView();
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchSubmit(String keyword, String type, String value) {
        // A submit in a category other than 1, 2 or 3 is not recorded.
        if (searchType == 1) {
            saveHistory(keyword, companyHistoryKey);

        } else if (searchType == 2) {
            saveHistory(keyword, productHistoryKey);
        } else if (searchType == 3) {
            saveHistory(keyword, contactHistoryKey);
        }
    }

    @Override
    public void onLeftClick() {
        if (searchType == 1) {
            clearHistory(companyHistoryKey);
        } else if (searchType == 2) {
            clearHistory(productHistoryKey);
        }
        if (searchType == 3) {
            clearHistory(contactHistoryKey);
        }

    }

    @Override
    public void onRightClick() {
        // Closes the dialog and leaves the stored history unchanged.
        dialog.dismiss();
    }
}
