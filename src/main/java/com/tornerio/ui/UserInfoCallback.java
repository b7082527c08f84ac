/*
 * Fills TimelineAlbumActivity from the first entry of a user-info response: profile fields, the
 * album title, the avatar and background images. It then restarts album paging at page 1. The
 * TypeReference passed to the super constructor supplies the generic list type to HttpCallback.
 * onSuccess casts the result back to that list and hands it to onUserInfoLoaded.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class UserInfoCallback extends HttpCallback {
    final TimelineAlbumActivity activity;

    UserInfoCallback(TimelineAlbumActivity activity) {
        super(new TypeReference<List<UserInfoResponse>>() {}.getType());
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    public void onUserInfoLoaded(List<UserInfoResponse> list) {
        // This cast throws ClassCastException for any List that is not an ArrayList. A null list
        // passes the cast and is skipped by the check below.
        ArrayList<UserInfoResponse> temps = (ArrayList<UserInfoResponse>) list;
        if (temps != null && temps.size() != 0) {
            activity.userInfo = temps.get(0);

            if (activity.userInfo != null) {
                // A background URL already set on the activity is kept; only an empty one is
                // filled from BgImgUrl.
                if (StringUtils.isEmpty(activity.headImageUrl)) {
                    activity.headImageUrl = activity.userInfo.getBgImgUrl();
                }
                activity.emptyText_placeholder = activity.userInfo.getHeadImg();
                activity.userCustomerId = activity.userInfo.getUserCustomerId();
                activity.userName = activity.userInfo.getAccountID();
                activity.userSign = activity.userInfo.getAccountName();
                activity.userSex = activity.userInfo.getCompany();
                activity.userArea = activity.userInfo.getCompanyLogoUrl();
                activity.userPhone = activity.userInfo.getProductCount();
                activity.userBirthday = activity.userInfo.getCaiGouCount();
                activity.userRemark = activity.userInfo.getZiZhiCount();

                // The own-album string replaces the nickname when the response has none or when
                // the profile belongs to the logged-in user. Other users' albums are titled with
                // their nickname, then "的", then the album string.
                if (StringUtils.isEmpty(activity.userInfo.getNiName()) || UserSession.getInstance().userCustomerId.equals(activity.userCustomerId)) {
                    activity.nickName = activity.getString(R.string.myalbum);
                } else {
                    activity.nickName = activity.userInfo.getNiName();
                }
                if (!StringUtils.isEmpty(activity.nickName)) {
                    if (!UserSession.getInstance().userCustomerId.equals(activity.userCustomerId)) {
                        activity.midTitle.setText(activity.nickName
                                + "的" + activity.getResources().getString(R.string.photo_album));
                    } else {
                        activity.midTitle.setText(activity.nickName);
                    }
                }

                activity.storeName = activity.userInfo.getUserCustomerName();
                activity.storeDesc = activity.userInfo.getIsGuanZhued();
                // From here on, area is never null and the three counts default to "0", so code
                // that reads these fields later gets a value.
                if (activity.userArea == null) {
                    activity.userArea = "";
                }
                if (activity.userPhone == null) {
                    activity.userPhone = "0";
                }
                if (activity.userBirthday == null) {
                    activity.userBirthday = "0";
                }
                if (activity.userRemark == null) {
                    activity.userRemark = "0";
                }

                ImageDisplayHelper.displayIconImage(activity.emptyText_placeholder, activity.headImage);
                if (activity.headImageUrl != null && activity.headImageUrl.trim().length() > 0) {
                    /**
                     * 显示相册背景
                     */
                    ImageDisplayHelper.displayImageWithResId(activity.headImageUrl, activity.headerImage, R.drawable.icon_190);
                }

                activity.pageIndex = 1;
                // Paging restarts at page 1 with page size 10. For example, customer id 42 gives
                // userPhotoBaseUrl + "42&PageSize=10&PageIndex=1".
                String getUserPhotoUrl = ApiUrls.userPhotoBaseUrl + activity.userCustomerId + "&PageSize="
                        + "10" + "&PageIndex=" + activity.pageIndex;

                Logger.info("PersonDongTanActivity", "getUserPhotoUrl -----" + getUserPhotoUrl);

                // The album is requested only with a non-empty customer id. The old pictures are
                // still cleared and the adapter notified in every case.
                if (activity.userCustomerId != null
                        && activity.userCustomerId.length() > 0) {
                    activity.loadAlbumPage(getUserPhotoUrl);
                }
                if (activity.pictures != null) {
                    activity.pictures.clear();
                }
                if (activity.albumAdapter != null) {
                    activity.albumAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onSuccess(Object object) {
        onUserInfoLoaded((List<UserInfoResponse>) object);
    }
}
