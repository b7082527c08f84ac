/*
 * Footer shown beneath a list during paging: it inflates a layout holding a loading animation and
 * a label, centres it, and setState switches its animation, text and visibility.
 */
package com.tornerio.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

public class LoadingMoreFooter extends LinearLayout {
    private TextView textView;
    private StyleRefreshView refreshView;
    private Context context;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void initView(Context context)
    {
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.recylce_listview_footer, null);
        this.addView(linearLayout);
        // These lookups search this view's subtree, so they must run after the inflated layout has
        // been added above.
        refreshView=(StyleRefreshView) findViewById(R.id.soumai_app_view);
        textView=(TextView) findViewById(R.id.listview_foot_more);
    }
    // 0: loading, 1: hidden, 2: complete
    public void setState(int state)
    {
        // Any state other than 0, 1 or 2 is ignored.
        switch (state){
            case 0:
                refreshView.startLoading();
                textView.setText(R.string.the_loading);
                this.setVisibility(VISIBLE);
                break;
            case 1:
                // Hiding does not stop the animation; it resets the label so the next show starts
                // with the loading text.
                textView.setText(R.string.the_loading);
                this.setVisibility(GONE);
                break;
            case 2:
                textView.setText(R.string.text_search_complete);
                refreshView.stopLoading();
                this.setVisibility(VISIBLE);
                break;
        }
    }

}
