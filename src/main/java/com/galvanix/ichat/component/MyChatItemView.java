/*
 * Renders one chat message row sent by the current user and runs that message's send and resend
 * cycle. After inflation, onFinishInflate binds the child views. initMessage then either shows a
 * single content view chosen by the message's fileType, or renders text, links and notices when
 * fileType is empty, and it starts a resend for messages marked failed. sendMessage saves the
 * message as in-flight and starts a SendMessageRequester, whose result comes back through
 * onMessageSend: on failure the message is marked failed, and on success the stored row is
 * replaced with the returned copy. Long-clicks open an OptionsDialog, whose choices return through
 * onItemClick for copy, collect, forward or delete.
 */
package com.galvanix.ichat.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own long-click handler, options-dialog listener and send callback, so one instance
 * handles all interaction for the message it currently shows; the row can be rebound to another
 * message while a send is still pending.
 */
@SuppressLint("NewApi")
public class MyChatItemView  extends RelativeLayout implements View.OnLongClickListener ,OptionsDialog.OnOperationListener ,SendMessageRequester.OnMessageSendCallBack{
	
/**
 * Request started by the latest sendMessage call; each retry replaces it.
 */
private SendMessageRequester requester;

      

	/**
	 * Failed-send icon, shown when a bound message has status "-1" and infoType other than "90",
	 * or when a failure callback arrives for the message still bound.
	 */
	View  erroricon;
	
	/**
	 * Frame-animated progress image; it stays visible only while the bound message's status is
	 * "-2".
	 */
	private ImageView sendProgressbar;
	private ImageView my_headImageView;
	/**
	 * Used to start activities and cast to Activity for the screen width, so the view must be
	 * inflated with an Activity context.
	 */
	public Context _context;

	private EmoticonsTextView my_text;
	
	private ChatWebImageView my_image_layout;
	private ChatMapView my_map_layout;
	//自定义名片布局
	private ChatCardView my_card_layout;
	/**
	 * 我的群商情view
	 */
	private GroupShangqingView my_group_shangqing_layout;
	
	
	
	private ChatVoiceView my_voice_layout;
	private ChatFileView my_file_layout;
	private  View my_chat_balloon;
	
	private ChatListView.OnMessageCollectListener msgCollectListener;
	
	private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;
	
	/**
	 * Message most recently bound by initMessage; onMessageSend compares it with sendingMessage.
	 */
	public Message message;

	private OptionsDialog optionsDialog;
	
	/**
	 * gid the message had when its send began; on success the row under this id is deleted before
	 * the returned message is saved, so the saved copy replaces it even if its gid differs.
	 */
	private String oldMessageId;
	/**
	 * Message the pending request belongs to; it stays fixed if the row is rebound, so a late
	 * callback updates the right record.
	 */
	private Message sendingMessage;
	
	/**
	 * Saves the bound message, starts the progress animation, marks it in-flight in memory and in
	 * the database, remembers it for the callback, then starts the request unless its JSON content
	 * carries infoID "-1".
	 */
	final void sendMessage(){
		sendProgressbar.setVisibility(View.VISIBLE);
		MessageDBManager.getManager().saveMessage(message);
		sendProgressbar.setImageResource(R.drawable.progress_point);
		AnimationDrawable frameAnim = (AnimationDrawable) sendProgressbar.getDrawable();
		frameAnim.start();
		
		erroricon.setVisibility(View.GONE);
		// Status "-2" marks the message as in-flight; a later rebind reads it to decide whether
		// the progress image stays visible.
		message.status = "-2" ;
		
		MessageDBManager.getManager().updateStatus(message.gid, message.status);
		oldMessageId = message.gid;
		sendingMessage = message;


		//如果infoID为-1,不需要发送给服务器
		try {
			// If message.content is not valid JSON, the catch sends it anyway, so the only way to
			// skip the request is parseable content with infoID "-1".
			JSONObject json = new JSONObject(message.content);
			if(!"-1".equals(json.optString("infoID"))){
				requester = new SendMessageRequester(message,this);
				requester.execute();
			}
		} catch (JSONException e) {
			requester = new SendMessageRequester(message,this);		
			requester.execute();
		}
		
		
	
	}
	
	private EmoticonsTextView others_circle_text;//顶部的小字
	private LinearLayout ll_circle_01;


	/**
	 * Each constructor only keeps the context; child views are looked up later in onFinishInflate.
	 */
	public MyChatItemView(Context context) {
		super(context);
		_context = context;
	}
	

	public MyChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
	}
	
	public MyChatItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
	}
	
	/**
	 * When true, long-clicks are consumed without opening the options dialog.
	 */
	private boolean isSoumaiTool;
	
	/**
	 * Requires onFinishInflate to have run, since every child view field is used here; calling it
	 * again on the same view rebinds the row to a new message.
	 */
	@SuppressLint("NewApi")
	public void initMessage(Message msg,User userinfo,Friend friendinfo,boolean isSoumaiTool){
		
		this.isSoumaiTool = isSoumaiTool;
		message = msg;
		// Several branches below never touch the map or card views, so both are hidden first; each
		// fileType branch then hides the other content views, shows only its own, and routes
		// balloon clicks to it.
		this.my_map_layout.setVisibility(View.GONE);
		this.my_card_layout.setVisibility(View.GONE);

		
		// The session avatar is used only when its trimmed value is longer than 2 characters;
		// null, empty or shorter values fall back to the default icon.
		if (UserSession.getInstance().headImg != null&&UserSession.getInstance().headImg.trim().length()>2) {
			ImageDisplayHelper.displayLargeIconImage(UserSession.getInstance().headImg,
					my_headImageView, AppHelper.getScreenWidth((Activity)_context));
		} else {
			my_headImageView.setImageResource(R.drawable.icon_048);
		}

		
		// Opens the current user's own profile when logged in, passing the session's id, nickname,
		// avatar and background; otherwise it opens the login screen.
		my_headImageView.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MChatApplication.getInstance().isLogin) {
					intent.setClass(_context, PersonDongTanActivity2.class);
					intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
					intent.putExtra("othersName", UserSession.getInstance().nickName);
					intent.putExtra("headimg", UserSession.getInstance().headImg);
					intent.putExtra("bgImg", UserSession.getInstance().bgImg);
				} else {
					intent.setClass(_context, LoginNewActivity.class);
				}
				_context.startActivity(intent);
			}
		});

			
		/*****图片****/
		if ("1".equals(message.fileType)) {
			// fileType "1": only the image view is shown, on a transparent balloon that forwards
			// clicks to it.
			my_text.setVisibility(View.GONE);
			my_image_layout.setVisibility(View.VISIBLE);
			my_voice_layout.setVisibility(View.GONE);
			my_file_layout.setVisibility(View.GONE);		
			my_card_layout.setVisibility(View.GONE);
			this.my_group_shangqing_layout.setVisibility(View.GONE);
			my_image_layout.load(message);
			
			my_chat_balloon.setOnClickListener(my_image_layout);
			my_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
			my_chat_balloon.setVisibility(View.VISIBLE);
			my_headImageView.setVisibility(View.VISIBLE);
			this.ll_circle_01.setVisibility(View.GONE);
		}

		/*************************************地图******************************/
				if ("5".equals(message.fileType)) {
					// fileType "5" follows the same pattern with the map view.
					this.my_map_layout.setVisibility(View.VISIBLE);
					this.my_map_layout.initViews(message);
					my_text.setVisibility(View.GONE);
					my_voice_layout.setVisibility(View.GONE);
					my_image_layout.setVisibility(View.GONE);
					my_file_layout.setVisibility(View.GONE);		
					my_card_layout.setVisibility(View.GONE);
					this.my_group_shangqing_layout.setVisibility(View.GONE);
					my_chat_balloon.setOnClickListener(my_map_layout);
					my_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
					
					my_chat_balloon.setVisibility(View.VISIBLE);
					my_headImageView.setVisibility(View.VISIBLE);
		             this.ll_circle_01.setVisibility(View.GONE);
				}

		/*****************************语音********************************/
			
		if ("2".equals(message.fileType)) {
			// Voice messages keep the balloon background and pass true plus a null third argument
			// to the voice view.
			my_chat_balloon.setBackgroundResource(R.drawable.balloon_right);
			my_text.setVisibility(View.GONE);
			my_voice_layout.setVisibility(View.VISIBLE);
			my_image_layout.setVisibility(View.GONE);
			my_file_layout.setVisibility(View.GONE);	
			my_card_layout.setVisibility(View.GONE);
			this.my_group_shangqing_layout.setVisibility(View.GONE);
			my_map_layout.setVisibility(View.GONE);
			my_voice_layout.initView(true, message,null);
			my_chat_balloon.setOnClickListener(my_voice_layout);
			my_chat_balloon.setVisibility(View.VISIBLE);
			my_headImageView.setVisibility(View.VISIBLE);
		     this.ll_circle_01.setVisibility(View.GONE);
		}

		/*************************************文件布局******************************/
		if ("3".equals(message.fileType)) {
			my_chat_balloon.setBackgroundResource(R.drawable.balloon_right);
			my_text.setVisibility(View.GONE);
			my_voice_layout.setVisibility(View.GONE);
			my_image_layout.setVisibility(View.GONE);
			my_card_layout.setVisibility(View.GONE);
			this.my_group_shangqing_layout.setVisibility(View.GONE);
						
			my_file_layout.setVisibility(View.VISIBLE);
			
			my_map_layout.setVisibility(View.GONE);
			
			my_file_layout.initView(message);
			my_chat_balloon.setOnClickListener(my_file_layout);
			my_chat_balloon.setVisibility(View.VISIBLE);
			my_headImageView.setVisibility(View.VISIBLE);
			
				
			this.ll_circle_01.setVisibility(View.GONE);

		}
		/*************************************自定义名片布局******************************/
		if ("4".equals(message.fileType) || "6".equals(message.fileType)||"7".equals(message.fileType)
				||"8".equals(message.fileType)||"9".equals(message.fileType)||"10".equals(message.fileType)
				||"11".equals(message.fileType)
				
				) {
			// fileTypes "4" and "6" through "11" all use the card view, which also receives the
			// balloon's clicks.
			my_text.setVisibility(View.GONE);
			my_voice_layout.setVisibility(View.GONE);
			my_image_layout.setVisibility(View.GONE);
			
			my_card_layout.setVisibility(View.VISIBLE);
			my_file_layout.setVisibility(View.GONE);
			this.my_group_shangqing_layout.setVisibility(View.GONE);
			my_card_layout.initMessage(message);
			
			my_map_layout.setVisibility(View.GONE);
			
			my_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
			my_chat_balloon.setOnClickListener(my_card_layout);
			my_chat_balloon.setVisibility(View.VISIBLE);
			my_headImageView.setVisibility(View.VISIBLE);
			
				
			this.ll_circle_01.setVisibility(View.GONE);

		}
		/*************************************商情响应************************************/
		if ("13".equals(message.fileType)) {
			
			// fileType "13" shows only the avatar: the balloon is hidden and the message is saved
			// to the database again on every bind.
			my_chat_balloon.setBackgroundResource(R.drawable.balloon_right);
			my_text.setVisibility(View.GONE);
			my_voice_layout.setVisibility(View.GONE);
			my_image_layout.setVisibility(View.GONE);
			my_file_layout.setVisibility(View.GONE);
			my_card_layout.setVisibility(View.GONE);
			
					this.my_group_shangqing_layout.setVisibility(View.GONE);
					
					my_map_layout.setVisibility(View.GONE);
					
					my_headImageView.setVisibility(View.VISIBLE);
					this.ll_circle_01.setVisibility(View.GONE);
					
					MessageDBManager.getManager().saveMessage(message);
					my_chat_balloon.setVisibility(View.GONE);
	
		}
		/*************************************群商情************************************/
		if ("15".equals(message.fileType)) {
					// fileType "15" uses the group view on a transparent balloon.
					my_text.setVisibility(View.GONE);
					my_voice_layout.setVisibility(View.GONE);
					my_image_layout.setVisibility(View.GONE);
					my_file_layout.setVisibility(View.GONE);
					my_card_layout.setVisibility(View.GONE);
										
					this.my_group_shangqing_layout.setVisibility(View.VISIBLE);
					this.my_group_shangqing_layout.initMessage(message);
										
										my_map_layout.setVisibility(View.GONE);
					
					my_chat_balloon.setBackgroundColor(Color.TRANSPARENT);
					my_chat_balloon.setOnClickListener(my_group_shangqing_layout);
					my_chat_balloon.setVisibility(View.VISIBLE);
					my_headImageView.setVisibility(View.VISIBLE);
					this.ll_circle_01.setVisibility(View.GONE);
		
		}
					
		/*****************************************************************************/
			/******************      文本信息        *****************************************/
			
			String content = "";
			// content and infoType stay empty strings, and json stays null, when message.content
			// is not JSON.
			String infoType = "";
			
			JSONObject json = null;
			
			try {
				json = new JSONObject(message.content);
				
				content = json.optString("content");
				infoType = json.optString("infotype");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			// Only messages with no fileType are rendered as text. The balloon's click handler and
			// background are reset because an earlier bind of a media message may have changed
			// them.
			if (StringUtils.isEmpty(message.fileType)) {
				
				my_chat_balloon.setBackgroundResource(R.drawable.balloon_right);
				my_chat_balloon.setOnClickListener(null);
				
				my_card_layout.setVisibility(View.GONE);
				this.my_group_shangqing_layout.setVisibility(View.GONE);
												
				my_image_layout.setVisibility(View.GONE);
				my_voice_layout.setVisibility(View.GONE);
				my_file_layout.setVisibility(View.GONE);
			
				my_chat_balloon.setVisibility(View.VISIBLE);
				my_text.setVisibility(View.VISIBLE);
				my_headImageView.setVisibility(View.VISIBLE);
				// Sets the face size on the text view to 22 for text messages.
				my_text.setFaceSize(22);
	
				this.ll_circle_01.setVisibility(View.GONE);
	
				// Type "1" reads the text from the parsed JSON content field. Only infoType "110"
				// or "120" switch the row to the notice strip, hiding the balloon, text and
				// avatar.
				if ("1".equals(message.type)) { // 1.显示为普通单聊消息
					
						if ("110".equals(infoType)) {
							
							my_chat_balloon.setVisibility(View.GONE);
							my_text.setVisibility(View.GONE);
							my_headImageView.setVisibility(View.GONE);
							
							this.ll_circle_01.setVisibility(View.VISIBLE);
							others_circle_text.setText(_context.getString(R.string.president_of_open_customer_service_mode_admin));
						}else if ("120".equals(infoType)) {
							my_chat_balloon.setVisibility(View.GONE);
							my_text.setVisibility(View.GONE);
							my_headImageView.setVisibility(View.GONE);
							
							this.ll_circle_01.setVisibility(View.VISIBLE);
							others_circle_text.setText(_context.getString(R.string.president_of_open_customer_group_mode_admin));
						}else{
							this.ll_circle_01.setVisibility(View.GONE);
									
							// Auto-linking is enabled only when the text has no anchor markup,
							// leaving such markup to the manual link span built below.
							if(!content.contains("a href=")){
								my_text.setAutoLinkMask(Linkify.ALL);
							}
							
							//含转义标签时按HTML显示
							if(content.contains("&lt")&&content.contains("&gt")){
								my_text.setText(Html.fromHtml(content));
							}else{
								my_text.setText(content);
							}
						}
						
					
			} else if (message.content.contains(",infoType:30")) {
				// These checks search the raw content string for the literal infoType marker
				// rather than reading parsed JSON. They join the JSON niname and the message's own
				// niname around fixed text.
				my_text.setText("\u6b22\u8fce" +json.optString("niname")+ "\u52a0\u5165" + message.niname);
	
			} else if (message.content.contains(",infoType:40")) {
	
				my_text.setText(json.optString("niname")+ "\u4e3b\u52a8\u9000\u7fa4" + message.niname);
	
			} else if (message.content.contains(",infoType:50")) {
				my_text.setText(json.optString("niname")+"\u88ab\u8e22\u51fa\u7fa4" + message.niname);
	
			} else if (message.content.contains(",infoType:60")) {
	
				my_text.setText("\u6b22\u8fce" + json.optString("niname")+ "\u52a0\u5165" + message.niname);
			
			}
			else if ("17".equals(message.type)) {
					
				
					if(!content.contains("a href=")){
						my_text.setAutoLinkMask(Linkify.ALL);
					}
					
					//含转义标签时按HTML显示
					if(content.contains("&lt")&&content.contains("&gt")){
						my_text.setText(Html.fromHtml(content));
					}else{
						my_text.setText(content);
					}
					
				
			}
			else if ("16".equals(message.type)) {
					
				
					
					if(!content.contains("a href=")){
						my_text.setAutoLinkMask(Linkify.ALL);
					}
					
					//含转义标签时按HTML显示
					if(content.contains("&lt")&&content.contains("&gt")){
						my_text.setText(Html.fromHtml(content));
					}else{
						my_text.setText(content);
					}
					
				
			}
			
			else { 
				// Any other type renders the raw message.content string, not a JSON field.
				if(!message.content.contains("a href=")){
					my_text.setAutoLinkMask(Linkify.ALL);
				}
				
				//含转义标签时按HTML显示
				if(message.content.contains("&lt")&&message.content.contains("&gt")){
					my_text.setText(Html.fromHtml(message.content));
				}else{
					my_text.setText(message.content);
				}
			}
	
		}
		
			
			/******* 把文本中的链接转为可点击的链接 *********/
			String myTextData = my_text.getText().toString().trim();
			if (myTextData.contains("a href=") && myTextData.indexOf("<a href=") >= 0
					&& myTextData.indexOf("<a href=") + 9 <= myTextData.indexOf("\">")
					&& myTextData.indexOf("\">") + 2 <= myTextData.indexOf("</a>")) {
				
					String myContent_prefix = "";
					String myContent_middle = "";
					String myContent_suffix = "";

					// The prefix stays empty when the anchor starts at index 0.
					if (myTextData.indexOf("<a href=") > 0) {
						myContent_prefix = myTextData.substring(0,myTextData.indexOf("<a href="));
					}

					String myContent_url = myTextData.substring(myTextData.indexOf("<a href=") + 9,myTextData.indexOf("\">"));

					myContent_middle = myTextData.substring(myTextData.indexOf("\">") + 2,	myTextData.indexOf("</a>"));

					// The suffix is taken only when characters follow "</a>".
					if (myTextData.indexOf("</a>") + 4 < myTextData.length()) {
						myContent_suffix = myTextData.substring(myTextData.indexOf("</a>") + 4, myTextData.length());
					}

					StringBuilder sb = new StringBuilder(myContent_prefix);
					sb.append(myContent_middle).append(myContent_suffix);

					SpannableString ss = new SpannableString(sb);

					// The span starts at prefix length and covers exactly the link text, so the
					// surrounding text isn't clickable.
					ss.setSpan(new URLSpan(myContent_url),	myContent_prefix.length(), myContent_prefix.length()+ myContent_middle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					my_text.setText(ss);

					// Without LinkMovementMethod the URLSpan would be drawn but would not respond
					// to taps.
					my_text.setMovementMethod(LinkMovementMethod.getInstance());

				}
			
			/*****消息发送失败的图标*****/
			erroricon.setVisibility(View.GONE);
			// Any status other than "-2" hides the progress image; sendMessage shows it again when
			// a send begins.
			if (!"-2".equals(message.status)) {
				sendProgressbar.setVisibility(View.GONE);
			}
			
			// A message bound with status "-1" gets a tap-to-retry icon, except when infoType is
			// "90". Taps resend only when the network is available.
			if ("-1".equals(message.status) 
					&& !"90".equals(infoType)) {
				erroricon.setVisibility(View.VISIBLE);
				erroricon.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (AppTools.netWorkAvailable(_context)) {
							sendMessage();
						}
					}
				});
				
				
				
				
				// Binding a failed message retries it at once when the network is available.
				// Otherwise onMessageSend(null) marks it failed again, shows the icon and saves
				// it.
				if (AppTools.netWorkAvailable(_context)) {
					sendMessage();
				} else {
					sendingMessage = message;
					onMessageSend(null);
				}
				
				
			}

		
	}
	
	/**
	 * Binds every child view and registers this view as long-click handler for both the text and
	 * the balloon. The options dialog is created once here and reused for every long-click.
	 */
	@Override
	public void onFinishInflate() {
		my_chat_balloon = findViewById(R.id.my_chat_balloon);
		my_chat_balloon.setBackgroundResource(R.drawable.balloon_right);
		erroricon = findViewById(R.id.erricon);
		sendProgressbar = (ImageView)findViewById(R.id.sendinProgressbar);
		my_headImageView = (ImageView) this.findViewById(R.id.my_headImageView);
		
		my_text = (EmoticonsTextView) this.findViewById(R.id.my_text);
		my_text.setOnLongClickListener(this);
		
		
		my_image_layout = (ChatWebImageView)this.findViewById(R.id.my_image_layout);
		 my_voice_layout = (ChatVoiceView)this.findViewById(R.id.my_voice_layout);
		 my_file_layout = (ChatFileView)this.findViewById(R.id.my_file_layout);
		
		my_map_layout = (ChatMapView) this.findViewById(R.id.my_map_layout);
		this.my_card_layout = (ChatCardView) this.findViewById(R.id.my_card_layout);
		this.my_group_shangqing_layout =(GroupShangqingView) this.findViewById(R.id.my_group_shangqing_layout);
		
		
		my_chat_balloon.setOnLongClickListener(this);
		optionsDialog = new OptionsDialog(_context);
		optionsDialog.setOperationListener(this);
		
		
		others_circle_text = (EmoticonsTextView)this.findViewById(R.id.others_circle_text);
		ll_circle_01 = (LinearLayout)this.findViewById(R.id.ll_circle_01);
		
		super.onFinishInflate();
	}

	/**
	 * Dismisses the dialog, then acts on the chosen option for the currently bound message.
	 */
	@Override
	public void onItemClick(View view) {
		optionsDialog.dismiss();
		switch (view.getId()) {
		case R.id.copy:
			ClipboardManager cmb = (ClipboardManager)_context.getSystemService(Context.CLIPBOARD_SERVICE);
			// Types "1", "17" and "16" store JSON content, so only its "content" field is copied;
			// other types copy the raw content string.
			if (message.type.equals("1") || message.type.equals("17") || message.type.equals("16")) {
				
				cmb.setText(JSON.parseObject(message.content).getString("content"));
			
			}else{
				cmb.setText(message.content);
			}
			
			Toast.makeText(_context, R.string.copy_success, Toast.LENGTH_SHORT).show();
			break;
		case R.id.collection:
			if(msgCollectListener!=null){
				msgCollectListener.onCollect(message);
			}
			break;
			//将消息转发给好友
		case R.id.sendother:
			// Forwarding passes type "2" and the message's gid to the friend-list screen.
			Intent intent = new Intent(_context,MyFridendListOfShareActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("gid", message.gid);
			_context.startActivity(intent);
			
			break;
		case R.id.delete:
			// Relies on setOnMessageDeleteListenter having been called before a delete option is
			// chosen.
			OnMessageDeleteListenter.onDelete(message);
			break;
		default:
			break;
		}
	}
	

	/**
	 * A null argument means the send failed; otherwise the argument is the message as returned
	 * from a successful send.
	 */
	@Override
	public void onMessageSend(Message message) {
		//发送失败
		if(message == null){
			
			// The failure is recorded on the message that was being sent, even if the row now
			// shows another one.
			sendingMessage.status = "-1";
			
			// This callback may arrive off the UI thread, so the view change is posted when it
			// does. A row bound to another message since the send keeps its own icon.
			if(this.message != sendingMessage){
			}else if(Looper.myLooper()==Looper.getMainLooper()){
				erroricon.setVisibility(View.VISIBLE);
			}else{
				erroricon.post(new Runnable() {
					public void run() {
						erroricon.setVisibility(View.VISIBLE);
					}
				});
			}
				
			// The failed status is saved, so the next bind of this message shows the error icon
			// and retries.
			MessageDBManager.getManager().saveMessage(sendingMessage);
			
		}else{
			// Deleting under the old gid before saving keeps exactly one stored copy, even when
			// the returned message has a different gid.
			MessageDBManager.getManager().deleteById(oldMessageId);
			MessageDBManager.getManager().saveMessage(message);
			
			erroricon.setVisibility(View.GONE);
			GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
			sendProgressbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Copy is offered only for text messages (empty fileType), and collection is hidden for
	 * fileType "11". The click is always consumed, even when isSoumaiTool suppresses the dialog.
	 */
	@Override
	public boolean onLongClick(View view) {
		if(!isSoumaiTool){
			
			if(!StringUtils.isEmpty(message.fileType)){
				optionsDialog.hide(R.id.copy);
			}
			
			optionsDialog.show();
			// Hide is called after show for the collection option, while copy is hidden before
			// show.
			if("11".equals(message.fileType)){
				optionsDialog.hide(R.id.collection);
			}
		}
		return true;
	}
	
	/**
	 * The collect option calls this listener only when one is set.
	 */
	public void setOnMessageCollectListener(ChatListView.OnMessageCollectListener listener){
		this.msgCollectListener = listener;
	}
	
	/**
	 * The delete option calls this listener, so it must be set before the dialog can be used.
	 */
	public void setOnMessageDeleteListenter(ChatListView.OnMessageDeleteListenter listenter){
		this.OnMessageDeleteListenter = listenter;
	}
	
	
}
