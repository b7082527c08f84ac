package com.galvanix.ichat.activity;

import com.tornerio.bean.response.MenuResponse;
import com.tornerio.bean.response.MenuResponse.MainMenuEntity;
import com.tornerio.utils.HttpCallback;

import java.util.List;

/**
 * Fills the chat's bottom menu bar from the server menu; each part is applied only if present, and
 * errors are ignored.
 */
class ChatFriendMessageActivity$13 extends HttpCallback<MenuResponse> {
	final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$13(ChatFriendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {

	}

	@Override
	public void onSuccess(final MenuResponse mMenu) {
		if (mMenu!=null) {
			List<MenuResponse.MainMenuEntity> mainMenu = mMenu.getMainMenu();
			if (mainMenu != null) {
				// 初始化一级菜单
				activity.doMainMenu(mainMenu);
			}

			List<MenuResponse.MainMenuEntity> subMenu = mMenu.getSubMenu();
			if (subMenu != null) {
				// 初始化二级菜单
				activity.doSubMenu(subMenu);
			}
		}
	}
}
