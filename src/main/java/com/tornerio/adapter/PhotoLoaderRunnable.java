/*
 * Background loop that decodes local image paths one at a time into the static lists in
 * PhotoBitmapUtils for ImageGridAdapter. In group mode it reads fileNames at count and appends to
 * thumbBitmaps; otherwise it reads filePaths at index and appends to bitmaps. After each decoded
 * image it posts code 3004 to the adapter's loaderHandler so the grid refreshes on that handler's
 * thread. When nothing remains, it posts once more and stops.
 */
package com.tornerio.adapter;

import android.graphics.Bitmap;
import android.os.Message;

import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;

import java.io.IOException;

class PhotoLoaderRunnable implements Runnable {

    final ImageGridAdapter adapter;

    PhotoLoaderRunnable(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each pass loads one image and continues; the single break below ends the loop, either
        // when the cursor has caught up with its list or after a decode throws IOException.
        while (true) {
            Logger.error("lzx", "Bimap.max===========" + PhotoBitmapUtils.index);
            Logger.error("lzx", "Bimap.drr.size()========" + PhotoBitmapUtils.filePaths.size());
            Logger.error("lzx", "Bimap.bmp.size()========" + PhotoBitmapUtils.bitmaps.size());

            if (adapter.groupMode) {
                // A cursor at or past the list size means every name is decoded. For example,
                // count 2 with 2 names sends the final refresh and falls through to the break.
                if (PhotoBitmapUtils.count >= PhotoBitmapUtils.fileNames.size()) {
                    Message message = new Message();
                    message.what = 3004;
                    adapter.loaderHandler.sendMessage(message);
                } else {
                    try {
                        // 原图本地地址
                        String uriString = PhotoBitmapUtils.fileNames.get(PhotoBitmapUtils.count);
                        Logger.error("Chenming", "--------------------------------" + uriString);
                        Bitmap bm = PhotoBitmapUtils.decodeSampledBitmap(uriString);
                        Logger.error("lzx", "bm==============" + bm);
                        // The bitmap is appended before the cursor advances; if decoding throws,
                        // count stays unchanged and the loop stops on that same path.
                        PhotoBitmapUtils.thumbBitmaps.add(bm);
                        PhotoBitmapUtils.count++;
                        Message message = adapter.loaderHandler.obtainMessage();
                        message.what = 3004;
                        adapter.loaderHandler.sendMessage(message);
                        continue;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Same end test for the default lists: once index reaches filePaths.size(), the
                // final refresh is posted and the loop breaks.
                if (PhotoBitmapUtils.index >= PhotoBitmapUtils.filePaths.size()) {
                    Message message = new Message();
                    message.what = 3004;
                    adapter.loaderHandler.sendMessage(message);
                } else {
                    try {
                        // 原图本地地址
                        String uriString = PhotoBitmapUtils.filePaths.get(PhotoBitmapUtils.index);
                        Logger.error("Chenming", "--------------------------------" + uriString);
                        Bitmap bm = PhotoBitmapUtils.decodeSampledBitmap(uriString);
                        Logger.error("lzx", "bm==============" + bm);
                        PhotoBitmapUtils.bitmaps.add(bm);
                        PhotoBitmapUtils.index++;
                        Message message = adapter.loaderHandler.obtainMessage();
                        message.what = 3004;
                        adapter.loaderHandler.sendMessage(message);
                        continue;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            break;
        }
    }

}
