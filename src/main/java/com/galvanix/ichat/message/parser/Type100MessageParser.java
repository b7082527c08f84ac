/*
 * Decodes and encodes friend-request system messages whose content is a JSON object with a
 * "status" field. decodeContentToString builds a list preview from sourceName and status.
 * decodeContentToRequestString fills the sender fields of a RequestMessage and returns a short
 * suffix text. displayInItemView lays out the request row with either the handle button or a
 * result label. encodeContentToJson builds the JSON from a map holding the user, request text, ids
 * and status. In both decoders status "3" yields the accepted text and "4" the refused text.
 */
package com.galvanix.ichat.message.parser;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.SystemMsg;
import com.galvanix.ichat.bean.User;

import java.util.HashMap;

import org.json.JSONObject;

public class Type100MessageParser extends MessageParser {

	@Override
	public String decodeContentToString(Message message) {

		StringBuffer buf = new StringBuffer();
		com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.content);
		// status must be present, because equals is called on it without a null check.
		String status = jsonObject.getString("status");
		// Example: {"status":"3","sourceName":"Ann"} gives "Ann接受了你的好友请求。". Any status other than
		// "3" or "4" is treated as a pending request.
		if (status.equals("3")) {
			buf.append(jsonObject.getString("sourceName")).append("接受了你的好友请求。");
		} else if (status.equals("4")) {
			buf.append(jsonObject.getString("sourceName")).append("拒绝了你的好友请求。");
		} else {
			// fastjson's getString returns null for a missing key, so the verification suffix is
			// dropped when requestMsg is absent.
			buf.append(jsonObject.getString("sourceName")).append("请求加你好友")
					.append(jsonObject.getString("requestMsg") == null ? "" : "   验证消息:" + jsonObject.getString("requestMsg"));
		}
		// As a side effect, message.niname is overwritten with the sender name from the JSON, so a
		// caller that reads niname depends on this call.
		message.niname = jsonObject.getString("sendname");
		return buf.toString();
	}

	@Override
	public String decodeContentToRequestString(RequestMessage message) {
		StringBuffer buf = new StringBuffer();
		// org.json's getString throws on a missing key. Any such error is printed and the partly
		// built buffer is returned, and some fields of message may already be set.
		try {
			String status = null;
			JSONObject jsonObject = new JSONObject(message.content.trim());
			message.sendUserCustomId = jsonObject.getString("sendUserCustomId");
			// The receiver is the logged-in user's id from the session, not a value read from the
			// JSON.
			message.receiverUserCustomId = UserSession.getInstance().userCustomerId;
			message.sendname = jsonObject.getString("sendname");
			message.sendheadimg = jsonObject.getString("sendheadimg");
			status = jsonObject.getString("status");
			// Status "0" yields only the verification suffix, or empty text when requestMsg is
			// blank. An unlisted status yields empty text and leaves message.status unchanged.
			if (status.trim().equals("0")) {// 好友请求
				buf.append(jsonObject.getString("requestMsg") != null
						&& jsonObject.getString("requestMsg").trim().length() != 0 ? "   验证消息:" + jsonObject.getString("requestMsg")
						: "");
			} else if (status.trim().equals("3")) {
				buf.append("已经通过你的好友验证");
				message.status = "3";
			} else if (status.trim().equals("4")) {
				buf.append("已经拒绝你的好友验证");
				message.status = "4";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}

	@Override
	public HashMap<String, Object> decodeContentToDataSet(Message content) {
		return null;

	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {
		try {
			// Content is hidden first. If parsing throws, the request views keep whatever state
			// the holder had before.
			holder.content.setVisibility(View.GONE);
			JSONObject jsonObject = new JSONObject(message.content);
			// Passing null as the default makes a missing result mean that the request is still
			// unhandled.
			String handleResult = jsonObject.optString(SystemMsg.HANDLE_RESULT, null);
			holder.requestMsg.setVisibility(View.VISIBLE);
			holder.name.setVisibility(View.VISIBLE);
			holder.result_show.setVisibility(View.VISIBLE);

			holder.requestMsg.setText(jsonObject.getString("requestMsg"));
			holder.name.setText(jsonObject.getString("sourceName"));
			// The button is hidden first and shown again only for an unhandled request, so a
			// reused holder does not keep a stale button.
			holder.handleButton.setVisibility(View.GONE);
			// Agree, ignore and refuse set the label to green, gray and red text. An unrecognised
			// result leaves the label visible with whatever text it had.
			if (handleResult == null) {
				holder.handleButton.setVisibility(View.VISIBLE);
				holder.handleButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});

				holder.result_show.setVisibility(View.GONE);
			} else if (handleResult.equals(SystemMsg.RESULT_AGREE)) {
				holder.result_show.setText("已同意");
				holder.result_show.setTextColor(MChatApplication.getInstance().getResources().getColor(R.color.green));
			} else if (handleResult.equals(SystemMsg.RESULT_IGNORE)) {

				holder.result_show.setText("已忽略");
				holder.result_show.setTextColor(MChatApplication.getInstance().getResources().getColor(R.color.gray));
			} else if (handleResult.equals(SystemMsg.RESULT_REFUSE)) {
				holder.result_show.setTextColor(MChatApplication.getInstance().getResources().getColor(R.color.red));
				holder.result_show.setText("已拒绝");
			}
			holder.headImageView.load(Constant.BuildIconUrl.geIconUrl(jsonObject.getString("sourceIcon")), R.drawable.icon_normal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void encodeContentToJson(HashMap<String, Object> map) {
		// The map needs a User under "user" and a RequestMessage under "message". The other values
		// go through String.valueOf, so an absent key is stored as the text "null".
		HashMap<String, String> dataSet = new HashMap();
		dataSet.put("sourceAccount", ((User) map.get("user")).account);
		// The icon and head image come from the current session, not from the passed user.
		dataSet.put("sourceIcon", UserSession.getInstance().headImg);
		dataSet.put("sourceName", ((User) map.get("user")).name);
		dataSet.put("requestMsg", String.valueOf(map.get("requestMsg")));
		dataSet.put("receiverUserCustomId", String.valueOf(map.get("receiverUserCustomId")));
		dataSet.put("sendUserCustomId", String.valueOf(map.get("sendUserCustomId")));
		dataSet.put("status", String.valueOf(map.get("status")));
		Logger.error("yyc", "Name======" + ((User) map.get("user")).name);
		dataSet.put("sendname", ((User) map.get("user")).name);
		dataSet.put("sendheadimg", UserSession.getInstance().headImg);

		Logger.error("yyc", "000========" + JSON.toJSONString(dataSet));
		((RequestMessage) map.get("message")).content = JSON.toJSONString(dataSet);

	}

}
