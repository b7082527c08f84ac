/*
 * Receives CIM push events and turns each incoming message into storage, listener callbacks and,
 * when the app is in the background, a status-bar notification. onMessageReceived acknowledges the
 * message, routes it by type to the message, request or deletion stores, then hands it to the
 * custom handler and every registered CIM listener before calling showNotify. showNotify builds
 * the notification text from the decoded content, and replace swaps emoticon keys for a
 * placeholder using the pattern from buildPattern. infoType and strTitle are reset and filled per
 * message in onMessageReceived, then read later in the same call and in showNotify, so these
 * methods share state through the instance. The connection and send callbacks forward to the
 * registered listeners; two of them log in again or restart the connection service when none are
 * registered.
 */
package com.galvanix.ichat.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.tornerio.ui.MessageFragment;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.cim.client.android.CIMEnventListenerReceiver;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.activity.NewFriendActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.ConfigDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.handler.CustomMessageHandlerFactory;
import com.galvanix.ichat.message.parser.MessageParser;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.util.MessageUtil;
import com.galvanix.ichat.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class CIMMessageBroadcastReceiver extends CIMEnventListenerReceiver {

	/**
	 * Fetched again on every showNotify call, which is the only method that reads it.
	 */
	private NotificationManager notificationManager;
	/**
	 * Set back to "1" for each message in onMessageReceived; only the storage branch reads another
	 * value from the message, which the "80" check then reads.
	 */
	private String infoType = "1";
	/**
	 * Both are reloaded from the private "settings" file at the start of each onMessageReceived;
	 * the preferences supply cached group logos and per-group notification modes.
	 */
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private String userAccount;
	Context ctx;
	/**
	 * Holds NewsTitle of the message being handled, when it parsed as JSON; none otherwise. When it
	 * is not empty, showNotify uses it as both ticker and text.
	 */
	private String strTitle;
	private String mGroupId;

	/**
	 * Builds an alternation of every emoticon key, each quoted so characters like brackets match
	 * literally; for keys ":)" and "[a]" the result is "(\Q:)\E|\Q[a]\E)". The pattern is rebuilt
	 * on every call.
	 */
	private Pattern buildPattern() {
		StringBuilder patternString = new StringBuilder(
				MChatApplication.emoticonKeyList.size() * 3);
		patternString.append('(');
		for (int i = 0; i < MChatApplication.emoticonKeyList.size(); i++) {
			patternString
					.append(Pattern.quote(MChatApplication.emoticonKeyList
							.get(i))).append('|');
		}
		// Overwrites the trailing '|' left by the loop with ')'. With an empty key list only "("
		// exists, it becomes ")", and Pattern.compile throws, which replace catches.
		patternString.replace(patternString.length() - 1,
				patternString.length(), ")");

		return Pattern.compile(patternString.toString());

	}

	/**
	 * Returns text with each emoticon match replaced by "[表情]". If building or matching throws,
	 * for example when the key list is empty, it returns text unchanged.
	 */
	private CharSequence replace(CharSequence text) {
		int matcherIndex = 0;
		try {
			StringBuilder builder = new StringBuilder(text);
			Matcher matcher = buildPattern().matcher(text);
			while (matcher.find()) {
				// Matches are found in the original text and mapped into builder by subtracting
				// matcherIndex, which grows by one per replacement.
				builder.replace(matcher.start() - matcherIndex,
						matcher.end() - matcherIndex, "[表情]");
				matcherIndex++;
			}
			return builder;
		} catch (Exception e) {
			return text;
		}

	}

	/**
	 * Posts one notification for message unless its group is muted or no parser exists for its
	 * type. It also overwrites message.content with the decoded, emoticon-free text, which callers
	 * see afterwards.
	 */
	private void showNotify(Context context, Message message) {
		String ignorer = "ignore";

		// 如果信息类型是群组消息，从数据库里查询是否该群组已忽略提示
		if (message.type.equals("3")) {
			// 使用ConfigDBManager来查询该groupId是否存在，若存在，则返回的通知状态是被忽略的
			String sign = ConfigDBManager.getManager().queryValue(
					ignorer + message.sender);
			// A missing config entry counts as not ignored; only the exact value "1" suppresses
			// the notification.
			if (sign == null)
				sign = "0";

			// 忽略提示状态下直接返回，不再执行以下代码
			if ("1".equals(sign))
				return;
		}

		MessageParser parser = MessageParserFactory.getFactory()
				.getMessageParser(message.type);
		// Types without a registered parser get no notification, because their content cannot be
		// decoded to text.
		if (parser == null) {
			return;
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Decoding happens before any branch below reads content, so the infoType checks run on
		// parser output rather than on the raw push body.
		message.content = replace(parser.decodeContentToString(message))
				.toString();
		String niname = message.niname;
		// A blank or whitespace-only nickname falls back to the sender id for the ticker only; the
		// content title still uses message.niname.
		if (niname == null || niname.trim().length() == 0) {
			niname = message.sender;
		}

		String closedTitle = niname + ": " + message.content;

		Intent intent = null;
		if (message.type.equals("100")) {// 新朋友
			intent = new Intent(context, NewFriendActivity.class);
			intent.putExtra("type", "notificationIntent");
		} else if (message.type.equals("8")) {// 新圈组申请
			intent = new Intent(context, NewFriendActivity.class);
			intent.putExtra("type", "8");
		} else if (message.type.equals("3")) {// 圈组消息
			intent = new Intent(context, GroupMessageActivity.class);
			intent.putExtra("GroupID", message.sender);
			intent.putExtra("GroupName", message.niname);
			intent.putExtra("title", message.title);
			intent.putExtra("GroupImageUrl", message.headimg);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(context, ChatFriendMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("othersId", message.sender);
			intent.putExtra("othersName", message.niname);
			intent.putExtra("UserCustomerId", message.usercustomerid);
			intent.putExtra("headimg", message.headimg);
			intent.putExtra("type", message.type);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// Request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, so a newer message replaces the extras of an older one still shown.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		// 点击后自动在通知栏消失
		mBuilder.setAutoCancel(true);
		// 消息的时间
		mBuilder.setWhen(Long.valueOf(message.createTime));
		// 小图标
		mBuilder.setSmallIcon(R.drawable.icon_168);
		// 大图标
		Resources res = context.getResources();
		Bitmap largeIcon = BitmapFactory.decodeResource(res,
				R.drawable.icon_168);
		mBuilder.setLargeIcon(largeIcon);
		// 设置全屏通知意图
		mBuilder.setFullScreenIntent(contentIntent, false);

		// The branches below are tested in order, so content containing ",infoType:30" wins over
		// type "8" or a non-empty strTitle. If a branch's parsing throws, its catch leaves ticker
		// and text unset.
		String ml = message.content;
		Logger.info("ddddddddddddd", "notification message = " + message);
		if (ml != null && ml.contains(",infoType:30")) {// 加入圈组
			try {
				com.alibaba.fastjson.JSONObject jb = com.alibaba.fastjson.JSON
						.parseObject(ml);
				// Throws NullPointerException when usercustomerid is absent; the catch then leaves
				// the notification without text.
				if (jb.getString("usercustomerid").equals(
						UserSession.getInstance().userCustomerId)) {
					mBuilder.setTicker(niname + ": "+ context.getString(R.string.welcome_add_circle_to_chat));
					mBuilder.setContentTitle(message.niname).setContentText(context.getString(R.string.welcome_add_circle_to_chat));
				} else {
					String name = jb.getString("niname");
					if (StringUtils.isEmpty(name)) {
						name = jb.getString("usercustomername");
					}
					mBuilder.setTicker(niname + ": "+ context.getString(R.string.welcome_add_circle_to_chat));
					mBuilder.setContentTitle(message.niname).setContentText(
							context.getString(R.string.welcome_add_circle_to_chat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (ml != null && ml.contains(",infoType:40")) {// 我退出圈组
			try {
				com.alibaba.fastjson.JSONObject jb = com.alibaba.fastjson.JSON
						.parseObject(ml);
				String name = jb.getString("niname");
				if (StringUtils.isEmpty(name)) {
					name = jb.getString("usercustomername");
				}
				String groupNiname = jb.getString("groupName");

				mBuilder.setTicker(niname + ": "+ context.getString(R.string.me_exit_circle, name));
				mBuilder.setContentTitle(message.niname).setContentText(
						context.getString(R.string.me_exit_circle, name) +groupNiname);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (ml != null && ml.contains(",infoType:50")) {// 他人退出圈组
			// Takes the span from the first '{' to the last '}', dropping text around the JSON.
			// Content without both braces makes substring throw outside the try.
			String strJson = ml.substring(ml.indexOf("{"), ml.lastIndexOf("}") + 1);
			try {
				org.json.JSONObject json = new org.json.JSONObject(strJson);
				String name = json.optString("niname");
				if (StringUtils.isEmpty(name)) {
					// optString gives "" for a missing niname; getString then throws JSONException
					// if usercustomername is missing too.
					name = json.getString("usercustomername");
				}
				mBuilder.setTicker(niname + ": "+ context.getString(R.string.b_group_exit,name));
				mBuilder.setContentTitle(message.niname).setContentText(
						context.getString(R.string.b_group_exit,name));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (ml != null && ml.contains(",infoType:60")) {// 创建圈组，邀请朋友
			try {
				// Content not ending in '}' is cut at its last comma, so "{...},infoType:60"
				// becomes "{...}".
				if (!ml.endsWith("}")) {
					ml = ml.substring(0, ml.lastIndexOf(","));
				}
				com.alibaba.fastjson.JSONObject jb = com.alibaba.fastjson.JSON
						.parseObject(ml);
				// user and content are themselves JSON strings, parsed a second time to read name
				// and niname.
				String adminName = com.alibaba.fastjson.JSON.parseObject(
						jb.getString("user")).getString("name");
				String nm = com.alibaba.fastjson.JSON.parseObject(
						jb.getString("content")).getString("niname");

				// A niname that differs from the admin's name is shown alongside the admin; a null
				// or equal one uses the admin-only text.
				if (nm != null && !nm.equals(adminName)) {
					mBuilder.setTicker(niname + ": "+ context.getString(R.string.invite_join_this_circle2,
							adminName, nm));
					mBuilder.setContentTitle(message.niname).setContentText(
							context.getString(R.string.invite_join_this_circle2,
									adminName, nm));
				} else {
					mBuilder.setTicker(niname + ": "+ context.getString(R.string.invite_join_this_circle,
							adminName));
					mBuilder.setContentTitle(message.niname).setContentText(
							context.getString(R.string.invite_join_this_circle,
									adminName));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (ml != null && message.type.equals("8")) {// 申请添加
			try {
				com.alibaba.fastjson.JSONObject jb = com.alibaba.fastjson.JSON
						.parseObject(ml);
				String name = jb.getString("niname");
				if (StringUtils.isEmpty(name)) {
					name = jb.getString("usercustomername");
				}
				String groupNiname = jb.getString("groupName");

				mBuilder.setTicker(niname + ": "+ context.getString(R.string.me_apply_circle, name));
				mBuilder.setContentTitle(message.niname).setContentText(
						context.getString(R.string.me_apply_circle, name) +groupNiname);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (message.type.equals("2")
				&& message.fileType.equals("20")) {// 浏览了产品详情
			// niName and ShangQingTitle default to "" when absent, so the text can show an empty
			// viewer or product name.
			try {
				org.json.JSONObject json = new org.json.JSONObject(ml);
				String viewerName = json.optString("niName");
				String produceName = json.optString("ShangQingTitle");
				StringBuilder sb = new StringBuilder(viewerName);
				sb.append("浏览了您发布的产品");
				sb.append("----").append(produceName);
				mBuilder.setTicker(produceName);
				mBuilder.setContentTitle(message.niname).setContentText(sb);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (StringUtils.isNotEmpty(strTitle)) {
			mBuilder.setTicker(strTitle);
			mBuilder.setContentTitle(message.niname).setContentText(strTitle);
		} else {
			// Fallback: the ticker shows "nickname: content" and the text shows the content alone.
			mBuilder.setTicker(closedTitle);
			mBuilder.setContentTitle(message.niname).setContentText(ml);
		}
		// 指示灯
		mBuilder.setLights(Color.GREEN, 500, 500);
		mBuilder.setContentIntent(contentIntent).setContentInfo("消息");

		Notification notification = mBuilder.build();
		// The LED fields set here override setLights above with the same green but 200 ms on and
		// 200 ms off.
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = 0x00FF00;
		notification.ledOffMS = 200;
		notification.ledOnMS = 200;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// The id is a fixed resource value, so each new notification replaces the one currently
		// shown instead of stacking.
		notificationManager.notify(R.drawable.icon_168, notification);

	}
	
	/**
	 * Acknowledges delivery by sending a "reply_ack" body whose "mid" is the id passed in, the
	 * message's gid in onMessageReceived.
	 */
	public void doSuccessfulMessages(Context context, String id) {
		SentBody body = new SentBody();
		body.setKey("reply_ack");
		body.put("mid", id);
		CIMConnectorManager.getManager(context).send(body);
	}

	/**
	 * 收到服务器推送的消息时回调
	 * 
	 * @param message
	 */
	@Override
	public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {

		final com.galvanix.ichat.bean.Message imMessage = MessageUtil
				.transform(message);
		// context is the field inherited from the receiver base class, not a parameter.
		sharedPreferences = context.getSharedPreferences("settings",Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// Nothing of the previous message's body carries over to this one.
		infoType = "1";
		strTitle = null;
		
		// 回执消息编号
		doSuccessfulMessages(context, imMessage.gid);
		
		
		// The ack is already sent at this point, so a message is acknowledged even when the
		// message store is unavailable and nothing else happens.
		if (MessageDBManager.getManager() == null || imMessage == null){
			return;
		}
		// 尝试使用注册进来的消息解析器做处理
		if (MessageParserFactory.getFactory()
				.getMessageParser(imMessage.type) != null) {
			if (imMessage.type.trim().equals("2") && imMessage.fileType.trim().equals("2")) {
				// 该类型无需额外处理
			}

			// Type "100" goes to the request store, built from the raw message, instead of the
			// message store.
			if (imMessage.type.trim().equals("100")) {
				com.galvanix.ichat.bean.RequestMessage requestMessage = MessageUtil
						.requesttransform(message);
				RequestMessageDBManager.getManager()
						.saveMessage(requestMessage);
			}else if (imMessage.type.trim().equals("9")) {// 删除该发送者的消息
				// For type "9" the content holds the sender whose messages are deleted;
				// needRefresh and the "notice.send.loadmsg" broadcast let the message list reload.
				MessageDBManager.getManager().deleteBySender(imMessage.content);
				MessageFragment.needRefresh = true;
				context.sendBroadcast(new Intent(
						"notice.send.loadmsg"));
			} else {// 其余消息进行统一储存

				try {
					org.json.JSONObject json = new org.json.JSONObject(imMessage.content);
					if(json != null){
						// optString yields "" for a missing key, so infoType no longer ends in
						// "80". Non-JSON content throws before this line, which leaves infoType and
						// strTitle as set for this message and userAccount unchanged.
						infoType = json.optString("infotype");
						userAccount = json.optString("user");
						strTitle = json.optString("NewsTitle");
						if("30".equals(infoType)){
							org.json.JSONObject jsonContent = json.optJSONObject("content");
							String groupId = jsonContent.optString("groupId");
							// A cached logo under "groupLogo"+groupId replaces headimg; an empty
							// cached value keeps the pushed one.
							if(!TextUtils.isEmpty(sharedPreferences.getString("groupLogo"+groupId, ""))){
								imMessage.headimg = sharedPreferences.getString("groupLogo"+groupId, "");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A space is appended before saving, so stored content differs from the pushed
				// body by one trailing character.
				imMessage.content = imMessage.content + " ";
				MessageDBManager.getManager().saveMessage(imMessage);
			}
		} else if (imMessage.type.trim().equals("999")) {
			// Type "999" goes to the offline listeners and then to the general ones, and returns
			// without storing, custom handling or a notification.
			for (int i = 0; i < CIMConnectorManager.getCimOfflineNotListeners().size(); i++) {
				((OnCIMMessageOfflineNotListener) CIMConnectorManager.getCimOfflineNotListeners().get(i))
						.onMessageOfflineNotReceived(message);
			}
			for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
				CIMConnectorManager.getCIMListeners().get(i)
						.onMessageReceived(message);
			}
			return;
		} else if (imMessage.type.trim().equals("4")) {
			// Type "4" has no parser but is still saved; it then continues to handlers and
			// notification like parsed types. Types matching no branch are not stored but still
			// continue.
			if (MessageDBManager.getManager() == null || imMessage == null) {
				return;
			}
			MessageDBManager.getManager().saveMessage(imMessage);
		}
		
		// Only the storage branch can set infoType from the body. For example, infotype "80" or
		// "180" ends the call here, skipping handlers, listeners and notification after the
		// message was already saved.
		if (infoType.endsWith("80")) {
			return;
		}
		

		// Custom handling and listeners run whether or not the app is in the foreground; only the
		// notification depends on that.
		CustomMessageHandlerFactory.getFactory().handle(context, message);
		for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
			CIMConnectorManager.getCIMListeners().get(i)
					.onMessageReceived(message);
		}

		// 如果app不是处于前台才显示在通知栏
		if (isInBackground(context)) {
    		
			// Group messages notify only when the per-group "<sender>_mode" setting is "0", which
			// is also the default when absent. showNotify then checks its own ignore flag as well.
			if (imMessage.type.equals("3")) {
				String mode = sharedPreferences.getString(imMessage.sender
						+ "_mode", "0");
				if (mode.equals("0")) {
					showNotify(context, imMessage);
				}
			} else {
				showNotify(context, imMessage);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Copies the inherited context field before super.onReceive dispatches to the callbacks
		// here.
		ctx = this.context;
		super.onReceive(context, intent);
	}

	@Override
	public void onReplyReceived(ReplyBody reply) {

		// Forwards to listeners in list order; the send, failure and network callbacks below
		// follow the same pattern.
		for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
			CIMConnectorManager.getCIMListeners().get(i)
					.onReplyReceived(reply);
		}
	}

	@Override
	public void onConnectionSucceed() {// 连接服务器成功回调，如果有监听器执行监听器

		// With no listeners registered, the receiver logs the stored user back in itself; a
		// missing user or blank account leaves it idle.
		if (CIMConnectorManager.getCIMListeners().isEmpty()) {
			// 没有注册任何监听器
			User user = UserDBManager.getManager().getCurrentUser();
			if (user == null || StringUtils.isEmpty(user.account)) {
				return;
			}
			MChatApplication.getInstance().doLogin(user);

		} else {
			for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
				CIMConnectorManager.getCIMListeners().get(i)
						.onConnectionSucceed();
			}
		}

	}

	@Override
	public void onConnectionClosed() {

		// With no listeners, a closed connection restarts CIMConnectorService using the host and
		// port from AppConfig; otherwise the listeners decide how to react.
		if (CIMConnectorManager.getCIMListeners().isEmpty()) {
			// 没有注册任何监听器时重新启动连接服务
			Intent intent = new Intent(context, CIMConnectorService.class);
			intent.putExtra(CIMConnectorManager.CIM_SERVIER_HOST, AppConfig.getInstance().cimHost);
			intent.putExtra(CIMConnectorManager.CIM_SERVIER_PORT, AppConfig.getInstance().cimPort);
			context.startService(intent);
		} else {
			for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
				CIMConnectorManager.getCIMListeners().get(i)
						.onConnectionClosed();
			}
		}

	}

	@Override
	public void onSentFailed(Exception e, SentBody body) {

		// This only reports the failure to listeners; body is not resent here.
		for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
			CIMConnectorManager.getCIMListeners().get(i)
					.onSentFailed(e, body);
		}

	}

	@Override
	public void onSentSucceed(SentBody body) {

		for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
			CIMConnectorManager.getCIMListeners().get(i)
					.onSentSucceed(body);
		}
	}

	@Override
	public void onConnectionFailed(Exception e) {

		// Unlike onConnectionClosed, a failed connection with no listeners leads to no action.
		for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
			CIMConnectorManager.getCIMListeners().get(i)
					.onConnectionFailed(e);
		}
	}

	@Override
	public void onNetworkChanged(NetworkInfo networkInfo) {

		// A network change triggers no reconnect here; listeners receive the info as given.
		for (int i = 0; i < CIMConnectorManager.getCIMListeners().size(); i++) {
			CIMConnectorManager.getCIMListeners().get(i)
					.onNetworkChanged(networkInfo);
		}

	}

}
