/*
 * Shows a titled list of strings passed in the intent. onCreate looks up the views and sets the
 * title from EXTRA_TITLE. setupList then wraps the EXTRA_DATA array in a ChooseListAdapter and
 * attaches a ChooseItemClickListener for item taps.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseListActivity extends CommonBaseActivity implements View.OnClickListener {

    private ListView listView;

    /**
     * Intent keys that callers use to pass the list and the title; they are public static but not
     * final.
     */
    public static String EXTRA_DATA = "data", EXTRA_TITLE = "title";

    private List<String> items;

    private SimpleListAdapter adapter;

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView_lv);
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_mid_tv)).setText(getIntent().getStringExtra(EXTRA_TITLE));
    }

    private void setupList() {
        String[] data = getIntent().getStringArrayExtra(EXTRA_DATA);
        // A missing array gives an empty list; otherwise Arrays.asList returns a fixed-size list
        // backed by the array.
        items = data == null ? null : Arrays.asList(data);
        if (items == null)
            items = new ArrayList<String>();
        // The adapter is created and attached only once; a repeat call only notifies the existing
        // adapter.
        if (adapter == null) {
            adapter = new ChooseListAdapter(this, this, R.layout.item_common_list_text, items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new ChooseItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back arrow is handled; it closes the screen, and other ids fall through to
            // default.
            case R.id.title_left_iv:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        initViews();
        setupList();
    }
}
