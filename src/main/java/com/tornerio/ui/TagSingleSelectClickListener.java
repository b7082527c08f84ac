/*
 * Single-choice tag handler for one FlowLayout in CategorySeleteActivity. Tapping an unselected
 * tag stores its String tag as activity.selectedId. It then resets every tag in the same layout to
 * flag_press with black text and marks this one orange with white text. In the activity's
 * secondCategory state, it also rebuilds the content area and requests categories for the new id
 * with "4".
 */
package com.tornerio.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tornerio.view.FlowLayout;
import com.example.ui.R;

class TagSingleSelectClickListener implements View.OnClickListener { // 单选标签
    final CategorySeleteActivity activity;
    final TextView view;
    final FlowLayout layout;

    TagSingleSelectClickListener(CategorySeleteActivity mainScreenActivity, TextView textView, FlowLayout flowLayout) {
        this.activity = mainScreenActivity;
        this.view = textView;
        this.layout = flowLayout;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tag that is already selected does nothing, so a choice cannot be cleared
        // here.
        if (!view.isSelected()) {
            activity.selectedId = (String) view.getTag();
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Every child of the layout must be a TextView, or this cast throws.
                TextView tv = (TextView) layout.getChildAt(i);
                tv.setBackgroundResource(R.drawable.flag_press);
                tv.setTextColor(Color.BLACK);
                tv.setSelected(false);
            }
            view.setBackgroundResource(R.drawable.orange_round_shap);
            view.setSelected(true);
            view.setTextColor(Color.WHITE);
            if (activity.secondCategory) {
                // All content views are removed, and only tagLayout is put back, and only if it is
                // not null, before the new request is made.
                activity.contentLayout.removeAllViews();
                if (activity.tagLayout != null)
                    activity.contentLayout.addView(activity.tagLayout); // 把标签布局添加到内容布局的尾部
                activity.requestCategories(activity.selectedId, "4");
            }
        }

    }
}
