/*
 * Despite its name this is not an Activity. It holds a Context and opens a ChatMenuPopup of
 * sub-menu entries directly above a given view. showView picks the entries, builds the popup with
 * the caller's listener and chat type, measures its content, and places it so that its bottom edge
 * meets the anchor's top.
 */
package com.galvanix.ichat.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.galvanix.ichat.component.SimpleInputPanelView;
import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.popup.ChatMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a menu of a public account's chat (its sub-menu entries) above the menu bar, through
 * ChatMenuPopup.
 */
public class MenuPopupActivity {

	private final Context context;

	private ChatMenuPopup popup;

	public MenuPopupActivity(Context context) {
		this.context = context;
	}

	/**
	 * Shows menuList when it holds sub-menu entries, else subMenuList, above anchor; the chosen
	 * entry goes to listener. type is the chat's type.
	 */
	@SuppressWarnings("unchecked")
	public void showView(View anchor, List<?> menuList, SimpleInputPanelView.OnOperationListener listener,
			ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenuList, String type) {
		ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> entries = subMenuList;
		// menuList has no element type, so only its first element is checked. When that element is
		// a SubButtonEntity the whole list is copied as such; otherwise subMenuList is used.
		if (menuList != null && !menuList.isEmpty()
				&& menuList.get(0) instanceof UserMenuResponse.ButtonEntity.SubButtonEntity) {
			entries = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>(
					(List<UserMenuResponse.ButtonEntity.SubButtonEntity>) menuList);
		}
		// With nothing to show, no popup is made, and popup keeps the one from an earlier call.
		if (entries == null || entries.isEmpty()) {
			return;
		}
		popup = new ChatMenuPopup(context, entries, anchor, type, listener);
		popup.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// The content is measured without limits before it is shown, because its height is needed
		// to place it.
		popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// The popup's top is the anchor's top on screen minus the popup's height. For example, an
		// anchor at y = 1800 with a 300 px menu puts the menu's top at 1500, with its left edge at
		// the anchor's left.
		popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
				location[1] - popup.getContentView().getMeasuredHeight());
	}
}
