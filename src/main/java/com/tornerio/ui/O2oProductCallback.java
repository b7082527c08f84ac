/*
 * Receives a page of the company's O2O products and merges it into the activity's products list,
 * which backs the grid's adapter. Page 1 replaces the list and creates the adapter on first use;
 * later pages append. After each non-empty page it sets the footer state and pageSize, which
 * LoadMoreScrollListener compares with page*10 to decide whether to load more.
 */
package com.tornerio.ui;

import com.tornerio.adapter.CompanyProductAdapter;
import com.tornerio.bean.ProudctO2oBean;
import com.tornerio.bean.ProudctO2oBean.TypesBean.O2oProductBean;
import com.tornerio.utils.HttpCallback;

import java.util.List;

class O2oProductCallback extends HttpCallback {

	final OfflineCompanyProductListActivity activity;

	O2oProductCallback(OfflineCompanyProductListActivity activity) {
		super(ProudctO2oBean.class);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		applyProducts((ProudctO2oBean) result);
	}

	@Override
	public void onError() {
		if (null != activity.loadingDialog && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
	}

	public void applyProducts(ProudctO2oBean result) {
		// The loading dialog is closed before the result is examined, on success and error alike.
		if (null != activity.loadingDialog && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		
		if (null != result && result.isIsSuccess() && null != result.getTypes() && result.getTypes().getO2oProduct().size() > 0) {
			List<O2oProductBean> temp = result.getTypes().getO2oProduct();

			// Page 1 clears the list first so a reload does not duplicate earlier products.
			if (activity.page == 1) {
				activity.products.clear();
				activity.products.addAll(temp);
				if (null == activity.adapter) {
					// The adapter is built once, from the buttons and company fields as they stand
					// at this moment.
					activity.adapter = new CompanyProductAdapter(activity, activity.buttons, activity.products, activity.company, activity.layoutManager);
					activity.recyclerView.setAdapter(activity.adapter);
					activity.adapter.setCompanyInfo(activity.longitude, activity.latitude, activity.companyName, activity.companyIcon,
							activity.topBackground, activity.userCustomerId);
				}

				// footer state: 0 while a full page came back, 2 once the list has ended
				if (temp.size() == 10) {
					activity.adapter.footerState = 0;
				} else {
					activity.adapter.footerState = 2;
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.products.addAll(temp);
				if (temp.size() == 10) {
					activity.adapter.footerState = 0;
				} else {
					activity.adapter.footerState = 2;
				}
				activity.adapter.notifyDataSetChanged();
			}
			// pageSize counts all products loaded so far; e.g. 10 after a full first page, 17
			// after a second page of 7.
			activity.pageSize = activity.products.size();
		} else {
			// An empty or failed reply marks the list as ended if an adapter exists; with no
			// adapter yet there is nothing to update.
			if (null == activity.adapter)
				return;

			activity.adapter.footerState = 2;
			activity.adapter.notifyDataSetChanged();
		}
	}

}
