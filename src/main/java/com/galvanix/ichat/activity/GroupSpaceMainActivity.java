/*
 * Shows one group's feed as a paged pull-to-refresh list and handles everything posted from it.
 * onCreate reads the group extras, builds the views, registers a broadcast receiver and posts code
 * 6666 to mHandler. That code builds a page URL for startGetGroupInfo, whose callback appends to
 * or replaces group_list depending on the static isOnLoad flag. mHandler is the hub: the adapter,
 * popup and network helpers post numeric codes to it for navigation, deletes and publishing.
 * Results from publishing screens arrive in onActivityResult, which prepends a local item and
 * calls saveMessage before submitToSendQueue, since the second reuses the timestamp the first
 * sets. Static helpers download, scale and tile member avatars into one image saved to
 * cacheImgFile.
 */
package com.galvanix.ichat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tornerio.adapter.GroupSpaceAdapter;
import com.tornerio.bean.response.GroupSpaceResponse;
import com.tornerio.bean.response.MemberCountRepsonse;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.dialog.SendCardDialog;
import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.popup.GroupMorePopup;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.Dynamic_Publishing_Group;
import com.tornerio.ui.GroupDongTaiActivity;
import com.tornerio.ui.GroupDongTanListAvtivity;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSpaceMainActivity extends CommonBaseActivity implements View.OnClickListener, PullDownListener {
    /**
     * Total item count from the last successful feed response; it is static, so every instance of
     * this screen shares it.
     */
    public static int Count;
    /**
     * When true the next page is appended to group_list, when false the list is cleared first.
     * onMore sets it true; onRefresh, the broadcast receiver and submitToSendQueue set it false.
     * It is static, so it outlives this screen.
     */
    static boolean isOnLoad = true;
    /**
     * Path of the tiled avatar image, set by ImageMixTask from the first member's avatar and
     * written by potoMix through createFile.
     */
    static String cacheImgFile = "";
    /**
     * Request code for the item detail screen; its result updates the comment count of the row at
     * mClickPosition.
     */
    private static final int DYNAMIC = 111;
    /**
     * Pull向的方向：
     * <br>
     * 向左.<br>
     * 向右.<br>
     * 向上.<br>
     * 向下.\n
     */
    public static final int LEFT = 0x00000000;
    /**
     * These values match the type codes of createBitmapForFotoMix: 0 draws r_bitmap on the left, 1
     * on the right, 3 on top and 4 below. Any other value makes that method return null.
     */
    public static final int RIGHT = 0x00000001;
    public static final int TOP = 0x00000003;
    public static final int BOTTOM = 0x00000004;
    Context mContext = GroupSpaceMainActivity.this;
    GroupMorePopup mGroupPublicPopuwindow = null;
    ScrollOverListView mListView;
    PullDownView mPullDownView;
    private TextView group_space_newest_gonggao_tv;
    private ImageView menuImg;
    private ImageView mImageView1, imageView_back;
    private TextView textView_title;
    private String currentTimeMillis;
    private User self;
    /**
     * Items from the most recent page only. onMore reads its size to decide whether another page
     * can exist.
     */
    ArrayList<GroupSpaceResponse.GroupInfosBean> tempArray;// 临时的集合
    ArrayList<GroupSpaceResponse.GroupInfosBean> group_list = new ArrayList<GroupSpaceResponse.GroupInfosBean>();
    ArrayList<Map<String, String>> group_member_list;
    RelativeLayout no_date_layout;
    /**
     * 1-based page index sent with each feed request; a refresh or a broadcast resets it to 1.
     */
    int page = 1;
    /**
     * Replaced in onCreate by the "GroupID" extra before any request is built.
     */
    String groupId = "7";
    TextView empty_content;
    NetworkTaskManager mHttpDownThread;
    /**
     * Set by code 9999 and read again in onActivityResult for DYNAMIC, so the row must still be at
     * that index when the detail screen returns.
     */
    int mClickPosition;// 点击的条目的position
    RefreshLoadingDialog mLoadingDialog;
    /**
     * Set by code 8889 when a delete starts and consumed by code 8890 when it succeeds.
     */
    int mDeletePosition;
    String CurrentCount;
    String isFriendUserCustomerID;
    GroupSpaceAdapter mGroupSpaceListViewItemAdapter;
    private ImageView mStartAnimView = null;
    private String HeadImg = "";
    private String GroupImageUrl = "";
    private String GroupLogo = "";
    private String GroupName;
    private String userType;
    private TextView mTextView;
    private ArrayList<GroupSpaceResponse.GroupInfosBean> group_notice_list = new ArrayList<>();
    private String addResultStr = "";
    private int currentPage = 1;
    private TextView TOP_RIGHT_BUTTON;
    /**
     * Copied into every queued Message as endTime; nothing shown here changes it from empty.
     */
    private String endTime = "";// 自定义过期时间
    private SendCardDialog mSend_Msg_Dialog;
    // 名片信息
    private String card_usercustomerid;
    private String card_usercustomername;
    private String card_niname;
    private String card_headimg;
    private String card_company;
    private String card_dept;
    private String card_profress;
    /**
     * Chooses the encoder used by saveMessage and submitToSendQueue ("1", "2", "5" or any other
     * value). The result handlers set it before they call those methods.
     */
    private String InfoType = "0";// 播报动态 或 其他动态
    private String infoID = "";// 播报动态 或 v动态的ID
    /**
     * Result 15 points both this map and netMap at the same "filemap" object from the publishing
     * screen, so edits through one show in the other.
     */
    Map<String, String> localMap = new HashMap<String, String>();// 本地的文件map
    private Map<String, String> netMap = new HashMap<String, String>();// 网络文件的map

    /**
     * Every Message passed to submitToSendQueue is appended here; nothing shown removes entries.
     */
    private ArrayList<Message> list = new ArrayList<Message>();
    private boolean publishDongtai = false;// 发布动态的标记

    private LoadingDialog2 progressDialog_yyc;
    /**
     * Routes every numeric code posted by this screen, the adapter, the popup and the network
     * helpers. Because all of them run on the main thread, group_list is only changed on that
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Creates the adapter on first use, otherwise only refreshes it; in both cases it
                // ends the pull state and marks that no more data exists.
                case 7778:// 加载群空间的信息
                    if (mGroupSpaceListViewItemAdapter == null) {
                        mGroupSpaceListViewItemAdapter = new GroupSpaceAdapter(mContext, group_list, mHandler);
                        mListView.setAdapter(mGroupSpaceListViewItemAdapter);
                    } else {
                        mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
                    }
                    mPullDownView.notifyNoMoreData();
                    mPullDownView.notifyDidLoad();

                    break;
                // Builds a page request with a fixed page size of 10. For example, groupId "7" and
                // page 2 give "...GroupId=7&Page=2&PageSize=10". The size 10 matches the "< 10"
                // test in startGetGroupInfo and the ">= 10" test in onMore.
                case 6666:
                    // 获取群网络动态的信息
                    String url = ApiUrls.GROUP_INFO_LIST_URL + "GroupId=" + groupId + "&Page="
                            + page + "&PageSize=10";
                    startGetGroupInfo(url);
                    if (page == 1) {
                    }
                    break;
                // Timeout path: closes the loading dialog if it is open, ends the pull state and
                // shows a toast.
                case 11001:
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    mPullDownView.notifyDidLoad();
                    Toast.makeText(GroupSpaceMainActivity.this, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                    break;
                // 跳转到点击的条目的详情
                case 9999:
                    // 获取动态ID.将动态的ID传递到动态的详情页面
                    mClickPosition = msg.arg1;
                    // arg1 comes from the adapter; a position outside group_list ends the handling
                    // without doing anything.
                    if (mClickPosition < 0 || mClickPosition >= group_list.size()) {
                        return;
                    }
                    final String mInfoId = group_list.get(mClickPosition).getInfoId();
                    final String publishUserId = group_list.get(mClickPosition).getUserCustomerId();
                    Intent intent = new Intent();
                    // Type "1" opens the detail screen with request code DYNAMIC. Items showing
                    // the "just now" label were inserted locally by code 1010 or the result
                    // handlers and have not yet been reloaded from the server, so they are not
                    // opened.
                    if (group_list.get(mClickPosition).getInfoType() != null && group_list.get(mClickPosition).getInfoType().equals("1")) {
                        if (group_list.get(mClickPosition).getUpdateTime().equals("刚刚")) {
                            return;
                        }
                        Logger.info("Corvus", "跳转群动态详情界面");
                        intent.setClass(GroupSpaceMainActivity.this, GroupDongTaiActivity.class);
                        intent.putExtra("infoID", mInfoId);
                        startActivityForResult(intent, DYNAMIC);
                    } else if ((group_list.get(mClickPosition).getInfoType() != null && group_list.get(mClickPosition).getInfoType().equals("2"))
                            || (group_list.get(mClickPosition).getInfoType() != null && group_list.get(mClickPosition).getInfoType().equals("4"))) {
                        if (group_list.get(mClickPosition).getInfoType() == null || !group_list.get(mClickPosition).getInfoType().equals("5")) {
                            return;
                        }
                    }
                    break;
                // Opens the user's own feed screen when the poster is the signed-in user,
                // otherwise a profile screen. The nickname falls back to the account name when it
                // is null or empty.
                case 8888:
                    int postion = msg.arg1;
                    Intent intent2 = new Intent();
                    if (UserSession.getInstance().userCustomerId.equals(group_list.get(postion).getUserCustomerId())) {
                        intent2.setClass(GroupSpaceMainActivity.this, PersonDongTanActivity2.class);
                        intent2.putExtra("UserCustomerId", group_list.get(postion).getUserCustomerId());
                        intent2.putExtra("othersName", group_list.get(postion).getNiName());
                        intent2.putExtra("headimg", group_list.get(postion).getHeadImg());
                        intent2.putExtra("bgImg", group_list.get(postion).getHeadImg());
                    } else {
                        intent2.setClass(GroupSpaceMainActivity.this, PersonanInformationActivity.class);
                        intent2.putExtra("othersId", group_list.get(postion).getUserCustomerName());
                        if (group_list.get(postion).getNiName() == null || group_list.get(postion).getNiName().length() <= 0) {
                            intent2.putExtra("othersName", group_list.get(postion).getUserCustomerName());
                        } else {
                            intent2.putExtra("othersName", group_list.get(postion).getNiName());
                        }
                        intent2.putExtra("HeadImg", group_list.get(postion).getHeadImg());
                        intent2.putExtra("UserCustomerId", group_list.get(postion).getUserCustomerId());
                    }
                    startActivity(intent2);
                    break;
                // Requests up to 25 members for the group. NetworkTaskManager delivers the reply
                // back to mHandler.
                case 4444:
                    String url4 = ApiUrls.GROUP_TOP_MEMBERS_URL + "GroupID="
                            + groupId + "&&TopN=25";
                    Logger.info("info", "获取前N个成员信息----" + url4);
                    mHttpDownThread.requestAddresses(url4, mHandler);
                    break;
                // Posted by the result-15 branch after it has built info from the returned map.
                // Here that same object gets session identity fields and fixed literal values, is
                // put at row 0, and is saved as a Message.
                case 1010:
                    // 群动态
                    info.setUpdateTime("刚刚");
                    info.setHeadImg(UserSession.getInstance().headImg);
                    info.setUserCustomerName(UserSession.getInstance().userCustomerName);
                    info.setNiName(UserSession.getInstance().nickName);
                    info.setCompanyName(UserSession.getInstance().companyName);
                    info.setCompanyAddress(UserSession.getInstance().companyAddress);
                    info.setPingLunCount("0");
                    info.setHuoDongDate("8.16");
                    info.setHuoDongTime("8.16");
                    info.setRowid("0");
                    info.setHuoDongAddress("深圳市");
                    info.setFileUrl("aaaa");
                    info.setInfoTitle("aaaa");
                    info.setFileUrlAll(fileAll);

                    group_list.add(0, info);
                    if (mGroupSpaceListViewItemAdapter != null) {
                        mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
                    }
                    // The "FileUrl" entry of localMap is passed as saveMessage's second argument,
                    // which that method stores as message.file; the third argument, the file type,
                    // is passed as "".
                    String fileType = "";
                    if (localMap != null && localMap.size() > 0) {
                        fileType = localMap.get("FileUrl");
                    }
                    Logger.error("zpt", "startGetGroupInfo");
                    saveMessage(info.getInfoContent(), fileType, "");
                    break;
                // Posted by the popup to close itself.
                case 4:
                    if (mGroupPublicPopuwindow != null && mGroupPublicPopuwindow.isShowing()) {
                        mGroupPublicPopuwindow.dismiss();
                    }
                    break;
                case 1000:
                    UserCardDialog dialog = new UserCardDialog(GroupSpaceMainActivity.this, null, isFriendUserCustomerID);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                case 2000:
                    UserInfoDialog m_UserInfo_Dialog = new UserInfoDialog(GroupSpaceMainActivity.this, null, isFriendUserCustomerID);
                    m_UserInfo_Dialog.setCanceledOnTouchOutside(true);
                    m_UserInfo_Dialog.show();
                    break;
                // arg1 is the row and arg2 its item type. Types 1 to 3 call the info delete
                // endpoint and type 4 calls the inquiry delete endpoint; for any other type no
                // request is sent and the loading dialog stays open.
                case 8889:

                    mLoadingDialog.show();
                    mDeletePosition = msg.arg1;
                    int type = msg.arg2;
                    String infoId = group_list.get(mDeletePosition).getInfoId();
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            String url8889 = ApiUrls.DELETE_GROUP_INFO_URL + "UserCustomerId="
                                    + UserSession.getInstance().userCustomerId + "&" + "InfoId="
                                    + infoId;
                            mHttpDownThread.requestFeeds(url8889, mHandler);
                            break;
                        case 4:
                            String url8889_1 = ApiUrls.DELETE_GROUP_INQUIRY_URL + "UserCustomerId="
                                    + UserSession.getInstance().userCustomerId + "&" + "InquiryId="
                                    + infoId;
                            mHttpDownThread.requestFeeds(url8889_1, mHandler);
                            break;
                    }
                    break;

                // Delete succeeded: removes the row saved by code 8889. When the list becomes
                // empty, the empty layout replaces the pull view.
                case 8890:
                    mLoadingDialog.dismiss();
                    group_list.remove(mDeletePosition);
                    mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
                    if (group_list.size() == 0) {
                        no_date_layout.setVisibility(View.VISIBLE);
                        mPullDownView.setVisibility(View.GONE);
                    }
                    break;
                // Delete failed: the row is kept and a toast is shown.
                case 8891:
                    mLoadingDialog.dismiss();
                    Toast.makeText(GroupSpaceMainActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    break;
                // Popup entry for publishing. It opens the same screen with request code 11 as
                // TOP_RIGHT_BUTTON, but without the profile completeness check.
                case 10:
                    Intent intent1 = new Intent(GroupSpaceMainActivity.this,
                            Dynamic_Publishing_Group.class);
                    intent1.putExtra("GroupId", groupId);
                    intent1.putExtra("from", "1");
                    startActivityForResult(intent1, 11);
                    if (mGroupPublicPopuwindow != null && mGroupPublicPopuwindow.isShowing()) {
                        mGroupPublicPopuwindow.dismiss();
                    }
                    break;
            }
        }

    };
    /**
     * When a send-success broadcast arrives, page 1 is reloaded and replaces the current list.
     */
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().trim().equals("receiver_group_space_send_successed")) {
                page = 1;
                isOnLoad = false;
                mHandler.sendEmptyMessage(6666);
            }
        }
    };

    /**
     * 加载网路地址岁图片并将其转化成位图
     *
     * @param url：图片地址
     *
     * @return：返回一个Bitmap对象
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        // Reads the whole stream into memory in 4 KB buffers, decodes it, and then scales each
        // axis on its own to 100 pixels, so the aspect ratio is not kept. An IOException is
        // printed and the method returns null.
        Bitmap bitmap = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 4 * 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 4 * 1024);
            copy(in, out);
            out.flush();
            final byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // 将建立好的bitmap对象缩放到100x100后返回
            int dst_w = 100;
            int src_w = bitmap.getWidth();
            int src_h = bitmap.getHeight();
            // Example: a 200x50 source gives scale_w 0.5 and scale_h 2.0, which together produce a
            // 100x100 result.
            float scale_w = dst_w / (float) src_w;
            float scale_h = dst_w / (float) src_h;
            Matrix matrix = new Matrix();
            matrix.preScale(scale_w, scale_h);
            bitmap = AppHelper.createTransformedBitmap(bitmap, bitmap.getWidth(),
                    bitmap.getHeight(), matrix);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies in 4 KB chunks until read returns -1. Neither stream is closed here; closing is left
     * to the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024 * 4];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * 将两个位图合成
     *
     * @param d_bitmap：上一次合并的位图
     * @param r_bitmap：本次合并的位图
     * @param type：           将合并的位图的合并方式 0:横向,r_bitmap在左 1：横向,r_bitmap在右 3.纵向,r_bitmap在上 4.纵向,r_bitmap在下
     *
     * @return：返回合成的位图
     */
    private static Bitmap createBitmapForFotoMix(Bitmap d_bitmap, Bitmap r_bitmap,
                                                 int type) {
        // A null d_bitmap yields null, and a null r_bitmap returns d_bitmap unchanged. The
        // horizontal types add the widths and take the larger height; the vertical types add the
        // heights and take the larger width. Any type other than 0, 1, 3 or 4 returns null.
        Bitmap bitmap = null;
        int dst_w = 0;
        int dst_h = 0;
        int src_w1 = 0;
        int src_h1 = 0;
        int src_w2 = 0;
        int src_h2 = 0;
        if (d_bitmap == null) {
            return null;
        } else if (r_bitmap == null) {
            return d_bitmap;
        } else {
            src_w1 = d_bitmap.getWidth();
            src_h1 = d_bitmap.getHeight();
            src_w2 = r_bitmap.getWidth();
            src_h2 = r_bitmap.getHeight();
            // 横向
            if (type == 0) {
                // Example: d 100x100 and r 100x80 with type 0 give a 200x100 canvas with r at x 0
                // and d shifted right by r's width (100).
                dst_w = src_w1 + src_w2;
                if (src_h1 <= src_h2) {
                    dst_h = src_h2;
                } else {
                    dst_h = src_h1;
                }
                bitmap = AppHelper.createBitmapSafely(dst_w, dst_h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(d_bitmap, src_w2, 0, null);
                canvas.drawBitmap(r_bitmap, 0, 0, null);
            } else if (type == 1) {
                // Type 1 keeps d at the origin and places r after d's width, so repeated calls
                // grow a row from left to right.
                dst_w = src_w1 + src_w2;
                if (src_h1 <= src_h2) {
                    dst_h = src_h2;
                } else {
                    dst_h = src_h1;
                }
                bitmap = AppHelper.createBitmapSafely(dst_w, dst_h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(d_bitmap, 0, 0, null);
                canvas.drawBitmap(r_bitmap, src_w1, 0, null);
            } else if (type == 3) // 纵向
            {
                // Type 3 places r at the top and pushes d down by r's height.
                dst_h = src_h1 + src_h2;
                if (src_w2 <= src_w1) {
                    dst_w = src_w1;
                } else {
                    dst_w = src_w2;
                }
                bitmap = AppHelper.createBitmapSafely(dst_w, dst_h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(d_bitmap, 0, src_h2, null);
                canvas.drawBitmap(r_bitmap, 0, 0, null);
            } else if (type == 4) // 纵向
            {
                // Type 4 keeps d on top and places r below at d's height. potoMix uses this type
                // to stack its rows.
                dst_h = src_h1 + src_h2;
                if (src_w2 <= src_w1) {
                    dst_w = src_w1;
                } else {
                    dst_w = src_w2;
                }
                bitmap = AppHelper.createBitmapSafely(dst_w, dst_h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(d_bitmap, 0, 0, null);
                canvas.drawBitmap(r_bitmap, 0, src_h1, null);
            }
        }
        return bitmap;
    }

    /**
     * 创建图片文件
     *
     * @param bitmap：将获取到的位图
     * @param outPath：保存到的路径
     */
    public static void createFile(Bitmap bitmap, String outPath) {
        // Writes only when the file does not exist yet, so an existing cached image is never
        // replaced. It saves JPEG at quality 100. An IOException, for example from a missing
        // parent directory, is printed and ignored.
        File picc = new File(outPath);

        if (!picc.exists()) {
            try {
                picc.createNewFile();
                FileOutputStream fout = new FileOutputStream(picc);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 将所有的头像合并成一张图
     *
     * @param type：每行内的合并方式，取值同createBitmapForFotoMix
     *
     * @return：合成好的位图
     */
    public static Bitmap potoMix(int type, ArrayList<Bitmap> bitmaps) {
        // Builds four rows and stacks them from top to bottom: indices 0–5, 6–11, 12–17, and
        // either 18 to the end or, when there are 18 or fewer, a second copy of 0–5. Indices 6 and
        // 12 are read directly, so a list with two or more entries must hold at least 13. The
        // result is also written to cacheImgFile.
        final int length = bitmaps.size();
        if (length <= 0) {
            return null;
        } else if (length == 1) {
            return bitmaps.get(0);
        } else {
            Bitmap bitmap1 = bitmaps.get(0);
            Bitmap bitmap2 = bitmaps.get(6);
            Bitmap bitmap3 = bitmaps.get(12);
            Bitmap bitmap4;
            // Example: 25 bitmaps make row four from indices 18 to 24, which is seven tiles, while
            // the other rows hold six tiles each.
            if (length > 18) {
                bitmap4 = bitmaps.get(18);
                for (int j = 19; j < length; j++) {
                    bitmap4 = createBitmapForFotoMix(bitmap4, bitmaps.get(j), type);
                }
            } else {
                bitmap4 = bitmaps.get(0);
                for (int j = 1; j < 6; j++) {
                    bitmap4 = createBitmapForFotoMix(bitmap4, bitmaps.get(j), type);
                }
            }
            for (int i = 1; i < length; i++) {
                if (i < 6) {
                    bitmap1 = createBitmapForFotoMix(bitmap1, bitmaps.get(i), type);
                } else if (i > 6 && i < 12) {
                    bitmap2 = createBitmapForFotoMix(bitmap2, bitmaps.get(i), type);
                } else if (i > 12 && i < 18) {
                    bitmap3 = createBitmapForFotoMix(bitmap3, bitmaps.get(i), type);
                }
            }
            // Pads row three when there are fewer than 18 bitmaps. For a length of 15 this loop
            // runs three times and appends indices 8, 9 and 10 (length - 7 + j).
            for (int j = 0; j < 18 - length; j++) {
                bitmap3 = createBitmapForFotoMix(bitmap3, bitmaps.get(length - 6 - 1 + j), type);
            }
            // 然后纵向从上到下拼成一张图
            Bitmap result = null;
            result = createBitmapForFotoMix(bitmap1, bitmap2, 4);
            result = createBitmapForFotoMix(result, bitmap3, 4);
            result = createBitmapForFotoMix(result, bitmap4, 4);
            createFile(result, cacheImgFile);

            return result;
        }
    }

    /**
     * 初始化群空间的头布局
     */
    private void initHeadView() {
        // The header's four clickable views all route to onClick, but only group_space_dongtai_tv
        // has a case there; the other three fall through with no action.
        View headView = LayoutInflater.from(this).inflate(
                R.layout.group_space_listview_header_layout_new, null);

        group_space_newest_gonggao_tv = (TextView) headView
                .findViewById(R.id.group_space_newest_gonggao_tv);
        headView.findViewById(R.id.group_space_gonggao_ll).setOnClickListener(this);
        headView.findViewById(R.id.group_space_dongtai_tv).setOnClickListener(this);
        headView.findViewById(R.id.group_space_huodong_tv).setOnClickListener(this);
        headView.findViewById(R.id.group_space_diaocha_tv).setOnClickListener(this);
        // addHeaderView runs before any adapter is set, because initView runs before the feed
        // callback creates the adapter; older Android versions require this order.
        mListView.addHeaderView(headView);
    }

    /**
     * The title is GroupName plus the text_space string, so GroupName must be read from the intent
     * first, which onCreate does before initView.
     */
    private void initTitleView() {
        imageView_back = (ImageView) findViewById(R.id.publish_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_title.setText(GroupName + getResources().getString(R.string.text_space));
        textView_title.setOnClickListener(this);

    }

    /**
     * The pull view must be found before initHeadView, because the header is added to the list
     * that pull view owns. The empty layout starts hidden until a response shows it.
     */
    private void initView() {
        menuImg = (ImageView) findViewById(R.id.group_public_more);
        menuImg.setOnClickListener(this);
        mPullDownView = (PullDownView) findViewById(R.id.layout_pullDownView);
        mPullDownView.setOnPullDownListener(this);
        mListView = mPullDownView.getListView();
        mListView.setDivider(null);
        initHeadView();
        // 初始化没有群空间数据信息的Layout
        no_date_layout = (RelativeLayout) findViewById(R.id.group_no_date_layout);
        no_date_layout.setVisibility(View.GONE);
        TextView mCustomeEmpty = (TextView) findViewById(R.id.custom_empty_tv1);
        mCustomeEmpty.setText("这个圈子很空,什么都没有");
        TextView mCustomeEmpty2 = (TextView) findViewById(R.id.custom_empty_tv2);
        mCustomeEmpty2.setVisibility(View.GONE);
        initTitleView();
        empty_content = (TextView) findViewById(R.id.tv_empty_content);
    }

    /**
     * Null maps become empty maps. The upload target and both maps are handed to
     * HttpPostFormService.configure along with mHandler, and only then is the service started, so
     * its replies come back as handler codes.
     */
    private void postForm(Map<String, String> text, Map<String, String> files) {
        if (text == null) {
            text = new HashMap<String, String>();
        }
        if (files == null) {
            files = new HashMap<String, String>();
        }
        Intent service = new Intent(this, HttpPostFormService.class);
        HttpPostFormService.configure(ApiUrls.GROUP_SPACE_PUBLISH, files, text, this, mHandler);
        startService(service);
    }

    // 获取群空间信息列表
    final void startGetGroupInfo(String url) {
        HttpExecutor.getInstance().requestString(url, new HttpCallback<GroupSpaceResponse>() {
            @Override
            public void onError() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mPullDownView.notifyDidLoad();
                Toast.makeText(GroupSpaceMainActivity.this, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GroupSpaceResponse response) {
                if (mGroupSpaceListViewItemAdapter == null) {
                    mGroupSpaceListViewItemAdapter = new GroupSpaceAdapter(mContext, group_list, mHandler);
                    mListView.setAdapter(mGroupSpaceListViewItemAdapter);
                }
                if (response != null) {
                    // Stored in the static Count field, so other screens can read the latest
                    // total.
                    Count = response.getTotalCount();
                    tempArray = (ArrayList<GroupSpaceResponse.GroupInfosBean>) response.getGroupInfos();

                    if (tempArray != null && tempArray.size() > 0) {
                        // An append keeps earlier pages. A replace drops locally inserted rows,
                        // such as those marked "just now", in favour of the server list.
                        if (isOnLoad) {
                            group_list.addAll(tempArray);
                        } else {
                            group_list.clear();
                            group_list.addAll(tempArray);
                        }
                        no_date_layout.setVisibility(View.GONE);
                        no_date_layout.invalidate();
                        mPullDownView.setVisibility(View.VISIBLE);
                        //判断是否还有数据，来确定解除底部加载
                        if (tempArray.size() < 10) {
                            mPullDownView.notifyNoMoreData();
                            mPullDownView.notifyDidLoad();
                        } else {
                            mPullDownView.notifyHasMoreData();
                            mPullDownView.notifyDidLoad();
                        }
                        up_down_listener();
                        empty_content.setVisibility(View.GONE);
                    } else {

                        // An empty page hides the list only when replacing it or when nothing is
                        // loaded yet. An empty page reached by loading more keeps the rows already
                        // shown.
                        if (!isOnLoad || group_list.isEmpty()) {
                            no_date_layout.setVisibility(View.VISIBLE);
                            mPullDownView.setVisibility(View.GONE);
                        }
                        mPullDownView.notifyNoMoreData();
                        mPullDownView.notifyDidLoad();
                        // isRefresh is set only by onRefresh and cleared right after its toast, so
                        // the empty-data toast appears once per manual refresh.
                        if (isRefresh) {
                            Toast.makeText(GroupSpaceMainActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            isRefresh = false;
                        }

                    }

                }else{
                    no_date_layout.setVisibility(View.VISIBLE);
                    mPullDownView.notifyNoMoreData();
                    mPullDownView.notifyDidLoad();
                    if (isRefresh) {
                        Toast.makeText(GroupSpaceMainActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                        isRefresh = false;
                    }
                }

                mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();


            }
        });
    }
    /**
     * Marks a refresh started by a user pull, so an empty result can show its toast once.
     */
    boolean isRefresh = false;

    // 获取群成员人数及人数上限
    private void startGetGroupMemberCountAndLimit() {
        String mHttpUrl = ApiUrls.GROUP_MEMBER_COUNT_URL
                + "GroupId=" + groupId;
        HttpExecutor.getInstance().requestString(mHttpUrl, new HttpCallback<List<MemberCountRepsonse>>() {
            @Override
            public void onError() {
                Toast.makeText(GroupSpaceMainActivity.this, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<MemberCountRepsonse> response) {
                if (response != null) {
                    if (response.size() > 0) {
                        CurrentCount = response.get(0).getCurrentCount();
                        if ("0".equals(response.get(0).getLimitCount())) {
                        }
                    }
                }
            }
        });
    }


    // 控制上拉加载下拉刷新;
    final void up_down_listener() {
        mPullDownView.enableAutoFetchMore(true, 1);
        mPullDownView.showFooter();
        mPullDownView.showHeader();
        mPullDownView.resetPullState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            card_usercustomername = data.getStringExtra("cardusercustomername");
            card_usercustomerid = data.getStringExtra("cardusercustomerid");
            card_niname = data.getStringExtra("cardniname");
            card_headimg = data.getStringExtra("cardheadimg");

            card_company = data.getStringExtra("card_CompanyName");
            card_profress = data.getStringExtra("card_Profession");
            card_dept = data.getStringExtra("card_DeptName");
            mSend_Msg_Dialog = new SendCardDialog(this, 100, null, card_niname, card_headimg, mHandler);
            mSend_Msg_Dialog.show();
        } else {
            if (requestCode == 200) {

                Message collected = (Message) data.getSerializableExtra("message");
                // Plain type "0": the title flag is "0" when the current user sent the original
                // and "1" otherwise.
                if (collected.type.equals("0"))
                {
                    if (collected.sender.equals(UserSession.getInstance().userCustomerName)) {
                        submitToSendQueue(collected.content, collected.file, collected.fileType, "0");
                    } else {
                        submitToSendQueue(collected.content, collected.file, collected.fileType, "1");
                    }
                }
                // 内容为JSON包时取出其中的content再发送
                else if (collected.type.equals("3") || collected.type.equals("1")) {
                    // A content that contains both "infotype" and "user" is treated as a JSON
                    // package and only its "content" field is resent. Type "3" is sent with title
                    // "1" and type "1" with title "0".
                    if (collected.content.contains("infotype") && collected.content.contains("user")) {
                        if (collected.type.equals("3")) {
                            submitToSendQueue(JSONObject.parseObject(collected.content).getString("content"), collected.file, collected.fileType, "1");
                        } else if (collected.type.equals("1")) {
                            submitToSendQueue(JSONObject.parseObject(collected.content).getString("content"), collected.file, collected.fileType, "0");
                        }
                    } else {
                        if (collected.type.equals("3")) {
                            submitToSendQueue(collected.content, collected.file, collected.fileType, "1");
                        } else {
                            submitToSendQueue(collected.content, collected.file, collected.fileType, "0");
                        }
                    }
                }
            }
            // Result 14: prepends a type "4" row with the "just now" label. saveMessage must run
            // before submitToSendQueue because it sets the currentTimeMillis that the queued
            // message reuses as gid and createTime.
            if (resultCode == 14) {
                InfoType = data.getStringExtra("InfoType");
                infoID = data.getStringExtra("infoID");
                String InfoContent = data.getStringExtra("InfoContent");
                GroupSpaceResponse.GroupInfosBean groupInfos = new GroupSpaceResponse.GroupInfosBean();
                groupInfos.setPingLunCount("0");
                groupInfos.setUpdateTime("刚刚");
                groupInfos.setInfoContent(InfoContent);
                groupInfos.setNiName(UserSession.getInstance().nickName);
                groupInfos.setInfoType("4");
                group_list.add(0, groupInfos);
                MChatApplication.getInstance().isRefresh = true;
                saveMessage(InfoContent, null, null);
                submitToSendQueue(InfoContent, null, null, "0");
            }

            // Result 15: builds info from the returned map and keeps the file maps and fileAll in
            // fields. It then starts the upload and posts code 1010, which finishes info and
            // prepends it on a later pass of the main loop. If "map" is missing, code 1010 works
            // on whatever info held before.
            if (resultCode == 15) {
                publishDongtai = true;
                // 接收群动态的返回值
                Bundle bundle = data.getExtras();
                InfoType = "1";
                infoID = "-1";
                @SuppressWarnings("unchecked")
                Map<String, String> tmpMap = (Map<String, String>) bundle
                        .getSerializable("map");
                // 设置群动态内容
                if (tmpMap != null) {
                    info = new GroupSpaceResponse.GroupInfosBean();
                    info.setGroupId(tmpMap.get("GroupId"));
                    info.setInfoType(tmpMap.get("InfoType"));
                    info.setUserCustomerId(tmpMap.get("UserCustomerId"));
                    info.setInfoContent(tmpMap.get("InfoContent"));
                }
                fileMap = (Map<String, String>) bundle
                        .getSerializable("filemap");
                localMap = fileMap;
                netMap = fileMap;
                fileAll = bundle.getString("fileAll");
                if (mGroupSpaceListViewItemAdapter != null) {
                    mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
                    empty_content.setVisibility(View.GONE);
                }
                //图片处理接口
                postForm(fileMap, tmpMap);

                //群动态
                mHandler.sendEmptyMessage(1010);
            } else if (resultCode == 12) {
                // Result 12: content is a JSON object with keys such as HuoDongData, HuoDongTime,
                // HuoDongAddress, InfoTitle and senderperson.
                InfoType = data.getStringExtra("InfoType");
                infoID = data.getStringExtra("infoID");
                String InfoContent = data.getStringExtra("content");
                Logger.error("dddddddddddd", "create content = " + InfoContent);
                JSONObject jsonObject = JSONObject.parseObject(InfoContent);
                GroupSpaceResponse.GroupInfosBean groupInfos = new GroupSpaceResponse.GroupInfosBean();
                String Date = jsonObject.getString("HuoDongData");
                String Time = jsonObject.getString("HuoDongTime");

                // Times are converted from "yyyy-MM-dd HH:mm" to "yyyy/MM/dd HH:mm:ss". If either
                // parse fails, the date falls back to the raw HuoDongData value and Time keeps
                // whatever it held at that point.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss");
                String huoDongDate;
                try {
                    huoDongDate = simpleDateFormat2.format(simpleDateFormat
                            .parse(Date));
                    Time = simpleDateFormat2.format(simpleDateFormat
                            .parse(Time));
                } catch (ParseException e) {
                    e.printStackTrace();
                    huoDongDate = Date;
                }
                groupInfos.setHuoDongAddress(jsonObject.getString("HuoDongAddress"));

                groupInfos.setHuoDongDate(huoDongDate);

                groupInfos.setHuoDongTime(Time);

                groupInfos.setInfoContent(jsonObject.getString("InfoContent"));

                groupInfos.setInfoTitle(jsonObject.getString("InfoTitle"));

                groupInfos.setUserCustomerId(jsonObject.getString("UserCustomerId"));

                groupInfos.setNiName(jsonObject.getString("senderperson"));

                groupInfos.setUserCustomerName(UserSession.getInstance().userCustomerName);
                groupInfos.setPingLunCount("0");
                groupInfos.setInfoType(InfoType);
                group_list.add(0, groupInfos);
                MChatApplication.getInstance().isRefresh = true;
                saveMessage(InfoContent, null, null);
                submitToSendQueue(InfoContent, null, null, "0");

            } else {
                // Result 13: a survey whose title and three answers are stored in InfoTitle and
                // the three FileUrl fields of the row.
                if (resultCode == 13) {
                    InfoType = data.getStringExtra("InfoType");
                    infoID = data.getStringExtra("infoID");
                    String InfoContent = data.getStringExtra("content");
                    JSONObject jsonObject = JSONObject.parseObject(InfoContent);
                    GroupSpaceResponse.GroupInfosBean groupInfos = new GroupSpaceResponse.GroupInfosBean();

                    groupInfos.setInfoId(infoID);
                    groupInfos.setInfoType(InfoType);
                    groupInfos.setInfoTitle(jsonObject.getString("InvestigationTitle"));

                    groupInfos.setFileUrl(jsonObject.getString("Answer1"));

                    groupInfos.setFileUrl2(jsonObject.getString("Answer2"));

                    groupInfos.setFileUrl3(jsonObject.getString("Answer3"));

                    groupInfos.setNiName(jsonObject.getString("senderperson"));

                    groupInfos.setUpdateTime("刚刚");
                    groupInfos.setUserCustomerName(UserSession.getInstance().userCustomerName);
                    groupInfos.setPingLunCount("0");
                    groupInfos.setHeadImg(UserSession.getInstance().headImg);
                    group_list.add(0, groupInfos);
                    MChatApplication.getInstance().isRefresh = true;
                    saveMessage(InfoContent, null, null);
                    submitToSendQueue(InfoContent, null, null, "0");

                }
                // Copies the comment count returned by the detail screen into the row opened by
                // code 9999.
                if (requestCode == DYNAMIC && data != null) {
                    // 群动态
                    String mPingLunCount = data.getStringExtra("PingLunCount");
                    group_list.get(mClickPosition).setPingLunCount(mPingLunCount);
                    mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                GroupSpaceMainActivity.this.finish();
                break;
            case R.id.group_space_dongtai_tv:
                Intent intent2 = new Intent(GroupSpaceMainActivity.this,
                        GroupDongTanListAvtivity.class);
                intent2.putExtra("GroupID", groupId);
                intent2.putExtra("UserType", userType);
                intent2.putExtra("GroupName", GroupName);
                intent2.putExtra("GroupLogo", GroupLogo);
                startActivity(intent2);
                break;
            case R.id.group_public_more:
                if (mGroupPublicPopuwindow == null) {
                    if (userType.equals("1")) {
                        mGroupPublicPopuwindow = new GroupMorePopup(GroupSpaceMainActivity.this, 0, mHandler, "qun");

                    } else {
                        mGroupPublicPopuwindow = new GroupMorePopup(GroupSpaceMainActivity.this, 0, mHandler, "11");
                    }
                }
                View mAnshorView = getWindow().getDecorView().findViewById(R.id.group_public_more);
                mGroupPublicPopuwindow.showAsDropDown(mAnshorView, 0, 0);
                break;
            case R.id.TOP_RIGHT_BUTTON:
                Intent intent5 = new Intent(GroupSpaceMainActivity.this,
                        Dynamic_Publishing_Group.class);
                if (UserProfileChecker.getInstance().isProfileIncomplete()) {
                    AppHelper.showCompleteProfileDialog(this, "请先完善资料");
                    return;
                }
                intent5.putExtra("GroupId", groupId);
                intent5.putExtra("from", "1");
                startActivityForResult(intent5, 11);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_space_main_layout);
        mLoadingDialog = new RefreshLoadingDialog(this);
        self = UserDBManager.getManager().getCurrentUser();
        groupId = getIntent().getStringExtra("GroupID");
        userType = getIntent().getStringExtra("UserType");
        GroupImageUrl = getIntent().getStringExtra("GroupImageUrl");
        GroupLogo = getIntent().getStringExtra("GroupLogo");
        GroupName = getIntent().getStringExtra("GroupName");
        initView();
        mHttpDownThread = NetworkTaskManager.getInstance();
        TOP_RIGHT_BUTTON = (TextView) findViewById(R.id.TOP_RIGHT_BUTTON);
        TOP_RIGHT_BUTTON.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter("receiver_group_space_send_successed");
        registerReceiver(mBroadCastReceiver, intentFilter);
        startGetGroupMemberCountAndLimit();
        mHandler.sendEmptyMessage(6666);
        mLoadingDialog.show();
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        unregisterReceiver(mBroadCastReceiver);
        super.onDestroy();
    }

    @Override
    public void onMore() {
        if (tempArray != null && tempArray.size() >= 10) {
            page = page + 1;
            isOnLoad = true;
            mHandler.sendEmptyMessage(6666);
        } else {
            Logger.info("Corvus", "加载结束-----onmore");
            mPullDownView.notifyNoMoreData();
        }
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        page = 1;
        isOnLoad = false;
        isRefresh = true;
        mHandler.sendEmptyMessage(6666);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // 将消息保存到数据库
    public void saveMessage(String mContent, String fileUrl, String fileType) {
        Message message = new Message();
        User self = UserDBManager.getManager().getCurrentUser();
        if (InfoType.equals("1")) {
            message.content = GroupMessageParser.getInstance().encodeGroupMessageContentMove(mContent, self, InfoType, localMap, netMap, infoID);
        } else if (InfoType.equals("2")) {
            message.content = GroupMessageParser.getInstance().encodeGroupMessageActivities(mContent, self, InfoType, infoID);
        } else if (InfoType.equals("5")) {
            message.content = GroupMessageParser.getInstance().encodeGroupMessageInvestigation(mContent, self, InfoType, infoID);
        } else {
            message.content = GroupMessageParser.getInstance().encodeGroupMessageContent(mContent, self, InfoType, infoID, fileType);
        }

        currentTimeMillis = String.valueOf(System.currentTimeMillis());
        Logger.info("ddddddddddddd", "gid = " + currentTimeMillis);
        // The same timestamp goes to the application's gid, to this screen's currentTimeMillis for
        // submitToSendQueue, and to createTime.
        message.gid = MChatApplication.getInstance().gid = currentTimeMillis;
        message.sender = UserSession.getInstance().userCustomerName;
        message.niname = GroupName;
        message.receiver = groupId;
        message.receiver_headimg = GroupLogo;
        message.fileType = fileType;
        message.file = fileUrl;
        message.type = "1";
        message.receiver_niname = GroupName;
        // receivercustomerid takes niname, which was just set to GroupName.
        message.receivercustomerid = message.niname;
        message.headimg = GroupLogo;
        message.usercustomerid = UserSession.getInstance().userCustomerId;
        message.createTime = currentTimeMillis;
        message.status = "-1";
        MessageDBManager.getManager().saveMessage(message);

    }

    /**
     * Each call builds a new dialog, and the field keeps only the most recent one.
     */
    public void showProgressDialog_yyc(String ss, boolean canBack) {
        progressDialog_yyc = new LoadingDialog2(this);
        progressDialog_yyc.setLoadingText(ss);
        progressDialog_yyc.setCancelable(canBack);
        progressDialog_yyc.show();
    }

    /**
     * fileAll, info and fileMap are set by the result-15 branch and read by code 1010.
     */
    String fileAll = "";
    GroupSpaceResponse.GroupInfosBean info = null;
    Map<String, String> fileMap = null;

    /**
     * 发送传入此方法的参数：
     *
     * @param mMessageContent：发送的文本消息
     * @param filePath：发送文本消息的路径
     * @param fileType：文本消息的（图片、报告、...）类型
     * @param title：消息标记（"0"或"1"）
     */
    public void submitToSendQueue(String mMessageContent, String filePath, String fileType, String title) {
        // Encodes the content the same way saveMessage does, but uses the self field loaded in
        // onCreate, and self.account as sender. gid and createTime reuse currentTimeMillis, so in
        // the forwarding path, where no saveMessage precedes, they carry an earlier value or null.
        Message mMessage = new Message();
        mMessage.gid = currentTimeMillis;
        Logger.info("ddddddddddd", "content = " + mMessageContent + "  = InfoType = " + InfoType + " = gid = " + mMessage.gid);
        if (InfoType.equals("1")) {
            mMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContentMove(mMessageContent, self, InfoType, localMap, netMap, infoID);
        } else if (InfoType.equals("2")) {
            mMessage.content = GroupMessageParser.getInstance().encodeGroupMessageActivities(mMessageContent, self, InfoType, infoID);
        } else if (InfoType.equals("5")) {
            mMessage.content = GroupMessageParser.getInstance().encodeGroupMessageInvestigation(mMessageContent, self, InfoType, infoID);
        } else {
            mMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(mMessageContent, self, InfoType, infoID, fileType);
        }
        mMessage.sender = self.account;
        mMessage.niname = GroupName;
        mMessage.receiver = groupId;
        mMessage.receiver_headimg = GroupLogo;
        mMessage.fileType = fileType;
        mMessage.file = filePath;
        mMessage.title = title;
        mMessage.type = "1";
        mMessage.receiver_niname = GroupName;
        mMessage.receivercustomerid = mMessage.niname;
        mMessage.headimg = GroupLogo;
        mMessage.usercustomerid = UserSession.getInstance().userCustomerId;
        mMessage.createTime = currentTimeMillis;
        mMessage.endTime = endTime;
        mMessage.status = "-1";
        // If the adapter exists, the feed then reloads page 1 in replace mode.
        list.add(mMessage);
        if (mGroupSpaceListViewItemAdapter != null) {
            mGroupSpaceListViewItemAdapter.notifyDataSetChanged();
            empty_content.setVisibility(View.GONE);
            page = 1;
            isOnLoad = false;
            mHandler.sendEmptyMessage(6666);
        }
        // currentPage starts at 1, and this test sets it to 1 again only when it is 0 and this is
        // the first queued message.
        if (list.size() == 1 && currentPage == 0) {
            currentPage = 1;
        }

    }

    /**
     * Shows addResultStr as a short toast centred on the screen.
     */
    public void uploadCommentDialog() {
        Toast toast = Toast.makeText(getApplicationContext(), addResultStr, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * Shared with ImageMixTask: cacheFile and isExist record whether the tiled image already
     * exists under TEST_IMAGE, and bitmaps collects the downloaded avatars.
     */
    File cacheFile;
    String TEST_IMAGE = FileUtil.getRootFilePath() + "com.geniuseoe2012/cache/";
    ArrayList<Bitmap> bitmaps;
    boolean isExist = false;


}
