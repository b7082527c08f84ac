/*
 * Records each submitted shop keyword in a comma-joined history under wshop_search_history in the
 * default SharedPreferences, and for searchType 5 hands the keyword to the host through
 * KeywordCallback. onCreate sends a hot-keyword request, answered by
 * SearchByKeyWshopHotKeywordCallback, and shows a loading dialog. initViews, run from
 * onViewCreated, binds the history list and the keyword layout. The host must implement
 * KeywordCallback or onAttach throws, and the reference is dropped in onDetach.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tornerio.adapter.SearchHistoryAdapter;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.FlowLayout;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class SearchByKeyWshopFragment extends SearchBaseFragment implements View.OnClickListener, ButtonClickListener {
    private NetworkTaskManager serviceManager;

    RefreshLoadingDialog loadingDialog;
    /**
     * Read from argument param1, and 0 when missing; only 5 makes searchKeyword pass the keyword
     * to the host.
     */
    private int searchType;
    private String searchArg;
    /**
     * The host activity, set in onAttach and set to null in onDetach.
     */
    private KeywordCallback listener;
    private FlowLayout keywordFlowLayout;
    
    private ListView historyListView;
    SearchHistoryAdapter historyAdapter;
    private RelativeLayout historyLayout;
    private View historyFooter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * The history on screen, newest first; it is shared with the adapter.
     */
    private ArrayList<String> historyKeywords = new ArrayList<String>();
    EditDialog confirmDialog;
    
    public SearchByKeyWshopFragment() {

    }

    public static SearchByKeyWshopFragment newInstance(int param1, String param2) {
        SearchByKeyWshopFragment fragment = new SearchByKeyWshopFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchType = getArguments().getInt("param1");
            searchArg = getArguments().getString("param2");
        }
        serviceManager = NetworkTaskManager.getInstance();
        loadingDialog = new RefreshLoadingDialog(this.getActivity());
        // Sent before the view exists; the dialog shown next waits for the reply.
        HttpExecutor.getInstance().requestString(ApiUrls.HOT_KEYWORD_URL, new SearchByKeyWshopHotKeywordCallback(this));
        loadingDialog.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_by_key_second, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initViews(View view) {
        
        historyLayout = (RelativeLayout) view.findViewById(R.id.search_by_keywords_history_layout);
        historyListView = (ListView) view.findViewById(R.id.search_by_keywords_history_listview);
        historyListView.setOnItemClickListener(new SearchByKeyWshopHistoryClickListener(this));
        historyFooter = LayoutInflater.from(getActivity()).inflate(
                R.layout.search_key_words_history_bottom_layout, null);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        preferencesEditor = preferences.edit();
        
        // History is stored oldest first, and inserting at index 0 lists "x,y,z" as z, y, x. Empty
        // pieces are skipped, and the panel shows only when a string is stored.
        String history = preferences.getString("wshop_search_history", "");
        if (!StringUtils.isEmpty(history)) {
            String[] histories = history.split(",");
            if (histories.length > 0) {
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
        
        keywordFlowLayout = (FlowLayout) view.findViewById(R.id.search_by_keywords_flowlayout);
    }

    /**
     * Forwards to the host only while attached; after onDetach the listener is null and the
     * keyword is dropped.
     */
    public void onKeywordSelected(String keywords) {
        if (listener != null) {
            listener.onKeywordSelected(keywords);
        }
    }
    /**
     * Rewrites the stored history with keywords moved to the end; for example, "x,y" plus "x"
     * gives "y,x". The list on screen is not changed here. When history exists, keywords must be
     * non-null.
     */
    public void searchKeyword(String keywords, String extras) {
        historyLayout.setVisibility(View.VISIBLE);
        String history = preferences.getString("wshop_search_history", "");
        StringBuilder buffer = new StringBuilder();
        
        if (!StringUtils.isEmpty(history)) {
            String[] histories = history.split(",");
            if (histories.length > 0) {
                for (String item : histories) {
                    if (!keywords.equals(item)) {
                        buffer.append(item + ",");
                    }
                }
            }
        }
        buffer.append(keywords);
        preferencesEditor.putString("wshop_search_history",
                buffer.toString());
        preferencesEditor.commit();
        // Only type 5 forwards the keyword; other types only record history.
        if (searchType == 5) {
            onKeywordSelected(keywords);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a KeywordCallback fails with a RuntimeException.
        if (context instanceof KeywordCallback) {
            listener = (KeywordCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSearchSubmit(String keywords, final String type, final String extras) {
        // type is passed on as searchKeyword's extras parameter, and extras itself is not passed.
        searchKeyword(keywords, type);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onLeftClick() {
        // Clears the stored and shown history, refreshes the adapter, hides the panel and closes
        // the dialog.
        preferencesEditor.putString("wshop_search_history", "");
        preferencesEditor.commit();
        historyKeywords.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
        confirmDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // Cancel leaves the history as it is and only closes the dialog.
        confirmDialog.dismiss();
    }
}
