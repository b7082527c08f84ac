/*
 * Feeds a chat ListView with rows built from Message objects, choosing among five row kinds:
 * messages the user sent, messages from others, two formats of marketing cards, and a blank
 * fallback. getItemViewType picks the kind and also stores the row's Message in the shared message
 * field, which getView reads right after, so getView must call it first. Recycled views keep their
 * looked-up children in tagged holder objects. Marketing rows parse the message content as JSON
 * and open BusinessMsgSendActivity on tap. The delete entries of the long-press dialogs call
 * onDelete, and the chat item views are handed the adapter as their delete listener; onDelete
 * removes the message from the database and the list and redraws.
 */
package com.galvanix.ichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.utils.Logger;
import com.tornerio.view.NoScrollListView;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView;
import com.galvanix.ichat.component.MyChatItemView;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.component.OptionsDialog.OnOperationListener;
import com.galvanix.ichat.component.OthersChatItemView;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.ChatTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the delete listener interface so each chat item view can be given the adapter itself
 * and remove its row through onDelete.
 */
public class ChatListViewAdapter extends BaseAdapter
		implements ChatListView.OnMessageDeleteListenter {
	protected Context context;
	/**
	 * Backing messages; a null list makes the adapter report zero rows, and onDelete removes from
	 * it in place, so it must be mutable.
	 */
	protected List<Message> list;
	/**
	 * Row being bound right now; getItemViewType writes it and getView reads it, so it is valid
	 * only right after that call for the same position.
	 */
	protected Message message;
	/**
	 * Shared ShareTaskManager instance; setHandler forwards its handler to it.
	 */
	private ShareTaskManager mUploadThread;
	long lastTime;
	private Handler handler;
	private User self;
	/**
	 * Chat partner handed to every item view; the constructor fills it from the stored friend or a
	 * new one.
	 */
	private Friend others;
	/**
	 * True only when fromId is exactly "admin"; passed unchanged to both chat item views.
	 */
	private boolean isSoumaiTool;
	/**
	 * Replaced on each bind of a multi-article row, so it refers to the adapter of the most
	 * recently bound such row.
	 */
	private ChatListYingxiaoAdapter mChatListYingxiaoAdapter;

	public ChatListViewAdapter(Context context, List<Message> list,

			String fromId, String nickName, String UsercustomerId, String icon,
			User self) {
		this.context = context;
		this.self = self;
		// Calling equals on the constant keeps a null fromId from throwing and yields false.
		this.isSoumaiTool = "admin".equals(fromId);

		// Looks up the stored friend for fromId; when none exists a bare Friend is built holding
		// only the customer id.
		others = FriendDBManager.getManager().queryFriend(fromId);

		if (others == null) {

			others = new Friend();
			others.account = "";
			others.UsercustomerId = UsercustomerId;
		}
		// Runs for both the stored and the new friend: account and name are blanked and the icon
		// is always the one passed in, so rows never show a stored icon.
		others.account = "";
		others.name = "";
		others.icon = icon;
		this.mUploadThread = ShareTaskManager.getInstance();
		this.list = list;

	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Message getItem(int position) {

		// Positions at or past the end give null instead of throwing; getItemViewType then fails
		// on the null and falls back to kind 3.
		return list != null && position < list.size() ? list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when a message is deleted.
		return position;
	}

	/**
	 * Maps a message to a row layout from its numeric type and whether the user is sender or
	 * receiver. Message type 4 gives layout 2 and message type 6 gives layout 4. In the other
	 * branches, a receiver equal to self gives layout 1. Otherwise the result is 0 when the user
	 * sent it, or the raw message type when someone else did, with 200 mapped to 0 and other
	 * types past the type count mapped to 1. For example, type "5" sent by another account to a
	 * third party yields 1.
	 */
	@Override
	public int getItemViewType(int position) {

		int type = 1;
		int senderType = 0;
		// Side effect relied on by getView: this loads the row into the shared message field.
		message = getItem(position);
		try {
			int type2 = Integer.parseInt(message.type);
			switch (type2) {
			case 0:
				if (!message.sender.equals(self.account))
					senderType = type2;
				if (!message.receiver.equals(self.account))
					break;
				return type;
			case 2:
			case 200:
				if (!message.sender.equals(self.account))
					senderType = type2;
				if (message.receiver.equals(self.account))
					return type;
				break;
			case 4:
				return 2;

			case 5:
				if (!message.sender.equals(self.account))
					senderType = type2;
				if (message.receiver.equals(self.account))
					return type;
				break;

			case 6:
				return 4;

			case 400:
				if (!message.sender.equals(self.account))
					senderType = type2;
				if (message.receiver.equals(self.account))
					return type;
				break;

			default:
				if (!message.sender.equals(self.account))
					senderType = type2;
				if (message.receiver.equals(self.account))
					return type;
				break;
			}
			// Worked cases: type "2" sent by another account to a third party gives senderType 2,
			// so the row uses the marketing layout of kind 2; type "3" from another account gives
			// the blank kind 3; type "200" from another gives 0; any type sent by self leaves
			// senderType 0.
			type = senderType < getViewTypeCount() ? senderType : (senderType == 200 ? 0 : 1);

		} catch (Exception e) {
			// A non-numeric type, or a null type, sender, receiver or self account, lands here.
			// Type 3 has no case in getView, so the recycled convertView, or a blank view, is
			// returned.
			type = 3;
		}

		return type;
	}

	public List<Message> getList() {
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Must run first: besides picking the layout it loads this position's Message into the
		// message field every branch below reads.
		int type = getItemViewType(position);

		ViewHolder holder = null;
	
		Logger.info("ccccccccccc", "message = "+message);
			// 0/200:自己的消息 1:别人的消息 2:营销信息 4:新营销信息
			switch (type) {

			// Row for messages the user sent; the holder caches the item view and its date label
			// on the recycled view's tag.
			case 0:
			case 200:
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_chat_my, null);
					holder.myChatItemView = (MyChatItemView) convertView
							.findViewById(R.id.mychatview);
					holder.datetime = (TextView) convertView
							.findViewById(R.id.datetime1);
					convertView.setTag(holder);
				} else
					holder = (ViewHolder) convertView.getTag();

				// Binding runs on every call, recycled or not, so the message and listeners always
				// match the current position.
				holder.myChatItemView.initMessage(message, self, others,
						isSoumaiTool);
				holder.myChatItemView.setOnMessageDeleteListenter(this);
				holder.myChatItemView
						.setOnMessageCollectListener(new ChatListView.OnMessageCollectListener() {

							@Override
							public void onCollect(Message msg) {
								// The collect action passes the message to
								// ChatTools.collectToServer with the fixed first argument "6".
								ChatTools.collectToServer("6", msg, context);

							}
						});
				// Only every seventh position shows a timestamp: rows 0, 7 and 14 show it, the
				// rest hide it. createTime must parse as a long; a non-numeric value throws out of
				// getView, as nothing here catches it.
				if (position % 7 == 0) {
					holder.datetime.setText(AppTools.getMessageDataTime(Long
							.parseLong(message.createTime)));
					holder.datetime.setVisibility(View.VISIBLE);
				} else {
					holder.datetime.setVisibility(View.GONE);
				}

				break;
			// Row for messages from others, with its own layout and date label id.
			case 1:
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(

					R.layout.item_group_chat_others, null);
					holder.othersChatItemView = (OthersChatItemView) convertView
							.findViewById(R.id.otherchatview);
					holder.datetime = (TextView) convertView
							.findViewById(R.id.datetime2);
					convertView.setTag(holder);
				} else
					holder = (ViewHolder) convertView.getTag();
				// Head-image taps go to the listener given to setOnBtnClickListener and do nothing
				// when none is set.
				holder.othersChatItemView.others_headImageView
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (chatBtnImpl != null) {
									chatBtnImpl.btnClick();
								}
							}
						});
				holder.othersChatItemView
						.setOnMessageDeleteListenter(ChatListViewAdapter.this);
				holder.othersChatItemView.initMessage(message, self, others,
						null, isSoumaiTool);
				holder.othersChatItemView
						.setOnMessageCollectListener(new ChatListView.OnMessageCollectListener() {

							@Override
							public void onCollect(Message message) {
								ChatTools.collectToServer("6", message, context);
							}
						});
				// Same every-seventh-row timestamp rule and parse requirement as the sender row.
				if (position % 7 == 0) {
					holder.datetime.setText(AppTools.getMessageDataTime(Long
							.parseLong(message.createTime)));
					holder.datetime.setVisibility(View.VISIBLE);
				} else {
					holder.datetime.setVisibility(View.GONE);
				}
				break;

			// *************************** 营销信息
			case 2:

				// Older-format marketing card; child views are looked up once when the layout is
				// inflated and reused from the tag afterwards.
				final ViewHolder_Yingxiao holdernew;
				if (convertView == null) {
					holdernew = new ViewHolder_Yingxiao();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.other_yingxiao_message_layout, null);
					holdernew.datetime = (TextView) convertView
							.findViewById(R.id.datetime3);// 营销信息的时间
					holdernew.title_show = (TextView) convertView
							.findViewById(R.id.title_show);
					holdernew.comment_update_time = (TextView) convertView
							.findViewById(R.id.comment_update_time);
					
					holdernew.image_show = (ImageView) convertView
							.findViewById(R.id.image_show);

					holdernew.neirong_show = (TextView) convertView
							.findViewById(R.id.neirong_show);

					holdernew.yingxiao_item_listview_layout = (LinearLayout) convertView
							.findViewById(R.id.yingxiao_item_listview_layout);
					// The article list starts hidden, and both branches below keep it hidden.
					holdernew.yingxiao_item_listview_layout
							.setVisibility(View.GONE);
					
					//欢迎界面开始
					holdernew.welcome_layouts = (RelativeLayout) convertView
							.findViewById(R.id.welcome_layouts);
					holdernew.welcom_date = (TextView) convertView
							.findViewById(R.id.welcomeTime_s);
					holdernew.welcome_text = (TextView) convertView
							.findViewById(R.id.welcomeWords);
					holdernew.headimage = (RoundAngleImageView) convertView
							.findViewById(R.id.headImages);

					holdernew.welcome_title = (TextView) convertView
							.findViewById(R.id.welcome_title);
					
					//欢迎界面结束
					
					//文章界面
					holdernew.title_image_comment_layout = (LinearLayout) convertView
							.findViewById(R.id.title_image_comment_layout);

					holdernew.welcom_image_show = (ImageView) convertView
							.findViewById(R.id.welcom_image_show);
					
				//************************************文章界面结束	
					
					convertView.setTag(holdernew);
				} else
					holdernew = (ViewHolder_Yingxiao) convertView.getTag();
				

				// Head taps use the same optional callback as the others' row.
				holdernew.headimage
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (chatBtnImpl != null) {
							chatBtnImpl.btnClick();
						}
					}
				});
			

				Logger.error("DevLog", "meeeeeeeeeeee.content======" + message.content);

				// With null or empty content no section is set, so a recycled row keeps what it
				// showed for its previous message.
				if (message.content != null && message.content.length() > 0) {
				String content;
				// Bare content is wrapped so a single object "{...}" becomes "[{...}]" and parses
				// as an array; content holding a "[" anywhere is kept as is.
				if (!message.content.contains("[")) {
					content = "["+message.content+"]";
				} else {
					content = message.content;
				}
				
				
				try {
					// "[{" selects the JSON card branch; anything else, such as plain "hi" wrapped
					// to "[hi]", goes to the text branch below.
					if (content.contains("[{")) {
					JSONArray jsonArray = new JSONArray(content);
					JSONObject ChildJSONObject = (JSONObject) jsonArray.get(0);
					// optString with "" defaults means missing keys give empty strings instead of
					// throwing.
					String title=ChildJSONObject.optString("YingXiaoInfoTitle", "");
					String date=ChildJSONObject.optString("YingXiaoUpdateTime", "");
					String img=ChildJSONObject.optString("Img1", "");
					String detail=ChildJSONObject.optString("txtJianJie", "");
					final String id=ChildJSONObject.optString("YingXiaoInfoID", "");
					final String part_accountid=ChildJSONObject.optString("AccountID", "");
					final String customerid=ChildJSONObject.optString("UserCustomerId", "");
					holdernew.title_image_comment_layout.setVisibility(View.GONE);
					// The card shows only the welcome section; the single-article section, article
					// list and header date are hidden.
					holdernew.yingxiao_item_listview_layout.setVisibility(View.GONE);
					holdernew.datetime.setVisibility(View.GONE);
					String welcome_head_image=ChildJSONObject.optString("HeadImg", "");
					holdernew.welcome_layouts.setVisibility(View.VISIBLE);
					holdernew.welcome_text.setText(detail);
					// Long.parseLong throws NumberFormatException on a non-numeric createTime,
					// which the JSONException catch below does not handle.
					holdernew.welcom_date.setText(AppTools.getMessageDataTime(Long
							.parseLong(message.createTime)));
					
					if (title.equals("")) {
						holdernew.welcome_title.setVisibility(View.GONE);
					} else {
						holdernew.welcome_title.setVisibility(View.VISIBLE);
						holdernew.welcome_title.setText(title);
					}
					
				// Only a trimmed value longer than two characters is loaded as the head image; a
				// null or shorter value shows icon_048.
				if (welcome_head_image!=null&&welcome_head_image.trim().length()>2) {
					
					ImageDisplayHelper.displayIconImage(welcome_head_image, holdernew.headimage);	
					
					}else 
					{
						holdernew.headimage.setImageResource(R.drawable.icon_048);
					}			
				
					
					if (img != null && !img.equals("")) {
					
						// Every "s_" in the URL becomes "b_", so ".../s_1.jpg" loads
						// ".../b_1.jpg", with icon_189 as the fallback.
						String wxMagImagUrl=img.replace("s_", "b_");
						holdernew.welcom_image_show.setVisibility(View.VISIBLE);
						ImageDisplayHelper.displayImageWithFallback(wxMagImagUrl, holdernew.welcom_image_show, R.drawable.icon_189);
				} else {
					holdernew.welcom_image_show.setVisibility(View.GONE);
					
				}	
					// The container is found by id on each bind, as this holder does not cache it.
					LinearLayout welcomelayout_ce = (LinearLayout) convertView
							.findViewById(R.id.yingxiao_other);
					
					welcomelayout_ce.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// A tap opens BusinessMsgSendActivity with the card's fields. The int
							// "id" extra is -99 for an empty id, and a non-numeric id makes
							// Integer.parseInt throw when tapped.
							Intent intent   =   new Intent(context,
									BusinessMsgSendActivity.class);
							String infoTitle=title;
							Logger.info("DevTag", "营销信息-------name-----"+infoTitle);
							  intent.putExtra("name", infoTitle);//商情标题
							  
							  Logger.info("DevTag", "营销id-------------"+id);
							  if (id ==null||id.equals("")) {
								  intent.putExtra("id", -99);//商情id
							}else{
								 intent.putExtra("id", Integer.parseInt(id));//商情id
							}
							
							  
							  
							 // This row passes the card's AccountID both as "AccountID" and as
							 // "shoucangAccoutID", plus its UserCustomerId.
							 intent.putExtra("AccountID",part_accountid);
							  intent.putExtra("shangqingtitle", title);
							  intent.putExtra("shangqingid", id);
							  intent.putExtra("InfoImgUrl", img);
							  intent.putExtra("shoucangAccoutID",part_accountid);//商情accountid
							  intent.putExtra("shoucangUserCustomerId",customerid );//商情customerid
							  intent.putExtra("isFromYingXiao","yes" );//是否是营销信息过来的    
							  
							context.startActivity(intent) ;
							
							
						}
					});
					
					}else {
					// Text branch: the same sections are hidden, and the welcome section shows
					// without title or image.
					holdernew.title_image_comment_layout.setVisibility(View.GONE);
					holdernew.yingxiao_item_listview_layout.setVisibility(View.GONE);
					holdernew.datetime.setVisibility(View.GONE);
					// In the text branch, the welcome section shows only its text and date.
					holdernew.welcome_layouts.setVisibility(View.VISIBLE);
					holdernew.welcome_title.setVisibility(View.GONE);
					holdernew.welcom_image_show.setVisibility(View.GONE);
					
					// Strips every bracket, so "[hi]" shows "hi", and text that held brackets of
					// its own, like "a[b]c", shows "abc".
					holdernew.welcome_text.setText(content.replace("[", "").replace("]", ""));

					holdernew.welcom_date.setText(AppTools.getMessageDataTime(Long
							.parseLong(message.createTime)));
					}
				} catch (JSONException e) {
					// A parse error is only logged, leaving the sections as set before the failure
					// or by the recycled view.
					e.printStackTrace();
				}
				}
									
									// Registered on every bind, even with empty content; the
									// dialog hides copy, collection and send-to-others, leaving
									// delete.
									convertView.findViewById(R.id.yingxiao_other)
									.setOnLongClickListener(new View.OnLongClickListener() {
	
									@Override
									public boolean onLongClick(View v) {
	
									final OptionsDialog dialog = new OptionsDialog(
									context);
									dialog.hide(R.id.copy);
									dialog.hide(R.id.collection);
									dialog.hide(R.id.sendother);
									dialog.setOperationListener(new OnOperationListener() {
											@Override
											public void onItemClick(View view) {
	
												switch (view.getId()) {
													case R.id.delete:
	
														// Uses the position captured at bind time, so it
														// deletes whatever message sits at that index when
														// delete is tapped.
														onDelete(list.get(position));
														dialog.dismiss();
														break;
	
												}
	
											}
									});
									dialog.show();
									// Returning false leaves the long press unconsumed, so Android
									// may still deliver a click on release.
									return false;
									}
										});
								
				break;
			// ************************** 营销信息-new
			

			case 4:

				// Newer-format marketing card; its holder also caches the nested article list and
				// the clickable container.
				final ViewHolder_Yingxiao_new holder_new;
				if (convertView == null) {
					holder_new = new ViewHolder_Yingxiao_new();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.other_yingxiao_message_layout, null);
					holder_new.datetime = (TextView) convertView
							.findViewById(R.id.datetime3);// 营销信息的时间
					holder_new.title_show = (TextView) convertView
							.findViewById(R.id.title_show);
					holder_new.comment_update_time = (TextView) convertView
							.findViewById(R.id.comment_update_time);
					holder_new.image_show = (ImageView) convertView
							.findViewById(R.id.image_show);

					holder_new.neirong_show = (TextView) convertView
							.findViewById(R.id.neirong_show);

					holder_new.yingxiao_item_listview_layout = (LinearLayout) convertView
							.findViewById(R.id.yingxiao_item_listview_layout);
					// The NoScrollListView is stored in a plain ListView field; only ListView
					// methods are used on it.
					holder_new.yingxiao_listview = (NoScrollListView) convertView
							.findViewById(R.id.yingxiao_listview);
					holder_new.title_image_comment_layout = (LinearLayout) convertView
							.findViewById(R.id.title_image_comment_layout);
					
					holder_new.welcome_layouts = (RelativeLayout) convertView
							.findViewById(R.id.welcome_layouts);
					holder_new.welcom_date = (TextView) convertView
							.findViewById(R.id.welcomeTime_s);
					holder_new.welcome_text = (TextView) convertView
							.findViewById(R.id.welcomeWords);
					holder_new.headimage = (RoundAngleImageView) convertView
							.findViewById(R.id.headImages);

					holder_new.welcome_title = (TextView) convertView
							.findViewById(R.id.welcome_title);
					
				
					holder_new.yingxiao_other_linearLayout = (LinearLayout) convertView
							.findViewById(R.id.yingxiao_other);
					
					holder_new.welcom_image_show = (ImageView) convertView
							.findViewById(R.id.welcom_image_show);
					
					convertView.setTag(holder_new);
				} else
					holder_new = (ViewHolder_Yingxiao_new) convertView.getTag();
				
		// Head taps use the same optional callback as the other rows.
		holder_new.headimage
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (chatBtnImpl != null) {
							chatBtnImpl.btnClick();
						}
					}
				});
			
				Logger.info("DevTag", "为营销信息6的---------=======营销类型-----9999"
						+ message.fileType + "=============" + message.content);

				if (message.content != null && message.content.length() > 0) {

				String msgType="";
				String infoList="";
				String date="";
				try {
					// Content must be a JSON object with MsgType, date and InfoList; getString
					// throws on a missing key, and any field not yet read stays "".
					JSONObject message_content_json=new JSONObject(message.content.toString());
					msgType=message_content_json.getString("MsgType");//文本:text
				    date=message_content_json.getString("date");//时间
					infoList=message_content_json.getString("InfoList");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Writes the parsed date string back onto the Message in the list, replacing its
				// createTime; after a parse failure it becomes "".
				message.createTime=date;
				// "text" shows a welcome card; any other MsgType, including "" from a failed
				// parse, goes to the article branch.
				if (msgType.equals("text")) {//文本消息：标题、内容、时间
					// Clearing the tap listener stops a recycled view from opening the article it
					// showed before.
					holder_new.yingxiao_other_linearLayout.setOnClickListener(null);
					
					
					try {
						JSONArray jsonArray = new JSONArray(infoList.toString());
						JSONObject ChildJSONObject = (JSONObject) jsonArray.get(0);
		
					holder_new.title_image_comment_layout.setVisibility(View.GONE);
					holder_new.yingxiao_item_listview_layout.setVisibility(View.GONE);
					holder_new.datetime.setVisibility(View.GONE);
					
					holder_new.welcome_layouts.setVisibility(View.VISIBLE);
					
					// getString throws if Detail or Title is missing, skipping the rest of this
					// block.
					String welcome_words=ChildJSONObject.getString("Detail");
					holder_new.welcome_text.setText(welcome_words);
					// The date string is shown exactly as received, not reformatted.
					holder_new.welcom_date.setText(date);
					holder_new.welcom_image_show.setVisibility(View.GONE);
					String welcome_title=ChildJSONObject.getString("Title");//标题
					if (welcome_title.equals("")) {
					holder_new.welcome_title.setVisibility(View.GONE);
					}else {
					holder_new.welcome_title.setVisibility(View.VISIBLE);
					holder_new.welcome_title.setText(welcome_title);
					}
					
					// Here the head image comes from the message's headimg field rather than from
					// the JSON.
					String welcome_head_image=message.headimg;
					if (welcome_head_image!=null&&welcome_head_image.trim().length()>2) {
					
						ImageDisplayHelper.displayIconImage(welcome_head_image, holder_new.headimage);	
					
					}else 
					{
						holder_new.headimage.setImageResource(R.drawable.icon_048);
					}			
						
									} catch (JSONException e) {
										e.printStackTrace();
									}
					
					
				}else {//还是图文消息
					holder_new.welcome_layouts.setVisibility(View.GONE);
					
				
				// Each InfoList entry becomes a map of eleven string fields; a missing key in any
				// entry throws and aborts the whole row, with the error only logged.
				ArrayList<Map<String,String>> listText= new ArrayList<Map<String,String>>();
				
				 try {
					JSONArray jsonArray = new JSONArray(infoList.toString());
					 int lenghtJON = jsonArray.length();
					  for (int i = 0; i < lenghtJON; i++) {  
		                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);  
		                      
		                      Map<String,String> hashMap = new HashMap<String,String>();
		                      hashMap.put("Title", jsonObject.getString("Title"));//标题
		                      hashMap.put("Img", jsonObject.getString("Img"));//图片路径
	                 		  hashMap.put("Author", jsonObject.getString("Author"));//作者
		                      hashMap.put("Summary", jsonObject.getString("Summary"));//摘要
	                 		  hashMap.put("Detail", jsonObject.getString("Detail"));//内容

	                 		 hashMap.put("CreateTime", jsonObject.getString("CreateTime"));//创建时间
	                 		hashMap.put("UpdateTime", jsonObject.getString("UpdateTime"));//最后更新时间

	                 		hashMap.put("SourceUrl", jsonObject.getString("SourceUrl"));//阅读原文url

	                 		hashMap.put("ID", jsonObject.getString("ID"));//商情ID

	                 		hashMap.put("PublishCount", jsonObject.getString("PublishCount"));

	                 		// The JSON key "AccountId" is stored under "AccountID".
	                 		hashMap.put("AccountID", jsonObject.getString("AccountId"));

		                  
		                     listText.add(hashMap);
					  }

						// The header date is made visible whenever the array parses, even if
						// empty; with zero entries neither section below changes.
						holder_new.datetime.setVisibility(View.VISIBLE);
						

						// Exactly one entry shows the single-article section, with title, update
						// time, optional image and summary.
						if(listText.size() == 1){
					
							holder_new.title_image_comment_layout.setVisibility(View.VISIBLE);
							holder_new.yingxiao_item_listview_layout.setVisibility(View.GONE);

							final String title=listText.get(0).get("Title");
							final String date_update = listText.get(0).get("UpdateTime");
							final String img = listText.get(0).get("Img");
							String summary = listText.get(0).get("Summary");
							holder_new.datetime.setText(date);// 设置发送时间

							holder_new.title_show.setText(title);// 标题

							holder_new.comment_update_time
									.setText(date_update);// 更新时间
							if (img != null
									&& !img.equals("")) {
								holder_new.image_show
										.setVisibility(View.VISIBLE);
								// Same "s_" to "b_" URL swap and icon_189 fallback as the older
								// card.
								String wxMagImagUrl=img.replace("s_", "b_");
								ImageDisplayHelper.displayImageWithFallback(wxMagImagUrl,
										holder_new.image_show, R.drawable.icon_189);
							} else {
								holder_new.image_show
										.setVisibility(View.GONE);
							}

							holder_new.neirong_show
									.setText(summary);// 图文内容

							final String weixin_listview_single_image_adapter_id=listText.get(0).get("ID");
							final String weixin_listview_single_image_adapter_AccountID=listText.get(0).get("AccountID");

							holder_new.yingxiao_other_linearLayout.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									Intent intent   =   new Intent(context,
											BusinessMsgSendActivity.class);
									 intent.putExtra("name", title);//商情标题
									  // A null or empty ID sends -99 as the int "id" extra; a
									  // non-numeric one throws at tap time.
									  if (weixin_listview_single_image_adapter_id!=null&&(!weixin_listview_single_image_adapter_id.equals(""))) {
									  intent.putExtra("id", Integer.parseInt(weixin_listview_single_image_adapter_id));//商情id
										}else{
											 intent.putExtra("id", -99);//商情id
										}
									  
									  intent.putExtra("AccountID",weixin_listview_single_image_adapter_AccountID);
									  
									  intent.putExtra("shangqingtitle", title);
									  intent.putExtra("shangqingid", weixin_listview_single_image_adapter_id);
									  intent.putExtra("InfoImgUrl", img);
									  // Unlike the older card, the collect-related extras are
									  // empty strings here.
									  intent.putExtra("shoucangAccoutID","");//商情accountid
									  intent.putExtra("shoucangUserCustomerId","");//商情customerid
									  intent.putExtra("isFromYingXiao","yes" );//是否是营销信息过来的    
									  
									  intent.putExtra("isyingxiaoweixin","yes" );//是否是微信过来的    
									  
									context.startActivity(intent) ;
									
									
								}
							});

						} else if (listText.size() > 1) {

							holder_new.title_image_comment_layout
									.setVisibility(View.GONE);
							holder_new.yingxiao_item_listview_layout
									.setVisibility(View.VISIBLE);
							holder_new.datetime.setText(date);
							
	    					mChatListYingxiaoAdapter = new ChatListYingxiaoAdapter(
									context, listText);

							holder_new.yingxiao_listview
									.setAdapter(mChatListYingxiaoAdapter);
							holder_new.yingxiao_listview
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
										
													Intent intent   =   new Intent(context,
															BusinessMsgSendActivity.class);
													// The cast requires the nested adapter's items to be
													// these same maps.
													Map<String, String>  map=(Map<String, String>) parent.getItemAtPosition(position);
													  intent.putExtra("name", map.get("Title"));//商情标题
													  if (map.get("ID")==null||map.get("ID").equals("")) {
														  intent.putExtra("id", -99);//商情id
														}else{
														  intent.putExtra("id", Integer.parseInt(map.get("ID")));//商情id
													}
													  
													  intent.putExtra("AccountID","");//商情accountid

												  intent.putExtra("shangqingtitle",map.get("Title"));
												  intent.putExtra("shangqingid", map.get("ID"));
												  intent.putExtra("InfoImgUrl",map.get("Img"));
												  intent.putExtra("shoucangAccoutID","");//商情accountid
												  intent.putExtra("shoucangUserCustomerId","");//商情customerid
												  
												  intent.putExtra("isFromYingXiao","yes" );//是否是营销信息过来的    
												  intent.putExtra("isyingxiaoweixin","yes");//是否是微信过来的

													context.startActivity(intent) ;

												}
											});
							
							// Captures the Message object rather than an index, so delete removes
							// this exact message even if rows shift; the inner position parameter
							// shadows the outer one.
							final Message rowMessage = list.get(position);
							//长按弹出
							holder_new.yingxiao_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

								@Override
								public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
									Logger.info("DevTag", "长按dddd=========");
									final OptionsDialog dialog = new OptionsDialog(
											context);
									dialog.hide(R.id.copy);
									dialog.hide(R.id.collection);
									dialog.hide(R.id.sendother);
									dialog.setOperationListener(new OnOperationListener() {
										@Override
										public void onItemClick(View view) {
											
											switch (view.getId()) {
											
												case R.id.delete:
													onDelete(rowMessage);
													
													dialog.dismiss();
													break;
											
											}
	
										}
										});
									dialog.show();
									
									// Returning true consumes the long press, so no item click
									// follows it.
									return true;
								}
							});
							
						}				
					 
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				}

					// Registered only when content is non-empty; deletes by the index captured at
					// bind time, like the older card.
					holder_new.yingxiao_other_linearLayout
							.setOnLongClickListener(new View.OnLongClickListener() {

								@Override
								public boolean onLongClick(View v) {

									final OptionsDialog dialog = new OptionsDialog(
											context);
									dialog.hide(R.id.copy);
									dialog.hide(R.id.collection);
									dialog.hide(R.id.sendother);
									dialog.setOperationListener(new OnOperationListener() {
										@Override
										public void onItemClick(View view) {
			
											switch (view.getId()) {
			
												case R.id.delete:
			
													onDelete(list.get(position));
													dialog.dismiss();
													break;
			
											}
			
										}
									});
									dialog.show();
									return false;
								}
							});

				// This break sits inside the content check, so the lines after the block run only
				// when content is null or empty.
				break;
				}
				// Empty content hides all four sections so a recycled row shows none of its old
				// data.
				holder_new.title_image_comment_layout.setVisibility(View.GONE);
				holder_new.yingxiao_item_listview_layout.setVisibility(View.GONE);
				holder_new.datetime.setVisibility(View.GONE);
				holder_new.welcome_layouts.setVisibility(View.GONE);
				break;
		// Any other kind, including 3 from a failed type parse, returns the recycled view or an
		// empty placeholder View.
		default:
			if (convertView == null)
				convertView = new View(context);
			break;
		}
		

		return convertView;
	}
	
	
	

	@Override
	public int getViewTypeCount() {
		// Kinds 0 to 4 are what getItemViewType may return; kind 3 has no dedicated layout and
		// falls to the default branch.
		return 5;
	}

	public void setList(List<Message> list) {
		// Only swaps the reference; rows redraw after notifyDataSetChanged is called.
		this.list = list;
	}

	@Override
	public void onDelete(Message message) {
		// Deletes by gid from the database, then List.remove(Object) drops the first element equal
		// to the message, and the list redraws.
		MessageDBManager.getManager().deleteById(message.gid);
		list.remove(message);
		this.notifyDataSetChanged();
	}

	public void setHandler(Handler handler) {
		// Stored and forwarded to the shared upload manager when that instance exists.
		this.handler = handler;
		if (mUploadThread != null)
			mUploadThread.setHandler(handler);
	}

	/**
	 * Holder for kinds 0 and 1; only the item view field matching the inflated layout is set.
	 */
	class ViewHolder {
		MyChatItemView myChatItemView;
		OthersChatItemView othersChatItemView;
		TextView datetime;

	}

	/**
	 * 营销
	 */
	class ViewHolder_Yingxiao {
		// 为营销消息
		TextView datetime;// 营销信息的时间
		//为只有一条的内容显示
		TextView title_show;
		TextView comment_update_time;
		ImageView image_show;
		TextView neirong_show;
		LinearLayout yingxiao_item_listview_layout;
		LinearLayout title_image_comment_layout;
		LinearLayout yingxiao_other_linearLayout;
		
		RelativeLayout welcome_layouts;
		TextView welcom_date;
		TextView welcome_text;
		TextView welcome_title;
		RoundAngleImageView headimage;
		ImageView welcom_image_show;

	}
	
	
	

	/**
	 * 营销-new
	 */
	class ViewHolder_Yingxiao_new {
		// 为营销消息
		TextView datetime;// 营销信息的时间
		//为只有一条的内容显示
		TextView title_show;
		TextView comment_update_time;
		ImageView image_show;
		TextView neirong_show;
		LinearLayout yingxiao_item_listview_layout;
		LinearLayout title_image_comment_layout;
		LinearLayout yingxiao_other_linearLayout;
		
		RelativeLayout welcome_layouts;
		TextView welcom_date;
		TextView welcome_text;
		TextView welcome_title;
		RoundAngleImageView headimage;
		ImageView welcom_image_show;

		/**
		 * Holds the nested article list used when a card has two or more entries.
		 */
		ListView yingxiao_listview;

	}

	/**
	 * Callback for taps on the other party's head image in kinds 1, 2 and 4.
	 */
	public interface ChatBtnClickImpl {
		public void btnClick();
	}

	/**
	 * Passing null is allowed; taps are then ignored, since every caller checks for null.
	 */
	public void setOnBtnClickListener(ChatBtnClickImpl btn) {
		this.chatBtnImpl = btn;
	}

	ChatBtnClickImpl chatBtnImpl;

}
