/*
 * Fills the shop management screen from a WShopResponse. The reply is stored on the fragment, and
 * the summary figures go into its text views. The manager's logo, URL, name and description are
 * cached in the UserSession singleton. The loading dialog is dismissed on success and, while the
 * activity lives, on error.
 */
package com.tornerio.ui.fragment;

import android.text.TextUtils;

import com.tornerio.bean.response.WShopResponse;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;

class WShopResponseCallback extends HttpCallback {
    final WshopingManageFragment fragment;

    WShopResponseCallback(WshopingManageFragment fragment) {
        super(WShopResponse.class);
        this.fragment = fragment;
    }


    public void handleResult(WShopResponse wShopResponse) {

        // The reply is stored even when it is null, replacing any earlier response.
        fragment.shopResponse= wShopResponse;

        // Views are updated only while the activity exists and is not finishing. The dialog is
        // still dismissed below either way.
        if (fragment.shopResponse != null && fragment.shopResponse.getTypes() != null&&fragment.getActivity()!=null&&!fragment.getActivity().isFinishing()) {

            WShopResponse.TypesEntity.StoreSumEntity sumEntity = fragment.shopResponse.getTypes().getStoreSum();

            if (sumEntity != null) {

                // Total money is formatted to two decimals with a unit suffix. Seven-day sales use
                // the same helper without the suffix.
                fragment.totalMoneyView.setText(AppHelper.formatTwoDecimals(sumEntity.getTotalMoney())+" 元");

                fragment.todayCustomerView.setText(sumEntity.getVisitCustomer() + "");

                fragment.sevenOrderView.setText(sumEntity.getSevenOrder() + "");

                fragment.sevenSaleView.setText(AppHelper.formatTwoDecimals(sumEntity.getSevenSale()) + "");

                // This sets the count that ProductRefreshReceiver increments, so later refresh
                // broadcasts count up from the server's figure.
                fragment.count = sumEntity.getProductCount();

                fragment.productNumView.setText(sumEntity.getProductCount() + "");

            }

            if(fragment.shopResponse.getTypes().getManager()!=null){


                // The session fields are overwritten on every reply, even with empty values. Only
                // the logo and name views skip empty ones.
                UserSession.getInstance().storeLogo = fragment.shopResponse.getTypes().getManager().getStoreLogo();

                UserSession.getInstance().storeUrl= fragment.shopResponse.getTypes().getManager().getStoreUrl();

                UserSession.getInstance().storeName = fragment.shopResponse.getTypes().getManager().getStoreName();
                UserSession.getInstance().companyDesc = fragment.shopResponse.getTypes().getManager().getCompanyDesc();

                if (!TextUtils.isEmpty(UserSession.getInstance().storeLogo)) {
                    fragment.logoView.setImageUrl(UserSession.getInstance().storeLogo);
                }

                if (!TextUtils.isEmpty(UserSession.getInstance().storeName)) {
                    fragment.nameTextView.setText(UserSession.getInstance().storeName);
                }

            }



        }

        // The dialog is dismissed even when the reply was null or had no types, so it does not
        // stay up after a reply.
        fragment.loadingDialog.dismiss();

    }


    @Override
    public void onError() {
        // On failure, the dialog is dismissed only while the activity is still alive.
        if(fragment.getActivity()!=null&&!fragment.getActivity().isFinishing()){
            fragment.loadingDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(Object o) {
        handleResult((WShopResponse) o);
    }
}
