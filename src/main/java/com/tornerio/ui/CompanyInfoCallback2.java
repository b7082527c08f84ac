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

  CompanyInfoCallback2(CompanyInfoActivity paramCompanyInfoActivity)
  {
    super(new TypeReference<List<CompanyInfoResponse>>() {}.getType());
    this.activity = paramCompanyInfoActivity;
  }

  /**
   * Only the first record is shown; a null or empty list leaves the screen unchanged after the
   * dialog closes.
   */
  public void onCompanyInfoLoaded(List<CompanyInfoResponse> paramList)
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
    // The activity keeps the callback's list object as companyInfoList.
    this.activity.companyInfoList = ((ArrayList)paramList);
    if ((this.activity.companyInfoList == null) || (this.activity.companyInfoList.size() == 0))
      return;
    CompanyInfoResponse localCompanyInfoResponse = this.activity.companyInfoList.get(0);
    if (!StringUtils.isEmpty(localCompanyInfoResponse.getCompanyName()))
      this.activity.companyNameText.setText(localCompanyInfoResponse.getCompanyName());
    if (!StringUtils.isEmpty(localCompanyInfoResponse.getCreateTime()))
    {
      String str1 = localCompanyInfoResponse.getCreateTime();
      // No usable date in the response: show today's date instead
      if (str1.split("-").length <= 1)
      {
        Calendar localCalendar = Calendar.getInstance();
        str1 = localCalendar.get(Calendar.YEAR) + "-" + (1 + localCalendar.get(Calendar.MONTH)) + "-" + localCalendar.get(Calendar.DAY_OF_MONTH);
      }
      this.activity.creatTimeText.setText(str1);
    }
    // The introduction appears only when there is a description; otherwise its visibility is left
    // unchanged.
    if ((!StringUtils.isEmpty(localCompanyInfoResponse.getCompanyDesc())) && (StringUtils.isNotEmpty(localCompanyInfoResponse.getCompanyDesc())))
    {
      this.activity.introductionText.setVisibility(View.VISIBLE);
      this.activity.introductionText.setText(localCompanyInfoResponse.getCompanyDesc());
    }
    if (!StringUtils.isEmpty(localCompanyInfoResponse.getCompanyAddress()))
      this.activity.addressText.setText(localCompanyInfoResponse.getCompanyAddress());
    // The type is cleared on empty input so an older value is not left on screen.
    if (!StringUtils.isEmpty(localCompanyInfoResponse.getCompanyType()))
      this.activity.typeText.setText(localCompanyInfoResponse.getCompanyType());
    else
      this.activity.typeText.setText("");
    if (!StringUtils.isEmpty(localCompanyInfoResponse.getMainProduct()))
    {
      String str2 = localCompanyInfoResponse.getMainProduct();
      String str3 = localCompanyInfoResponse.getMainProduct2();
      // The three products are joined by two spaces; a null second or third value is printed as
      // "null".
      this.activity.keyword1Text.setText(str2 + "  " + str3 + "  " + localCompanyInfoResponse.getMainProduct3());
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
  public void onSuccess(Object paramObject)
  {
    onCompanyInfoLoaded((List)paramObject);
  }
}
