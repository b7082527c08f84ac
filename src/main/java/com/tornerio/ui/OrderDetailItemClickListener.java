/*
 * Opens a web page for the product row tapped in the order detail list. The row item must be an
 * OrderDetailsEntity. Its ShangQingID is appended directly to ApiUrls.shangQingDetailUrl, followed
 * by the current user's id as MyUserCustomerId, and ShowNetPagesActivity receives the result as
 * its url extra.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.OrderDetailResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

 class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {
  final OrderDetailActivity activity;

   OrderDetailItemClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    OrderDetailResponse.TypesEntity.OrderDetailsEntity entity = (OrderDetailResponse.TypesEntity.OrderDetailsEntity)parent.getItemAtPosition(position);
    Intent intent = new Intent(this.activity.context, ShowNetPagesActivity.class);
    intent.putExtra("url", ApiUrls.shangQingDetailUrl + entity.getShangQingID() + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
    this.activity.context.startActivity(intent);
  }
}
