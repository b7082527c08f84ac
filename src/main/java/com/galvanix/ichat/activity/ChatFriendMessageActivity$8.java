package com.galvanix.ichat.activity;

import com.tornerio.bean.response.ChatUserInfoResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

/**
 * Fills in the other user's details and sets the title as "name(company)" or just the name.
 */
class ChatFriendMessageActivity$8 extends HttpCallback<ChatUserInfoResponse> {
    private final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$8(ChatFriendMessageActivity chatfriendmessageactivity) {
		super();
		activity = chatfriendmessageactivity;
	}

    @Override
    public void onSuccess(ChatUserInfoResponse chatUserInfoResponse) {
    	List<ChatUserInfoResponse.UserInfoEntity> user = chatUserInfoResponse.getUserInfo();
    	// With an empty list, userInfoEntity keeps any earlier value; if none was set, the title
    	// code below throws NullPointerException.
    	if(user!=null&&user.size()>0){
    		activity.userInfoEntity=user.get(0);
    		activity.othersName=activity.userInfoEntity.getNiName();
    		// Head image and id are overwritten from the response only when the chat was opened
    		// from a company name.
    		if(activity.isFromCompanyName){
    			activity.otherHeadImg=activity.userInfoEntity.getHeadImg();
    			activity.othersId = activity.userInfoEntity.getUserCustomerName();
    			ImageDisplayHelper.displayIconImage(activity.otherHeadImg, activity.others_headImg);
    		}
    	}
    	// Title preference: backName, then nickname, then othersId; the company is appended in
    	// brackets when present.
    	if(StringUtils.isNotEmpty(activity.backName)){
    		if(StringUtils.isNotEmpty(activity.userInfoEntity.getCompany())){
    			activity.title.setText(activity.backName+"("+activity.userInfoEntity.getCompany()+")");
    		}else{
    			activity.title.setText(activity.backName);
    		}
    	}else{
    		if(activity.othersName!=null && activity.othersName.length()>0){
    			if(StringUtils.isNotEmpty(activity.userInfoEntity.getCompany())){
    				activity.title.setText(activity.othersName+"("+activity.userInfoEntity.getCompany()+")");
    			}else{
    				activity.title.setText(activity.othersName);
    			}
    		}else{
    			if(StringUtils.isNotEmpty(activity.userInfoEntity.getCompany())){
    				activity.title.setText(activity.othersId+"("+activity.userInfoEntity.getCompany()+")");
    			}else{
    				activity.title.setText(activity.othersId);
    			}
    		}
    	}
    }

	@Override
	public void onError() {
		
	}

}
