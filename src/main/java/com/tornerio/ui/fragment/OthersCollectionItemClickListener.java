/*
 * Handles taps on the collected-items list of OthersCollectionFragment in one of two modes, chosen
 * by whether fragment.type is non-empty. In forward mode it turns the tapped OtherCollectResponse
 * into a chat Message, either by parsing InfoContent as a serialized Message or by assembling one
 * from the response fields. It stores that Message in fragment.message and shows a
 * ShareToFriendPopup, anchored at fragment.popupLayout and given fragment.listHandler. In view
 * mode it uses InfoType, and for InfoType 6 the embedded Message's fileType, to pick a detail
 * Activity and fill its Intent extras. Both modes share the same numeric fileType codes and JSON
 * keys, so the content assembled for a synthesized message matches what the fileType branches
 * read.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.popup.ShareToFriendPopup;
import com.tornerio.ui.GroupDongTaiActivity;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyCollegeDetailActivity;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.ShangyezixunDetailActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.ui.ZhaopianqiangMainActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.CollectDetailActivity;
import com.galvanix.ichat.activity.FileViewerActivity;
import com.galvanix.ichat.activity.MapViewActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state of its own apart from the fragment reference. Every input comes from the clicked
 * OtherCollectResponse and from the fragment's fields: type, message, isPersonCollection,
 * listHandler and popupLayout.
 */
class OthersCollectionItemClickListener implements
		AdapterView.OnItemClickListener {

	/**
	 * Owning fragment. It is read for the mode flag, popup anchor and handler, and written through
	 * its message field on each forward-mode click.
	 */
	final OthersCollectionFragment fragment;
	OthersCollectionItemClickListener(OthersCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long itemId) {
		// The adapter must hold OtherCollectResponse items; any other item type makes this cast
		// throw ClassCastException.
		OtherCollectResponse collectResponse = (OtherCollectResponse) parent
				.getItemAtPosition(position);

		// A non-empty fragment.type selects forward mode, where the item is offered for sending
		// through a confirmation popup. A null or empty type falls to the else branch, which opens
		// a detail screen instead.
		if (StringUtils.isNotEmpty(fragment.type)) /** 转发 */
		{
			// Stays null when no branch below matches the fileType or InfoType, and the final null
			// check then shows nothing.
			ShareToFriendPopup sharePopup = null;
			// InfoContent is first tried as a serialized Message. Success sends control to the
			// fileType branches, while empty content or a parse failure sends it to the branch
			// that assembles a Message from the response fields.
			if (!StringUtils.isEmpty(collectResponse.getInfoContent())) {
				try {

					// fragment.message is replaced on every forward-mode click, so after the popup
					// is shown the fragment holds the most recently tapped item.
					fragment.message = JSON.parseObject(
							collectResponse.getInfoContent(), Message.class);
					Logger.info("ccccccccccc", " msg = "
							+ fragment.message.toString());
				} catch (Exception e) {
					// The exception is swallowed and handled exactly like empty content, so a
					// malformed InfoContent still produces a popup through the assembled-message
					// path.
					fragment.message = null;
				}
			} else {
				fragment.message = null;
			}

			if (fragment.message != null) {
				// A null or blank fileType is treated as a plain message: the popup shows
				// message.content as text with an optional image.
				if (fragment.message.fileType == null
						|| fragment.message.fileType.trim().length() == 0) {
					// 普通消息
					String imageUrl = "";
					// Type "3" content is itself JSON whose infotype says where the image URL
					// lives. Infotype "2" reads it from the nested content string's imgurl, and
					// infotype "1" reads it from the nested netmap string's imgpath0. Any other
					// infotype leaves imageUrl empty.
					if (StringUtils.isNotEmpty(fragment.message.type)
							&& fragment.message.type.equals("3")) {

						// Any failure while parsing, including a missing infotype, only loses the
						// image. The popup below is still created, with an empty imageUrl.
						try {
							JSONObject jsonMsg = JSON
									.parseObject(fragment.message.content);
							if (jsonMsg.getString("infotype").equals("2")) {
								JSONObject jsonMsgContent = JSON
										.parseObject(jsonMsg
												.getString("content"));
								imageUrl = jsonMsgContent.getString("imgurl");
							} else if (jsonMsg.getString("infotype")
									.equals("1")) {
								imageUrl = JSON
										.parseObject(jsonMsg
												.getString("netmap"))
										.getString("imgpath0");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Arguments are the prompt text, preview text, image URL, the fragment's
					// handler, 0 and a boolean. The boolean is true only on this plain-message
					// path; every other construction in this method passes false.
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？",
							fragment.message.content, imageUrl,
							fragment.listHandler, 0, true);
					// Without an image URL the popup's image view is hidden rather than left
					// blank.
					if (StringUtils.isEmpty(imageUrl)) {
						sharePopup.hideView(R.id.share_to_friend_popuwindow_image);
					}
				} else {
					// For fileType "4", message.type decides the nesting. For type 1, 16 or 17,
					// niName and HeadImg sit inside a JSON string stored under content. For other
					// types they are top-level keys of content.
					if (fragment.message.fileType.equals("4")) {
						// 名片
						if ((fragment.message.type.equals("1"))
								|| ("17").equals(fragment.message.type)
								|| ("16").equals(fragment.message.type)) {
							// Example: content {"content":"{\"niName\":\"A\",\"HeadImg\":\"u\"}"}
							// yields preview text A(名片) and image u.
							String content = JSON.parseObject(
									fragment.message.content)
									.getString("content");
							sharePopup = new ShareToFriendPopup(fragment.getActivity(),
									"确定发送该内容到当前聊天？",
									JSON.parseObject(content)
											.getString("niName") + "(名片)",
									JSON.parseObject(content).getString(
											"HeadImg"), fragment.listHandler, 0, false);
						} else {
							sharePopup = new ShareToFriendPopup(fragment.getActivity(),
									"确定发送该内容到当前聊天？",
									JSON.parseObject(fragment.message.content)
											.getString("niName") + "(名片)",
									JSON.parseObject(fragment.message.content)
											.getString("HeadImg"), fragment.listHandler, 0, false);
						}
					} else if (fragment.message.fileType.equals("6")) {
						// 微站链接
						if ((fragment.message.type.equals("1"))
								|| ("17").equals(fragment.message.type)
								|| ("16").equals(fragment.message.type)) {
							// Same nesting rule as the card branch. CompanyName plus the (微站)
							// suffix becomes the text, and CompanyLogoUrl becomes the image, read
							// from the inner string for type 1, 16 or 17.
							String content = JSON.parseObject(
									fragment.message.content)
									.getString("content");
							sharePopup = new ShareToFriendPopup(fragment.getActivity(),
									"确定发送该内容到当前聊天？",
									JSON.parseObject(content).getString(
											"CompanyName")
											+ "(微站)",
									JSON.parseObject(content).getString(
											"CompanyLogoUrl"), fragment.listHandler, 0, false);
						} else {
							sharePopup = new ShareToFriendPopup(
									fragment.getActivity(),
									"确定发送该内容到当前聊天？",
									JSON.parseObject(fragment.message.content)
											.getString("CompanyName")
											+ "(微站)",
									JSON.parseObject(fragment.message.content)
											.getString("CompanyLogoUrl"), fragment.listHandler, 0, false);
						}
					} else if (fragment.message.fileType.equals("3")) {
						// 文件
						sharePopup = new ShareToFriendPopup(
								fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								"文件大小:"
										+ FileUtil
												.getSizeName(JSONObject
														.parseObject(
																fragment.message.content)
														.getLong("size")),
								"", fragment.listHandler, 0, false);
						// File previews carry no image, so the image view is hidden. The text is
						// content.size, formatted by FileUtil.getSizeName.
						sharePopup.hideView(R.id.share_to_friend_popuwindow_image);
					} else if (fragment.message.fileType.equals("1")) {
						// 图片
						String url = "";
						// Image content comes in two shapes, told apart by a substring test on the
						// raw JSON rather than a key lookup. If both "content" and "infotype"
						// occur, the thumbnail is read from the inner content string; otherwise it
						// is read from the top level.
						if (fragment.message.content.contains("content")
								&& fragment.message.content
										.contains("infotype")) {
							url = JSON.parseObject(
									JSON.parseObject(fragment.message.content)
											.getString("content")).getString(
									"thumbnail");
							if (StringUtils.isNotEmpty(url)
									&& url.startsWith("http://")) {
								sharePopup = new ShareToFriendPopup(
										fragment.getActivity(),
										"确定发送该内容到当前聊天？", "(图片)", url, fragment.listHandler, 0, false);
							} else {
								sharePopup = new ShareToFriendPopup(fragment.getActivity(),
										"确定发送该内容到当前聊天？", "(图片)",
										StringUtils.getOSSFileURI(url), fragment.listHandler, 0,
										false);
							}

						} else {
							url = JSON.parseObject(fragment.message.content)
									.getString("thumbnail");
							if (StringUtils.isNotEmpty(url)
									&& url.startsWith("http://")) {
								sharePopup = new ShareToFriendPopup(
										fragment.getActivity(),
										"确定发送该内容到当前聊天？", "(图片)", url, fragment.listHandler, 0, false);
							} else {
								sharePopup = new ShareToFriendPopup(fragment.getActivity(),
										"确定发送该内容到当前聊天？",
										"(图片)", StringUtils.getOSSFileURI(url), fragment.listHandler, 0,
										false);
							}

						}

					} else if (fragment.message.fileType.equals("7")) {
						// fileType "7" previews net_title as text and net_img as the image.
						sharePopup = new ShareToFriendPopup(fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								JSON.parseObject(fragment.message.content)
										.getString("net_title"),
								JSON.parseObject(fragment.message.content)
										.getString("net_img"), fragment.listHandler, 0, false);
					} else if (fragment.message.fileType.equals("8")) {
						// fileTypes 8, 9, 10, 11 and 15 all preview shangqing_title and
						// shangqing_img from content. They are the keys written when a message is
						// assembled for InfoType 1 or 11 below. Only 8 and 15 also log the
						// content.
						Logger.info("cccccccccccccc", "collect msg.content = "
								+ fragment.message.content);
						sharePopup = new ShareToFriendPopup(fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_title"),
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_img"), fragment.listHandler, 0, false);
					} else if (fragment.message.fileType.equals("2")) {
						// 语音
						if (fragment.message.content.contains("content")
								&& fragment.message.content
										.contains("infotype")) {
							// Wrapped voice content, detected by the same substring test as
							// images: only the inner content value is shown, after 语音: and before
							// a closing double quote.
							String url = JSON.parseObject(
									fragment.message.content).getString(
									"content");
							sharePopup = new ShareToFriendPopup(fragment.getActivity(),
									"确定发送该内容到当前聊天？", "语音:" + url + "\"", "",
									fragment.listHandler, 0, false);
						} else {
							// Flat voice content: the whole content string is shown between 语音:
							// and the closing quote.
							sharePopup = new ShareToFriendPopup(fragment.getActivity(),
									"确定发送该内容到当前聊天？", "语音:"
											+ fragment.message.content + "\"", "",
									fragment.listHandler, 0, false);
						}

						// Voice previews, like file previews, have no image, so the image view is
						// hidden.
						sharePopup.hideView(R.id.share_to_friend_popuwindow_image);
					} else if (fragment.message.fileType.equals("5")) {
						// 地图
						sharePopup = new ShareToFriendPopup(
								fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								"(地图)",
								StringUtils
										.getOSSFileURI(fragment.message.file),
								fragment.listHandler, 0, false);
					} else if (fragment.message.fileType.equals("9")) {
						sharePopup = new ShareToFriendPopup(fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_title"),
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_img"), fragment.listHandler, 0, false);
					} else if (fragment.message.fileType.equals("10")) {
						sharePopup = new ShareToFriendPopup(fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_title"),
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_img"), fragment.listHandler, 0, false);
					} else if (fragment.message.fileType.equals("11")) {
						sharePopup = new ShareToFriendPopup(fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_title"),
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_img"), fragment.listHandler, 0, false);
					} else if (fragment.message.fileType.equals("15")) {
						Logger.info("cccccccccccccc", "collect msg.content = "
								+ fragment.message.content);
						sharePopup = new ShareToFriendPopup(fragment.getActivity(),
								"确定发送该内容到当前聊天？",
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_title"),
								JSON.parseObject(fragment.message.content)
										.getString("shangqing_img"), fragment.listHandler, 0, false);
					}
				}
			} else {

				// Assembled message for empty or unparsable InfoContent. Its type is "0" for a
				// person collection and "1" otherwise. Sender and usercustomerid come from the
				// current UserSession, and receiver is left null.
				fragment.message = new Message();
				if (fragment.isPersonCollection) {

					fragment.message.type = "0";
				} else {
					fragment.message.type = "1";
				}

				fragment.message.sender = UserSession.getInstance().userCustomerName;
				fragment.message.receiver = null;
				fragment.message.usercustomerid = UserSession.getInstance().userCustomerId;
				// Preview text is InfoContent when it is non-empty, which happens when it failed
				// to parse as a Message. When InfoContent is empty, InfoPublisher is used instead.
				String text = collectResponse.getInfoContent();
				if (StringUtils.isEmpty(text)) {
					text = collectResponse.getInfoPublisher();
				}
				// InfoType picks the fileType and content shape. InfoType 1 maps to fileType 8 and
				// InfoType 11 to fileType 11. Both get the same hand-built JSON with
				// ShouCangedUserCustomerId, shangqing_flag "123", shangqing_img, shangqing_infoid
				// and shangqing_title.
				if ("1".equals(collectResponse.getInfoType())) {
					fragment.message.fileType = "8";
					// Example: InfoID 42, image u and text t give
					// {"ShouCangedUserCustomerId":"…","shangqing_flag":"123","shangqing_img":"u","shangqing_infoid":"42","shangqing_title":"t"}.
					// A null getter value is concatenated as the text null.
					fragment.message.content = "{\"ShouCangedUserCustomerId\":\""
							+ collectResponse.getShouCangedUserCustomerId()
							+ "\",\"shangqing_flag\":\"123\""
							+ ",\"shangqing_img\":\""
							+ collectResponse.getInfoImgUrl()
							+ "\",\"shangqing_infoid\":\""
							+ collectResponse.getInfoID()
							+ "\",\"shangqing_title\":\"" + text + "\"}";
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", text,
							collectResponse.getInfoImgUrl(), fragment.listHandler, 0, false);
				} else if ("11".equals(collectResponse.getInfoType())) {
					fragment.message.fileType = "11";
					fragment.message.content = "{\"ShouCangedUserCustomerId\":\""
							+ collectResponse.getShouCangedUserCustomerId()
							+ "\",\"shangqing_flag\":\"123\""
							+ ",\"shangqing_img\":\""
							+ collectResponse.getInfoImgUrl()
							+ "\",\"shangqing_infoid\":\""
							+ collectResponse.getInfoID()
							+ "\",\"shangqing_title\":\"" + text + "\"}";
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", text,
							collectResponse.getInfoImgUrl(), fragment.listHandler, 0, false);
				} else if ("6".equals(collectResponse.getInfoType())) {
					// InfoTypes 6 and 7 set only fileType and leave message.content unset. The
					// popup shows the (微站) label for 6 and no text for 7.
					fragment.message.fileType = "6";
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", "(微站)", "", fragment.listHandler, 0, false);
				} else if ("7".equals(collectResponse.getInfoType())) {
					fragment.message.fileType = "7";
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", "", "", fragment.listHandler, 0, false);
				} else if ("4".equals(collectResponse.getInfoType())) {
					// InfoType 4 previews NiName with the (名片) suffix and HeadImg. As with 6 and
					// 7, content is not filled in.
					fragment.message.fileType = "4";
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", collectResponse.getNiName()
									+ "(名片)", collectResponse.getHeadImg(), fragment.listHandler, 0,
							false);
				}
				// 文字
				else if ("12".equals(collectResponse.getInfoType())) {
					// InfoType 12 becomes a plain text message: fileType stays unset and content
					// is the preview text. The image view is hidden even though HeadImg is passed.
					fragment.message.content = text;
					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", text, collectResponse.getHeadImg(),
							fragment.listHandler, 0, false);
					sharePopup.hideView(R.id.share_to_friend_popuwindow_image);
				}
				// 图片
				else if ("13".equals(collectResponse.getInfoType())) {
					// InfoType 13 becomes an image message. Its content JSON holds the original
					// size (ow, oh), the small size (tw, th), and InfoImgUrl under both image and
					// thumbnail, so the flat-shape reader above would find it.
					fragment.message.fileType = "1";

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ow", collectResponse.getBimgWidth());
					map.put("oh", collectResponse.getBimgHeight());
					map.put("image", collectResponse.getInfoImgUrl());
					map.put("tw", collectResponse.getSimgWidth());
					map.put("th", collectResponse.getSimgHeight());
					map.put("thumbnail", collectResponse.getInfoImgUrl());
					// fastjson serializes the map. HashMap fixes no key order, so readers must
					// look fields up by key.
					fragment.message.content = JSON.toJSONString(map);

					sharePopup = new ShareToFriendPopup(fragment.getActivity(),
							"确定发送该内容到当前聊天？", "(图片)", collectResponse.getInfoImgUrl(),
							fragment.listHandler, 0, false);
				}
			}
			// sharePopup stays null for fileTypes or info types that no branch handles. In that case
			// nothing is shown, but fragment.message has still been replaced.
			if (sharePopup != null) {
				// The popup is made focusable with outside touch disabled, then dropped down under
				// fragment.popupLayout at offset 0,0. update() then applies these settings to the
				// shown window.
				sharePopup.setFocusable(true);// 设置PopupWindow可获得焦点
				sharePopup.setOutsideTouchable(false);// 设置PopupWindow外部不可触摸
				sharePopup.showAsDropDown(fragment.popupLayout, 0, 0);
				sharePopup.update();
			}
		} else {
			// View mode. isO2OBulk is read from shangqing_flag in InfoContent's inner content and
			// later chooses between o2o and plain product pages, for InfoType 1 and for an
			// embedded fileType 8.
			String isO2OBulk = null;
			if (collectResponse != null) {
				String accountID = null; // 账户ID

				// If InfoContent lacks that nesting, the failure is only logged. accountID and
				// isO2OBulk stay null, and the non-o2o paths are taken.
				try {
					JSONObject jsonMsg = JSON.parseObject(JSON
							.parseObject(collectResponse.getInfoContent())
							.getString("content"));
					accountID = jsonMsg.getString("shangqing_accountid");
					isO2OBulk = jsonMsg.getString("shangqing_flag");
					Logger.info("ccccccccccc", " msg = " + jsonMsg.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// InfoID is parsed before dispatch for every InfoType, but only the InfoType 2
				// branch passes the long value on. The other branches use the string form.
				Long shangqingid = Long.parseLong(collectResponse.getInfoID());
				String shangqingtitle = collectResponse.getInfoPublisher();
				String infoType = collectResponse.getInfoType();

				Logger.info("Dana", "消息类型===" + infoType);
				// 类型为1时打开网页
				if (infoType.equals("1")) {

					// InfoType 1 opens ShowNetPagesActivity. The image extra is InfoImgUrl, or
					// shangqing_img from the inner content when InfoImgUrl does not end in .jpg.
					Intent intent = new Intent(fragment.getActivity(),
							ShowNetPagesActivity.class);
					String shangqing_img = JSON.parseObject(
							JSON.parseObject(collectResponse.getInfoContent())
									.getString("content")).getString(
							"shangqing_img");

					// 图片地址不是jpg时改用内容里的图片
					if (!collectResponse.getInfoImgUrl().endsWith(".jpg")) {
						// Example: an InfoImgUrl ending in .png is replaced by shangqing_img,
						// while one ending in .jpg is kept. The replacement is written back into
						// collectResponse itself.
						collectResponse.setInfoImgUrl(shangqing_img);
					}
					intent.putExtra("ProductImage",
							collectResponse.getInfoImgUrl());
					intent.putExtra("ShangQingID",
							"" + collectResponse.getInfoID());

					// o2o and o2oBulk both open ApiUrls.o2oProductUrl with &ProductId,
					// &SoleAccountId and &SoleUserId appended, and each sets its own boolean
					// extra. Only o2o adds &IsPreview=1. Any other flag value takes the product
					// detail page in the else branch.
					if (StringUtils.isNotEmpty(isO2OBulk)
							&& (isO2OBulk.equals("o2o") || isO2OBulk.equals("o2oBulk"))) {
						// The "" prefix turns a null accountID into the text null rather than a
						// null extra.
						intent.putExtra("AccountID", "" + accountID);

						if (isO2OBulk.equals("o2o")) {
							intent.putExtra("isO2O", true);
							intent.putExtra("url", ApiUrls.o2oProductUrl
									+ "&ProductId="
									+ collectResponse.getInfoID()
									+ "&SoleAccountId=" + accountID
									+ "&SoleUserId="
									+ UserSession.getInstance().userCustomerId + "&IsPreview=1");
						} else if (isO2OBulk.equals("o2oBulk")) {
							intent.putExtra("isO2OBulk", true);
							intent.putExtra("url", ApiUrls.o2oProductUrl
									+ "&ProductId="
									+ collectResponse.getInfoID()
									+ "&SoleAccountId=" + accountID
									+ "&SoleUserId="
									+ UserSession.getInstance().userCustomerId);
						}

					} else
					{	intent.putExtra("ProductName", shangqingtitle);
						intent.putExtra("ProductPrice", "");
						intent.putExtra("isProductDetail", true);
					
						// Example: InfoID 42 gives productDetailUrl followed by
						// 42&MyUserCustomerId=<current user id>&IsPreview=1. The id is appended
						// directly after productDetailUrl with no separator.
						intent.putExtra("url", ApiUrls.productDetailUrl
									+ collectResponse.getInfoID()
									+ "&MyUserCustomerId="
									+ UserSession.getInstance().userCustomerId + "&IsPreview=1");
					}

					fragment.getActivity().startActivity(intent);

				} else if (infoType.equals("2")) {
					// InfoType 2 opens MyCollegeDetailActivity. It passes shoucang "123",
					// SourceUrl, an empty name, the parsed long id, the string id, the title, the
					// image and the raw InfoContent.
					Intent intent = new Intent(fragment.getActivity(),
							MyCollegeDetailActivity.class);
					intent.putExtra("shoucang", "123");
					intent.putExtra("SourceUrl",
							collectResponse.getSourceUrl());
					intent.putExtra("name", "");
					intent.putExtra("id", shangqingid);
					intent.putExtra("shangqingtitle", shangqingtitle);
					intent.putExtra("shangqingid", collectResponse.getInfoID());
					intent.putExtra("InfoImgUrl",
							collectResponse.getInfoImgUrl());
					intent.putExtra("shangqingContent",
							collectResponse.getInfoContent());
					fragment.getActivity().startActivity(intent);

				} else if (infoType.equals("7")) {
					// InfoTypes 7 and 9 open the same product detail page as the non-o2o InfoType
					// 1 path, but without IsPreview and without the .jpg image substitution.
					Intent intent = new Intent(fragment.getActivity(),
							ShowNetPagesActivity.class);
					intent.putExtra("ProductImage",
							collectResponse.getInfoImgUrl());
					intent.putExtra("ProductName", shangqingtitle);
					intent.putExtra("ShangQingID",
							"" + collectResponse.getInfoID());
					intent.putExtra("ProductPrice", "");
					intent.putExtra("isProductDetail", true);
					intent.putExtra("url", ApiUrls.productDetailUrl
							+ collectResponse.getInfoID()
							+ "&MyUserCustomerId="
							+ UserSession.getInstance().userCustomerId);
					fragment.getActivity().startActivity(intent);
				} else if (infoType.equals("9")) {
					Intent intent = new Intent(fragment.getActivity(),
							ShowNetPagesActivity.class);
					intent.putExtra("ProductImage",
							collectResponse.getInfoImgUrl());
					intent.putExtra("ProductName", shangqingtitle);
					intent.putExtra("ShangQingID",
							"" + collectResponse.getInfoID());
					intent.putExtra("ProductPrice", "");
					intent.putExtra("isProductDetail", true);
					intent.putExtra("url", ApiUrls.productDetailUrl
							+ collectResponse.getInfoID()
							+ "&MyUserCustomerId="
							+ UserSession.getInstance().userCustomerId);
					fragment.getActivity().startActivity(intent);
				} else if (infoType.equals("11")) {
					// 照片墙
					Intent intent = new Intent(fragment.getActivity(),
							ZhaopianqiangMainActivity.class);
					// InfoType 11 passes the item id and the collected user's id to
					// ZhaopianqiangMainActivity.
					intent.putExtra("id", collectResponse.getInfoID());
					intent.putExtra("UserCustomerID",
							collectResponse.getShouCangedUserCustomerId());
					fragment.getActivity().startActivity(intent);
				} else if (infoType.equals("6")) {
					// InfoType 6 holds a serialized Message. Its fileType chooses the screen,
					// using the same codes as the forward-mode branches.
					Message msg = JSON.parseObject(collectResponse
							.getInfoContent().toString(), Message.class);
					// 内容里嵌套了 content 和 user 时只保留内层 content
					if (msg.content.contains("content")
							&& msg.content.contains("user")) {
						// When content contains both "content" and "user" as substrings, only the
						// inner content value is kept. The branches below then parse msg.content
						// directly as the payload.
						String content = JSON.parseObject(msg.content)
								.getString("content");
						msg.content = content;

					}
					// Null or blank fileType, voice ("2") and image ("1") all go to
					// CollectDetailActivity with the collect time. The Message object is passed
					// whole as an extra.
					if (msg.fileType == null || msg.fileType.trim().length() == 0
							|| msg.fileType.equals("2")
							|| msg.fileType.equals("1")) {
						Intent intent = new Intent(fragment.getActivity(),
								CollectDetailActivity.class);
						intent.putExtra("collect_msg", msg);
						intent.putExtra("collect_time",
								collectResponse.getUpdateTime());
						fragment.getActivity().startActivity(intent);
					} else {
						// For fileType 4, the card owner is compared with the current user.
						// Another user's card opens PersonanInformationActivity with most fields
						// blank. The user's own card opens PersonDongTanActivity2 with session
						// data, or LoginNewActivity when MChatApplication reports not logged in.
						if (msg.fileType.equals("4")) {
							String name = JSON.parseObject(msg.content)
									.getString("UserCustomerName");
							String id = JSON.parseObject(msg.content).getString(
									"UserCustomerId");
							if (!UserSession.getInstance().userCustomerId.equals(id)) {
								Intent intent = new Intent(
										fragment.getActivity(),
										PersonanInformationActivity.class);
								intent.putExtra("othersId", id);
								intent.putExtra("othersName", name);
								intent.putExtra("niName",
										JSON.parseObject(msg.content).getString(
												"niName"));
								intent.putExtra("BgImgUrl", "");
								intent.putExtra("HeadImg", JSON
										.parseObject(msg.content).getString(
												"HeadImg"));
								intent.putExtra("AccountName", "");
								intent.putExtra("AccountID", "");
								intent.putExtra("Company", "");
								intent.putExtra("CompanyLogoUrl", "");
								intent.putExtra("ProductCount", "");
								intent.putExtra("CaiGouCount", "");
								intent.putExtra("JobCount", "");
								intent.putExtra("ZiZhiCount", "");
								intent.putExtra("UserCustomerId", id);
								fragment.startActivity(intent);
							} else {
								Intent intent = new Intent();
								if (!MChatApplication.getInstance().isLogin) {
									intent.setClass(fragment.getActivity(),
											LoginNewActivity.class);
								} else {
									intent.setClass(fragment.getActivity(),
											PersonDongTanActivity2.class);
									intent.putExtra("UserCustomerId",
											UserSession.getInstance().userCustomerId);
									intent.putExtra("othersName",
											UserSession.getInstance().userCustomerName);
									intent.putExtra("headimg",
											UserSession.getInstance().headImg);
									intent.putExtra("bgImg",
											UserSession.getInstance().bgImg);
								}
								fragment.startActivity(intent);
							}

						} else if (msg.fileType.equals("6")) {
							// fileType 6 opens the CompanyNet address in ShowNetPagesActivity,
							// titled with CompanyName.
							Intent intent = new Intent(fragment.getActivity(),
									ShowNetPagesActivity.class);
							intent.putExtra("url", JSON.parseObject(msg.content)
									.getString("CompanyNet"));
							intent.putExtra("CompanyName",
									JSON.parseObject(msg.content).getString(
											"CompanyName"));
							fragment.getActivity().startActivity(intent);
						} else if (msg.fileType.equals("7")) {

							// 商业资讯
							Intent intent = new Intent(fragment.getActivity(),
									ShangyezixunDetailActivity.class);
							// fileType 7 passes net_shangyezixunID, net_title and net_content to
							// ShangyezixunDetailActivity.
							intent.putExtra("shangqingid", JSON
									.parseObject(msg.content).getString(
											"net_shangyezixunID"));
							intent.putExtra("shangqingtitle", JSON
									.parseObject(msg.content).getString(
											"net_title"));
							intent.putExtra("shangqingContent", JSON
									.parseObject(msg.content).getString(
											"net_content"));
							fragment.getActivity().startActivity(intent);
						} else if (msg.fileType.equals("8")) {

							Intent intent = new Intent(fragment.getActivity(),
									ShowNetPagesActivity.class);
							// This flag comes from InfoContent's inner content parsed above, not
							// from msg. In the o2o case AccountID and SoleAccountId come from the
							// current session's accountId rather than from the item.
							if (StringUtils.isNotEmpty(isO2OBulk)
									&& (isO2OBulk.equals("o2o") || isO2OBulk.equals("o2oBulk"))) {
								if (isO2OBulk.equals("o2o")) {
									intent.putExtra("isO2O", true);
								} else if (isO2OBulk.equals("o2oBulk")) {
									intent.putExtra("isO2OBulk", true);
								}
								String ShangQingID = ""
										+ JSON.parseObject(msg.content)
												.getString("shangqing_infoid");
								intent.putExtra("AccountID",
										UserSession.getInstance().accountId);
								intent.putExtra("url", ApiUrls.o2oProductUrl
										+ "&ProductId=" + ShangQingID
										+ "&SoleAccountId="
										+ UserSession.getInstance().accountId
										+ "&SoleUserId="
										+ UserSession.getInstance().userCustomerId);
							} else {
								// For a non-o2o flag the product detail page is built from
								// shangqing_img, shangqing_title and shangqing_infoid in
								// msg.content.
								intent.putExtra("ProductImage",
										JSON.parseObject(msg.content).getString(
												"shangqing_img"));
								intent.putExtra("ProductName",
										JSON.parseObject(msg.content).getString(
												"shangqing_title"));
								intent.putExtra("ShangQingID",
										""
												+ JSON.parseObject(msg.content)
														.getString(
																"shangqing_infoid"));
								intent.putExtra("ProductPrice", "");
								intent.putExtra("isProductDetail", true);
								intent.putExtra("url", ApiUrls.productDetailUrl
										+ JSON.parseObject(msg.content)
												.getString("shangqing_infoid")
										+ "&MyUserCustomerId="
										+ UserSession.getInstance().userCustomerId);
							}

							fragment.getActivity().startActivity(intent);
						} else if (msg.fileType.equals("5")) {
							// The raw content string is handed to MapViewActivity unchanged as
							// mapData.
							Intent intent = new Intent(fragment.getActivity(),
									MapViewActivity.class); // 地图页面
							intent.putExtra("mapData", msg.content); // 地址信息
							fragment.getActivity().startActivity(intent);

						} else if (msg.fileType.equals("3")) {
							// Files pass the whole Message so FileViewerActivity can read its
							// fields itself.
							Intent setIntent = new Intent(fragment.getActivity(),
									FileViewerActivity.class);
							setIntent.putExtra("message", msg);
							fragment.getActivity().startActivity(setIntent);
						} else if (msg.fileType.equals("9")) {
							// fileTypes 9, 10 and 15 each open the product detail page from
							// shangqing_img, shangqing_title and shangqing_infoid, without
							// IsPreview.
							Intent intent = new Intent(fragment.getActivity(),
									ShowNetPagesActivity.class);
							intent.putExtra("ProductImage", JSON
									.parseObject(msg.content).getString(
											"shangqing_img"));
							intent.putExtra("ProductName", JSON
									.parseObject(msg.content).getString(
											"shangqing_title"));
							intent.putExtra("ShangQingID", ""
									+ JSON.parseObject(msg.content).getString(
											"shangqing_infoid"));
							intent.putExtra("ProductPrice", "");
							intent.putExtra("isProductDetail", true);
							intent.putExtra("url", ApiUrls.productDetailUrl
									+ JSON.parseObject(msg.content).getString(
											"shangqing_infoid")
									+ "&MyUserCustomerId="
									+ UserSession.getInstance().userCustomerId);
							fragment.getActivity().startActivity(intent);
						} else if (msg.fileType.equals("10")) {
							Intent intent = new Intent(fragment.getActivity(),
									ShowNetPagesActivity.class);
							intent.putExtra("ProductImage", JSON
									.parseObject(msg.content).getString(
											"shangqing_img"));
							intent.putExtra("ProductName", JSON
									.parseObject(msg.content).getString(
											"shangqing_title"));
							intent.putExtra("ShangQingID", ""
									+ JSON.parseObject(msg.content).getString(
											"shangqing_infoid"));
							intent.putExtra("ProductPrice", "");
							intent.putExtra("isProductDetail", true);
							intent.putExtra("url", ApiUrls.productDetailUrl
									+ JSON.parseObject(msg.content).getString(
											"shangqing_infoid")
									+ "&MyUserCustomerId="
									+ UserSession.getInstance().userCustomerId);
							fragment.getActivity().startActivity(intent);
						} else if (msg.fileType.equals("11")) {
							// 照片墙
							Intent intent = new Intent(fragment.getActivity(),
									ZhaopianqiangMainActivity.class);
							// fileType 11 reads shangqing_infoid and ShouCangedUserCustomerId, the
							// same keys written for an assembled InfoType 11 message.
							intent.putExtra("id", JSON.parseObject(msg.content)
									.getString("shangqing_infoid"));
							intent.putExtra("UserCustomerID", JSON
									.parseObject(msg.content).getString(
											"ShouCangedUserCustomerId"));
							fragment.getActivity().startActivity(intent);
						} else if (msg.fileType.equals("15")) {
							Intent intent = new Intent(fragment.getActivity(),
									ShowNetPagesActivity.class);
							intent.putExtra("ProductImage", JSON
									.parseObject(msg.content).getString(
											"shangqing_img"));
							intent.putExtra("ProductName", JSON
									.parseObject(msg.content).getString(
											"shangqing_title"));
							intent.putExtra("ShangQingID", ""
									+ JSON.parseObject(msg.content).getString(
											"shangqing_infoid"));
							intent.putExtra("ProductPrice", "");
							intent.putExtra("isProductDetail", true);
							intent.putExtra("url", ApiUrls.productDetailUrl
									+ JSON.parseObject(msg.content).getString(
											"shangqing_infoid")
									+ "&MyUserCustomerId="
									+ UserSession.getInstance().userCustomerId);
							fragment.getActivity().startActivity(intent);
						}
					}

				} else if (infoType.equals("8")) {

					Message msg = JSON.parseObject(
							collectResponse.getInfoContent(), Message.class);
					// InfoType 8 dispatches on infotype inside msg.content. A missing or empty
					// infotype opens the product page from the response fields, and "1" opens
					// GroupDongTaiActivity with infoID. "2", "4" and "5" have empty branches, so
					// nothing happens for them.
					String infotype = JSON.parseObject(msg.content).getString(
							"infotype");

					// 没有 infotype 时按商品详情网页打开
					if (StringUtils.isEmpty(infotype)) {
						Intent intent = new Intent(fragment.getActivity(),
								ShowNetPagesActivity.class);
						intent.putExtra("ProductImage",
								collectResponse.getInfoImgUrl());
						intent.putExtra("ProductName", shangqingtitle);
						intent.putExtra("ShangQingID",
								"" + collectResponse.getInfoID());
						intent.putExtra("ProductPrice", "");
						intent.putExtra("isProductDetail", true);
						intent.putExtra("url", ApiUrls.productDetailUrl
								+ collectResponse.getInfoID()
								+ "&MyUserCustomerId="
								+ UserSession.getInstance().userCustomerId);
						fragment.getActivity().startActivity(intent);
					} else if (infotype.equals("4")) {

					} else if (infotype.equals("5")) {

					} else if (infotype.equals("1")) {

						Intent intent = new Intent(fragment.getActivity(),
								GroupDongTaiActivity.class);
						String infoID = JSON.parseObject(msg.content)
								.getString("infoID");
						intent.putExtra("infoID", infoID);
						fragment.getActivity().startActivity(intent);

					} else if (infotype.equals("2")) {

					}

				} else if (infoType.equals("12")) {
					// 文字
					Message msg = new Message();
					Intent intent = new Intent(fragment.getActivity(),
							CollectDetailActivity.class);
					// InfoType 12 builds a fresh Message: the raw InfoContent is the content, type
					// is "12", and HeadImg and NiName describe the sender for
					// CollectDetailActivity.
					msg.content = collectResponse.getInfoContent();
					msg.type = infoType;
					msg.headimg = collectResponse.getHeadImg();
					msg.niname = collectResponse.getNiName();
					intent.putExtra("collect_msg", msg);
					intent.putExtra("collect_time",
							collectResponse.getUpdateTime());
					fragment.getActivity().startActivity(intent);
				} else if (infoType.equals("13")) {
					// 图片
					Message msg = new Message();
					Intent intent = new Intent(fragment.getActivity(),
							CollectDetailActivity.class);
					// InfoType 13 uses InfoImgUrl as the content, with type "13". Any InfoType not
					// matched by a branch here starts nothing.
					msg.content = collectResponse.getInfoImgUrl();
					msg.type = infoType;
					msg.headimg = collectResponse.getHeadImg();
					msg.niname = collectResponse.getNiName();
					intent.putExtra("collect_msg", msg);
					intent.putExtra("collect_time",
							collectResponse.getUpdateTime());
					fragment.getActivity().startActivity(intent);
				}

			}
		}

	}
}
