/*
 * Handles album messages posted to TimelineAlbumActivity. One code calls onHide and the other
 * carries out a confirmed delete. The delete path closes the delete dialog and shows the loading
 * dialog. Only when a customer ID is set does it join the selected picture IDs, build the delete
 * URL with the application UserKey, pass it to loadAlbumPageCallback and flag the album as
 * changed.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.galvanix.ichat.app.MChatApplication;

class AlbumHandler extends Handler {
    final TimelineAlbumActivity activity;

    AlbumHandler(TimelineAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        switch (msg.what) {
            case 152140:
                activity.onHide();
                break;
            case 152141:
                activity.deleteDialog.dismiss();
                activity.loadingDialog.show();
                if (activity.userCustomerId != null
                        && activity.userCustomerId.length() > 0) {

                    // Selected IDs 4, 9 and 12 become "4,9,12", with no comma after the last one;
                    // an empty selection yields an empty list.
                    String pIDs = "";
                    for (int i = 0; i < activity.selectedPics.size(); i++) {
                        if (i != activity.selectedPics.size() - 1) {
                            pIDs += activity.selectedPics.get(i) + ",";
                        } else {
                            pIDs += activity.selectedPics.get(i);
                        }
                    }

                    String deletePhotoUrl = ApiUrls.deletePhotoBaseUrl + activity.userCustomerId
                            + "&pIdList=" + pIDs
                            + "&UserKey="
                            + MChatApplication.getInstance().UserKey;
                    activity.loadAlbumPageCallback(deletePhotoUrl);
                    activity.myTimeChanged = true;
                }
                break;
            default:
                break;
        }
    }
};
