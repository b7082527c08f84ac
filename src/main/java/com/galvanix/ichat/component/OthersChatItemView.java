/*
 * Renders one incoming chat message, from another user or from a group, inside a chat list row,
 * choosing which child view to show from the message's fileType, type and content. onFinishInflate
 * must run first because it looks up every child and builds the options dialog; the list then
 * calls initMessage on every bind. initMessage resets the shared visibility, picks the avatar and
 * fills the sender name, then runs a chain of separate type checks, so later blocks can override
 * earlier ones. Taps on the avatar and balloon go through onClick, and long presses open the
 * options dialog, whose choices come back through onItemClick. The delete and collect listeners
 * set from outside receive the chosen message.
 */
package com.galvanix.ichat.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.ui.CreateCompanyInfoActivity;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OthersChatItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, EmoticonsTextView.TextViewClickImpl, OptionsDialog.OnOperationListener {

    public RoundAngleImageView others_headImageView;
    private EmoticonsTextView others_text;
    private Button others_button;
    private View others_chat_balloon;
    /**
     * Context given to whichever constructor ran; every startActivity call, string lookup and
     * system service lookup goes through it.
     */
    public Context _context;
    /**
     * message is the item bound by the latest initMessage call, and the click, long-click and
     * dialog handlers read it later; tempMsg is only handed on to the voice view.
     */
    public Message message, tempMsg;
    private TextView othersName;
    /**
     * Name label visibility as inflated. initMessage restores it on every bind because public
     * number and notice messages hide the label and the view is reused.
     */
    private int othersNameVisibility;
    private ChatWebImageView others_image_layout;
    private ChatVoiceView others_voice_layout;
    private ChatFileView others_file_layout;
    private OthersCardView others_card_layout;
    private OthersGroupShangqingView others_group_shangqing_view;
    private ChatMapView my_map_layout;
    private AdvertisementView advertisement_view;
    private EmoticonsTextView others_circle_text;
    private PublicNumberView others_public_number_view;
    /**
     * Extra tap area; it starts with this view as listener and is switched to the advertisement
     * view for messages whose content contains "NewsId".
     */
    private View rl_onClik;
    /**
     * Container for one-line group notices (join and leave lines), shown in place of the balloon
     * and avatar.
     */
    private LinearLayout ll_circle_01;

    /**
     * Built once in onFinishInflate and reused for every long press on the text or balloon.
     */
    private OptionsDialog optionsDialog;
    private Friend others;
    ChatListView.OnMessageCollectListener msgCollectListener;
    /**
     * When true, onLongClick doesn't open the options dialog at all.
     */
    private boolean isSoumaiTool;
    private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;
    EditText mEditText;

    /**
     * Each constructor only stores the context; child views are found later in onFinishInflate.
     */
    public OthersChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;

    }

    public OthersChatItemView(Context context) {
        super(context);
        _context = context;

    }

    public OthersChatItemView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        _context = context;


    }

    /**
     * 转到商情详情
     */
    final void jumpToShangqingDetail(Map<String, String> map) {
        // Opens the product page. The url is the product detail base followed by the shangqingid
        // value and the current user's customer id as a query parameter. The map must hold the
        // shangQingImg, shangqingtitle and shangqingid keys, as filled in by the fileType "20"
        // branch of initMessage.
        Intent intent4 = new Intent(_context, ShowNetPagesActivity.class);
        intent4.putExtra("ProductImage", map.get("shangQingImg"));
        intent4.putExtra("ProductName", map.get("shangqingtitle"));
        intent4.putExtra("ShangQingID", map.get("shangqingid"));
        intent4.putExtra("isProductDetail", true);// 是否是商品详情
        intent4.putExtra("url", ApiUrls.PRODUCT_DETAIL_URL + map.get("shangqingid") + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
        intent4.putExtra("ProductPrice", "");
        _context.startActivity(intent4);
    }

    /**
     * 初始化消息
     *
     * @param message 消息
     * @param others  好友
     */
    @SuppressLint("NewApi")
    public void initMessage(final Message message, User me,
                            final Friend others, final EditText mEditText,
                            Message tempMsg, boolean isSoumaiTool) {

        // Stored so that onClick, onLongClick, onItemClick and textViewClick act on the message
        // bound last.
        this.message = message;
        this.tempMsg = tempMsg;
        this.others = others;
        this.mEditText = mEditText;
        this.isSoumaiTool = isSoumaiTool;
        // Drops a text click listener left by an earlier bind, since list rows are reused.
        others_text.setOnClickListener(null);
        othersName.setVisibility(othersNameVisibility);
        // The action button stays hidden unless the join-request branch further down shows it
        // again.
        others_button.setVisibility(View.GONE);
        // The balloon goes back to this view's onClick by default; the typed branches below
        // replace it with the child view that handles the tap, so onClick only sees balloon taps
        // for text and public number messages.
        others_chat_balloon.setOnClickListener(this);

        this.my_map_layout.setVisibility(View.GONE);
        others_card_layout.setVisibility(View.GONE);
        others_group_shangqing_view.setVisibility(View.GONE);
        others_public_number_view.setVisibility(View.GONE);

        // Avatar choice: types "3" and "16" use the friend's icon when its trimmed length exceeds
        // two characters; other types test message.headimg with the same length rule. When the
        // test fails, the built-in drawable is shown instead.
        if ("3".equals(message.type)) {
            if (others.icon != null && others.icon.trim().length() > 2) {
                others_headImageView.setUserHeadImageUrl(others.icon);
            } else {
                others_headImageView.setImageResource(R.drawable.icon_048);
            }
        } else if ("16".equals(message.type)) {
            if (others.icon != null && others.icon.trim().length() > 2) {
                others_headImageView.setUserHeadImageUrl(others.icon);
            } else {
                others_headImageView.setImageResource(R.drawable.icon_048);
            }
        } else {
            if (message.headimg != null && message.headimg.trim().length() > 2) {
                others_headImageView.setUserHeadImageUrl(others.icon);
            } else {

                others_headImageView.setImageResource(R.drawable.icon_048);
            }
        }

        // Only group messages (type "3") make the avatar tappable. A long press builds "@" plus
        // the friend's name, or the account when the name is empty, followed by spacing, appends
        // it to the input box, focuses the box and opens the keyboard.
        if ("3".equals(message.type.trim())) {
            others_headImageView.setOnClickListener(this);
            others_headImageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String at = "";
                    if (others.name != null && others.name.length() > 0) {
                        at = "@" + others.name + _context.getString(R.string.the_blank_space);
                    } else {
                        at = "@" + others.account + _context.getString(R.string.the_blank_space);
                    }
                    OthersChatItemView.this.mEditText.append(at + _context.getString(R.string.the_blank_space));
                    OthersChatItemView.this.mEditText.requestFocus();
                    AppHelper.showKeyboard(_context, OthersChatItemView.this.mEditText);
                    OthersChatItemView.this.mEditText.setSelection(at.length());
                    // Returning true consumes the long press, so the avatar's click handler
                    // doesn't also fire.
                    return true;
                }

            });
        }


        Map<String, String> specialChatMap = new HashMap<String, String>();
        // The label shows the name run through AppHelper.getFriendMotto with the friend's customer
        // id; when the name is null, it shows the account.
        if (others.name != null) {
            String friendName = AppHelper.getFriendMotto(others.UsercustomerId, others.name);
            othersName.setText(friendName);
        } else {
            othersName.setText(others.account);
        }

        // fileType dispatch. Each block below is a separate if rather than else-if, so each one
        // hides every other child itself. "5" shows the map view, clears the balloon background
        // and hands balloon taps to the map view.
        if ("5".equals(message.fileType)) {//地图类型
            others_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
            others_text.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.GONE);
            my_map_layout.setVisibility(View.VISIBLE);
            my_map_layout.initViews(message);
            others_chat_balloon.setOnClickListener(my_map_layout);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
        }
        /*******************  判断类型，设置*********************/


        if ("1".equals(message.fileType)) {
            // fileType "1" shows the image view, loads the message into it, and lets the image
            // view handle balloon taps.
            others_text.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.VISIBLE);
            others_voice_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.GONE);
            my_map_layout.setVisibility(View.GONE);
            others_image_layout.load(message);
            others_chat_balloon.setOnClickListener(others_image_layout);
            others_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
        }

        // The voice branch removes the balloon drawable with resource 0 instead of a transparent
        // color, and passes false plus tempMsg to the voice view.
        if ("2".equals(message.fileType)) {//语音类型
            others_text.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.VISIBLE);
            others_image_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.GONE);
            others_chat_balloon.setBackgroundResource(0);
            others_voice_layout.initView(false, message, tempMsg);
            others_chat_balloon.setOnClickListener(others_voice_layout);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
        }
        // The file branch keeps the left balloon drawable because the file view is drawn inside a
        // normal bubble.
        if ("3".equals(message.fileType)) {//文件类型
            others_chat_balloon.setBackgroundDrawable(getResources().getDrawable(R.drawable.balloon_left));
            others_text.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.VISIBLE);
            others_file_layout.initView(message);
            others_chat_balloon.setOnClickListener(others_file_layout);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
        }


        // Seven fileType values ("4" and "6" to "11") share the card view, which gets the whole
        // message and handles balloon taps.
        if ("4".equals(message.fileType) || "6".equals(message.fileType) || "7".equals(message.fileType) || "8".equals(message.fileType) || "9".equals(message.fileType) || "10".equals(message.fileType) || "11".equals(message.fileType)) {
            others_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
            others_text.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.VISIBLE);
            others_card_layout.initMessage(message);
            others_chat_balloon.setOnClickListener(others_card_layout);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
        }

        // fileType "15" uses the group ShangQing view on a transparent balloon.
        if ("15".equals(message.fileType)) {//商情类型   群组消息
            others_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
            others_text.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.VISIBLE);
            others_group_shangqing_view.initMessage(message);
            others_chat_balloon.setOnClickListener(others_group_shangqing_view);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
        }


        /************** 公共号消息 ************/
        if ("16".equals(message.fileType)) {//公共号消息
            others_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
            others_text.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_group_shangqing_view.setVisibility(View.GONE);
            others_public_number_view.setVisibility(View.VISIBLE);
            others_public_number_view.initMessage(this, message);
            advertisement_view.setVisibility(View.GONE);
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(GONE);
            ll_circle_01.setVisibility(View.GONE);
            othersName.setVisibility(View.GONE);

        }
        /************** 公共号消息End ************/


        if (StringUtils.isEmpty(message.fileType)) {  //文本类型

            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
            others_text.setVisibility(VISIBLE);

            others_chat_balloon.setBackgroundDrawable(getResources().getDrawable(R.drawable.balloon_left));
            others_card_layout.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_card_layout.setVisibility(View.GONE);
            others_text.setVisibility(View.VISIBLE);
            advertisement_view.setVisibility(View.GONE);
            // Emoticon size for plain text bubbles.
            others_text.setFaceSize(22);
            if (message.content != null && message.content.contains(",infoType:30")) {
                others_chat_balloon.setVisibility(GONE);
                others_headImageView.setVisibility(GONE);
                ll_circle_01.setVisibility(View.VISIBLE);
                others_text.setVisibility(View.GONE);
                othersName.setVisibility(View.GONE);
                try {

                    // The joined member's niname comes from the JSON and the group name from
                    // message.niname. If parsing fails, the stack trace is printed and the notice
                    // line keeps whatever text it already had.
                    JSONObject json = new JSONObject(message.content);
                    String niname1 = json.optString("niname");
                    others_circle_text.setText("欢迎" + niname1 + "加入" + message.niname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (message.content != null && message.content.contains(",infoType:40")) {
                others_chat_balloon.setVisibility(GONE);
                others_headImageView.setVisibility(GONE);
                ll_circle_01.setVisibility(View.VISIBLE);
                others_text.setVisibility(View.GONE);
                othersName.setVisibility(View.GONE);
                try {

                    JSONObject json = new JSONObject(message.content);
                    String niname1 = json.optString("niname");
                    others_circle_text.setText(niname1 + "退出" + message.niname);
                    // A leave notice also deletes the member from the local group member table,
                    // keyed by message.sender and message.usercustomerid, every time this item is
                    // bound.
                    GroupMemberDBManager.getManager().delete(message.sender,message.usercustomerid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.content != null && message.content.contains(",infoType:50")) {
                others_chat_balloon.setVisibility(GONE);
                others_headImageView.setVisibility(GONE);
                ll_circle_01.setVisibility(View.VISIBLE);
                others_text.setVisibility(View.GONE);
                othersName.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(message.content);
                    String niname1 = json.optString("niname");
                    // Notice 50 formats the b_group_exit string resource with the niname taken
                    // from the JSON.
                    others_circle_text.setText(_context.getString(R.string.b_group_exit,niname1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.content != null && message.content.contains(",infoType:60")) {
                others_chat_balloon.setVisibility(GONE);
                others_headImageView.setVisibility(GONE);
                ll_circle_01.setVisibility(View.VISIBLE);
                others_text.setVisibility(View.GONE);
                othersName.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(message.content);
                    String niname1 = json.optString("niname");
                    // Notice 60 produces the same welcome line as notice 30.
                    others_circle_text.setText("欢迎" + niname1 + "加入" + message.niname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                // Public number text (type "16") is stored in the "content" field of a JSON
                // object. If parsing fails, textMessage stays null, the auto-link and HTML tests
                // are skipped, and null is set as the text.
                if ("16".equals(message.type)) {
                    String textMessage = null;
                    try {
                        JSONObject json = new JSONObject(message.content);
                        textMessage = json.optString("content");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Auto-linking of e-mail addresses, phone numbers, map addresses and web URLs
                    // is turned on only when the text has no "a href=" markup; anchor text is left
                    // to the anchor parsing below.
                    if (textMessage != null && !textMessage.contains("a href=")) {
                        others_text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES | Linkify.WEB_URLS);
                    }
                    // Only text that contains both the "&lt" and "&gt" entities goes through
                    // Html.fromHtml; any other text is shown literally.
                    if (textMessage != null && textMessage.contains("&lt") && textMessage.contains("&gt")) {
                        others_text.setText(Html.fromHtml(textMessage));
                    } else {
                        others_text.setText(textMessage);
                    }
                } else {

                    // Same auto-link rule as above, applied to the raw content of ordinary text
                    // messages.
                    if (message.content != null && !message.content.contains("a href=")) {
                        others_text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES | Linkify.WEB_URLS);
                    }
                    if (message.content != null && message.content.contains("&lt") && message.content.contains("&gt")) {
                        others_text.setText(Html.fromHtml(message.content));
                    } else {
                        others_text.setText(message.content);
                    }

                }
            }

        }

        /******************************解析******************************/


        String cardDetail = others_text.getText().toString().trim();

        //将 <a href> 链接转为可点击的文本
        int anchorStart = cardDetail.indexOf("<a href=");
        // The guard needs the first "\">" at least 9 characters after `<a href=` (the length of
        // `<a href="`) and "</a>" after it, so every substring below has valid bounds. Only the
        // first anchor is converted.
        if (anchorStart >= 0 && cardDetail.indexOf("\">") >= anchorStart + 9 && cardDetail.indexOf("</a>") >= cardDetail.indexOf("\">") + 2) {

            String temp = "";
            String other = "";

            String usercustomeId = "";
            String customName = "";

            // temp stays empty when the text starts with the anchor.
            if (cardDetail.indexOf("<a href=") > 0) {
                temp = cardDetail.substring(0, cardDetail.indexOf("<a href="));
            }


            // Example: `Hi <a href="42">Ann</a>!` gives temp "Hi ", href "42", name "Ann" and
            // other "!", so the shown text becomes "Hi Ann!" with the link span over indexes 3 to
            // 6.
            usercustomeId = cardDetail.substring(cardDetail.indexOf("<a href=") + 9, cardDetail
                    .indexOf("\">"));

            customName = cardDetail.substring(cardDetail.indexOf("\">") + 2, cardDetail
                    .indexOf("</a>"));

            if (cardDetail.indexOf("</a>") + 4 < cardDetail.length()) {
                other = cardDetail.substring(cardDetail.indexOf("</a>") + 4, cardDetail.length());
            }


            StringBuilder tempJoin = new StringBuilder(temp);
            tempJoin.append(customName).append(other);

            SpannableString spanString = new SpannableString(tempJoin);

            // URLSpan carries the href value as its link target; the link movement method set next
            // is what lets a tap on the span reach it.
            spanString.setSpan(new URLSpan(usercustomeId), temp.length(), temp.length() + customName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            others_text.setText(spanString);
            others_text.setMovementMethod(LinkMovementMethod.getInstance());

        }

        /******************************解析 End******************************/



        /*********************广告消息****************************/
        if (message.content != null && message.content.contains("NewsId")) {
            others_chat_balloon.setVisibility(VISIBLE);
            others_headImageView.setVisibility(VISIBLE);
            ll_circle_01.setVisibility(View.GONE);
            others_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
            others_text.setVisibility(View.GONE);
            others_voice_layout.setVisibility(View.GONE);
            others_image_layout.setVisibility(View.GONE);
            others_file_layout.setVisibility(View.GONE);
            advertisement_view.setVisibility(View.VISIBLE);
            others_card_layout.setVisibility(View.GONE);
            advertisement_view.initView(message);
            others_chat_balloon.setOnClickListener(advertisement_view);
            rl_onClik.setOnClickListener(advertisement_view);
        }
        /************************广告消息 End*****************************/


        if ("2".equals(message.type) && message.title != null && message.title.equals("0")) {
            Logger.info("ChatJoin", "join  content==1=if" + message.content);
            if (message.content != null && !message.content.contains("<a href=")) {
                others_text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES | Linkify.WEB_URLS);
            }
            if (message.content != null && message.content.contains("&lt") && message.content.contains("&gt")) {
                others_text.setText(Html.fromHtml(message.content));
            } else {
                others_text.setText(message.content);
            }
            others_button.setVisibility(View.VISIBLE);
            others_button.setText("点击处理");
            others_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent5 = new Intent(_context, CreateCompanyInfoActivity.class);
                    intent5.putExtra("joinCompanyUrl", "http://interface.app.chatapp.example/VerifyApplyJoinCompanyList.aspx?UserCustomerId=" + UserSession.getInstance().userCustomerId);
                    _context.startActivity(intent5);

                }
            });


        } else if ("2".equals(message.type)) {
            // Other system messages: fileType "12" is set with EmoticonsTextView's three-argument
            // setText, "20" builds a two-link notice, and anything else shows the content with a
            // fixed substring removed and routes text taps to textViewClick.
            Logger.error("ChatMessage", "message.content=============" + message.content);
            if ("12".equals(message.fileType)) {
                others_text.setText(message.content, null, null);
            } else if ("20".equals(message.fileType)) {
                try {
                    JSONObject json = new JSONObject(message.content);
                    // Keys are read with optString, so a missing key yields an empty string rather
                    // than an exception; only malformed JSON reaches the catch block.
                    String niName = json.optString("niName");
                    String UserCustomerId = json.optString("UserCustomerId");
                    String shangqingTitle = json.optString("ShangQingTitle");//商情标题
                    String shangqingId = json.optString("ShangQingID");//商情ID
                    String shangQingImg = json.optString("ShangQingImg");//商情图
                    StringBuilder join = new StringBuilder(niName);
                    // Example: niName "Ab" and title "Pump" give "Ab" + the fixed viewed-product
                    // phrase + "----Pump" + the closing sentence. Span 0 covers indexes 0 to 2
                    // ("Ab") and span 1 starts at indexOf("Pump") and ends where the closing
                    // sentence begins.
                    join.append("浏览了您发布的产品----").append(shangqingTitle).append("！点击进入Ta的主页。");
                    SpannableString spanString = new SpannableString(join);
                    // Without LinkMovementMethod, taps would not reach the Clickable spans.
                    others_text.setMovementMethod(LinkMovementMethod.getInstance());
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("CompanyName", UserSession.getInstance().companyName);
                    map.put("shangqingid", shangqingId);
                    map.put("shangqingtitle", shangqingTitle);
                    map.put("shangqing_isTrad", "0");
                    map.put("sharedid", UserCustomerId);
                    map.put("shangQingImg", shangQingImg);
                    // The location argument picks the action: 0 opens the viewer's profile and 1
                    // opens the product detail. The listener argument is not kept by Clickable.
                    spanString.setSpan(new Clickable(this, map, 0), 0, niName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new Clickable(this, map, 1), join.indexOf(shangqingTitle), join.indexOf("！点击进入Ta的主页。"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    others_text.setText(spanString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                others_text.setText((message.content == null ? "" : message.content.replace("(13900000000)", "")), null, null);
                others_text.setOnTextViewClickListener(this);
            }
        }
    }


    /**
     * 初始化消息（无临时消息）
     */
    @SuppressLint("NewApi")
    public void initMessage(Message message, User me, Friend others,
                            EditText mEditText,
                            boolean isSoumaiTool) {

        // Same as the full overload, with no temporary message passed to the voice view.
        initMessage(message, me, others, mEditText, null, isSoumaiTool);
    }

    /**
     * 点击事件(头像，信息框)
     */
    @Override
    public void onClick(View v) {

        // An avatar tap acts only for group messages where GroupMemberDBManager finds a row for
        // message.sender and the friend's customer id. Logged-in users open the profile screen;
        // everyone else is sent to the login screen.
        if (v.getId() == R.id.others_headImageView) {

            if ("3".equals(message.type) && GroupMemberDBManager.getManager().queryQunMember(message.sender, others.UsercustomerId) != null) {
                Intent intent = new Intent();
                if (MChatApplication.getInstance().isLogin) {
                    intent.setClass(_context, PersonanInformationActivity.class);
                    intent.putExtra("UserCustomerId", others.UsercustomerId);
                    // Each extra prefers the first field and falls back to the second when the
                    // first is empty.
                    intent.putExtra("othersName", StringUtils.isNotEmpty(others.UserCustomerName) ? others.UserCustomerName : others.account);
                    intent.putExtra("niName", StringUtils.isNotEmpty(others.niName) ? others.niName : others.name);
                    intent.putExtra("HeadImg", StringUtils.isNotEmpty(others.HeadImg) ? others.HeadImg : others.icon);
                } else {
                    intent.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(intent);

            }
        } else if (v.getId() == R.id.others_chat_balloon) {

            // Only system messages (type "2") react to balloon taps here. fileType "20" opens the
            // profile of the customer named in the JSON content, and title "4" opens the business
            // message screen with message.file as the id.
            if ("2".equals(message.type)) {
                if ("20".equals(message.fileType)) {//客户商情
                    try {
                        JSONObject json = new JSONObject(message.content);
                        String UserCusetomerId = json.optString("UserCustomerId");
                        String UserCustomerName = json.optString("UserCustomerName");
                        Intent intent = new Intent(_context, PersonanInformationActivity.class);
                        intent.putExtra("UserCustomerId", UserCusetomerId);
                        intent.putExtra("othersName", UserCustomerName);
                        _context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (message.title != null && message.title.equals("4")) {
                    //跳转到搜脉小助手
                    Intent intent = new Intent(_context, BusinessMsgSendActivity.class);
                    intent.putExtra("shangqingid", message.file);
                    intent.putExtra("shangqingtitle", "搜脉小助手");
                    intent.putExtra("InfoImgUrl", "");
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    // NEW_TASK is set on this launch only; the other launches in this class use
                    // the plain context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 初始化View
     */
    @Override
    @SuppressLint("NewApi")
    public void onFinishInflate() {

        // Looks up every child once. initMessage dereferences these fields, so inflation has to
        // finish before the first bind.
        others_chat_balloon = findViewById(R.id.others_chat_balloon);
        others_chat_balloon.setBackgroundDrawable(getResources().getDrawable(R.drawable.balloon_left));
        others_chat_balloon.setOnClickListener(this);
        rl_onClik = findViewById(R.id.rl_onClik);
        rl_onClik.setOnClickListener(this);
        others_text = (EmoticonsTextView) findViewById(R.id.others_text); //文本框架
        // Long presses on the text and on the balloon both go to onLongClick, which opens the
        // options dialog.
        others_text.setOnLongClickListener(this);
        others_button = (Button) findViewById(R.id.others_button);
        othersName = (TextView) findViewById(R.id.othersName);
        // Recorded before any bind changes it, so initMessage can restore the inflated visibility.
        othersNameVisibility = othersName.getVisibility();

        others_headImageView = (RoundAngleImageView) findViewById(R.id.others_headImageView);
        others_image_layout = (ChatWebImageView) findViewById(R.id.others_image_layout);
        advertisement_view = (AdvertisementView) findViewById(R.id.other_advertisement_message_layout);
        others_voice_layout = (ChatVoiceView) findViewById(R.id.others_voice_layout);
        others_file_layout = (ChatFileView) findViewById(R.id.others_file_layout);
        others_card_layout = (OthersCardView) findViewById(R.id.others_card_layout);
        others_group_shangqing_view = (OthersGroupShangqingView) findViewById(R.id.others_group_shangqing_view);
        others_public_number_view = (PublicNumberView) findViewById(R.id.others_public_number_view);  //公共号界面
        my_map_layout = (ChatMapView) findViewById(R.id.others_map_layout);


        others_chat_balloon.setOnLongClickListener(this);
        rl_onClik.setOnClickListener(this);
        // One dialog per item view; its choices come back through onItemClick.
        optionsDialog = new OptionsDialog(_context);
        optionsDialog.setOperationListener(this);
        others_circle_text = (EmoticonsTextView) findViewById(R.id.others_circle_text);
        ll_circle_01 = (LinearLayout) findViewById(R.id.ll_circle_01);
        // The parent implementation runs last, after all fields are set.
        super.onFinishInflate();


    }


    @Override
    public void onItemClick(View dialogView) {
        // The dialog is dismissed first, then the chosen item's id picks the action.
        optionsDialog.dismiss();
        switch (dialogView.getId()) {

            case R.id.copy://复制
                ClipboardManager clip = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    // Copy puts the "content" field on the clipboard when the content parses as
                    // JSON (an empty string if the field is missing), otherwise the raw content.
                    JSONObject json = new JSONObject(message.content);
                    String contentMessage = json.optString("content");
                    clip.setText(contentMessage);
                } catch (JSONException e) {
                    clip.setText(message.content);
                }

                break;

            case R.id.sendother://转发
                Intent i = new Intent(_context, MyFridendListOfShareActivity.class);
                // Forward opens the friend list for sharing with type "2" and the message's gid.
                i.putExtra("type", "2");
                i.putExtra("gid", message.gid);
                _context.startActivity(i);
                break;
            case R.id.delete:  //删除
                // Delete calls the listener set by setOnMessageDeleteListenter directly, so that
                // listener must be set before this option can be chosen.
                OnMessageDeleteListenter.onDelete(message);
                break;
            case R.id.collection://收藏
                if (msgCollectListener != null) {
                    // Collect runs only when a listener is set, and overwrites
                    // message.usercustomerid with the friend's customer id before handing the
                    // message over.
                    message.usercustomerid = others.UsercustomerId;
                    msgCollectListener.onCollect(message);

                }
                break;


        }
    }

    /**
     * 长按信息框的监听
     */
    @Override
    public boolean onLongClick(View v) {

        // Returns true in every case, so the long press is consumed even when no dialog is shown.
        // Copy is hidden for every non-text message, fileType "11" also hides collect, and "20"
        // hides forward and collect.
        if (!isSoumaiTool) {
            optionsDialog.show();
            if (!StringUtils.isEmpty(message.fileType)) {
                optionsDialog.hide(R.id.copy);//复制
                if ("11".equals(message.fileType)) {
                    optionsDialog.hide(R.id.collection);
                }
                if ("20".equals(message.fileType)) {//此消息是商情消息
                    optionsDialog.hide(R.id.sendother);//转发
                    optionsDialog.hide(R.id.collection);//收藏
                }
            }
        }
        return true;
    }

    /**
     * Collect listener; it may stay null, which onItemClick checks before use.
     */
    public void setOnMessageCollectListener(ChatListView.OnMessageCollectListener listenter) {
        this.msgCollectListener = listenter;
    }

    /**
     * 设置删除信息的监听器
     */
    public void setOnMessageDeleteListenter(ChatListView.OnMessageDeleteListenter listenter) {
        // Delete listener used by onItemClick.
        this.OnMessageDeleteListenter = listenter;
    }

    @Override
    public void textViewClick() {
        // Registered only in the plain system message branch of initMessage; it repeats the
        // balloon's title "4" navigation, so tapping the text acts like tapping the balloon.
        if ("2".equals(message.type) && message.title != null && message.title.equals("4")) {
            //跳转到搜脉小助手
            Intent intent = new Intent(_context, BusinessMsgSendActivity.class);
            intent.putExtra("shangqingid", message.file);
            intent.putExtra("shangqingtitle", "搜脉小助手");
            intent.putExtra("InfoImgUrl", "");
            intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        }
    }

    /**
     * Span used by the fileType "20" notice; location 0 opens the profile for the map's
     * "sharedid", and location 1 opens product detail through jumpToShangqingDetail. As an inner
     * class it uses the outer view's _context.
     */
    class Clickable extends ClickableSpan {

        private Map<String, String> putMap;
        private int location;

        public Clickable(OnClickListener onClickListener, Map putMap,
                         int location) {
            this.putMap = putMap;
            this.location = location;
        }

        @Override
        public void onClick(View widget) {
            // location为从左向右解析链接的顺序值

            if (location == 0) {

                Intent intent = new Intent();
                // When logged in, the profile screen gets the "sharedid" value as UserCustomerId;
                // otherwise the login screen opens.
                if (MChatApplication.getInstance().isLogin) {

                    intent.setClass(_context, PersonanInformationActivity.class);
                    intent.putExtra("UserCustomerId", putMap.get("sharedid"));
                } else {
                    intent.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(intent);


            } else if (location == 1) {
                jumpToShangqingDetail(putMap);
            }
        }

        /**
         * Draws the span in a fixed link color with no underline and no shadow, replacing the
         * default link style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#5477a7"));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }


    }
}
