/*
 * Dashboard for the user's own shop. Once the view exists, it looks up its widgets, makes this
 * fragment their click listener, requests the shop info through a callback holding this fragment,
 * and registers a refresh receiver that onDestroy unregisters. Taps open the product, order,
 * shop-management or preview screens, or a share sheet built from shopResponse. Shop management is
 * opened for a result, and onActivityResult copies a changed name or logo back into the header.
 */
package com.tornerio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.tornerio.bean.response.WShopResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.ui.OrderManagementActivity;
import com.tornerio.ui.ProductCategoryActivity;
import com.tornerio.ui.ProductManagerActivity;
import com.tornerio.ui.ShopManagementActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

public class WshopingManageFragment extends Fragment implements View.OnClickListener {


    private LinearLayout productManageLayout, orderManageLayout, shopManageLayout, shopPreviewLayout;
    private RelativeLayout headerRootLayout, addProductLayout;
    private TextView titleView;
    private ImageView rightImageView;
    /**
     * Shop data used for sharing and for shop management. Every read here checks it, its types and
     * its manager for null, because it may not be set yet.
     */
    WShopResponse shopResponse;
    SoleImageView logoView;
    TextView nameTextView;
    RefreshLoadingDialog loadingDialog;
    private String emptyText = "";
    int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wshoping_manage, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragment views come from the inflated layout, but the title and the right-hand icon come
     * from the host activity, so the activity's layout must contain title_mid_tv and
     * title_right_iv. The right-hand icon is turned into the share button.
     */
    private void initViews(View view) {
        titleView = (TextView) getActivity().findViewById(R.id.title_mid_tv);
        totalMoneyView = (TextView) view.findViewById(R.id.tv_total_money);
        todayCustomerView = (TextView) view.findViewById(R.id.tv_today_customer);
        sevenOrderView = (TextView) view.findViewById(R.id.tv_seven_order);
        sevenSaleView = (TextView) view.findViewById(R.id.tv_seven_sale);
        productNumView = (TextView) view.findViewById(R.id.tv_product_num);
        addProductLayout = (RelativeLayout) view.findViewById(R.id.rl_add_product);
        productManageLayout = (LinearLayout) view.findViewById(R.id.ll_product_manage);
        orderManageLayout = (LinearLayout) view.findViewById(R.id.ll_order_manage);
        shopManageLayout = (LinearLayout) view.findViewById(R.id.ll_shop_manage);
        shopPreviewLayout = (LinearLayout) view.findViewById(R.id.ll_shop_preview);
        headerRootLayout = (RelativeLayout) view.findViewById(R.id.rl_header_root);
        rightImageView = (ImageView) getActivity().findViewById(R.id.title_right_iv);
        logoView = (SoleImageView) view.findViewById(R.id.iv_wshop_logo);
        nameTextView = (TextView) view.findViewById(R.id.tv_wshop_name);

        titleView.setText("我的微店");
        rightImageView.setImageResource(R.drawable.wshop_share);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(this);
        addProductLayout.setOnClickListener(this);
        productManageLayout.setOnClickListener(this);
        orderManageLayout.setOnClickListener(this);
        shopManageLayout.setOnClickListener(this);
        shopPreviewLayout.setOnClickListener(this);

        loadingDialog = new RefreshLoadingDialog(getActivity());
    }

    /**
     * Builds the shop-info URL from the session's customer id, the application's UserKey and the
     * big-industry id. The response goes to a callback that holds this fragment. It runs on view
     * creation and again whenever shop management is tapped before the data is available.
     */
    private void loadShopInfo() {
        //微店的预览地址
        String previewUrl = ApiUrls.TEMPLATE_PREVIEW_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey + "&methodData=TemplatePrev";
        String url = ApiUrls.WSHOP_INFO_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey + "&BigIndustryId=" + UserSession.getInstance().bigIndustryId;
        HttpExecutor.getInstance().requestString(url, new WShopResponseCallback(this));
    }

    /**
     * Configures a one-key share sheet. The text is the share string resource plus the store name
     * and a space; the store URL is used as title link, body text and URL; the store logo is the
     * image. Without manager data these stay at the resource text and empty strings.
     */
    private void showShareDialog(boolean isSilent, String platform, boolean saveTxtToFile) {
        OnekeyShare oks = new OnekeyShare();
        String urlArray = "";
        String text = getString(R.string.wshop_share_text);
        String imgUrl = "";
        if (shopResponse != null) {
            if (shopResponse.getTypes() != null) {
                if (shopResponse.getTypes().getManager() != null) {
                    text += (shopResponse.getTypes().getManager().getStoreName() + " ");
                    urlArray = shopResponse.getTypes().getManager().getStoreUrl();
                    imgUrl = shopResponse.getTypes().getManager().getStoreLogo();
                }
            }
        }
        oks.setAddress("");
        oks.setTitle(text);
        oks.setTitleUrl(urlArray);
        oks.setText(urlArray);
        oks.setImageUrl(imgUrl);
        oks.setUrl(urlArray);
        // QQ and Weibo are hidden from the sheet when their apps are not installed on the device.
        if (AppHelper.isQqNotInstalled(getActivity())) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        if (AppHelper.isWeiboNotInstalled(getActivity())) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }
        oks.setComment(getActivity().getString(R.string.share));
        oks.setSite(getActivity().getString(R.string.app_name));
        oks.setSiteUrl("http://www.shop.example");
        oks.setVenueName(getResources().getString(R.string.app_name));

        // Session coordinates are kept as strings and applied only when non-empty; for example
        // "31.2" becomes 31.2f.
        if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0) {
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }
        if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0) {
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }
        oks.setSilent(isSilent);
        // Only a non-null platform is forwarded; the share icon's click handler passes null.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.show(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 131 matches the request code used when shop management is started, and the result code
        // must also equal 64 before the intent is read.
        if (requestCode == 131 && resultCode == 64) {
            if (data != null) {
                // The new name is read from the session rather than the intent, which carries only
                // a flag. The logo URL does come in the intent, and an empty one keeps the current
                // image.
                boolean isNameChange = data.getBooleanExtra("isNameChange", false);
                if (isNameChange) {
                    nameTextView.setText(UserSession.getInstance().storeName);
                }
                String iconUrl = data.getStringExtra("storeLogo");
                if (!TextUtils.isEmpty(iconUrl)) {
                    logoView.setImageUrl(iconUrl);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_add_product:
                startActivity(new Intent(getActivity(), ProductCategoryActivity.class));
                break;
            case R.id.ll_product_manage:
                intent = new Intent();
                intent.setClass(getActivity(), ProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order_manage:
                intent = new Intent();
                intent.setClass(getActivity(), OrderManagementActivity.class);
                startActivity(intent);
                break;
            // Opens shop management only when manager data is present, passing its fields as
            // extras with templateID turned into a string. If any level is missing, it shows a
            // loading toast and requests the shop info again, and the user has to tap again after
            // it arrives.
            case R.id.ll_shop_manage:
                intent = new Intent();
                intent.setClass(getActivity(), ShopManagementActivity.class);
                if (shopResponse != null) {
                    if (shopResponse.getTypes() != null) {
                        if (shopResponse.getTypes().getManager() != null) {
                            intent.putExtra("storeName",
                                    shopResponse.getTypes().getManager().getStoreName());
                            intent.putExtra("storeIcon",
                                    shopResponse.getTypes().getManager().getStoreLogo());
                            intent.putExtra("storeCompanyDesc",
                                    shopResponse.getTypes().getManager().getCompanyDesc());
                            intent.putExtra("storeUrl",
                                    shopResponse.getTypes().getManager().getStoreUrl());
                            intent.putExtra("storePrevUrl",
                                    shopResponse.getTypes().getManager().getStorePrevUrl());
                            intent.putExtra("templateID",
                                    shopResponse.getTypes().getManager().getTemplateID() + "");
                            intent.putExtra("authInfo",
                                    shopResponse.getTypes().getManager().getAuthInfo());
                            startActivityForResult(intent, 131);
                        } else {
                            Toast.makeText(getActivity(), "网络加载中...请稍候", Toast.LENGTH_SHORT).show();
                            loadShopInfo();
                        }
                    } else {
                        Toast.makeText(getActivity(), "网络加载中...请稍候", Toast.LENGTH_SHORT).show();
                        loadShopInfo();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络加载中...请稍候", Toast.LENGTH_SHORT).show();
                    loadShopInfo();
                }
                break;
            case R.id.ll_shop_preview:
                intent = new Intent(getActivity(), ShowNetPagesActivity.class);
                // The preview URL passes the session's customer id both as the shop owner and as
                // the viewing user.
                String urlArray = ApiUrls.WSHOP_PREVIEW_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId;
                intent.putExtra("url", urlArray);
                getActivity().startActivity(intent);
                break;
            case R.id.title_right_iv:
                // Not silent and with no platform, so the user picks the target in the share
                // sheet.
                showShareDialog(false, null, false);
                break;
        }
    }


    /**
     * Statistic text views, looked up in initViews.
     */
    TextView totalMoneyView;
    TextView productNumView;
    TextView todayCustomerView;
    TextView sevenOrderView;
    TextView sevenSaleView;


    /**
     * initViews runs first, so every view field is set before the shop-info request is sent or any
     * click arrives. The receiver is registered on the activity, which is why onDestroy
     * unregisters it through getActivity().
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadShopInfo();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_refresh_product_manage_data");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }


    /**
     * Receiver holding this fragment. It listens for the product-manage refresh action registered
     * in onViewCreated.
     */
    private BroadcastReceiver refreshReceiver = new ProductRefreshReceiver(this);

    /**
     * Unregisters only while still attached, because getActivity() returns null once the fragment
     * is detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != getActivity()) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }
}
