/*
 * Hosts a WebView that shows the page named by the intent's "url" extra, with a header, a share
 * button and an optional bottom bar. A set of boolean intent flags decides which product, store or
 * exhibition extras are read, what tag and share URL are used, and when the share button is
 * visible. Page titles are kept in pageHistory, parallel to the WebView back stack, so the back
 * button and the Back key can restore the header text. The share button opens a three-item menu:
 * collect the item on the server, send it to a chat friend, or share it through OnekeyShare.
 * Sending to a friend runs as a chain: the friend picker result arrives in onActivityResult, a
 * Message is saved locally, then sent, and onMessageSend finishes the job.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.bean.LandLordUtil;
import com.tornerio.bean.ZHBean;
import com.tornerio.popup.ShareToFriendPopup;
import com.tornerio.ui.login.LoginActivity;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.ChatTools;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnMessageSendCallBack so that each SendMessageRequester built in sendMessage1 and
 * sendMessageToFriend reports back to onMessageSend.
 */
public class ShowNetPagesActivity extends CommonBaseActivity implements SendMessageRequester.OnMessageSendCallBack {

    boolean isProductDetail;

    private boolean isO2O;

    String productId;//商品id

    String storeName;//店铺名

    String storeLogo;//店铺logo

    String chatText = "";

    /**
     * Customer id of the item's owner, read by initTypeFrom; addCollection compares it with the
     * session user to refuse collecting one's own item.
     */
    String ownerCustomerId;

    private String ownerAccountId = "";

    String threeShare;

    String threeContent;

    WebView webView;

    private String isTrad;

    private boolean isO2OBulk;

    ProgressBar progressBar;

    /**
     * Starts as the intent URL, is rewritten in onCreate for store pages, and is cut down again in
     * showShare, so its value depends on how far those steps have run.
     */
    String pageUrl = "";

    private String groupFlag;

    boolean isWshop;

    private boolean isBeltProduct;

    boolean isZHDetail;

    private boolean isZHList;

    boolean isBulk;

    /**
     * This default holds only when the direct-load URL is opened; otherwise onCreate replaces it
     * with the "CompanyName" extra, which may be null.
     */
    String companyName = "搜了网";

    WebSettings webSettings;

    LandLordUtil landLordUtil;

    String productName = "";
    String productImage = "";
    private String pageName;
    private String shangqingTitle;


    boolean fromPreview;
    private String imageUrl;
    private String shareTitle;
    private boolean isHangQi;
    /**
     * Tag written into collected and shared payloads; initTypeFrom sets it once for each matching
     * flag, so the last matching block wins.
     */
    private String productFlag = "";
    int counter = 0;

    String toastText = "";

    /**
     * Stack of page titles; the last entry is the header text. onReceivedTitle pushes and the back
     * handlers pop.
     */
    LinkedList<String> pageHistory = new LinkedList<String>();

    private LinearLayout boomLayout;
    private String receiverName;
    private String receiverCustomerId;
    String receiverHeadImg;
    String providerId;
    private String messageGid;
    String accountId;
    private String productPrice = "";
    CompanyReleaseBean.DataListBean releaseBean;
    String releaseType;
    private String shareUrl;
    String shareTitleText;
    private String shareImage;
    private boolean isActivity;
    private boolean isFromWShop;

    /**
     * One Toast is created in onCreate and reused, with its text changed before each show, so
     * repeated taps do not stack toasts.
     */
    Toast toast;

    ImageView shareButton;

    private ShareTaskManager requestService;

    private NetworkTaskManager chatService;

    /**
     * Given as the reply handler to both task managers, the info-collect request and the friend
     * popup; its handleMessage only defers to the base class.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.net_page_layout);
        // "scaleAnimation" chooses between the scale-style and the slide-from-right transition
        // pair.
        boolean isAnim = getIntent().getBooleanExtra("scaleAnimation", false);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {//android系统版本 >5
            if (isAnim) {
                overridePendingTransition(R.anim.head_in, R.anim.group_gonggao_out);
            } else {
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
        // Both task managers are shared singletons; each receives this activity's handler here.
        requestService = ShareTaskManager.getInstance();
        requestService.setHandler(messageHandler);
        chatService = NetworkTaskManager.getInstance();
        chatService.setHandler(messageHandler);

        // Read before initTypeFrom, so share URLs copied there see the intent URL before the store
        // rewrite below.
        pageUrl = getIntent().getStringExtra("url");

        ShareSDK.initSDK(this);
        ShareSDK.setConnTimeout(5000);
        ShareSDK.setReadTimeout(10000);

        webView = (WebView) this.findViewById(R.id.web_view);
        // On KitKat and later images load automatically; on older versions this stays off until
        // onPageFinished turns it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Page scripts can call JsObject's methods through the global name "jsObject".
        webView.addJavascriptInterface(new JsObject(), "jsObject");

        progressBar = (ProgressBar) this.findViewById(R.id.comment_progress);

        backNameText = (TextView) findViewById(R.id.back_name);

        isHangQi = getIntent().getBooleanExtra("isHangQi", false);
        shareButton = (ImageView) findViewById(R.id.imageview_share);
        shareButton.setImageResource(R.drawable.menu3);

        // Hidden to start; initTypeFrom may show it again for some flags, and onPageFinished
        // decides again after each load.
        shareButton.setVisibility(View.GONE);

        boomLayout = (LinearLayout) this.findViewById(R.id.item_boom_layout);
        boomLayout.setVisibility(View.GONE);

        isProductDetail = getIntent().getBooleanExtra("isProductDetail", false);

        isWshop = getIntent().getBooleanExtra("isWshop", false);

        isFromWShop = getIntent().getBooleanExtra("isFromWShop", false);

        isO2O = getIntent().getBooleanExtra("isO2O", false);

        isO2OBulk = getIntent().getBooleanExtra("isO2OBulk", false);

        isBeltProduct = getIntent().getBooleanExtra("isBeltProduct", false);

        isZHDetail = getIntent().getBooleanExtra("isZHdetatil", false);

        isZHList = getIntent().getBooleanExtra("isZHList", false);

        isBulk = getIntent().getBooleanExtra("isBulk", false);

        fromPreview = getIntent().getBooleanExtra("fromPreview", false);

        isActivity = getIntent().getBooleanExtra("isActivity", false);

        // Must run after shareButton and boomLayout are found, because it sets their visibility
        // and click listeners.
        initTypeFrom();

        toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access stays on for the WebView, but from Jelly Bean on, pages loaded from file
        // URLs may not read other files or other origins.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setBlockNetworkImage(true);// 把图片加载放在最后来加载渲染
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮

        // Renders the WebView with the software layer rather than hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {

            // Every link opens in this same WebView and true stops any other handler, so each
            // navigation again passes through onReceivedTitle and onPageFinished and feeds
            // pageHistory.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (webView != null) {
                    // Lifts the image block set in onCreate, so images load only after the page
                    // itself has finished.
                    webSettings.setBlockNetworkImage(false);// 把图片加载放在最后来加载渲染
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        webSettings.setLoadsImagesAutomatically(true);
                    }
                    // For exhibition pages that have a back entry, the button shows the back arrow
                    // rather than the close icon.
                    if ((webView.canGoBack()) && (isZHDetail || isZHList)) {
                        backButton.setImageResource(R.drawable.back_image);
                    }

                }
                // The header text was set by onReceivedTitle, so share visibility follows the
                // current page title.
                String tmp = backNameText.getText().toString().trim();
                // Rules: a store shows sharing only while the header equals the store name; a
                // product detail only on the first page whose title contains the product-detail
                // string, so after one link (two titles) it is hidden; bulk and from-store pages
                // never; all others always. onKeyDown repeats these rules and the two copies must
                // agree.
                if (isWshop) {
                    if ((pageHistory != null) && tmp.equals(storeName)) {
                        shareButton.setVisibility(View.VISIBLE);
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }
                } else if (isProductDetail) {
                    if ((pageHistory != null) && (pageHistory.size() == 1) && (tmp.contains(getString(R.string.product_detail_title)))) {
                        shareButton.setVisibility(View.VISIBLE);
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }
                } else if (isBulk) {
                    shareButton.setVisibility(View.GONE);
                } else if (isFromWShop) {
                    shareButton.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The null check covers a missing "CompanyName" extra. A title containing the
                // company name shows the logo and leaves the header and pageHistory unchanged.
                boolean isSiteTitle = companyName != null && title.contains(companyName);
                String tmp = isSiteTitle ? companyName : title;
                if (isSiteTitle) {
                    backButton.setImageResource(R.drawable.sousuo_logo);
                } else {
                    // O2O pages leave the header alone, and exhibition pages change only the icon,
                    // so neither adds to pageHistory.
                    if (isO2O) {
                    } else if (isZHDetail || isZHList) {//展会
                        backButton.setImageResource(R.drawable.back_image);
                    } else {
                        backButton.setImageResource(R.drawable.back_image);
                        backNameText.setText(tmp);
                        // A title is pushed only when it differs from the last one, so titles A,
                        // A, B give [A, B] and repeated title callbacks for one page do not need
                        // extra back presses.
                        if (pageHistory.isEmpty() || !tmp.equals(pageHistory.getLast())) {
                            pageHistory.add(tmp);
                        }
                    }
                }
            }
        });

        // The direct-load URL is compared after trimming and opened unchanged; in that branch the
        // name and company extras are never read.
        if (pageUrl != null && pageUrl.trim().equals(ApiUrls.DIRECT_LOAD_URL)) {

            webView.loadUrl(pageUrl);

        } else {
            // Store pages that are not product details are rewritten: with p?AccountId=5&a=1,
            // splitting on "&" gives [p?AccountId=5, a=1]; the text up to "AccountId" plus
            // "UserCustomerId=" and the other user's id replaces the first segment, then "&a=1" is
            // appended.
            if ((pageUrl != null) && (pageUrl.contains("weixinstore"))) {
                if(pageUrl != null && !pageUrl.contains("ProductDetail")){
                    if (pageUrl.contains("AccountId")) {
                        String[] allparam = pageUrl.split("&");
                          //进入别人的 微店
                        pageUrl = pageUrl.substring(0, pageUrl.indexOf("AccountId"))+ "UserCustomerId=" + getIntent().getStringExtra("otherUserCustomerId");
                        for (int i = 1, len = allparam.length; i < len; i++) {
                            pageUrl += "&" + allparam[i];
                        }

                    }

                    // Every store page, rewritten or not, gets the session user's id added, which
                    // showShare later removes again.
                    pageUrl = pageUrl.concat("&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
                }
            }

            webView.loadUrl(pageUrl);

            // These extras are read only outside the direct-load branch; companyName may become
            // null here.
            ownerAccountId = getIntent().getStringExtra("AccountID");

            shangqingTitle = getIntent().getStringExtra("ShangqingTitle");

            companyName = getIntent().getStringExtra("CompanyName");

            pageName = getIntent().getStringExtra("name");
        }

        // Found only after the WebView callbacks that use it are registered; those callbacks run
        // after loading starts, by which time this field is set.
        backButton = (ImageView) findViewById(R.id.imageView_back);
        // Starts as the close icon, because with no history a tap finishes the activity.
        backButton.setImageResource(R.drawable.icon_delete);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a back entry, one tap steps back one page, pops the current title and shows
                // the previous one; without one it closes the activity.
                if (webView.canGoBack()) {
                    if (webView.canGoBackOrForward(-1)) {
                        webView.goBackOrForward(-1);

                    } else {
                        webView.goBack();
                    }
                    // Pop first, then read the new last entry; swapping these would show the page
                    // just left.
                    if (pageHistory != null && pageHistory.size() > 0) {
                        pageHistory.removeLast();
                    }
                    if (isZHDetail || isZHList) {
                        backButton.setImageResource(R.drawable.back_image);
                    } else {
                        backButton.setImageResource(R.drawable.icon_delete);
                    }
                    if (pageHistory != null && pageHistory.size() > 0) {
                        String tmp = pageHistory.getLast();
                        backNameText.setText(tmp);
                    }
                } else {
                    finish();
                }
            }
        });

        // Runs for every page type; the request it builds depends on the flags and productId set
        // by initTypeFrom.
        initShangqingdate();
    }

    /**
     * Picks the product-detail request URL by type: the belt product URL with productID, the O2O
     * URL with ProductId and a GetProductDetail action for either O2O flag, or the plain detail
     * URL with the id appended.
     */
    private void initShangqingdate() {

        String urlString;

        if (isBeltProduct) {
            urlString = ApiUrls.BELT_PRODUCT_URL + "&productID=" + productId;
            HttpExecutor.getInstance().requestString(urlString, new HttpExecutor.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                }
            });
        } else {
            if (isO2O || isO2OBulk) {
                urlString = ApiUrls.O2O_PRODUCT_URL + "&ProductId=" + productId + "&action=GetProductDetail";
            } else {
                urlString = ApiUrls.PRODUCT_DETAIL_URL + productId;
            }
            HttpExecutor.getInstance().requestString(urlString, new HttpExecutor.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                }
            });
        }
        Logger.info("msg", ">>>>>>>>>>>>>>strUrl===" + urlString);
    }

    /**
     * Several flags can be true at once; each matching block overwrites productFlag, productId,
     * shareUrl and similar fields, so a product detail that is also a belt product ends with
     * productFlag "chanyedai".
     */
    private void initTypeFrom() {
        if (isProductDetail) {
            productFlag = "123";

            productName = getIntent().getStringExtra("ProductName");

            productImage = getIntent().getStringExtra("ProductImage");

            productId = getIntent().getStringExtra("ShangQingID");

            productPrice = getIntent().getStringExtra("ProductPrice");

            ownerCustomerId = getIntent().getStringExtra("UserCustomerId");

            isTrad = getIntent().getStringExtra("IsTrad");

            ownerAccountId = getIntent().getStringExtra("AccountID");

            shareButton.setVisibility(View.VISIBLE);

            shareUrl = pageUrl;
            shareTitleText = productName;
            shareImage = productImage;

            // A missing price becomes "", so later string building and the friend card always have
            // a price value.
            if (productPrice == null)
                productPrice = "";
        }
        if (isWshop) {
            shareButton.setVisibility(View.VISIBLE);

            storeName = getIntent().getStringExtra("storeName");

            storeLogo = getIntent().getStringExtra("storeLogo");

            ownerCustomerId = getIntent().getStringExtra("UserCustomerId");

            providerId = getIntent().getStringExtra("ProviderID");

            // The store share URL adds the current user's id; showShare strips it again before
            // sharing.
            shareUrl = pageUrl + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId;

            shareTitleText = storeName;

            shareImage = storeLogo;
        }

        if (isO2O) {
            productFlag = "o2o";

            accountId = getIntent().getStringExtra("AccountID");
            productImage = getIntent().getStringExtra("ProductImage");
            productId = getIntent().getStringExtra("ShangQingID");
            Logger.info("msg", ">>>>>>>>>>>shangQingID===" + productId);

            shareUrl = pageUrl;
            shareImage = productImage;
            shareButton.setVisibility(View.VISIBLE);
        }

        if (isO2OBulk) {
            productFlag = "o2oBulk";

            accountId = getIntent().getStringExtra("AccountID");
            productImage = getIntent().getStringExtra("ProductImage");
            productId = getIntent().getStringExtra("ShangQingID");
            Logger.info("msg", ">>>>>>>>>>>shangQingID===" + productId);

            shareUrl = pageUrl;
            shareImage = productImage;
            shareButton.setVisibility(View.VISIBLE);
        }

        if (isBeltProduct) {
            productFlag = "chanyedai";

            productName = getIntent().getStringExtra("ProductName");
            productImage = getIntent().getStringExtra("ProductImage");
            productId = getIntent().getStringExtra("ShangQingID");
            productPrice = getIntent().getStringExtra("ProductPrice");
            ownerCustomerId = getIntent().getStringExtra("UserCustomerId");
            isTrad = getIntent().getStringExtra("IsTrad");
            ownerAccountId = getIntent().getStringExtra("AccountID");

            shareButton.setVisibility(View.VISIBLE);

            shareUrl = pageUrl;
            shareTitleText = productName;
            shareImage = productImage;

            if (productPrice == null)
                productPrice = "";
        }
        // Exhibition detail: the bean read here supplies showShare's title and image, and the
        // bottom bar opens CompanyReleaseActivity.
        if (isZHDetail) {//展会详情
            shareButton.setImageResource(R.drawable.wshop_share);
            shareButton.setVisibility(View.VISIBLE);
            exhibitionId = getIntent().getStringExtra("ExhId");
            zhDetailBean = (ZHBean.TypesBean.DataListBean) getIntent().getSerializableExtra("dateBean");
            boomLayout.setVisibility(View.VISIBLE);
            boomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShowNetPagesActivity.this, CompanyReleaseActivity.class);
                    intent.putExtra("scaleAnimation", true);
                    startActivity(intent);
                }
            });
        }
        if (isZHList) {//展会列表

        }
        // Bulk pages keep the release data and its type from the intent.
        if (isBulk) {
            releaseBean = new CompanyReleaseBean.DataListBean();
            releaseBean = (CompanyReleaseBean.DataListBean) getIntent().getSerializableExtra("data");
            releaseType = getIntent().getStringExtra("strType");
        }
        // Electronics detail reuses the bottom bar as an inquiry button and forwards the same
        // "data" extra; when exhibition detail is also set, this listener replaces the one above.
        if (getIntent().getBooleanExtra("dianzi_product", false)) {// 电子产品详情：询价
            boomLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.item_boom_text)).setText("询价");
            boomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShowNetPagesActivity.this, ReleaseXunJiaActivity.class);
                    intent.putExtra("data", getIntent().getSerializableExtra("data"));
                    startActivity(intent);
                }
            });
        }
        // Both branches open the same menu; the HangQi branch also keeps the title and image that
        // showShare uses.
        if (isHangQi) {
            shareTitle = getIntent().getStringExtra("title");

            imageUrl = getIntent().getStringExtra("imgUrl");
            shareButton.setImageResource(R.drawable.wshop_share);

            shareButton.setVisibility(View.VISIBLE);

            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindow();
                }

            });

        } else {
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindow();
                }

            });
        }
    }

    String exhibitionId;//展会id
    ZHBean.TypesBean.DataListBean zhDetailBean;

    /**
     * getSource always hands page scripts a fixed, empty HTML document. The annotation is what
     * makes the method callable from JavaScript on API 17 and later.
     */
    class JsObject {
        @JavascriptInterface
        public String getSource() {
            return "<html><head></head><body></body></html>";
        }
    }

    /**
     * Store pages send a store-follow request with ProviderID; all other types send a
     * product-favorite request with ShangQingID. Both go through ChatTools with this activity as
     * context.
     */
    private void addCollection() {
        String url;

        Map<String, String> valuePairs = new HashMap<String, String>();

        if (isWshop) {
            url = ApiUrls.COLLECT_URL;

            valuePairs.put("UserCustomerId", UserSession.getInstance().userCustomerId);
            valuePairs.put("UserKey", MChatApplication.getInstance().UserKey);
            valuePairs.put("methodData", "StoreAttention");
            valuePairs.put("ProviderID", providerId);
            valuePairs.put("IsAttention", "1");

        } else {
            // A null owner id skips this check and the request is sent.
            if (ownerCustomerId != null && ownerCustomerId.equals(UserSession.getInstance().userCustomerId)) {
                toastText = (getResources().getString(R.string.issured_nocollection));
                toast.setText(toastText);
                toast.show();
                return;
            }
            url = ApiUrls.COLLECT_URL;

            valuePairs.put("UserCustomerId", UserSession.getInstance().userCustomerId);
            valuePairs.put("ShangQingID", productId);
            valuePairs.put("IsFavorite", "1");
            valuePairs.put("UserKey", MChatApplication.getInstance().UserKey);
            valuePairs.put("methodData", "ProductFavorite");
        }

        ChatTools.collectProductOrWshop(url, valuePairs, this);
    }

    /**
     * Used for page types outside the five product and store flags. It builds a hand-written JSON
     * string holding a "content" object with the item fields, fileType "8" and the sender's
     * session identity, URL-encodes it, and posts it with owner and source fields.
     */
    final void addCollection2() {
        Map<String, String> valuePairs = new HashMap<String, String>();
        valuePairs.put("InfoType", "1");
        valuePairs.put("InfoID", productId);
        valuePairs.put("InfoImgUrl", productImage);
        // When the title contains the bracketed tag string, the first four characters are removed,
        // so "[ab]Pipe" becomes "Pipe"; this changes productName for later shares too.
        if ((productName != null) && (productName.contains("[" + getResources().getString(R.string.accommdate) + "]"))) {
            productName = productName.substring(4, productName.length());
        }
        String tempJson = "{" + "\"content\":{" + "\"ShouCangedUserCustomerId\":" + "\"" + ownerCustomerId + "\"," + "\"shangqing_flag\":" + "\"" + productFlag + "\"," + "\"shangqing_img\":" + "\"" + productImage + "\","
                + "\"shangqing_infoid\":\"" + productId + "\"," + "\"shangqing_isTrad\":" + "\"0\"," + "\"shangqing_price\":" + "\"" + productPrice + "\"," + "\"shangqing_title\":\"" + productName + "\","
                + "\"shangqing_accountid\":" + "\"" + accountId + "\"}," + "\"fileType\":\"8\"," + "\"headimg\":\"" + UserSession.getInstance().headImg + "\"," + "\"niname\":" + "\"" + UserSession.getInstance().nickName + "\",\"usercustomerid\":" + "\""
                + UserSession.getInstance().userCustomerId + "\"," + "\"sender\":" + "\"" + UserSession.getInstance().userCustomerName + "\"," + "\"type\":" + "\"0\"" + "}";

        Logger.info("cccccccccc", "content = " + tempJson);

        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run.
        try {
            tempJson = URLEncoder.encode(tempJson, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        valuePairs.put("InfoContent", tempJson);
        valuePairs.put("InfoPublisher", productName);
        valuePairs.put("IsImg", "0");

        valuePairs.put("AccountID", UserSession.getInstance().accountId);
        valuePairs.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        valuePairs.put("ShouCangedAccountID", accountId);
        valuePairs.put("ShouCangedUserCustomerId", ownerCustomerId);
        valuePairs.put("WebSiteID", "0");
        valuePairs.put("WebSiteName", "");
        valuePairs.put("WebSiteSmallLogoUrl", "");
        valuePairs.put("WebSiteHomeUrl", "");
        valuePairs.put("SourceUrl", shareUrl);
        valuePairs.put("UserKey", MChatApplication.getInstance().UserKey);
        Logger.info("msg", "commentMap = " + valuePairs.toString());
        // The reply goes to messageHandler through the shared ShareTaskManager.
        requestService.sendShareRequest(valuePairs, ApiUrls.INFO_COLLECT_URL, messageHandler);

    }

    private ImageView backButton;

    TextView backNameText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // Code 2 is the friend picker from the menu; the chosen friend's name, id, avatar,
                // nickname and group flag are kept in fields that sendMessage1 and
                // sendMessageToFriend read.
                receiverName = data.getStringExtra("cardusercustomername");
                receiverCustomerId = data.getStringExtra("cardusercustomerid");
                receiverHeadImg = data.getStringExtra("cardheadimg");
                chatNickname = data.getStringExtra("cardniname");
                groupFlag = data.getStringExtra("group");
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The friend popup is anchored below the share button and gets the product name,
                // image and messageHandler.
                friendPopup = new ShareToFriendPopup(this, productName, null, productImage, messageHandler, 1, false);
                friendPopup.setFocusable(true);
                friendPopup.setOutsideTouchable(false);
                friendPopup.showAsDropDown(shareButton, 0, 0);
                friendPopup.update();
            } else if (requestCode == 17) {
                // Code 17 passes the returned data to this activity's caller with result code 2
                // and closes.
                setResult(2, data);
                finish();
            }
        }
    }

    private String chatNickname;

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // A global flag that asks open activities to close; it is cleared before finishing so it
        // is acted on only once.
        if (MChatApplication.getInstance().isFinish) {
            MChatApplication.getInstance().isFinish = false;
            finish();
        }

        // isUseJS is a static flag raised through setisUseJS; it is cleared and then the WebView
        // goes back two entries when it can, else one.
        if (isUseJS) {
            isUseJS = false;
            if (webView.canGoBackOrForward(-2)) {
                webView.goBackOrForward(-2);
            } else {
                webView.goBack();
                // After a one-step return, O2O pages reset the header to the product-detail title
                // and icon.
                if (isO2O || isO2OBulk) {
                    backNameText.setText("产品详情");
                    backButton.setImageResource(R.drawable.icon_001);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * The cache is cleared including disk files, then history, and the WebView is destroyed;
     * setting the field to null lets the null check in onPageFinished skip a late callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        MChatApplication.removeActivity(this);

    }

    /**
     * The Back key works like the back button but always calls goBack, then re-applies the share
     * rules at once from the restored header. Returning true consumes the key; other keys go to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                // Pop the current page's title first, then show the one now on top.
                if (pageHistory != null && pageHistory.size() > 0) {
                    //清楚当前页面
                    pageHistory.removeLast();
                }
                if (pageHistory != null && pageHistory.size() > 0) {
                    String tmp = pageHistory.getLast();
                    backNameText.setText(tmp);
                }
                String tmp = backNameText.getText().toString().trim();
                if (isWshop) {
                    if ((pageHistory != null) && tmp.equals(storeName)) {
                        shareButton.setVisibility(View.VISIBLE);
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }
                } else if (isProductDetail) {
                    if ((pageHistory != null) && (pageHistory.size() == 1) && tmp.contains(getString(R.string.product_detail_title))) {
                        shareButton.setVisibility(View.VISIBLE);
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }
                } else if (isBulk) {
                    shareButton.setVisibility(View.GONE);
                } else if (isFromWShop) {
                    shareButton.setVisibility(View.GONE);
                }else {
                    shareButton.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Rebuilt by each showPopupWindow call; the touch listener dismisses whichever popup this
     * field holds.
     */
    PopupWindow menuPopup;

    private ListView menuListView;

    /**
     * A null message means the send failed; the placeholder is saved again with status "-1". On
     * success the local placeholder, found by messageGid, is replaced by the returned message, and
     * a sound and toast confirm it.
     */
    @Override
    public void onMessageSend(Message message) {
        if (message == null) {
            pendingMessage.status = "-1";
            MessageDBManager.getManager().saveMessage(pendingMessage);
        } else {
            MessageDBManager.getManager().deleteById(messageGid);
            MessageDBManager.getManager().saveMessage(message);

            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
            Toast.makeText(getApplicationContext(), R.string.share_success, Toast.LENGTH_SHORT).show();

            // A pending text goes out as a second message; sendMessage1 clears pendingText before
            // sending, so this chain stops after one extra message. Otherwise only the
            // share-notify URL is set.
            if (pendingText != null && pendingText.length() > 0) {
                sendMessage1(pendingText);
            } else {
                chatService.setRequestUrl(ApiUrls.SHARE_NOTIFY_URL + productId + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);

            }

        }

    }

    private Message pendingMessage;

    /**
     * Builds a plain text message to the chosen friend. The gid and createTime come from separate
     * clock reads, and messageGid keeps the gid so onMessageSend can delete this placeholder.
     */
    private void sendMessage1(String chatText) {
        pendingMessage = new Message();
        pendingMessage.gid = String.valueOf(System.currentTimeMillis());
        messageGid = pendingMessage.gid;

        pendingMessage.sender = UserSession.getInstance().userCustomerName;
        pendingMessage.receiver = receiverName;
        pendingMessage.receiver_headimg = receiverHeadImg;

        pendingMessage.fileType = "";
        pendingMessage.file = null;
        // Group flag "1" sends a group message whose content is encoded with the current user and
        // whose nickname and avatar are the receiver's; otherwise the raw text is sent with the
        // sender's own name and avatar.
        if (groupFlag.equals("1")) {
            pendingMessage.type = "1";
            pendingMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(chatText, UserDBManager.getManager().getCurrentUser(), "0", "", pendingMessage.fileType);
            pendingMessage.niname = chatNickname;
            pendingMessage.headimg = receiverHeadImg;
        } else {
            pendingMessage.content = chatText;

            pendingMessage.type = "0";
            pendingMessage.niname = UserSession.getInstance().nickName;
            pendingMessage.headimg = UserSession.getInstance().headImg;

        }
        pendingMessage.receiver_niname = chatNickname;
        pendingMessage.receivercustomerid = receiverCustomerId;
        pendingMessage.usercustomerid = UserSession.getInstance().userCustomerId;

        pendingMessage.createTime = String.valueOf(System.currentTimeMillis());
        pendingMessage.status = "-1";

        // Saved locally before sending, so the message stays in the database even if the send
        // fails.
        MessageDBManager.getManager().saveMessage(pendingMessage);
        // Cleared before execute so that this message's callback does not send the text again.
        pendingText = "";
        new SendMessageRequester(pendingMessage, this).execute();

        chatService.setRequestUrl(ApiUrls.SHARE_NOTIFY_URL + productId + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
    }

    String pendingText;

    /**
     * Sends the current item to the friend chosen in onActivityResult as a product card: a map
     * serialized to JSON by fastjson with fileType "8". Like sendMessage1 it saves the placeholder
     * first and lets onMessageSend finish.
     */
    final void sendMessageToFriend() {
        // Asks the message list to reload the next time it is shown.
        MessageFragment.needRefresh = true;
        pendingMessage = new Message();
        pendingMessage.gid = String.valueOf(System.currentTimeMillis());
        messageGid = pendingMessage.gid;
        Map<String, String> valuePairs = new HashMap<String, String>();
        valuePairs.put("shangqing_title", productName);
        valuePairs.put("shangqing_img", productImage);
        valuePairs.put("shangqing_infoid", productId);
        valuePairs.put("shangqing_url", shareUrl);
        valuePairs.put("shangqing_isTrad", "0");
        valuePairs.put("shangqing_flag", productFlag);
        valuePairs.put("shangqing_accountid", accountId);

        String price = productPrice;
        // A price such as ".5" becomes "0.5"; empty or null prices pass through unchanged.
        if (StringUtils.isNotEmpty(price)) {
            if (price.startsWith("."))
                price = "0" + price;
        }
        valuePairs.put("shangqing_price", price);

        pendingMessage.sender = UserSession.getInstance().userCustomerName;
        pendingMessage.receiver = receiverName;
        pendingMessage.receiver_headimg = receiverHeadImg;

        valuePairs.put("shangqing_type", "5");
        pendingMessage.fileType = "8";
        pendingMessage.file = null;

        if (groupFlag.equals("1")) {
            pendingMessage.type = "1";
            pendingMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(JSON.toJSONString(valuePairs), UserDBManager.getManager().getCurrentUser(), "0", "", pendingMessage.fileType);
            pendingMessage.niname = chatNickname;
            pendingMessage.headimg = receiverHeadImg;

        } else {
            pendingMessage.content = JSON.toJSONString(valuePairs);

            pendingMessage.niname = UserSession.getInstance().nickName;
            pendingMessage.headimg = UserSession.getInstance().headImg;
            pendingMessage.type = "0";
        }
        pendingMessage.receiver_niname = chatNickname;
        pendingMessage.receivercustomerid = receiverCustomerId;
        pendingMessage.usercustomerid = UserSession.getInstance().userCustomerId;

        pendingMessage.createTime = String.valueOf(System.currentTimeMillis());
        pendingMessage.status = "-1";

        MessageDBManager.getManager().saveMessage(pendingMessage);

        new SendMessageRequester(pendingMessage, this).execute();

    }

    /**
     * Static, so it is shared by every instance; onResume reads and clears it.
     */
    static boolean isUseJS;

    public static void setisUseJS(boolean isUseJS) {
        ShowNetPagesActivity.isUseJS = isUseJS;
    }

    /**
     * Inflates a full-screen menu with collect, share and send-to-friend entries. Touching the
     * popuwindowTouch area dismisses it and returns false so the touch still goes on to other
     * listeners.
     */
    final void showPopupWindow() {

        View myView = LayoutInflater.from(this).inflate(R.layout.popwindow_menu, null);
        myView.findViewById(R.id.popuwindowTouch).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                menuPopup.dismiss();
                return false;
            }
        });
        String[] names = {getResources().getString(R.string.collection), getResources().getString(R.string.share_other), getResources().getString(R.string.send_tofriend)};
        int[] pictures = {R.drawable.popup_collection, R.drawable.popup_share, R.drawable.popup_friend};
        menuListView = (ListView) myView.findViewById(R.id.listview_pop_menu);
        List<Map<String, Object>> menus = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> menuItem = new HashMap<String, Object>();
            menuItem.put("menu_name", names[i]);
            menuItem.put("menu_pic", pictures[i]);
            menus.add(menuItem);
        }

        SimpleAdapter mSimperAdapter = new SimpleAdapter(this, menus, R.layout.popwindow_menu_listitem, new String[]{"menu_name", "menu_pic"}, new int[]{R.id.textview_mneu_item, R.id.imageview_menu_item});
        menuListView.setAdapter(mSimperAdapter);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Items are told apart by comparing their label with the resource strings, so
                // labels must stay the same as the names array.
                Map<String, Object> map = (Map<String, Object>) menuListView.getItemAtPosition(position);
                String name = (String) map.get("menu_name");
                if (name.equals(getResources().getString(R.string.collection))) {// 收藏
                    // Only the five product and store types need login, shown by an empty
                    // userCustomerId; every other page collects through addCollection2.
                    if (isProductDetail || isO2O || isO2OBulk || isBeltProduct || isWshop) {
                        if (UserSession.getInstance().userCustomerId.equals("")) {

                            startActivity(new Intent(ShowNetPagesActivity.this, LoginActivity.class).putExtra("scaleAnimation", true));
                        } else {
                            addCollection();
                        }
                    } else {
                        addCollection2();
                    }

                } else if (name.equals(getResources().getString(R.string.send_tofriend))) {

                    if (UserSession.getInstance().userCustomerId.equals("")) {
                        startActivity(new Intent(ShowNetPagesActivity.this, LoginActivity.class).putExtra("scaleAnimation", true));
                    } else {

                        Intent intentFromShare = new Intent(ShowNetPagesActivity.this, MyFridendListOfShareActivity.class);
                        // type "1" returns the chosen friend's card, which onActivityResult reads.
                        intentFromShare.putExtra("type", "1");

                        intentFromShare.putExtra("scaleAnimation", true);
                        // Request code 2 sends the picked friend to onActivityResult.
                        startActivityForResult(intentFromShare, 2);
                    }

                } else if (name.equals(getResources().getString(R.string.share_other))) {//第三方平台

                    // Not silent and with no fixed platform, so the user picks where to share.
                    showShare(false, null, false);

                }

                // Runs after every item, including those that open other screens.
                menuPopup.dismiss();

            }
        });

        // MATCH_PARENT in both directions makes it cover the screen; the background is a partly
        // transparent black in ARGB.
        menuPopup = new PopupWindow(myView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        menuPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));

        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // Anchored below the share button.
        menuPopup.showAsDropDown(shareButton);

        menuPopup.update();

    }

    private ShareToFriendPopup friendPopup;

    /**
     * Chooses the title, link and image, then configures and shows OnekeyShare. HangQi sets all
     * three, but unless the page is also an exhibition detail the else branch below replaces its
     * link while its title and image stay.
     */
    final void showShare(boolean silent, String platform, boolean shareCallback) {

        OnekeyShare oks = new OnekeyShare();

        if (isHangQi) {
            shareTitleText = shareTitle;
            shareUrl = pageUrl + "&smdownloadurl=http://a.app.qq.com/o/simple.jsp?pkgname=com.example.ui&IsPreview=2";
            shareImage = imageUrl;
        }
        // Exhibition detail takes title and background image from the intent bean, so the bean
        // must be present when the flag is set.
        if (isZHDetail) {
            shareTitleText = zhDetailBean.getTitle();
            shareUrl = pageUrl + "&smdownloadurl=http://a.app.qq.com/o/simple.jsp?pkgname=com.example.ui&IsPreview=2";
            shareImage = zhDetailBean.getBgImgUrl();
        } else {
            // 去掉不应随分享链接带出的用户参数
            if(isO2O&&pageUrl.contains("&SoleUserId=")){
                // Everything from the first marker on is dropped, so "p?id=3&SoleUserId=9&x=1"
                // becomes "p?id=3". pageUrl itself is changed, so later shares start from the
                // shortened URL.
                pageUrl=pageUrl.substring(0,pageUrl.indexOf("&SoleUserId"));
            }
            if(pageUrl.contains("&MyUserCustomerId")){
                pageUrl=pageUrl.substring(0,pageUrl.indexOf("&MyUserCustomerId"));
            }
            shareUrl = pageUrl + "&smdownloadurl=http://a.app.qq.com/o/simple.jsp?pkgname=com.example.ui&IsPreview=2";
        }
        Logger.info("msg",">>>>>>>>===leathes ==" + shareUrl);
        oks.setAddress("");
        oks.setTitle(shareTitleText);
        oks.setTitleUrl(shareUrl);
        // The share text is the link itself.
        oks.setText(shareUrl);
        oks.setImageUrl(shareImage);
        oks.setUrl(shareUrl);

        oks.setComment(getString(R.string.share));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.portal.example");
        oks.setVenueName(getResources().getString(R.string.app_name));

        // QQ and Weibo are hidden from the platform list when their apps are not installed.
        if (AppHelper.isQqNotInstalled(this)) {
            oks.addHiddenPlatform(QQ.NAME);
        }

        if (AppHelper.isWeiboNotInstalled(this)) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }

        // Location is attached only when the session holds a non-empty latitude or longitude
        // string, parsed as a float.
        if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0) {
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }

        if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0) {
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }

        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // Turns off single sign-on during platform authorization.
        oks.disableSSOWhenAuthorize();

        oks.show(this);
    }
}
