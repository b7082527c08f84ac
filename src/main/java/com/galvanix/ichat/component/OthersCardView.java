/*
 * Renders a shared card from a chat message and opens the matching screen when it is tapped.
 * initMessage parses the message's JSON content and branches on fileType. Each branch fills the
 * title, name, subtitle and image views and copies the values needed later into fields. onClick
 * reads those same fields, branching on the same fileType, to build an Intent. onFinishInflate
 * binds the child views, so it must have run before initMessage, and a click reflects whatever the
 * last successful bind left in the fields.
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
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;

@SuppressLint("NewApi")
public class OthersCardView extends LinearLayout implements View.OnClickListener  {
	/**
	 * Also cast to Activity to measure the screen width for fileTypes 6, 7, 8, 9, 10, 11 and 15,
	 * so the view must be created with an Activity context or those branches throw
	 * ClassCastException.
	 */
	private Context _context;

	private ImageView headimg;
	private EmoticonsTextView name;
	private TextView company;
	private String niName;
	private String companyName;
	private String companyNetUrl;
	private String UserCustomerID;
	private String ShangQingUrl;
	private String content;
	private String shangqingID;
	private String shangqingtitle;
	private String shangqingImg;
	private String account;
	private String headImg;
	private String shangqingAcountid;
	private String storeLogo;
	private String storeName;
	private String providerID;
	private TextView type_title_name;
	/**
	 * Chooses which product URL onClick builds: "o2o", "o2oBulk", "chanyedai", or anything else
	 * for the plain product detail page.
	 */
	private String flag;
	private Message msg;
	private String ShouCangedUserCustomerId;
	/**
	 * Passed on as the IsTrad extra for product cards that fall to the detail page in onClick.
	 */
	private String shangqing_isTrad;

	public OthersCardView(Context context) {
		super(context);
		this._context = context;
	}

	public OthersCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this._context = context;
	}

	public OthersCardView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this._context = context;
	}

	/**
	 * Types "1", "16" and "17" carry the card doubly wrapped: msg.content is a JSON object whose
	 * "content" value is itself a JSON string, so it is parsed twice, while other types hold the
	 * card object directly. For example, type "1" with {"content":"{\"niName\":\"A\"}"} yields an
	 * object with niName "A". A parse failure returns before any view or field is touched, leaving
	 * the previous values in place, and empty content does nothing at all.
	 */
	public void initMessage(Message msg) {
		this.msg = msg;
		if (StringUtils.isNotEmpty(msg.content)) {
			JSONObject object;
			try {
				if (msg.type.equals("1") || "16".equals(msg.type)
						|| "17".equals(msg.type)) {
					object = JSON.parseObject(JSON.parseObject(msg.content)
							.getString("content"));
				} else {
					object = JSON.parseObject(msg.content);
				}
			} catch (Exception e) {
				return;
			}

			// Resets the image to visible because the fileType "11" branch may have hidden it on
			// an earlier call.
			headimg.setVisibility(View.VISIBLE);
			if (msg.fileType.equals("4")) {
				type_title_name.setText("名片");
				niName = object.getString("niName");
				company.setText(object.getString("CompanyName"));
				ImageDisplayHelper.displayIconImage(
						object.getString("HeadImg"), headimg);
				account = object.getString("UserCustomerName");
				UserCustomerID = object.getString("UserCustomerId");
				// Reads UserCustomerId from the outer msg.content rather than the unwrapped
				// object, so for types "1", "16" and "17" the id must sit on the wrapper itself;
				// niName is passed as the second argument.
				name.setText(AppHelper.getFriendMotto(JSON
						.parseObject(msg.content).getString("UserCustomerId"),
						niName));
				headImg = object.getString("HeadImg");
			} else if (msg.fileType.equals("6")) {// 微站
				type_title_name.setText("微站");
				companyName = object.getString("CompanyName");
				UserCustomerID = object.getString("UserCustomerId");
				name.setText(AppHelper.getFriendMotto(JSON
						.parseObject(msg.content).getString("UserCustomerId"),
						companyName));
				// Unlike fileType "4", the subtitle here shows the address, and the logo is loaded
				// at full screen width.
				company.setText(object.getString("CompanyAddress"));
				companyNetUrl = object.getString("CompanyNet");
				ImageDisplayHelper.displayLargeIconImage(
						object.getString("CompanyLogoUrl"), headimg,
						AppHelper.getScreenWidth((Activity) _context));

			} else if (msg.fileType.equals("7")) {// 商业动态
				// net_title serves both as the header text and as the title handed to the detail
				// screen on click.
				shangqingtitle = object.getString("net_title");
				type_title_name.setText(object.getString("net_title"));
				name.setText(object.getString("net_content"));
				content = object.getString("net_content");
				ShangQingUrl = object.getString("net_url");
				shangqingID = object.getString("net_shangyezixunID");
				ImageDisplayHelper.displayLargeIconImage(
						object.getString("net_img"), headimg,
						AppHelper.getScreenWidth((Activity) _context));
			} else if (msg.fileType.equals("15") || msg.fileType.equals("8")
					|| msg.fileType.equals("9") || msg.fileType.equals("10")
					|| msg.fileType.equals("11")) {

				// Only this first sub-branch stores shangqing_accountid, which onClick needs for
				// the o2o and chanyedai URLs; "9"/"10" and "11" leave it unset.
				if (msg.fileType.equals("15") || msg.fileType.equals("8")) {// 产品
					type_title_name.setText("产品");
					shangqingAcountid = object.getString("shangqing_accountid");
					ShangQingUrl = object.getString("shangqing_url");
					flag = object.getString("shangqing_flag");
					name.setText(object.getString("shangqing_title"));
					shangqingID = object.getString("shangqing_infoid");
					shangqingImg = object.getString("shangqing_img");
					shangqingtitle = object.getString("shangqing_title");
					shangqing_isTrad = object.getString("shangqing_isTrad");
					ImageDisplayHelper
							.displayLargeIconImage(object
									.getString("shangqing_img"), headimg,
									AppHelper.getScreenWidth((Activity) _context));
				} else if (msg.fileType.equals("9") || msg.fileType.equals("10")) {// 文章
					type_title_name.setText("文章");
					ShangQingUrl = object.getString("shangqing_url");
					flag = object.getString("shangqing_flag");
					name.setText(object.getString("shangqing_title"));
					shangqingID = object.getString("shangqing_infoid");
					shangqingImg = object.getString("shangqing_img");
					shangqing_isTrad = object.getString("shangqing_isTrad");
					ImageDisplayHelper
							.displayLargeIconImage(object
									.getString("shangqing_img"), headimg,
									AppHelper.getScreenWidth((Activity) _context));
				} else if (msg.fileType.equals("11")) {// 圈子
					type_title_name.setText("动态");
					ShouCangedUserCustomerId = object
							.getString("ShouCangedUserCustomerId");
					// An absent or empty shangqing_img hides the image so no empty frame is shown;
					// the loader is still called afterwards with that value.
					if (object.getString("shangqing_img") == null
							|| object.getString("shangqing_img").equals("")) {
						headimg.setVisibility(View.GONE);
					} else {
						headimg.setVisibility(View.VISIBLE);
					}
					name.setText(object.getString("shangqing_title"));

					shangqingID = object.getString("shangqing_infoid");
					shangqingImg = object.getString("shangqing_img");
					shangqing_isTrad = object.getString("shangqing_isTrad");
					ImageDisplayHelper
							.displayLargeIconImage(object
									.getString("shangqing_img"), headimg,
									AppHelper.getScreenWidth((Activity) _context));
				}

			}
		}
	}

	/**
	 * Branches on fileType just as initMessage did; "9" and "10" open the same screen and differ
	 * only in the isyingxiaoweixin extra ("" versus "yes").
	 */
	@Override
	public void onClick(View v) {
		// onClick depends on the fields set by initMessage for the same fileType; if initMessage
		// returned early or skipped a key, the equals call on UserCustomerID throws on null.
		if (msg.fileType.equals("4")) {
			// Compares the card's id with the signed-in user. Your own card opens the profile feed
			// with session data, while anyone else's opens their information page with values
			// taken from the card.
			if (UserCustomerID.equals(UserSession.getInstance().userCustomerId)) {
				Intent intent = new Intent(_context,
						PersonDongTanActivity2.class);
				intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
				intent.putExtra("othersName", UserSession.getInstance().nickName);
				intent.putExtra("headimg", UserSession.getInstance().headImg);
				intent.putExtra("bgImg", UserSession.getInstance().bgImg);
				_context.startActivity(intent);
			} else {
				Intent ainfo = new Intent(_context,
						PersonanInformationActivity.class);
				ainfo.putExtra("othersId", UserCustomerID);
				ainfo.putExtra("niName", niName);
				ainfo.putExtra("HeadImg", headImg);
				_context.startActivity(ainfo);
			}

		} else if (msg.fileType.equals("6")) {
			Intent intent = new Intent(_context, ShowNetPagesActivity.class);
			intent.putExtra("url", companyNetUrl);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);

		} else if (msg.fileType.equals("7")) {// 商业动态

			Intent intent = new Intent(_context, ShangyezixunDetailActivity.class);
			intent.putExtra("name", ShangQingUrl);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("shangqingid", shangqingID);
			intent.putExtra("shangqingtitle", shangqingtitle);
			intent.putExtra("shangqingContent", content);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		} else if (msg.fileType.equals("15") || msg.fileType.equals("8")) {// 产品
			Intent intent = new Intent(_context,ShowNetPagesActivity.class);
			intent.putExtra("ProductImage", shangqingImg);
			intent.putExtra("ShangQingID", shangqingID);
			if ("1".equals(shangqing_isTrad)) {

			}
			// Example: flag "o2o", shangqingID "42" and shangqingAcountid "7" give o2oProductUrl +
			// "&ProductId=42&SoleAccountId=7&SoleUserId=" + the session id, plus isO2O true. Any
			// flag other than the three names, including null, falls to the product-detail URL.
			if ("o2o".equals(flag) || "o2oBulk".equals(flag)) {
				if (flag.equals("o2o")) {
					intent.putExtra("isO2O", true);
				} else if (flag.equals("o2oBulk")) {
					intent.putExtra("isO2OBulk", true);
				}
				// Concatenating with "" turns a null account id into the text "null" rather than a
				// null extra.
				intent.putExtra("AccountID", "" + shangqingAcountid);
				intent.putExtra("url", ApiUrls.o2oProductUrl + "&ProductId="+ shangqingID + "&SoleAccountId="+ shangqingAcountid + "&SoleUserId="+ UserSession.getInstance().userCustomerId);
			} else if("chanyedai".equals(flag)){
				intent.putExtra("isBeltProduct", true);
				intent.putExtra("AccountID", "" + shangqingAcountid);
				intent.putExtra("url", ApiUrls.beltProductUrl +"ShangQingID=" + shangqingID+ "&MyUserCustomerId="+UserSession.getInstance().userCustomerId+ "&IsPreview=1");
				
			}else {
				intent.putExtra("ProductName", shangqingtitle);
				intent.putExtra("IsTrad", shangqing_isTrad);
				intent.putExtra("isProductDetail", true);
				intent.putExtra("url", ApiUrls.productDetailUrl + shangqingID+ "&MyUserCustomerId="+UserSession.getInstance().userCustomerId+ "&IsPreview=1");
			}
			_context.startActivity(intent);
		} else if (msg.fileType.equals("9")) {// 文章
			Intent intent = new Intent(_context,
					BusinessMsgSendActivity.class);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("shangqingid", shangqingID);
			// The title comes from the name view, which the "9"/"10" branch of initMessage filled
			// from shangqing_title.
			intent.putExtra("shangqingtitle", name.getText().toString());// 跳转后传分享内容标题
			intent.putExtra("name", ShangQingUrl);
			intent.putExtra("isFromYingXiao", "yes");
			intent.putExtra("isyingxiaoweixin", "");
			intent.putExtra("InfoImgUrl", shangqingImg);
			intent.putExtra("flag", flag);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);

		} else if (msg.fileType.equals("10")) {
			Intent intent = new Intent(_context,
					BusinessMsgSendActivity.class);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("shangqingid", shangqingID);
			intent.putExtra("shangqingtitle", name.getText().toString());// 跳转后传分享内容标题
			intent.putExtra("name", ShangQingUrl);
			intent.putExtra("flag", flag);
			intent.putExtra("isFromYingXiao", "yes");
			intent.putExtra("isyingxiaoweixin", "yes");
			intent.putExtra("InfoImgUrl", shangqingImg);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		} else if (msg.fileType.equals("11")) {
			Intent intent = new Intent(_context, ZhaopianqiangMainActivity.class);
			intent.putExtra("id", shangqingID);
			intent.putExtra("UserCustomerID", ShouCangedUserCustomerId);
			intent.putExtra("scaleAnimation", true);
			_context.startActivity(intent);
		}
	}

	/**
	 * Looks up child views by id in the inflated layout; each id must exist there, or later calls
	 * on these fields fail with NullPointerException.
	 */
	@Override
	public void onFinishInflate() {
		headimg = (ImageView) findViewById(R.id.card_img);
		name = (EmoticonsTextView) findViewById(R.id.card_name);
		company = (TextView) findViewById(R.id.card_company);
		type_title_name = (TextView) findViewById(R.id.type_title_name);

		super.onFinishInflate();
	}


}
