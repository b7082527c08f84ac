/*
 * Handles messages for GroupDongTanListAvtivity, reading and writing that activity's list, paging
 * fields and dialogs. Messages open dialogs or screens, prepend a freshly posted item, start a
 * delete request, apply the delete result, or start a page fetch. A delete takes two steps: the
 * request message stores the row index in the activity's pageSize field, and the later success
 * message removes that same index. The row at that index must therefore still be the requested one
 * when the reply arrives. Codes that match no case are ignored.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.bean.response.GroupSpaceResponse;
import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.util.StringUtils;

class GroupDongTanListHandler extends Handler {

    private final GroupDongTanListAvtivity listActivity;

    GroupDongTanListHandler(GroupDongTanListAvtivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000: {
                // Message 1000 shows a UserCardDialog for the activity's groupIdExtra; a tap
                // outside the dialog cancels it.
                UserCardDialog dialog = new UserCardDialog(listActivity, null, listActivity.groupIdExtra);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }

            // 新发布的一条群动态
            case 1010: {
                // Fills the pending groupInfo's display fields from the session and blanks the
                // rest before the item appears at the top of the list.
                listActivity.groupInfo.setUpdateTime("刚刚");
                listActivity.groupInfo.setHeadImg(UserSession.getInstance().headImg);
                listActivity.groupInfo.setUserCustomerName(UserSession.getInstance().userCustomerName);
                listActivity.groupInfo.setNiName(UserSession.getInstance().nickName);
                listActivity.groupInfo.setPingLunCount("0");
                listActivity.groupInfo.setHuoDongDate("");
                listActivity.groupInfo.setHuoDongTime("");
                listActivity.groupInfo.setRowid("0");
                listActivity.groupInfo.setHuoDongAddress("");
                listActivity.groupInfo.setFileUrl("");
                listActivity.groupInfo.setInfoTitle("");
                listActivity.groupInfo.setFileUrlAll(listActivity.fileAll);
                // Inserting at index 0 shifts every row index up by one, so any position carried
                // by an earlier message no longer points at the same row.
                listActivity.groupInfoList.add(0, listActivity.groupInfo);
                if (listActivity.adapter != null) {
                    listActivity.adapter.notifyDataSetChanged();
                }
                // The file URL comes from fileMap's "FileUrl" entry only when the map is non-null
                // and non-empty; otherwise an empty string is sent.
                String fileUrl = listActivity.fileMap != null && listActivity.fileMap.size() > 0
                        ? listActivity.fileMap.get("FileUrl") : "";
                listActivity.sendGroupMessage(listActivity.groupInfo.getInfoContent(), fileUrl, "");
                break;
            }

            case 2000: {
                // Message 2000 works like 1000 but shows a UserInfoDialog instead.
                UserInfoDialog dialog = new UserInfoDialog(listActivity, null, listActivity.groupIdExtra);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }

            // 打开发布者的个人资料
            case 8888: {
                // arg1 is the row index into groupInfoList; it must be in range, or get throws.
                int position = msg.arg1;
                GroupSpaceResponse.GroupInfosBean info = listActivity.groupInfoList.get(position);
                Intent intent = new Intent(listActivity, PersonanInformationActivity.class);
                intent.putExtra("othersId", info.getUserCustomerName());
                // Falls back to the customer name when the nickname is null or empty, so the
                // profile receives a display name whenever either one is set.
                if (info.getNiName() != null && info.getNiName().length() > 0) {
                    intent.putExtra("othersName", info.getNiName());
                } else {
                    intent.putExtra("othersName", info.getUserCustomerName());
                }
                intent.putExtra("HeadImg", info.getHeadImg());
                intent.putExtra("UserCustomerId", info.getUserCustomerId());
                listActivity.startActivity(intent);
                break;
            }

            // 删除一条群动态
            case 8889:
                // The loading dialog is shown first. An empty ID dismisses it right away, and the
                // delete replies 8890 and 8891 also dismiss it.
                listActivity.loadingDialog.show();
                // The row index from arg1 is kept in pageSize so that message 8890 can remove the
                // same row later.
                listActivity.pageSize = msg.arg1;
                // arg2 picks the endpoint. Values 1 to 3 call deleteInfoUrl with InfoId, 4 calls
                // deleteInquiryUrl with InquiryId, and any other value sends no request.
                int action = msg.arg2;
                final String InfoID = listActivity.groupInfoList.get(listActivity.pageSize).getInfoId();
                if (StringUtils.isEmpty(InfoID)) {
                    listActivity.loadingDialog.dismiss();
                    Toast.makeText(listActivity, "正在发布...", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (action) {
                    case 1:
                    case 2:
                    case 3:
                        // 动态，活动，抢购是根据相同规则删除
                        listActivity.groupService.requestFeeds(ApiUrls.deleteInfoUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&InfoId=" + InfoID, listActivity.handler);
                        break;
                    case 4:
                        // 采购
                        listActivity.groupService.requestFeeds(ApiUrls.deleteInquiryUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&InquiryId=" + InfoID, listActivity.handler);
                        break;
                }
                break;

            // 删除成功
            case 8890:
                listActivity.loadingDialog.dismiss();
                // Removes the row by the index stored at 8889, so no row may be inserted ahead of
                // it in between. For example, a 1010 insert after deleting row 3 would put the
                // target at row 4, and row 3 would then be removed instead.
                listActivity.groupInfoList.remove(listActivity.pageSize);
                listActivity.adapter.notifyDataSetChanged();
                break;

            // 删除失败
            case 8891:
                // A failed delete leaves the list unchanged.
                listActivity.loadingDialog.dismiss();
                Toast.makeText(listActivity, "删除失败", Toast.LENGTH_SHORT).show();
                break;

            // 打开群动态详情
            case 9999: {
                int position = msg.arg1;
                // Opens the detail screen for row arg1, passing its info ID as "infoID" just as
                // the item click listener does; an empty ID only shows a toast.
                String infoId = listActivity.groupInfoList.get(position).getInfoId();
                if (StringUtils.isEmpty(infoId)) {
                    Toast.makeText(listActivity, "正在发布...", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent();
                Logger.info("Kestrel", "跳转群动态详情界面");
                intent.setClass(listActivity, GroupDongTaiActivity.class);
                intent.putExtra("infoID", infoId);
                listActivity.startActivity(intent);
                break;
            }

            // 刷新群动态列表
            case 2105463:
                // Builds the page URL from groupId and the current pageIndex with a fixed PageSize
                // of 10, so pageIndex 2 requests page=2. The 10 matches the threshold the list
                // callback uses to enable load-more.
                listActivity.loadingDialog.show();
                String url = ApiUrls.groupSpaceUrl + listActivity.groupId
                    + "&InfoType=1&PageSize=10&page="
                    + listActivity.pageIndex;
                Logger.info("msg", ">>>>>>>>>>>>>===" + url);
                listActivity.requestGroupData(url);
                break;
        }
    }
}
