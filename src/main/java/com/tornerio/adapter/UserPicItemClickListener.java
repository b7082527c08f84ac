/*
 * Handles taps inside one row's picture grid. Outside selection mode it opens the image pager at
 * the tapped index, passing the grid's URL list. In selection mode it toggles the picture's string
 * flag, updates the owner's selectedIds, and swaps the check icon on the tapped cell.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tornerio.bean.response.UserPicResponse;
import com.tornerio.ui.ImagePagerActivity;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class UserPicItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final UserPicAdapter parent;

    final PicGridAdapter picAdapter;

    final UserPicResponse response;

    final int position;

    UserPicItemClickListener(UserPicAdapter owner, PicGridAdapter gridAdapter,
                             UserPicResponse pics, int row) {
        parent = owner;
        picAdapter = gridAdapter;
        response = pics;
        position = row;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // selectionMode is read at tap time, so switching modes affects existing listeners at
        // once.
        if (!parent.selectionMode) {
            Intent intent = new Intent(parent.context, ImagePagerActivity.class);
            intent.putExtra("imageList", picAdapter.getPicUrls());
            intent.putExtra("imagePosition", i);
            parent.context.startActivity(intent);
        } else {
            UserPicResponse.AllPicListEntity gr =
                response.getAllPicList().get(i);
            // A null picture entry is logged and the tap is ignored.
            if (gr == null) {
                Logger.warn("mqt", "mUserPhotoJavaBean.getList().get(" + i + ") is null");
                return;
            }
            // Only the flag value "true" counts as selected and leads to deselecting; an empty
            // flag or any other value leads to selecting.
            if (!StringUtils.isEmpty(gr.getSelected())
                && (gr.getSelected() == null
                || gr.getSelected().equals("true"))) {
                // Removes one occurrence of the picture id and marks the same entry false through
                // the owner's list and through gr, then shows the normal icon.
                parent.selectedIds.remove(gr.getPId());
                parent.pics.get(position).getAllPicList().
                    get(i)
                    .setSelected("false");
                gr.setSelected("false");
                ((ImageView) view.findViewById(R.id.is_selected)).setImageDrawable(parent.context
                    .getResources().getDrawable(R.drawable.ic_select_normal));
            } else {
                // Adds the id without checking for duplicates, then marks the entry true and shows
                // the selected icon, so the flag and the list change together.
                parent.selectedIds.add(gr.getPId());
                parent.pics.get(position).getAllPicList().
                    get(i)
                    .setSelected("true");
                gr.setSelected("true");
                ((ImageView) view.findViewById(R.id.is_selected)).setImageDrawable(parent.context
                    .getResources().getDrawable(R.drawable.ic_select_click));
            }
        }
    }
}
