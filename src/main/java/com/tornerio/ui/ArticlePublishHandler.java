/*
 * Acts on ArticlePublishActivity's fields according to msg.what. Most codes only hide the progress
 * dialog. Code 2008 uploads images to a URL carrying msg.obj as the info id, then resets the form
 * to the "yingxiao" page type. Codes 3002 and 3004 close the screen, and 11001 shows a timeout
 * toast; any unlisted code is ignored.
 */
package com.tornerio.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.SnsImageAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class ArticlePublishHandler extends Handler {
    final ArticlePublishActivity activity;

    ArticlePublishHandler(ArticlePublishActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        String url;
        // Every case returns, except 3004, which continues into the case after it.
        switch (msg.what) {
            case 100:
                this.activity.hideProgressDialog();
                return;
            case 2006:
                this.activity.hideProgressDialog();
                return;
            case 2007:
                this.activity.hideProgressDialog();
                return;
            case 2008:
                this.activity.hideProgressDialog();
                // The title is read and URI-encoded here, before the reset below empties
                // titleEdit. Because msg.obj is joined by string concatenation, a null obj becomes
                // the text "null".
                url = ApiUrls.yingXiaoImageUploadUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&txtTitle=" + Uri.encode(this.activity.titleEdit
                        .getText().toString().trim()) + "&YingXiaoInfoID=" + msg.obj + "&UserKey=" + MChatApplication.getInstance().UserKey;
                this.activity.uploadImage(url);
                this.activity.pageType = "yingxiao";
                this.activity.titleEdit.setText("");
                this.activity.titleEdit.setHint(R.string.friendtitle);
                this.activity.publicEdit.setText("");
                this.activity.dongtaiLayout.setVisibility(View.GONE);
                if (this.activity.images != null) {
                    this.activity.images.clear();
                }
                // The grid is rebuilt: the image list ends with one null entry, a fresh
                // SnsImageAdapter wraps it, and the grid is registered for context menus again.
                this.activity.images.add(null);
                this.activity.imagePath = "";
                this.activity.imageAdapter = new SnsImageAdapter(this.activity.context, this.activity.images);
                this.activity.imageGrid.setAdapter(this.activity.imageAdapter);
                this.activity.registerForContextMenu(this.activity.imageGrid);
                return;
            case 2009:
                this.activity.hideProgressDialog();
                return;
            case 3002:
                // For "dongtai" and "shangqing", the static PhotoBitmapUtils paths, index and
                // bitmaps are cleared before finishing; any other page type just finishes.
                if (this.activity.pageType.equals("dongtai") || this.activity.pageType.equals("shangqing")) {
                    if (PhotoBitmapUtils.filePaths != null) {
                        PhotoBitmapUtils.filePaths.clear();
                        PhotoBitmapUtils.index = 0;
                    }
                    if (PhotoBitmapUtils.bitmaps != null) {
                        PhotoBitmapUtils.bitmaps.clear();
                    }
                    this.activity.finish();
                    return;
                }
                this.activity.finish();
                return;
            case 11001:
                Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                return;
            case 3004:
                // photoAdapter is refreshed only for "dongtai" and "shangqing"; every 3004 then
                // hides the dialog and finishes, as 123654 does.
                if (this.activity.pageType.equals("dongtai") || this.activity.pageType.equals("shangqing")) {
                    this.activity.photoAdapter.notifyDataSetChanged();
                }
                // falls through
            case 123654:
                this.activity.hideProgressDialog();
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
