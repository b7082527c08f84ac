/*
 * Turns a page of the user's pictures into date groups for the timeline album. Pictures are walked
 * in server order, and consecutive ones with the same create time go into one UserPicResponse that
 * holds that time and its list. The groups are added to the activity's pictures, the page index
 * advances and the adapter is refreshed. Errors are ignored.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.response.UserPicResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class UserPicCallback extends HttpCallback {
    final TimelineAlbumActivity activity;

    UserPicCallback(TimelineAlbumActivity activity) {
        super(UserPicResponse.class);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    public void onPicsLoaded(UserPicResponse userPicResponse) {
        // The list is made visible only when the loading dialog was actually showing.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            activity.listView.setVisibility(View.VISIBLE);
        }

        if (userPicResponse != null && userPicResponse.getAllPicList() != null) {

            List<UserPicResponse.AllPicListEntity> list = userPicResponse
                    .getAllPicList();
            ArrayList<UserPicResponse.AllPicListEntity> picstemps = new ArrayList<UserPicResponse.AllPicListEntity>();

            ArrayList<UserPicResponse> tempLists = new ArrayList<UserPicResponse>();
            UserPicResponse oldTime = new UserPicResponse();

            String tempTime = "";
            // Example: times A, A, B give two groups, A with two pictures and B with one.
            for (UserPicResponse.AllPicListEntity pi : list) {
                // A new group starts when the time changes and is at least six characters after
                // trimming; shorter times join the open group.
                if (!tempTime.equals(pi.getCreateTime()) && pi.getCreateTime().trim().length() >= 6) {
                    // The previous group is closed here; on the first picture there is none yet.
                    if (!"".equals(tempTime)) {

                        oldTime.setAllPicList(picstemps);
                        tempLists.add(oldTime);
                    }
                    oldTime = new UserPicResponse();
                    tempTime = pi.getCreateTime();

                    oldTime.setCreateTime(tempTime);

                    picstemps = new ArrayList<UserPicResponse.AllPicListEntity>();
                    picstemps.add(pi);
                } else {
                    // If the first picture has a short time, the group still opens with that time.
                    if ("".equals(tempTime)) {
                        tempTime = pi.getCreateTime();

                        oldTime.setCreateTime(tempTime);

                    }
                    picstemps.add(pi);
                }
            }
            // the last date group is still open after the loop
            if (!"".equals(tempTime)) {
                oldTime.setAllPicList(picstemps);
                tempLists.add(oldTime);
            }


            if (tempLists.size() == 0) {
                activity.listView.setResultSize(0);
            } else {
                activity.listView.setResultSize(2);

            }
            // When refreshAllowed is false, the existing groups are dropped so that this page
            // replaces them; otherwise this page is appended.
            if (!TimelineAlbumActivity.refreshAllowed) {
                activity.pictures.clear();
            }
            activity.pageIndex++;
            activity.pictures.addAll(tempLists);

            // The right title shows only for the user's own album and only when it has at least
            // one group.
            if (!activity.isOtherUser && activity.pictures.size() > 0) {
                activity.rightTitle.setVisibility(View.VISIBLE);
            } else {
                activity.rightTitle.setVisibility(View.GONE);
            }

            activity.progressBar.setVisibility(View.GONE);
            activity.loadedImage.setImageResource(R.drawable.icon_021);
            activity.albumAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onSuccess(Object object) {
        onPicsLoaded((UserPicResponse) object);
    }
}
