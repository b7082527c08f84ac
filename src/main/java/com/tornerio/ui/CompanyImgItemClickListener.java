/*
 * Handles taps on the company photo grid, whose add cell has the image value "Empty". In select
 * mode, tapping the add cell leaves select mode and opens the picker, while tapping a photo
 * toggles it in selectedIds, its selected flag and its check icon. Outside select mode, the add
 * cell opens the picker and an uploaded photo opens ImagePagerActivity. A photo with only a local
 * file is previewed in a dialog.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyCertificateResponse;
import com.example.ui.R;
import com.galvanix.ichat.component.PhotoViewsDialog;
import com.galvanix.ichat.util.StringUtils;

class CompanyImgItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyImgActivity activity;

    CompanyImgItemClickListener(CompanyImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.selectMode) {
            // getCertificate takes the adapter position, which counts the add cell, unlike indexes
            // into activity.certificates.
            CompanyCertificateResponse companyCertificateResponse = activity.certificateAdapter.getCertificate(position);
            if (companyCertificateResponse.getImg().equals("Empty")) {
                activity.rightTitleText.setText("\u5220\u9664");
                activity.selectMode = false;
                activity.certificateAdapter.setSelectMode(activity.selectMode);
                activity.certificateAdapter.notifyDataSetChanged();
                // Only one upload at a time; during an upload a centered toast is
                // shown instead of the picker.
                if (activity.uploading) {
                    Toast toast = Toast.makeText(activity.context, "\u7167\u7247\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u540e\u518d\u4e0a\u4f20\u66f4\u591a", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    activity.pickTypeDialog.show();
                }
            } else if (!StringUtils.isEmpty(companyCertificateResponse.getSelected()) && (companyCertificateResponse.getSelected() == null || companyCertificateResponse.getSelected().equals("true"))) {
                // selectedIds holds certificate IDs to delete; deselecting removes the ID.
                activity.selectedIds.remove(companyCertificateResponse.getID());
                // The adapter position is one ahead of the certificates index because the
                // placeholder cell comes first; the bounds check skips the placeholder.
                if (position - 1 >= 0 && position - 1 < activity.certificates.size()) {
                    activity.certificates.get(position - 1).setSelected("false");
                }
                // The check icon is swapped on the tapped view directly, so the grid is not
                // redrawn for a selection change.
                ImageView imageView = (ImageView)view.findViewById(R.id.is_selected);
                imageView.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_select_normal));
            } else {
                // Only a selected value of "true" takes the deselect path above; an empty value or
                // any other text lands here and selects the photo.
                activity.selectedIds.add(companyCertificateResponse.getID());
                if (position - 1 >= 0 && position - 1 < activity.certificates.size()) {
                    activity.certificates.get(position - 1).setSelected("true");
                }
                ImageView imageView = (ImageView)view.findViewById(R.id.is_selected);
                imageView.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_select_click));
            }
        } else {
            // Outside select mode the same adapter-position lookup is used. A cell with neither an
            // image URL nor an upload file does nothing.
            CompanyCertificateResponse companyCertificateResponse = activity.certificateAdapter.getCertificate(position);
            if (!StringUtils.isEmpty(companyCertificateResponse.getImg())) {
                // The add cell opens the picker unless an upload is running, the same rule as in
                // select mode.
                if (companyCertificateResponse.getImg().equals("Empty")) {
                    if (activity.uploading) {
                        Toast toast = Toast.makeText(activity.context, "\u7167\u7247\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u540e\u518d\u4e0a\u4f20\u66f4\u591a", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        activity.pickTypeDialog.show();
                    }
                } else {
                    // The pager gets the whole certificateImages list, which is built in the same
                    // order as certificates.
                    Intent intent = new Intent(activity.context, ImagePagerActivity.class);
                    intent.putExtra("imageList", activity.certificateImages);
                    // Minus one again skips the add cell so the pager index matches certificateImages.
                    intent.putExtra("imagePosition", position - 1);
                    activity.context.startActivity(intent);
                }
            } else if (!(companyCertificateResponse.getUploadFile() == null || companyCertificateResponse.getUploadFile().equals(""))) {
                // Not uploaded yet: preview the local file
                PhotoViewsDialog photoViewsDialog = new PhotoViewsDialog(activity.context);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 4 decodes the file at a quarter of its width and height, one
                // sixteenth of the pixels, which keeps the preview bitmap small.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(companyCertificateResponse.getUploadFile(), options);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                photoViewsDialog.setImage("file://" + companyCertificateResponse.getUploadFile(), bitmapDrawable);
                photoViewsDialog.show();
            }
        }
    }
}
