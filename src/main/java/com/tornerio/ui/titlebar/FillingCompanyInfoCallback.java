/*
 * Loads the company profile for the filling-account screen. The reply list is stored on the
 * activity, and its first entry becomes companyInfo. That entry's three industry levels, ids and
 * names, are copied into UserSession, the names are mirrored into the activity's tempText fields,
 * and the working model is initialised with a default when absent.
 */
package com.tornerio.ui.titlebar;

import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.CompanyInfoResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class FillingCompanyInfoCallback extends HttpCallback {

	final FillingAccountSetupActivity activity;

	FillingCompanyInfoCallback(FillingAccountSetupActivity context) {
		super(new TypeReference<List<CompanyInfoResponse>>() {}.getType());
		this.activity = context;
	}

	public void handleCompanyInfo(List<CompanyInfoResponse> companyInfoResponseCard) {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())  activity.loadingDialog.dismiss();
		// The cast expects the parsed list to be an ArrayList; a null reply passes the cast and
		// takes the else branch below.
		activity.companyInfoList = (ArrayList<CompanyInfoResponse>) companyInfoResponseCard;
		if(activity.companyInfoList != null && activity.companyInfoList.size() != 0) {
			activity.companyInfo = activity.companyInfoList.get(0);

			UserSession.getInstance().bigIndustryId = activity.companyInfo.getUBigIndustryId();//大行业id
			UserSession.getInstance().bigIndustryName = activity.companyInfo.getBigIndustryName();
			UserSession.getInstance().midIndustryId = activity.companyInfo.getUMidIndustryId();//中行业id
			UserSession.getInstance().midIndustryName = activity.companyInfo.getMidIndustryName();
			UserSession.getInstance().smallIndustryId = activity.companyInfo.getUSmallIndustryId();//小行业id
			UserSession.getInstance().smallIndustryName = activity.companyInfo.getUSmallIndustryName();

			// tempText holds the small, tempText2 the middle and tempText3 the big industry name,
			// read back from the session values just set.
			activity.tempText = UserSession.getInstance().smallIndustryName;//小行业名称
			activity.tempText2 = UserSession.getInstance().midIndustryName;//中行业名称
			activity.tempText3 = UserSession.getInstance().bigIndustryName;//大行业名称

			if(activity.companyInfo.getWorkingModel() != null) {
				activity.initialWorkingModel = activity.companyInfo.getWorkingModel();
				activity.workingModel = activity.companyInfo.getWorkingModel();
			}else {
				activity.initialWorkingModel = "服务型";
				activity.workingModel = "";
			}
		}else{
			// An empty or null list clears initialWorkingModel and tempText4 but leaves
			// companyInfo and the session values as they were.
			activity.initialWorkingModel = "";
			activity.tempText4 = "";
		}
	}

	@Override
	public void onError() {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())  activity.loadingDialog.dismiss();
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		handleCompanyInfo((List<CompanyInfoResponse>) response);
	}
}
