/*
 * Mutually exclusive option tags. Each TextView's tag holds "key,value", and
 * activity.selectedOptions maps the key to the chosen value. Tapping the selected tag deselects it
 * and sets the key's value to "". Tapping another tag resets every tag in the layout and selects
 * this one.
 */
package com.tornerio.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tornerio.view.FlowLayout;
import com.example.ui.R;

class TagToggleClickListener implements View.OnClickListener { // 具有互斥性的标签
    final CategorySeleteActivity activity;
    final TextView view;
    final FlowLayout layout;

    TagToggleClickListener(CategorySeleteActivity mainScreenActivity, TextView textView, FlowLayout flowLayout) {
        this.activity = mainScreenActivity;
        this.view = textView;
        this.layout = flowLayout;
    }

    @Override
    public void onClick(View v) {
        // The tag must contain a comma: "key,value" gives ss[0] as key and ss[1] as value. Without
        // a comma, reading ss[1] when selecting throws ArrayIndexOutOfBoundsException.
        String[] ss = ((String) view.getTag()).split(",");
        if (view.isSelected()) {
            view.setBackgroundResource(R.drawable.flag_press);
            view.setTextColor(Color.BLACK);
            // The key is kept with an empty value rather than removed, so a deselected option is
            // still present in the map.
            activity.selectedOptions.put(ss[0], "");
            view.setSelected(false);
        } else {
            // Assumes every child is a TextView. All are reset first so that only this tag ends up
            // selected.
            for (int i = 0; i < layout.getChildCount(); i++) {
                TextView tv = (TextView) layout.getChildAt(i);
                tv.setBackgroundResource(R.drawable.flag_press);
                tv.setTextColor(Color.BLACK);
                tv.setSelected(false);
            }
            view.setBackgroundResource(R.drawable.orange_round_shap);
            view.setTextColor(Color.WHITE);
            activity.selectedOptions.put(ss[0], ss[1]);
            view.setSelected(true);
        }

    }
}
