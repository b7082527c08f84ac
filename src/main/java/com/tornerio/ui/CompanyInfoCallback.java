/*
 * Fills the company detail screen of SearchCompanyInfomationActivity from a CommonCompanyItem
 * response. HttpCallback is given CommonCompanyItem.class, and onSuccess casts the parsed object
 * and passes it to showCompanyInfo, which stores it on the activity and then updates the header
 * background, the base info card, the send-message button and the product grid in turn. Each
 * section reads only the first element of its list and is skipped when that list is null or empty.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class CompanyInfoCallback extends HttpCallback {
    private final SearchCompanyInfomationActivity activity;

    CompanyInfoCallback(SearchCompanyInfomationActivity Activity) {
        super(CommonCompanyItem.class);
        this.activity = Activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object response) {
        showCompanyInfo((CommonCompanyItem) response);
    }

    public void showCompanyInfo(CommonCompanyItem item) {
        // A null item leaves every view as it was.
        if (item != null) {
            activity.companyItem = item;
        /* 显示公司背景图片*/
            if (activity.companyItem.getTypes().getCompanyInfos() != null && activity.companyItem.getTypes().getCompanyInfos().size() > 0
                    && activity.companyItem.getTypes().getCompanyInfos().get(0) != null &&
                    !TextUtils.isEmpty(activity.companyItem.getTypes().getCompanyInfos().get(0).getBgImgUrl())) {
                activity.headerImage.setImageUrl(activity.companyItem.getTypes().getCompanyInfos().get(0).getBgImgUrl());
            }

        /*显示公司基本信息*/
            if (activity.companyItem.getTypes().getBaseInfo() != null && activity.companyItem.getTypes().getBaseInfo().size() > 0) {
                CommonCompanyItem.TypesEntity.BaseInfoEntity entity = activity.companyItem.getTypes().getBaseInfo().get(0);
                // A row is made visible only when its text is non-empty, so a blank field keeps
                // whatever visibility the layout gave its row.
                if (StringUtils.isNotEmpty(entity.getName())) {
                    activity.companyNameText.setVisibility(View.VISIBLE);
                    activity.companyNameText.setText(entity.getName());
                }
                if (StringUtils.isNotEmpty(entity.getRegLocation())) {
                    activity.addressLayout.setVisibility(View.VISIBLE);
                    activity.addressText.setText(entity.getRegLocation());
                }
                if (StringUtils.isNotEmpty(entity.getLegalPersonName())) {
                    activity.contactLayout.setVisibility(View.VISIBLE);
                    activity.contactText.setText(entity.getLegalPersonName());
                }
                if (StringUtils.isNotEmpty(entity.getPhoneNumber())) {
                    activity.phoneLayout.setVisibility(View.VISIBLE);
                    activity.phoneText.setText(entity.getPhoneNumber());
                }
                // The card arrow is shown whenever a base info entry exists, even if all four
                // fields were empty.
                activity.cardArrowImage.setVisibility(View.VISIBLE);
            }
            if (activity.companyItem.getTypes().getChatInfos() != null && activity.companyItem.getTypes().getChatInfos().size() > 0) {
                CommonCompanyItem.TypesEntity.ChanInfosEntity entity = activity.companyItem.getTypes().getChatInfos().get(0);
                // The id becomes a String by concatenation so it can be compared with the
                // session's userCustomerId; when they match, the company belongs to the signed-in
                // user and the message button is hidden.
                activity.userCustomerId = entity.getUserCustomerId() + "";
                activity.othersId = entity.getUserCustomerName();
                if (activity.userCustomerId.equals(UserSession.getInstance().userCustomerId)) {
                    activity.sendMessageImage.setVisibility(View.GONE);
                } else {
                    activity.sendMessageImage.setVisibility(View.VISIBLE);
                }
            } else {
                // With no chat info the message button is hidden as well.
                activity.sendMessageImage.setVisibility(View.GONE);
            }
        /*显示公司产品信息*/
            if (activity.companyItem.getTypes().getProducts() != null && activity.companyItem.getTypes().getProducts().size() > 0) {
                activity.productLayout.setVisibility(View.VISIBLE);
                // Only each product's image URL is collected, in list order, and the grid receives
                // that list of strings.
                ArrayList<String> products = new ArrayList<>();
                for (int j = 0; j < activity.companyItem.getTypes().getProducts().size(); j++) {
                    products.add(activity.companyItem.getTypes().getProducts().get(j).getProductImage());
                }
                activity.productGridView.setData(products);
            }

        }
    }
}
