/*
 * Renders a group chat's message list, choosing one of ten row layouts per message from its "type"
 * field and the "infotype" number inside its JSON content. getItemViewType decodes each entry and
 * leaves the message to show, the sending friend and the raw entry in shared fields; getView calls
 * it first for the same position and then binds those fields into a recycled or newly inflated
 * row. Rows register this adapter as their delete and collect listener, so onDelete removes a
 * message from the database and the list, and onCollect sends it to the server under a category
 * code.
 */
package com.galvanix.ichat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.service.ShareTaskManager;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView.OnMessageCollectListener;
import com.galvanix.ichat.component.ChatListView.OnMessageDeleteListenter;
import com.galvanix.ichat.component.MyChatActivitiesItemView;
import com.galvanix.ichat.component.MyChatInvestigationOthersView;
import com.galvanix.ichat.component.MyChatInvestigationSelfView;
import com.galvanix.ichat.component.MyChatItemView;
import com.galvanix.ichat.component.MyChatMoveOthersView;
import com.galvanix.ichat.component.MyChatMoveSelfView;
import com.galvanix.ichat.component.MyChatNoticeItemView;
import com.galvanix.ichat.component.OthersChatItemView;
import com.galvanix.ichat.component.OthersChatNoticeItemView;
import com.galvanix.ichat.component.OthersMyChatActivitiesItemView;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.ChatTools;

import java.util.List;

/**
 * 在群聊界面使用的消息列表适配器，针对不同的消息类型进行创建不同风格的view
 */
public class GroupChatAdapter extends BaseAdapter implements OnMessageCollectListener, OnMessageDeleteListenter {
	/**
	 * Backing list; may be null, in which case the adapter reports no rows.
	 */
	protected List<Message> list;
	protected Context context;
	/**
	 * Current user read once at construction and passed to every own-side row view.
	 */
	private User self;
	/**
	 * Sender parsed from the "user" key of the last type "3" entry decoded; own-side entries leave
	 * it unchanged.
	 */
	private Friend others;
	private ShareTaskManager mUploadThread;
	private Handler handler;
	/** 底部的输入框*/
	private EditText mEditText;
	/**
	 * Message actually shown for the row last decoded by getItemViewType: either the list entry
	 * itself or a clone whose content was rewritten.
	 */
	private Message message=null;
	/**
	 * Unmodified list entry for the row last decoded; the others-side chat view receives it
	 * alongside the rewritten clone.
	 */
	private Message tempMsg;

	/**
	 * Fetches the shared upload task manager here so setHandler can later forward a handler to it.
	 */
	public GroupChatAdapter(Context context, List<Message> list,EditText mEditText) {
		self = UserDBManager.getManager().getCurrentUser();
		this.context = context;
		this.mEditText  = mEditText;
		mUploadThread = ShareTaskManager.getInstance();
		this.list = list;
	}

	@Override
	public int getCount() {
		// Zero rows when no list has been set.
		return list != null ? list.size() : 0;
	}

	@Override
	public Message getItem(int position) {
		// Returns null with no list; with a list, an out-of-range position fails in List.get.
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	/**
	 * 重写getviewType，来判断是对方的消息还是自己发送的消息。
	 */
	@Override
	public int getItemViewType(int position) {
		// Decoding writes tempMsg, message and others as side effects, so getView relies on
		// calling this method for the same position just before it binds a row.
		tempMsg = getItem(position);
		try {
			// Type "3" entries map to the others-side view types 5 to 9; every other type maps to
			// own-side types 0 to 4.
			if(tempMsg.type.equals("3"))
			{
				try {
					// Works on a clone so the content rewrites below do not alter the entry kept
					// in the list.
					message = (Message) tempMsg.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				// Content is a JSON object whose "user" value is itself JSON for the sending
				// friend.
				others = JSON.parseObject(JSON.parseObject(tempMsg.content).getString("user"), Friend.class);
				// A missing or non-numeric "infotype" throws here and lands in the catch block
				// below.
				int infoType = Integer.parseInt(JSON.parseObject(tempMsg.content).getString("infotype"));
				switch (infoType) {
				case 0:
					// For infotype 0 the row shows the inner "content" string; for example
					// {"infotype":"0","content":"hi",...} is displayed as "hi".
					message.content = JSON.parseObject(tempMsg.content).getString("content");
					
					// Others-side types are the own-side ones plus 5, except notices (4 maps to 8)
					// and infotype 5 (maps to 9).
					return 5;
					
				case 1:
					return 5+1;
					
				case 2:
					return 5+2;
					
				case 4:
					return 8;
					
				case 5:
					return 9;
					
				// 110 and 120 fall through to the 30 to 60 group and are shown as plain text with
				// a suffix.
				case 110:
				case 120:
					
				case 30:	
				case 40:
				case 50:
				case 60:
					// Appends the code to the inner text: content "hi" with infotype 30 becomes
					// "hi,infoType:30".
					message.content = JSON.parseObject(tempMsg.content).getString("content")+",infoType:"+infoType;
					
					return 5;
					
				case 70:
				case 71:
					// Shows the whole JSON object as text followed by the code, for example
					// "{...},infoType:70".
					message.content = JSON.parseObject(tempMsg.content).toString()+",infoType:"+infoType;
					
					return 5;
					
				default:
					return 5;
				}
			}
			else 
			{
				// Own messages are cloned before the rewrites below, so the list entry keeps its original JSON.
				message = tempMsg;
				// Content without the "infotype" key is shown as plain text.
				if (!message.content.contains("infotype")) {
					return 0;
				}
				// Own entries with "infotype" are decoded in the same way, with types 0 to 4:
				// infotype 0, 110, 120 and unknown values give a plain row of type 0.
				int infoType = Integer.parseInt(JSON.parseObject(message.content).getString("infotype"));
				switch (infoType) {
				case 0:
					
					return 0;
					
				case 1:
					return 0+1;
					
				case 2:
					return 0+2;
					
				case 4:
					return 3;
					
				case 5:
					return 4;
					
				// Unlike the others-side branch, own 110 and 120 are shown with their content
				// unchanged.
				case 110:
				case 120:
					return 0;
					
				case 30:	
				case 40:
				case 50:
				case 60:
					// Clones only in these groups, so own rows of other infotypes are bound to the
					// list entry itself.
					message = (Message) tempMsg.clone();
					message.content = JSON.parseObject(tempMsg.content).getString("content")+",infoType:"+infoType;
					
					return 0;
					
				case 70:
				case 71:
					message = (Message) tempMsg.clone();
					message.content = JSON.parseObject(tempMsg.content).toString()+",infoType:"+infoType;
					
					return 0;
					
				default:
					return 0;
				}
				
			}
		} catch (Exception e) {
			// On any decoding failure the message held in the field is removed from the database
			// by gid and the row falls back to the plain own-side layout.
			MessageDBManager.getManager().deleteById(message.gid);
			e.printStackTrace();
			return  0;
		}
	}

	/**
	 * 获取消息list
	 * @return
	 */
	public List<Message> getList() {
		return list;
	}

	/**
	 * 重写父类方法，返回view的总类型数
	 */
	@Override
	public int getViewTypeCount() {
		// ListView requires every value from getItemViewType to lie in 0 to count-1; 11 covers
		// types 0 through 10.
		return 11;
	}
	
	/**
	 * 重写getview，根据不同的type返回不同的view风格
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Fills message, others and tempMsg for this position before the switch reads them.
		int viewType=getItemViewType(position);
		switch (viewType) {  
		//自己发送的聊天行程实体
		case 0:
			ViewHolder myInnertentItem;
			// A recycled convertView always comes from the same view type, so its tag holds the
			// holder class cast below.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_my, null);
				myInnertentItem = new ViewHolder();
				myInnertentItem.myChatItemView = (MyChatItemView) convertView.findViewById(R.id.mychatview);
				myInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				convertView.setTag(myInnertentItem);
				
			} else {
				myInnertentItem = (ViewHolder) convertView.getTag();
			}
			// Own-side views get the current user and no friend; listeners are set again on each
			// bind because views are reused across messages.
			myInnertentItem.myChatItemView.initMessage(message, self, null, false);
			myInnertentItem.myChatItemView.setOnMessageDeleteListenter(this);
			myInnertentItem.myChatItemView.setOnMessageCollectListener(this);
			
			// A timestamp header is shown on every seventh row: positions 0, 7, 14 and so on,
			// regardless of the times themselves.
			if (position % 7 == 0) {
				// createTime must parse as a long; a non-numeric value throws out of getView.
				myInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				myInnertentItem.datetime.setVisibility(View.VISIBLE);
			} else {
				myInnertentItem.datetime.setVisibility(View.GONE);
			}
			break;
		//对方发送的聊天行程实体
		case 5:
			ViewHolder1 othersInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat_others, null);
				othersInnertentItem = new ViewHolder1();
				othersInnertentItem.othersChatItemView = (OthersChatItemView) convertView.findViewById(R.id.otherchatview);
				othersInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime2);
				convertView.setTag(othersInnertentItem);
			} else {
				othersInnertentItem = (ViewHolder1) convertView.getTag();
			} 
			// The others-side chat view also receives the input box and the raw entry next to the
			// possibly rewritten clone.
			othersInnertentItem.othersChatItemView.initMessage(message, null, others, mEditText, tempMsg, false);
			othersInnertentItem.othersChatItemView.setOnMessageDeleteListenter(this);
			othersInnertentItem.othersChatItemView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				othersInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				othersInnertentItem.datetime.setVisibility(View.VISIBLE);
				
			} else {
				othersInnertentItem.datetime.setVisibility(View.GONE);
				
			}
			
			break;
			
		//我发送的活动
		case 2:
			ViewHolder_activies myActInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_activites_item_self, null);
				myActInnertentItem = new ViewHolder_activies();
				myActInnertentItem.mMyChatActivitiesItemView = (MyChatActivitiesItemView) convertView.findViewById(R.id.group_activites_item_self);
				myActInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				
				convertView.setTag(myActInnertentItem);
			} else {
				myActInnertentItem = (ViewHolder_activies) convertView.getTag();
			}
			myActInnertentItem.mMyChatActivitiesItemView.initMessage(message, self, null);
			myActInnertentItem.mMyChatActivitiesItemView.setOnMessageDeleteListenter(this);
			myActInnertentItem.mMyChatActivitiesItemView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				myActInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				myActInnertentItem.datetime.setVisibility(View.VISIBLE);
				
			} else {
				myActInnertentItem.datetime.setVisibility(View.GONE);
				
			}
			break;
			
		//别人发送的活动
		case 7:
			ViewHolder_activies1 othersActInnertent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_activites_item_other, null);
				othersActInnertent = new ViewHolder_activies1();
				othersActInnertent.othersMyChatActivityesItemView = (OthersMyChatActivitiesItemView) convertView.findViewById(R.id.group_activites_item_self);
				othersActInnertent.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				
				convertView.setTag(othersActInnertent);
			} else {
				othersActInnertent = (ViewHolder_activies1) convertView.getTag();
			}
			// Others-side views take the sender parsed from the "user" JSON and the bottom input
			// box instead of the current user.
			othersActInnertent.othersMyChatActivityesItemView.initMessage( message, null, others, mEditText);
			othersActInnertent.othersMyChatActivityesItemView.setOnMessageDeleteListenter(this);
			othersActInnertent.othersMyChatActivityesItemView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				othersActInnertent.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				othersActInnertent.datetime.setVisibility(View.VISIBLE);
				
			} else {
				othersActInnertent.datetime.setVisibility(View.GONE);
				
			}
			
			break;
			
		//自己发送的行程
		case 1:
			ViewHolder_move myMoveInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_move_item_self, null);
				myMoveInnertentItem = new ViewHolder_move();
				myMoveInnertentItem.mMyChatMoveItemView = (MyChatMoveSelfView) convertView.findViewById(R.id.group_activites_item_self);
				myMoveInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				convertView.setTag(myMoveInnertentItem);
			} else {
				myMoveInnertentItem = (ViewHolder_move) convertView.getTag();
			}
			myMoveInnertentItem.mMyChatMoveItemView.initMessage(message, self, null);
			myMoveInnertentItem.mMyChatMoveItemView.setOnMessageDeleteListenter(this);
			myMoveInnertentItem.mMyChatMoveItemView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				myMoveInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				myMoveInnertentItem.datetime.setVisibility(View.VISIBLE);
				
			} else {
				myMoveInnertentItem.datetime.setVisibility(View.GONE);
				
			}
			break;
			//别人发送的行程
		case 6:
			ViewHolder_move1 OthersMoveInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_move_item_other, null);
				OthersMoveInnertentItem = new ViewHolder_move1();
				OthersMoveInnertentItem.mMyChatMoveOthersView = (MyChatMoveOthersView) convertView.findViewById(R.id.group_activites_item_others);
				OthersMoveInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				convertView.setTag(OthersMoveInnertentItem);
			} else {
				OthersMoveInnertentItem = (ViewHolder_move1) convertView.getTag();
			}
			OthersMoveInnertentItem.mMyChatMoveOthersView.initMessage(message, null, others,mEditText);
			OthersMoveInnertentItem.mMyChatMoveOthersView.setOnMessageDeleteListenter(this);
			OthersMoveInnertentItem.mMyChatMoveOthersView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				OthersMoveInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				OthersMoveInnertentItem.datetime.setVisibility(View.VISIBLE);
				
			} else {
				OthersMoveInnertentItem.datetime.setVisibility(View.GONE);
				
			}
			break;
			
			
			
			
		//自己发送的通知
		case 3:
			ViewHolder_notice myNoticeInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_notice_item, null);
				myNoticeInnertentItem = new ViewHolder_notice();
				myNoticeInnertentItem.mMyChatNoticeItemView = (MyChatNoticeItemView) convertView.findViewById(R.id.mychatnoticeitemview1);
				myNoticeInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);

				convertView.setTag(myNoticeInnertentItem);
			} else {
				myNoticeInnertentItem = (ViewHolder_notice) convertView.getTag();
			}
			myNoticeInnertentItem.mMyChatNoticeItemView.initMessage(message,self,null);
			myNoticeInnertentItem.mMyChatNoticeItemView.setOnMessageDeleteListenter(this);
			myNoticeInnertentItem.mMyChatNoticeItemView.setOnMessageCollectListener(this);
			if (position % 7 == 0) {
				myNoticeInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				myNoticeInnertentItem.datetime.setVisibility(View.VISIBLE);
			} else {
				myNoticeInnertentItem.datetime.setVisibility(View.GONE);
			}
			break;
			
		case 8:
			
			ViewHolder_notice1 othersNoticeInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_notice_item_others, null);
				othersNoticeInnertentItem = new ViewHolder_notice1();
				othersNoticeInnertentItem.mOtehrsChatNoticeItemView = (OthersChatNoticeItemView) convertView.findViewById(R.id.otherchatnoticeitemview);
				othersNoticeInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				convertView.setTag(othersNoticeInnertentItem);
		} else {
				othersNoticeInnertentItem = (ViewHolder_notice1) convertView.getTag();
		}
				othersNoticeInnertentItem.mOtehrsChatNoticeItemView.initMessage(message,null, others,mEditText);
			othersNoticeInnertentItem.mOtehrsChatNoticeItemView.setOnMessageDeleteListenter(this);
			othersNoticeInnertentItem.mOtehrsChatNoticeItemView.setOnMessageCollectListener(this);
			if (position % 7 == 0) {
				othersNoticeInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				othersNoticeInnertentItem.datetime.setVisibility(View.VISIBLE);
			} else {
				othersNoticeInnertentItem.datetime.setVisibility(View.GONE);
			}
			break;
			
		case 4:
			
			ViewHolder_investigation myInvestigationInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_investigation_item_self, null);
				myInvestigationInnertentItem = new ViewHolder_investigation();
				myInvestigationInnertentItem.mMyChatInvestigationItemView = (MyChatInvestigationSelfView) convertView.findViewById(R.id.group_activites_item_self);
				myInvestigationInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				convertView.setTag(myInvestigationInnertentItem);
			} else {
				myInvestigationInnertentItem = (ViewHolder_investigation) convertView.getTag();
			}
			myInvestigationInnertentItem.mMyChatInvestigationItemView.initMessage(message, self, null);
			myInvestigationInnertentItem.mMyChatInvestigationItemView.setOnMessageDeleteListenter(this);
			myInvestigationInnertentItem.mMyChatInvestigationItemView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				myInvestigationInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				myInvestigationInnertentItem.datetime.setVisibility(View.VISIBLE);
				
			} else {
				myInvestigationInnertentItem.datetime.setVisibility(View.GONE);
				
			}
			
		
			break;
			
		case 9:
			
			ViewHolder_investigation1 othersInvestigationInnertentItem;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.group_investigation_item_other, null);
				othersInvestigationInnertentItem = new ViewHolder_investigation1();
				othersInvestigationInnertentItem.othersMyChatInvestigationItemView = (MyChatInvestigationOthersView) convertView.findViewById(R.id.group_investigation_item_others);
				othersInvestigationInnertentItem.datetime = (TextView) convertView.findViewById(R.id.datetime1);
				convertView.setTag(othersInvestigationInnertentItem);
			} else {
				othersInvestigationInnertentItem = (ViewHolder_investigation1) convertView.getTag();
			}
			othersInvestigationInnertentItem.othersMyChatInvestigationItemView.initMessage(message, null, others,mEditText);
			othersInvestigationInnertentItem.othersMyChatInvestigationItemView.setOnMessageDeleteListenter(this);
			othersInvestigationInnertentItem.othersMyChatInvestigationItemView.setOnMessageCollectListener(this);
			
			if (position % 7 == 0) {
				othersInvestigationInnertentItem.datetime.setText(AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				othersInvestigationInnertentItem.datetime.setVisibility(View.VISIBLE);
				
			} else {
				othersInvestigationInnertentItem.datetime.setVisibility(View.GONE);
				
			}

		 
			
		
			break;
			
			
		case 10:
			break;
		default: {
			// Any other type inflates a placeholder row and hides it.
			convertView = LayoutInflater.from(context).inflate(R.layout.cash_item_layout, null);
			convertView.setVisibility(View.GONE);		
		}
		}// switch
		return convertView;
	}

	/**
	 * Sends a message to the server for collection, choosing code "6" for plain text and "8" for
	 * structured items such as trips, activities, notices and infotype 5 entries.
	 */
	public void onCollect(Message message) {

		
		// The check is case-sensitive, so a rewritten clone such as "hi,infoType:30" counts as
		// plain text and is sent under "6".
		if (!message.content.contains("infotype")) {
			ChatTools.collectToServer("6", message, context);
		}else {
			int infoType;
			try {
				// Content that mentions "infotype" but does not parse maps to -1, which the
				// default branch ignores.
				infoType = Integer.parseInt(JSON.parseObject(message.content).getString("infotype"));
			} catch (Exception e) {
				e.printStackTrace();
				infoType = -1;
			}
			switch (infoType) {
			// Infotypes 0 and 35 are collected as plain text; any infotype not listed is not
			// collected.
			case 0:
			case 35:
				ChatTools.collectToServer("6", message, context);
				break;
			case 1:
				// Copies the sender id from the nested "user" JSON into the message before
				// sending; missing keys throw here.
				message.usercustomerid = JSON.parseObject(JSON.parseObject(message.content).getString("user")).getString("UsercustomerId");
				ChatTools.collectToServer("8", message, context);
				break;
			case 2:
				
				message.usercustomerid = JSON.parseObject(JSON.parseObject(message.content).getString("user")).getString("UsercustomerId");
				ChatTools.collectToServer("8", message, context);
				break;

			case 5:
				
				message.usercustomerid = JSON.parseObject(JSON.parseObject(message.content).getString("user")).getString("UsercustomerId");
				ChatTools.collectToServer("8", message, context);
			
				break;
				
			case 4:
				
				
				
				message.usercustomerid = JSON.parseObject(JSON.parseObject(message.content).getString("user")).getString("UsercustomerId");
				ChatTools.collectToServer("8", message, context);
				break;
			default:
				break;
			}	
		}
	}

	/**
	 * 删除一条消息
	 */
	public void onDelete(Message message) {
		// Deletes from the database first, then from the in-memory list.
		MessageDBManager.getManager().deleteById(message.gid);
		// Rows displayed as clones are located in the list by gid rather than by object.
		if (message.type.equals("3") || !list.contains(message)) {
			// Removes only the first entry with a matching gid.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).gid.equals(message.gid)) {
					list.remove(i);
					break;
				}				
			}
			
		}else {
			// Direct removal applies when the list contains the message object itself.
			list.remove(message);
		}
		
		// Refreshes the list so the removed row disappears.
		notifyDataSetChanged();
		

	}
	
	/**
	 * 设置handler
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		// Kept here and passed on to the shared upload task manager when one was obtained.
		this.handler = handler;
		if (mUploadThread != null) {
			mUploadThread.setHandler(handler);
		}
	}
	
	
	/**
	 * 设置消息列表
	 * @param list
	 */
	public void setList(List<Message> list) {
		// Replaces the list reference only; the view changes after the caller calls
		// notifyDataSetChanged.
		this.list = list;
	}

	/**
	 * Each holder pairs a row's timestamp TextView with its message view and is stored as the
	 * row's tag, with one holder class per view type so a recycled row is cast to the class its
	 * layout was built with.
	 */
	private static class ViewHolder {
		TextView datetime;
		MyChatItemView myChatItemView;
	}

	private static class ViewHolder1 {
		TextView datetime;
		OthersChatItemView othersChatItemView;
	}

	private static class ViewHolder_activies {
		TextView datetime;
		MyChatActivitiesItemView mMyChatActivitiesItemView;
	}

	private static class ViewHolder_activies1 {
		TextView datetime;
		OthersMyChatActivitiesItemView othersMyChatActivityesItemView;
	}

	private static class ViewHolder_investigation {
		TextView datetime;
		MyChatInvestigationSelfView mMyChatInvestigationItemView;
	}

	private static class ViewHolder_investigation1 {
		TextView datetime;
		MyChatInvestigationOthersView othersMyChatInvestigationItemView;
	}

	private static class ViewHolder_move {
		TextView datetime;
		MyChatMoveSelfView mMyChatMoveItemView;
	}

	private static class ViewHolder_move1 {
		TextView datetime;
		MyChatMoveOthersView mMyChatMoveOthersView;
	}

	private static class ViewHolder_notice {
		TextView datetime;
		MyChatNoticeItemView mMyChatNoticeItemView;
	}

	private static class ViewHolder_notice1 {
		TextView datetime;
		OthersChatNoticeItemView mOtehrsChatNoticeItemView;
	}

}
