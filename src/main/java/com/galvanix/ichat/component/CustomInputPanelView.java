/*
 * Chat input bar that switches among text entry, voice entry, an emoticon panel and a tool panel,
 * and grows the text area as the typed text wraps onto more lines. onFinishInflate looks up the
 * child views and routes their clicks to onClick. onClick either opens another screen through
 * startActivityForResult or changes which of these controls are visible. onTextChanged swaps the
 * voice switch for the send button and, through changeEditTextHeight, calls changeLayout when the
 * line count changes. The handlers use views found in onFinishInflate, so they rely on inflation
 * having finished first.
 */
package com.galvanix.ichat.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.titlebar.MyCollectionActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.FileChooseActivity;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.activity.MapLocationActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;

/**
 * 自定义聊天界面底部布局
 */
public class CustomInputPanelView extends SimpleInputPanelView implements
		OnFocusChangeListener, EmoticoPanelView.OnEmoticoSelectedListener {
	// 底部输入框box
	private RelativeLayout message_file; // 发送文件交互
	private RelativeLayout message_address;// 发送地址
	private RelativeLayout message_card; // 发送名片
	private RelativeLayout message_weizhan; // 分享到微展
	private RelativeLayout message_shoucang; // 从收藏中发送
	private RelativeLayout bottom_layout; // 分享layout

	public File photoFile;
	private ImageView cameraIV;
	private ImageView photoIV;
	private ImageView fileIV;
	private ImageView chatCardIV;
	private ImageView chatCollectIV;
	private ImageView chatOtherIV;

	LinearLayout panalAdioTool; // 聊天工具面板
	private ImageView chatMetionIV;
	private ImageButton voiceBtn;
	private ImageButton imageBtn;
	/**
	 * Line counts of the edit field at the last resize and at the latest text change. Both start
	 * at one, so a single-line field triggers no resize.
	 */
	private int preCount = 1;
	private int curCount = 1;
	private ImageView chat_card_iv;

	private RelativeLayout msgLayoutRL;
	private RelativeLayout customInputRl;
	private TextView msgLine;

	private static final int MOVE_NUMBER = 20; // 递增每行的高度
	/**
	 * Cap on how many lines the input grows for; past three lines the height stays at its
	 * three-line value.
	 */
	private static final int ADD_COUNT = 3;
	private static final int DEFAULT_HEIGHT = 40; // 最初的高度(dp)

	/**
	 * Layout params of this panel, fetched on the first changeLayout and reused after that.
	 */
	private ViewGroup.LayoutParams lp;

	private ImageView locToolIV;
	private ImageView chatAioIV;

	private LinearLayout parent;

	public CustomInputPanelView(Context context, AttributeSet atr) {

		super(context, atr);
		_context = context;
		// The name is a millisecond timestamp taken once, so the path stays the same for the life
		// of this panel instance.
		photoFile = new File(Constant.CACHE_DIR + "/" + System.currentTimeMillis() + ".jpg");
		// Kept so changeLayout can reset this panel's own height.
		parent = this;

	}

	/**
	 * 根据输入框行数变化，改变容器和按钮的高度
	 */
	private void changeEditTextHeight() {
		// Any text change closes the tool panel before the line count is checked.
		if (panalAdioTool.getVisibility() == VISIBLE) {
			panalAdioTool.setVisibility(GONE);
		}
		curCount = messageEditText.getLineCount();
		// Only a change in line count causes a resize. preCount is read again after changeLayout,
		// so the next edit compares against the new size.
		if (curCount - preCount != 0) {
			changeLayout();
			preCount = messageEditText.getLineCount();
		}
	}

	/**
	 * 重新布局并清空输入框
	 */
	private void changeLayoutToNormal() {
		// Resizes from the current curCount first and then empties the field.
		changeLayout();
		messageEditText.setText("");
	}

	/**
	 * 改变底部布局按钮高度
	 */
	public void changeLayout() {
		Logger.info("Draco", "改变布局调用=====");
		int forLength;
		if (lp == null) {
			lp = parent.getLayoutParams();
		}
		// WRAP_CONTENT lets the panel shrink or grow to fit the new child heights set below.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		parent.setLayoutParams(lp);

		RelativeLayout.LayoutParams params;
		ViewGroup.LayoutParams containerParams = customInputRl.getLayoutParams();

		// A count of zero, which TextView reports before it has a layout, is treated as one line.
		if (curCount <= 0) { // 当输入框的行数小于等于0的时候
			curCount = 1;
		}
		// Extra rows beyond the first, capped at two. For example, curCount 1 gives 0, 2 gives 1
		// and 5 gives 2, so the container is 40, 60 or 80 dp.
		forLength = (curCount > ADD_COUNT ? (ADD_COUNT - 1) : (curCount - 1));
		// 改变容器高度
		containerParams.height = AppHelper.dipToPx(_context,
				DEFAULT_HEIGHT + MOVE_NUMBER * forLength);
		customInputRl.setLayoutParams(containerParams);
		// 改变输入框高度
		ViewGroup.LayoutParams msgLayoutParams = msgLayoutRL.getLayoutParams();
		// Grows the same way as the container but is 5dp shorter, so with two lines the message
		// area is 55dp inside a 60dp container.
		msgLayoutParams.height = AppHelper.dipToPx(_context, DEFAULT_HEIGHT
				+ MOVE_NUMBER
				* (curCount <= ADD_COUNT ? (curCount - 1) : ADD_COUNT - 1)
				- 5);
		msgLayoutRL.setLayoutParams(msgLayoutParams);
		// 改变编辑框高度
		messageEditText.setPadding(AppHelper.dipToPx(_context, 3),
				AppHelper.dipToPx(_context, 3), 0,
				AppHelper.dipToPx(_context, 3));
		// The 32dp right margin leaves room for the emoticon button beside the field.
		params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(AppHelper.dipToPx(_context, 6),
				AppHelper.dipToPx(_context, 5),
				AppHelper.dipToPx(_context, 32),
				AppHelper.dipToPx(_context, 0));
		// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which keeps the edit field pinned to the
		// bottom of the message area as it grows.
		params.addRule(12);

		messageEditText.setLayoutParams(params);
	}

	/**
	 * 隐藏分享相关的布局
	 */
	public void hiddenViews() {
		// Hides the five sharing entries together with the layout that encloses them.
		message_file.setVisibility(View.GONE);
		message_address.setVisibility(View.GONE);
		message_card.setVisibility(View.GONE);
		message_weizhan.setVisibility(View.GONE);
		message_shoucang.setVisibility(View.GONE);
		bottom_layout.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) { // 点击加号的监听
		// Camera access is passed to the listener instead of being started here.
		case R.id.tool_camera:// 照相
			// 请求相机权限
			onOperationListener.onCallCameraPermiss();
			break;
		case R.id.tool_photo:// 相册相片
			Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
			photoIntent.setType("image/*");
			((Activity) _context).startActivityForResult(photoIntent, 2);
			break;
		case R.id.tool_location: // 地理位置
			Intent intent = new Intent(_context, MapLocationActivity.class);
			((Activity) _context).startActivityForResult(intent, 4);
			break;
		case R.id.chat_card_iv: // 名片分享
			Intent cardIntent = new Intent(_context,
					MyFridendListOfShareActivity.class);
			cardIntent.putExtra("type", "1"); // 1:表示单选好友
			cardIntent.putExtra("from", "msg"); // 从消息发送过来的
			((Activity) _context).startActivityForResult(cardIntent, 100);
			break;
		case R.id.chat_collection_iv: // 我的收藏
			Intent collectIntent = new Intent(_context,
					MyCollectionActivity.class);
			// Tells the collection screen whether the chat is one-to-one or a group. Any other
			// host sends no "from" extra.
			if (_context instanceof ChatFriendMessageActivity) { // 个人聊天
				collectIntent.putExtra("from", "person");
			} else if (_context instanceof GroupMessageActivity) { // 群聊
				collectIntent.putExtra("from", "group");
			}
			((Activity) _context).startActivityForResult(collectIntent, 200);
			break;
		case R.id.tool_file:// 插入文件
			Intent fileintent = new Intent(_context, FileChooseActivity.class);
			((Activity) _context).startActivityForResult(fileintent, 3);
			break;
		case R.id.chat_aio_tool: // 切换加号工具面板
			// The keyboard and the emoticon panel are closed before the tool panel is toggled.
			hideSoftInput();
			emoticoPanelView.setVisibility(View.GONE);
			if (panalAdioTool.getVisibility() == VISIBLE) {
				panalAdioTool.setVisibility(GONE);
			} else {
				panalAdioTool.setVisibility(VISIBLE);
			}
			changeLayout();
			// 显示编辑框，隐藏键盘切换按钮和语音按钮
			messageEditText.setVisibility(View.VISIBLE);
			findViewById(R.id.chat_emotion).setVisibility(View.VISIBLE);
			imageBtn.setVisibility(View.GONE);
			findViewById(R.id.voiceButton).setVisibility(View.GONE);
			// 输入为空时显示语音切换按钮
			if (StringUtils.isEmpty((messageEditText.getText().toString().trim()))) {
				voiceBtn.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sendMessageButton:// 键盘可见，点击发送按钮
			// Passes the trimmed text plus one trailing space to the listener; the field is not
			// cleared here.
			String messageEditTextss = (messageEditText.getText().toString().trim()) + " ";
			Logger.error("yyc","messageEditText========"+messageEditTextss);
			onOperationListener.onSendContent(messageEditTextss, null);
			break;
		case R.id.voiceSwitchButton:// 切换语音
			hideSoftInput();
			emoticoPanelView.setVisibility(View.GONE);
			// Resets the height and clears the text before hiding the field, so returning to text
			// mode starts from an empty one-line box.
			changeLayoutToNormal();
			// 隐藏编辑框，显示键盘切换按钮和语音按钮
			messageEditText.setVisibility(View.GONE);
			findViewById(R.id.chat_emotion).setVisibility(View.GONE);
			imageBtn.setVisibility(View.VISIBLE);
			findViewById(R.id.voiceButton).setVisibility(View.VISIBLE);
			messageEditText.setVisibility(View.GONE);
			// 隐藏语音切换按钮
			voiceBtn.setVisibility(View.GONE);
			break;
		case R.id.keyboardSwitchButton:// 切换键盘
			messageEditText.setVisibility(View.VISIBLE);
			findViewById(R.id.chat_emotion).setVisibility(View.VISIBLE);
			imageBtn.setVisibility(View.GONE);
			findViewById(R.id.voiceButton).setVisibility(View.GONE);
			// 显示语音切换按钮
			voiceBtn.setVisibility(View.VISIBLE);
			break;

		case R.id.messageEditText: // 点击输入框弹出键盘
			// Opening the keyboard also closes the emoticon panel and the tool panel.
			show();
			if (emoticoPanelView.getVisibility() == VISIBLE) {
				emoticoPanelView.setVisibility(View.GONE);
			}
			panalAdioTool.setVisibility(View.GONE);
			break;
		case R.id.chat_emotion: // 表情
			panalAdioTool.setVisibility(View.GONE);
			// Toggles the emoticon panel. The tool panel is closed first and the keyboard is
			// hidden afterwards.
			if (emoticoPanelView.getVisibility() == VISIBLE) {
				emoticoPanelView.setVisibility(View.GONE);
			} else {
				emoticoPanelView.setVisibility(View.VISIBLE);
			}
			hideSoftInput();
			changeLayout();
			// 显示编辑框，隐藏键盘切换按钮和语音按钮
			messageEditText.setVisibility(View.VISIBLE);
			findViewById(R.id.chat_emotion).setVisibility(View.VISIBLE);
			imageBtn.setVisibility(View.GONE);
			findViewById(R.id.voiceButton).setVisibility(View.GONE);
			// 输入为空时显示语音切换按钮
			if (StringUtils.isEmpty((messageEditText.getText().toString().trim()))) {
				voiceBtn.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Time of the last ACTION_DOWN on the edit field, and whether a long press may still fire for
	 * that touch.
	 */
	long time = 0;
	boolean flag = false;

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		cameraIV = (ImageView) findViewById(R.id.tool_camera);
		photoIV = (ImageView) findViewById(R.id.tool_photo);
		fileIV = (ImageView) findViewById(R.id.tool_file);
		chatCardIV = (ImageView) findViewById(R.id.chat_card_iv);
		chatCollectIV = (ImageView) findViewById(R.id.chat_collection_iv);
		chatOtherIV = (ImageView) findViewById(R.id.chat_other_iv);

		chatMetionIV = (ImageView) findViewById(R.id.chat_emotion);
		panalAdioTool = (LinearLayout) findViewById(R.id.panelAioTool);
		chatMetionIV.setOnClickListener(this);

		chatAioIV = (ImageView) findViewById(R.id.chat_aio_tool);
		// 添加语音监听事件
		voiceBtn = (ImageButton) findViewById(R.id.voiceSwitchButton); // 语音切换
		imageBtn = (ImageButton) findViewById(R.id.keyboardSwitchButton); // 键盘
		locToolIV = (ImageView) findViewById(R.id.tool_location);

		chatAioIV.setOnClickListener(this);

		chat_card_iv = (ImageView) findViewById(R.id.chat_card_iv);
		chat_card_iv.setOnClickListener(this);

		cameraIV.setOnClickListener(this);
		photoIV.setOnClickListener(this);
		fileIV.setOnClickListener(this);
		chatCardIV.setOnClickListener(this);
		chatCollectIV.setOnClickListener(this);
		chatOtherIV.setOnClickListener(this);

		voiceBtn.setOnClickListener(this);
		imageBtn.setOnClickListener(this);
		locToolIV.setOnClickListener(this);

		customInputRl = (RelativeLayout) findViewById(R.id.custom_input_panzl_parent_rl);
		msgLayoutRL = (RelativeLayout) findViewById(R.id.msg_layout);

		message_file = (RelativeLayout) findViewById(R.id.message_file);
		message_address = (RelativeLayout) findViewById(R.id.message_address);
		message_card = (RelativeLayout) findViewById(R.id.message_card);
		message_weizhan = (RelativeLayout) findViewById(R.id.message_weizhan);
		message_shoucang = (RelativeLayout) findViewById(R.id.message_shoucang);

		bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);

		// The touch listener is attached only when the inherited edit field was found.
		if (messageEditText != null) {
			messageEditText.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						time = System.currentTimeMillis();
						flag = true;
						break;
					case MotionEvent.ACTION_MOVE:
						// 按住超过1秒视为长按
						if (System.currentTimeMillis() - time > 1000 && flag) {
							messageEditText.performLongClick();
							flag = false;
						}
						break;
					case MotionEvent.ACTION_UP:
						if (emoticoPanelView.getVisibility() == VISIBLE) {
							emoticoPanelView.setVisibility(View.GONE);
						}
						// 抬起时隐藏工具面板
						if (panalAdioTool.getVisibility() == VISIBLE) {
							panalAdioTool.setVisibility(View.GONE);
						}
					}
					// Returning false leaves the EditText's normal handling of cursor, selection
					// and keyboard in place.
					return false;
				}
			});
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Gaining focus closes both panels; losing focus changes nothing.
		if (hasFocus) {
			emoticoPanelView.setVisibility(View.GONE);
			panalAdioTool.setVisibility(View.GONE);
		}

	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before, int count) {
		// Text changes are ignored while the field is hidden in voice mode.
		if (messageEditText.getVisibility() == VISIBLE) {
			if (!StringUtils.isEmpty(cs)) {
				voiceBtn.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			} else {
				voiceBtn.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
			}
			changeEditTextHeight();
			// Only text that trims to a lone "@" counts, such as "@" typed into an empty field;
			// "a@" does not. The selection screen opens only in a one-to-one chat.
			if ("@".equals(cs.toString().trim())) {
				if (_context instanceof ChatFriendMessageActivity) {
					((ChatFriendMessageActivity) _context).gotoSelectAutoReplyActivity();
				}
			}
		}
	}

}
