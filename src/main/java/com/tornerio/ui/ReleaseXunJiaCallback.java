/*
 * Handles the publish reply for ReleaseXunJiaActivity. The server's message is always shown when a
 * result arrives. The screen is finished only when the return code is "1". A null result or an
 * onError call leaves the screen unchanged.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.utils.HttpCallback;

class ReleaseXunJiaCallback extends HttpCallback{
	
	final ReleaseXunJiaActivity activity;
	
	ReleaseXunJiaCallback(ReleaseXunJiaActivity releaseXunJiaActivity) {
		super(CommonListBean.class);
		this.activity = releaseXunJiaActivity;
	}

	@Override
	public void onSuccess(Object t) {
		@SuppressWarnings("unchecked")
		CommonListBean<?> list = (CommonListBean<?>)t;
		handleResult(list);
	}

	@Override
	public void onError() {
	}
	
	public void handleResult(CommonListBean<?> result){
		if(null != result){
			// Prepending "" makes a null message display as the text "null" rather than failing
			// inside makeText.
			Toast.makeText(activity, "" + result.getMessage(), Toast.LENGTH_SHORT).show();				
			// Any return code other than "1" keeps the form open so it can be edited and sent
			// again.
			if(result.getReturnCode().equals("1")){
				activity.finish();
			} 
		}
	}
	
}
