/*
 * Shows one product or business-info page in a WebView and lets the user comment on it, share it,
 * send it to a chat friend and, for product pages, add it to a cart or buy it. onCreate reads the
 * launch extras and picks either the plain comment layout or the shopping layout, then loads one
 * of several page URLs. Taps go through onClick and the popup menu. These lead to a form-posting
 * service for comments, ShareSDK for sharing, a friend picker whose result comes back in
 * onActivityResult, or cart requests. A product card sent to a friend is saved locally first with
 * status "-1", then sent, and replaced by the server's copy in onMessageSend, which can chain a
 * follow-up text message. Several ids are static, so they persist across launches in the same
 * process.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.LandLordUtil;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.ShareToFriendPopup;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.AbstractStringCallback;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.UserSession;
import com.tornerio.view.KeyboardLayout;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.component.EmoticoPanelView.OnEmoticoSelectedListener;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;
import com.galvanix.ichat.util.StringUtils;
import com.mob.tools.utils.UIHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so that UIHandler can deliver ShareSDK outcomes here,
 * PlatformActionListener to receive those outcomes, OnEmoticoSelectedListener for the emoticon
 * panel, and OnMessageSendCallBack for chat send results.
 */
@SuppressLint("NewApi")
public class BusinessMsgSendActivity extends CommonBaseActivity implements
        Callback, OnClickListener, PlatformActionListener, OnEmoticoSelectedListener, OnMessageSendCallBack{

	/**
	 * Held so that toasts and keyboard hiding can be called from anonymous listeners without
	 * qualifying the outer instance.
	 */
	Context context=this;
	EditText msgEdit;
	private LinearLayout inputLayout;
	private RelativeLayout titleLayout;
	ImageView moreButton;
	private ImageView backButton,  editButton;
	private TextView backNameView,inputLine;
	com.tornerio.service.NetworkTaskManager requestService;
	com.tornerio.service.ShareTaskManager postService;
	
	WebView webView;
	WebSettings webSettings;
	/**
	 * Passed to submitComment, where its keys become the XunJiaImg1..3 form values; onClick
	 * refuses to submit when it holds more than three entries.
	 */
	private Map<String, String> attachments = new HashMap<String, String>();// 键为图片路径
	/**
	 * Each new comment posted from onClick is appended here at once, and replyIndex points into
	 * this list to find the nickname of the comment being replied to.
	 */
	ArrayList<Map<String, String>> comments = new ArrayList<Map<String, String>>();
	ArrayList<Map<String, String>> historyList = new ArrayList<Map<String, String>>();

	Toast toast;
	String toastText = "";
	String shareUrl = "";
	private Button sendButton;
	/**
	 * "1" means the friend picker returned a group; sendProductCard and sendTextMessage then
	 * encode content as a group message instead of sending it plain.
	 */
	private String groupFlag = "0";
	private String isYingXiao;
    private MChatApplication app;

    private ShareToFriendPopup sharePopup;

    com.tornerio.dialog.RefreshLoadingDialog waitingDialog;

    LandLordUtil landLordUtil;

    ArrayList<UserInfoResponse> userInfoList;
    String receiverHeadImg, receiverNiname, pendingContent;
    private String receiverName;
    private String receiverCustomerId;
    /**
     * Static, so the value outlives this activity; onCreate overwrites it only when the intent
     * carries "shangqingid", otherwise the last opened item's id is reused.
     */
    public static String shangqingId ="0";

    String productTitle = "", productDescription = "", productImgUrl = "";

    String collectAccountId = "", sellerCustomerId = "";
    String companyName;
    private String userCustomerId = "";
    /**
     * -1 means the comment is not a reply; any other value must be a valid index into comments,
     * because onClick calls comments.get(replyIndex).
     */
    int replyIndex = -1;
    /**
     * Sent as HuiFuedUserCustomerId with every comment; "0" stands for no replied-to user.
     */
    String replyToCustomerId = "0";
    Map<String, String> newCommentMap = new HashMap<String, String>();
    /**
     * Checked by menu entry 0: when it equals 1 the shared toast reports the item as already
     * collected; otherwise message 20005 goes to the handler.
     */
    int count = 0;
    private String flag = "";
    private String collectFlag = "";

    /**
     * Static like shangqingId; a non-blank value selects the share-aware product URL in onCreate,
     * and it is kept between launches unless the intent supplies "sharedid".
     */
    public static String sharedId = "";
    boolean isFav = false;
    /**
     * Static path given to OnekeyShare both as the image path and as the file path.
     */
    public static String sharedImagePath;
    private String lastSavedText = "";
    /**
     * Cart state: isAddToCart tells the shared cart-request callback whether the tap was "add"
     * (true) or "buy now" (false). inCart makes a second add tap open the cart page instead of
     * requesting again. cartRedirect marks that the cart page was opened, so onResume can reset
     * the button and inCart.
     */
    boolean inCart = false;
    boolean isAddToCart = false;
    boolean cartRedirect = false;

    /**
     * The message saved locally before sending; pendingMessageId keeps its gid so that
     * onMessageSend can delete that placeholder row once the server returns the sent copy.
     */
    private Message pendingMessage;
    private String pendingMessageId;

	/**
	 * Given to NetworkTaskManager, ShareTaskManager, HttpPostFormService and the share popup so
	 * their results come back on this handler; the activity also posts codes 1008 and 20005 to it
	 * directly.
	 */
	Handler handler = new ActivityMessageHandler(this);

    /**
	 * 请求页面数据
	 */
	final void requestPageData(String url) {
        // Expects a JSON array and reads the product, collect and customer fields from its first
        // element, overwriting the values taken from the intent. optString yields "" for missing
        // keys. An empty array or invalid JSON throws JSONException, which is printed, and the
        // fields keep their earlier values.
        HttpExecutor.getInstance().requestString(url, new AbstractStringCallback() {
            @Override
            protected void decode(String raw) {
                try {
                    JSONArray array = new JSONArray(raw);
                    JSONObject object = array.getJSONObject(0);
                    productTitle = object.optString("productTitle");
                    productDescription = object.optString("productDescription");
                    productImgUrl = object.optString("productImgUrl");
                    collectAccountId = object.optString("collectAccountId");
                    sellerCustomerId = object.optString("sellerCustomerId");
                    userCustomerId = object.optString("userCustomerId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
	}

	@Override
	public void onBackPressed() {
		finish();// 返回按钮关闭本页面
	}

	/**
	 * Fills exactly three image slots for a picture map of at most three entries. For example, one
	 * picture gives XunJiaImg1 = its path and XunJiaImg2 = XunJiaImg3 = "", and an empty map gives
	 * three empty slots. Keys are taken in HashMap iteration order, so which picture lands in
	 * which slot is not fixed.
	 */
	private void submitComment(Map<String, String> pictureList) {
		Map<String, String> formParams = new HashMap<String, String>();
		int count = 1;
		if (pictureList.size() > 0) {
			// The local count starts at 1 and hides the field of the same name; it runs on across
			// both loops so the padding continues numbering after the real pictures.
			for (Object picPath : pictureList.keySet()) {
				formParams.put("XunJiaImg" + count, picPath.toString());
				count++;
			}
		}
		if (pictureList.size() < 3) {
			for (int i = pictureList.size(); i < 3; i++) {
				formParams.put("XunJiaImg" + count, "");
				count++;
			}
		}
		// configure gets both the field formParams, filled in onClick, and the local picture
		// map. The field must be set before this method runs.
		HttpPostFormService.configure(ApiUrls.PRODUCT_INQUIRY_COMMENT, this.formParams, formParams, this,
				handler);
		// postServiceIntent is built in onCreate, so this must not run before onCreate has
		// finished.
		startService(postServiceIntent);
	}
	private Intent postServiceIntent;

	/**
	 * ShareSDK callbacks may arrive off the main thread; each one packs its outcome into arg1 (1
	 * complete, 2 error, 3 cancel), the action code into arg2 and the platform into obj, and lets
	 * UIHandler deliver it to handleMessage on this activity.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		android.os.Message msg = new android.os.Message();
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> arg2) {
        android.os.Message msg = new android.os.Message();
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();
		android.os.Message msg = new android.os.Message();
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

    /**
     * Returns false for every message, so the share outcomes posted by onCancel, onComplete and
     * onError are not consumed here.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        return false;
    }


	/**
	 * Builds a one-key share of the current product from productTitle, shareUrl, productImgUrl and
	 * sharedImagePath. silent true shares directly without the editing step, and a null platform
	 * leaves the choice of platform to the user. QQ and Weibo are hidden when their apps are not
	 * installed. The share runs in dialog mode with SSO disabled during authorization.
	 */
	final void showShareMenu(boolean silent, String platform, boolean cutomizeClient) {
		OnekeyShare oks = new OnekeyShare();
		oks.setAddress("");
		oks.setTitle(productTitle);
		oks.setTitleUrl(shareUrl);
			// The share text is the title followed directly by the URL, with no separator between
			// them.
			oks.setText(productTitle+shareUrl);
			oks.setImagePath(sharedImagePath);

		oks.setImageUrl(productImgUrl);
		oks.setUrl(shareUrl);
		oks.setFilePath(sharedImagePath);

		oks.setComment(getString(R.string.share));
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.portal.example");
		oks.setVenueName(getResources().getString(R.string.app_name));
		if(AppHelper.isQqNotInstalled(this)){
			oks.addHiddenPlatform(QQ.NAME);
		}
		if(AppHelper.isWeiboNotInstalled(this)){
			oks.addHiddenPlatform(SinaWeibo.NAME);
		}


        // Location is attached only when the session holds a non-empty value; Float.parseFloat
        // throws NumberFormatException if that value is not numeric.
        if (UserSession.getInstance().latitude != null
                && UserSession.getInstance().latitude.length() > 0) {
        	oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }
        if (UserSession.getInstance().longitude != null
                && UserSession.getInstance().longitude.length() > 0) {
        	oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }


		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.setDialogMode();
	
		oks.disableSSOWhenAuthorize();
		oks.show(this);
	}

	/**
	 * Wires the plain comment layout. The shopping-only fields (editButton, shoppingInputLayout,
	 * textInputLayout and the cart buttons) stay null in this mode, which is why the touch and
	 * keyboard listeners in onCreate first check editButton for null.
	 */
	private void initBasicViews() {
		keyboardLayout = (KeyboardLayout) findViewById(R.id.container);
		titleLayout = (RelativeLayout) findViewById(R.id.common_title);
		inputLayout = (LinearLayout) findViewById(R.id.input_layout);
		inputLine = (TextView) findViewById(R.id.input_layout_line);
		inputLayout.setVisibility(View.VISIBLE);
		msgEdit = (EditText) findViewById(R.id.msg_edit);
		moreButton = (ImageView) findViewById(R.id.imageview_more);
		moreButton.setOnClickListener(this);
		moreButton.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.business_msg_send_back);
		backButton.setOnClickListener(this);
		backNameView = (TextView) findViewById(R.id.back_name);
		backNameView.setOnClickListener(this);
		backNameView
				.setText(getString(R.string.product_detial_title));
		sendButton = (Button) findViewById(R.id.send_bt);
		sendButton.setOnClickListener(this);
	}

    //购物车Views
    private void initShoppingViews() {
        // Wires the shopping layout, where the bottom bar switches between a shopping panel and a
        // text input; the separator line is hidden here, and the whole input_layout_01 block is
        // hidden when the screen was opened from product management.
        keyboardLayout = (KeyboardLayout) findViewById(R.id.shangqing_detail_shopping_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.shangqing_detail_shopping_title_layout);
        msgEdit = (EditText) findViewById(R.id.msg_edit);
        sendButton = (Button) findViewById(R.id.send_bt);
        sendButton.setOnClickListener(this);
        shoppingMoreButton = (ImageView) findViewById(R.id.shopping_detail_imageview_more);
        shoppingMoreButton.setOnClickListener(this);
        shoppingMoreButton.setVisibility(View.GONE);
        shoppingBackButton = (ImageView) findViewById(R.id.shopping_back_image);
        shoppingBackButton.setOnClickListener(this);
        shoppingImageButton = (ImageView) findViewById(R.id.input_shopping_image);
        editButton = (ImageView) findViewById(R.id.input_edittext_image);
        shoppingImageButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        shoppingInputLayout = (LinearLayout) findViewById(R.id.input_layout_shopping);
        textInputLayout = (LinearLayout) findViewById(R.id.input_layout_input);
        addToCartButton = (Button) findViewById(R.id.input_shopping_add_to_shoppingcar);
        buyNowButton = (Button) findViewById(R.id.input_shopping_shopping_now);
        addToCartButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        inputLine = (TextView) findViewById(R.id.input_layout_line);
        inputLine.setVisibility(View.GONE);
        if ("product_manage".equals(getIntent().getStringExtra("from"))) {
            findViewById(R.id.input_layout_01).setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every click wired in either layout; ids from the other layout simply never arrive
     * because their views were not bound.
     */
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_bt:
			String content = msgEdit.getText().toString().trim();
			if (content.length() > 0) {
				// Trimmed input of 1 to 150 characters is accepted. Empty input does nothing, and
				// longer input only shows the limit toast and hides the keyboard, keeping the text
				// so the user can shorten it.
				if (content.length() > 150) {
					Toast.makeText(context,getResources().getString(R.string.commentary_content_limit), Toast.LENGTH_SHORT).show();
					AppHelper.hideKeyboard(context, msgEdit);
				} else {
					// The field is replaced here, before submitComment runs, because submitComment
					// passes this.formParams to HttpPostFormService.configure.
					formParams = new HashMap<String, String>();
					// Besides the comment fields, the form carries a fixed __VIEWSTATE value and a
					// Submit field on every post.
					formParams
							.put("__VIEWSTATE",
									"eOVSrhWblxTn3zW2Zy0dOrn0rStraA3qZ+fRDQl+8eQ8YnqFZc0CIDsENr2Gguxw44KuXZRRb5fO03DjjpZg21tVCWSSkizWNEe0PjtHuTN3MPG5Ng/KIg==");
					formParams.put("XunJiaContent", content);
					formParams.put("XunJiaImg1", "");
					formParams.put("XunJiaImg2", "");
					formParams.put("XunJiaImg3", "");
					formParams.put("ShangQingID", shangqingId);
					formParams.put("AccountID",
							UserSession.getInstance().accountId);
					formParams.put("UserCustomerId",
							UserSession.getInstance().userCustomerId);
					formParams.put("HuiFuedUserCustomerId", replyToCustomerId);
					formParams.put("Submit", "Submit");
					formParams.put("UserKey",
							MChatApplication.getInstance().UserKey);

					// A local copy of the comment, keyed like a server comment, is added to
					// comments right away; its UpdateTime is the localized "just now" text instead
					// of a real timestamp.
					newCommentMap = new HashMap<String, String>();
					newCommentMap.put("UserCustomerId",
							UserSession.getInstance().userCustomerId);
					newCommentMap.put("HeadImg",
							UserSession.getInstance().headImg);
					newCommentMap.put("niName",
							UserSession.getInstance().nickName);
					newCommentMap.put("XunJiaContent", msgEdit.getText()
							.toString().trim());
					newCommentMap.put("UpdateTime", getResources().getString(R.string.at_now));
					// For replies, the replied-to nickname comes from the comment at replyIndex.
					// The null check on the element does not guard against an index outside the
					// list, which would throw.
					if (replyIndex != -1) {
						if (comments != null && comments.get(replyIndex) != null) {
							newCommentMap.put("HuiFuedniName", comments.get(replyIndex).get("niName"));
							newCommentMap.put("HuiFuedUserCustomerId", replyToCustomerId);
						}
					}

					if (comments != null) {
						comments.add(newCommentMap);
					}
					msgEdit.setText("");
					AppHelper.hideKeyboard(context, msgEdit);

					// Only three image slots exist in the form, so a map with more than three
					// pictures shows a toast instead of submitting.
					if (attachments.size() > 3) {
						Toast.makeText(this, getResources().getString(R.string.addup_picture),Toast.LENGTH_SHORT).show();
						return;
					} else {
						submitComment(attachments);
					}
				}
			}
			break;
		case R.id.business_msg_send_back:
			onBackPressed();
			break;
		case R.id.imageview_more:
            showPopupMenu();
			break;
		case R.id.business_content:
            actionDialog.show();
			break;

            //购物车
		case R.id.shopping_back_image:
			onBackPressed();
			break;
		case R.id.shopping_detail_imageview_more:
			showPopupMenu();
			break;
		// Swaps the shopping panel for the text input, animating the incoming text input.
		case R.id.input_shopping_image:
			Animation outgoingAnima = AnimationUtils.loadAnimation(this, R.anim.message_open);
			textInputLayout.startAnimation(outgoingAnima);
			shoppingInputLayout.setVisibility(View.GONE);
			textInputLayout.setVisibility(View.VISIBLE);
			break;
		// The first tap requests an add and sets inCart in the callback. A later tap while inCart
		// is true opens the cart page instead, and sets cartRedirect so that onResume clears the
		// state on return.
		case R.id.input_shopping_add_to_shoppingcar:
            isAddToCart = true;
            if(inCart) {
                cartRedirect = true;
                Intent intent = new Intent(this, ChamberAlertH5Activity.class);
                intent.putExtra("title", getResources().getString(R.string.shopping_car_title));
                intent.putExtra("url", ApiUrls.SHOPPING_CART_URL + "?MyUserCustomerId="+ UserSession.getInstance().userCustomerId);
                startActivity(intent);
            } else {
                waitingDialog.show();
                requestAddToCart();
            }
			break;
		// Buy now reuses the add request with isAddToCart false, so the callback opens the cart
		// page for checkout.
		case R.id.input_shopping_shopping_now:
            isAddToCart = false;
            waitingDialog.show();
            requestAddToCart();
			break;
		// Reverse of the input_shopping_image case: animates the shopping panel back in and hides
		// the text input.
		case R.id.input_edittext_image:
			Animation incomingAnima = AnimationUtils.loadAnimation(this, R.anim.message_open);
			shoppingInputLayout.startAnimation(incomingAnima);
			shoppingInputLayout.setVisibility(View.VISIBLE);
			textInputLayout.setVisibility(View.GONE);
			break;
		}
	}

	Intent pendingIntent;
	Button addToCartButton;
	private Button buyNowButton;
	/**
	 * Note that both code 0 and code 2 rebuild state from the returned intent, so they depend on
	 * the fields captured before the other screen was opened (productTitle, productImgUrl,
	 * shangqingId).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results that carry data are handled. Request code 0 comes back from the
		// share-dynamic screen, 2 from the friend picker (see the menu), and 2100 tells the
		// page script to add to the cart.
		if (data != null && resultCode == Activity.RESULT_OK) {
            // Builds the share-dynamic post in the shared AppConfig extras map, replacing any
            // earlier map. Shopping pages (isTrad "1") are tagged InfoType 11 and ShangQingType 5,
            // all others 1 and 6.
            if (requestCode == 0) {
                Logger.info("Kestrel", "发送返回" + data.getStringExtra("ShareContent"));
                AppConfig.getInstance().extras = new HashMap<String, String>();
                AppConfig.getInstance().extras.put("Uid", UserSession.getInstance().userCustomerId);
                if(isTrad != null && isTrad.equals("1")){
                    AppConfig.getInstance().extras.put("InfoType", "11");
                    AppConfig.getInstance().extras.put("ShangQingType", "5");
                }else{
                    AppConfig.getInstance().extras.put("InfoType", "1");
                    AppConfig.getInstance().extras.put("ShangQingType", "6");
                }
                AppConfig.getInstance().extras.put("InfoId", shangqingId);
                // substring(4) drops the first four characters, so the bracketed tag is removed
                // correctly only when it opens the title and spans four characters, for example
                // "[AB]Lamp" becomes "Lamp". The field itself is changed, so later shares and
                // cards use the shortened title.
                if(productTitle!=null && productTitle.contains("["+ getResources().getString(R.string.accommdate)+"]")) {
                    productTitle = productTitle.substring(4, productTitle.length());
                }
                AppConfig.getInstance().extras.put("InfoTitle", productTitle);
                AppConfig.getInstance().extras.put("Comment", data.getStringExtra("ShareContent"));
                AppConfig.getInstance().extras.put("imgUrl", productImgUrl);
                AppConfig.getInstance().extras.put("ShareWebSite", getResources().getString(R.string.dynamic_soumai));
                AppConfig.getInstance().extras.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                AppConfig.getInstance().extras.put("UserKey", MChatApplication.getInstance().UserKey);
                // The result of the upload comes back through handler.
                postService.uploadShareFile(AppConfig.getInstance().extras, ApiUrls.SHARE_DYNAMIC_URL,
                        handler);
            }else if (requestCode == 2) {
                receiverName = data.getStringExtra("cardusercustomername");
                receiverCustomerId = data.getStringExtra("cardusercustomerid");
                receiverHeadImg = data.getStringExtra("cardheadimg");
                receiverNiname = data.getStringExtra("cardniname");
                groupFlag = data.getStringExtra("group");

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                // The popup gets the title, the image URL and the handler, and is anchored under
                // the title bar.
                sharePopup = new ShareToFriendPopup(this, productTitle, null, productImgUrl, handler, 1, false);

                sharePopup.setFocusable(true);
                sharePopup.setOutsideTouchable(false);
                sharePopup.showAsDropDown(titleLayout, 0, 0);
                sharePopup.update();

                if ((sharePopup != null || sharePopup.isShowing()) && backButton != null) {
                    backButton.setEnabled(true);
                    moreButton.setEnabled(true);
                }
            } else if (requestCode == 2100) {
                webView.loadUrl("javascript:shangQing_addCart(2)");
            }
        }
	}

	/**
	 * Must run before the menu's collect entry is used, because that entry calls setText and show
	 * on this reusable toast, which is centered on screen.
	 */
	public void prepareProgress() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(context.getString(R.string.str_adding));
		toast = Toast.makeText(getApplicationContext(), toastText,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	/**
	 * Maps a menu label back to a fixed action index by comparing it with localized strings.
	 * Unknown labels and null return -1. Only indices 0, 1, 2, 5 and 7 are acted on in showPopupMenu.
	 */
	final int menuIndexOf(String itemString) {
		// Labels are compared with the current locale's resources, so the menu labels in
		// showPopupMenu must come from the same string resources or they map to -1.
		if (itemString == null) {
			return -1;
		} else if (itemString.equals(getResources().getString(R.string.collection))) {
			return 0;
		} else if (itemString.equals(getResources().getString(R.string.share_dynamic))) {
			return 1;
		} else if (itemString.equals(getResources().getString(R.string.share_other))) {
			return 2;
		} else if (itemString.equals(getResources().getString(R.string.weizhan))) {
			return 3;
		} else if (itemString.equals(getResources().getString(R.string.tab_1))) {
			return 4;
		} else if (itemString.equals(getResources().getString(R.string.send_tofriend))) {
			return 5;
		} else if (itemString.equals(getResources().getString(R.string.attention))) {
			return 6;
		} else if (itemString.equals(getResources().getString(R.string.already_concerned))) {
			return 7;
		}
		return -1;
	}

	/**
	 * Setup order matters: the layout and views first, then the services, then the WebView and its
	 * URL. After that come the dialogs and the service intent, and last the listeners that touch
	 * the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        app = (MChatApplication) context.getApplicationContext();

        //根据判断设置不同的layout
        isTrad = getIntent().getStringExtra("shangqing_isTrad");
        // Only "1" selects the shopping layout. Any other value keeps its value, while a missing
        // extra becomes "0"; both load the plain layout, and isTrad is non-null from here on for
        // the later equals calls.
        if(isTrad != null){
            if(isTrad.equals("1")){
                setContentView(R.layout.shangqing_detail_shopping_layout);
                boolean scaleAnimation = getIntent().getBooleanExtra("scaleAnimation", false);
                // SDK_INT is always above ECLAIR on any device that runs this code, so the
                // transition is always overridden.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
                    if (scaleAnimation) {
                        overridePendingTransition(R.anim.head_in, R.anim.group_gonggao_out);
                    } else {
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
                initShoppingViews();
            } else {
                setContentView(R.layout.business_msg_send_addheader);
                boolean scaleAnimation = getIntent().getBooleanExtra("scaleAnimation", false);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
                    if (scaleAnimation) {
                        overridePendingTransition(R.anim.head_in, R.anim.group_gonggao_out);
                    } else {
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }

                }
                initBasicViews();
            }

        } else {
            isTrad = "0";
            setContentView(R.layout.business_msg_send_addheader);
            boolean scaleAnimation = getIntent().getBooleanExtra("scaleAnimation", false);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
                if (scaleAnimation) {
                    overridePendingTransition(R.anim.head_in, R.anim.group_gonggao_out);
                } else {
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
            initBasicViews();

        }

		// Both managers are obtained through getInstance and handed this activity's handler for
		// their results.
		requestService = NetworkTaskManager.getInstance();
		requestService.setHandler(handler);
		postService = ShareTaskManager.getInstance();
		postService.setHandler(handler);

		// Timeouts are in milliseconds: 5 s to connect and 10 s to read.
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);

		flag = getIntent().getStringExtra("flag");
		collectFlag = getIntent().getStringExtra("shoucang");
		// Normalized to "" because sendProductCard calls price.startsWith without a null check.
		price = getIntent().getStringExtra("shangqing_price");
		if (StringUtils.isEmpty(price)) {
			price = "";
		}
		// Only a present extra replaces the static id, so launching without it reuses the previous
		// value.
		if(getIntent().getStringExtra("shangqingid")!=null){
			shangqingId = getIntent().getStringExtra("shangqingid");
		}
		if(getIntent().getStringExtra("sharedid")!=null){
            sharedId = getIntent().getStringExtra("sharedid");
		}
        isYingXiao = getIntent().getStringExtra("isyingxiaoweixin");
        productTitle = getIntent().getStringExtra("shangqingtitle");
        productImgUrl = getIntent().getStringExtra("InfoImgUrl");
        collectAccountId = getIntent().getStringExtra("shoucangAccoutID");
        sellerCustomerId = getIntent().getStringExtra("UserCustomerId");
        // Both the seller id and the user id are read from the same "UserCustomerId" extra.
        userCustomerId = getIntent().getStringExtra("UserCustomerId");

        webView = (WebView) findViewById(R.id.webview);
        // Exposes clickOnAndroid to page scripts as window.jsObject.
        webView.addJavascriptInterface(new JsObject(), "jsObject");

		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
        // Network images are blocked until onPageFinished lifts the block, so the page text can
        // render first; file access is turned off for this WebView.
        webSettings.setBlockNetworkImage(true);// 设置网络图片不显示出来
		webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        // URL choice: an intent id of "-1" opens the account home and a stored id of "-2" opens
        // the account detail; otherwise "isFromNews" opens the news detail, "weiXinStore" loads
        // the "url" extra, and everything else loads the product detail. For example, isTrad "1",
        // id 42, sharedId 7 and user u1 give PRODUCT_DETAIL_URL +
        // "UserCustomerId=u1&ShangQingID=42&Shareid=7".
        if (shangqingId!=null && !"-1".equals(getIntent().getStringExtra("shangqingid"))) {
            if(shangqingId != null && !shangqingId.equals("-2")){
                if ("yes".equals(getIntent().getStringExtra("isFromNews"))) {// 来自群发链接
                    webView.loadUrl(ApiUrls.NEWS_DETAIL_URL + shangqingId);
                    // Pages without comments hide the separator line and drop the scroll area's
                    // padding.
                    inputLine.setVisibility(View.GONE);
                    findViewById(R.id.scroll_layout).setPadding(0, 0, 0, 0);

                } else if (getIntent().getBooleanExtra("weiXinStore",false)) {
                    shareUrl = getIntent().getStringExtra("url");
                    // A store URL is loaded only when it has an http or https scheme, so a missing
                    // or other-scheme value leaves the WebView empty.
                    if (isWebUrl(shareUrl)) {
                        webView.loadUrl(shareUrl);
                    }

                } else {
                    // In the non-shopping branch both inner cases build the same URL, so sharedId
                    // changes the URL only for shopping pages.
                    if(isTrad.equals("1")){
                        if(sharedId!=null && sharedId.trim().length()>0){//分享数据
                            shareUrl = ApiUrls.PRODUCT_DETAIL_URL
                                    + "UserCustomerId="
                                    + UserSession.getInstance().userCustomerId
                                    + "&ShangQingID="+shangqingId+"&Shareid="+ sharedId;
                        }else{
                            shareUrl = ApiUrls.PRODUCT_DETAIL_URL + "ShangQingID="+shangqingId
                                    + "&UserCustomerId="
                                    + UserSession.getInstance().userCustomerId;
                        }
                    }else {
                        if(sharedId!=null && sharedId.trim().length()>0){//分享数据
                            shareUrl = ApiUrls.PRODUCT_DETAIL_URL + "ShangQingID="+shangqingId
                                    + "&UserCustomerId="
                                    + UserSession.getInstance().userCustomerId;
                        }else{
                            shareUrl = ApiUrls.PRODUCT_DETAIL_URL + "ShangQingID="+shangqingId
                                    + "&UserCustomerId="
                                    + UserSession.getInstance().userCustomerId;
                        }
                    }
                    webView.loadUrl(shareUrl);

                    // Posted only after a product page starts loading, never for the news, store
                    // or account pages.
                    handler.sendEmptyMessage(1008);

                }
            }else{
                webView.loadUrl(ApiUrls.ACCOUNT_DETAIL_URL + getIntent().getStringExtra("AccountID"));
                inputLine.setVisibility(View.GONE);
                findViewById(R.id.scroll_layout).setPadding(0, 0, 0, 0);

            }
        } else {
            webView.loadUrl(ApiUrls.ACCOUNT_HOME_URL+getIntent().getStringExtra("AccountID"));
            inputLine.setVisibility(View.GONE);
            findViewById(R.id.scroll_layout).setPadding(0, 0, 0, 0);
        }

		// onPageFinished comes through the main looper after onCreate returns, so waitingDialog,
		// created further down, exists by the time it runs.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView webView, String url) {
				waitingDialog.dismiss();
				webView.getSettings().setBlockNetworkImage(false);
			}

		});

		prepareProgress();

        // 长按更多面板
        actionDialog = new EditDialog(this);
        // The action dialog offers reply and report buttons without a message area; the
        // business_content click and the page's "ShoppingOrder" call both open it.
        actionDialog.setButtonTexts("回复", "举报");
        actionDialog.hideMessageLayout();

        // 加载中弹窗
        waitingDialog = new RefreshLoadingDialog(this);
        // Shown at once and dismissed by onPageFinished or by the cart-request callback.
        waitingDialog.show();

		// Targets HttpPostFormService; submitComment starts it after configure has set the
		// request.
		postServiceIntent = new Intent();
		postServiceIntent.setClass(this, HttpPostFormService.class);

		msgEdit.setOnClickListener(this);

		// In shopping mode (editButton visible), lifting a finger on the input closes the menu
		// popup and swaps in the text input. It returns false so the EditText still handles the
		// touch and gains focus.
		msgEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (editButton != null && editButton.getVisibility() == View.VISIBLE) {
						if (menuPopup != null && menuPopup.isShowing()) {
							menuPopup.dismiss();
						}
                        Animation outgoingAnima = AnimationUtils.loadAnimation(BusinessMsgSendActivity.this, R.anim.message_close);
                        shoppingInputLayout.startAnimation(outgoingAnima);
                        shoppingInputLayout.setVisibility(View.GONE);
                        textInputLayout.setVisibility(View.VISIBLE);
					}
				}
				return false;
			}
		});

        // When the soft keyboard opens in shopping mode, the text input is forced into view; in
        // the plain layout editButton is null and nothing changes.
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnkbdStateListener() {

            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        if (editButton != null) {
                            editButton.setVisibility(View.VISIBLE);
                            textInputLayout.setVisibility(View.VISIBLE);
                            shoppingInputLayout.setVisibility(View.GONE);
                        }
                        break;
                }

            }

        });

        initExtras();

	}

    private void initExtras() {
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Bound only by initShoppingViews, so these are null in the plain layout.
     */
    private LinearLayout shoppingInputLayout, textInputLayout;
    private KeyboardLayout keyboardLayout;
    private ImageView shoppingBackButton, shoppingImageButton;
    ImageView shoppingMoreButton;

    /**
     * Always requests a quantity of 1 with an empty ProductParam.
     */
    private void requestAddToCart() {
        String addToCart = ApiUrls.ADD_TO_CART_URL
                + "UserCustomerId="
                + UserSession.getInstance().userCustomerId
                + "&ShangQingID="
                + shangqingId
                + "&ProductCount=1"
                + "&ProductParam="
                + "&UserKey="
                + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(addToCart,
                new AbstractStringCallback() {
                    // The body is only logged, not parsed. Once decode runs, an add marks the item
                    // as in the cart, and a buy-now opens the cart page with the scale animation
                    // and sets cartRedirect.
                    @Override
                    protected void decode(String raw) {
                        Logger.info("Marlow", "==>加入购物车" + raw);
                        waitingDialog.dismiss();
                        if(isAddToCart) {
                            inCart = true;
                        } else {
                            //跳到购物车结账
                            cartRedirect = true;
                            Intent intent = new Intent(BusinessMsgSendActivity.this, ChamberAlertH5Activity.class);
                            intent.putExtra("title", getResources().getString(R.string.shopping_car_title));
                            intent.putExtra("url", ApiUrls.SHOPPING_CART_URL + "?MyUserCustomerId="+ UserSession.getInstance().userCustomerId);
                            intent.putExtra("scaleAnimation", true);
                            startActivity(intent);
                        }
                    }
                });
    }

    //加载商家联系方式
    final void loadSellerInfo() {
        // Uses sellerCustomerId, which onCreate takes from the intent and requestPageData may
        // overwrite; the response is wrapped in LandLordUtil, whose user list is kept in
        // userInfoList.
        String urlLandlordInfo = ApiUrls.SELLER_INFO_URL +
                "UserCustomerId=" + sellerCustomerId +
                "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId;
        HttpExecutor.getInstance().requestString(urlLandlordInfo, new AbstractStringCallback() {
            @Override
            protected void decode(String raw) {
                try {
                    //保存商家信息
                    landLordUtil = new LandLordUtil(new JSONObject(raw));
                    // On a JSONException both fields keep their previous values.
                    userInfoList = landLordUtil.userInfoResponses;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    ArrayList<Map<String, String>> pictureList;


	private Map<String, String> formParams;
	private EditDialog actionDialog;
	private ListView menuList;
	PopupWindow menuPopup;
	String price;
    String isTrad;
    /**
     * Builds a new popup menu on each call. Each branch's isFav alternatives are identical, so
     * only flag and collectFlag decide the entries: flag "123" shows collect, share and send to
     * friend; collectFlag "123" shows share and send to friend; otherwise send to friend, share
     * and collect.
     */
    private void showPopupMenu() {
		View menuView = LayoutInflater.from(this).inflate(
				R.layout.popwindow_menu, null);
		menuView.findViewById(R.id.popuwindowTouch).setOnTouchListener(
				new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (menuPopup != null && menuPopup.isShowing()) {
							menuPopup.dismiss();
							menuPopup = null;
						}
						return false;
					}
				});
		Logger.info("Marlow", "==>>" + flag);
		String[] menuStrings;
		int[] menuIcons;
		// menuStrings and menuIcons are paired by index, so each branch must keep both arrays the
		// same length.
		if (flag != null && "123".equals(flag)) {
			Logger.info("Marlow", "==>>" + 1);
			menuStrings = isFav ? new String[] {
					getResources().getString(R.string.collection), getResources().getString(R.string.share_other),
					getResources().getString(R.string.send_tofriend) } : new String[] {
					getResources().getString(R.string.collection), getResources().getString(R.string.share_other),
					getResources().getString(R.string.send_tofriend) };
			menuIcons = new int[] { R.drawable.detail_collet,
					R.drawable.share, R.drawable.send_to_friend };
		} else if (collectFlag!=null && "123".equals(collectFlag)) {
			menuStrings = isFav ? new String[] {
					getResources().getString(R.string.share_other), getResources().getString(R.string.send_tofriend) } : new String[] {
					getResources().getString(R.string.share_other), getResources().getString(R.string.send_tofriend) };
			menuIcons = new int[] { R.drawable.share,
					R.drawable.send_to_friend };
		} else {
			menuStrings = isFav ? new String[] { getResources().getString(R.string.send_tofriend),
					getResources().getString(R.string.share_other),
					getResources().getString(R.string.collection) } : new String[] {
					getResources().getString(R.string.send_tofriend),
					getResources().getString(R.string.share_other),
					getResources().getString(R.string.collection) };
			menuIcons = new int[] {
			R.drawable.popup_friend,
			R.drawable.popup_share, R.drawable.popup_collection };
		}
		// Each row holds the label and icon under the keys mapped by the SimpleAdapter to the
		// row's text and image views.
		menuList = (ListView) menuView.findViewById(R.id.listview_pop_menu);
		final List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuStrings.length; i++) {
			HashMap<String, Object> menuItem = new HashMap<String, Object>();
			menuItem.put("menu_name", menuStrings[i]);
			menuItem.put("menu_pic", menuIcons[i]);
			list.add(menuItem);
		}
		SimpleAdapter menuAdapter = new SimpleAdapter(this, list,
				R.layout.popwindow_menu_listitem, new String[] { "menu_name",
						"menu_pic" }, new int[] { R.id.textview_mneu_item,
						R.id.imageview_menu_item });
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position < 0 || position >= list.size()) {
					return;
				}

				// Dispatch goes through the label rather than the position, so the three orderings
				// above share one switch.
				int menuIndex = menuIndexOf((String) list.get(position).get(
						"menu_name"));
				switch (menuIndex) {
				// Collect: the count check decides between the already-collected toast and message
				// 20005 to the handler.
				case 0:
					// 收藏
					if (count == 1) {
						toastText = getResources().getString(R.string.collection_over);
						toast.setText(toastText);
						toast.show();
					} else {
						handler.sendEmptyMessage(20005);
					}
					break;
				case 1:
					showShareMenu(false, null, false);
					break;
				// Case 1 opens the editable share dialog, while case 2 shares silently through the
				// same builder.
				case 2:
					// 直接分享
					showShareMenu(true, null, false);
					break;
				// Opens the friend list for request code 2; the returned card is handled in
				// onActivityResult, which then shows the share popup.
				case 5:
					// 好友
					Intent intent = new Intent(
							BusinessMsgSendActivity.this,
							MyFridendListOfShareActivity.class);
					// type "1" returns the chosen friend's card, which onActivityResult reads.
					intent.putExtra("type", "1");
					intent.putExtra("msg", "msg");
					intent.putExtra("productTitle", productTitle);
					intent.putExtra("productImgUrl", productImgUrl);
					intent.putExtra("shangqingTitle", "1");
					intent.putExtra("scaleAnimation", true);
					intent.putExtra("isYingXiao", isYingXiao);
					startActivityForResult(intent, 2);
					break;
				case 7:
					// 已关注
					 Toast.makeText(context, getResources().getString(R.string.already_concerned),
					 Toast.LENGTH_SHORT).show();
					break;
				}
				// Every handled or unhandled item closes the popup; only the background touch
				// listener also clears the menuPopup reference.
				if (menuPopup != null) {
					menuPopup.dismiss();
				}
			}
		});
		// Fills the screen with a dimmed background (0x55 alpha over black) and is shifted left by
		// half the screen width minus 60 px, for example by 480 px on a 1080 px wide display.
		menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		menuPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		menuPopup.showAsDropDown(titleLayout, -(width / 2 - 60), 0);
		menuPopup.update();
	}

    private LoadingDialog loadingDialog;

    /**
     * 发送商情卡片
     */
    final void sendProductCard() {
        // Needs the receiver fields from request code 2. Sets the fragment's static refresh flag
        // so the conversation list reloads, and uses the current time in milliseconds as the local
        // message id.
        MessageFragment.needRefresh = true;
        pendingMessage = new Message();
        pendingMessage.gid = String.valueOf(System.currentTimeMillis());
        pendingMessageId = pendingMessage.gid;
        Map<String, String> infoToPush = new HashMap<String, String>();
        infoToPush.put("shangqing_title", productTitle);
        infoToPush.put("shangqing_img", productImgUrl);
        infoToPush.put("shangqing_infoid", shangqingId);
        infoToPush.put("shangqing_url", shareUrl);
        infoToPush.put("shangqing_isTrad",isTrad);
        infoToPush.put("shangqing_flag","123");
        // A price such as ".5" is sent as "0.5"; price is never null here because onCreate
        // replaces a missing one with "".
        if (price.startsWith(".")) {
            infoToPush.put("shangqing_price", "0" + price);
        } else {
            infoToPush.put("shangqing_price", price);
        }

        pendingMessage.sender = UserSession.getInstance().userCustomerName;
        pendingMessage.receiver = receiverName;
        pendingMessage.receiver_headimg = receiverHeadImg;

        infoToPush.put("shangqing_type", "5");
        pendingMessage.fileType = "8";
        pendingMessage.file = null;

        // Group messages are wrapped by the group parser with the current user and carry the
        // group's nickname and avatar; one-to-one messages send the JSON as is, with the sender's
        // own nickname and avatar.
        if (groupFlag.equals("1")) {
            pendingMessage.type = "1";
            pendingMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(JSON.toJSONString(infoToPush),
                    UserDBManager.getManager().getCurrentUser(), "0", "", pendingMessage.fileType);
            pendingMessage.niname = receiverNiname;
            pendingMessage.headimg = receiverHeadImg;
        } else {
            pendingMessage.content = JSON.toJSONString(infoToPush);
            pendingMessage.niname = UserSession.getInstance().nickName;
            pendingMessage.headimg = UserSession.getInstance().headImg;// 发送消息时需要把自己的头像传过去

            pendingMessage.type = "0";
        }

        pendingMessage.receiver_niname = receiverNiname;
        pendingMessage.receivercustomerid = receiverCustomerId;
        pendingMessage.usercustomerid = UserSession.getInstance().userCustomerId;
        pendingMessage.createTime = String.valueOf(System.currentTimeMillis());
        pendingMessage.status = "-1";

        // Saved with status "-1" before sending, so the card is in the local store even if the
        // send fails.
        MessageDBManager.getManager().saveMessage(pendingMessage);

        new SendMessageRequester(pendingMessage, this).execute();
    }

    //重写onMessageSend
    @Override
    public void onMessageSend(Message message) {
        // A null result means the send failed: the placeholder keeps status "-1" and is saved
        // again.
        if (message == null) {
            pendingMessage.status = "-1";
            MessageDBManager.getManager().saveMessage(pendingMessage);

        } else {
            //先移除再更新
            MessageDBManager.getManager().deleteById(pendingMessageId);
            // The placeholder row is deleted by pendingMessageId and the server's copy is saved in
            // its place.
            MessageDBManager.getManager().saveMessage(message);

            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);

            Toast.makeText(context, R.string.share_success, Toast.LENGTH_SHORT).show();
            // Chains a pending text after the card. sendTextMessage clears pendingContent first,
            // so its own callback takes the else branch and sets the share-to-friend URL.
            if (pendingContent != null && pendingContent.length() > 0) {
                sendTextMessage(pendingContent);
            } else {
                requestService.setRequestUrl(ApiUrls.SHARE_TO_FRIEND_URL
                        + shangqingId
                        + "&UserCustomerId="
                        + UserSession.getInstance().userCustomerId
                        + "&UserKey="
                        + MChatApplication.getInstance().UserKey);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(cartRedirect) {
            addToCartButton.setText(getResources().getString(R.string.add_to_shopping_car_text));
            cartRedirect = false;
            inCart = false;
        }
    }

    /**
     * Built like sendProductCard but with plain text content and an empty fileType; it overwrites
     * pendingMessage and pendingMessageId, so only the newest send can be matched in
     * onMessageSend.
     */
    private void sendTextMessage(String content) {

        pendingMessage = new Message();
        pendingMessage.gid = String.valueOf(System.currentTimeMillis());
        pendingMessageId = pendingMessage.gid;
        pendingMessage.sender = UserSession.getInstance().userCustomerName;
        pendingMessage.receiver = receiverName;
        pendingMessage.receiver_headimg = receiverHeadImg;
        pendingMessage.fileType = "";
        pendingMessage.file = null;
        if (groupFlag.equals("1")) {
            pendingMessage.type = "1";
            pendingMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(content,
                    UserDBManager.getManager().getCurrentUser(), "0", "", pendingMessage.fileType);
            pendingMessage.niname = receiverNiname;
            pendingMessage.headimg = receiverHeadImg;
        } else {
            pendingMessage.content = content;
            pendingMessage.type = "0";
            pendingMessage.niname = UserSession.getInstance().nickName;
            pendingMessage.headimg = UserSession.getInstance().headImg;// 发送消息时需要把自己的头像传过去
        }
        pendingMessage.receiver_niname = receiverNiname;
        pendingMessage.receivercustomerid = receiverCustomerId;
        pendingMessage.usercustomerid = UserSession.getInstance().userCustomerId;
        pendingMessage.createTime = String.valueOf(System.currentTimeMillis());
        pendingMessage.status = "-1";

        MessageDBManager.getManager().saveMessage(pendingMessage);
        // Cleared before the send, so the callback for this text does not send it again.
        pendingContent = "";
        new SendMessageRequester(pendingMessage, this).execute();

        requestService.setRequestUrl(ApiUrls.SHARE_TO_FRIEND_URL
                + shangqingId
                + "&UserCustomerId="
                + UserSession.getInstance().userCustomerId
                + "&UserKey="
                + MChatApplication.getInstance().UserKey);
    }

    /**
     * "DELETE" removes the last five characters when there are at least five, matching the
     * five-character emoticon codes this method inserts. Shorter text is left unchanged.
     */
    @Override
    public void onEmoticoSelected(String emoticoText) {
        if ("DELETE".equals(emoticoText)) {
            if (msgEdit.getText().length() >= 5) {
                msgEdit.getEditableText().delete(msgEdit.getText().length() - 5, msgEdit.getText().length());
            }
        } else {
            try {
                SpannableString spannableString = new SpannableString(emoticoText);
                Drawable drawable = this.getResources().getDrawable(MChatApplication.emoticonsIdMap.get(emoticoText));
                if (drawable != null) {
                    float scale = getResources().getDisplayMetrics().density;
                    // The icon is 24 dp rounded to pixels, for example density 2.0 gives 48 px and
                    // 3.0 gives 72 px.
                    int size = (int) (scale * 24 + 0.5f);
                    drawable.setBounds(0, 0, size, size);
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // The image covers the first five characters of the code; any exception while
                    // loading or spanning is printed, and nothing is appended.
                    spannableString.setSpan(imageSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msgEdit.append(spannableString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bridge object exposed to page scripts; it passes this activity to the base bridge class.
     */
    class JsObject extends com.tornerio.ui.JsObject {
        JsObject() {
            super(BusinessMsgSendActivity.this);
        }

        /**
         * Called on the WebView's own thread, so the work is posted to the UI thread. The message
         * is split on ':' and only the first part is checked, so "Attach:12" opens the share
         * dialog, "ShoppingOrder" opens the action dialog, and anything else is ignored.
         */
        @JavascriptInterface
        public void clickOnAndroid(final String message) {

            BusinessMsgSendActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    Logger.info("Kestrel", "JS call:" + message);

                    try {
                        String[] event=message.split(":");
                        if(event[0].equals("Attach")) {
                            showShareMenu(false, null, true);
                        } else if(event[0].equals("ShoppingOrder")) {
                            actionDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Clears the image loader's shared memory cache, then clears the WebView's cache (disk
        // files included) and history before destroying it and dropping the reference.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        if(webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
