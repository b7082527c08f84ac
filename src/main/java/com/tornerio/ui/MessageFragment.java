/*
 * Keeps the message tab's list in step with the local store. loadMessages rebuilds messageItems
 * from MessageDBManager's recent messages and tells the adapter, then updateDotCount queries the
 * unread count and posts 20000 to the handler. Rebuilds happen in onActivityCreated, on chat
 * broadcasts and server pushes once the adapter exists, and in onResume when needRefresh or
 * openedAdminChat is set. The header and its badges are built once, and the visitor fetch runs
 * only in onActivityCreated and only for a logged-in user.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.MessageListAdapter;
import com.tornerio.bean.Visitor;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息（MainActivity's third tab）: the conversations held in the local database, newest first,
 * each with its last message and unread count, under two rows that show a badge when a notice or
 * a visitor is new (VisitorCallback). A tap opens the conversation (MessageItemClickListener), a
 * long press deletes it after a confirm (handler message 3002). The unread total shows on the
 * message tab.
 */
public class MessageFragment extends CIMMonitorFragment implements View.OnClickListener {

	/**
	 * Set where messages change elsewhere; the tab reloads on its next resume.
	 */
	public static boolean needRefresh = false;

	/**
	 * Both the unread count (20000) and the delete confirmation (3002) are handled by
	 * MessageFragmentHandler against this fragment's fields.
	 */
	Handler handler = new MessageFragmentHandler(this);
	private View rootView;
	MessageListAdapter messageAdapter;
	/**
	 * The adapter holds this same list object; loadMessages clears and refills it in place, so it
	 * must not be reassigned.
	 */
	ArrayList<Map<String, String>> messageItems = new ArrayList<Map<String, String>>();

	/** The unread total and where it shows: the badge on the message tab and the top dot. */
	int newMessageCount;
	TextView dotText;
	View topDotView;

	/** Badges of the notice and visitor rows, filled by VisitorCallback. */
	View noticeView, visitorView;
	SoleImageView noticeIconView, visitorIconView;
	List<Visitor> visitors;

	/** The conversation being deleted: its sender and its list position (from 1, after the header). */
	String pendingText;
	int pendingCount;
	DelMsgSelectDialog2 dialog;

	/** The row last opened, and whether a conversation was opened since the tab last showed. */
	View itemView;
	boolean openedAdminChat;
	Map extraData;

	public static MessageFragment newInstance() {
		return new MessageFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept because the list inside it is looked up later, in onActivityCreated.
		rootView = inflater.inflate(R.layout.fragment_message, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These views belong to the host activity's layout, not this fragment's, so they are
		// looked up through getActivity() and are null if the host lacks those ids.
		dotText = (TextView) getActivity().findViewById(R.id.main_message_dot_tv);
		topDotView = getActivity().findViewById(R.id.top_dot);

		ListView listView = (ListView) rootView.findViewById(R.id.message_list);
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.message_fragment_header, null);
		noticeView = header.findViewById(R.id.message_notice_dot);
		noticeIconView = (SoleImageView) header.findViewById(R.id.message_notice_icon);
		visitorView = header.findViewById(R.id.message_visitor_dot);
		visitorIconView = (SoleImageView) header.findViewById(R.id.message_visitor_icon);
		header.findViewById(R.id.message_visitor_layout).setOnClickListener(this);
		// Once the header is added, AdapterView positions count it as 0, so conversation rows
		// start at position 1.
		listView.addHeaderView(header);

		// The adapter must exist before loadMessages runs, because loadMessages calls
		// notifyDataSetChanged on it without a null check.
		messageAdapter = new MessageListAdapter(getActivity(), messageItems, false);
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));

		loadMessages();
		loadVisitors();
	}

	@Override
	public void onResume() {
		super.onResume();
		// needRefresh is static, so any screen can set it and the next resume consumes it.
		// messageAdapter is null until onActivityCreated, so an earlier resume skips the reload
		// and leaves both flags set.
		if ((needRefresh || openedAdminChat) && messageAdapter != null) {
			needRefresh = false;
			openedAdminChat = false;
			loadMessages();
		}
	}

	/**
	 * MainActivity passes on the broadcasts of a message sent or received.
	 */
	@Override
	public void getMessageRequestRefresh(Intent intent) {
		// The null check keeps a broadcast that arrives before onActivityCreated from reloading a
		// list with no adapter.
		if (messageAdapter != null) {
			loadMessages();
		}
	}

	/**
	 * A message that the chat server pushed, which the receiver has stored by now, shows at once.
	 */
	@Override
	public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {
		if (messageAdapter != null) {
			loadMessages();
		}
	}

	/**
	 * Rebuilds the conversation rows from the local database, then the unread total.
	 */
	final void loadMessages() {
		// Cleared first, so a logged-out user ends up with an empty list, and updateDotCount then
		// shows 0.
		messageItems.clear();
		if (MChatApplication.getInstance().isLogin) {
			String me = UserSession.getInstance().userCustomerName;
			// Each entry holds its Message under "message", and each row is built from that
			// Message.
			for (HashMap<String, Object> entry : MessageDBManager.getManager().getRecentMessage(me)) {
				Message message = (Message) entry.get("message");
				// The row stands for the other side of the conversation.
				boolean mine = message.sender != null && message.sender.equals(me);
				Map<String, String> item = new HashMap<String, String>();
				// When the current user sent the last message, the row shows the receiver's id,
				// nickname and picture; otherwise it shows the sender's. A null sender counts as
				// not the current user.
				item.put("sendername", mine ? message.receiver : message.sender);
				item.put("name", mine ? message.receiver_niname : message.niname);
				// A picture kept empty (a card's chat keeps userInfoUrl's "") is none: Picasso refuses "".
				String headimg = mine ? message.receiver_headimg : message.headimg;
				item.put("headimg", StringUtils.isEmpty(headimg) ? null : headimg);
				item.put("type", message.type);
				item.put("title", message.title);
				// CompanyName and title carry the same value.
				item.put("CompanyName", message.title);
				item.put("content", message.content);
				item.put("status", message.status);
				item.put("fileType", message.fileType);
				item.put("usercustomerid", message.usercustomerid);
				item.put("receivercustomerid", message.receivercustomerid);
				// createTime is parsed as a long, so a non-numeric value throws
				// NumberFormatException and stops the whole rebuild; null gives an empty time.
				item.put("time", message.createTime == null ? "" : AppTools.getMessageDataTime(Long.parseLong(message.createTime)));
				// A null count shows as "0" unread.
				item.put("noreadnum", message.count == null ? "0" : message.count);
				messageItems.add(item);
			}
		}
		// The adapter is notified only after the loop, so it sees the list once it is fully
		// rebuilt.
		messageAdapter.notifyDataSetChanged();
		updateDotCount();
	}

	/**
	 * Counts the unread messages; handler message 20000 shows the count.
	 */
	final void updateDotCount() {
		// A logged-out user gets 0 without a database query; the count is shown when the handler
		// processes 20000, not here.
		newMessageCount = MChatApplication.getInstance().isLogin ? MessageDBManager.getManager().queryNewCount() : 0;
		handler.sendEmptyMessage(20000);
	}

	private void loadVisitors() {
		if (MChatApplication.getInstance().isLogin) {
			// The customer id is appended to the URL as a query value; VisitorCallback sets the
			// badges when the response arrives.
			HttpExecutor.getInstance().requestString(ApiUrls.NOTICE_VISITOR_URL + "UserCustomerId="
					+ UserSession.getInstance().userCustomerId, new VisitorCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.message_visitor_layout) {
			// Both visitor badges are hidden on tap, before the list opens, and stay hidden until
			// VisitorCallback shows them again.
			visitorView.setVisibility(View.GONE);
			visitorIconView.setVisibility(View.GONE);
			startActivity(new Intent(getActivity(), RecentVisitorsActivity.class));
		}
	}
}
