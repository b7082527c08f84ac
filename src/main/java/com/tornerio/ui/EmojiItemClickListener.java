/*
 * Inserts an emoji into the message box of MyCollegeDetailActivity: the tapped grid position picks
 * an image resource and a text key, and the key is appended with the image drawn over it.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

class EmojiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyCollegeDetailActivity activity;

    EmojiItemClickListener(MyCollegeDetailActivity mycollegedetailactivity) {
        activity = mycollegedetailactivity;
    }


    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                activity.imageIds[position % activity.imageIds.length]);
        ImageSpan imagespan = new ImageSpan(activity, bitmap);

        String s = null;

        // emoji key is "f" followed by a three-digit zero-padded index
        if (position < 10) {
            s = "f00" + position;
        } else if (position < 100) {
            s = "f0" + position;
        } else {
            s = "f" + position;
        }
        // Keys for positions 0 to 999 are four characters long, the exact length the span below
        // covers; position 42 gives f042.
        SpannableString spannablestring = new SpannableString(s);
        // Text typed next to the key is not drawn as part of the image.
        spannablestring.setSpan(imagespan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.messageEdit.append(spannablestring);
    }
}
