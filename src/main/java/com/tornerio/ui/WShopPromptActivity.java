/*
 * Shows a prompt image scaled to the full screen width, keeping the image's aspect ratio, under a
 * title bar whose back button closes the screen.
 */
package com.tornerio.ui;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class WShopPromptActivity extends CommonBaseActivity {
	private TextView titleText;
	private SoleImageView promptImage;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_mid_tv);
		titleText.setText(R.string.wshop);
		findViewById(R.id.title_left_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		promptImage = (SoleImageView) findViewById(R.id.iv_prompt);
		
		BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the decode only fills in the drawable's width and height and keeps
        // no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.wshop_prompt, options);
        WindowManager wm = this.getWindowManager();     
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        int imageWidth, imageHeight;
        imageWidth = p.x;
        // Multiplying before dividing keeps integer precision; for example, a 1080 px screen and a
        // 750 by 1334 image give 1080 * 1334 / 750 = 1920.
        imageHeight =  imageWidth* options.outHeight / options.outWidth;
        RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        promptImage.setLayoutParams(lpParams);
		promptImage.setBackgroundResource(R.drawable.wshop_prompt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wshop_prompt);
		initViews();
	}

}
