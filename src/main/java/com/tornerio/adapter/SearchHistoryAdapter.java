/*
 * Shows saved search keywords in a ListView. Depending on the two flags set at construction, each
 * stored string is parsed as JSON and its ProductName or CompanyName is shown, or the string is
 * shown as it is. The product flag wins when both flags are true. Rows are reused through a
 * SearchHistoryHolder kept in the view tag.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索关键词历史适配器
 *
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private ArrayList<String> keywords;
    /**
     * Public and overwritten on each getView, so it points at the holder of the row bound last.
     */
    public SearchHistoryHolder holder;
    private Context context;
    private boolean showProductName = false;
    private boolean showCompanyName = false;

    public SearchHistoryAdapter(Context context, ArrayList<String> data, boolean showProductName, boolean showCompanyName) {
        this.context = context;
        this.keywords = data;
        this.showProductName = showProductName;
        this.showCompanyName = showCompanyName;
    }

    public String getKeyword(int pos) {
        return keywords.get(pos);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        if (v == null) {
            holder = new SearchHistoryHolder();
            v = LayoutInflater.from(context).inflate(R.layout.search_key_words_history_item_layout, null);
            holder.textView = (TextView) v.findViewById(R.id.search_key_words_item_tv);
            v.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) v.getTag();
        }
        // 产品或公司的历史记录以JSON保存，取出对应名称显示，否则直接显示字符串
        if (showProductName) {
            String productName = null;
            try {
                JSONObject jsobCat = new JSONObject(getKeyword(position));
                // A JSON object without ProductName shows the fallback string passed to optString.
                // A keyword that is not a JSON object throws, the stack trace is printed, and
                // productName stays null when it is set on the view.
                productName = jsobCat.optString("ProductName", "www.b2b-portal.example");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.textView.setText(productName);
        } else if (showCompanyName) {
            try {
                JSONObject jsobCat = new JSONObject(getKeyword(position));
                // optString without a fallback gives an empty string when CompanyName is missing.
                // When parsing fails, no text is set on this bind.
                holder.textView.setText(jsobCat.optString("CompanyName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            holder.textView.setText(getKeyword(position));
        }
        return v;
    }
}
