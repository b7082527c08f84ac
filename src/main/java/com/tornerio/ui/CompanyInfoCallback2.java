/*
 * Fills the company info screen from the first entry of a parsed list of CompanyInfoResponse.
 * Name, creation time, description, address, type and main products each go to their own text
 * view. The loading dialog is closed first, and the whole list is stored on the activity as
 * companyInfoList before anything is shown. An empty field leaves its view unchanged, except the
 * type, which is cleared.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyInfoResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class CompanyInfoCallback2 extends HttpCallback {
  final CompanyInfoActivity activity;

  CompanyInfoCallback2(CompanyInfoActivity activity)
  {
    super(new TypeReference<List<CompanyInfoResponse>>() {}.getType());
    this.activity = activity;
  }

  public void onCompanyInfoLoaded(List<CompanyInfoResponse> companyInfos)
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
    this.activity.companyInfoList = ((ArrayList)companyInfos);
    // A null or empty list stops right after it is stored, so no view is touched.
    if ((this.activity.companyInfoList == null) || (this.activity.companyInfoList.size() == 0))
      return;
    // Only the first entry is shown; any later entries stay in companyInfoList without being
    // displayed.
    CompanyInfoResponse companyInfo = this.activity.companyInfoList.get(0);
    if (!StringUtils.isEmpty(companyInfo.getCompanyName()))
      this.activity.companyNameText.setText(companyInfo.getCompanyName());
    if (!StringUtils.isEmpty(companyInfo.getCreateTime()))
    {
      String createTime = companyInfo.getCreateTime();
      // No usable date in the response: show today's date instead
      if (createTime.split("-").length <= 1)
      {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. No zero padding is added, so a single-digit
        // month or day is written without a leading zero.
        createTime = calendar.get(Calendar.YEAR) + "-" + (1 + calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
      }
      this.activity.creatTimeText.setText(createTime);
    }
    // The description view is made visible only when there is text, and it is never hidden again
    // here.
    if ((!StringUtils.isEmpty(companyInfo.getCompanyDesc())) && (StringUtils.isNotEmpty(companyInfo.getCompanyDesc())))
    {
      this.activity.introductionText.setVisibility(View.VISIBLE);
      this.activity.introductionText.setText(companyInfo.getCompanyDesc());
    }
    if (!StringUtils.isEmpty(companyInfo.getCompanyAddress()))
      this.activity.addressText.setText(companyInfo.getCompanyAddress());
    if (!StringUtils.isEmpty(companyInfo.getCompanyType()))
      this.activity.typeText.setText(companyInfo.getCompanyType());
    else
      this.activity.typeText.setText("");
    // Only the first product decides whether the line is written. All three products are then
    // joined with two spaces between each, so A, B and C give "A  B  C".
    if (!StringUtils.isEmpty(companyInfo.getMainProduct()))
    {
      String mainProduct = companyInfo.getMainProduct();
      String mainProduct2 = companyInfo.getMainProduct2();
      this.activity.keyword1Text.setText(mainProduct + "  " + mainProduct2 + "  " + companyInfo.getMainProduct3());
    }
  }

  @Override
  public void onError()
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
    Toast.makeText(this.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(Object result)
  {
    onCompanyInfoLoaded((List)result);
  }
}
