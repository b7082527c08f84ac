/*
 * Takes the parsed BannerBean and, when it succeeded and holds ad data, replaces the activity's
 * adList with that data and has the activity rebuild its banner through setupBanner.
 */
package com.tornerio.ui;

import com.tornerio.bean.BannerBean;
import com.tornerio.utils.HttpCallback;

 class BannerCallback extends HttpCallback {

	final DetailRelaseActivity activity;

	BannerCallback(DetailRelaseActivity activity) {
		super(BannerBean.class);
		this.activity = activity;
	}

	public void showBanners(BannerBean ads) {
		// A null, failed or empty response returns early, so the banners already shown stay as
		// they are.
		if(ads==null || !ads.isIsSuccess()) return;
		if(ads.getTypes()==null || ads.getTypes().getAdData()==null) return;
		if (activity.adList.size() > 0) {
			activity.adList.clear();
		}
		activity.adList.addAll(ads.getTypes().getAdData());
		activity.setupBanner();
	}

	@Override
	public void onSuccess(Object data) {
		showBanners((BannerBean) data);
	}

	@Override
	public void onError() {
	}
}
