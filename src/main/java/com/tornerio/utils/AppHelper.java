/*
 * Static helpers used across the app: bitmap creation and decoding that retry after an
 * OutOfMemoryError, form rows for product properties, emoticon image spans, number and text
 * formatting, separator-joined history lists in SharedPreferences, dialogs, keyboard and
 * notification calls, contact reading, and package and process checks. Most methods stand alone;
 * replaceFragment, showDefaultLoginDialog and replaceEmoticons hand their work to a private or
 * sibling helper. Among the static state, lastClickTime is read and written only inside the
 * synchronized isClickAllowed, and logoFilePath is set to null by saveLogoFile when writing the
 * logo fails. Several helpers read app-wide data from MChatApplication, the friend and user
 * database managers and UserSession.
 */
package com.tornerio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.tornerio.bean.ProductPropertyModel;
import com.tornerio.bean.ProductPropertyOptionModel;
import com.tornerio.dialog.EditDialog;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {
	/**
	 * Time in milliseconds of the last click that isClickAllowed accepted; it starts at 0, so the
	 * first call is always accepted.
	 */
	private static long lastClickTime;
	// Logo文件路径
	public static String logoFilePath = FileUtil.getRootFilePath() + "com.geniuseoe2012/cache/soumai_logo.jpg";
	public static boolean enabled = false;
	public static String defaultText = "";
	public static double earthRadius = 6378245.0D;
	public static double eccentricitySquared = 0.006693421622965943D;

	
	/**
	 * Each double goes through Double.toString before BigDecimal, so the product is taken on the
	 * short decimal forms. For example, 0.1 * 3 gives 0.3 here instead of 0.30000000000000004. The
	 * exact product is converted back to a double at the end.
	 */
	public static  double multiplyPrecisely(double v1,double v2)
	{
		    BigDecimal bd1 = new BigDecimal(Double.toString(v1));
		    BigDecimal bd2 = new BigDecimal(Double.toString(v2));
		    return bd1.multiply(bd2).doubleValue();
	}
	/**
	 * Reads the metrics of the activity window's default display and returns its width in physical
	 * pixels.
	 */
	public static int getScreenWidth(Activity view) {
		 DisplayMetrics outMetrics = new DisplayMetrics();
         view.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
         	return outMetrics.widthPixels;
	}
	
	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, at
	 * density 1.5, 11 dip gives 16.5 + 0.5 = 17.0, so 17 px.
	 */
	public static int dipToPx(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		int pxValue = (int) (dipValue * scale + 0.5f);
		return pxValue;
	}

	/**
	 * Both instants are shifted by the zone's raw offset and then cut to whole days, so the result
	 * counts local calendar days, not 24-hour spans. For example, at UTC+8 a trade date at 01:00
	 * tomorrow, checked at 23:00 today, gives 1. Past dates give negative numbers. The raw offset
	 * leaves out daylight-saving shifts.
	 */
	public static int getDaysFromToday(Date tradeDate) {
		TimeZone tz = Calendar.getInstance().getTimeZone();
		int offset = tz.getRawOffset();
		long time = offset + System.currentTimeMillis();
		long days = time / 1000 / 60 / 60 / 24;

		time = offset + tradeDate.getTime();
		long tdays = time / 1000 / 60 / 60 / 24;
		return (int) (tdays - days);
	}

	/**
	 * Returns the new mutable bitmap. Invalid sizes or configs raise the platform's own
	 * exceptions, which are not caught here.
	 */
	public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			// After an OutOfMemoryError the allocation is tried once more; a second failure is
			// passed on to the caller.
			if (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = Bitmap.createBitmap(width, height, config);
			}
		}
		return bitmap;
	}
	/**
	 * Copies the width by height region starting at (x, y) out of src. The region must lie inside
	 * src.
	 */
	public static Bitmap cropBitmap(Bitmap src, int x, int y,int width,int height) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(src, x, y, width, height);
		} catch (OutOfMemoryError e) {
			// The retry copies the same region from (x, y) after an OutOfMemoryError.
			while (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = Bitmap.createBitmap(src, x, y, width, height);
			}
		}
		return bitmap;
	}
	/**
	 * Builds a bitmap from the top-left width by height region of origin, transformed by matrix.
	 * Passing true for the filter flag smooths pixels when the matrix scales or rotates.
	 */
	public static Bitmap createTransformedBitmap(Bitmap origin,int width,int height, Matrix matrix) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
		} catch (OutOfMemoryError e) {
			// Each pass collects garbage and tries again; an OutOfMemoryError thrown inside the
			// catch block leaves the method.
			while (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
			}
		}
		return bitmap;
	}
	/**
	 * The filter flag chooses smooth sampling over nearest-pixel sampling for the resize. A second
	 * OutOfMemoryError in the loop goes to the caller.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight, boolean filter) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight, filter);
		} catch (OutOfMemoryError e) {
			while (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight, filter);
			}
		}
		return bitmap;
	}

	/**
	 * Decodes with opts and no padding rectangle. If the stream holds no decodable image,
	 * BitmapFactory returns null.
	 */
	public static Bitmap decodeStreamSafely(InputStream is, Rect outPadding, BitmapFactory.Options opts){
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(is, null, opts);
		} catch (OutOfMemoryError e) {
			// The retry reads from the stream wherever the failed attempt left it.
			if (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = BitmapFactory.decodeStream(is, null, opts);
			}
		}
		return bitmap;
	}

	public static Bitmap decodeFileWithOptions(String filePath, BitmapFactory.Options opts){
		Bitmap bitmap = null;
		try {
			// opts is passed on to the decoder.
			bitmap = BitmapFactory.decodeFile(filePath, opts);
		} catch (OutOfMemoryError e) {
			if (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = BitmapFactory.decodeFile(filePath, opts);
			}
		}
		return bitmap;
	}

	/**
	 * Returns null when the path does not exist or cannot be decoded, because BitmapFactory
	 * reports those cases with null, not an exception.
	 */
	public static Bitmap decodeFileSafely(String filePath){
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(filePath);
		} catch (OutOfMemoryError e) {
			if (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = BitmapFactory.decodeFile(filePath);
			}
		}
		return bitmap;
	}
	
	/**
	 * 添加产品属性
	 * @param context 上下文
	 * @param list 源数据
	 * @param productProperties 父布局
	 */
	public static LinearLayout addProductProperties(Context context,ArrayList<ProductPropertyModel> list,LinearLayout productProperties){
		// All old rows are removed first, so calling this again with a new list rebuilds the form
		// instead of adding to it.
		productProperties.removeAllViews();

		for (int  i= 0; i < list.size(); i++) {
			final ProductPropertyModel m = list.get(i);
			// InputType 1 adds a labelled text field with a unit label, and 2 adds a labelled
			// spinner. Any other value adds no row.
			if (m.InputType == 1) {
				final ItemViewHolder finalHolder = new ItemViewHolder();
				// 填充选项卡布局
				View mView = LayoutInflater.from(context).inflate(R.layout.project_auto_add_layout, null);
				// 初始化控件
				finalHolder.firstTextView = (TextView) mView.findViewById(R.id.tv_add_product_title);
				finalHolder.editText = (EditText) mView.findViewById(R.id.et_add_product_content);
				finalHolder.thirdTextView = (TextView) mView.findViewById(R.id.tv_add_product_unit);
				// The holder is stored as the row view's tag, so the row's controls can be reached
				// later through getTag().
				mView.setTag(finalHolder);

				finalHolder.firstTextView.setText(m.IndustryColumnName + "：");
				// The third label shows the model's TempValue next to the input.
				finalHolder.thirdTextView.setText(m.TempValue);
				// When IsMustInput is 1, the label is drawn in red.
				if (m.IsMustInput == 1) {
					finalHolder.firstTextView.setTextColor(context.getResources().getColor(R.color.red));
				}
				// The hint is the prompt string resource followed by the column name.
				finalHolder.editText.setHint(context.getString(R.string.please_intput_hint)+m.IndustryColumnName);

				productProperties.addView(mView);
			}else if (m.InputType == 2) {
				final ItemViewHolder finalHolder = new ItemViewHolder();
				// 填充选项卡布局
				View mView = LayoutInflater.from(context).inflate(R.layout.project_auto_add_lspinner_ayout, null);
				// 初始化控件
				finalHolder.secondTextView = (TextView) mView.findViewById(R.id.tv_add_spinner_product_title);
				finalHolder.spinner = (Spinner) mView.findViewById(R.id.spinner_add_product_content);
				mView.setTag(finalHolder);

				finalHolder.secondTextView.setText(m.IndustryColumnName + "：");
				if (m.IsMustInput == 1) {
					finalHolder.secondTextView.setTextColor(context.getResources().getColor(R.color.red));
				}

				// Spinner entries are the options' DropDownListDataValue strings, in the same
				// order as ProductPropertyOption.
				ArrayList<String> arrayList= new ArrayList<String>();
				for (ProductPropertyOptionModel model: m.ProductPropertyOption) {
					arrayList.add(model.DropDownListDataValue);
				}
				// 建立Adapter并且绑定数据源
				StringListAdapter adapter = new StringListAdapter(context, R.layout.project_spinner_item, arrayList);
				finalHolder.spinner.setAdapter(adapter);//绑定 Adapter到控件
				finalHolder.spinner.setOnItemSelectedListener(new ItemSelectionListener());
				productProperties.addView(mView);
			}	
		}
		// Returns the same layout that was passed in, now filled.
		return productProperties;
	}

	/**
	 * 转换 LatLng
	 * @param point lonlatPoint
	 * @return LatLng
	 */
	public static LatLng toLatLng(LatLonPoint point){
		// Copies latitude and longitude across unchanged; a null point raises a
		// NullPointerException.
		return new LatLng(point.getLatitude(),point.getLongitude());
	}

	/**
	 * 替换表情
	 * @param con Context
	 * @param text 包含表情的字符串
	 * @return
	 */
	public static CharSequence replaceEmoticons(Context con,CharSequence text){
		// The pattern is rebuilt from MChatApplication.emoticonKeyList on every call. Only matches
		// that are also keys in emoticonsIdMap get a span, and any exception along the way returns
		// the original text with no spans.
		try 
		{
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);

			Pattern pattern = buildEmoticonPattern();

			Matcher matcher = pattern.matcher(text);
			while (matcher.find()) 
			{
				if(MChatApplication.emoticonsIdMap.containsKey(matcher.group()))
				{
					int resID = MChatApplication.emoticonsIdMap.get(matcher.group());

					Drawable dw = con.getResources().getDrawable(resID);
					if(dw!=null)
					{
						// Converts 16 dp to pixels with rounding. For example, density 2.0 gives
						// 32.5, which is cast to 32 px, and the drawable is bounded to that
						// square.
						int dep = (int)(16 * con.getResources().getDisplayMetrics().density +0.5f);
						dw.setBounds(0,0,dep,dep);
						ImageSpan span = new ImageSpan(dw, ImageSpan.ALIGN_BASELINE);
						// SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted right at either edge of the
						// emoticon from being taken into the image span.
						ssb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			// On success, the result always ends with one extra space appended after the spanned
			// text.
			return ssb.append(" ");
		} 
		catch (Exception e) 
		{

		} 

		return text;
	}

	/**
	 * Joins every emoticon key, quoted so regex characters match literally, into one alternation
	 * group. For example, keys "[a]" and "[b]" give (\Q[a]\E|\Q[b]\E). The initial capacity is
	 * only a sizing hint.
	 */
	private static Pattern buildEmoticonPattern(){
		StringBuilder patternString = new StringBuilder(MChatApplication.emoticonKeyList.size() * 3);
		patternString.append('(');
		for (int i = 0; i < MChatApplication.emoticonKeyList.size(); i++) 
		{
			patternString.append(Pattern.quote(MChatApplication.emoticonKeyList.get(i)));
			patternString.append('|');
		}
		// Swaps the trailing '|' for the closing parenthesis. With an empty key list the '('
		// itself is replaced, which gives ")" and a PatternSyntaxException that replaceEmoticons
		// catches.
		patternString.replace(patternString.length() - 1, patternString.length(), ")");

		return Pattern.compile(patternString.toString());
	}

	/**
	 * 保留两位小数格式化 double
	 * @param d double
	 * @return 保留两位小数的字符串
	 */
	public static String formatTwoDecimals(double d){
		// Always prints two decimals using DecimalFormat's default HALF_EVEN rounding and the
		// default locale's symbols. For example, 2 gives "2.00" and 3.14159 gives "3.14".
		DecimalFormat cf = new DecimalFormat("0.00");
		return cf.format(d);
	}

	/**
	 * 去除字符串中的标点符号
	 * @param str 字符串
	 */
	public static String removePunctuation(CharSequence str){
		// The class holds ASCII punctuation, the space character, and full-width Chinese
		// punctuation. Every match is deleted and the rest is trimmed, so "你好，世界！" becomes "你好世界".
		// Hyphens and underscores are not in the class and stay.
		String regEx="[ `~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * Returns "" whenever StringUtils.isEmpty accepts the value; otherwise returns the value
	 * itself.
	 */
	public static String emptyIfNull(String userCustomerId) {
		return StringUtils.isEmpty(userCustomerId) ? "" : userCustomerId;
	}

	/**
	 * Loads the whole friend list from the database on every call and maps each UsercustomerId to
	 * its motto. A later friend with the same id overwrites an earlier one. The stored motto wins
	 * when it is non-empty; otherwise the motto passed in is returned.
	 */
	public static String getFriendMotto(String target, String motto) {
		String friendMotto = motto;
		HashMap<String, String> friendsMottoMaps = new HashMap<String,String>();
		List<Friend> friends = FriendDBManager.getManager()
				.queryFriendList();
		for (int i = 0; i < friends.size(); i++) {
			friendsMottoMaps.put(friends.get(i).UsercustomerId, friends.get(i).motto);
		}
		if(StringUtils.isNotEmpty(friendsMottoMaps.get(target))){
			friendMotto=friendsMottoMaps.get(target);
		}
		return friendMotto;
	}

	/**
	 * The asset's contents are parsed by JsonDataParser.parseCompanyTypes. If the asset cannot be
	 * opened or read, an empty list is returned.
	 */
	public static ArrayList<String> readAssetLines(Context context,String fileName){
		//获取输入流  
		AssetManager assetManager = context.getResources().getAssets();
		InputStream is = null;
		ArrayList<String> temp = new ArrayList<String>();
		try {
			is = assetManager.open(fileName);
			temp = JsonDataParser.getInstance().parseCompanyTypes(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	* 切换Fragment
	* @param resourceId :Resources ID
	* @param context : FragmentActivity
	* @param to : which fragment to go to
	*/
	public static void replaceFragment(int resourceId, FragmentActivity context, Fragment to){
		// Passes pop as true, so the replaced fragment is not put on the back stack.
		replaceFragmentWithStack(resourceId, context, to, true);
	}

	/**
	 * When pop is false, the transaction joins the back stack, so Back restores the previous
	 * fragment. commitAllowingStateLoss also lets the commit run after the activity has saved its
	 * state, at the cost of that state possibly being lost on restore.
	 */
	private static void replaceFragmentWithStack(int resourceId, FragmentActivity context, Fragment to, boolean pop) {
		FragmentManager fragmentManager = context.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(resourceId, to);
		if(!pop){
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * A null or empty tip falls back to the default login-required message. The dialog's button
	 * handling is delegated to LoginRedirectListener.
	 */
	public static void showLoginDialog(final Activity context,String tip){
		EditDialog editDialog=new EditDialog(context);
		if(TextUtils.isEmpty(tip))
			editDialog.setMessage("该功能需要先登录");
		else
			editDialog.setMessage(tip);
		editDialog.setButtonTexts("知道了", "立即登录");
		editDialog.setListener(new LoginRedirectListener(editDialog, context));
		editDialog.show();
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Context context, View v){
		// Flag 0 hides the keyboard however it was opened.
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 隐藏软键盘
	 * @param context
	 * @param v
     */
	public static void hideKeyboardIfActive(Context context, EditText v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS keeps the keyboard shown if the user forced it open. The isActive check
		// skips the call when no view is using the input method.
		if(imm.isActive()){
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 文本输入框输入验证
     */
	public static void attachInputWatcher(EditText editText){
		// addTextChangedListener adds a watcher rather than replacing one, so each call to this
		// method attaches one more DecimalInputWatcher.
		editText.addTextChangedListener(new DecimalInputWatcher(editText));
	}

	/**
	 * 显示推送Notification  
	 */
	public static void showNotification(String summary,Context c){
		// The second setDefaults call replaces the first, so only DEFAULT_LIGHTS is in effect. The
		// notification id is the icon's resource id, so each post replaces the one before it.
		NotificationManager notificationManager =(NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(c);
		mBuilder.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.drawable.notice)
				.setTicker(summary)
				.setContentTitle(summary)
				.setContentText(summary)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setContentInfo("Info");
		notificationManager.notify(R.drawable.notice, mBuilder.build());  
		// Cancelling with the same id right after notify removes the notification at once.
		notificationManager.cancel(R.drawable.notice);
	}
	
	/**
	 * 保存新的历史记录
	 * @param content 记录内容
	 * @param historyKey SharedPreferences key
	 * @param pref
     */
	public static void saveHistoryItem(String content, String historyKey, SharedPreferences pref){
		// History is one string with entries separated by '∫'. Any entry equal to content is
		// dropped and content is appended last, so the newest item is at the end. For example,
		// "a∫b∫c" plus "b" becomes "a∫c∫b". The number of entries has no cap.
		String str = pref.getString(historyKey, "");
		StringBuilder sBuilder = new StringBuilder();
		if(!StringUtils.isEmpty(str)){
			String[] strAry = str.split("∫");
			if(strAry.length>0){
				for (String s : strAry) {
					if(!content.equals(s)){//去掉重复的
						sBuilder.append(s+"∫");
					}	
				}
			}
		}
		sBuilder.append(content);
		SharedPreferences.Editor editor = pref.edit();//获取编辑器
		editor.putString(historyKey, sBuilder.toString());
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

	/**
	 * 保存新的历史记录
	 * @param content 记录内容
	 * @param historyKey SharedPreferences key
	 * @param pref
	 */
	public static void saveHistoryEntry(String content, String historyKey, SharedPreferences pref){
		// Uses the same '∫'-separated format and move-to-end rule as saveHistoryItem. For example,
		// an empty stored value plus "x" stores just "x".
		String str = pref.getString(historyKey, "");
		StringBuilder sBuilder = new StringBuilder();
		if(!StringUtils.isEmpty(str)){
			String[] strAry = str.split("∫");
			if(strAry.length>0){
				for (String s : strAry) {
					if (!content.equals(s)) {//去掉重复的
						sBuilder.append(s + "∫");
					}
				}
			}
		}
		sBuilder.append(content);
		SharedPreferences.Editor editor = pref.edit();//获取编辑器
		editor.putString(historyKey, sBuilder.toString());
		editor.commit();
	}

	/**
	 * 防止快速多次点击按钮
	 */
	public synchronized static boolean isClickAllowed(){
		long currentTime = System.currentTimeMillis();
		boolean allowClick;
		if ( currentTime- lastClickTime < 1000) {
			allowClick = false;
		} else {
			lastClickTime = currentTime;
			allowClick = true;
		}
		return allowClick;
	}

	/**
	 * Returns true only when an active network exists, is connected, and reports state CONNECTED.
	 * A missing service, no network, or any exception all give false.
	 */
	public static boolean isNetworkAvailable(Context context){
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null){
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()){
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
						return true;
					}
				}
			}
			return false;
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 检测是否登录过
	 * @return
	 */
	public static Object checkCurrentUser() {
		UserDetail detail = UserDetailDBManager.getManager()
				.getCurrentUser();
		if (detail == null
				|| detail.UserCustomerId == null) {
			return "fasle";
		} else {
			return "ok";
		}

	}

	/**
	 * 保留2位小数并且去掉末尾多余0 的double转string
	 * @param f double的包存的金额
	 * @return 转换后的字符串
     */
	public static String formatDecimal(double f) {
		// Formats to two decimals and then strips trailing zeros and a bare point. For example,
		// 12.50 becomes "12.5" and 3.00 becomes "3". The trimming only runs when the output
		// contains '.', so locales that use a comma separator keep both decimals.
		DecimalFormat decimalFormat=new DecimalFormat("###0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		String p=decimalFormat.format(f);

		if (p.indexOf(".") > 0) {// 正则表达
			// 去掉后面无用的零
			p = p.replaceAll("0+?$", "");
			// 如小数点后面全是零则去掉小数点
			p = p.replaceAll("[.]$", "");
		}

		return p;
	}

	/**
	 * Returns the package's versionName, or "V" if the lookup throws.
	 */
	public static String getVersionName(Context mcontext) {
		String title = "V";
		try {
			title = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title;
	}

	/**
	 * A null or empty tip falls back to the default message asking the user to complete their
	 * profile. The dialog's button handling is delegated to FillingAccountRedirectListener.
	 */
	public static void showCompleteProfileDialog(final Activity context,String tip){
		EditDialog editDialog=new EditDialog(context);
		if(TextUtils.isEmpty(tip))
			editDialog.setMessage("请先完善资料");
		else
			editDialog.setMessage(tip);
		editDialog.setButtonTexts("知道了", "去完善资料");
		editDialog.setListener(new FillingAccountRedirectListener(editDialog, context));
		editDialog.show();
	}

	public static void showKeyboard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 提示设置权限
	 * @param context context 接受hint的容器 可以是activity
	 * @param hint 提示的名字
	 */
	public static void showPermissionDialog(Context context, String hint){
		/**
		 * 如果没有权限打开就提示用户做出选择
		 */

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		// The message is set on the builder after create() was called on it; the dialog is shown
		// through show(), and the Cancel listener gets the instance from create() so it can dismiss it.
		builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开"
				+ hint
				+ "权限。\n\n最后点击两次后退按钮，即可返回。");

		builder.setNegativeButton("取消", new DismissDialogListener(dialog));

		// Tapping "设置" is handled by ContextConfirmListener with the context that was passed in.
		builder.setPositiveButton("设置", new ContextConfirmListener(context));

		builder.show();
	}

	/**
	 * Passes a null tip, so the default login-required message is shown.
	 */
	public static void showDefaultLoginDialog(Activity context) {
		showLoginDialog(context,null);
	}

	/**
	 * 原图名称转成小图片名称
     */
	public static String toSmallImageKey(String key){
		// replace swaps every occurrence of "b_", not only a prefix. For example, "b_photo.jpg"
		// becomes "s_photo.jpg".
		return key.replace("b_","s_");
	}

	/**
	 * 小图片名称转成原图名称
	 */
	public static String toLargeImageKey(String key){
		// Every occurrence of "s_" is turned into "b_", the reverse of toSmallImageKey.
		return key.replace("s_", "b_");
	}

	/**
	 * Runs one query for the contact ids and then one query per contact for its data rows. A
	 * contact's map is kept only when it has a non-empty name and a valid mobile number. If
	 * several phone rows are valid, the last one wins.
	 */
	public static ArrayList<Map<String, String>> readContacts(Context context) {
		ArrayList<Map<String, String>> users = new ArrayList<Map<String, String>>();
		Uri uri = Uri.parse("content://com.android.contacts/contacts");
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, new String[] { "_id" }, null, null, null);

		if (cursor != null) {
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				int contactId = cursor.getInt(0);
				StringBuilder sb = new StringBuilder("contactid=");
				sb.append(contactId);

				uri = Uri.parse("content://com.android.contacts/contacts/"+ contactId + "/data");
				Cursor cursor2 = contentResolver.query(uri, new String[] { "mimetype", "data1", "data2" }, null, null, null);

				if (cursor2 != null) {
					while (cursor2.moveToNext()) {
						String data = cursor2.getString(cursor2.getColumnIndex("data1"));
						String type = cursor2.getString(cursor2.getColumnIndex("mimetype"));

						if ("vnd.android.cursor.item/name".equals(type)) {
							sb.append(",name=" + data);
							map.put("name", data);

						} else if ("vnd.android.cursor.item/email_v2".equals(type)) {
							sb.append(",email=" + data);

						} else if ("vnd.android.cursor.item/phone_v2".equals(type)) {
							sb.append(",phone=" + data);
							if (data != null) {
								// Numbers longer than 11 characters have their whitespace removed
								// and a "+86" cut off the front. For example, "+86 138 0013 8000"
								// becomes "13800138000" and is then checked against the pattern.
								if (data.trim().length() > 11) {
									String phone = "";
									for (int i = 0; i < data.trim().length(); i++) {
										phone = phone + data.substring(i, i + 1).trim();
									}
									if(phone.contains("+86")){
										phone = phone.substring(3, phone.length());
									}
									if (phone.trim().length() == 11 && phone.trim().matches("1[3,4,5,8]{1}[0-9]{9}$")) {
										map.put("phone", phone);
									}
								} else if (data.trim().matches("1[3,4,5,8]{1}[0-9]{9}$")) {
									map.put("phone", data);
								}
							}
						}
					}
					if (map.get("phone") != null && map.get("phone").length() > 0) {
						if (map.get("name") != null && map.get("name").length() > 0)
							users.add(map);
					}
					// 记得要把cursor2给close掉
					cursor2.close();
				}

			}
			// 记得要把cursor给close掉
			cursor.close();
		}
		return users;
	}

	/**
	 * 验证移动电话号码
	 *
	 * @param phonenum 需要验证的输入框内容
	 * @return 验证通过返回true
	 */
	public static boolean isMobilePhoneNumber(String phonenum) {
		// Accepts 11 digits that start with 13x, 15x (x not 4) or 18x, followed by any eight
		// digits. For example, "13812345678" is accepted and "15412345678" is rejected.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(phonenum);
		return m.matches();
	}

	public static boolean isImageFile(String ext) {
		// The extension is expected without a dot and is lower-cased with the default locale
		// before comparison. For example, "JPG" matches but ".jpg" does not.
		String s = ext.toLowerCase(Locale.getDefault()).trim();

		if (s.equals("jpg")||s.equals("gif")||s.equals("png")||s.equals("jpeg")||s.equals("bmp")
				||s.equals("wbmp")||s.equals("ico")||s.equals("jpe")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 *获取exif中的旋转方向
	 * @param filePath
	 * @return
	 */
	public static int getExifRotation(String filePath) {
		// 获取图片的旋转信息 获取失败返回0
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filePath);
			// Only the three plain rotations are mapped to degrees. Flipped or transposed
			// orientations, a missing tag, and read errors all return 0.
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree =180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree =270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 存储Logo图片
	 * @param context
     */
	public static void saveLogoFile(Context context) {
		// The logo is written only when the file does not yet exist, as a JPEG at quality 100. Any
		// failure, such as a missing parent directory, sets logoFilePath to null, and later
		// readers of the field see null.
		try {
			File file = new File(logoFilePath);
			if (!file.exists()) {
				// 创建文件
				file.createNewFile();
				Bitmap LogoBitmap = BitmapFactory.decodeResource(context
						.getResources(), R.drawable.logo);
				FileOutputStream fos = new FileOutputStream(file);
				LogoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			logoFilePath = null;
		}
	}

	/**
	 * 获取App版本名称
	 * @param context
	 * @return 版本名称字符串
     */
	public static String getAppVersion(Context context) {
		// Returns "" both when versionName is empty and when the package lookup fails; the failure
		// is logged.
		String version = "";
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			version = packageInfo.versionName;
			if (StringUtils.isEmpty(version)) {
				version = "";
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("VersionInfo", "Exception", e);
		}

		return version;
	}

	/**
	 * Opens the system application-details screen for this app's own package.
	 */
	public static void openAppSettings(Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		context.startActivity(intent);
	}

	/**
	 * 拼接URL参数，目前是只有UserCustomerId
	 * @param url
     * @return
     */
	public static String appendUserIdParam(String url){
		// The id is appended with '&', so the url must already contain a query part. For example,
		// "a?x=1" becomes "a?x=1&UserCustomerId=42". With no id, the url is returned unchanged.
		String result = url;
		if(!TextUtils.isEmpty(UserSession.getInstance().userCustomerId))
			result+="&UserCustomerId="+UserSession.getInstance().userCustomerId;
		return result;
	}

	/**
	 * Scans every installed package and returns false as soon as either of the two QQ package
	 * names matches, ignoring case; otherwise it returns true.
	 */
	public static boolean isQqNotInstalled(Context context)
	{
		boolean flag = true;
		PackageManager paMana = context.getPackageManager();
		List<PackageInfo> packageInfo = paMana.getInstalledPackages(0);
		if (packageInfo != null)
		{
			for (int i = 0; i < packageInfo.size(); i++)
			{
				String pName = packageInfo.get(i).packageName;
				if (pName.equalsIgnoreCase("com.tencent.qqlite") || pName.equalsIgnoreCase("com.tencent.mobileqq"))
				{
					flag = false;
					break;
				}
			}
		}
		return flag;
	}
	/**
	 * Unlike the QQ check, the package name here is compared with case-sensitive equals.
	 */
	public static boolean isWeiboNotInstalled(Context context)
	{
		boolean flag = true;
		PackageManager paMana = context.getPackageManager();
		List<PackageInfo> packageInfo = paMana.getInstalledPackages(0);
		if (packageInfo != null)
		{
			for (int i = 0; i < packageInfo.size(); i++)
			{
				String pName = packageInfo.get(i).packageName;
				if (pName.equals("com.sina.weibo"))
				{
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 判断当前应用程序处于后台
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top running task is examined. The method returns true when no task is reported
		// or when the top activity belongs to another package.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!context.getPackageName().equals(topActivity.getPackageName())) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * 判断app是否在后台运行或处于锁屏状态
	 */
	public static boolean isAppInBackground(Context context) {
		// Checks only the first running process whose name starts with this package name. It
		// reports background when that process is neither foreground nor visible, or when the
		// keyguard restricts input. If no matching process is found, it returns false.
		boolean result=false;
		String packageName = context.getPackageName();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (activityManager != null) {
			List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
			if(appProcesses!=null&&appProcesses.size()>0){
				for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
					if (appProcess.processName.startsWith(packageName)) {
						boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
								&& appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
						boolean isLockedState = keyManager
								.inKeyguardRestrictedInputMode();
						if (isBackground || isLockedState) {
							result = true;
						}
						break;
					}
				}
			}
		}

		return result;
	}
}
