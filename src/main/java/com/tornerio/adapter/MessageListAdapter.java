package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation list. The content text is parsed by pattern, such as mentions, news, group events
 * and links, and each row shows name, avatar, time and an unread badge.
 */
public class MessageListAdapter extends BaseAdapter {

	private List<Map<String, String>> messages;

	private Context context;
	/**
	 * Set from the constructor but not read in getView.
	 */
	private boolean showHeader = false;
	private int unreadCount;
	private boolean showUnreadCount;

	public MessageListAdapter(Context context, List<Map<String, String>> data,
			boolean show) {

		messages = data;
		this.context = context;
		showHeader = show;

	}

	public Map<String, String> getMessage(int position) {

		return messages != null ? messages.get(position) : null;
	}

	@Override
	public int getCount() {

		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageViewHolder holder = null;
		if (convertView == null) {
			holder = new MessageViewHolder(this);

			// Inflating with a null parent ignores the layout params of the item root.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lay_message_main_item, null);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.imageview_message_showimg);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.text_message_name);
			holder.contentView = (EmoticonsTextView) convertView
					.findViewById(R.id.textview_message_content);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.textview_message_time);
			holder.unreadView = (TextView) convertView
					.findViewById(R.id.read_dot);

			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		Map<String, String> message = getMessage(position);

		// Reset at each bind, so the showUnreadCount branches below always take the else path.
		showUnreadCount = false;
		// Uses "name" when present, otherwise "sendername", otherwise an empty string.
		if (StringUtils.isEmpty(message.get("name"))) {
			String nametemp = "";
			if (message.get("sendername") == null) {
				nametemp = "";
			} else {
				nametemp = message.get("sendername");
			}
			holder.nameView.setText(nametemp);
		} else
			holder.nameView.setText(message.get("name"));

		// The row whose name matches the somai_tool string is drawn in the focus colour.
		if (context.getResources().getString(R.string.somai_tool)
				.equals(holder.nameView.getText().toString().trim()))
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.main_tab_bottom_color_focus));
		else
			holder.nameView.setTextColor(Color.BLACK);

		// "type" must be present; types 1 and 3 use the round head placeholder.
		if (message.get("type").trim().equals("1")
				|| message.get("type").trim().equals("3")) {
			Picasso.with(context)
					.load(message.get("headimg"))
					.placeholder(R.drawable.circle_head)
					.error(R.drawable.circle_head)
					.into(holder.avatar);

		} else {
			Picasso.with(context)
					.load(message.get("headimg"))
					.placeholder(R.drawable.icon_048).error(R.drawable.icon_048)
					.into(holder.avatar);

		}

		String groupNickName = null;
		if (!StringUtils.isEmpty(message.get("groupNickname"))) {
			groupNickName = message.get("groupNickname");
		}

		String con = message.get("content");
		// For "a:b" content the part before the first colon is swapped for a friend motto.
		if (con != null && !con.contains("infotype")) {
			String parts[] = con.split(":", 2);

			if (parts != null && con.contains(":"))
				con = AppHelper.getFriendMotto(message.get("usercustomerid"),
						parts[0]) + ":" + parts[1];

		}
		// Checks run in order and the first match wins, so a mention outranks news, type 8 and the
		// infoType formats.
		if (StringUtils.isNotEmpty(con)) {
			// 有人@我的提示
			if ((message.get("status").equals("0")
					&& (con.contains("@" + UserSession.getInstance().nickName) || con
							.contains("@" + UserSession.getInstance().userCustomerName)) || con
					.contains("@" + groupNickName))) {
				String imgLine = "<font color=\"#b2b2b2\">" + con + "</font>";
				String contentTemp = "<font color=\"#BF4242\">[有人@我]</font>";
				String motto = AppHelper.getFriendMotto(
						message.get("usercustomerid"), contentTemp);
				holder.contentView.setText(Html.fromHtml(motto + imgLine));

			}

			else if (con.contains("NewsId")) {
				// A bare object is wrapped as a one-element array so that element 0 can be read.
				if (!con.contains("["))
					con = "[" + con + "]";
				String name = null;
				try {
					JSONArray content = new JSONArray(con);
					JSONObject data = (JSONObject) content.get(0);
					name = data.optString("NewsTitle", "");
					holder.contentView.setText(name);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.get("type").endsWith("8")) {
				JSONObject obj;
				try {
					obj = new JSONObject(con);
					String showString;
					if (StringUtils.isEmpty(obj.optString("niname")))
						showString = obj.getString("usercustomername");
					else
						showString = obj.optString("niname");

					holder.contentView
							.setText(showString
									+ context
											.getString(R.string.cir_messages)
									+ obj.optString("groupName"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else
			// infoType:30
			if (con.contains(",infoType:30")) {
				// Takes everything from the first '{' to the last '}'. With no '{' the start is -1
				// and substring throws StringIndexOutOfBoundsException, which is not a
				// JSONException.
				int start = con.indexOf("{");
				int end = con.lastIndexOf("}");
				// 获得检索出来的json段
				String jsons = con.substring(start, end + 1);
				try {
					JSONObject obj = new JSONObject(jsons);
					// Your own join shows a welcome text; anyone else's names the joiner.
					if (obj.getString("usercustomerid").equals(
							UserSession.getInstance().userCustomerId)) {
						holder.contentView
								.setText(context
										.getString(R.string.welcome_add_circle_to_chat));
					} else {
						String showName = "";
						if (StringUtils.isEmpty(obj.optString("niname")))
							showName = obj.getString("usercustomername");
						else
							showName = obj.optString("niname");

						holder.contentView.setText(context.getString(
								R.string.welcome_me_add_circle, showName));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else
			// infoType:40
			if (con.contains(",infoType:40")) {
				int start = con.indexOf("{");
				int end = con.lastIndexOf("}");
				// 获得检索出来的json段
				String jsons = con.substring(start, end + 1);
				JSONObject obj;

				try {
					obj = new JSONObject(jsons);
					String showName = "";
					if (StringUtils.isEmpty(obj.optString("niname")))
						showName = obj.getString("usercustomername");
					else
						showName = obj.optString("niname");

					holder.contentView.setText(context.getString(
							R.string.me_exit_circle, showName));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else
			// infoType:50
			if (con.contains(",infoType:50")) {
				int start = con.indexOf("{");
				int end = con.lastIndexOf("}");
				// 获得检索出来的json段
				String jsons = con.substring(start, end + 1);
				JSONObject obj;
				try {
					obj = new JSONObject(jsons);

					String showName = "";
					if (StringUtils.isEmpty(obj.optString("niname")))
						showName = obj.getString("usercustomername");
					else
						showName = obj.optString("niname");

					holder.contentView.setText(context.getString(
							R.string.b_group_exit, showName));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			else if (con.contains(",infoType:60")) {
				// 形如 {"user":{"name":...},"content":{"niname":...},"infoType":60}
				int start = con.indexOf("{");
				int end = con.lastIndexOf("}");
				// 获得检索出来的json段
				String jsons = con.substring(start, end + 1);
				JSONObject obj;
				try {
					obj = new JSONObject(jsons);

					String user = obj.optString("user");
					JSONObject userObj = new JSONObject(user);
					String username = userObj.optString("name");

					String content = obj.optString("content");
					JSONObject contentObj = new JSONObject(content);
					String nickname = contentObj.optString("niname");

					// optString never returns null, so the else branch does not run; an empty
					// nickname goes to the two-name text.
					if (nickname != null) {
						if (nickname.equals(username))
							holder.contentView.setText(context.getString(
									R.string.invite_join_this_circle, username));
						else
							holder.contentView.setText(context.getString(
									R.string.invite_join_this_circle2,
									username, nickname));
					} else
						holder.contentView.setText(context.getString(
								R.string.invite_join_this_circle, username));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			else if ("2".equals(message.get("type"))
					&& "20".equals(message.get("fileType"))) {
				try {
					JSONObject json = new JSONObject(con);
					String niName = json.optString("niName");
					String title = json.optString("ShangQingTitle");
					StringBuilder show = new StringBuilder(niName);
					show.append("浏览了您发布的产品----").append(title);
					holder.contentView.setText(show);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			} else {
				// Escaped HTML is rendered, and the link markup is then searched in the shown
				// text.
				if (con.contains("&lt") && con.contains("&gt"))
					holder.contentView.setText(Html.fromHtml(con));
				else
					holder.contentView.setText(con);

				// 截取html 中的title部分代码
				String titleLtr = holder.contentView.getText().toString()
						.trim();
				if (titleLtr.indexOf("<a href=") >= 0 && titleLtr.indexOf("\">") >= titleLtr.indexOf("<a href=") + 9
						&& titleLtr.indexOf("</a>") >= titleLtr.indexOf("\">") + 2) {
					String sFrtStr = "";

					if (titleLtr.indexOf("<a href=") > 0)
						sFrtStr = titleLtr.substring(0,
								titleLtr.indexOf("<a href="));

					// Skips the 9 chars of `<a href="` to get the URL up to the closing `">`.
					// Example: `x<a href="u">t</a>y` gives "x" + "u" + "y", which drops the link
					// text.
					String nStr = titleLtr.substring(
							titleLtr.indexOf("<a href=") + 9,
							titleLtr.indexOf("\">"));

					String dStr = titleLtr.substring(titleLtr.indexOf("\">") + 2,
							titleLtr.indexOf("</a>"));

					String edStr = "";
					if (titleLtr.indexOf("</a>") + 4 < titleLtr.length())
						edStr = titleLtr.substring(titleLtr.indexOf("</a>") + 4,
								titleLtr.length());

					StringBuilder inName = new StringBuilder(sFrtStr);
					inName.append(nStr).append(edStr);
					holder.contentView.setText(inName.toString());
				}
			}

		}

		holder.timeView.setText(message.get("time"));

		// noreadnum must be present. "0" hides the badge; any other value shows it.
		if (message.get("noreadnum").equals("0")) {
			if (showUnreadCount) {

				if (unreadCount > 0) {
					if (unreadCount > 99) {
						holder.unreadView.setText("99");
					} else {
						holder.unreadView.setText(String.valueOf(unreadCount));

					}
					holder.unreadView.setVisibility(View.VISIBLE);
				} else {
					holder.unreadView.setText("0");

					holder.unreadView.setVisibility(View.GONE);
				}

			} else {
				holder.unreadView.setText("0");
				holder.unreadView.setVisibility(View.GONE);

			}

		} else {

			if (showUnreadCount) {
				showUnreadCount = false;
				if (unreadCount > 0 && unreadCount <= 99) {
					holder.unreadView.setText(String.valueOf(unreadCount));
					unreadCount = 0;
				} else if (unreadCount > 99) {
					holder.unreadView.setText("99");
					unreadCount = 0;
				}
			} else {

				// Values longer than 2 digits are capped at "99".
				if (message.get("noreadnum").length() > 2)
					holder.unreadView.setText("99");
				else
					holder.unreadView.setText(message
							.get("noreadnum"));
			}
			holder.unreadView.setVisibility(View.VISIBLE);

		}

		return convertView;
	}

}
