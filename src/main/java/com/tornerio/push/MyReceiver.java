/*
 * Handles JPush broadcasts: it logs each intent's extras, re-broadcasts custom messages, and turns
 * a tapped notification into an activity launch. The notification's extra JSON carries a Type
 * value that picks the page to open. If the app is in the background, or for some types is not
 * marked foreground, the target data goes into public static fields with a pending flag and
 * SplanshActivity opens instead, so later code can read that state. Otherwise the detail page
 * opens directly, with intent extras. Group messages are also saved to MessageDBManager before
 * routing.
 */
package com.tornerio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.tornerio.ui.GroupInfomationActivity;
import com.tornerio.ui.MainActivity;
import com.tornerio.ui.MyPurchaseListActivity;
import com.tornerio.ui.NewPurchaseTimelyActivity;
import com.tornerio.ui.NewsDetailInfoActivity;
import com.tornerio.ui.PurchaseDetailsActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.ui.SplanshActivity;
import com.tornerio.ui.ZhaopianqiangMainActivity;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush";

	public static String registrationId = "";
	
	/**
	 * Set from MsgType of a group notification. "0" later selects GroupMessageActivity and any
	 * other value selects GroupInfomationActivity.
	 */
	public static String groupType = "";
	
	/**
	 * This class only ever sets it to false, after a notification launch returns without throwing.
	 */
	public static boolean launchPending = false;	
	/**
	 * Read but never written here. When the app is not in the background but this is false, news,
	 * chat and group taps still go through SplanshActivity with pending state.
	 */
	public static boolean appForeground = false;
	
	/**
	 * These flags are set when a tap is deferred to SplanshActivity, or always for the photo wall
	 * type. This class sets them but never clears them.
	 */
	public static boolean pendingNoJump = false;	
	public static  boolean pendingPurchase = false;
	public static  boolean pendingPurchaseDetail = false;
	public static  boolean myBaojiaPending = false;
	
	public static  boolean pendingNews = false;
	public static  boolean pendingChat = false;
	public static  boolean pendingGroup = false;
	public static  boolean pendingPhotoWall = false;
	
	/**
	 * Holds the WoYaoCaiGouId of a deferred purchase tap, or the WoYaoCaiGouID of a photo wall
	 * tap.
	 */
	public static String targetId = "";
	public static String pendingType = "";
	/**
	 * Holds the WoYaoCaiGouId value of a deferred news tap.
	 */
	public static String tongZhiId = "";
	public static String othersId = "";
	public static String othersName = "";
	public static String headImg = "";
	/**
	 * Sent as the customer ID extra to purchase and photo wall pages. It is overwritten only when
	 * a chat tap is deferred, so until then it stays empty.
	 */
	public static String userCustomerId = "";
	public static String sessionToken = "";
	public static String chatType = "";
	/**
	 * Group ID, name and image of a deferred group tap, taken from the sender, niname and headimg
	 * fields.
	 */
	public static String groupId = "";
	public static String groupName = "";
	public static String groupImageUrl = "";

	/**
	 * Builds a log dump with one line per bundle key. The notification ID is read as an int, the
	 * connection change as a boolean, and the extra JSON is expanded into one line per JSON key.
	 */
	private static String extrasToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra string is logged and skipped instead of being parsed.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				// Malformed JSON only logs an error; lines already appended stay in the result.
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each JSON key gets its own line; for example, {"Type":"2"} yields a line
						// ending in "value: [Type - 2]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
				}
			
			} else {
				// All other keys are read as strings, so a value of another type prints as null.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Re-broadcasts a custom message under a fixed action, but only while AppHelper.enabled is
	 * true.
	 */
	private void dispatchCustomMessage(Context context, Bundle bundle){
    	
        if (AppHelper.enabled)
        {
        	String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
      		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
      		Intent msgIntent = new Intent("com.example.ui.MESSAGE_RECEIVED_ACTIONE");
      		msgIntent.putExtra("message", msg);
      		// Extras are attached only if they parse as a non-empty JSON object; a parse failure
      		// silently drops them.
      		if(!StringUtils.isEmpty(extras)){
      			try {
      				JSONObject extraJson = new JSONObject(extras);
      				if(extraJson != null && extraJson.length() > 0){
      					msgIntent.putExtra("extras", extras);
      				}
      			} catch (JSONException ex) {
      			}
      		}
      		// The broadcast is sent even when the extras were dropped.
      		context.sendBroadcast(msgIntent);
        }
		
	}
	
	
	/**
	 * Dispatches on the intent action. Only custom messages and notification opens lead to further
	 * work; the other actions are only logged.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The extras dump is built for every intent, before the action is checked.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			dispatchCustomMessage(context, bundle);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			bundle.getString(JPushInterface.EXTRA_MESSAGE);
			
			// This raw extra string, which may be null, decides which page opens.
			String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
			openNotificationPage(context,extraJson);
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		}  else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}

	}

	// Opens the page that matches the "Type" field of the notification's extra JSON.
	private void openNotificationPage(Context context,String extraJson) {
		// With null or whitespace-only extras, the tap always opens NewPurchaseTimelyActivity
		// through the application context. NEW_TASK is required to start an activity from a
		// non-activity context.
		if(extraJson == null || extraJson.trim().length() == 0){
			
			Intent intent = new Intent(context, NewPurchaseTimelyActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);
			
		}else{
			// Stays empty if parsing fails or Type is missing, because getString throws on a
			// missing key, and then none of the Type branches below matches.
			String typeString = "";
			JSONObject json = null;
			try {
				Logger.error("jkw", "userCustom============"+extraJson);
				json = new JSONObject(extraJson);
				typeString = json.getString("Type");
				Logger.info("nora", "Type====push========"+typeString);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Every branch fills this one intent. The branches test different values, so at most
			// one applies, and the intent is started once at the end.
			Intent intent1 = new Intent();
			
			// When the app is in the background, the ID is parked in targetId with
			// pendingPurchaseDetail and the splash screen opens. Otherwise PurchaseDetailsActivity
			// receives the ID directly, with WOYAOBAOJIAID fixed at "0".
			if ((typeString != null) && (typeString.trim().equals("2"))) {
				try {
					String idTemp = json.getString("WoYaoCaiGouId");
					if(AppHelper.isAppInBackground(context)){
						intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
						
						pendingPurchaseDetail = true;
						targetId = idTemp;
					}else{
						intent1.setClass(context.getApplicationContext(), PurchaseDetailsActivity.class);
						intent1.putExtra("USERCUSTOMERID", userCustomerId);
						intent1.putExtra("WOYAOCAIGOUID", idTemp);
						intent1.putExtra("WOYAOBAOJIAID", "0");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
			// Routed the same way as type "2", except that it raises pendingPurchase instead of
			// pendingPurchaseDetail.
			if ((typeString != null) && (typeString.trim().equals("1"))) {  
				try {
					String idTemp = json.getString("WoYaoCaiGouId");					
					if(AppHelper.isAppInBackground(context)){
						intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
						
						targetId = idTemp;						
						pendingPurchase = true;
					}else{
						intent1.setClass(context.getApplicationContext(), PurchaseDetailsActivity.class);
						intent1.putExtra("USERCUSTOMERID", userCustomerId);
						intent1.putExtra("WOYAOCAIGOUID", idTemp);
						intent1.putExtra("WOYAOBAOJIAID", "0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Both paths set AppConfig's isDownloading. In the background the tap goes to the
			// splash screen with pendingNoJump; otherwise it goes to MainActivity with no extras.
			if ((typeString != null) && (typeString.trim().equals("0"))) {
				if(AppHelper.isAppInBackground(context)){
					intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
					
					MyReceiver.pendingNoJump = true;
					AppConfig.getInstance().isDownloading = true;
				}else{
					intent1.setClass(context.getApplicationContext(), MainActivity.class);
					AppConfig.getInstance().isDownloading = true;
				}
				
			}
			// When deferred, the flag is paired with pendingType "3". Otherwise
			// MyPurchaseListActivity opens with isFromTimely set to "MyBaoJia".
			if ((typeString != null) && (typeString.trim().equals("3"))) {
				if(AppHelper.isAppInBackground(context)){
					intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
					
					myBaojiaPending = true;
					pendingType = "3";
				}else{
					intent1.setClass(context.getApplicationContext(), MyPurchaseListActivity.class);
					intent1.putExtra("isFromTimely", "MyBaoJia");
				}
				
			}
			// Only a non-background app with appForeground true opens NewsDetailInfoActivity
			// directly. Every other case parks the ID in tongZhiId and goes through the splash
			// screen.
			if ((typeString != null) && (typeString.trim().equals("5"))) {  
				try {
					String idTemp = json.getString("WoYaoCaiGouId");					
					if(AppHelper.isAppInBackground(context)){
						intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
						
						pendingNews = true;
						tongZhiId = idTemp;						
					}else{
						if(appForeground){
							intent1.setClass(context.getApplicationContext(), NewsDetailInfoActivity.class);
							intent1.putExtra("TongZhiID", idTemp);
						}else{
						    intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
							
							pendingNews = true;
							tongZhiId = idTemp;
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Builds a Message in which every field is required by getString. The message is not
			// saved; only its sender, name, image, customer ID and type are used for routing.
			if ((typeString != null) && (typeString.trim().equals("6"))) {
				Message msg = null;
				try {
					msg = new Message();
					msg.content= json.getString("content");
					msg.file = json.getString("file");
					msg.title = json.getString("title");
					msg.fileType= json.getString("fileType");
					msg.receiver= json.getString("receiver");
					msg.sender= json.getString("sender");
					msg.type= json.getString("type");
					// The Message gid is filled from the payload's mid key.
					msg.gid= json.getString("mid");
					msg.createTime= json.getString("timestamp");
					
					msg.niname= json.getString("niname");
					msg.headimg= json.getString("headimg");
					msg.usercustomerid=json.getString("usercustomerid");
					msg.receivercustomerid = json.getString("receivercustomerid");
					msg.receiver_headimg = json.getString("receiver_headimg");
					msg.receiver_niname= json.getString("receiver_niname");
					msg.status = "1";

					Logger.error("jkw", "getManager=========="+ MessageDBManager.getManager());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A background tap goes straight to MainActivity with the chat extras. Only a
				// non-background app with appForeground false stores them in static fields and
				// passes through the splash screen.
				if(AppHelper.isAppInBackground(context)){
					intent1.setClass(context.getApplicationContext(), MainActivity.class);
					intent1.putExtra("othersId", msg.sender);
					intent1.putExtra("othersName", msg.niname);
					intent1.putExtra("headimg", msg.headimg);
					intent1.putExtra("UserCustomerId", msg.usercustomerid);
				}else{
					if(appForeground){
						intent1.setClass(context.getApplicationContext(), MainActivity.class);
						intent1.putExtra("othersId", msg.sender);
						intent1.putExtra("othersName", msg.niname);
						intent1.putExtra("headimg", msg.headimg);
						intent1.putExtra("UserCustomerId", msg.usercustomerid);
					}else{
						othersId = msg.sender;
						othersName = msg.niname;
						headImg = msg.headimg;
						userCustomerId = msg.usercustomerid;
						chatType = msg.type;
						intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
					}
				}
				
			}
			
			// Group message: stored locally before the group page is opened.
			if ((typeString != null) && (typeString.trim().equals("8"))) {
				Message msg = null;
				try {
					msg = new Message();
					// Read first, so groupType is already updated even if a later field is
					// missing.
					groupType = json.getString("MsgType");
					
					HashMap<String, String> user = new HashMap<String, String>();
					user.put("name", json.getString("name"));
					user.put("account", json.getString("account"));
					user.put("icon", json.getString("icon"));
					user.put("online", json.getString("online"));
					user.put("UsercustomerId", json.getString("UsercustomerId"));
					
					// Assembles content by hand. JSON.toJSONString quotes and escapes the content
					// text and serializes the user map, so infotype 1 and content hi give
					// {"infotype":"1","content":"hi","infoID":"0","user":{...}}.
					msg.content = "{\"infotype\":\""+json.getString("infotype")+"\",\"content\":"+JSON.toJSONString(json.getString("content"))+",\"infoID\":\"0\",\"user\":"+JSON.toJSONString(user)+"}";
					
					msg.file = "";
					msg.title = "";
					msg.fileType = "";
					msg.receiver= "";
					msg.sender= json.getString("sender");
					
					Logger.error("jkw", "sender====="+msg.sender);
					msg.type= "3";
					// Both gid and createTime come from the local clock at save time, not from the
					// payload.
					msg.gid= String.valueOf(System.currentTimeMillis());
					msg.createTime= String.valueOf(System.currentTimeMillis());
					msg.niname= json.getString("niname");
					msg.headimg= json.getString("headimg");
					// The receiver fields come from the current user, so the message is stored as
					// received by that user.
					UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
					msg.usercustomerid=userDetail.UserCustomerId;
					msg.receivercustomerid = userDetail.UserCustomerId;
					msg.receiver_headimg = userDetail.HeadImg;
					msg.receiver_niname= userDetail.niName;
					msg.receiver= userDetail.userCustomerName;
					msg.status = "1";

					Logger.error("jkw", "getManager=========="+ MessageDBManager.getManager());
					Logger.error("jkw", "msg...content===="+ msg.content);
					// Saving happens before routing. If any getString above throws, the save is
					// skipped but routing still runs.
					MessageDBManager.getManager().saveMessage(msg);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The group goes into static fields and through the splash screen if the app is in
				// the background or appForeground is false. Only otherwise is the page chosen by
				// groupType and opened with intent extras.
				if(AppHelper.isAppInBackground(context)){
					
					pendingGroup = true;
					groupId = msg.sender;
					groupName = msg.niname;
					groupImageUrl = msg.headimg;
					intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
				}else{
					
					if(!appForeground){
						
						pendingGroup = true;
						groupId = msg.sender;
						groupName = msg.niname;
						groupImageUrl = msg.headimg;
						
						intent1.setClass(context.getApplicationContext(), SplanshActivity.class);
					}else{
						if (groupType.equals("0")) {
							intent1.setClass(context.getApplicationContext(), GroupMessageActivity.class);
						}else {
							intent1.setClass(context.getApplicationContext(), GroupInfomationActivity.class);
						}
						intent1.putExtra("GroupID", msg.sender);
						intent1.putExtra("GroupName", msg.niname);
						intent1.putExtra("GroupImageUrl", msg.headimg);
						
					}
				}
				
			}
			
			// Reads the WoYaoCaiGouID key, with a capital D unlike the purchase types. The flag
			// and targetId are set even though the photo wall page opens directly in every app
			// state.
			if ((typeString != null) && (typeString.trim().equals("12"))) {
				try {
					
					String idTemp = json.getString("WoYaoCaiGouID");
					targetId = idTemp;
					pendingPhotoWall = true;
					intent1.setClass(context.getApplicationContext(), ZhaopianqiangMainActivity.class);
					intent1.putExtra("UserCustomerID", userCustomerId);
					intent1.putExtra("id", idTemp);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if ((typeString != null) && (typeString.trim().equals("15"))) {
			    try {
					// Reads MsgUrl, which must be present; otherwise getString throws.
					String urlTemp = json.getString("MsgUrl");
					intent1.setClass(context.getApplicationContext(), ShowNetPagesActivity.class);
					intent1.putExtra("isActivity", true);
					
						if (!TextUtils.isEmpty(urlTemp)) {
							// Appends the customer ID with the right separator: "page?a=1" becomes
							// "page?a=1&UserCustomerId=<id>" and "page" becomes
							// "page?UserCustomerId=<id>". When not logged in, the value after the
							// equals sign is empty, and an empty URL is passed through unchanged.
							if (urlTemp.contains("?")) {
								urlTemp += "&UserCustomerId=" + (MChatApplication.getInstance().isLogin ? UserSession.getInstance().userCustomerId : "");
							} else {
								urlTemp += "?UserCustomerId=" + (MChatApplication.getInstance().isLogin ? UserSession.getInstance().userCustomerId : "");
							}
						}
						intent1.putExtra("url", urlTemp);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }

			// NEW_TASK is required because this context belongs to the receiver, not to an
			// activity.
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Logger.info("msg", ">>>>>>>>>>>content===" + context.toString());
			try {
				if(context!=null){
					context.startActivity(intent1);
				}
				
				// Reached only if startActivity did not throw, or if the context was null.
				launchPending = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
