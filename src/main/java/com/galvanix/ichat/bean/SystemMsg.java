/*
 * Adapts a system message type to MessageItemSource so it can be shown as a list row. The type
 * doubles as the id, and the name comes from getTypeText. The icon is always the local drawable,
 * because getWebIcon returns null.
 */
package com.galvanix.ichat.bean;

import com.example.ui.R;

import java.io.Serializable;

/**
 * The source of a system message (a friend request, a group notice ...), named after its type.
 */
public class SystemMsg implements MessageItemSource, Serializable {

	private static final long serialVersionUID = 1L;

	/** The member of a request's content that holds how it was handled. */
	public static final String HANDLE_RESULT = "handleResult";

	public static final String RESULT_AGREE = "agree";

	public static final String RESULT_REFUSE = "refuse";

	public static final String RESULT_IGNORE = "ignore";

	public String type;

	public SystemMsg(String type) {
		this.type = type;
	}

	/**
	 * The label of a message type in the system message list.
	 */
	public static String getTypeText(String type) {
		// Calling equals on the literal keeps a null type from throwing; null and every type other
		// than 100, 101 and 8 fall through to the generic label.
		if ("100".equals(type)) {
			return "好友请求";
		}
		if ("101".equals(type)) {
			return "好友验证";
		}
		if ("8".equals(type)) {
			return "圈组申请";
		}
		return "系统消息";
	}

	@Override
	public String getName() {
		return getTypeText(type);
	}

	@Override
	public String getId() {
		return type;
	}

	@Override
	public String getWebIcon() {
		return null;
	}

	@Override
	public int getDefaultIconRID() {
		return R.drawable.icon_recent_sysmsg;
	}
}
