/*
 * Screen that shows one post with its images, likes and comments, and lets the user comment on it.
 * onCreate reads the post id, infoType and click position from the Intent. It then starts loading
 * by sending 4002 (infoType "1") or 4005 (infoType "2") to its own AboutmeItemShowHandler; other
 * types send nothing. Sending a comment splits by type: "1" goes through submitPost and
 * HttpPostFormService, and "2" goes through ShareTaskManager. Network tasks, dialogs and the like
 * popup all report back through the same handler, and helper listeners and adapters are built with
 * the activity itself.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.CommentImageAdapter;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.dialog.DelMsgSelectDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.LoadingDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.CommentSender;
import com.tornerio.popup.LikeCommentPopup;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.AboutmeScrollView;
import com.tornerio.view.CollapsibleTextView;
import com.tornerio.view.KeyboardLayout;
import com.tornerio.view.NoScrollGridView;
import com.tornerio.view.OnScrollListener;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AboutmeItemShowActivity extends
        CommonBaseActivity implements View.OnClickListener, OnScrollListener {

    /**
     * Taken from the "currentclickposition" extra; 0 when absent.
     */
    int clickPosition;
    /**
     * Post id from the "id" extra, 10000 when absent; sent as ShangQingID or ShengYiQuanHuaTiID
     * with each comment.
     */
    int topicId;
    ArrayList<String> imagePaths;
    ArrayList<Map<String, String>> praiseList;
    /**
     * Rows backing the comment list adapter; showReplyHint reads niName from them.
     */
    ArrayList<Map<String, String>> commentList;
    /**
     * Post detail rows; entry 0 supplies the poster's UserCustomerId on an avatar tap, so it must
     * be filled before that click.
     */
    ArrayList<Map<String, String>> detailList;
    ArrayList<Map<String, String>> replyList;
    NetworkTaskManager dataService;
    KeyboardLayout keyboardLayout;
    CommentSender commentSender;
    private ShareTaskManager postService;
    private CommentHintDialog emptyTip;// 當編輯框中為空時彈出提示對話框

    LinearLayout commentContentLayout;
    LinearLayout commentListLayout;
    LinearLayout commentLayout;
    LinearLayout commentLayoutAlt;
    LinearLayout gridLayout;

    private GridView commentGridView;
    ImageView praiseIcon;
    ImageView postImage;
    SimpleListAdapter commentAdapter;
    CommentImageAdapter imageAdapter;

    TextView deleteTv;
    TextView timeTv;
    TextView countTv;
    TextView titleTv;
    TextView subtitleTv;
    TextView contentTv;
    TextView postNameTv;
    TextView postTitleTv;
    CollapsibleTextView descTv;
    GridView picGridView;
    private ImageView leftIcon;
    ImageView avatarIv;
    ImageView aboutmeImage;
    private ListView commentListView;

    /**
     * Assigned at construction to the activity itself and passed wherever a Context is needed.
     */
    Context context = this;
    LoadingDialog loadingDialog;
    DelMsgSelectDialog deleteDialog;
    DelMsgSelectDialog2 replyDialog;
    Toast toast;
    MChatApplication chatApp;
    RefreshLoadingDialog progressDialog;

    View separatorView;
    TextView msgLine;
    int selectedIndex;
    int replyIndex;

    private List<HashMap<String, Integer>> imageItemsA; // 所有加入的图片资源
    private List<HashMap<String, Integer>> imageItemsB; // 所有加入的图片资源

    private int[] emojiResA = {R.drawable.imgbg, R.drawable.imgbg,
            R.drawable.imgbg, R.drawable.imgbg};

    private int[] emojiResB = {R.drawable.imgbg, R.drawable.imgbg,
            R.drawable.imgbg, R.drawable.imgbg, R.drawable.imgbg,
            R.drawable.imgbg, R.drawable.imgbg, R.drawable.imgbg};

    private TextView titleMidTv;
    EditText commentEdit;
    private Button sendButton;

    AboutmeScrollView scrollView;

    private boolean hasLoaded = false;

    String infoType;
    String posterId;
    /**
     * Set in onCreate to the signed-in user's UserCustomerId.
     */
    String userId = "";
    /**
     * Customer id of the user being replied to, sent as HuiFuedUserCustomerId; stays empty for a
     * plain comment.
     */
    String replyToId = "";
    /**
     * Text the shared toast is created with in initDialogs.
     */
    String toastText = "";

    LikeCommentPopup praisePopup;

    /**
     * Single receiver for this screen's network results, dialog choices and popup actions; it is
     * constructed with this activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AboutmeItemShowHandler(this);


    /**
     * Prepares the input for a reply to commentList entry position. It enables touch focus, takes
     * focus, opens the soft keyboard and sets the hint to "回复" plus that entry's niName. position
     * must be a valid index into commentList.
     */
    final void showReplyHint(int position) {
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        commentEdit.requestFocusFromTouch();
        AppHelper.showKeyboard(context, commentEdit);
        commentEdit.setHint("回复" + commentList.get(position).get("niName") + ":");
    }


    /**
     * Builds the file part for HttpPostFormService. Each key of files becomes the value of
     * XunJiaImg1, XunJiaImg2 and so on, in the map's iteration order. Names are then padded with
     * empty values until at least three exist. Example: one key gives XunJiaImg1=key,
     * XunJiaImg2="", XunJiaImg3=""; an empty map gives three empty entries; four keys give
     * XunJiaImg1 to XunJiaImg4 with no padding.
     */
    private void submitPost(Map<String, String> files,
                            Map<String, String> params) {
        Map<String, String> fileMaps = new HashMap<String, String>();
        int len = files.size();
        int i = 1;
        if (len > 0) {
            for (Iterator<String> iterator = files.keySet().iterator(); iterator
                    .hasNext(); ) {
                fileMaps.put("XunJiaImg" + i, iterator.next().toString());
                i++;
            }
        }
        // 不足三张图片时用空值补齐
        if (len < 3) {
            for (; len < 3; len++) {
                fileMaps.put("XunJiaImg" + i, "");
                i++;
            }
        }
        // The request values travel through the static configure call; the Intent that starts the
        // service carries no extras.
        HttpPostFormService.configure(ApiUrls.XUNJIA_COMMENT_URL, params, fileMaps, this, handler);
        Intent intent = new Intent();
        intent.setClass(this, HttpPostFormService.class);
        startService(intent);
    }

    /**
     * Fetches url as a string through HttpExecutor; the response goes to an AboutmeDeleteCallback
     * built with this activity.
     */
    final void loadDetail(String url) {
        HttpExecutor.getInstance().requestString(url, new AboutmeDeleteCallback(this));
    }

    /**
     * Looks up the title bar, scroll view, grids, comment input and comment list. It registers
     * this activity as click listener on the back icon, like icon, delete text, send button and
     * poster image.
     */
    private void initViews() {
        leftIcon = (ImageView) findViewById(R.id.title_left_iv);
        leftIcon.setOnClickListener(this);
        titleMidTv = (TextView) findViewById(R.id.title_mid_tv);
        titleMidTv.setText(getResources().getString(R.string.friends_quan));
        this.commentListLayout = (LinearLayout) findViewById(R.id.comment_list_all_layout);
        this.scrollView = (AboutmeScrollView) findViewById(R.id.comment_scrollview);
        this.scrollView.setScrollViewListener(this);

        this.picGridView = (GridView) findViewById(R.id.aboutme_gridView_pic);

        // The view is a NoScrollGridView, held through its GridView type.
        this.commentGridView = (NoScrollGridView) findViewById(R.id.aboutme_comment_image_gridView_pic);

        this.praiseIcon = (ImageView) findViewById(R.id.comment_dianzan);
        this.praiseIcon.setOnClickListener(this);

        this.deleteTv = (TextView) findViewById(R.id.comment_delete_textview);
        this.deleteTv.setOnClickListener(this);

        commentEdit = (EditText) findViewById(R.id.pinglun_msg_edit);
        msgLine = (TextView) findViewById(R.id.msg_line);
        // Focus changes on the input are handled by AboutmeFocusListener, which gets this
        // activity.
        commentEdit.setOnFocusChangeListener(new AboutmeFocusListener(this));
        sendButton = (Button) findViewById(R.id.pinglun_send_bt);
        sendButton.setOnClickListener(this);

        this.postImage = (ImageView) findViewById(R.id.comment_fatieren_image);
        this.postImage.setOnClickListener(this);

        this.postNameTv = (TextView) findViewById(R.id.comment_fatieren_name);
        this.descTv = (CollapsibleTextView) findViewById(R.id.desc_collapse_tv);

        this.postTitleTv = (TextView) findViewById(R.id.comment_fatie_title);
        this.timeTv = (TextView) findViewById(R.id.comment_time);

        this.gridLayout = (LinearLayout) findViewById(R.id.aboutme_linear_gridView);
        this.commentLayout = (LinearLayout) findViewById(R.id.aboutme_comment_layout);
        this.commentLayoutAlt = (LinearLayout) findViewById(R.id.aboutme_comment_layout);
        this.commentContentLayout = (LinearLayout) findViewById(R.id.aboutme_comment_content_layout);

        this.keyboardLayout = (KeyboardLayout) findViewById(R.id.aboutme_contain);

        this.commentListView = (ListView) this
                .findViewById(R.id.comment_listview);
        this.commentAdapter = new AboutmeCommentAdapter(this, context,
                R.layout.comment_add_sub_layout, this.commentList);
        this.commentListView.setAdapter(this.commentAdapter);

        this.aboutmeImage = (ImageView) findViewById(R.id.aboutme_image);
        // The application object is cast to MChatApplication, so the app must declare that class.
        chatApp = (MChatApplication) context.getApplicationContext();
    }

    /**
     * Creates the loading dialog and one toast reused by this screen. The toast takes toastText as
     * it stands at this moment, empty unless set earlier, and is centered.
     */
    public void initDialogs() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(context.getString(R.string.str_adding));

        toast = Toast.makeText(getApplicationContext(), toastText,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

    }

    /**
     * Reacts only to this screen's own scroll view and moves it to the reported x and y; events
     * from any other AboutmeScrollView are ignored.
     */
    @Override
    public void onScrollChanged(AboutmeScrollView scrollView, int x, int y,
                                int old_x, int old_y) {
        if (this.scrollView == scrollView) {
            this.scrollView.scrollTo(x, y);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_fatieren_image: {

                // Only for infoType "1" and only when the poster is not the signed-in user, this
                // requests the relation between the two customer ids and remembers the poster in
                // posterId. For example, the request URL is USER_RELATION_URL +
                // "UserCustomerId1=A&UserCustomerId2=B".
                if (infoType.equals("1")) {
                    if (!UserSession.getInstance().userCustomerId.equals(detailList.get(0).get("UserCustomerId"))) {
                        dataService.requestAlbums(ApiUrls.USER_RELATION_URL + "UserCustomerId1=" + UserSession.getInstance().userCustomerId
                                + "&UserCustomerId2=" + detailList.get(0).get("UserCustomerId"), handler);
                        posterId = detailList.get(0).get("UserCustomerId");
                    }
                }

                break;
            }
            case R.id.pinglun_send_bt:
                // Empty input shows the hint dialog and returns before any dialog or request
                // starts.
                if (commentEdit.getText().toString().length() == 0) {
                    emptyTip.show();
                    return;
                }

                if (infoType.equals("1")) {
                    String msg = commentEdit.getText().toString();
                    if (msg.length() <= 0) {
                        emptyTip.show();
                        return;
                    }
                    // The loading dialog is shown before the upload and is not dismissed in this
                    // method.
                    loadingDialog.show();

                    // Form fields for a type "1" comment. submitPost also receives an empty file
                    // map, so it adds three empty XunJiaImg file entries of its own.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("__VIEWSTATE",
                            "eOVSrhWblxTn3zW2Zy0dOrn0rStraA3qZ+fRDQl+8eQ8YnqFZc0CIDsENr2Gguxw44KuXZRRb5fO03DjjpZg21tVCWSSkizWNEe0PjtHuTN3MPG5Ng/KIg==");

                    map.put("XunJiaContent", msg);
                    map.put("ShangQingID", String.valueOf(topicId));
                    map.put("AccountID", UserSession.getInstance().accountId);
                    map.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                    map.put("Submit", "Submit");
                    map.put("XunJiaImg1", "");
                    map.put("XunJiaImg2", "");
                    map.put("XunJiaImg3", "");

                    map.put("HuiFuedUserCustomerId", replyToId);
                    map.put("UserKey", MChatApplication.getInstance().UserKey);

                    submitPost(new HashMap<String, String>(), map);
                } else if (infoType.equals("2")) {
                    // A type "2" comment goes as a plain map to SHARE_COMMENT_URL via
                    // ShareTaskManager, with the three image fields empty and handler as the
                    // receiver.
                    loadingDialog.show();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("ShengYiQuanHuaTiID", String.valueOf(topicId));
                    map.put("PingLunImg1", "");
                    map.put("PingLunImg2", "");
                    map.put("PingLunImg3", "");
                    map.put("PingLunContent", commentEdit.getText().toString());
                    map.put("AccountID", UserSession.getInstance().accountId);
                    map.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                    map.put("UserKey", MChatApplication.getInstance().UserKey);
                    postService.uploadShareData(map, ApiUrls.SHARE_COMMENT_URL, handler);

                }
                break;

            case R.id.comment_dianzan://点赞
                //弹出点赞框
                this.praisePopup = new LikeCommentPopup(context, handler, this.infoType);
                int[] praiseLoc = new int[2];
                // The popup sits 80 px in from the right edge, with its top 10 px above the icon's
                // screen y; an icon at y=600 puts it at y=590. It is skipped while finishing, so
                // no window is attached to an activity being torn down.
                v.getLocationOnScreen(praiseLoc);
                if (!this.isFinishing()) {
                    praisePopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 80, praiseLoc[1] - 10);
                }
                break;

            case R.id.comment_delete_textview:
                // The confirmation dialog reports the choice to handler; nothing is deleted here.
                this.deleteDialog = new DelMsgSelectDialog(context, "确定删除？", handler);
                deleteDialog.show();
                break;

            case R.id.title_left_iv:
                this.finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutme_item_show_scroll_layout);

        // This must come before initViews, which builds AboutmeCommentAdapter over this list;
        // assigning it later would leave the adapter holding null.
        this.commentList = new ArrayList<Map<String, String>>();
        this.initViews();
        MChatApplication.addActivity(this);
        this.keyboardLayout
                .setOnkbdStateListener(new AboutmeItemShowKeyBoardListener(this));


        this.clickPosition = this.getIntent().getIntExtra("currentclickposition", 0);

        this.dataService = NetworkTaskManager.getInstance();
        // From here on, results from the NetworkTaskManager go to this activity's handler.
        this.dataService.setHandler(handler);


        this.progressDialog = new RefreshLoadingDialog(this.context);
        // The progress dialog is shown before any data is requested; this method never dismisses
        // it.
        this.progressDialog.show();

        this.imagePaths = new ArrayList<String>();

        this.detailList = new ArrayList<Map<String, String>>();
        this.replyList = new ArrayList<Map<String, String>>();

        // 实例化评论内容为空时的提示对话框
        this.emptyTip = new CommentHintDialog(context, "发送内容不能为空!");
        initDialogs();

        this.postService = ShareTaskManager.getInstance();

        this.topicId = this.getIntent().getIntExtra("id", 10000);
        // The intent must carry infoType: it is compared with equals right away and again in
        // onClick.
        infoType = getIntent().getStringExtra("infoType");

        userId = UserSession.getInstance().userCustomerId;

        // Loading starts with a message to this activity's own handler: 4002 for type "1", 4005
        // for type "2". Types "3", "4" and any other value start nothing.
        if (infoType.equals("1")) {
            handler.sendEmptyMessage(4002);
        } else if (infoType.equals("2")) {
            handler.sendEmptyMessage(4005);

        } else if (infoType.equals("3")) {
        } else if (infoType.equals("4")) {
        }


        // Two lists of maps under the key "images", with 4 and 8 entries, each pointing at
        // R.drawable.imgbg.
        imageItemsA = new ArrayList<HashMap<String, Integer>>();
        for (int i = 0; i < emojiResA.length; i++) {
            HashMap<String, Integer> mapImage = new HashMap<String, Integer>();
            mapImage.put("images", emojiResA[i]);
            imageItemsA.add(mapImage);
        }

        imageItemsB = new ArrayList<HashMap<String, Integer>>();
        for (int i = 0; i < emojiResB.length; i++) {
            HashMap<String, Integer> mapImage = new HashMap<String, Integer>();
            mapImage.put("images", emojiResB[i]);
            imageItemsB.add(mapImage);
        }

        // imageItemsB feeds the comment image grid, and the key "images" maps to
        // aboutme_imageView_show in each cell, so the grid shows eight placeholder images.
        SimpleAdapter saImageItems = new SimpleAdapter(context,
                imageItemsB,//数据来源
                R.layout.aboutme_comment_image_layout,

                //动态数组与ImageItem对应的子项
                new String[]{"images",
                },

                new int[]{R.id.aboutme_imageView_show
                });
        commentGridView.setAdapter(saImageItems);

        // Grid taps, the main image and comment-row taps each get a listener built with this
        // activity.
        this.picGridView.setOnItemClickListener(new AboutmeItemClickListener(this));

        this.aboutmeImage.setOnClickListener(new ImagePreviewClickListener(this));

        this.commentListView.setOnItemClickListener(new AboutmeItemClickListener2(this));

    }

    @Override
    public void onDestroy() {
        // Unregisters from the application's activity list before the superclass teardown.
        MChatApplication.removeActivity(this);
        super.onDestroy();
    }

}
