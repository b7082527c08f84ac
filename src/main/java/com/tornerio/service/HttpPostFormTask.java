/*
 * Runs form POSTs on its own thread and turns each server text reply into UI feedback. run() reads
 * the request from HttpPostFormService's static url, params, imageParams, imagePaths, context and
 * handler, finds the branch whose ApiUrls constant equals url, posts through HttpHelper, and
 * usually stores the raw reply in service.response. The reply is then classified, most often with
 * empty or "0" meaning failure. Results go out as toasts, notifications, broadcasts, local
 * database updates and android.os.Message codes sent to HttpPostFormService.handler or
 * service.statusHandler. The caller must fill the static fields before the thread starts, because
 * they are read while it runs and some branches rewrite imageParams.
 */
package com.tornerio.service;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.bean.response.CommonResponse;
import com.tornerio.bean.response.UnitBean;
import com.tornerio.ui.titlebar.CompanyAccountSetupActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only a reference to the service. Every request input is read from the service's static
 * fields when run() executes, so tasks running at the same time share one url and one set of
 * parameter maps.
 */
class HttpPostFormTask extends Thread
{
	/**
	 * The service whose response field receives replies, and whose statusHandler, sendBroadcast,
	 * postRequest and encodeImage are used by individual branches.
	 */
	final HttpPostFormService service;

	HttpPostFormTask(HttpPostFormService service) {
		this.service = service;
	}

	/**
	 * Dispatch happens in three stages, and each compares url against ApiUrls constants: the
	 * group-space publish block, then one if/else chain, then a second chain. Whether more than
	 * one stage fires depends only on which constants equal url. The group-space block goes on
	 * into the later checks unless its reply is empty.
	 */
	@Override
	public void run() {
		// In group-space publish, a successful reply starts with "1". For InfoType "1" it also
		// carries a server message id and file URLs, separated by '@' marks.
		if (HttpPostFormService.url.equals(ApiUrls.GROUP_SPACE_PUBLISH)) {
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			// An empty reply deletes the pending local message stored under the application's gid
			// before the failure toast. The early return skips every later stage.
			if (StringUtils.isEmpty(this.service.response)) {
				MessageDBManager.getManager().deleteById(MChatApplication.getInstance().gid);
				HttpPostFormService.showToast("发布失败", 1);
				return;
			}
			// Only the first character is checked, so both "1@..." and a bare "1" count as
			// success.
			if (this.service.response.substring(0, 1).equals("1")) {
				HttpPostFormService.showToast("发布成功", 1);
				// InfoType "1" rewrites the pending local message from the server reply. Any other
				// InfoType passes the raw reply to the handler as code 1.
				if ("1".equals(HttpPostFormService.params.get("InfoType"))) {
					int i = this.service.response.indexOf("@");
					int j = this.service.response.lastIndexOf("@");
					String reMsgId = this.service.response.substring(i + 1, j);
					String fileUrlText = this.service.response.substring(j + 1);
					
					Message msg1 = MessageDBManager.getManager().queryMessageById(MChatApplication.getInstance().gid);
					Logger.info("ddddddddddddd", " post service gid = " + MChatApplication.getInstance().gid + " = msg1 = " + msg1);
					
					String[] urlParts = fileUrlText.split(",");
					HashMap<String, String> fileUrls = new HashMap<String, String>();
					for (int k = 0; k < urlParts.length; k++) {
						if (!urlParts[k]
								.startsWith("http"))
							continue;
						switch (k) {
						case 0:
							fileUrls.put("FileUrl",
									urlParts[0]);
							break;
						case 1:
							fileUrls.put("FileUrl2",
									urlParts[1]);
							break;
						case 2:
							fileUrls.put("FileUrl3",
									urlParts[2]);
							break;
						case 3:
							fileUrls.put("FileUrl4",
									urlParts[3]);
							break;
						case 4:
							fileUrls.put("FileUrl5",
									urlParts[4]);
							break;
						case 5:
							fileUrls.put("FileUrl6",
									urlParts[5]);
						}
					}
					// If no message is stored under gid, nothing is rewritten here and the
					// dynamic-sent broadcast is skipped. The space broadcast below still goes out.
					if (null != msg1) {
						// Any failure while parsing or re-encoding is caught and ignored. That
						// also skips the delete, the save and the broadcast that follow it.
						try {
							// The stored content is JSON. Only its "content" text is kept, then
							// re-encoded with the current user, the image parameters, the server
							// file URLs and the server message id.
							com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(msg1.content);
							String txtContent = jsonObj.getString("content");
							
							msg1.content = GroupMessageParser.getInstance().encodeGroupMessageContentMove(txtContent,
									UserDBManager.getManager().getCurrentUser(), "1",
									HttpPostFormService.imageParams, fileUrls,reMsgId);
							
							// Status "-1" is set on the rewritten message before it is saved.
							msg1.status = "-1";
							
							// The row queried by gid is deleted first, then the rewritten message
							// is saved in its place.
							MessageDBManager.getManager().deleteById(MChatApplication.getInstance().gid);
							MessageDBManager.getManager().saveMessage(msg1);
							
							Intent intent = new Intent("receiver_group_dynamic_send_successed");
							this.service.sendBroadcast(intent);
							
						} catch (Exception e) {
						}
					}
				} else {
					android.os.Message message = HttpPostFormService.handler.obtainMessage(1);
					message.obj = this.service.response;
					message.sendToTarget();
				}
				// This broadcast goes out for every reply that starts with "1", whichever InfoType
				// branch ran.
				Intent intent = new Intent("receiver_group_space_send_successed");
				HttpPostFormService.context.sendBroadcast(intent);
			} else if (this.service.response.equals("0")) {
				if ("1".equals(HttpPostFormService.params.get("InfoType"))) {
					MessageDBManager.getManager().deleteById(MChatApplication.getInstance().gid);
					HttpPostFormService.showToast("发布失败", 1);
				} else {
					// For an InfoType other than "1", the failure is reported as an empty message
					// with code 0.
					HttpPostFormService.handler.obtainMessage();
					HttpPostFormService.handler.sendEmptyMessage(0);
				}
			}
			Logger.debug("result", this.service.response);
		}
			
		// Second stage. FORM_POST hands everything to the service's postRequest, using the same
		// static inputs.
		if (HttpPostFormService.url.equals(ApiUrls.FORM_POST)) {
			this.service.postRequest(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams, HttpPostFormService.context);
		} else if (HttpPostFormService.url.equals(ApiUrls.MULTIPART_POST)) {
			// statusHandler receives 103 before the upload and 104 after it, on each of the empty,
			// "0" and other-reply paths.
			this.service.statusHandler.sendEmptyMessage(103);
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			if (StringUtils.isEmpty(this.service.response)) {
				// Empty and "0" replies both send handler code 8001.
				HttpPostFormService.handler.obtainMessage(8001).sendToTarget();
				this.service.statusHandler.sendEmptyMessage(104);
			} else {
				// Trimming lets a "0" followed by whitespace or a newline still match the failure
				// check.
				this.service.response = this.service.response.trim();
				try {
					if (this.service.response.equals("0")) {
						HttpPostFormService.handler.obtainMessage(8001).sendToTarget();
						this.service.statusHandler.sendEmptyMessage(104);
					} else {
						// Any other non-empty reply is passed on unparsed as code 8010.
						android.os.Message message = HttpPostFormService.handler.obtainMessage(8010);
						message.obj = this.service.response;
						message.sendToTarget();
						if (HttpPostFormService.url.equals(ApiUrls.MULTIPART_POST))
							this.service.statusHandler.sendEmptyMessage(104);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (HttpPostFormService.url.equals(ApiUrls.COLLEAGUE_ANNOUNCEMENT_PUBLISH)) {
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			if (StringUtils.isEmpty(this.service.response))
				HttpPostFormService.handler.obtainMessage(7003).sendToTarget();
			else {
				this.service.response = this.service.response.trim();
				try {
					boolean bResult = this.service.response.equals("0");
					if (bResult) {
						HttpPostFormService.handler.obtainMessage(7003).sendToTarget();
					} else {
						// A reply that is not an array, or a missing field, throws here. The
						// exception is only printed, so the handler gets no message at all.
						JSONArray jsonArray = new JSONArray(this.service.response);
						JSONObject jsonObject = (JSONObject)jsonArray.get(0);
						Map data = new HashMap();
						data.put("TongShiQuanGongGaoID", jsonObject.getString("TongShiQuanGongGaoID"));
						data.put("GongGaoContent", jsonObject.getString("GongGaoContent"));
						data.put("UpdateTime", jsonObject.getString("UpdateTime"));
						data.put("UserCustomerName", jsonObject.getString("UserCustomerName"));
						data.put("niName", jsonObject.getString("niName"));
						// Code 7040 carries the map of announcement fields.
						android.os.Message message = HttpPostFormService.handler.obtainMessage(7040);
						message.obj = data;
						message.sendToTarget();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			// Inside this else, each remaining URL is tested in turn. Image form upload reports
			// failure through statusHandler 100 and success as handler code 6001 with the trimmed
			// reply.
			if (HttpPostFormService.url.equals(ApiUrls.IMAGE_FORM_UPLOAD)) {
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response))
					this.service.statusHandler.sendEmptyMessage(100);
				else {
					this.service.response = this.service.response.trim();
					if (!this.service.response.equals("0")) {
						android.os.Message message = HttpPostFormService.handler.obtainMessage(6001);
						message.obj = this.service.response;
						message.sendToTarget();
					} else {
						this.service.statusHandler.sendEmptyMessage(100);
					}
				}
				
				// 产品发布
			} else if (HttpPostFormService.url.equals(ApiUrls.PRODUCT_PUBLISH)) {
				// The reply must be a JSON object with a boolean IsSuccess. A missing field or
				// non-JSON text lands in the JSONException handler, which reports failure like an
				// empty reply: a toast plus code 4040.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.showToast("产品发布失败!", 1);
					HttpPostFormService.handler.sendEmptyMessage(4040);
				} 
				else {
					this.service.response = this.service.response.trim();
					Logger.error("qmx", "发布产品=============="+this.service.response);
					try {
						JSONObject jsonObject = new JSONObject(this.service.response);
						if(jsonObject.getBoolean("IsSuccess")){
							// Code 5001 carries the Content string and is delayed by 1500 ms. The
							// refresh broadcast and finishProductCategory run at once, before that
							// message is delivered.
							android.os.Message message = HttpPostFormService.handler.obtainMessage(5001);
							message.obj = jsonObject.getString("Content");
							HttpPostFormService.handler.sendMessageDelayed(message, 1500);
							// 发送广播通知刷新产品数据
							Intent intent = new Intent("receiver_refresh_product_manage_data");
							HttpPostFormService.context.sendBroadcast(intent);
							MChatApplication.finishProductCategory();
						}else{
							HttpPostFormService.showToast("产品发布失败!", 1);
							HttpPostFormService.handler.sendEmptyMessage(4040);
						}
					} catch (JSONException e) {
						HttpPostFormService.showToast("产品发布失败!", 1);
						HttpPostFormService.handler.sendEmptyMessage(4040);
						e.printStackTrace();
					}
				}
				
				// 修改产品
			} else if (HttpPostFormService.url.equals(ApiUrls.PRODUCT_EDIT)) {
				// The progress toast appears before the request starts. Success needs a string
				// field Success equal to "1", and code 5001 then carries ProductId. Failures send
				// code 100 through handler, not statusHandler.
				HttpPostFormService.showToast("产品正在修改...", 1);
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.showToast("产品修改失败!", 1);
					HttpPostFormService.handler.sendEmptyMessage(100);
				} else {
					this.service.response = this.service.response.trim();
					Logger.error("qmx", "产品正在修改=============="+this.service.response);
					try {
						JSONObject jsonObject = new JSONObject(this.service.response);
						if("1".equals(jsonObject.getString("Success"))){
							HttpPostFormService.showToast("产品修改成功", 1);
							android.os.Message message = HttpPostFormService.handler.obtainMessage(5001);
							message.obj = jsonObject.getString("ProductId");
							message.sendToTarget();
						}else{
							HttpPostFormService.showToast("产品修改失败!", 1);
							HttpPostFormService.handler.sendEmptyMessage(100);
						}
					} catch (Exception e) {
						HttpPostFormService.showToast("产品修改失败!", 1);
						HttpPostFormService.handler.sendEmptyMessage(100);
						e.printStackTrace();
					}
				}
				
				// 发布招聘信息
			} else if (HttpPostFormService.url.equals(ApiUrls.RECRUITMENT_PUBLISH)) {
				// The success toast below shows for any non-"0" reply before the body is parsed,
				// so it appears even if parsing then fails.
				HttpPostFormService.showToast("招聘正在发布...", 1);
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.showToast("招聘发布失败!", 1);
					this.service.statusHandler.sendEmptyMessage(100);
				} else {
					this.service.response = this.service.response.trim();
					if (!this.service.response.equals("0")) {
						HttpPostFormService.showToast("招聘发布成功", 1);
						ArrayList<Map<String,String>> list = new ArrayList<Map<String,String>>();
						int errorType = 0;
						try {
							// A reply containing '@' starts with an integer error type before the
							// first '@'. For "-1@[...]" the list text starts at index 3. For any
							// other prefix, such as "2@[...]", it starts at index 2, which assumes
							// a one-character code.
							if(this.service.response.contains("@")){
								// If the prefix is not an integer, parseInt throws, errorType
								// stays 0 and the list stays empty. If the list parse fails after
								// this line, errorType keeps the value parsed here.
								errorType = Integer.parseInt(this.service.response.substring(0, this.service.response.indexOf("@")));
								if(errorType == -1){
									list = JsonDataParser.parseCommerceList(this.service.response.trim().substring(3,this.service.response.length()));
								}else{
									list = JsonDataParser.parseCommerceList(this.service.response.trim().substring(2,this.service.response.length()));
								}
							}else{
								list = JsonDataParser.parseCommerceList(this.service.response);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 解析失败时发送空列表
						android.os.Message message = HttpPostFormService.handler.obtainMessage(5001);
						// obj is the parsed list. arg1 is the error type, which is 0 when the
						// reply had no '@'.
						message.obj = list;
						message.arg1 = errorType;
						message.sendToTarget();
					} else {
						HttpPostFormService.showToast("招聘发布失败!", 1);
						this.service.statusHandler.sendEmptyMessage(100);
					}
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.PRODUCT_INQUIRY_COMMENT)) {
				try {
					String gsonObj = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
					if (StringUtils.isEmpty(gsonObj)) {
						HttpPostFormService.handler.obtainMessage(1008).sendToTarget();
					}
					else{
						Logger.info("Orion", "产品评价结果========" + gsonObj);
						try{
							if (!StringUtils.isEmpty(gsonObj)) {
								if (gsonObj.equals("0")) {
									HttpPostFormService.handler.obtainMessage(1007).sendToTarget();
								}else{
									// Each getString below throws on a missing key, so a single
									// absent field means no message is sent. The exception is only
									// printed.
									JSONArray jsonArray = new JSONArray(gsonObj);
									JSONObject item = (JSONObject)jsonArray.get(0);
									Map map = new HashMap();
									map.put("ShangQingXunJiaID", item.getString("ShangQingXunJiaID"));
									map.put("AccountID", item.getString("AccountID"));
									map.put("XunJiaImg1", item.getString("XunJiaImg1"));
									map.put("XunJiaImg2", item.getString("XunJiaImg2"));
									map.put("XunJiaImg3", item.getString("XunJiaImg3"));
									map.put("UserCustomerId", item.getString("UserCustomerId"));
									map.put("UpdateTime", item.getString("UpdateTime"));
									map.put("HeadImg", item.getString("HeadImg"));
									map.put("niName", item.getString("niName"));
									map.put("CompanyName", item.getString("CompanyName"));
									map.put("UserCustomerName", item.getString("UserCustomerName"));
									map.put("AreaName", item.getString("AreaName"));
									map.put("XunJiaContent", item.getString("XunJiaContent"));
									map.put("XunJiaCount", item.getString("XunJiaCount"));
									// 回复语所需要的赋值
									map.put("HuiFuedUserCustomerId", item.getString("HuiFuedUserCustomerId"));
									map.put("HuiFuedUserCustomerName", item.getString("HuiFuedUserCustomerName"));
									map.put("HuiFuedniName", item.getString("HuiFuedniName"));
									map.put("HuiFuedHeadImg", item.getString("HuiFuedHeadImg"));
									android.os.Message message = HttpPostFormService.handler.obtainMessage(1006);
									message.obj = map;
									message.sendToTarget();
								}
							}
							else{
								HttpPostFormService.handler.obtainMessage(1008).sendToTarget();
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}
						}
				}catch(Exception e){
					e.printStackTrace();
				}
				
			} else if (HttpPostFormService.url.equals(ApiUrls.TOPIC_COMMENT_PUBLISH)) {
				try {
					String gsonObj = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
					if (StringUtils.isEmpty(gsonObj)) {
						HttpPostFormService.handler.obtainMessage(20003).sendToTarget();
					}
					else{
						try{
							if (gsonObj.equals("0")) {
								HttpPostFormService.handler.obtainMessage(20003).sendToTarget();
							}
							else{
								// A parse failure or a missing field is printed, and nothing is
								// sent.
								JSONArray jsonArray = new JSONArray(gsonObj);
								JSONObject item = (JSONObject)jsonArray.get(0);
								Map map = new HashMap();
								map.put("ShengYiQuanHuaTiPingLunID", item.getString("ShengYiQuanHuaTiPingLunID"));
								map.put("PingLunContent", item.getString("PingLunContent"));
								map.put("PingLunImg1", item.getString("PingLunImg1"));
								map.put("PingLunImg2", item.getString("PingLunImg2"));
								map.put("PingLunImg3", item.getString("PingLunImg3"));
								map.put("AccountID", item.getString("AccountID"));
								map.put("UserCustomerId", item.getString("UserCustomerId"));
								map.put("UpdateTime", item.getString("UpdateTime"));
								map.put("HeadImg", item.getString("HeadImg"));
								map.put("UserCustomerName", item.getString("UserCustomerName"));
								map.put("niName", item.getString("niName"));
								map.put("Sex", item.getString("Sex"));
								map.put("Age", item.getString("Age"));
								map.put("CompanyName", item.getString("CompanyName"));
								map.put("AccountName", item.getString("AccountName"));
								map.put("AreaName", item.getString("AreaName"));
								map.put("PingLunCount", item.getString("PingLunCount"));
								android.os.Message message = HttpPostFormService.handler.obtainMessage(20004);
								message.obj = map;
								message.sendToTarget();
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}
				}catch(Exception test){
					test.printStackTrace();
				}
			}else if (HttpPostFormService.url.equals(ApiUrls.GROUP_SUBMIT)) {
				// Group submit: any reply longer than five characters is treated as the created
				// group's JSON array.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response))
					HttpPostFormService.handler.obtainMessage(1004).sendToTarget();
				else {
					Logger.error("hdr", "result========"+this.service.response);
					
					// The length test runs before the "-100" check. "-100" is four characters
					// long, so it still reaches its own branch.
					if ((this.service.response != null)
							&& (this.service.response
									.length() > 5)) {
						// If parsing fails, data stays null and code 1003 is still sent with a
						// null obj, so the receiver must allow for that.
						Map data = null;
						try {
							JSONArray jsonArray = new JSONArray(this.service.response);
							JSONObject jsonObject = (JSONObject)jsonArray.get(0);
							data = new HashMap();
							data.put("GroupID", jsonObject.getString("GroupID"));
							data.put("GroupName", jsonObject.getString("GroupName"));
							data.put("GroupLogo", jsonObject.getString("GroupLogo"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						android.os.Message message = HttpPostFormService.handler.obtainMessage(1003);
						message.obj = data;
						message.sendToTarget();
					} else if (this.service.response.equals("-100")) {
						HttpPostFormService.handler.obtainMessage(1005).sendToTarget();
					} else {
						// Short replies other than "-100", including "0", map to 1004, the same as
						// an empty reply.
						HttpPostFormService.handler.obtainMessage(1004)
								.sendToTarget();
					}
				}
					
			}else if (HttpPostFormService.url.equals(ApiUrls.COMMENT_PUBLISH))
			{
				// Comment publish reports only an empty reply, as 11001. A non-empty reply sends
				// nothing and stays in service.response.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response))
					HttpPostFormService.handler.obtainMessage(11001).sendToTarget();
			} else if (HttpPostFormService.url.equals(ApiUrls.TOPIC_COMMENT_SUBMIT)) {
				// Topic comment submit works like topic comment publish, with codes 8027 and 8026,
				// but its map has no HeadImg entry.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.handler.obtainMessage(8027).sendToTarget();
				}
				else{
					try{
					if (this.service.response.equals("0")) {
						HttpPostFormService.handler.obtainMessage(8027).sendToTarget();
					} else {
						JSONArray jsonArray = new JSONArray(this.service.response);
						JSONObject item = (JSONObject)jsonArray.get(0);
						Map map = new HashMap();
						map.put("ShengYiQuanHuaTiPingLunID", item.getString("ShengYiQuanHuaTiPingLunID"));
						map.put("PingLunContent", item.getString("PingLunContent"));
						map.put("PingLunImg1", item.getString("PingLunImg1"));
						map.put("PingLunImg2", item.getString("PingLunImg2"));
						map.put("PingLunImg3", item.getString("PingLunImg3"));
						map.put("AccountID", item.getString("AccountID"));
						map.put("UserCustomerId", item.getString("UserCustomerId"));
						map.put("UpdateTime", item.getString("UpdateTime"));
						map.put("niName", item.getString("niName"));
						map.put("Sex", item.getString("Sex"));
						map.put("Age", item.getString("Age"));
						map.put("CompanyName", item.getString("CompanyName"));
						map.put("AccountName", item.getString("AccountName"));
						map.put("AreaName", item.getString("AreaName"));
						map.put("PingLunCount", item.getString("PingLunCount"));
						android.os.Message message = HttpPostFormService.handler.obtainMessage(8026);
						message.obj = map;
						message.sendToTarget();
					}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				} 
			} else if (HttpPostFormService.url.equals(ApiUrls.REGISTER_SUBMIT_URL)) {
				// Registration: the reply is parsed as a common response. When IsSuccess is true,
				// its Content picks the handler code and the server's Message text becomes obj.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				
				if (StringUtils.isEmpty(this.service.response)) {
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6604);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				} else {
					try{
					Logger.info("ddddddddddd", "register result = " + this.service.response);
					
					JsonDataParser dataParser = new JsonDataParser();
					CommonPublicResponse response = dataParser.parseCommonResponse(this.service.response);
							
					if(response.IsSuccess){
						String content = response.Content;
						String message = response.Message;
						
						// Content "1" gives 6600, "0" gives 6601, "-1" gives 6602, "2" gives 6606
						// and "3" gives 6605. Any other Content, or IsSuccess false, sends
						// nothing.
						if(content.equals("1")){
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(6600);
							msg.obj = message;
							msg.sendToTarget();
						}else if(content.equals("0")){
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(6601);
							msg.obj = message;
							msg.sendToTarget();
						}else if(content.equals("-1")){
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(6602);
							msg.obj = message;
							msg.sendToTarget();
						}else if(content.equals("2")){
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(6606);
							msg.obj = message;
							msg.sendToTarget();
						}else if(content.equals("3")){
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(6605);
							msg.obj = message;
							msg.sendToTarget();
						}
					}
					}catch(Exception test){
						// Any exception, such as a null Content or a parser failure, is reported
						// as 6604 with the raw reply. That is the same code an empty reply gets.
						test.printStackTrace();
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6604);
						msg1.obj = this.service.response;
						msg1.sendToTarget();
					}
				}
					
			}else if (HttpPostFormService.url.equals(ApiUrls.HEAD_IMAGE_UPLOAD)) {
				// 上传头像
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				// Head image upload: an empty reply or "0" gives a failure notification and code
				// 6801.
				if (StringUtils.isEmpty(this.service.response)) {
					AppHelper.showNotification("头像上传失败", HttpPostFormService.context);
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				} else {
					this.service.response = this.service.response.trim();
					if (this.service.response.equals("0")) {
						AppHelper.showNotification("头像上传失败", HttpPostFormService.context);
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
						msg1.obj = this.service.response;
						msg1.sendToTarget();
					}
					
					// Only replies longer than five characters are taken as a URL. "0" and other
					// short replies stop here without a success message.
					if (this.service.response.length() > 5) {
						
						if(this.service.response.contains("∫")){
							String errorType = this.service.response.split("∫")[0];
							if("-1".equals(errorType)){
								AppHelper.showNotification(HttpPostFormService.context.getResources().getString(R.string.headimg_upload_successful), HttpPostFormService.context);
							}else{
								AppHelper.showNotification(HttpPostFormService.context.getResources().getString(R.string.headimg_upload_successful), HttpPostFormService.context);
							}
							if(this.service.response.split("∫").length>1){
								this.service.response = this.service.response.split("∫")[1];
							}
						}else{
							AppHelper.showNotification(HttpPostFormService.context.getResources().getString(R.string.headimg_upload_successful), HttpPostFormService.context);
						}
						// The URL is written to the session, then to the stored user's icon, then
						// to the stored user detail if one exists. After that, code 6800 carries
						// it to the handler.
						UserSession.getInstance().headImg = this.service.response;

						// 更新用户信息中的头像
						User curUser = UserDBManager.getManager().getCurrentUser();
						curUser.icon = this.service.response;
						UserDBManager.getManager().insert(curUser);

						// 更新用户商家信息中的头像
						final UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
						if (userDetail != null) {
							userDetail.HeadImg = UserSession.getInstance().headImg;
							UserDetailDBManager.getManager().insert(userDetail);
						}
						android.os.Message msg2 = HttpPostFormService.handler.obtainMessage(6800);
						msg2.obj = this.service.response;
						msg2.sendToTarget();
					}
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.BACKGROUND_UPLOAD)) {
				// 上传背景
				HttpPostFormService.showToast("背景上传中...", 0);
				// Background upload follows the head-image logic but uses toasts instead of
				// notifications. The in-progress toast uses duration 0 and the result toasts use
				// 1.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.showToast("背景上传失败", 1);
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				} else {
					this.service.response = this.service.response.trim();
					if (this.service.response.equals("0")) {
						HttpPostFormService.showToast("背景上传失败", 1);
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
						msg1.obj = this.service.response;
						msg1.sendToTarget();
					}
					
					// A reply of five characters or fewer falls to the else below and gets a
					// failure toast but no further message. For "0", this toast follows the one
					// already shown above.
					if (this.service.response.length() > 5) {
						
						if(this.service.response.contains("∫")){
							String errorType = this.service.response.split("∫")[0];
							if("-1".equals(errorType)){
								HttpPostFormService.showToast(HttpPostFormService.context.getResources().getString(R.string.background_upload_success), 1);
							}else{
								HttpPostFormService.showToast(HttpPostFormService.context.getResources().getString(R.string.background_upload_success), 1);
							}
							if(this.service.response.split("∫").length>1){
								this.service.response = this.service.response.split("∫")[1];
							}
						}else{
							HttpPostFormService.showToast(HttpPostFormService.context.getResources().getString(R.string.background_upload_success), 1);
						}
						
						// The same URL is stored as both bgImg and bgImageUrl in the session, and
						// copied into both columns of the stored user detail.
						UserSession.getInstance().bgImg = this.service.response;
						UserSession.getInstance().bgImageUrl = this.service.response;
						
						// 将背景图片保存在数据库
						final UserDetail currentUser = UserDetailDBManager.getManager().getCurrentUser();
						if (currentUser != null) {
							currentUser.backgroundImg = UserSession.getInstance().bgImg;
							currentUser.BgImgUrl = UserSession.getInstance().bgImageUrl;
							UserDetailDBManager.getManager().insert(currentUser);
						}

						android.os.Message message = HttpPostFormService.handler.obtainMessage(6800);
						message.obj = this.service.response;
						message.sendToTarget();
					} else {
						HttpPostFormService.showToast("背景上传失败", 1);
					}
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.COMPANY_LOGO_UPLOAD)) {
				// 上传公司Logo
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				// Company logo upload has no length test, unlike the head and background uploads.
				// Any non-empty reply other than "0" is stored as the logo URL and sent as code
				// 6900. Failures use 6901.
				if (StringUtils.isEmpty(this.service.response)) {
					AppHelper.showNotification("公司logo上传失败", HttpPostFormService.context);
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6901);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				} else {
					this.service.response = this.service.response.trim();
					if (this.service.response.equals("0")) {
						AppHelper.showNotification("公司logo上传失败", HttpPostFormService.context);
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6901);
						msg1.obj = this.service.response;
						msg1.sendToTarget();
					} else {
						
						if(this.service.response.contains("∫")){
							// The reply is split once and the parts reused. The second segment, if
							// present, replaces the reply.
							String[] urils = this.service.response.split("∫");
							String errorType = urils[0];
							if("-1".equals(errorType)){
								HttpPostFormService.showToast(HttpPostFormService.context.getResources().getString(R.string.company_logo_upload_successful), 1);
							}else{
								HttpPostFormService.showToast(HttpPostFormService.context.getResources().getString(R.string.company_logo_upload_successful), 1);
							}
							if(urils.length>1){
								this.service.response = urils[1];
							}
						}else{
							HttpPostFormService.showToast(HttpPostFormService.context.getResources().getString(R.string.company_logo_upload_successful), 1);
						}
						
						UserSession.getInstance().companyLogoUrl = this.service.response;
						// 将公司logo保存在数据库
						final UserDetail currentUser = UserDetailDBManager.getManager().getCurrentUser();
						if (currentUser != null) {
							currentUser.CompanyLogoUrl = UserSession.getInstance().companyLogoUrl;
							UserDetailDBManager.getManager().insert(currentUser);
						}

						android.os.Message message = HttpPostFormService.handler.obtainMessage(6900);
						message.obj = this.service.response;
						message.sendToTarget();
					}
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.storeApiUrl)) {
				// 上传店铺Logo: the shop's screen (ShopManagementHandler) waits for 2105634
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				// An empty reply skips parsing and counts as failure, as does IsSuccess false. On
				// success only Content is forwarded.
				CommonResponse response = StringUtils.isEmpty(this.service.response) ? null : JSON.parseObject(this.service.response, CommonResponse.class);
				if (response != null && response.IsSuccess) {
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(2105634);
					msg1.obj = response.Content;
					msg1.sendToTarget();
				} else {
					HttpPostFormService.showToast("上传失败", 1);
				}
			}else if (HttpPostFormService.url.equals(ApiUrls.QUALIFICATION_IMAGE_UPLOAD)) {
				// Qualification images are posted one per request. This log line reads fuImg as
				// the caller left it, before the loop clears imageParams.
				Logger.info("info", "upload===" + HttpPostFormService.imageParams.get("fuImg"));
				
				// The form field name depends on the calling context: "img" for
				// CompanyAccountSetupActivity, "fuImg" otherwise. imageParams is cleared on each
				// pass, so each request carries exactly one encoded image. service.response ends
				// up holding only the last reply.
				if(HttpPostFormService.context instanceof CompanyAccountSetupActivity){
					for (String imagePath : HttpPostFormService.imagePaths) {
						HttpPostFormService.imageParams.clear();
						String img  = this.service.encodeImage(imagePath);
						HttpPostFormService.imageParams.put("img", img);
						this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
					}
				}else{
					for (String imagePath : HttpPostFormService.imagePaths) {
						HttpPostFormService.imageParams.clear();
						String fuImg  = this.service.encodeImage(imagePath);
						HttpPostFormService.imageParams.put("fuImg", fuImg);
						this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
					}
				}
			 
				
				// If imagePaths is empty, no request is made and this check reads whatever
				// service.response already held.
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.showToast("上传失败", 1);
				} else {
						
						// A "0" from the last request gets no toast and no message.
						if (!this.service.response.equals("0")) {
							if (HttpPostFormService.context instanceof CompanyAccountSetupActivity) {
								// ziZhiCount is kept as a string, and null counts as 0, so "3"
								// with two uploaded paths becomes "5". It grows by the number of
								// paths regardless of what the earlier requests returned.
								int count = 0;
								if (UserSession.getInstance().ziZhiCount != null)
									count = Integer
											.parseInt(UserSession
													.getInstance().ziZhiCount);
								UserSession.getInstance().ziZhiCount =
										String.valueOf(count
												+ HttpPostFormService.imagePaths
														.size());

								final UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
								if (userDetail != null) {
									userDetail.ZiZhiCount = UserSession.getInstance().ziZhiCount;
									UserDetailDBManager.getManager().insert(userDetail);
								}
							}

							HttpPostFormService.showToast("上传成功", 1);

							// Code 209715 carries the last reply.
							android.os.Message msg2 =
									HttpPostFormService.handler.obtainMessage(209715);
							msg2.obj = this.service.response;
							msg2.sendToTarget();
						} 
				}
			}else if (HttpPostFormService.url.equals(ApiUrls.COMPANY_INFO_UPDATE)) {
				// Company info update only shows a notification. "100" and "1" count as success,
				// "0" counts as failure, and any other reply shows nothing. No handler message is
				// sent.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					AppHelper.showNotification("公司资料更新失败", HttpPostFormService.context);
				} else {
					this.service.response = this.service.response.trim();
					if (this.service.response.equals("100")) {
						AppHelper.showNotification("公司资料更新成功", HttpPostFormService.context);
					} else if (this.service.response.equals("1")) {
						AppHelper.showNotification("公司资料更新成功", HttpPostFormService.context);
					} else if (this.service.response.equals("0")) {
						AppHelper.showNotification("公司资料更新失败", HttpPostFormService.context);
					}
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.PHOTO_WALL_COMMENT)) {
				// Photo wall comment: empty or "0" gives 4455. Otherwise the first array object
				// becomes a map, wrapped in a one-element list and sent as 5544.
				try {
					String gsonObj = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
					if (StringUtils.isEmpty(gsonObj)) {
						HttpPostFormService.handler.obtainMessage(4455).sendToTarget();
					}
					else{
						try{
							if (gsonObj.equals("0")) {
								HttpPostFormService.handler.obtainMessage(4455).sendToTarget();
							} else {
								if(StringUtils.isEmpty(gsonObj)){
									HttpPostFormService.handler.obtainMessage(4455).sendToTarget();
									return;
								}
								
								JSONArray jsonArray = new JSONArray(gsonObj);
								JSONObject item = (JSONObject)jsonArray.get(0);
								// The receiver gets a list even though only one comment is parsed.
								ArrayList<Map<String, String>> commentList = new ArrayList<Map<String, String>>();
								
								Map map = new HashMap();
								map.put("XiangPianQiangPingLunID", item.getString("XiangPianQiangPingLunID"));
								map.put("XiangPianQiangID", item.getString("XiangPianQiangID"));
								map.put("AccountID", item.getString("AccountID"));
								map.put("UserCustomerId", item.getString("UserCustomerId"));
								map.put("PingLunContent", item.getString("PingLunContent"));
								map.put("UpdateTime", item.getString("UpdateTime"));
								
								map.put("HuiFuedUserCustomerId", item.getString("HuiFuedUserCustomerId"));
								map.put("HeadImg", item.getString("HeadImg"));
								map.put("UserCustomerName", item.getString("UserCustomerName"));
								map.put("niName", item.getString("niName"));
								map.put("HuiFuedHeadImg", item.getString("HuiFuedHeadImg"));
								map.put("HuiFuedUserCustomerName", item.getString("HuiFuedUserCustomerName"));
								map.put("HuiFuedniName", item.getString("HuiFuedniName"));
								map.put("PingLunCount", item.getString("PingLunCount"));
								
								commentList.add(map);
								android.os.Message message = HttpPostFormService.handler.obtainMessage(5544);
								message.obj = commentList;
								message.sendToTarget();
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}
				}catch(Exception test){
					test.printStackTrace();
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.ATTACHMENT_UPLOAD)) {
				// Attachment upload compares the untrimmed reply with "0". Failure is 6801, and
				// success is 6800 with the reply.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					HttpPostFormService.showToast("上传失败", 1);
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				} else {
					if (this.service.response.equals("0")) {
						HttpPostFormService.showToast("上传失败", 1);
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
						msg1.obj = this.service.response;
						msg1.sendToTarget();
					} else {
						HttpPostFormService.showToast("上传成功", 1);
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6800);
						msg1.obj = this.service.response;
						msg1.sendToTarget();
					}
				}
			}
			else if(HttpPostFormService.url.equals(ApiUrls.SHOWCASE_PUBLISH)){
				// Showcase publish: empty or "0" gives 2105488, and any other reply gives 2105481.
				// Both carry the reply text.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					android.os.Message msg = HttpPostFormService.handler.obtainMessage(2105488);
					msg.obj = this.service.response;
					msg.sendToTarget();
				}else{
					if (this.service.response.equals("0")) {
						android.os.Message msg = HttpPostFormService.handler.obtainMessage(2105488);
						msg.obj = this.service.response;
						msg.sendToTarget();
					}else{
						android.os.Message msg = HttpPostFormService.handler.obtainMessage(2105481);
						msg.obj = this.service.response;
						msg.sendToTarget();
					}
				}
				
			}else if(HttpPostFormService.url.equals(ApiUrls.INVITATION_PUBLISH)){
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					android.os.Message msg = HttpPostFormService.handler.obtainMessage(2105488);
					msg.obj = this.service.response;
					msg.sendToTarget();
				}else{
					
					// Invitation publish: the reply is parsed as a common response whose Content
					// is read as the new invitation id.
					CommonResponse response = null;
					try{
						response = JSON.parseObject(this.service.response,CommonResponse.class);
					}catch(Exception e){
						e.printStackTrace();
					}
					
					// If JSON parsing failed, response is null and no message is sent.
					if(response!=null){
						// The value stays -1 when Content is not an integer. Success needs
						// ReturnCode "1" and a positive id: "1" with Content "42" gives 2105481,
						// and anything else gives 2105488.
						int InvitationID = -1;
						
						try{
							 InvitationID = Integer.valueOf(response.Content);
						}catch (Exception e) {
							e.printStackTrace();
						}
						
						if(response.ReturnCode.equals("1")  && InvitationID>0){
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(2105481);
							msg.obj = this.service.response;
							msg.sendToTarget();
						}else{
							android.os.Message msg = HttpPostFormService.handler.obtainMessage(2105488);
							msg.obj = this.service.response;
							msg.sendToTarget();
						}
					}
					
				}
			}else if (HttpPostFormService.url.equals(ApiUrls.ATTACHMENT_POST)) {
				// Attachment post uses 6900 for failure, without obj, and 6800 for success. The
				// company-logo branch uses 6900 for success, so the receiving handler has to know
				// which request it started.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				if (StringUtils.isEmpty(this.service.response)) {
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6900);
					msg1.sendToTarget();
				} else {
					// Replies of five characters or fewer count as failures, along with "0".
					if (this.service.response.equals("0") || this.service.response.length() <= 5) {
						
						android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6900);
						msg1.sendToTarget();
					} else {
						android.os.Message msg2 = HttpPostFormService.handler.obtainMessage(6800);
						msg2.obj = this.service.response;
						msg2.sendToTarget();
					}
				}
			} else if (HttpPostFormService.url.equals(ApiUrls.RESOURCE_UPLOAD)) 
			{   
				
				// Resource upload checks only for null and "0". The success code 6800 is delivered
				// 500 ms later, and other outcomes send nothing.
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				
				Logger.info("Orion", "资源上传结果======="+this.service.response);
				if ((this.service.response != null)&& !this.service.response.equals("0") ) {
					
					HttpPostFormService.showToast("上传成功", 1);
					
					android.os.Message message = HttpPostFormService.handler.obtainMessage(6800);
					
					message.obj = this.service.response;
					
					HttpPostFormService.handler.sendMessageDelayed(message, 500);
				} 
			}
				
		}
		
		// Last stage. Batch image upload repeats the qualification loop with field "fuImg" for
		// every context: one request per path, imageParams cleared each time, and only the final
		// reply checked.
		if (HttpPostFormService.url.equals(ApiUrls.IMAGE_BATCH_UPLOAD)) {
			Logger.info("info", "upload===" + HttpPostFormService.imageParams.get("fuImg"));
			for (String imagePath : HttpPostFormService.imagePaths) {
				HttpPostFormService.imageParams.clear();
				String fuImg = this.service.encodeImage(imagePath);
				HttpPostFormService.imageParams.put("fuImg", fuImg);
				this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			}
			if (StringUtils.isEmpty(this.service.response)) {
				HttpPostFormService.showToast("上传失败", 1);
			} else {
					if (!this.service.response.equals("0")) {

						HttpPostFormService.showToast("上传成功", 1);

						android.os.Message map = HttpPostFormService.handler.obtainMessage(209715);
						map.obj = this.service.response;
						map.sendToTarget();
					}
				}

		}else if(HttpPostFormService.url.equals(ApiUrls.FILE_UPLOAD)){
			// File upload: empty gives a failure toast and code 6900 with no obj. A non-"0" reply
			// gives 6800 with the reply, and "0" itself sends nothing.
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			if (StringUtils.isEmpty(this.service.response)) {
				HttpPostFormService.showToast("上传失败", 1);
				android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6900);
				msg1.sendToTarget();
			}else{
				if(!this.service.response.equals("0")){
					HttpPostFormService.showToast("上传成功", 1);
					android.os.Message msg2 = HttpPostFormService.handler.obtainMessage(6800);
					msg2.obj = this.service.response;
					msg2.sendToTarget();
				}
			}
		}else if(HttpPostFormService.url.equals(ApiUrls.PHONE_VERIFY)){
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			// This first test compares the untrimmed reply with "-1" and "404". The later checks
			// trim, so " 1 " still counts as success.
			if(StringUtils.isEmpty(this.service.response) || "-1".equals(this.service.response) ||"404".equals(this.service.response)){
				AppHelper.showNotification("验证失败", HttpPostFormService.context);
				HttpPostFormService.handler.sendEmptyMessage(2001);
			}else{
				// Trimmed "1" gives 2000, "0" gives 2001 and "2" gives 2002. The checks are
				// separate ifs, but at most one can match, and other replies send nothing.
				if(this.service.response.trim().equals("1")){
					AppHelper.showNotification("验证成功", HttpPostFormService.context);
					HttpPostFormService.handler.sendEmptyMessage(2000);
				}
				if(this.service.response.trim().equals("0")){
					AppHelper.showNotification("验证失败", HttpPostFormService.context);
					HttpPostFormService.handler.sendEmptyMessage(2001);
				}
				if(this.service.response.trim().equals("2")){
					AppHelper.showNotification("手机验证码不对", HttpPostFormService.context);
					HttpPostFormService.handler.sendEmptyMessage(2002);
				}
			}
		}else if(HttpPostFormService.url.equals(ApiUrls.GROUP_MESSAGE_PUBLISH)){
			// Group message publish: empty and trimmed "404" both give 2009, "0" gives 2006 and
			// "-1" gives 2007. Any other reply is a success, sent as 2008 with the untrimmed
			// reply.
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			if (StringUtils.isEmpty(this.service.response)) {
				AppHelper.showNotification("发布群消息失败", HttpPostFormService.context);
				HttpPostFormService.handler.sendEmptyMessage(2009);
			}else{
				Logger.error("Wren", "====发布群消息==="+this.service.response);
				if(this.service.response.trim().equals("0")){
					AppHelper.showNotification("发布群消息失败", HttpPostFormService.context);
					HttpPostFormService.handler.sendEmptyMessage(2006);
				}else if(this.service.response.trim().equals("-1")){
					AppHelper.showNotification("每天只能发一条群消息", HttpPostFormService.context);
					HttpPostFormService.handler.sendEmptyMessage(2007);
				}else if(this.service.response.trim().equals("404")){
					AppHelper.showNotification("发布群消息失败", HttpPostFormService.context);
					HttpPostFormService.handler.sendEmptyMessage(2009);
				}else{
					AppHelper.showNotification("发布群消息成功", HttpPostFormService.context);
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(2008);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				}
			}
		}
		else if (HttpPostFormService.url.equals(ApiUrls.COMMENT_SUBMIT)) 
		{

			// Comment submit sends the raw reply string as 5544 on success. The photo-wall branch
			// sends a list under the same code. Failure is 4455 plus a short Toast made here with
			// Toast.makeText.
			try {
				
				String gsonObj =HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
					
				if (StringUtils.isEmpty(gsonObj)) 
				{
					android.os.Message message =  HttpPostFormService.handler.obtainMessage(4455);
					message.obj = gsonObj;
					message.sendToTarget();
					Toast.makeText(HttpPostFormService.context, "评论失败", Toast.LENGTH_SHORT).show();
				} 
				else{
					
					try{
					if (gsonObj.equals("0")) {
						android.os.Message message = HttpPostFormService.handler.obtainMessage(4455);
						message.obj = gsonObj;
						message.sendToTarget();
						Toast.makeText(HttpPostFormService.context, "评论失败", Toast.LENGTH_SHORT).show();
					} else {
			
						android.os.Message message = HttpPostFormService.handler.obtainMessage(5544);
						message.obj = gsonObj;
						message.sendToTarget();
					}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}catch(Exception test){
				test.printStackTrace();
			}
		}else if(HttpPostFormService.url.equals(ApiUrls.SIGNATURE_SUBMIT)){
			// Signature submit classifies by substring, not equality. Text containing "1" but not
			// "-1" gives 2105393, text containing "-1" gives 2105395, and text containing "-2"
			// with neither gives 2105394. So "10" takes the first, "-1" the second and "-2" the
			// third, while "0" sends nothing.
			try {
				String gsonObj =HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
				
				if (StringUtils.isEmpty(gsonObj)) 
				{
					android.os.Message message =  HttpPostFormService.handler.obtainMessage(2105396);
					message.obj = gsonObj;
					message.sendToTarget();
				}else if(gsonObj.contains("1") && !gsonObj.contains("-1")){
						android.os.Message message =  HttpPostFormService.handler.obtainMessage(2105393);
						message.obj = gsonObj;
						message.sendToTarget();
				}else if(gsonObj.contains("-1")){
						android.os.Message message =  HttpPostFormService.handler.obtainMessage(2105395);
						message.obj = gsonObj;
						message.sendToTarget();
				}else if(gsonObj.contains("-2")){
					android.os.Message message =  HttpPostFormService.handler.obtainMessage(2105394);
					message.obj = gsonObj;
					message.sendToTarget();
				}
			}catch(Exception test){
				test.printStackTrace();
			}
		}else if (HttpPostFormService.url.equals(ApiUrls.EXHIBITION_IMAGE_UPLOAD)) {
			// Exhibition image upload sends 6801 on failure, but on success shows only a toast,
			// with no handler message.
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			if (StringUtils.isEmpty(this.service.response)) {
				HttpPostFormService.showToast("上传失败", 1);
				android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
				msg1.obj = this.service.response;
				msg1.sendToTarget();
			} else {
				if (this.service.response.equals("0")) {
					HttpPostFormService.showToast("上传失败", 1);
					android.os.Message msg1 = HttpPostFormService.handler.obtainMessage(6801);
					msg1.obj = this.service.response;
					msg1.sendToTarget();
				} else {
					
					HttpPostFormService.showToast("上传成功", 1);
				}
			}
		}else if(HttpPostFormService.url.equals(ApiUrls.UNIT_SUBMIT)){
			// Unit submit parses the reply as a UnitBean. ReturnCode "0" gives 10086, and anything
			// else gives 10087 with getTypes().getInfo() as obj.
			this.service.response = HttpHelper.getInstance().postMultipart(HttpPostFormService.url, HttpPostFormService.params, HttpPostFormService.imageParams);
			
			// This exact text is a server-side number format error and is treated as failure, as
			// is an empty reply.
			if(StringUtils.isEmpty(this.service.response) || this.service.response.equals("Input string was not in a correct format.")){
				HttpPostFormService.showToast("上传失败", 1);
				HttpPostFormService.handler.obtainMessage(10086).sendToTarget();
			}else{
				try{
					UnitBean unitBean = JSON.parseObject(this.service.response,UnitBean.class);
					
					if("0".equals(unitBean.getReturnCode())){
						HttpPostFormService.showToast("上传失败", 1);
						HttpPostFormService.handler.obtainMessage(10086).sendToTarget();
					}else{
						android.os.Message map = HttpPostFormService.handler.obtainMessage(10087);
						map.obj = unitBean.getTypes().getInfo();
						map.sendToTarget();
					}
				}catch(Exception e){
					// Any parse failure, or a null anywhere along the getter chain, is reported as
					// the same 10086 failure.
					e.printStackTrace();
					HttpPostFormService.showToast("上传失败", 1);
					HttpPostFormService.handler.obtainMessage(10086).sendToTarget();
				}
			}
		}
		
	}

}
