/*
 * Turns numbered messages from the publishing screen into UI actions on the owning
 * Dynamic_Publishing_Group, on the looper of the thread that created the handler. Codes 0 and 1
 * report a failed or a successful upload. On success the reply string is parsed for an info ID and
 * the uploaded image paths; these are packed with the local paths and the content into a result
 * Intent with code 11, and the screen finishes. Other codes show hint dialogs, remove one image,
 * reset the shared PhotoBitmapUtils state before closing, or refresh the image grid.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class DynamicPublishingHandler extends Handler {
    final Dynamic_Publishing_Group group;

    DynamicPublishingHandler(Dynamic_Publishing_Group group) {
        this.group = group;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 上传失败
                group.progressDialog.dismiss();
                group.toastMessage = "发送失败！";
                group.showToast();
                break;
            case 1:// 上传成功
                Logger.error("yyc", "resultStr==========" + msg.obj);
                group.progressDialog.dismiss();
                group.toastMessage = "发送成功";
                group.showToast();
                String resultStr = (String) msg.obj;
                int start = resultStr.indexOf("@");
                int end = resultStr.lastIndexOf("@");
                String infoID = resultStr.substring(start + 1, end);
                Map<String, String> imgpath = new HashMap<String, String>();
                int size = group.fileParams.size();
                String ids = resultStr.substring(end + 1);
                String[] str = ids.split(",");
                // One remote path is taken per local file, keyed imgpath0, imgpath1 and so on, so
                // the reply must list at least as many paths as fileParams holds; with two files
                // and the reply above, imgpath0=a.jpg and imgpath1=b.jpg.
                for (int i = 0; i < size; i++) {
                    imgpath.put("imgpath" + i, str[i]);
                }
                Intent data = new Intent();

                Map<String, String> params = new HashMap<String, String>();
                params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                Bundle b = new Bundle();
                b.putSerializable("localpath", (Serializable) group.fileParams);
                b.putSerializable("netpath", (Serializable) imgpath);
                b.putString("content", group.content);
                // InfoType is sent as the string "1" in every case.
                b.putString("InfoType", String.valueOf(1));
                b.putString("infoID", infoID);
                data.putExtras(b);
                // Result code 11 carries the local and remote paths, the content, InfoType and
                // infoID back to the starting activity.
                group.setResult(11, data);
                group.finish();
                break;


            case 3:
                group.bottomDialog = new CommentHintDialog(group.context,"标题不能为空,请填写再发布");
                group.bottomDialog.show();
                break;


            case 8888:
                // arg1 is the index of the image to delete. Entries in imagePaths whose file name
                // (the text after the last /) equals that entry's image_path<index> value are
                // removed, then the entry itself is removed from imageList.
                int index = msg.arg1;
                for(int i = 0; i < group.imagePaths.size(); i++){
                    String name = group.imagePaths.get(i).substring(group.imagePaths.get(i).lastIndexOf("/")+1);
                    if(name.equals(group.imageList.get(index).get("image_path"+index))){
                        group.imagePaths.remove(i);
                    }
                }
                group.imageList.remove(index);
                group.imageAdapter.notifyDataSetChanged();
                break;
            case 3002:
                // The PhotoBitmapUtils lists and index are static and shared beyond this screen,
                // so they are reset before it finishes.
                if(PhotoBitmapUtils.filePaths != null) {
                    PhotoBitmapUtils.filePaths.clear();
                    PhotoBitmapUtils.index = 0;
                }
                if(PhotoBitmapUtils.bitmaps != null){
                    PhotoBitmapUtils.bitmaps.clear();
                }
                group.finish();
                break;
            case 3003:

                group.finish();
                break;
            case 3004:
                group.imageAdapter.notifyDataSetChanged();
                break;
            case 2:

                // Code 2 shows the hint dialog with its default text, while code 3 passes its own
                // message.
                group.bottomDialog = new CommentHintDialog(group.context);
                group.bottomDialog.show();
                break;
            default:
                break;
        }
    }
}
