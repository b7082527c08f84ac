/*
 * Sets up process-wide services at startup (font, JPush, the image loader and the emoticon lookup
 * tables) and exposes the running instance through getInstance() once onCreate has run. A static
 * list of live activities is filled by addActivity and removeActivity, and each finish method
 * walks it to close screens of particular types. Shared per-process data lives in utilMap and in
 * the public fields at the end, and doLogin sends a client-auth request over the CIM connector.
 */
package com.galvanix.ichat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.tornerio.bean.response.NewProductIndexResponse;
import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MainActivity;
import com.tornerio.ui.MyInfoMultiActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.ProductCategoryActivity;
import com.tornerio.ui.Public_Activity;
import com.tornerio.ui.RegisterActivity;
import com.tornerio.ui.SearchProductActivity;
import com.tornerio.ui.SelectPublisherActivity;
import com.tornerio.ui.ShangyezixunDetailActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.ui.SplanshActivity;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.nio.constant.CIMConstant.RequestKey;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.bean.PurchaseUtil;
import com.galvanix.ichat.bean.User;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MChatApplication extends Application
{


	public static Typeface typeFace;
	public static List<String> emoticonList = new ArrayList<String>();

	public static Map<String,Integer> emoticonsIdMap = new HashMap<String,Integer>();
	public static List<String> emoticonKeyList =new ArrayList<String>();

	/**
	 * Drawables are held through SoftReference so the garbage collector may reclaim them under
	 * memory pressure; callers must handle a cleared reference.
	 */
	public Map<String,SoftReference<Drawable>> imageCache = new HashMap<String,SoftReference<Drawable>>();

	/**
	 * Kept in registration order, so the last element is treated as the top activity.
	 */
	private static List<Activity> aliveActivitys = new ArrayList<Activity>();

	private static MChatApplication _context;

	public static MChatApplication getInstance()
	{
		return _context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	    // utilMap is created here, so getContantData and putContantData throw NullPointerException
	    // if called before onCreate.
	    utilMap = new HashMap<String, Object>();

		typeFace = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		// getInstance() returns null until this line runs, including during the JPush setup above.
		_context = this;

		initImageLoader();

		initEmotions();
 	}




	/**
	 * Pairs the two resource arrays by index: key i maps to the drawable whose name is entry i of
	 * emoticonList. The loop is bounded by the key list, so emoticonList must be at least as long.
	 * getIdentifier returns 0 when no drawable has that name, and 0 is then stored for the key.
	 */
	private void initEmotions() {
		emoticonList.addAll(Arrays.asList(getResources().getStringArray(R.array.emoticosTwo)));
		emoticonKeyList.addAll(Arrays.asList(getResources().getStringArray(R.array.emoticoKeysTwo)));


		for(int i=0;i<emoticonKeyList.size();i++){
			int id = getResources().getIdentifier(emoticonList.get(i), "drawable", this.getPackageName());
			emoticonsIdMap.put(emoticonKeyList.get(i), id);
		}
 	}

	/** Returns the SHA-1 of the installed APK as a hex string, or an empty string on failure. */
	public String getApkVerifySHA1() {
		String codePath = this.getPackageCodePath();  //当前apk的安装路径
		FileInputStream fis = null;
		MessageDigest md = null;
		String result="";
		try {
			md = MessageDigest.getInstance("SHA-1");
			byte[] buffer = new byte[1024];
			int bytes;
			fis = new FileInputStream(new File(codePath));
			while ((bytes = fis.read(buffer)) > 0) {
				md.update(buffer, 0, bytes);
			}
			// The signum of 1 makes the digest a positive number. toString(16) drops leading
			// zeros, so a digest beginning with byte 0x0a yields a string starting with "a" and
			// shorter than 40 characters.
			BigInteger bi = new BigInteger(1, md.digest());
			//十六进制字符串
			result = bi.toString(16);
			if(fis != null)
			{
				fis.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Compares by identity, so registering the same activity twice leaves one entry.
	 */
	public static void addActivity(Activity ac){
		for(Activity a:aliveActivitys){
			if(a==ac){
				return;
			}
		}
		aliveActivitys.add(ac);
	}
	public static void removeActivity(Activity ac){
		if(aliveActivitys.contains(ac)){
			aliveActivitys.remove(ac);
		}
	}
	public static void finishLoginActivity() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof LoginNewActivity || ac instanceof RegisterActivity) {
				ac.finish();
			}
		}
	}

	public static void finishSplashActivity() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof SplanshActivity) {
				ac.finish();
			}
		}
	}

	public static void finishSelectPublic_Activity() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof Public_Activity) {
				ac.finish();
			}
			if (ac instanceof MyInfoMultiActivity) {
				ac.finish();
			}
			if (ac instanceof SearchProductActivity) {
				ac.finish();

			}
		}
	}

	/**
	 * Stops after the first match, so at most one SelectPublisherActivity is finished per call,
	 * unlike the loops above that finish every match.
	 */
	public static void finishSelectPublisherActivity() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof SelectPublisherActivity) {
				ac.finish();
				break;
			}
		}
	}

	public static void finishExistActivity() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof ShangyezixunDetailActivity) {
				ac.finish();
			}
			if (ac instanceof BusinessMsgSendActivity) {
				ac.finish();
			}
		}
	}

	public static void finishPersonDongTanActivity(){
		for (Activity ac : aliveActivitys) {
			if (ac instanceof PersonanInformationActivity) {
				ac.finish();
				break;
			}
		}
	}

	/**
	 * finish() does not remove entries here, so the list still holds these activities until
	 * removeActivity is called for each.
	 */
	public static void finishAllActivity(){
		for(int i=0;i<aliveActivitys.size();i++){
			if(aliveActivitys.get(i)!=null)

				aliveActivitys.get(i).finish();
		}
	}
	public static void finishAllActivity2(){
		for(int i=0;i<aliveActivitys.size();i++){
			if(!(aliveActivitys.get(i) instanceof MainActivity)) {
				if(aliveActivitys.get(i) !=null)
				aliveActivitys.get(i).finish();
			}
		}
	}

	/**
	 * Returns at the first null entry, so MainActivity instances after a null slot are not
	 * finished.
	 */
	public static void ExitLogin(){
		for(int i=0;i<aliveActivitys.size();i++){
			Activity a=aliveActivitys.get(i);
			if(a==null){
				return;
			}
			if(a instanceof MainActivity){
				a.finish();
			}
		}
	}

	public static void finishShowNetPagesActivity() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof ShowNetPagesActivity) {
				ac.finish();
				break;
			}
		}
	}

	public static void finishProductCategory() {
		for (Activity ac : aliveActivitys) {
			if (ac instanceof ProductCategoryActivity) {
				ac.finish();
				break;
			}
		}
	}


	/**
	 * Throws IndexOutOfBoundsException when no activity is registered.
	 */
	public static Activity getTopActivity(){
		return aliveActivitys.get(aliveActivitys.size() - 1);
	}

	public static boolean isConnect() {
		try {
			// If this runs before onCreate, getInstance() is null; the resulting exception is
			// caught and the method reports no connection.
			ConnectivityManager manager = (ConnectivityManager) getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** Returns the CRC of classes.dex in the installed APK, or 0 if the APK cannot be read. */
	@SuppressWarnings("unused")
	private long getApkVerify(Long crc) {
		try {
			String codePath = this.getPackageCodePath();
			ZipFile zip = new ZipFile(codePath);
			ZipEntry entry = zip.getEntry("classes.dex");
			// getEntry returns null when the archive has no classes.dex, and that case is not
			// covered by the IOException handler.
			Logger.info("verification", "classes.dexcrc="+ entry.getCrc());
			return entry.getCrc();
		}
		catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public void doLogin(User user) {
		SentBody body = new SentBody();
		body.setKey(RequestKey.CLIENT_AUTH);
		body.put("account", user.account);
		body.put("channel", "android");
		body.put("device", Build.MODEL);
		body.put("deviceId", deviceId);

		// The constant always equals "release", so the version field is always added to the auth
		// body.
		final String buildType = "release";

		if ("release".equals(buildType)) {
			body.put("version", "5.0.2");
		}


		// deviceId keeps its default "android" unless other code assigns it before this call.
		CIMConnectorManager.getManager(this).send(body);
	}

	private HashMap<String, Object> utilMap;

	public Object getContantData(String key) {

		return utilMap.get(key);
	}

	public void putContantData(String key, Object value) {

		utilMap.put(key,value);
	}

	public void initImageLoader()
	{
		// Both caches are configured below, so the later discCache call sets the cache used for
		// this directory. Its file-count and size limits come from the earlier calls.
		File cacheDir = new File(Constant.CACHE_DIR);

		// Priority NORM_PRIORITY - 2 is 3. The memory cache is 8 * 1024 * 1024 = 8,388,608 bytes.
		// LIFO order loads the most recently requested image first, which suits fast-scrolling
		// lists.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.threadPoolSize(3)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileCount(2000)
		.memoryCacheSize(8*1024*1024)
		.memoryCache(new LruMemoryCache(8*1024*1024))
		.diskCacheSize(500*1024*1024)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.discCache(new UnlimitedDiscCache(cacheDir))
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)
		.writeDebugLogs()
		.build()
		;

		ImageLoader.getInstance().init(config);
	}

	@Override
	protected void attachBaseContext(Context base) {

		super.attachBaseContext(base);
		// Must run in attachBaseContext, before code in secondary dex files is loaded, on
		// platforms that lack native multidex support.
		MultiDex.install(this);
	}

	/**
	 * Public mutable state shared across screens through getInstance(); each value persists only
	 * for the life of the process.
	 */
	public  ArrayList<PurchaseUtil> orders;
	public  String attachNo;
	public  String wxOrderNumber;
	public  float allPrice;
	public  String UserKey;
	public  String isFriend;
	public  boolean isFinish;
	public  boolean isRefresh = false;
	public  ArrayList<NewProductIndexResponse.TypesBean.IndustryBean> industryList;
	public String deviceId = "android";
	public boolean isLogin;
	public boolean isActivity;
	public double lat, lot;
	public String appVersionName;
	public String gid = "123";
	public String activityUrl="";
}
