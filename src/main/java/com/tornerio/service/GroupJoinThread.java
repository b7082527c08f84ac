/*
 * Runs a join request on its own thread and applies the "∫"-separated reply to the local session
 * and database. Field 0 becomes the account id on UserSession and on the current user. For a
 * userType other than "0" with at least three fields, fields 1 to 4 fill a Group, which is saved,
 * and the user is marked as joined to that company before being stored. Only that full path sends
 * what 111 to the handler. A stream that cannot be opened sends what 11001.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;

import java.io.InputStream;

class GroupJoinThread extends Thread {
    final NetworkTaskManager manager;
    final String url;
    final Handler handler;  
    final String userType;

GroupJoinThread(NetworkTaskManager manager, String url, Handler handler,String userType) {
	this.manager = manager;
	this.url = url;
	this.handler = handler;
	this.userType = userType;
}
    
@Override
public void run() 
{
	super.run();

	InputStream is = HttpHelper.getInstance().openStream(url);   
	if(is == null){
		handler.obtainMessage(11001).sendToTarget();  
		return;
	}
		
     String result = JsonDataParser.getInstance().readStream(is);   

     // Replies "-1" and "-2" are skipped entirely, and so is any reply without "∫". None of these
     // paths sends a message.
     if (!"-1".equals(result) && !"-2".equals(result)) { 
   	  Logger.error("group", "=result======>>"+result);
   	  if(result != null && result.length()>0 && result.contains("∫")){
   		  String []strArray = result.split("∫");
   		  if(strArray != null){
   			  UserDetail currentUser = UserDetailDBManager.getManager().getCurrentUser();
   			  // For userType "0", only the account id from field 0 is recorded and the user saved.
   			  // No message is sent.
   			  if(userType.equals("0")){
   				  UserSession.getInstance().accountId = strArray[0];
   				  currentUser.AccountID = UserSession.getInstance().accountId;
   				  UserDetailDBManager.getManager().insert(currentUser);
   			  }else{
   				Group grp = new Group();
   				//个人信息
   				UserSession.getInstance().accountId = strArray[0];
   				currentUser.AccountID = UserSession.getInstance().accountId;
   				// With fewer than three fields there is no group id or name, so only the account
   				// id is saved and the thread ends without a message.
   				if(strArray.length<3){
   					UserDetailDBManager.getManager().insert(currentUser);
   					return;
   				}
   				
   				grp.groupid = strArray[1];
   				grp.groupname = strArray[2];
   				//企业名称
   				UserSession.getInstance().companyName = strArray[2];
   				if(strArray.length > 3){
   					grp.grouplogo = strArray[3];
   				}else{
   					grp.grouplogo = "";
   				}
   				
   				
   				// Field 4 maps "1" and "2" to themselves and anything else to "0", so "3" gives
   				// "0". With four or fewer fields, usertype keeps Group's default.
   				if(strArray.length > 4  ){
   					if( strArray[4] != null){
   						if( "1".equals(strArray[4])){
   							grp.usertype = "1";
   						}else if( "2".equals(strArray[4])){
   							grp.usertype = "2";
   						}else{
   							grp.usertype = "0";
   						}	
   					}
   				}
   				
   				grp.mygroup = "2";
   				grp.usercustomerid = UserSession.getInstance().userCustomerId;
   				GroupDBManager.getManager().saveGroup(grp);//保存到组的数据表中
   				
   				currentUser.Company = UserSession.getInstance().companyName;
   				currentUser.IsJoinCompany ="1";
   				UserSession.getInstance().isCompanyUser = "0";
   				currentUser.IsCompanyUser = "0";
   				UserDetailDBManager.getManager().insert(currentUser);
   				// What 111 carries the whole split array, so the receiver can read the same fields
   				// by index.
   				Message msg = handler.obtainMessage(111);   
   				msg.obj = strArray ;
   				msg.sendToTarget();
   			  }
   		  }
   	  }   	         		   		   
     }  
   }		
}
