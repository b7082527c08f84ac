/*
 * Full-screen popup that pages through a list of image URLs in a Gallery, starting at a given
 * index. A loading dialog is shown at construction and closed by PictureAdapter once it builds a
 * page. Tapping a picture posts message 0 to handler, a DismissHandler, which closes the popup.
 * onKey closes it on the back key.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.example.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class CommentSender extends PopupWindow implements View.OnKeyListener {

	LayoutInflater inflater ;
	ArrayList<String> imageUrls ;
	Context context ;
	public Gallery gallery;
	private View rootView;
	RefreshLoadingDialog loadingDialog;
	/**显示图片的配置设置*/
	DisplayImageOptions displayOptions;
    /**
     * Any message sent here dismisses this popup, whatever its what value.
     */
    Handler handler = new DismissHandler(this);

	public CommentSender() {

	}
	public CommentSender(Activity context,ArrayList<String> imageUrls, int index){

		this.context = context;
		this.imageUrls = imageUrls;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.business_browser_picture, null) ;
		gallery = ((Gallery) rootView.findViewById(R.id.browser_gridview));
		
		loadingDialog = new RefreshLoadingDialog(CommentSender.this.context);
		//显示Diaog
		loadingDialog.show();
		gallery.setAdapter(new PictureAdapter(this));	
		gallery.setSelection(index);
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		gallery.setOnItemClickListener(new PictureClickListener(this));
		// Screen size in pixels from the default display, so the popup covers the whole screen.
		final int height = context.getWindowManager().getDefaultDisplay().getHeight();
		final int width = context.getWindowManager().getDefaultDisplay().getWidth();
		
		setContentView(rootView);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setAnimationStyle(R.style.mystyle);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back is consumed by returning true; every other key returns false and passes on to other
		// handlers.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			dismiss();
			return true;
		}
		return false;
	}
	
}
