/*
 * Receives the company-info reply, parsed as a list of CompanyInfoMation, and copies its first
 * entry into MyCompanyInfoActivity's text views. Both success and error first close the activity's
 * loading dialog when it is showing.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.bean.CompanyInfoMation;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class CompanyInfoCallback3 extends HttpCallback {
	CompanyInfoCallback3(MyCompanyInfoActivity activity) {
		// The anonymous TypeReference hands HttpCallback the full generic List<CompanyInfoMation>
		// type rather than a raw List.
		super(new TypeReference<List<CompanyInfoMation>>() {}.getType());
		this.activity = activity;
	}

	final MyCompanyInfoActivity activity;

	@Override
	public void onSuccess(Object object) {
		fillCompanyInfo((List) object);
	}

	@Override
	public void onError() {
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
	}

	public void fillCompanyInfo(List<CompanyInfoMation> list) {
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// A null or empty list leaves every view unchanged, and entries after the first are
		// ignored.
		if (list != null && list.size() > 0) {
			activity.companyNameView.setText(list.get(0).getCompanyName());
			activity.createTimeView.setText(list.get(0).getCreateTime());
			// A null or empty company type is shown as "无".
			activity.industryView
					.setText(StringUtils.isNotEmpty(list.get(0).getCompanyType()) ? list
							.get(0).getCompanyType() : "无");
			// The three product fields are joined with no separator between them.
			activity.keywordsView.setText(list.get(0).getMainProduct()
					+ list.get(0).getMainProduct2()
					+ list.get(0).getMainProduct3());
			activity.addressView.setText(list.get(0).getCompanyAddress());
			activity.introduceView.setText(list.get(0).getCompanyDesc());
		}
	}

}
