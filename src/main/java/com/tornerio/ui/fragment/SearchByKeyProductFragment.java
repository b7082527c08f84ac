/*
 * Prepares a product search: it loads hot keywords as tappable tags and records each submitted
 * keyword in a comma-joined history under product_search_history in the default SharedPreferences.
 * onCreate sends the hot-keyword request through SearchByKeyProductHotKeywordCallback, which holds
 * this fragment, and shows a loading dialog. showHotKeywords dismisses that dialog and adds one
 * tag per keyword to keywordFlowLayout, which initViews assigns, so tags can only be added after
 * onViewCreated. onSearchSubmit goes through searchKeyword, which saves the keyword and, for
 * searchType 4 or 3, opens a results screen. The host must implement SearchByKeyFragmentListener,
 * or attaching throws.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.SearchHistoryAdapter;
import com.tornerio.bean.response.HotKeywordResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.SearchResultActivity;
import com.tornerio.ui.SoleProductListActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.FlowLayout;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchByKeyProductFragment extends SearchBaseFragment implements View.OnClickListener, ButtonClickListener {
    private NetworkTaskManager serviceManager;

    RefreshLoadingDialog loadingDialog;
    /**
     * Read from argument param1; getInt yields 0 when the key is missing. Only 3 and 4 make
     * searchKeyword open another screen.
     */
    private int searchType;
    private String searchArg;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private SearchByKeyFragmentListener listener;
    private FlowLayout keywordFlowLayout;
    
    private ListView historyListView;
    SearchHistoryAdapter historyAdapter;
    private RelativeLayout historyLayout;
    private View historyFooter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * The history on screen, newest first; the adapter holds this same list.
     */
    private ArrayList<String> historyKeywords = new ArrayList<String>();
    EditDialog confirmDialog;

    public SearchByKeyProductFragment() {

    }

    public static SearchByKeyProductFragment newInstance(int param1, String param2) {
        SearchByKeyProductFragment fragment = new SearchByKeyProductFragment();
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
        // The request is sent before the view exists, and the dialog shown next stays up until
        // showHotKeywords runs.
        HttpExecutor.getInstance().requestString(ApiUrls.HOT_KEYWORD_URL, new SearchByKeyProductHotKeywordCallback(this));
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

    /**
     * Builds one TextView tag per keyword. A null response, null data or an empty list shows the
     * without_data toast instead.
     */
    void showHotKeywords(HotKeywordResponse hotKeywords) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (hotKeywords != null &&
                hotKeywords.getData() != null &&
                hotKeywords.getData().size() > 0) {
            List<String> tagNames = hotKeywords.getData();
            for (int i = 0; i < tagNames.size(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setText(tagNames.get(i));
                // Each tag's id is its position in the list, so two keywords get ids 0 and 1.
                textView.setId(i);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.flag_press);
                textView.setTextColor(Color.parseColor("#6c8090"));
                // Width wraps the text, while height is a fixed 100 pixels with 10-pixel margins,
                // since LayoutParams take raw pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,100);
                lp.setMargins(10, 10, 10, 10);
                keywordFlowLayout.addView(textView, lp);
                textView.setOnClickListener(new SearchByKeyProductTextClickListener(this,textView));
            }
        } else {
            // The reply can arrive after the fragment is removed, when getActivity would return
            // null, so the toast is shown only while the fragment is added.
            if (isAdded()) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.without_data), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void initViews(View view) {
        
        historyLayout = (RelativeLayout) view.findViewById(R.id.search_by_keywords_history_layout);
        historyListView = (ListView) view.findViewById(R.id.search_by_keywords_history_listview);
        historyListView.setOnItemClickListener(new SearchByKeyProductHistoryClickListener(this));
        historyFooter = LayoutInflater.from(getActivity()).inflate(
                R.layout.search_key_words_history_bottom_layout, null);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        preferencesEditor = preferences.edit();
        
        // History is stored oldest first, and each non-empty entry is inserted at index 0, so
        // "x,y,z" is listed as z, y, x. The panel shows only if something is stored.
        String history = preferences.getString("product_search_history", "");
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
     * Only the stored string changes here, with keywords moved to the end; for example, "x,y" plus
     * "x" gives "y,x". historyKeywords and the adapter are rebuilt from that string only in
     * initViews. When history exists, keywords must be non-null because equals is called on it.
     */
    public void searchKeyword(String keywords, String extras) {
        historyLayout.setVisibility(View.VISIBLE);
        String history = preferences.getString("product_search_history", "");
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
        preferencesEditor.putString("product_search_history",
                buffer.toString());
        preferencesEditor.commit();
        // Type 4 opens SearchResultActivity and type 3 opens SoleProductListActivity, both given
        // the keyword and fromActivity "1"; any other type only saves history.
        if (searchType == 4) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchResultActivity.class);
            intent.putExtra("keywords", keywords);
            intent.putExtra("fromActivity", "1");
            startActivity(intent);
        } else if (searchType == 3) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SoleProductListActivity.class);
            intent.putExtra("keywords", keywords);
            intent.putExtra("fromActivity", "1");
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SearchByKeyFragmentListener makes attachment fail with a
        // RuntimeException.
        if (context instanceof SearchByKeyFragmentListener) {
            listener = (SearchByKeyFragmentListener) context;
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
        // The type argument is passed on as searchKeyword's extras parameter; the extras argument
        // itself is not passed.
        searchKeyword(keywords, type);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onLeftClick() {
        // Clears the stored string and the shared in-memory list, then notifies the adapter and
        // hides the panel.
        preferencesEditor.putString("product_search_history", "");
        preferencesEditor.commit();
        historyKeywords.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
        confirmDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // Cancel only closes the dialog.
        confirmDialog.dismiss();
    }
}
