/*
 * Runs the action behind a tapped entry in the activity's more-menu popup, after first requiring
 * login. The activity turns the tapped row's menu_name into an action code, and each code reads
 * and writes the activity's fields directly. Share builds its parameters in the shared AppConfig
 * extras map and posts them; collect and delete hand off to the activity's handler, by message
 * code or through a dialog; forward opens the friend picker with the photo data. Every action
 * dismisses the popup first.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.HashMap;

// Handles the items of the more menu popup: share, collect, forward to friends, delete
class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final ZhaopianqiangMainActivity activity;
    /**
     * Rows of the popup, each a HashMap holding at least menu_name; the click position indexes
     * into this list directly.
     */
    final ArrayList menuList;

    MenuItemClickListener(ZhaopianqiangMainActivity activity, ArrayList menuList) {
        this.activity = activity;
        this.menuList = menuList;
    }

    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id)
    {
        // Logged-out users get the login dialog before any menu action runs.
        if(!MChatApplication.getInstance().isLogin)
        {
            AppHelper.showDefaultLoginDialog(activity);
            return;
        }
        // position must be within menuList, and menu_name must hold a String, or the cast throws.
        String menuName=(String)((HashMap)menuList.get(position)).get("menu_name");
        // Action codes come from the activity's mapping of menu names; names that do not map to 2
        // to 5 do nothing.
        switch(activity.getMenuActionCode(menuName))
        {
            case 2:
                // The popup is dismissed only when it exists and is showing, so a tap after it has
                // closed does not fail.
                if(activity.mMenuPopupWindow!=null&&activity.mMenuPopupWindow.isShowing())
                    activity.mMenuPopupWindow.dismiss();
                // photoList must not be null here; a screen that got no data throws before the
                // size check.
                if(activity.photoList.size()>0)
                {
                    AppConfig.getInstance().extras=new HashMap();
                    AppConfig.getInstance().extras.put("Uid",UserSession.getInstance().userCustomerId);
                    AppConfig.getInstance().extras.put("InfoType","6");
                    // InfoId is the "id" extra the activity was started with; it is null if the
                    // starting intent had none.
                    AppConfig.getInstance().extras.put("InfoId",activity.getIntent().getStringExtra("id"));
                    AppConfig.getInstance().extras.put("InfoTitle",
                            activity.photoList.get(0).get("TxtContent"));
                    AppConfig.getInstance().extras.put("Comment","");
                    AppConfig.getInstance().extras.put("IsTrad","-1");
                    // Each of Img1 to Img6 must be present, since replace() on a missing key
                    // throws. The "s_" to "b_" swap turns small image names into big ones, for
                    // example "s_a.jpg" becomes "b_a.jpg".
                    AppConfig.getInstance().extras.put("imgUrl",
                            activity.photoList.get(0).get("Img1").replace("s_","b_"));
                    AppConfig.getInstance().extras.put("imgUrl2",
                            activity.photoList.get(0).get("Img2").replace("s_","b_"));
                    AppConfig.getInstance().extras.put("imgUrl3",
                            activity.photoList.get(0).get("Img3").replace("s_","b_"));
                    AppConfig.getInstance().extras.put("imgUrl4",
                            activity.photoList.get(0).get("Img4").replace("s_","b_"));
                    AppConfig.getInstance().extras.put("imgUrl5",
                            activity.photoList.get(0).get("Img5").replace("s_","b_"));
                    AppConfig.getInstance().extras.put("imgUrl6",
                            activity.photoList.get(0).get("Img6").replace("s_","b_"));
                    AppConfig.getInstance().extras.put("ShareWebSite","搜脉动态");
                    AppConfig.getInstance().extras.put("UserCustomerId",UserSession.getInstance().userCustomerId);
                    AppConfig.getInstance().extras.put("UserKey",MChatApplication.getInstance().UserKey);
                    Logger.info("Orion","==>>"+AppConfig.getInstance().extras.toString());
                    // The parameters stay in AppConfig until code 9001 clears them after a
                    // successful share.
                    activity.requestService.uploadShareFile(AppConfig.getInstance().extras,ApiUrls.SHARE_URL,activity.handler);
                }
                break;
            case 3:
                activity.mMenuPopupWindow.dismiss();
                // collectState 1 means the item is already collected. The login check after it can
                // only pass, since logged-out users returned earlier.
                if(activity.collectState==1)
                {
                    Toast.makeText(activity,activity.getResources().getString(R.string.toast_shoucang_two),Toast.LENGTH_SHORT).show();
                }
                else if(MChatApplication.getInstance().isLogin)
                    activity.handler.sendEmptyMessage(4488);
                else
                    AppHelper.showLoginDialog(activity,"该功能需要先登录");
                break;
            case 4:
                if(activity.mMenuPopupWindow!=null&&activity.mMenuPopupWindow.isShowing())
                    activity.mMenuPopupWindow.dismiss();
                // The friend picker gets type "4" plus the image list, the trimmed caption text,
                // the photo id and the owner id. imageUrls and contentText must both be set, since
                // both are dereferenced here.
                Intent intent=new Intent(activity,MyFridendListOfShareActivity.class);
                intent.putExtra("type","4");
                Logger.error("Tallis","----------------"+activity.imageUrls.size());
                intent.putExtra("imageList",activity.imageUrls);
                intent.putExtra("content",activity.contentText.getText().toString().trim());
                intent.putExtra("zhaopianqiangId",activity.photoId);
                intent.putExtra("UserCustomerID",activity.userCustomerId);
                activity.startActivity(intent);
                break;
            case 5:
                activity.mMenuPopupWindow.dismiss();
                // Confirming this dialog is expected to send code 3003, which deletes the photo
                // wall entry.
                activity.messageSelectDialog2=new DelMsgSelectDialog2(activity.context,"确定删除动态",
                        activity.handler,1);
                activity.messageSelectDialog2.show();
                break;
        }
    }
}
