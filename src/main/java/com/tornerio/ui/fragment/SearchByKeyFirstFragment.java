/*
 * Shows hot keywords from the server as tappable tags in a FlowLayout, and below them the user's
 * past searches, read from default shared preferences under "chamber_commerce_search_history" as a
 * comma-joined string, oldest first. The from argument decides the setup. With 0, onCreate already
 * starts the hot-keyword request and the loading dialog. With 2, an optional guide overlay and a
 * HistoryClearItemClickListener are added, and 3 hides the top search layout. Any value other than
 * 2 wires the refresh text and a KeywordItemClickListener. openSearch starts the result screen and
 * moves the keyword to the front of the history, and onResume refreshes the list and the footer
 * text whenever the fragment returns.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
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
import com.tornerio.ui.DianziProductActivity;
import com.tornerio.ui.SoleProductListActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.FlowLayout;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchByKeyFirstFragment extends Fragment implements View.OnClickListener, ButtonClickListener {
    private static final String ARG_FROM = "from";
    private static final String ARG_INVITE = "invite";
    private static final String ARG_PARAM3 = "groupName";
    private static final String ARG_PARAM4 = "isGuiding";
    private static final String ARG_PARAM5 = "groupId";


    private FlowLayout flowLayout;
    RefreshLoadingDialog loadingDialog;
    /**
     * Read from the arguments; groupName is read only when this is true.
     */
    private boolean inviteMode;
    private String groupName;

    private RelativeLayout historyLayout;
    private RelativeLayout titleLayout;
    private ListView historyListView;
    private View footerView;
    SearchHistoryAdapter adapter;
    private SearchFragmentMarker fragmentListener;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    EditDialog dialog;

    private boolean isGuiding;

    private TextView nextEnterText;
    private TextView clearHistoryText;

    /**
     * Hot keywords currently shown; the index of each one is also the id of its tag view.
     */
    private List<String> keywords = new ArrayList<>();

    /**
     * Set from the from argument; stays 0 when no arguments were given.
     */
    int fromType = 0;

    public int searchMode = 1;

    /**
     * Newest-first past searches that back the adapter.
     */
    private ArrayList<String> historyKeywords = new ArrayList<>();

    private Handler handler = new SearchByKeyHandler(this);

    public static SearchByKeyFirstFragment newInstance(int from, boolean invite, String groupName, boolean isGuiding, String groupId) {
        SearchByKeyFirstFragment fragment = new SearchByKeyFirstFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putBoolean(ARG_INVITE, invite);
        args.putString(ARG_PARAM3, groupName);
        args.putBoolean(ARG_PARAM4, isGuiding);
        args.putString(ARG_PARAM5, groupId);
        fragment.setArguments(args);

        return fragment;
    }

    public SearchByKeyFirstFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt(ARG_FROM);
            inviteMode = getArguments().getBoolean(ARG_INVITE);
            if (inviteMode) {
                groupName = getArguments().getString(ARG_PARAM3);
            }
            // The dialog is created whenever arguments exist, so showHotKeywords can dismiss it,
            // but it is shown only when from is 0.
            loadingDialog = new RefreshLoadingDialog(getActivity());
            if (fromType == 0) {
                // Only the from-0 screen loads hot keywords without any user action.
                requestHotKeywords();
                loadingDialog.show();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_by_key_first, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void requestHotKeywords() {
        // The callback is handed this fragment.
        HttpExecutor.getInstance().requestString(ApiUrls.HOT_KEYWORDS_URL, new HotKeywordCallback(this));

    }

    void showHotKeywords(HotKeywordResponse response) {
        // Closes the loading dialog from onCreate before drawing tags, whether or not data came
        // back.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (response != null && response.getData() != null && response.getData().size() > 0) {

            // Tags are appended to the flow layout, so a refresh has to clear it first, as onClick
            // does.
            keywords = response.getData();
            for (int i = 0; i < keywords.size(); i++) {
                TextView keywordView = new TextView(MChatApplication.getInstance());
                keywordView.setText(keywords.get(i));
                // The index doubles as the view id, so ids run from 0 to size − 1.
                keywordView.setId(i);
                keywordView.setGravity(Gravity.CENTER);
                keywordView.setBackgroundResource(R.drawable.flag_press);
                keywordView.setTextColor(Color.parseColor("#aa000000"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Puts 10 dp left and right and 5 dp top and bottom around each tag, converted to
                // pixels.
                int marginX = AppHelper.dipToPx(MChatApplication.getInstance(), 10);
                int marginY = AppHelper.dipToPx(MChatApplication.getInstance(), 5);
                params.setMargins(marginX, marginY, marginX, marginY);
                flowLayout.addView(keywordView, params);

                // Each listener gets the fragment and its own tag view.
                keywordView.setOnClickListener(new KeywordClickListener(this, keywordView));
            }
        } else if (isAdded()) {
            Toast.makeText(MChatApplication.getInstance(), MChatApplication.getInstance().getString(R.string.without_data), Toast.LENGTH_SHORT).show();
        }

    }

    public void initViews(View view) {
        if (fromType == 2) {
            isGuiding = getArguments().getBoolean(ARG_PARAM4);
            // The overlay is wired only when the caller asks for guidance and the isChamberGuide
            // flag in the "settings" file is still false.
            boolean guiding = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("isChamberGuide", false);
            if (isGuiding && !guiding) {
                titleLayout = (RelativeLayout) view.findViewById(R.id.title_parent);
                titleLayout.setOnClickListener(this);
            }
            historyLayout = (RelativeLayout) view.findViewById(R.id.search_by_keywords_history_layout);
            historyListView = (ListView) view.findViewById(R.id.search_by_keywords_history_listview);

            historyListView.setOnItemClickListener(new HistoryClearItemClickListener(this));
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.search_key_words_history_bottom_layout, null);
            clearHistoryText = (TextView) footerView.findViewById(R.id.search_by_keywords_clear_history_tv);
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            editor = preferences.edit();
            String result = preferences.getString("chamber_commerce_search_history", "");
            if (!StringUtils.isEmpty(result)) {
                // Inserting at index 0 turns a stored "a,b,c" into [c, b, a]. Blank parts are
                // skipped, and the history area is made visible.
                String[] history = result.split(",");
                if (history.length > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                    for (String s : history) {
                        if (!StringUtils.isEmpty(s)) {
                            historyKeywords.add(0, s);
                        }
                    }
                }


            }
            // The adapter wraps historyKeywords itself, so later changes to the list appear after
            // notifyDataSetChanged.
            adapter = new SearchHistoryAdapter(getActivity(), historyKeywords, false, false);
            // The footer is added before setAdapter, as older ListView versions require.
            historyListView.addFooterView(footerView);
            historyListView.setAdapter(adapter);
        } else {
            // From 3 hides the top search area; every other value outside branch 2 shows it.
            if (fromType == 3) {
                view.findViewById(R.id.search_top_layout).setVisibility(View.GONE);

            } else {
                view.findViewById(R.id.search_top_layout).setVisibility(View.VISIBLE);
            }
            historyLayout = (RelativeLayout) view.findViewById(R.id.search_by_keywords_history_layout);
            historyListView = (ListView) view.findViewById(R.id.search_by_keywords_history_listview);
            historyListView.setOnItemClickListener(new KeywordItemClickListener(this));
            nextEnterText = (TextView) view.findViewById(R.id.nextEnter_txt);
            // Only this branch hooks up the refresh text.
            nextEnterText.setOnClickListener(this);

            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.search_key_words_history_bottom_layout, null);
            clearHistoryText = (TextView) footerView.findViewById(R.id.search_by_keywords_clear_history_tv);
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            editor = preferences.edit();
            String result = preferences.getString("chamber_commerce_search_history", "");
            if (!StringUtils.isEmpty(result)) {
                String[] history = result.split(",");
                if (history.length > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                    for (String s : history) {
                        if (!StringUtils.isEmpty(s)) {
                            historyKeywords.add(0, s);
                        }
                    }
                }


            }
            adapter = new SearchHistoryAdapter(getActivity(), historyKeywords, false, false);
            historyListView.addFooterView(footerView);
            historyListView.setAdapter(adapter);


        }

        // Looked up in both branches, because showHotKeywords and onClick both use it.
        flowLayout = (FlowLayout) view.findViewById(R.id.search_by_keywords_flowlayout);


    }

    /**
     * Both arguments must be non-null: resourceType is dereferenced at once, and keyword is
     * dereferenced as soon as stored history exists.
     */
    public void openSearch(String keyword, String resourceType) {
        Intent intent = new Intent();
        // Type "9" opens DianziProductActivity; any other type opens SoleProductListActivity with
        // flag 2.
        if (resourceType.equals("9")) {
            intent = new Intent(getActivity(), DianziProductActivity.class);
        } else {
            intent = new Intent(getActivity(), SoleProductListActivity.class);
            intent.putExtra("flag", 2);
        }

        intent.putExtra("keywords", keyword);
        startActivity(intent);
        //搜索历史纪录
        String result = preferences.getString("chamber_commerce_search_history", "");
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(result)) {
            // The list is rebuilt from storage with every earlier copy of the keyword dropped.
            // Example: stored "a,b,c" with keyword "b" gives the list [b, c, a] and stores
            // "a,c,b".
            String[] history = result.split(",");
            if (history.length > 0) {
                historyKeywords.clear();
                for (String s : history) {
                    if (!keyword.equals(s)) {
                        historyKeywords.add(0, s);
                        sb.append(s + ",");
                    }
                }
            }
        }
        // The adapter is not notified here; onResume does that when the user comes back from the
        // started screen.
        historyKeywords.add(0, keyword);
        sb.append(keyword);
        editor.putString("chamber_commerce_search_history", sb.toString());
        editor.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SearchFragmentMarker, otherwise attaching throws.
        if (context instanceof SearchFragmentMarker) {
            fragmentListener = (SearchFragmentMarker) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextEnter_txt:
                // Refreshes only when AppHelper.isClickAllowed() returns true.
                if (AppHelper.isClickAllowed()) {
                    // Old keywords and tags are removed first, because showHotKeywords only
                    // appends.
                    keywords.clear();
                    flowLayout.removeAllViews();
                    requestHotKeywords();
                }
                break;
            case R.id.title_parent:
                // Hides the overlay; titleLayout is set only when the overlay was wired in
                // initViews.
                if (isGuiding) titleLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached.
        fragmentListener = null;

    }


    @Override
    public void onLeftClick() {

        // initViews and openSearch both read a stored "" as no history.
        editor.putString("chamber_commerce_search_history", "");
        editor.commit();
        historyKeywords.clear();
        adapter.notifyDataSetChanged();
        // Hides the whole history area until onResume shows it again.
        historyLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }


    @Override
    public void onRightClick() {
        // Closes the dialog and leaves the history unchanged.
        dialog.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the views set up by initViews exist here.
        historyLayout.setVisibility(View.VISIBLE);
        historyListView.setVisibility(View.VISIBLE);
        // With no history, the footer shows the empty text and the list takes no clicks; otherwise
        // the footer offers to clear the history.
        if (historyKeywords.size() == 0) {
            clearHistoryText.setText("暂无历史记录");
            historyListView.setEnabled(false);
        } else {
            clearHistoryText.setText("清除搜索历史");
            historyListView.setEnabled(true);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
