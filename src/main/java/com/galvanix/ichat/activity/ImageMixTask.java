/*
 * Builds the tiled member-avatar image off the main thread. It reads group_member_list from the
 * activity and appends to activity.bitmaps, so both must be filled in before execute; params[0] is
 * the number of members to scan. The first member's avatar names the cache file, and if that file
 * exists the scan stops. Otherwise the avatars of members 1 onward are downloaded and tiled by
 * potoMix with type 1, left to right.
 */
package com.galvanix.ichat.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

// 合并群成员头像
class ImageMixTask extends AsyncTask<Integer, Object, Bitmap> {
    final GroupSpaceMainActivity activity;

    ImageMixTask(GroupSpaceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        final int length = params[0];
        for (int i = 0; i < length; i++) {
            if (activity.group_member_list.get(i).get("HeadImg") == null || activity.group_member_list.get(i).get("HeadImg").equals("")) {
                // 没有头像则跳过
            } else {
                if (i == 0) {
                    String url = activity.group_member_list.get(i).get("HeadImg");
                    // 以第一个成员的头像生成缓存文件路径
                    GroupSpaceMainActivity.cacheImgFile = activity.TEST_IMAGE + activity.groupId + url.substring(url.lastIndexOf("/") + 1);
                    activity.cacheFile = new File(GroupSpaceMainActivity.cacheImgFile);
                    if (activity.cacheFile.exists()) {
                        activity.isExist = true;
                        break;
                    }
                } else {
                    activity.bitmaps.add(GroupSpaceMainActivity.GetLocalOrNetBitmap(activity.group_member_list.get(i).get("HeadImg")));//网络

                }
            }

            // Stops after index 25, so at most 26 entries are examined.
            if (i > 24) {
                break;
            }
        }

        // Runs even when the cache was found, so potoMix gets whatever bitmaps were collected
        // before the loop stopped.
        return GroupSpaceMainActivity.potoMix(1, activity.bitmaps);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
    }


}
