/*
 * Runs the contacts tab. onActivityCreated builds a header, holding the "新的朋友" entry with its
 * unread count and the group list, above the pinyin-sorted friend list with its letter bar.
 * Loading goes through the handler: message 0 is sent at creation, on a resume after needRefresh,
 * and when the chat server reports an accepted friend, while message 10 follows a new request.
 * loadFriends and loadGroups refill, in place, the lists the adapters hold. A delete runs from the
 * long-press listener through the confirm dialog to loadFriendDetail and DeleteFriendCallback.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.adapter.ContactSortAdapter;
import com.tornerio.adapter.GroupAdapter;
import com.tornerio.adapter.MessageHeaderAdapter;
import com.tornerio.bean.Business;
import com.tornerio.bean.SortModel;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.PinyinHelper;
import com.tornerio.utils.SortModelComparator;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyLetterListView;
import com.tornerio.view.MyListView;
import com.tornerio.view.PinnedHeaderListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 商务（MainActivity's fourth tab）：the contacts. Above the friends, sorted by the pinyin of their
 * names with a letter bar, stand the new-friend requests (with their unread count) and the user's
 * groups. A long press deletes a friend after a confirm (handler message 3002). Logged out, the tab
 * only offers to log in.
 */
public class BusinessFragment extends CIMMonitorFragment {

    /**
     * Set where friends or requests change elsewhere; the tab reloads on its next resume.
     */
    public static boolean needRefresh = false;

    /**
     * Taken in onActivityCreated; null before that.
     */
    Activity activity;
    Handler handler = new BusinessFragmentHandler(this);
    private View rootView;
    /**
     * Set only by newInstance.
     */
    private ArrayList<Business> businesses;

    PinnedHeaderListView contactsListView;
    ContactSortAdapter contactsAdapter;
    /**
     * The same list the contacts adapter shows; loadFriends clears and refills it in place.
     */
    List<SortModel> sortedContacts = new ArrayList<SortModel>();
    private MessageHeaderAdapter headerAdapter;
    GroupAdapter groupAdapter;
    /**
     * The same list the group adapter shows; loadGroups clears and refills it in place.
     */
    private ArrayList<Map<String, String>> groupMaps = new ArrayList<Map<String, String>>();
    /** The group last created, as message 111 gives it. */
    Group group;

    /** The position in sortedContacts of the friend being deleted. */
    int index;
    /**
     * The friend's user id, sent as UserCustomerId2 when the delete is confirmed.
     */
    String targetUserId;
    /** The account of the friend being deleted. */
    String filterText;
    DelMsgSelectDialog2 progressDialog;

    private PinyinHelper pinyinHelper;
    private SortModelComparator comparator;

    public static BusinessFragment newInstance(ArrayList<Business> businesses) {
        BusinessFragment fragment = new BusinessFragment();
        fragment.businesses = businesses;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onActivityCreated and showLoginState can find views after the view is
        // created.
        rootView = inflater.inflate(R.layout.fragment_business, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        pinyinHelper = PinyinHelper.getInstance();
        comparator = new SortModelComparator();

        rootView.findViewById(R.id.business_login_btn).setOnClickListener(new OpenLoginClickListener(this));
        contactsListView = (PinnedHeaderListView) rootView.findViewById(R.id.business_contacts_list);
        View header = LayoutInflater.from(activity).inflate(R.layout.business_header, null);
        MyListView entryList = (MyListView) header.findViewById(R.id.business_entry_list);
        // icons and titles are parallel lists with one entry, so the "新的朋友" row sits at position
        // 0, where refreshUnreadCount writes the count.
        ArrayList<Integer> icons = new ArrayList<Integer>();
        icons.add(R.drawable.somai_add_friend);
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("新的朋友");
        headerAdapter = new MessageHeaderAdapter(activity, icons, titles);
        entryList.setAdapter(headerAdapter);
        entryList.setOnItemClickListener(new BusinessItemClickListener(this));
        groupAdapter = new GroupAdapter(activity, groupMaps, true);
        ((MyListView) header.findViewById(R.id.list_view_group)).setAdapter(groupAdapter);
        // Added before setAdapter, which older ListView versions require for header views.
        contactsListView.addHeaderView(header);

        contactsAdapter = new ContactSortAdapter(activity, sortedContacts);
        contactsListView.setAdapter(contactsAdapter);
        contactsListView.setOnItemClickListener(new ContactItemClickListener(this));
        contactsListView.setOnItemLongClickListener(new BusinessItemLongClickListener(this));
        ((MyLetterListView) rootView.findViewById(R.id.business_letter_list))
                .setOnItemClickListener(new LetterSelectListener(this));

        // The login and contacts layouts are switched before any loading, so a logged-out user
        // sees only the login button.
        showLoginState();
        if (MChatApplication.getInstance().isLogin) {
            handler.sendEmptyMessage(0);
            refreshUnreadCount();
            // The server is asked only when the local friend table is empty; otherwise message 0
            // loads from the phone.
            if (FriendDBManager.getManager().queryFriendList().size() == 0) {
                requestFriends();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter check skips resumes that come before onActivityCreated has built the views.
        if (needRefresh && contactsAdapter != null) {
            // Cleared before reloading, so one change elsewhere causes one reload.
            needRefresh = false;
            showLoginState();
            handler.sendEmptyMessage(0);
            refreshUnreadCount();
        }
        // a request accepted on the new-friends screen: the new friend comes with the server's list
        if (AppState.friendListChanged && contactsAdapter != null) {
            AppState.friendListChanged = false;
            requestFriends();
        }
    }

    /**
     * The chat server's friend messages, which the receiver's handlers have stored by now: an
     * accepted request's new friend (type 101) is listed at once, a new request (type 100) counted.
     */
    @Override
    public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {
        // Message types other than 101 and 100 are ignored.
        if (contactsAdapter != null && "101".equals(message.getType())) {
            handler.sendEmptyMessage(0);
        } else if (contactsAdapter != null && "100".equals(message.getType())) {
            handler.sendEmptyMessage(10);
        }
    }

    private void showLoginState() {
        boolean login = MChatApplication.getInstance().isLogin;
        rootView.findViewById(R.id.business_login_layout).setVisibility(login ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.business_contacts_layout).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the server for the friend list; SaveFriendListCallback stores it and reloads the tab.
     */
    private void requestFriends() {
        HttpExecutor.getInstance().requestString(ApiUrls.FRIEND_LIST_URL + UserSession.getInstance().userCustomerId,
                new SaveFriendListCallback(this));
    }

    /**
     * Loads the friends stored on the phone, sorted by the first letter of their names' pinyin.
     */
    final void loadFriends() {
        List<Friend> friends = FriendDBManager.getManager().queryFriendList();
        sortedContacts.clear();
        for (Friend friend : friends) {
            SortModel sortModel = new SortModel();
            sortModel.setNiName(friend.name);
            sortModel.setBackName(friend.motto);
            sortModel.setUserCustomerName(friend.account);
            sortModel.setHeadImg(friend.icon);
            sortModel.setUserCustomerId(friend.UsercustomerId);
            sortModel.setCompanyName(friend.CompanyName);
            sortModel.setDeptName(friend.DeptName);
            sortModel.setProfession(friend.Profession);
            // Falls back to the account when the name is null or blank, e.g. a name of "  " sorts
            // by the account.
            String name = sortModel.getNiName() != null && sortModel.getNiName().trim().length() > 0
                    ? sortModel.getNiName() : sortModel.getUserCustomerName();
            String py = pinyinHelper.toPinyin(name);
            // Upper-cased first pinyin character, e.g. "zhangsan" gives "Z"; an empty pinyin gives
            // "#".
            String letter = py.length() > 0 ? py.substring(0, 1).toUpperCase() : "#";
            // Anything outside A to Z, such as "1", is filed under "#".
            sortModel.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            sortedContacts.add(sortModel);
        }
        // Sorted only after every entry has its letter, since the comparator works on the sort
        // models.
        Collections.sort(sortedContacts, comparator);
        contactsAdapter.notifyDataSetChanged();
    }

    final void loadGroups() {
        groupMaps.clear();
        List<Group> groups = GroupDBManager.getManager().queryGroupList(UserSession.getInstance().userCustomerId, "1");
        for (Group g : groups) {
            // Each group's stored groupcontent is parsed into a map for the group adapter.
            groupMaps.add(JsonDataParser.parseGroupDetail(g.groupcontent));
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Shows how many friend requests are still unanswered.
     */
    final void refreshUnreadCount() {
        // Position 0 is the "新的朋友" row; the count comes from the request table.
        headerAdapter.setUnreadCount(0, RequestMessageDBManager.getManager().queryNewCount());
    }

    /**
     * The delete was confirmed: asks the server to end the friendship with targetUserId.
     */
    final void loadFriendDetail() {
        // Closes the confirm dialog before the request, if it is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The own user id appears twice, right after the base URL and as UserCustomerId, with the
        // friend as UserCustomerId2.
        String url = ApiUrls.SHARE_TARGET_URL + UserSession.getInstance().userCustomerId + "&UserCustomerId2="
                + targetUserId + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url, new DeleteFriendCallback(this));
    }
}
