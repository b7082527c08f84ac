/*
 * Shows one photo-wall post in detail: its pictures, text, author header, like avatars and a
 * comment list, with an input bar for typing comments and emoticons. onCreate takes the post from
 * a serialized entity extra, or from id and owner extras when there is none. It then builds the
 * views in initViews, draws any images it already has through bindEntity, shows a loading dialog
 * and posts message 1122 to handler; bindDetail later fills the header from a string map and
 * dismisses that dialog. A sent comment is first appended to replyList, then posted through
 * HttpPostFormService. Likes, unlikes, collecting and deleting run through handler messages or
 * HttpExecutor callbacks that hold this activity and share its fields.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.MyPagerAdapter;
import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.dialog.LoadingDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.popup.MenuPopupWindow;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.KeyboardLayout;
import com.tornerio.view.MyTextView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.component.EmoticoPanelView;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZhaopianqiangMainActivity extends CommonBaseActivity implements
		View.OnClickListener, EmoticoPanelView.OnEmoticoSelectedListener, OptionsDialog.OnOperationListener {
	Context context = this;// 上下文
	private ImageView title_left_iv;// 标题栏左侧返回图标
	/**
	 * Raw update time from the entity extra; bindDetail falls back to it when its map has no
	 * "UpdateTime", showing it unchanged if it contains "分钟" and formatting it otherwise.
	 */
	private String updateTime;//
	private String companyName;//
	/**
	 * Maps userCustomerId to motto from the local friend database, filled in onCreate and again in
	 * bindDetail; a non-empty motto replaces the author's niName in the header.
	 */
	private HashMap<String, String> friendMottoMap = new HashMap<String, String>();
	private LinearLayout like_photo_layout;// 赞人的头像列表布局
	RelativeLayout comment_layout;// 评论布局
	/** 选项对话框 **/
	OptionsDialog optionsDialog;
	com.tornerio.dialog.DelMsgSelectDialog2 messageSelectDialog2;
	/** 加载动画 **/
	LoadingDialog addingDialog;
	/** 动态实体 **/
	DynamicCircleEventUtil.TypesEntity.EventListsEntity eventEntity;
	String displayName;// 显示名称
	/**
	 * Pixel sizes that setupDotIndicator uses to work out the width and height of the dot grid.
	 */
	private int item_space = 10;// 表格项水平间距
	private int paddingH = 10, paddingV = 5;// 表格内边距
	String accountId;// accountId
	String userCustomerId;// usercustomerid
	private String company;// company
	private com.tornerio.view.SoleImageView containImg;// 单张图片
	private ImageView headImg;// 头像图片
	/** 指示点适配器 **/
	PageIndicatorAdapter dotAdapter;
	private ImageView emotionButton;// 表情图标
	String followStatus = "-1";// 关注状态
	/**
	 * bindDetail sets this to false only when "IsGuanZhued" is exactly "0"; a missing key or any
	 * other value makes it true.
	 */
	private boolean isGuanZhued = false;// 是否已关注
	/** 回复列表&适配器 **/
	com.tornerio.adapter.CommentListAdapter replyAdapter;

	/** 消息数据 **/
	ArrayList<Map<String, String>> replyList;// 所有回复信息的列表
	/**
	 * Replaced by a new map on each send, so entries already added to replyList are not changed by
	 * the next comment.
	 */
	private Map<String, String> replyMap = new HashMap<String, String>();// 单个回复信息
	/** 图片资源ID **/
	Integer[] dotResIds = { R.drawable.icon_221, R.drawable.icon_222 };
	/** 集合图片链接 **/
	ArrayList<String> imageUrls;
	/** 网络管理器 **/
	com.tornerio.service.NetworkTaskManager appDataManager;
	/** 图片id **/
	String photoId = "1";
	/** 图集Pager适配器 **/
	MyPagerAdapter pagerAdapter;
	ArrayList<Map<String, String>> pendingList;
	/** 原始点赞列表 **/
	ArrayList<Map<String, String>> rawCommentList;
	/** 列表头部视图 **/
	private View headerView;
	/** 表情 **/
	EmoticoPanelView emoticonPanel;
	/** 加载对话框 **/
	com.tornerio.dialog.RefreshLoadingDialog loadingDialog;
	/** 点赞头像适配器 **/
	LikeAvatarAdapter photoHelper;
	/** 照片数据列表 **/
	ArrayList<Map<String, String>> photoList = new ArrayList<Map<String, String>>();
	/** 被评论者userCustomerId **/
	String replyToCustomerId;
	/** userCustomerId of the liker last tapped, whose card messages 1000 and 2000 show. **/
	String tempText;
	String toastMessage = "";
	Toast toast;
	private MGridView multiImageGrid;
	private ViewPager photoViewPager;
	int pageIndex;
	int shareState = 0;// 分享状态
	String userId;
	String ownerCustomerId;
	/**
	 * onItemClick checks for 1 and shows the already-collected toast instead of posting message
	 * 4488.
	 */
	int collectState = 0;// 收藏状态，1=已收藏
	private String type = "";
	String defaultType = "11";

	/** 点赞数据 **/
	ArrayList<Map<String, String>> sortedCommentList = new ArrayList<Map<String, String>>();// 排序后的点赞列表，自己排在最前
	LinearLayout contentLayout;// 内容布局
	private LinearLayout replyLayout;// 评论布局
	private LinearLayout commentButtonLayout;// 评论按钮布局
	ImageView moreButton;// 右上角菜单按钮
	int replyPosition;
	TextView contentText;// 说说内容
	GridView imageGridView;// 图片表格
	ListView replyListView;// 回复列表
	private Button sendButton;// 发送按钮
	TextView noInfoHint;// 信息提示(网络数据为空)
	EditText commentEdit;// 文本编辑
	/** 键盘状态监听布局 **/
	private KeyboardLayout keyboardLayout;
	private CommentHintDialog emptyContentHint;
	/** 接口请求的handler **/
	Handler handler = new ZhaopianqiangHandler(this);

	ShareTaskManager requestService;// 消息共享管理器
	int ownerIndex = -1;
	private RelativeLayout relativeLayout;// 单图布局
	private GridView dotGridView;// 页面指示点
	Map<String, String> extraMap;

	/**
	 * Index into replyList of the comment being answered. A send adds the HuiFued fields only
	 * while this is below replyList.size(), so with the default 0 and a non-empty list, the first
	 * comment's niName is attached.
	 */
	int replyIndex = 0;

	MenuPopupWindow mMenuPopupWindow;

	/**
	 * Set in initViews to about 72% of the screen width in pixels; the longer side of a single
	 * image is clamped to it.
	 */
	private int maxImageSize;

	/** 是否正在点赞 **/
	boolean likeInProgress = false;
	/** 是否正在取消点赞 **/
	boolean unlikeInProgress = false;
	/** 待取消的点赞ID **/
	String dianZanId = "";
	/** The picture of the grid last long-pressed, from 0; -1 for none. */
	int lastSelectedIndex = -1;

	/**
	 * 把密度为单位的值转成为像素
	 */
	public static int dpToPx(Context context, int dpValue) {
		// Adds 0.5 before the int cast so the result rounds to the nearest pixel: 2dp at density
		// 2.75 gives 5.5 + 0.5 = 6.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (scale * dpValue + 0.5f);
	}

	/** 显示回复提示 **/
	final void showReplyHint(int position) {
		// Focuses the input and opens the keyboard, and hides the emoticon panel so the two never
		// show together. position must be a valid index into replyList, because its "niName" goes
		// into the hint.
		commentEdit.requestFocus();
		AppHelper.showKeyboard(context, commentEdit);
		emoticonPanel.setVisibility(View.GONE);
		commentEdit.setHint("回复" + replyList.get(position).get("niName")
				+ ":");
	}


	/**
	 * 给动态列表某一item显示图片
	 *
	 */
	private void bindImageLayout(DynamicCircleEventUtil.TypesEntity.EventListsEntity
												 entity) {
		// Exactly one URL gets the sized single-image view; zero or two or more go to the grid,
		// with an empty list in the zero case.
		ArrayList<String> imgList = collectImageUrls(entity);// 图像列表
		// 单张图
		if (imgList.size() == 1) {
			if (!StringUtils.isEmpty(entity.ImageWidth)
					&& !StringUtils.isEmpty(entity.ImageHeight)) {
				String w = entity.ImageWidth.trim();
				String h = entity.ImageHeight.trim();
				// Both sizes are doubled before use; a non-numeric string makes Integer.valueOf
				// throw NumberFormatException.
				int width = Integer.valueOf(w) * 2;
				int height = Integer.valueOf(h) * 2;
				// 设置单张图片宽高
				if (height > width) {
					if (height > maxImageSize) {
						// 高>max
						relativeLayout.getLayoutParams().height = containImg
								.getLayoutParams().height = maxImageSize;
						relativeLayout.getLayoutParams().width = containImg
								.getLayoutParams().width = width * maxImageSize
								/ height;
					} else {
						// 高<max
						relativeLayout.getLayoutParams().height = containImg
								.getLayoutParams().height = height;
						relativeLayout.getLayoutParams().width = containImg
								.getLayoutParams().width = width;
					}
				} else {
					if (width > maxImageSize) {
						// 宽>max
						relativeLayout.getLayoutParams().width = containImg
								.getLayoutParams().width = maxImageSize;
						relativeLayout.getLayoutParams().height = containImg
								.getLayoutParams().height = height * maxImageSize
								/ width;
					} else {
						// 宽<max
						relativeLayout.getLayoutParams().width = containImg
								.getLayoutParams().width = width;
						relativeLayout.getLayoutParams().height = containImg
								.getLayoutParams().height = height;
					}
				}
			} else {
				// With no dimensions, the box falls back to a fixed 200x200 px.
				relativeLayout.getLayoutParams().width = containImg
						.getLayoutParams().width = 200;
				relativeLayout.getLayoutParams().height = containImg
						.getLayoutParams().height = 200;
			}
			// 获取大图URL
			ArrayList<String> largeImgList = collectFullImageUrls(entity);
			relativeLayout.setVisibility(View.VISIBLE);
			multiImageGrid.setVisibility(View.GONE);
			String imgUrl = largeImgList.get(0);
			// The tag holds the large-image list, which the click on this view passes to
			// ImagePagerActivity as "imageList".
			if (containImg.getTag() == null
					|| !imgUrl.equals(containImg.getTag())) {
				containImg.setTag(largeImgList);
				containImg.setImageUrl(imgUrl);
			}
		} else {
			relativeLayout.setVisibility(View.GONE);
			multiImageGrid.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) multiImageGrid.getLayoutParams();
			// Int arithmetic gives 80% of the screen width, e.g. 1080 / 10 * 8 = 864 px, split
			// over three columns.
			layoutParams.width = AppHelper.getScreenWidth(this) / 10 * 8;
			multiImageGrid.setLayoutParams(layoutParams);
			multiImageGrid.setNumColumns(3);
			multiImageGrid.setData(imgList);
		}

	}

	final void bindEntity(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity entity,
			int position) {
		/** 显示图片 **/
		bindImageLayout(entity);
	}

	/**
	 * 取消点赞
	 */
	final void requestCancelLike(String url) {
		// Sends a string request for url; the response goes to CancelLikeCallback, which holds
		// this activity.
		HttpExecutor.getInstance().requestString(url,
				new CancelLikeCallback(this));
	}

	/**
	 * 加载头像图片
	 */
	final void loadHeadImage(String url, ImageView imageView) {
		ImageDisplayHelper.displayIconImage(url, imageView);

	}

	private MyTextView nameText;// 名字
	private MyTextView deptText;// 任职职位
	private MyTextView addressText;// 地址
	private MyTextView timeText;// 时间
	/** 点赞布局 **/
	private LinearLayout likeLayout;
	MyTextView likeCountText;// 赞数量
	MyTextView commentCountText;// 评论数量
	private View headerDivider;// 头部分割线

	/**
	 * Fills the header from the server's string map and swaps the initial content layout for the
	 * reply list and reply bar.
	 */
	final void bindDetail(Map<String, String> map) {
		Logger.error("ccccccccccccc","zhaopian map = "+map);
		contentLayout.setVisibility(View.GONE);
		replyListView.setVisibility(View.VISIBLE);
		replyLayout.setVisibility(View.VISIBLE);
		/** 显示多张图片 **/
		imageUrls.clear();// 先确保集合为空
		/** 集合图片填充 **/
		if (!StringUtils.isEmpty(map.get("Img1")))
			imageUrls.add(map.get("Img1"));
		if (!StringUtils.isEmpty(map.get("Img2")))
			imageUrls.add(map.get("Img2"));
		if (!StringUtils.isEmpty(map.get("Img3")))
			imageUrls.add(map.get("Img3"));
		if (!StringUtils.isEmpty(map.get("Img4")))
			imageUrls.add(map.get("Img4"));
		if (!StringUtils.isEmpty(map.get("Img5")))
			imageUrls.add(map.get("Img5"));
		if (!StringUtils.isEmpty(map.get("Img6")))
			imageUrls.add(map.get("Img6"));

		/** 绑定图片适配器 **/
		if (imageUrls == null || imageUrls.size() == 0) {
			photoViewPager.setVisibility(View.GONE);
			dotGridView.setVisibility(View.GONE);
		} else {
			photoViewPager.setVisibility(View.VISIBLE);
			dotGridView.setVisibility(View.VISIBLE);
			/** 图集 大于1张 头设置 **/
			if (imageUrls.size() > 1) {
				setupDotIndicator();
			} else {
				dotGridView.setVisibility(View.GONE);
			}
			pagerAdapter = new MyPagerAdapter(this, imageUrls);
			photoViewPager.setAdapter(pagerAdapter);
		}

		/** 显示内容 **/
		String content = map.get("TxtContent");
		if (content == null || content.length() <= 0) {
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(content);
		}

		if (map.get("HeadImg") != null)
			loadHeadImage(map.get("HeadImg"), headImg);

		// Closes the dialog that onCreate shows before posting message 1122, ending the first
		// load.
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();

		if (map.get("IsGuanZhued") != null
				&& map.get("IsGuanZhued").equals("0")) {
			isGuanZhued = false;
		} else {
			isGuanZhued = true;
		}

		if (map.get("AccountID") != null)
			accountId = map.get("AccountID");

		if (map.get("UserCustomerId") != null)
			userCustomerId = map.get("UserCustomerId");

		if (map.get("Company") != null)
			company = map.get("Company");

		// Queried again so mottos added since onCreate are picked up; existing keys are
		// overwritten.
		List<Friend> friendsList = FriendDBManager.getManager()
				.queryFriendList();
		for (int i = 0; i < friendsList.size(); i++) {
			friendMottoMap.put(friendsList.get(i).UsercustomerId,
					friendsList.get(i).motto);
		}

		/* 名称 */
		if (map.get("niName") != null) {
			if(StringUtils.isNotEmpty(friendMottoMap.get(map.get("UserCustomerId")))){
				nameText.setText(friendMottoMap.get(map.get("UserCustomerId")));
			}else{
				nameText.setText(map.get("niName"));
			}
		} else {
			nameText.setText(displayName);
		}

		/* 职位 */
		if (!TextUtils.isEmpty(map.get("ZhiWei"))) {
			deptText.setText(map.get("ZhiWei"));
			headerDivider.setVisibility(View.VISIBLE);
		} else {
			deptText.setVisibility(View.GONE);
			headerDivider.setVisibility(View.GONE);
		}

		/* 公司地址 */
		Logger.error("ccccccccc","map = "+map);
		if(map.get("CompanyAddress")!=null){
			addressText.setText(map.get("CompanyAddress"));
		} else {
			addressText.setVisibility(View.GONE);
		}
		// 时间
		if (map.get("UpdateTime") != null) {
			formatUpdateTime(map.get("UpdateTime"));
		} else if (updateTime != null) {
			if (updateTime.contains("分钟")) {
				timeText.setText(updateTime);
			} else {
				formatUpdateTime(updateTime);
			}
		} else {
			timeText.setVisibility(View.GONE);
		}

	}

	/**
	 * 发送评论方法
	 */

	private void submitComment(Map<String, String> convertFileMap,
							   Map<String, String> commentMap) {
		// Keys of convertFileMap become XunJiaImg1, XunJiaImg2 and so on, in HashMap iteration
		// order, and the list is padded with "" up to three. An empty map gives XunJiaImg1..3 all
		// ""; two files give XunJiaImg1 and XunJiaImg2 plus an empty XunJiaImg3.
		Map<String, String> headMap = new HashMap<String, String>();
		int size = convertFileMap.size();
		int index = 1;
		if (size > 0) {
			Iterator<String> iterator = convertFileMap.keySet().iterator();
			while (iterator.hasNext()) {
				headMap.put("XunJiaImg" + index, iterator.next().toString());
				index++;
			}
		}
		// 不足3张时用空值补齐
		if (size < 3) {
			for (; size < 3; size++) {
				headMap.put("XunJiaImg" + index, "");
				index++;
			}
		}

		Logger.error("kpl", "commentMap======" + commentMap);
		Logger.error("kpl", "convertFileMap==" + headMap);
		// configure receives the URL, both maps, this activity and handler, and only then is the
		// service started with an explicit Intent.
		HttpPostFormService.configure(ApiUrls.PHOTO_WALL_COMMENT, commentMap, headMap,
				this, handler);
		Intent startintent = new Intent(this, HttpPostFormService.class);
		this.startService(startintent);
	}

	/** 指示灯 **/
	private void setupDotIndicator() {
		// Sizes the dot grid to hold exactly imageUrls.size() dots. With a 12x12 px icon and 3
		// images: width 12*3 + 10*2 + 10*2 = 76, height 5*2 + 12 = 22.
		dotAdapter = new PageIndicatorAdapter(this, this);
		dotGridView.setAdapter(dotAdapter);
		new BitmapFactory();
		// The bitmap is decoded only to read the dot size and is recycled once the grid is sized.
		Bitmap dotBit = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_222);
		int width = dotBit.getWidth();
		int height = dotBit.getHeight();
		dotGridView.setColumnWidth(width);
		dotGridView.setHorizontalSpacing(item_space);
		dotGridView.setNumColumns(imageUrls.size());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotGridView
				.getLayoutParams();
		params.width = width * imageUrls.size() + item_space
				* (imageUrls.size() - 1) + paddingH * 2;
		params.height = paddingV * 2 + height;
		dotGridView.setLayoutParams(params);
		dotGridView.setPadding(paddingH, paddingV, paddingH, paddingV);
		if (dotBit != null && !dotBit.isRecycled()) {
			dotBit.recycle();
			dotBit = null;
		}
	}

	/**
	 * 收集图像 单张图处理
	 *
	 * @param entity
	 * @return
	 */
	private ArrayList<String> collectImageUrls(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity entity) {
		// Keeps ImgUrl to ImgUrl6 in order, skipping null or blank ones; the untrimmed string is
		// added. A null entity gives an empty list.
		ArrayList<String> imgUrlList = new ArrayList<String>();
		if (entity != null) {
			if (entity.ImgUrl != null && !entity.ImgUrl.trim().equals(""))
				imgUrlList.add(entity.ImgUrl);
			/******* 多图 ***********/
			if (entity.ImgUrl2 != null && !entity.ImgUrl2.trim().equals(""))
				imgUrlList.add(entity.ImgUrl2);
			if (entity.ImgUrl3 != null && !entity.ImgUrl3.trim().equals(""))
				imgUrlList.add(entity.ImgUrl3);
			if (entity.ImgUrl4 != null && !entity.ImgUrl4.trim().equals(""))
				imgUrlList.add(entity.ImgUrl4);
			if (entity.ImgUrl5 != null && !entity.ImgUrl5.trim().equals(""))
				imgUrlList.add(entity.ImgUrl5);
			if (entity.ImgUrl6 != null && !entity.ImgUrl6.trim().equals(""))
				imgUrlList.add(entity.ImgUrl6);

		}
		return imgUrlList;
	}

	/** 大图地址 ***/
	final ArrayList<String> collectFullImageUrls(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity entity) {
		// Uses the same filter and order as collectImageUrls but passes each URL through
		// AppHelper.toLargeImageKey, so indices in the two lists line up.
		ArrayList<String> imgUrlList = new ArrayList<String>();
		if (entity != null) {
			if (entity.ImgUrl != null && !entity.ImgUrl.trim().equals("")) {
				String imgUrl = entity.ImgUrl;
				imgUrl = AppHelper.toLargeImageKey(imgUrl);
				imgUrlList.add(imgUrl);
			}
			/******* 多图 ***********/
			if (entity.ImgUrl2 != null && !entity.ImgUrl2.trim().equals("")) {
				String imgUrl2 = entity.ImgUrl2;

				imgUrl2 = AppHelper.toLargeImageKey(imgUrl2);
				imgUrlList.add(imgUrl2);
			}
			if (entity.ImgUrl3 != null && !entity.ImgUrl3.trim().equals("")) {
				String imgUrl3 = entity.ImgUrl3;

				imgUrl3 = AppHelper.toLargeImageKey(imgUrl3);
				imgUrlList.add(imgUrl3);
			}
			if (entity.ImgUrl4 != null && !entity.ImgUrl4.trim().equals("")) {
				String imgUrl4 = entity.ImgUrl4;
				imgUrl4 = AppHelper.toLargeImageKey(imgUrl4);
				imgUrlList.add(imgUrl4);
			}
			if (entity.ImgUrl5 != null && !entity.ImgUrl5.trim().equals("")) {
				String imgUrl5 = entity.ImgUrl5;
				imgUrl5 = AppHelper.toLargeImageKey(imgUrl5);
				imgUrlList.add(imgUrl5);
			}
			if (entity.ImgUrl6 != null && !entity.ImgUrl6.trim().equals("")) {
				String imgUrl6 = entity.ImgUrl6;
				imgUrl6 = AppHelper.toLargeImageKey(imgUrl6);
				imgUrlList.add(imgUrl6);
			}

		}
		return imgUrlList;
	}

	/**
	 * 初始化添加中的加载框和提示toast
	 */
	public void showAddingDialog() {
		// Creates the dialog and a centered toast without showing either; the toast takes
		// toastMessage as it is at this moment, which is "" by default.
		addingDialog = new LoadingDialog(this);
		addingDialog.setMessage(context.getString(R.string.str_adding));
		toast = Toast
				.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

	}

	// 初始化各种view
	private void initViews() {
		// Needs headerView already inflated and type already read, since many views come from the
		// header and the more button depends on type; onCreate sets both before calling this.
		titleLayout = (RelativeLayout) findViewById(R.id.zhaopianqiang_title_layout);
		headImg = (ImageView) headerView.findViewById(R.id.ziyuan_headimg);
		contentText = (TextView) headerView.findViewById(R.id.photo_content);
		contentText.setOnLongClickListener(new CopyLongClickListener(this));
		// Screen width goes through int division before the 7.2 multiply: 720 gives 72 * 7.2 =
		// 518.4, cast to 518.
		maxImageSize = ((int) (AppHelper.getScreenWidth(this)
				/ 10 * 7.2));
		multiImageGrid = (MGridView) headerView.findViewById(R.id.dongtai_move_gridview);
		relativeLayout = (RelativeLayout) headerView
				.findViewById(R.id.dongtai_single_img_layout);
		containImg = (SoleImageView) headerView.findViewById(R.id.dongtai_single_img_iv);
		containImg.setOnClickListener(ZhaopianqiangMainActivity.this);
		containImg.setOnLongClickListener(new MainLongClickListener(this));
		imageGridView = (GridView) headerView
				.findViewById(R.id.zhaopianqiang_image_gridView_pic);// 图片表格
		replyListView = (ListView) findViewById(R.id.zhaopianqiang_listview);// 回复列表
		// Start state: only the plain content layout is visible; bindDetail later shows the list
		// and reply bar and hides it.
		replyListView.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.pinglun_send_bt);// 发送按钮
		sendButton.setOnClickListener(this);
		contentLayout = (LinearLayout) findViewById(R.id.linearlayout);// 单纯的内容布局
		contentLayout.setVisibility(View.VISIBLE);
		replyLayout = (LinearLayout) findViewById(R.id.replay_linear);// 回复布局
		replyLayout.setVisibility(View.GONE);
		noInfoHint = (TextView) findViewById(R.id.zhaopianqiang_noInfo_hint);// 信息提示
		dotGridView = (GridView) headerView
				.findViewById(R.id.zhaopianqiang_main_dot_gridview);
		photoViewPager = (ViewPager) headerView
				.findViewById(R.id.zhaopianqiang_main_viewpager);
		commentEdit = (EditText) findViewById(R.id.pinglun_msg_edit);
		commentEdit
				.setOnFocusChangeListener(new NoOpFocusListener(this));
		keyboardLayout = (KeyboardLayout) findViewById(R.id.zhaopianqiang_contain);
		like_photo_layout = (LinearLayout) headerView
				.findViewById(R.id.zhaopianqiang_dianzan_image_layout);
		comment_layout = (RelativeLayout) headerView
				.findViewById(R.id.zhaopianqiang_dianzan_pinglun_layout);
		title_left_iv = (ImageView) findViewById(R.id.title_left_iv);
		((TextView) findViewById(R.id.title_mid_tv))
				.setText(getResources().getString(R.string.dynamic_details));
		title_left_iv.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.title_right_more_iv);
		// The top-right menu is offered only when the launching intent's type is "moments".
		if (StringUtils.isNotEmpty(type) && type.equals("moments")) {
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setOnClickListener(this);
		} else {
			moreButton.setVisibility(View.GONE);
		}
		emoticonPanel = (EmoticoPanelView) findViewById(R.id.zhaopianqiang_EmoticoPanelView);// 表情面板
		emoticonPanel.setOnEmoticoSelectedListener(this);
		emotionButton = (ImageView) findViewById(R.id.zhaopianqiang_pinglun_emotion_iv);// 表情标识
		emotionButton.setOnClickListener(this);
		commentEdit.setOnTouchListener(new TouchDismissListener(this));
		nameText = (MyTextView) headerView.findViewById(R.id.ziyuan_name);
		deptText = (MyTextView) headerView.findViewById(R.id.ziyuan_dept);
		addressText = (MyTextView) headerView.findViewById(R.id.ziyuan_address);
		timeText = (MyTextView) headerView.findViewById(R.id.ziyuan_time);
		likeLayout = (LinearLayout) headerView.findViewById(R.id.zhaopianqiang_zan_ll);
		likeLayout.setOnClickListener(this);
		commentButtonLayout = (LinearLayout) headerView.findViewById(R.id.zhaopianqiang_pinglun_ll);
		commentButtonLayout.setOnClickListener(this);
		likeCountText = (com.tornerio.view.MyTextView) headerView.findViewById(R.id.zhaopianqiang_zan_tv);
		commentCountText = (MyTextView) headerView.findViewById(R.id.zhaopianqiang_pinglun_tv);
		multiImageGrid.setMyOnLongClickListener(new PhotoGridListener(this));
	}

	final void requestDeleteComment(String url) {
		HttpExecutor.getInstance().requestString(url,
				new DeleteCommentCallback2(this));
	}


	/** 把自己的点赞排到最前面 **/
	final void moveOwnCommentToTop() {
		// Each entry whose UserCustomerId matches the current user is inserted at index 0, and the
		// rest are appended in their original order: [A, Me, B] becomes [Me, A, B]. Entries are
		// added to whatever sortedCommentList already holds.
		for (int i = 0; i < rawCommentList.size(); i++) {
			if (UserSession.getInstance().userCustomerId != null
					&& (UserSession.getInstance().userCustomerId)
					.equals((rawCommentList.get(i)).get("UserCustomerId"))) {

				Map<String, String> map = rawCommentList.get(i);
				sortedCommentList.add(0, map);
			} else {
				/**
				 * 添加到已排序的集合中
				 */
				sortedCommentList.add(rawCommentList.get(i));
			}
		}
	}

	final void requestDeletePhotoWall(String url) {
		HttpExecutor.getInstance().requestString(url,
				new DeleteDynamicCallback(this));
	}


	/** 把更新时间显示为相对时间 **/
	final void formatUpdateTime(String updateTime) {
		// The separator in updateTime picks both the parse pattern and the format of dateStr,
		// today's date built as zero-padded year, month and day with the same separator.
		SimpleDateFormat sdr = null;
		Calendar calendar = Calendar.getInstance();
		String dateStr = "";
		if (updateTime.contains("-")) {
			sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			int month0 = calendar.get(Calendar.MONTH)+1;
			int day0 = calendar.get(Calendar.DAY_OF_MONTH);
			String month1 = month0 < 10 ? "-0"+(calendar.get(Calendar.MONTH)+1)  : "-"+(calendar.get(Calendar.MONTH)+1);
			String day1 = day0 < 10 ? "-0"+calendar.get(Calendar.DAY_OF_MONTH) : "-"+calendar.get(Calendar.DAY_OF_MONTH);
			dateStr = calendar.get(Calendar.YEAR) + month1+day1; // 今天的日期
		}else{
			sdr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			int month0 = calendar.get(Calendar.MONTH)+1;
			int day0 = calendar.get(Calendar.DAY_OF_MONTH);
			String month1 = month0 < 10 ? "/0"+(calendar.get(Calendar.MONTH)+1)  : "/"+(calendar.get(Calendar.MONTH)+1);
			String day1 = day0 < 10 ? "/0"+calendar.get(Calendar.DAY_OF_MONTH) : "/"+calendar.get(Calendar.DAY_OF_MONTH);
			dateStr = calendar.get(Calendar.YEAR) + month1+day1; // 今天的日期
		}

		String dateString = "";

		try {
			Date date = sdr.parse(updateTime);
			long t1 = date.getTime();
			long t2 = System.currentTimeMillis();
			/**
			 * 如果发布时间是今天
			 */
			if (updateTime.substring(0, 10).equals(dateStr)) {

				int mins = (int)((t2 - t1) / 1000 / 60);

				/**
				 * 如果时间不足60分钟，则按分钟显示
				 */
				if (mins < 60) {
					// Under an hour shows whole minutes, with 0 raised to 1; otherwise whole
					// hours, e.g. 135 minutes gives 135 / 60 = 2, shown as "2小时前".
					if (mins == 0)
						mins = 1;
					dateString = mins + "分钟前";
				} else {
					/**
					 * 如果超过60分钟，显示小时数
					 */
					int hours = mins /60;
					dateString = hours + "小时前";
				}
			} else {
				/**
				 * 发布时间不是今天则按天数显示昨天、前天或MM-dd
				 */
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				int days = (int)((calendar.getTimeInMillis() - 1 - t1) / 24 / 60 / 60 / 1000);
				switch (days) {
					case 0:
						dateString = "昨天";

						break;
					case 1:
						dateString = "前天";

						break;
					default:

						dateString = updateTime.substring(5, 10);
						break;
				}
			}
			timeText.setText(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 菜单文字对应的动作编码
	 *
	 * @return int 具体操作ID
	 */
	final int getMenuActionCode(String type) {

		// Maps a menu label to 0 to 5 in the order checked below; null or any other label gives
		// -1.
		int actionCode = -1;

		if (type != null && type.equals("关注")) {
			actionCode = 0;
		} else if (type != null && type.equals("已关注")) {
			actionCode = 1;
		} else if (type != null && type.equals("分享到动态")) {
			actionCode = 2;
		} else if (type != null && type.equals("收藏")) {
			actionCode = 3;
		} else if (type != null && type.equals("发送给朋友")) {
			actionCode = 4;

		} else if (type != null && type.equals("删除")) {
			actionCode = 5;
		}
		return actionCode;
	}

	/**
	 * 初始化表格视图参数
	 */
	final void setupImageGridLayout() {
		// Width is count × (38dp + 2dp), e.g. 5 likers at density 2 give 5 * (76 + 4) = 400 px;
		// NO_STRETCH keeps each column at its set width.
		int imageGap = dpToPx(context, 2);
		int imageWidth = dpToPx(context, 38);
		ViewGroup.LayoutParams params = imageGridView.getLayoutParams();
		params.width = sortedCommentList.size() * (imageWidth + imageGap);
		imageGridView.setLayoutParams(params);
		imageGridView.setColumnWidth(imageWidth);
		imageGridView.setHorizontalSpacing(imageGap);
		imageGridView.setStretchMode(GridView.NO_STRETCH);
	}

	/**
	 * 点击输入框以外区域时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and the
		// touch falls outside it, before normal dispatch; other actions go to the window and then
		// onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				/*隐藏软键盘*/
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
	}

	/** 触摸点是否超出输入框范围 **/
	public boolean isTouchOutsideEditText(View view, MotionEvent event) {
		// Compares the event point with the view's window rectangle using strict inequalities, so
		// a touch on an edge counts as outside. A null or non-EditText view returns false, so the
		// keyboard stays.
		if (view != null && (view instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			view.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + view.getHeight(), right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 with RESULT_OK and a non-empty photoList builds the share fields in a
		// fresh AppConfig extras map and uploads them through requestService; data must not be
		// null here.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				if (photoList.size() > 0) {
					Logger.info("Rowan", "发送返回" + data.getStringExtra("ShareContent"));
					AppConfig.getInstance().extras = new HashMap<String, String>();
					AppConfig.getInstance().extras.put("Uid", UserSession.getInstance().userCustomerId);
					AppConfig.getInstance().extras.put("InfoType", "6");
					AppConfig.getInstance().extras.put("InfoId",
							getIntent().getStringExtra("id"));
					AppConfig.getInstance().extras.put("InfoTitle",
							photoList.get(0).get("TxtContent"));
					AppConfig.getInstance().extras.put("Comment", data.getStringExtra("ShareContent"));
					// The first image's URL has "s_" replaced with "b_" before it is sent as
					// imgUrl.
					AppConfig.getInstance().extras.put("imgUrl",
							photoList.get(0).get("Img1").replace("s_", "b_"));
					AppConfig.getInstance().extras.put("ShareWebSite", "星联动态");
					AppConfig.getInstance().extras.put("UserCustomerId",
							UserSession.getInstance().userCustomerId);
					AppConfig.getInstance().extras.put("UserKey",
							MChatApplication.getInstance().UserKey);
					Logger.info("Rowan", "==>>"
							+ AppConfig.getInstance().extras.toString());
					requestService.uploadShareFile(
							AppConfig.getInstance().extras, ApiUrls.shareInfoUrl, handler);
				}
			}
		}
	}

	private RelativeLayout titleLayout;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			/** 表情按钮 **/
			case R.id.zhaopianqiang_pinglun_emotion_iv:
				if (!MChatApplication.getInstance().isLogin) {
					AppHelper.showDefaultLoginDialog(this);
				} else {
					// Toggle: a visible panel is hidden and the keyboard opened; otherwise the
					// keyboard is hidden first and ShowInputBarTask runs 50 ms later.
					if (emoticonPanel.getVisibility() == View.VISIBLE) {
						emoticonPanel.setVisibility(View.GONE);
						AppHelper.showKeyboard(context, commentEdit);
					} else {
						AppHelper.hideKeyboard(context, commentEdit);
						handler.postDelayed(new ShowInputBarTask(this), 50L);//请求输入条并显示
					}
				}
				break;

			case R.id.pinglun_send_bt:

				if (!MChatApplication.getInstance().isLogin) {
					AppHelper.showDefaultLoginDialog(this);
				} else {
					// Trimmed text: empty input does nothing, and more than 150 characters shows a
					// toast and returns without sending.
					String sendContent = commentEdit.getText().toString().trim();
					if (sendContent.length() != 0) {
						if (sendContent.length() > 150) {
							Toast.makeText(context, "发送的内容不能超过150个字符",
									Toast.LENGTH_SHORT).show();
							AppHelper.hideKeyboard(context, commentEdit);
							return;
						}
						/** 只有存在评论内容才能进行评论 **/
						AppHelper.hideKeyboard(context, commentEdit);

						// Local echo with "刚刚" as the time and an empty comment ID, shown in the
						// list before the server replies.
						replyMap = new HashMap<String, String>();
						replyMap.put("UserCustomerId",
								UserSession.getInstance().userCustomerId);
						replyMap.put("HeadImg", UserSession.getInstance().headImg);
						replyMap.put("niName", UserSession.getInstance().nickName);
						replyMap.put("PingLunContent", sendContent);
						replyMap.put("UpdateTime", "刚刚");

						replyMap.put("XiangPianQiangPingLunID", "");// XiangPianQiangPingLunID
						/** 检查index 添加被回复人姓名用户id **/
						if (replyIndex < replyList.size()) {
							replyMap.put("HuiFuedniName",
									replyList.get(replyIndex).get("niName"));
							replyMap.put("HuiFuedUserCustomerId",
									replyToCustomerId);
						}

						replyList.add(replyList.size(), replyMap);

						if (replyAdapter == null) {
							replyAdapter = new com.tornerio.adapter.CommentListAdapter(
									context, replyList);
							replyListView.setAdapter(replyAdapter);
							replyAdapter.notifyDataSetChanged();
						} else {
							replyAdapter.notifyDataSetChanged();
						}
						handler.sendEmptyMessageDelayed(128, 100);// 调整至底部显示
						commentEdit.setText("");
						emoticonPanel.setVisibility(View.GONE);
						// The server payload differs from the local echo: it carries photoId,
						// account ID and user key, adds HuiFuedUserCustomerId only when
						// replyToCustomerId is non-empty, and sends no files, so submitComment
						// pads XunJiaImg1 to 3 with "".
						Map<String, String> contentMap = new HashMap<String, String>();
						contentMap.put("PingLunContent", sendContent);
						contentMap.put("XiangPianQiangID", photoId);/** photo id **/
						contentMap.put("AccountID", UserSession.getInstance().accountId);
						contentMap.put("UserCustomerId",
								UserSession.getInstance().userCustomerId);
						contentMap.put("UserKey", MChatApplication.getInstance().UserKey);

						if (StringUtils.isNotEmpty(replyToCustomerId))
							contentMap.put("HuiFuedUserCustomerId",
									replyToCustomerId);

						submitComment(new HashMap<String, String>(), contentMap);
					}
				}
				break;

			case R.id.title_left_iv:
				AppHelper.hideKeyboard(context, commentEdit);
				finish();
				break;
			case R.id.title_right_more_iv:

			/** 小工具：自定义popwindow **/
				String[] menuNames;// 文字
				int[] menuIcons;// 图标
				// Only the owner of the post gets the delete entry. The icon array can be longer
				// than the label array, because only menuNames.length items are read.
				if (UserSession.getInstance().userCustomerId != null
						&& UserSession.getInstance().userCustomerId.equals(
						ownerCustomerId)) {
					menuNames = new String[]{"发送给朋友", "删除"};
					menuIcons = new int[]{R.drawable.popup_friend,
							R.drawable.popup_delete};
				} else {
					menuNames = new String[]{"发送给朋友"};
					menuIcons = new int[]{R.drawable.popup_friend,
							R.drawable.popup_collection};
				}
				ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < menuNames.length; i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("menu_name", menuNames[i]);
					item.put("menu_pic", menuIcons[i]);
					list.add(item);
				}
				// The built item list goes to both the click listener and the popup, which is
				// anchored under titleLayout.
				MenuItemClickListener menuClickListener = new MenuItemClickListener(ZhaopianqiangMainActivity.this, list);
				mMenuPopupWindow = new MenuPopupWindow(this, list, titleLayout, menuClickListener);
				mMenuPopupWindow.update();
				break;
			case R.id.dongtai_single_img_iv:
				Intent imagePagerIntent = new Intent(context,
						ImagePagerActivity.class);
				// The tag was set in bindImageLayout to the list of large-image URLs.
				imagePagerIntent.putExtra("imageList", (ArrayList<String>) v.getTag());
				imagePagerIntent.putExtra("isNeedCollectedMethod", true);
				context.startActivity(imagePagerIntent);
				break;

			case R.id.zhaopianqiang_pinglun_ll:
				if (MChatApplication.getInstance().isLogin) {
					commentEdit.requestFocus();
					AppHelper.showKeyboard(context, commentEdit);
				} else {
					AppHelper.showDefaultLoginDialog(this);
				}

				break;

			// Login is required. If the current user already appears in sortedCommentList, message
			// 50003 is sent with that index to unlike; otherwise message 5566 is sent with "1" to
			// like.
			case R.id.zhaopianqiang_zan_ll:
				if (MChatApplication.getInstance().isLogin) {
					if (likeInProgress) {
						Toast.makeText(context, "正在点赞...", Toast.LENGTH_SHORT).show();
						return;
					}
					if (unlikeInProgress) {
						Toast.makeText(context, "正在取消点赞...",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// 已点过赞则取消点赞
					for (int i = 0; i < sortedCommentList.size(); i++) {
						if (UserSession.getInstance().userCustomerId != null
								&& UserSession.getInstance().userCustomerId.equals(sortedCommentList.get(i).get("UserCustomerId"))) {
							unlikeInProgress = true;
							dianZanId = sortedCommentList.get(i).get("XiangPianQiangDianZanID");
							Message msg = handler.obtainMessage(50003);
							msg.obj = i;
							msg.sendToTarget();
							return;
						}
					}

					Message msg = handler.obtainMessage(5566);
					msg.obj = "1";
					msg.sendToTarget();
					likeInProgress = true;//正在处理点赞
				} else {
					AppHelper.showDefaultLoginDialog(this);
				}
				break;

		}

	}

	/**
	 * Parsed from the "position" extra, -1 when it is absent; a non-numeric value makes
	 * Integer.valueOf throw.
	 */
	int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adjust-resize lets the keyboard shrink the layout, which is what KeyboardLayout watches
		// to report keyboard state.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.zhaopianqiang_main_layout);
		boolean scaleAnimation = getIntent().getBooleanExtra("scaleAnimation",
				false);
		// Custom enter animations run only on API levels above ECLAIR; the scaleAnimation extra
		// chooses which pair.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
			if (scaleAnimation) {
				setTheme(R.style.activityTheme);
				overridePendingTransition(R.anim.head_in,
						R.anim.group_gonggao_out);
			} else {
				/** 界面跳转动画 **/
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}

		}
		/**备注名**/
		List<Friend> friendsList = FriendDBManager.getManager().queryFriendList();
		for(int i =0;i<friendsList.size();i++){
			friendMottoMap.put(friendsList.get(i).UsercustomerId, friendsList.get(i).motto);
		}
		// Inflated with no parent before initViews, which looks up most header views inside it; it
		// becomes the list header further down.
		headerView = LayoutInflater.from(this).inflate(R.layout.zhaopianqiang_headerview_layout, null);
		headerDivider = headerView.findViewById(R.id.line1);
		/**获取网络管理器**/
		appDataManager = NetworkTaskManager
				.getInstance();
		requestService = ShareTaskManager
				.getInstance();
		// The shared task manager gets this activity's handler, which also receives share results
		// from onActivityResult.
		requestService.setHandler(handler);
		replyList = new ArrayList<Map<String, String>>();
		emptyContentHint = new CommentHintDialog(context,
				"发送内容不能为空!");

		/**选项对话框 **/
		optionsDialog = new OptionsDialog(context);
		optionsDialog.setOperationListener(this);
		// The delete and sendother entries of the options dialog are hidden.
		optionsDialog.hide(R.id.delete);
		optionsDialog.hide(R.id.sendother);


		/**
		 * 数据初始化加载
		 */
		showAddingDialog();
		// Two sources: the serialized "imgMap" entity carries owner, name and time, while without
		// it only the "id" and "UserCustomerID" extras are read.
		eventEntity = (DynamicCircleEventUtil.TypesEntity.EventListsEntity) getIntent()
				.getSerializableExtra("imgMap");

		String positionStr = getIntent().getStringExtra("position");
		position = Integer.valueOf(TextUtils.isEmpty(positionStr) ? "-1"
				: positionStr);

		if (getIntent().getStringExtra("type") != null)
			type = getIntent().getStringExtra("type");
		/* 加载动画 */
		loadingDialog = new RefreshLoadingDialog(context);
		imageUrls = new ArrayList<String>();

		initViews();

		/** 如果从本地获取到数据 **/
		if (eventEntity != null) {
			photoId = eventEntity.XiangPianQiangID;/** 图片ID **/
			ownerCustomerId = eventEntity.UserCustomerId;
			// NiName is preferred, with UserCustomerName used when it is empty.
			displayName = StringUtils.isNotEmpty(eventEntity.NiName) ? eventEntity.NiName: eventEntity.UserCustomerName;
			companyName = eventEntity.CompanyName;
			updateTime = eventEntity.UpdateTime;
			bindEntity(eventEntity, position);/** 图片信息 **/
			if (eventEntity.UpdateTime != null)
				formatUpdateTime(eventEntity.UpdateTime);
		} else {
			photoId = getIntent().getStringExtra("id");/** 图片ID **/
			ownerCustomerId = getIntent().getStringExtra("UserCustomerID");
		}
		replyAdapter = new com.tornerio.adapter.CommentListAdapter(
				context, replyList);
		// The header is added before setAdapter, which older ListView versions require.
		replyListView.addHeaderView(headerView);
		replyListView.setAdapter(replyAdapter);
		// The dialog stays up until bindDetail dismisses it after message 1122 has been handled.
		loadingDialog.show();
		handler.sendEmptyMessage(1122);
		replyListView
				.setOnItemClickListener(new CommentItemClickListener2(this));
		keyboardLayout
				.setOnkbdStateListener(new MainKeyBoardStateListener(this));
		photoViewPager.setOnPageChangeListener(new PageChangeListener(this));

		headImg.setOnClickListener(new HeaderClickListener(this));

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 表情选中回调
	 */
	@Override
	public void onEmoticoSelected(String emotionKey) {
		// "DELETE" removes the last 5 characters, and only when there are at least 5.
		if ("DELETE".equals(emotionKey)) {

			if (commentEdit.getText().length() >=5) {
				commentEdit.getEditableText().delete(commentEdit.getText().length() - 5, commentEdit.getText().length());
			}
		} else {
			try {
				SpannableString spannableString = new SpannableString(emotionKey);
				// An unknown key makes the unboxing of the null map value throw, which the catch
				// below swallows.
				int resourceIndex = MChatApplication.emoticonsIdMap.get(emotionKey);
				Drawable drawable = getResources().getDrawable(resourceIndex);

				if (drawable != null) {
					// The image is sized to 24dp, and its span covers the key's first 5
					// characters, so a key shorter than 5 makes setSpan throw into the same catch.
					int size = (int) (0.5f + getResources().getDisplayMetrics().density * 24);
					drawable.setBounds(0, 0, size, size);// 这里设置图片的大小
					ImageSpan imageSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
					spannableString.setSpan(imageSpan, 0, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentEdit.append(spannableString);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 选项
	 */
	@Override
	public void onItemClick(View v) {
		// The dialog is closed first. Copy puts the content text on the clipboard; collection
		// toasts when already collected, posts message 4488 when logged in, or shows a login
		// prompt otherwise.
		optionsDialog.dismiss();
		switch (v.getId()) {

			case R.id.copy:
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(contentText.getText().toString());
				Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
				break;
			case R.id.collection:
				if(collectState == 1){/** 已收藏 **/
					Toast.makeText(ZhaopianqiangMainActivity.this,getResources().getString(R.string.toast_shoucang_two), Toast.LENGTH_SHORT).show();
				} else {
					if (MChatApplication.getInstance().isLogin){
						handler.sendEmptyMessage(4488);
					}else{
						com.tornerio.utils.AppHelper.showLoginDialog(ZhaopianqiangMainActivity.this, "该功能需要先登录");
					}
				}
				break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open emoticon panel first and consumes the key; only the next back press
		// reaches the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode
				&& emoticonPanel.getVisibility() == View.VISIBLE) {
			emoticonPanel.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
