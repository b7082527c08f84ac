/*
 * Uploads multipart forms with image files and posts app notifications. The static configure
 * methods store the url, parameters, context and result handler that postForm and showToast rely
 * on, so one of them must run first. postForm writes text parts, then file parts, then the closing
 * boundary. It broadcasts progress and reports to the handler with what 5000. encodeImage rotates
 * a photo by its EXIF angle and compresses it into the cache directory. Each onStartCommand
 * submits the task built at construction to a pool created in onCreate.
 */
package com.tornerio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.tornerio.bean.AreaSLItemBean;
import com.tornerio.bean.BrandItemBean;
import com.tornerio.bean.Category;
import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.bean.HGManuesBean;
import com.tornerio.bean.HGProductBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.bean.ManufactorItemBean;
import com.tornerio.bean.VerietiesItemBean;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.CollegeUploadDialog;
import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.ImageGridViewActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpPostFormService extends Service implements ButtonClickListener{
	/**
	 * These static fields are shared by every instance. postForm's result messages use handler,
	 * and showToast uses context, so configure must have set them.
	 */
	static String url = "";
	static Map<String, String> params;
	static Map<String, String> imageParams;
	static ArrayList<String> imagePaths;
	static Context context;
	static Handler handler;
	private SharedPreferences settings;
	//用户设置项
	private SharedPreferences.Editor settingsEditor;

	private ExecutorService executor;

	private List<BrandItemBean.TypesBean.DataListBean> brandItems = new ArrayList<>();
	private List<AreaSLItemBean.TypesBean.DataListBean> areaItems = new ArrayList<>();
	private List<ManufactorItemBean.TypesBean.DataListBean> manufacturerItems = new ArrayList<>();
	private List<VerietiesItemBean.TypesBean.DataListBean> varietyItems = new ArrayList<>();

	private List<HGVaritesBean> hgVarieties = new ArrayList<>();
	private List<HGManuesBean> hgManufacturers = new ArrayList<>();
	private List<HGProductBean> hgProducts = new ArrayList<>();

	private List<ElectronicsBrandBean> electronicsBrands = new ArrayList<>();
	/**分类*/
	private List<Category> categories = new ArrayList<>();
	
	String response = "";
	Thread fetchThread = new HttpPostFormTask(this) ;
	EditDialog editDialog;
	CollegeUploadDialog uploadDialog;
	
	// android通知消息处理
    private static NotificationManager notificationManager = null;  // 声明通知管理类
	
	Handler statusHandler = new DialogHandler(this);
	
	/**
	 * Decodes fileName and rotates it by its EXIF angle when that angle is above zero. It then
	 * compresses it into a new UUID-named file under Constant.CACHE_DIR and returns that path,
	 * whether or not compression ran.
	 */
	final String encodeImage(String fileName){
		String latestPhotoPath = Constant.CACHE_DIR + "/" +StringUtils.getUUID();
    	File dstFile = null;
    	Bitmap bitmap = null;
    	
    	 // create cache dirs
        File cacheDir = new File(Constant.CACHE_DIR + "/");
        // Creates the cache directory and any missing parents before a file is placed in it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    	
    	dstFile = new File(latestPhotoPath);
    	bitmap = AppHelper.decodeFileWithOptions(fileName, null);
    	int rotate = AppHelper.getExifRotation(fileName);
    	// A rotation of zero or less leaves the decoded bitmap as it is.
    	if(rotate>0){
    		bitmap = ImageGridViewActivity.rotateBitmap(rotate, bitmap);
    	}
		// Compression only runs when decoding produced a bitmap.
		if (bitmap != null && dstFile != null) {
			BitmapUtil.compressionAndSavePhoto(bitmap, dstFile);
		}
    	return latestPhotoPath;
	}
	
	/**
	 * context must already be set by configure before the first call. Type 0 posts a
	 * notification that stays until removed and opens ChatFriendMessageActivity. Type 1 posts and
	 * cancels at once, so only the alert effect remains. Other types do nothing.
	 */
	public static void showToast(String text,int type) {
        
        // The manager is fetched once from the static context and cached in a static field for all
        // later calls.
        if (notificationManager == null) {

            notificationManager = (NotificationManager) context  
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        } 

        if (type==0) {
			Intent notificationIntent = new Intent(context,ChatFriendMessageActivity.class);

			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

			notificationBuilder.setAutoCancel(false).setDefaults(
					Notification.DEFAULT_ALL).setSmallIcon(
					R.drawable.notice).setTicker(text)
					.setContentTitle(text).setContentText(
							text).setDefaults(Notification.FLAG_INSISTENT)
					.setContentInfo("提醒");
			// The drawable id also serves as the notification id, so each type-0 call replaces the
			// previous notification instead of adding another.
			notificationManager.notify(R.drawable.notice, notificationBuilder.build());
		}

		else if (type == 1) {

			if (notificationManager != null) {
				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
				notificationBuilder.setAutoCancel(true).setDefaults(
						Notification.DEFAULT_ALL).setSmallIcon(
						R.drawable.notice).setTicker(text)
						.setContentTitle(text).setContentText(
								text).setDefaults(Notification.FLAG_INSISTENT)
						.setContentInfo("提醒");
				// Posting and then cancelling under the same id gives the ticker and alert but
				// leaves nothing listed. It also clears a type-0 notification still shown under
				// that id.
				notificationManager.notify(R.drawable.notice, notificationBuilder.build());
				// 通知使用过后即刻清除
				notificationManager
						.cancel(R.drawable.notice);
			}
		} 
    }
	
	/**
	 * This leaves imagePaths untouched, so a list from an earlier configureWithFiles call stays in
	 * place.
	 */
	public static void configure(String url, Map<String, String>params, Map<String, String> fileParams, Context appContext, Handler resultHandler){
		HttpPostFormService.url = url;
		HttpPostFormService.params = params;
		HttpPostFormService.imageParams = fileParams;
		HttpPostFormService.context = appContext;
		HttpPostFormService.handler = resultHandler;
	}
	
	/**
	 * Does the same static setup as configure and also replaces the image path list.
	 */
	public static void configureWithFiles(String url, Map<String, String>params, Map<String, String> fileParams, ArrayList<String> files, Context appContext, Handler resultHandler){
		HttpPostFormService.url = url;
		HttpPostFormService.params = params;
		HttpPostFormService.imageParams = fileParams;
		HttpPostFormService.context = appContext;
		HttpPostFormService.handler = resultHandler;
		HttpPostFormService.imagePaths = files;
	}

	/**
	 * Sends one multipart/form-data POST synchronously on the calling thread. The context
	 * parameter, not the static one, sends the broadcasts. Every path, whether success, non-200 or
	 * exception, ends by sending what 5000 to the static handler.
	 */
	public void postForm(String url,Map<String, String> formParams, Map<String, String> fileParams,   Context context ) {  
		
		//上传状态
		
		Intent intent = new Intent();
		intent.setAction("colledge.upload.colledge");
		
        // Each part starts with "--" + BOUNDARY + CRLF, and a random UUID is unlikely to occur
        // inside the text or file bytes.
        String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成  
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";   //内容类型		
		
		HttpURLConnection conn = null;
		try {
			URL newUrl = new URL(url);
			conn = (HttpURLConnection) newUrl.openConnection();
			
			//这两个参数代表了你能够容忍的最大时间，超时该方法就中断
			conn.setConnectTimeout(30000);	//连接超时方法，在connect()之前
			conn.setReadTimeout(15000);	//读取超时方法，在connect()之前
			// Output must be enabled before getOutputStream is called, or the request cannot carry
			// a body.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			// The boundary in this header must match the one written between parts, or the server
			// cannot split the body.
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
			
			
			StringBuilder sb = new StringBuilder();
			//拼接文本类型的参数
			for (Map.Entry<String, String> entry : formParams.entrySet()) {
				// Each text part is a boundary line, a Content-Disposition naming the key,
				// text/plain and 8bit headers, a blank line, then the value and CRLF. For key "a"
				// with value "1", the body ends with "\r\n\r\n1\r\n".
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"" + LINE_END);
				sb.append("Content-Type: text/plain; charset=UTF-8" + LINE_END);
				sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
				sb.append(LINE_END);
				
				sb.append(entry.getValue()  + LINE_END);
			}

			DataOutputStream outStream = new DataOutputStream(
					conn.getOutputStream());		
			// All text parts go out in one write, in the map's iteration order, before any file
			// part. getBytes uses the platform default charset, which is UTF-8 on Android.
			outStream.write(sb.toString().getBytes());
			int i = 1;
			// A null fileParams sends a text-only form. Entries with a null value write no part at
			// all.
			if (fileParams != null)
				for (Map.Entry<String, String> entry : fileParams.entrySet()) {
					// 真正执行处理上传的表单填充

					String key = entry.getKey();
					String val = entry.getValue();

					if (val != null) {
						File uploadFile = new File(val);

						sb = new StringBuilder();

						sb.append("Content-Disposition: form-data; name=\""
								+ key + "\"; filename=\""
								+ uploadFile.getName() + "\"" + LINE_END);


						// The part headers are written before the file is checked, so for a
						// missing path only the content and the CRLF after it are skipped.
						outStream.write((PREFIX + BOUNDARY + LINE_END
								+ sb.toString()	+"Content-Type:image/pjpeg; charset=UTF-8"+LINE_END+LINE_END).getBytes());
						// 万一file不存在
						if (!uploadFile.exists())
							continue;

						DataInputStream dataInputStream = new DataInputStream(
								new FileInputStream(uploadFile));
						// available() on a local file stream gives the remaining bytes, taken here
						// as the file's total size.
						long total = dataInputStream.available();

						int bytes = 0;
						int totalTransfer = 0;
						// Copies in 100000-byte chunks. A 250000-byte file takes reads of 100000,
						// 100000 and 50000, and then read returns -1.
						byte[] bufferOut = new byte[100000];
						while ((bytes = dataInputStream.read(bufferOut)) != -1) {
							outStream.write(bufferOut, 0, bytes);
							totalTransfer += bytes;
						}


						// This broadcast goes out once per copied file and carries no extras,
						// unlike the completion broadcast below.
						context.sendBroadcast(intent);

						if(totalTransfer >= total){	//传完一个文件，计数器加一
							i=i+1;
						}

						dataInputStream.close();
						// The CRLF ends the file part so the next boundary starts on its own line.
						outStream.write(LINE_END.getBytes());
						outStream.flush();
					}
				}

			// The closing boundary has "--" on both sides, which tells the server no parts follow.
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
			outStream.write(end_data);

			outStream.flush();
			Logger.error("upload","33333333333333333");

			// getResponseCode completes the request and waits for the status. Only 200 sends the
			// broadcast and the reply; any other code gives the handler 5000 with no reply.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				
				InputStream is = conn.getInputStream();
				int ch;
				StringBuilder b = new StringBuilder();
				// Reads the whole reply into response until the end of the stream.
				while ((ch = is.read()) != -1) {
					b.append((char) ch);
				}
				response = b.toString();

				// The same intent now carries "num", so receivers can tell the completion
				// broadcast from the per-file ones.
				intent.putExtra("num","上传完成");

				context.sendBroadcast(intent);

				// handler comes from configure. The message uses what 5000 and carries the
				// response field.
				Message msg = handler.obtainMessage(5000);
				msg.obj = response;
				msg.sendToTarget();
				outStream.close();
			} else {
				handler.obtainMessage(5000).sendToTarget();
			}
		} catch (Exception e) {
			// Every failure ends here: it is logged and the handler gets 5000 with no reply.
			Logger.error("upload", "发送POST请求出错。==" + url);
			e.printStackTrace();
			handler.obtainMessage(5000).sendToTarget();
		} finally {
			// disconnect runs on every path, so the connection is released even after a failure.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Runs postForm on a fresh thread for each call, because postForm blocks on network I/O, which
	 * Android forbids on the main thread.
	 */
	public void postRequest(final String url, final Map<String, String> formParams, final Map<String, String> fileParams, final Context ctx ) {
		new Thread(new Runnable(){
			@Override
			public void run() {
				postForm(url, formParams, fileParams, ctx);
			}
		}).start();
	}	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound and is used only through start
		// commands.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The ten-thread pool and the settings editor are created here, before the first
		// onStartCommand can use them.
		executor = Executors.newFixedThreadPool(10);
		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		settingsEditor = settings.edit();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		    // The same fetchThread object is submitted on every start. The pool calls its run
		    // method on a pool thread instead of starting it as a Thread, so it can be submitted
		    // more than once.
		    executor.execute(fetchThread); //子线程池启动子线程
		    return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onLeftClick() {
		
	}
	
	@Override
	public void onRightClick() {
		// A right click only closes editDialog when it exists and is showing. A left click does
		// nothing.
		if (editDialog != null && editDialog.isShowing()) {
			editDialog.dismiss();
		}
	}

}
