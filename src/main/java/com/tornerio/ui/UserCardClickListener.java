/*
 * Click handler for one row of AboutmeCommentAdapter. When the row's UserCustomerId is set and
 * differs from the signed-in user's id, it asks the activity's dataService for the two users'
 * relation, with replies going to the activity's handler, and records the poster id.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;

import java.util.Map;

class UserCardClickListener implements View.OnClickListener
{
  final AboutmeCommentAdapter owner;
  final Map item;

  UserCardClickListener(AboutmeCommentAdapter owner, Map item)
  {
    this.owner = owner;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    // A missing id, or the user's own id, makes the click do nothing.
    if ((this.item.get("UserCustomerId") != null) && (!UserSession.getInstance().userCustomerId.equals(this.item.get("UserCustomerId"))))
    {
      // For users 7 and 9, the URL is USER_RELATION_URL followed by
      // UserCustomerId1=7&UserCustomerId2=9.
      this.owner.activity.dataService.requestAlbums(ApiUrls.USER_RELATION_URL + "UserCustomerId1=" + UserSession.getInstance().userCustomerId + "&UserCustomerId2=" + (String)this.item.get("UserCustomerId"), this.owner.activity.handler);
      // posterId is set after the query starts, so code that reads it must not run before this
      // line.
      this.owner.activity.posterId = ((String)this.item.get("UserCustomerId"));
    }
  }
}
