/*
 * List adapter that fills one row per certificate. It sets the image height to half the activity's
 * screenWidth, then shows either the remote image through the holder's cached loader or a
 * downsampled local upload file. The name label is shown only when the certificate name has
 * non-blank text.
 */
package com.tornerio.ui.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.example.ui.R;

import java.util.List;

class PersonCertificateAdapter extends SimpleListAdapter<CompanyCertificateResponse> {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateAdapter(Company_Zizhi_Person_Activity context, Context context1, int resId, List<CompanyCertificateResponse> data) {
		// The second Context, not the activity, goes to the base adapter together with the row
		// layout and the data list.
		super(context1, resId, data);
		this.activity = context;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int position, CompanyCertificateResponse data) {
		ImageView imageView = holder.getImageView(R.id.company_zizhi_image);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = activity.screenWidth / 2;
		// getImg must be non-null here; an empty string marks a certificate that exists only as a
		// local upload file.
		if(!data.getImg().equals("")) {
			// Every "s_" in the image URL is replaced by "b_" before the cached load.
			holder.loadCachedImage(R.id.company_zizhi_image, data.getImg().replace("s_", "b_"));
		} else {
			if( data.getUploadFile() != null && !data.getUploadFile().equals("") ){
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 4 keeps one pixel in four per axis: a 4000x3000 file decodes to
				// 1000x750, a sixteenth of the pixels.
				options.inSampleSize = 4;//缩小为原来的四分之一
				Bitmap bitmap = BitmapFactory.decodeFile(data.getUploadFile() , options);
				holder.setImageBitmap(R.id.company_zizhi_image,bitmap);
			}
		}
		// A null or whitespace-only name hides the label instead of leaving stale text from a
		// reused row.
		if(data.getCertname() != null && data.getCertname().trim().length() != 0){
			holder.setVisibility(R.id.company_zizhi_name, View.VISIBLE);
			holder.setText(R.id.company_zizhi_name,data.getCertname());
		} else {
			holder.setVisibility(R.id.company_zizhi_name,View.GONE);
		}
	}

}
