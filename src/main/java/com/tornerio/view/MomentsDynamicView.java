/*
 * Renders one moments feed entry inside an inflated RelativeLayout and routes its taps and dialog
 * actions. onFinishInflate looks up the child views and registers this object as their click
 * listener and as the options dialog's operation listener. bind must then run once per entry: it
 * stores the entity, handler, activity and position that later callbacks read, fills the text and
 * relative time, sets visibility rules, and lays out images as one sized picture or a three-column
 * grid. Clicks start other activities or post a delete message to the owner's handler, and dialog
 * items copy the text or add a favorite built from currentEntity.
 */
package com.tornerio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.ui.ImagePagerActivity;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.ZhaopianqiangMainActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.FavoriteHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.MapViewActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MomentsDynamicView extends RelativeLayout implements
		View.OnClickListener, OptionsDialog.OnOperationListener {
	/**
	 * Pixel cap for the longer side of a single image, computed in bind as 72% of screen width, so
	 * it is zero until bind has run.
	 */
	private int imageMaxSize;
	final String phonePattern = "1\\d{10}";
	private RoundAngleImageView headImage;
	private TextView nameText;
	private TextView companyText;
	private TextView jobText;
	private TextView timeText;
	private TextView addressText;
	private TextView zanCountText;
	private TextView pinglunCountText;
	private EmoticonsTextView contentText;
	private TextView moreText;
	private MGridView gridView;
	private TextView deletText;
	private RelativeLayout contentLayout;
	private RelativeLayout imageTitleLayout;
	private RelativeLayout zanLayout;
	private Activity activity;
	private Handler handler;
	private int position;
	private ImageView addressIcon;
	private RelativeLayout singleImageLayout;// 单张图片的容器
	/**
	 * Index into the host-converted URL list used when a favorite carries an image;
	 * package-private, and only read within this class.
	 */
	int currentImageIndex;
	OptionsDialog optionsDialog;
	/**
	 * Entity last passed to bind or openImagePager; every click and dialog handler reads it, so
	 * they fail with a null entity if bind never ran.
	 */
	DynamicCircleEventUtil.TypesEntity.EventListsEntity currentEntity;

	private TextView jobLineText;
	private TextView deptLineText;
	private ImageView deptIcon;
	private SoleImageView singleImage;
	private RelativeLayout divLayout;
	public MomentsDynamicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MomentsDynamicView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Favorite category handed to FavoriteHelper.addFavorite; only the value "13" makes the
	 * favorite include an image URL.
	 */
	String collectType = "12";
	public Context context;

	public MomentsDynamicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 绑定图片(单张与多张)
	 * **/
	private void bindImages(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity item) {
		// The raw URL count picks the layout: exactly one uses the sized single view, and any
		// other count, including zero, uses the grid.
		ArrayList<String> imageUrlList = collectImageUrls(item);
		if (imageUrlList.size() == 1) {// 单张图片时

			// Dimensions arrive as strings and are doubled before fitting; Integer.valueOf throws
			// NumberFormatException on non-numeric text, which nothing here catches.
			if (!StringUtils.isEmpty(item.ImageWidth)&& !StringUtils.isEmpty(item.ImageHeight)) {
				String imageWidth = item.ImageWidth.trim();
				String imageHeight = item.ImageHeight.trim();
				int width = Integer.valueOf(imageWidth) * 2;
				int height = Integer.valueOf(imageHeight) * 2;

				int loadWidth = width;
				int loadHeight = height;
				// Portrait example with imageMaxSize 518: "300" x "500" becomes 600 x 1000, height
				// is capped to 518 and width becomes 600*518/1000 = 310 after integer division.
				if (height > width) {// 竖图
					if (loadHeight > imageMaxSize) {
						singleImageLayout.getLayoutParams().height = singleImage.getLayoutParams().height = imageMaxSize;
						singleImageLayout.getLayoutParams().width = singleImage.getLayoutParams().width = loadWidth
								* imageMaxSize / loadHeight;
					} else {
						singleImageLayout.getLayoutParams().height = singleImage
								.getLayoutParams().height = loadHeight;
						singleImageLayout.getLayoutParams().width = singleImage
								.getLayoutParams().width = loadWidth;
					}
				} else {
					// Landscape and square images share this branch; example 800 x 400 becomes
					// 1600 x 800, width capped to 518, height 800*518/1600 = 259.
					if (loadWidth > imageMaxSize) {
						singleImageLayout.getLayoutParams().width = singleImage
								.getLayoutParams().width = imageMaxSize;
						singleImageLayout.getLayoutParams().height = singleImage
								.getLayoutParams().height = loadHeight
								* imageMaxSize / loadWidth;
					} else {
						singleImageLayout.getLayoutParams().width = singleImage
								.getLayoutParams().width = loadWidth;
						singleImageLayout.getLayoutParams().height = singleImage
								.getLayoutParams().height = loadHeight;
					}
				}

			} else {// 如果图片的长宽不存在，就采用矩形样式采用正方样去布局，长宽为正方形的长度
				// Either dimension missing gives a fixed 200 x 200 pixel box.
				singleImageLayout.getLayoutParams().width = singleImage
						.getLayoutParams().width = 200;
				singleImageLayout.getLayoutParams().height = singleImage
						.getLayoutParams().height = 200;
			}
			// The single view loads the converted URL, while the grid below gets the raw URLs.
			ArrayList<String> bigImageUrlList = collectImageUrlsWithHost(item);

			singleImageLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);

			String imageUrl = bigImageUrlList.get(0);
			if (singleImage.getTag() == null
					|| !imageUrl.equals(singleImage.getTag())) {
				// The tag holds the whole converted list, which onClick later passes to the image
				// pager.
				singleImage.setTag(bigImageUrlList);
				singleImage.setImageUrl(imageUrl);
			}

		} else {// 多张图片时

			// With zero images the grid is still shown, just with an empty list.
			singleImageLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) gridView
					.getLayoutParams();
			// Integer division runs first, so a 1080-pixel screen gives 108*8 = 864 pixels.
			lps.width = AppHelper.getScreenWidth(activity) / 10 * 8;
			gridView.setLayoutParams(lps);

			gridView.setNumColumns(3);
			gridView.setData(imageUrlList);
		}

	}

	/**
	 * Opens the photo wall with the index as a string, the whole entity serialized under "imgMap",
	 * and type "moments".
	 */
	private void openImagePager(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity item, int index) {
		Intent intent = new Intent(context, ZhaopianqiangMainActivity.class);
		intent.putExtra("position", String.valueOf(index));
		Bundle bundle = new Bundle();
		bundle.putSerializable("imgMap", item);
		intent.putExtras(bundle);
		intent.putExtra("type", "moments");
		// The entity is kept as the one the long-click menu acts on, besides the serialized extra.
		this.currentEntity = item;
		context.startActivity(intent);
	}

	/**
	 * Builds today's date in the same shape as the input (yyyy-MM-dd or yyyy/MM/dd, chosen by
	 * whether a '-' appears, zero-padded) and compares it with the first ten characters of time.
	 */
	private void setTimeText(String time) {
		String today = null;
		SimpleDateFormat myFmt;
		Calendar c = Calendar.getInstance();
		if (time.contains("-")) {
			myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			int monthAdd = c.get(Calendar.MONTH) + 1;
			int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
			String month = monthAdd < 10 ? "-0"
					+ (c.get(Calendar.MONTH) + 1) : "-"
					+ (c.get(Calendar.MONTH) + 1);
			String day = dayOfMonth < 10 ? "-0" + c.get(Calendar.DAY_OF_MONTH)
					: "-" + c.get(Calendar.DAY_OF_MONTH);
			today = c.get(Calendar.YEAR) + month + day;
		} else {
			myFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			int monthAdd = c.get(Calendar.MONTH) + 1;
			int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
			String month = monthAdd < 10 ? "/0"
					+ (c.get(Calendar.MONTH) + 1) : "/"
					+ (c.get(Calendar.MONTH) + 1);
			String day = dayOfMonth < 10 ? "/0" + c.get(Calendar.DAY_OF_MONTH)
					: "/" + c.get(Calendar.DAY_OF_MONTH);
			today = c.get(Calendar.YEAR) + month + day;
		}
		try {
			Date d = myFmt.parse(time);
			long longTime = d.getTime();
			long cur = System.currentTimeMillis();
			// Needs at least ten characters and a zero-padded date in the input, or the substring
			// throws or never matches today.
			String compareDate = time.substring(0, 10);

			if (compareDate.equals(today)) {// 如果是今天
				// Same-day example: 125 minutes elapsed becomes 125/60 = 2 hours; 0 minutes is
				// shown as 1.
				long min = (cur - longTime) / 1000 / 60;
				if (min < 60) {
					if (min == 0) {
						min = 1;
					}
					timeText.setText(min + "" + "分钟前");
				} else {
					min = min / 60;
					timeText.setText(min + "小时前");
				}

			} else {// 不是今天分两种情况来处理 一种是昨天 一种是更早的时间
				// Counts whole 24-hour spans elapsed, so 20 hours gives 0 and the first label, 30
				// hours gives 1 and the second, and longer spans show characters 5-10 (month and
				// day).
				int day = (int) ((cur - longTime) / 24 / 3600 / 1000);
				switch (day) {
				case 0:// 昨天
					timeText.setText("昨天");
					break;
				case 1:// 前天
					timeText.setText("前天");
					break;
				default:
					String date = time.substring(5, 10);
					timeText.setText(date);
					break;
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gathers ImgUrl through ImgUrl6 in order, skipping null or blank values but adding non-blank
	 * ones untrimmed; a null item yields an empty list.
	 */
	private ArrayList<String> collectImageUrls(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity item) {
		ArrayList<String> imageList = new ArrayList<String>();
		if (item != null) {
			if (item.ImgUrl != null && !item.ImgUrl.trim().equals(""))
				imageList.add(item.ImgUrl);
			if (item.ImgUrl2 != null && !item.ImgUrl2.trim().equals(""))
				imageList.add(item.ImgUrl2);
			if (item.ImgUrl3 != null && !item.ImgUrl3.trim().equals(""))
				imageList.add(item.ImgUrl3);
			if (item.ImgUrl4 != null && !item.ImgUrl4.trim().equals(""))
				imageList.add(item.ImgUrl4);
			if (item.ImgUrl5 != null && !item.ImgUrl5.trim().equals(""))
				imageList.add(item.ImgUrl5);
			if (item.ImgUrl6 != null && !item.ImgUrl6.trim().equals(""))
				imageList.add(item.ImgUrl6);

		}
		return imageList;
	}

	final void refreshImages(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity item, int index) {
		bindImages(item);
	}

	/**
	 * Same skip rule and order as collectImageUrls, so index i in both lists refers to the same
	 * picture.
	 */
	final ArrayList<String> collectImageUrlsWithHost(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity item) {
		ArrayList<String> imageList = new ArrayList<String>();
		if (item != null) {
			if (item.ImgUrl != null && !item.ImgUrl.trim().equals(""))
				imageList.add(AppHelper.toLargeImageKey(item.ImgUrl));
			if (item.ImgUrl2 != null && !item.ImgUrl2.trim().equals(""))
				imageList.add(AppHelper.toLargeImageKey(item.ImgUrl2));
			if (item.ImgUrl3 != null && !item.ImgUrl3.trim().equals(""))
				imageList.add(AppHelper.toLargeImageKey(item.ImgUrl3));
			if (item.ImgUrl4 != null && !item.ImgUrl4.trim().equals(""))
				imageList.add(AppHelper.toLargeImageKey(item.ImgUrl4));
			if (item.ImgUrl5 != null && !item.ImgUrl5.trim().equals(""))
				imageList.add(AppHelper.toLargeImageKey(item.ImgUrl5));
			if (item.ImgUrl6 != null && !item.ImgUrl6.trim().equals(""))
				imageList.add(AppHelper.toLargeImageKey(item.ImgUrl6));

		}
		return imageList;
	}

	/**
	 * Fills every child for one entry and sets the tags that onClick reads back, then lays out the
	 * images last.
	 */
	public void bind(
			DynamicCircleEventUtil.TypesEntity.EventListsEntity contentStream,
			int position, Handler handler, Activity activity) {
		this.activity = activity;
		this.handler = handler;

		this.position = position;
		// Example: a 1080-pixel screen gives 108*7.2 = 777.6, truncated to 777.
		imageMaxSize = (int) (AppHelper.getScreenWidth(this.activity)/10*7.2);

		this.currentEntity = contentStream;
		headImage.setUserHeadImageUrl(contentStream.HeadImg);

		// These tags are the only source of the poster's identity when the head image is clicked.
		headImage.setTag(R.id.user_customer_id, contentStream.UserCustomerId);
		headImage.setTag(R.id.user_customer_name, contentStream.UserCustomerName);
		headImage.setTag(R.id.user_customer_niname, contentStream.NiName);
		headImage.setTag(R.id.user_customer_imgurl, contentStream.HeadImg);
		Log.i("test==========","============="+contentStream.UserCustomerName);
		Log.i("test==========", "============="+contentStream.NiName);
		nameText.setText(contentStream.NiName);

		// The divider is hidden only above the first entry.
		if(position==0){
			divLayout.setVisibility(View.GONE);
		}else{
			divLayout.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isNotEmpty(contentStream.ZhiWei)) {
			jobLineText.setVisibility(View.VISIBLE);
		} else {
			jobLineText.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(contentStream.CompanyAddress)) {
			addressText.setVisibility(View.VISIBLE);
			// Addresses of 12 or more characters show the first 12 plus an ellipsis; the tag keeps
			// the full address for the map screen.
			if (contentStream.CompanyAddress.length() >= 12) {
				addressText.setText(contentStream.CompanyAddress.substring(0, 12) + "...");
			} else {
				addressText.setText(contentStream.CompanyAddress);
			}
		} else {
			addressText.setVisibility(View.GONE);
		}
		addressText.setTag(R.id.dynamic_address, contentStream.CompanyAddress);
		if (StringUtils.isEmpty(contentStream.ZhiWei)) {
			jobText.setVisibility(View.GONE);
		} else {
			jobText.setVisibility(View.VISIBLE);
			jobText.setText(contentStream.ZhiWei);
		}
		companyText.setText(contentStream.CompanyName);
		// 纯字符的处理
		if (contentStream.UpdateTime == null
				|| contentStream.UpdateTime.contains("分钟")) {
			// Null or already-relative text is shown as is; setTimeText would throw on a null
			// time.
			timeText.setText(contentStream.UpdateTime);
		} else {
			setTimeText(contentStream.UpdateTime);
		}
		if (StringUtils.isEmpty(contentStream.txtContent)) {
			contentText.setVisibility(View.GONE);
			moreText.setVisibility(View.GONE);
		} else {
			// Only the displayed text is truncated; the entity keeps the full text for later uses
			// such as the favorite content.
			String shownText = contentStream.txtContent;
			// Text over 150 characters shows 150 plus an ellipsis and reveals the more label.
			if (contentStream.txtContent.length() > 150) {
				shownText = contentStream.txtContent.substring(0,
						150)
						+ "...";
				moreText.setVisibility(View.VISIBLE);
			} else {
				moreText.setVisibility(View.GONE);
			}
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(shownText);
		}
		zanCountText.setText(contentStream.DianZanCount);
		pinglunCountText.setText(contentStream.PingLunCount);
		// Every content view gets the position tag, since onClick casts it unconditionally.
		contentLayout.setTag(R.id.current_position, position);
		contentText.setTag(R.id.current_position, position);
		imageTitleLayout.setTag(R.id.current_position, position);
		zanLayout.setTag(R.id.current_position, position);
		// Delete is offered only when the poster matches the session user and the app reports a
		// login.
		if (contentStream.UserCustomerId != null
				&& contentStream.UserCustomerId.equals(UserSession.getInstance().userCustomerId)
				&& MChatApplication.getInstance().isLogin) {
			deletText.setVisibility(View.VISIBLE);
		} else {
			deletText.setVisibility(View.GONE);
		}
		refreshImages(contentStream, position);
	}

	@Override
	public void onClick(View view) {
		Intent intent1;
		switch (view.getId()) {
		case R.id.dongtai_content:
		case R.id.dongtai_content_p:
		case R.id.dongtai_image_title:
		case R.id.dongtai_dianzan_layout:
			// The entity opened is currentEntity, and the position comes from the tag set in bind.
			int position = (Integer) view.getTag(R.id.current_position);
			openImagePager(currentEntity, position);
			break;
		case R.id.dongtai_headimg:
			Intent intent = new Intent();
			if (MChatApplication.getInstance().isLogin) {
				String uId = (String) view.getTag(R.id.user_customer_id);

				// uId comes from the tag set in bind, so a null UserCustomerId makes equals throw
				// here.
				if (uId.equals(UserSession.getInstance().userCustomerId)) {
					// The viewer's own entry opens the personal dynamics page filled from the
					// session, not from the tags.
					intent1 = new Intent(context, PersonDongTanActivity2.class);
					intent1.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
					intent1.putExtra("othersName", UserSession.getInstance().userCustomerName);
					intent1.putExtra("headimg", UserSession.getInstance().headImg);
					intent1.putExtra("bgImg", UserSession.getInstance().bgImg);
					context.startActivity(intent1);

				} else {
					intent.setClass(activity, PersonanInformationActivity.class);

					intent.putExtra("othersId",
							(String) view.getTag(R.id.user_customer_id));
					intent.putExtra("othersName",
							(String) view.getTag(R.id.user_customer_name));
                    intent.putExtra("niName",
                            (String) view.getTag(R.id.user_customer_niname));

					// The profile screen receives blank strings for every field this view lacks.
					intent.putExtra("BgImgUrl", "");
					intent.putExtra("HeadImg",
							(String) view.getTag(R.id.user_customer_imgurl));
					intent.putExtra("AccountName", "");
					intent.putExtra("AccountID", "");
					intent.putExtra("Company", "");
					intent.putExtra("CompanyLogoUrl", "");
					intent.putExtra("ProductCount", "");
					intent.putExtra("CaiGouCount", "");
					intent.putExtra("JobCount", "");
					intent.putExtra("ZiZhiCount", "");
					intent.putExtra("UserCustomerId",
							(String) view.getTag(R.id.user_customer_id));
					activity.startActivity(intent);
				}

			} else {
				// Viewing a profile requires login; otherwise a login prompt is shown.
				AppHelper.showLoginDialog(activity, "要先登录才能查看他的资料哦");
			}
			break;
		case R.id.dongtai_single_img_iv:
			Intent intent3 = new Intent(context, ImagePagerActivity.class);
			// The tag is the converted URL list stored by bindImages.
			ArrayList<String> s = (ArrayList<String>) view.getTag();
			intent3.putExtra("imageList", s);
			intent3.putExtra("GuanZhuedUserCustomerId",
					currentEntity.UserCustomerId);
			intent3.putExtra("headimg", currentEntity.HeadImg);
			intent3.putExtra("userCustomerId", currentEntity.UserCustomerId);
			intent3.putExtra("niname", currentEntity.NiName);
			intent3.putExtra("InfoID", currentEntity.XiangPianQiangID);
			intent3.putExtra("isFromZPQ", true);
			intent3.putExtra("isNeedCollectedMethod", true);

			context.startActivity(intent3);
			break;
		case R.id.renmai_address:
			Intent intent2 = new Intent(context, MapViewActivity.class);
			String address = (String) view.getTag(R.id.dynamic_address);
			intent2.putExtra("MyAddress", address);
			context.startActivity(intent2);
			break;

		case R.id.tv_del_dynamic:
			// The message carries the ID in obj, and no message is sent when the ID is empty.
			if (!TextUtils.isEmpty(currentEntity.XiangPianQiangID)) {
				Message msg = new Message();
				msg.obj = currentEntity.XiangPianQiangID;
				// asks the owner's handler to delete this dynamic
				msg.what = 2105655;
				handler.sendMessage(msg);
			}
			break;
		}
	}

	/**
	 * Every listed id must exist in the inflated layout, or the next listener call throws a
	 * NullPointerException.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		headImage = (RoundAngleImageView) this
				.findViewById(R.id.dongtai_headimg);
		nameText = (TextView) this.findViewById(R.id.dongtai_name);
		addressText = (TextView) this.findViewById(R.id.renmai_address);
		addressText.setOnClickListener(this);
		jobLineText = (TextView) this.findViewById(R.id.line1);
		addressIcon = (ImageView) this.findViewById(R.id.renmai_address_iv);
		zanLayout = (RelativeLayout) this
				.findViewById(R.id.dongtai_dianzan_layout);
		divLayout = (RelativeLayout) this
				.findViewById(R.id.dynamic_item_divider_layout);
		zanLayout.setOnClickListener(this);
		jobText = (TextView) this.findViewById(R.id.dongtai_dept);
		deptLineText = (TextView) this.findViewById(R.id.dongtai_dept_line);
		deptIcon = (ImageView) this.findViewById(R.id.dongtai_dept_iv);
		companyText = (TextView) this.findViewById(R.id.dongtai_company_tv);
		timeText = (TextView) this.findViewById(R.id.dongtai_time);
		headImage.setOnClickListener(this);
		// The dialog starts with three items hidden; the long-click listeners constructed below
		// receive this view.
		optionsDialog = new OptionsDialog(context);
		optionsDialog.setOperationListener(this);
		optionsDialog.hide(R.id.copy);
		optionsDialog.hide(R.id.delete);
		optionsDialog.hide(R.id.sendother);
		contentText = (EmoticonsTextView) this
				.findViewById(R.id.dongtai_content_p);
		moreText = (TextView) findViewById(R.id.dongtai_content_more);
		contentLayout = (RelativeLayout) this
				.findViewById(R.id.dongtai_content);
		contentText.setOnClickListener(this);
		contentText.setOnLongClickListener(new ShowCopyMenuListener(this));
		contentLayout.setOnClickListener(this);
		imageTitleLayout = (RelativeLayout) this
				.findViewById(R.id.dongtai_image_title);
		imageTitleLayout.setOnClickListener(this);
		gridView = (MGridView) this.findViewById(R.id.dongtai_move_gridview);
		singleImageLayout = (RelativeLayout) this
				.findViewById(R.id.dongtai_single_img_layout);
		singleImage = (SoleImageView) this
				.findViewById(R.id.dongtai_single_img_iv);
		singleImage.setOnClickListener(this);
		zanCountText = (TextView) this.findViewById(R.id.dongtai_zan_tv);
		pinglunCountText = (TextView) this.findViewById(R.id.dongtai_pinglun_tv);

		deletText = (TextView) findViewById(R.id.tv_del_dynamic);
		deletText.setOnClickListener(this);
		singleImage.setOnLongClickListener(new HideCopyMenuListener(this));
		gridView.setMyOnLongClickListener(new MomentsImageLongClickListener(this));
	}

	@Override
	public void onItemClick(View view) {

		// The dialog is dismissed before any action runs.
		optionsDialog.dismiss();
		switch (view.getId()) {
		case R.id.copy:
			ClipboardManager cmb = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the displayed text, so long content is copied truncated with its ellipsis.
			cmb.setText(contentText.getText().toString());
			Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT)
					.show();
			break;

		case R.id.collection:
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("userCustomerId", currentEntity.UserCustomerId);
			ArrayList<String> uris = collectImageUrlsWithHost(currentEntity);
			if (collectType.equals("13")) {
				// get throws IndexOutOfBoundsException if currentImageIndex is beyond the
				// converted list.
				param.put("imgUrl", uris.get(currentImageIndex));
			} else {
				param.put("imgUrl", "");
			}
			param.put("xiangPianQiangId", currentEntity.XiangPianQiangID);
			param.put("txtContent", currentEntity.txtContent);
			param.put("headImg", currentEntity.HeadImg);
			param.put("niName", currentEntity.NiName);

			// Parameters are built first, but the favorite is sent only when logged in; otherwise
			// a login prompt is shown.
			if (MChatApplication.getInstance().isLogin) {
				FavoriteHelper.addFavorite(param, collectType,
						context);
			} else {
				AppHelper
						.showLoginDialog(this.activity, "该功能需要登录后才能使用");
			}
			break;

		default:
			break;
		}
	}

}
