/*
 * Receives the type list used by ReleaseXunJiaActivity. The anonymous TypeReference subclass keeps
 * the full nested generic type, so the parser builds CommonListBean of CommonTypeBean items rather
 * than raw maps. The parsed result is stored on the activity as typeList, replacing any earlier
 * value.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;

@SuppressWarnings("unchecked")
class ReleaseXunJiaListCallback extends HttpCallback{

	final ReleaseXunJiaActivity activity;
	
	ReleaseXunJiaListCallback(ReleaseXunJiaActivity releaseXunJiaActivity) {
		// getType() on the anonymous subclass returns the parameterized type, which a plain .class
		// literal cannot express.
		super(new TypeReference<CommonListBean<CommonTypeBean<Object>>>() {}.getType());
		this.activity = releaseXunJiaActivity;
	}

	@Override
	public void onSuccess(Object t) {
		CommonListBean<CommonTypeBean<?>> list = (CommonListBean<CommonTypeBean<?>>)t;
		handleList(list);
	}

	@Override
	public void onError() {
		
	}
	
	public void handleList(CommonListBean<CommonTypeBean<?>> result){
		// The result is stored as given, so a null parse result also overwrites typeList.
		activity.typeList = result;
	}

}
