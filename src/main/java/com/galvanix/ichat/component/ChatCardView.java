/*
 * Shows a chat message that carries a shared item (a contact card, microsite, business news,
 * product, article or activity post) as a compact card, and opens the matching screen when tapped.
 * onFinishInflate binds the child views, so it must run before initMessage. initMessage parses the
 * message's JSON into a card object, fills the image, title and text views for the message's
 * fileType, and saves the values that onClick later reads to build its Intent. These fields are
 * only written by the branch that matches, so any field a branch does not set keeps the value from
 * an earlier card.
 */
package com.galvanix.ichat.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.ShangyezixunDetailActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.ui.ZhaopianqiangMainActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;

/**
 * @类说明 聊天窗口简化的媒体容器(名片、微站、资讯、产品、文章、动态)
 */
@SuppressLint("NewApi")
public class ChatCardView extends LinearLayout implements View.OnClickListener{

	/**
	 * Used to start activities. For fileTypes 6, 7, 8, 9, 10, 11 and 15 it is also cast to
	 * Activity to read the screen width, so the view must be created with an Activity context for
	 * those cards.
	 */
	private Context _context;
	private ImageView headimg;
	private EmoticonsTextView name;
	private TextView company,type_title_name;
	// 名片，微站点击跳转参数
	private String account, UserCustomerID, headImg, niName, companyName,
			CompanyNet;
	// 商业资讯点击跳转参数
	private String ShangQingUrl, shangqingID, content, shangqingtitle,
			shangqingImg, shangqingAcountid, flag, shangqing_isTrad;
	/**
	 * The message last bound by initMessage. onClick reads its fileType, so a tap before
	 * initMessage has run finds it null.
	 */
	private Message msg;
	/**
	 * Id of the user who posted an activity (fileType 11), passed to ZhaopianqiangMainActivity as
	 * "UserCustomerID".
	 */
	private String ShouCangedUserCustomerId;
	private String storeLogo;
	private String storeName;
	private String providerID;
	public ChatCardView(Context context) {
		super(context);
		_context = context;
	}

	/**
	 * Passes a default style of 0 to the three-argument super constructor.
	 */
	public ChatCardView(Context context, AttributeSet set) {
		super(context, set, 0);
		_context = context;
	}

	public ChatCardView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		_context = context;
	}

	/**
	 * Requires msg.type and msg.fileType to be non-null, since equals is called on them, and
	 * msg.content to be JSON. A fileType that matches no branch still has its content parsed, but
	 * no view or field is changed.
	 */
	public void initMessage(Message msg) {
		this.msg = msg;
		JSONObject card;
		Logger.info("ccccccccccc", "msg.content = " + msg.content);
		// Message types 1, 3, 16 and 17 put the card inside a "content" string field of the outer
		// JSON. For example, {"content":"{\"niName\":\"A\"}"} yields a card holding niName A. All
		// other types hold the card object directly in msg.content.
		if (msg.type.equals("1") || msg.type.equals("3")||"17".equals(msg.type)|| "16".equals(msg.type)) {
			String content = JSON.parseObject(msg.content).getString("content");
			// The inner content can carry one more wrapper; it is only unwrapped when the text
			// contains both "infotype" and "content". Without an inner content the card is read
			// from the top-level content.
			if (content != null && content.contains("infotype") && content.contains("content")){ //内容中还嵌套了一层content
				card = JSON.parseObject(JSON.parseObject(content).getString("content"));
			}else{
				card = content != null ? JSON.parseObject(content) : JSON.parseObject(msg.content);
			} 
		} else {
			card = JSON.parseObject(msg.content);
		}
		// fileType picks the layout: 4 is a contact card, 6 a microsite, 7 business news, 8 and 15
		// a product, 9 and 10 an article, and 11 an activity post.
		if (msg.fileType.equals("4")) {
			// Visibility is restored here because a type 11 card without an image sets this view
			// to GONE.
			headimg.setVisibility(View.VISIBLE);
			type_title_name.setText("名片");
			niName = card.getString("niName");
			company.setText(card.getString("CompanyName"));
			ImageDisplayHelper.displayIconImage(
					card.getString("HeadImg"), headimg);
			account = card.getString("UserCustomerName");
			UserCustomerID = card.getString("UserCustomerId");
			headImg = card.getString("HeadImg");
			// The displayed name comes from AppHelper.getFriendMotto, given the card's user id and
			// nickname, rather than from the raw nickname.
			name.setText(AppHelper.getFriendMotto(UserCustomerID, niName));
		} else if (msg.fileType.equals("6")) {
			headimg.setVisibility(View.VISIBLE);
			type_title_name.setText("微站");
			companyName = card.getString("CompanyName");
			UserCustomerID = card.getString("UserCustomerId");
			name.setText(AppHelper.getFriendMotto(UserCustomerID, companyName));
			company.setText(card.getString("CompanyAddress"));
			CompanyNet = card.getString("CompanyNet");
			// The image is loaded through displayLargeIconImage with the screen width. The contact
			// card above uses displayIconImage instead.
			ImageDisplayHelper.displayLargeIconImage(
					card.getString("CompanyLogoUrl"), headimg,
					AppHelper.getScreenWidth((Activity) _context));
		} else if (msg.fileType.equals("7")) {

			headimg.setVisibility(View.VISIBLE);
			// net_title is used both as the header text and as the title that onClick sends to the
			// detail screen.
			shangqingtitle = card.getString("net_title");
			type_title_name.setText(card.getString("net_title"));
			name.setText(card.getString("net_content"));
			content = card.getString("net_content");
			ShangQingUrl = card.getString("net_url");
			shangqingID = card.getString("net_shangyezixunID");
			ImageDisplayHelper.displayLargeIconImage(
					card.getString("net_img"), headimg,
					AppHelper.getScreenWidth((Activity) _context));
		}else if(msg.fileType.equals("15") || msg.fileType.equals("8") || msg.fileType.equals("9") 
				||msg.fileType.equals("10")||msg.fileType.equals("11")){
			headimg.setVisibility(View.VISIBLE);
			// Only product cards read shangqing_accountid. onClick later sends it as the account
			// for the o2o and chanyedai pages.
			if(msg.fileType.equals("15") || msg.fileType.equals("8")){
				type_title_name.setText("产品");
				shangqingAcountid = card.getString("shangqing_accountid");
				ShangQingUrl = card.getString("shangqing_url");
				// 链接为空时改用shangqing_img
				if(StringUtils.isEmpty(ShangQingUrl)){
					ShangQingUrl = card.getString("shangqing_img");
				}
				flag = card.getString("shangqing_flag");
				name.setText(card.getString("shangqing_title"));
				shangqingID = card.getString("shangqing_infoid");
				shangqingImg = card.getString("shangqing_img");
				shangqingtitle = card.getString("shangqing_title");
				shangqing_isTrad = card.getString("shangqing_isTrad");
				ImageDisplayHelper.displayLargeIconImage(
						card.getString("shangqing_img"), headimg,
						AppHelper.getScreenWidth((Activity) _context));
			}else if(msg.fileType.equals("9") ||msg.fileType.equals("10")){
				// Articles (fileTypes 9 and 10) share the same fields here. onClick is where they
				// differ.
				type_title_name.setText("文章");
				ShangQingUrl = card.getString("shangqing_url");
				flag = card.getString("shangqing_flag");
				name.setText(card.getString("shangqing_title"));
				shangqingID = card.getString("shangqing_infoid");
				shangqingImg = card.getString("shangqing_img");
				shangqingtitle = card.getString("shangqing_title");
				shangqing_isTrad = card.getString("shangqing_isTrad");
				ImageDisplayHelper.displayLargeIconImage(
						card.getString("shangqing_img"), headimg,
						AppHelper.getScreenWidth((Activity) _context));
			}else if(msg.fileType.equals("11")){
				type_title_name.setText("动态");
				ShouCangedUserCustomerId = card.getString("ShouCangedUserCustomerId");
				// An activity post with no image hides the picture view entirely. The other
				// branches restore visibility, so a view reused for another card does not keep
				// the GONE state.
				if(card.getString("shangqing_img") == null || card.getString("shangqing_img").equals("")){
					headimg.setVisibility(View.GONE);
				}else{
					headimg.setVisibility(View.VISIBLE);
				}
				name.setText(card.getString("shangqing_title"));
				shangqingID = card.getString("shangqing_infoid");
				shangqingImg = card.getString("shangqing_img");
				shangqingtitle = card.getString("shangqing_title");
				shangqing_isTrad = card.getString("shangqing_isTrad");
				ImageDisplayHelper.displayLargeIconImage(
						card.getString("shangqing_img"), headimg,
						AppHelper.getScreenWidth((Activity) _context));
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The type is trimmed here, while initMessage compares it without trimming.
		String fileType = msg.fileType.trim();
		if (fileType.equals("4")) {
			// Tapping your own contact card opens your activity page with profile data from the
			// session. Any other card opens that person's info page with the card's id, nickname
			// and head image. The card must contain UserCustomerId, because equals is called on
			// the value initMessage stored.
			if (UserCustomerID.equals(UserSession.getInstance().userCustomerId)) {
				intent = new Intent(_context, PersonDongTanActivity2.class);
				intent.putExtra("UserCustomerId",
						UserSession.getInstance().userCustomerId);
				intent.putExtra("othersName", UserSession.getInstance().nickName);
				intent.putExtra("headimg", UserSession.getInstance().headImg);
				intent.putExtra("bgImg", UserSession.getInstance().bgImg);
				_context.startActivity(intent);
			} else {
				intent = new Intent(_context, PersonanInformationActivity.class);
				intent.putExtra("othersId", UserCustomerID);
				intent.putExtra("niName", niName);
				intent.putExtra("HeadImg", headImg);
				_context.startActivity(intent);
			}
		} else if (fileType.equals("6")) {
			// A microsite card opens the company's web address in ShowNetPagesActivity, with
			// companyName as the page title extra.
			intent = new Intent(_context, ShowNetPagesActivity.class);
			intent.putExtra("url", CompanyNet);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		} else if (fileType.equals("7")) {
			intent = new Intent(_context, ShangyezixunDetailActivity.class);
			intent.putExtra("name", ShangQingUrl);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("shangqingid", shangqingID);
			intent.putExtra("shangqingtitle", shangqingtitle);
			intent.putExtra("shangqingContent", content);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		} else if (msg.fileType.trim().equals("15") ||msg.fileType.trim().equals("8")) {
			intent = new Intent(_context, ShowNetPagesActivity.class);
			intent.putExtra("ProductImage", shangqingImg);
			intent.putExtra("ShangQingID", shangqingID);
			if ("1".equals(shangqing_isTrad)) {
				
			}
			// flag selects the product page: o2o or o2oBulk builds the o2o URL with product,
			// account and current user ids. chanyedai uses the preview URL. Anything else uses the
			// plain product detail URL, as for a card with no flag.
			if ("o2o".equals(flag) || "o2oBulk".equals(flag)) {
				if (flag.equals("o2o")) {
					intent.putExtra("isO2O", true);
				} else if (flag.equals("o2oBulk")) {
					intent.putExtra("isO2OBulk", true);
				}
				// Appending "" turns a missing account id into the text "null" rather than a null
				// extra.
				intent.putExtra("AccountID", shangqingAcountid + "");
				// With ids 12, 34 and 56 the URL is o2oProductUrl followed by
				// "&ProductId=12&SoleAccountId=34&SoleUserId=56".
				intent.putExtra(
						"url",
						ApiUrls.o2oProductUrl + "&ProductId=" + shangqingID
								+ "&SoleAccountId=" + shangqingAcountid
								+ "&SoleUserId="
								+ UserSession.getInstance().userCustomerId);
			} else if ("chanyedai".equals(flag)) {

				intent.putExtra("isBeltProduct", true);
				intent.putExtra("AccountID", shangqingAcountid + "");
				// The query text is appended straight after chanyedaiPreviewUrl, with no separator
				// added here.
				intent.putExtra("url", ApiUrls.chanyedaiPreviewUrl
						+ "ShangQingID=" + shangqingID
						+ "&MyUserCustomerId="
						+ UserSession.getInstance().userCustomerId
						+ "&IsPreview=1");
			} else {
				intent.putExtra("ProductName", shangqingtitle);
				intent.putExtra("isProductDetail", true);
				// The product id is appended directly to productDetailUrl, followed by the current
				// user id and IsPreview=1.
				intent.putExtra("url", ApiUrls.productDetailUrl + shangqingID
						+ "&MyUserCustomerId="
						+ UserSession.getInstance().userCustomerId
						+ "&IsPreview=1");
			}
			_context.startActivity(intent);
		}else if (fileType.equals("9")) {
			// The two article types open the same screen with the same extras, except
			// isyingxiaoweixin, which is empty for type 9 and "yes" for type 10.
			intent = new Intent(_context, BusinessMsgSendActivity.class);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("shangqingid", shangqingID);
			intent.putExtra("shangqingtitle", shangqingtitle);
			intent.putExtra("name", ShangQingUrl);
			intent.putExtra("isFromYingXiao", "yes");
			intent.putExtra("isyingxiaoweixin", "");
			intent.putExtra("flag", flag);
			intent.putExtra("InfoImgUrl", shangqingImg);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		}else if (fileType.equals("10")) {
			intent = new Intent(_context, BusinessMsgSendActivity.class);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("shangqingid", shangqingID);
			intent.putExtra("shangqingtitle", shangqingtitle);
			intent.putExtra("name", ShangQingUrl);
			intent.putExtra("flag", flag);
			intent.putExtra("isFromYingXiao", "yes");
			intent.putExtra("isyingxiaoweixin", "yes");
			intent.putExtra("InfoImgUrl", shangqingImg);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		}else if (fileType.equals("11")) {
			// An activity post opens ZhaopianqiangMainActivity, which receives the post id and the
			// poster's user id.
			intent = new Intent(_context, ZhaopianqiangMainActivity.class);
			intent.putExtra("id", shangqingID);
			intent.putExtra("UserCustomerID",
					ShouCangedUserCustomerId);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		}

	}

	@Override
	public void onFinishInflate() {
		// These lookups need the inflated layout to contain all four ids, and card_name must be an
		// EmoticonsTextView or the cast throws.
		headimg = (ImageView) findViewById(R.id.card_img);
		name = (EmoticonsTextView) findViewById(R.id.card_name);
		company = (TextView) findViewById(R.id.card_company);
		type_title_name = (TextView) findViewById(R.id.type_title_name);
		super.onFinishInflate();
	}
}
