/*
 * Parses a LogisticsCompany response and stores its express company list on OrderDetailActivity;
 * errors are ignored.
 */
package com.tornerio.ui;

import com.tornerio.bean.LogisticsCompany;
import com.tornerio.utils.HttpCallback;

 class LogisticsCompanyCallback extends HttpCallback {
  final OrderDetailActivity activity;

   LogisticsCompanyCallback(OrderDetailActivity activity) {
    super(LogisticsCompany.class);
    this.activity = activity;
  }

  public void onCompanyLoaded(LogisticsCompany company) {
    // A null response or missing types keeps the previous kuaiDiCompanies value.
    if(company != null && company.getTypes() != null) {
      this.activity.kuaiDiCompanies = company.getTypes().getKuaiDiComp();
    }

  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(Object result) {
    this.onCompanyLoaded((LogisticsCompany)result);
  }
}
