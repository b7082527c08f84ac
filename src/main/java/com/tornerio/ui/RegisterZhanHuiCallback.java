/*
 * Handles the registration reply for RegisterZhanHuiActivity. The response is parsed as
 * CommonResponse. On success its message is shown and the screen closes. On failure the message is
 * shown and the screen stays open. A null response or a call to onError does nothing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;

class RegisterZhanHuiCallback extends HttpCallback {

	final RegisterZhanHuiActivity activity;
	RegisterZhanHuiCallback(RegisterZhanHuiActivity activity){
		super(CommonResponse.class);
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object t) {
		// The parent class is given CommonResponse.class, so t is expected to be that type.
		CommonResponse cr = (CommonResponse) t;
		handleResponse(cr);
	}

	@Override
	public void onError() {

	}
	
	public void handleResponse(CommonResponse cr){
		// IsSuccess alone decides whether the activity finishes. Message is shown in both
		// outcomes.
		if(cr != null && cr.IsSuccess){
			Toast.makeText(activity, cr.Message, Toast.LENGTH_SHORT).show();
			activity.finish();
		}else if (cr != null){
			Toast.makeText(activity, cr.Message, Toast.LENGTH_SHORT).show();
		}		
	}

}
