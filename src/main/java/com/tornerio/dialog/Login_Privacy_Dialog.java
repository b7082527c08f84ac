/*
 * Activity shown as a dialog that binds a phone number to the current user and can upload a new
 * avatar. Tapping the code button validates the number, starts the one-minute AuthCodeTimer and
 * requests an SMS code through HttpExecutor, with SmsCodeCallback showing the reply. Tapping
 * submit posts the phone, code and session ids, and a picked avatar is saved and posted the same
 * way. Both posts call the static HttpPostFormService.configure and then start the service.
 * Results arrive at LoginResultHandler, which reads this activity's package-private fields.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Login_Privacy_Dialog extends Activity implements OnClickListener,OnTouchListener{
	/**
	 * Package-private so PhoneFocusListener can change its hint and gravity.
	 */
	EditText phoneEdit;
	private File headFile;
	private EditText smsCodeEdit;
	/**
	 * Same object as this; the helper classes use it for toasts and intents.
	 */
	Context context = this;
	private View contentView;
	private LayoutInflater inflater;
	private LinearLayout submitLayout;
	private String headImagePath = "";
	/**
	 * Created by bindPhone and dismissed by LoginResultHandler or the Back key.
	 */
	ProgressDialog progressDialog;
	private NetworkTaskManager service ;
	private ImageView headImage;

	String customerName;
	private Intent serviceIntent;
	private RelativeLayout parentLayout;
	/**
	 * Package-private because AuthCodeTimer rewrites its label and clickability.
	 */
	Button authCodeButton;

	private AuthCodeTimer authTimer;
	private boolean submitted = false; 
	final OnKeyListener keyListener = new BackKeyListener(this);

	/**
	 * Y positions in pixels of the last press and release, compared in onTouch.
	 */
	private int touchDownY= 0;
	private int touchUpY = 0;
	
	// a downward swipe of more than 150px closes the dialog
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			touchUpY = (int) event.getY();
			if((touchUpY-touchDownY) > 150){
				finish();
			}
			break;
		}
		// Returning true keeps the view receiving the release that follows the press, so the swipe
		// can be measured.
		return true;
	}

	/**
	 * Handed both to NetworkTaskManager and to each HttpPostFormService.configure call, so the
	 * results of this screen's posts reach LoginResultHandler.
	 */
	public Handler handler = new LoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_privacy_dialog);
		Intent intent = getIntent();

		// A session avatar path, when present, becomes the starting headImagePath; a newly saved
		// avatar overwrites it.
		if(UserSession.getInstance().headImg!=null && UserSession.getInstance().headImg.length()>0)
			this.headImagePath = UserSession.getInstance().headImg;

		// Built once and reused, so each post only reconfigures HttpPostFormService and starts the
		// same intent again.
		serviceIntent = new Intent();
		serviceIntent.setClass(Login_Privacy_Dialog.this, HttpPostFormService.class);
		service = NetworkTaskManager.getInstance();
		service.setHandler(handler);

		// 60,000 ms total with 1,000 ms ticks gives a one-minute countdown updated each second.
		authTimer = new AuthCodeTimer(Login_Privacy_Dialog.this,60*1000,1000);
		customerName = intent.getStringExtra("UserCustomerName");
		inflater = LayoutInflater.from(context);
		// A second inflation of the layout, separate from the content view set above; the swipe
		// listener is attached to this copy.
		contentView = inflater.inflate(R.layout.login_privacy_dialog, null);
		contentView.setOnTouchListener(this);
		
		headImage = (ImageView) findViewById(R.id.login_top_icon);
		Intent photoIntent = getIntent();
		Bitmap bitmap;
		// A HeadImg launch extra is decoded as a file path and shown first; a session avatar, if
		// set, is loaded afterwards and replaces it.
		if(photoIntent.getStringExtra("HeadImg")!=null &&photoIntent.getStringExtra("HeadImg").length()>0){
			bitmap = BitmapFactory.decodeFile(photoIntent.getStringExtra("HeadImg"));
			headImage.setImageBitmap(bitmap);
			headImage.setBackgroundResource(0);
		}
		if(UserSession.getInstance().headImg!=null && UserSession.getInstance().headImg.length()>0){
			ImageDisplayHelper.displayImage(UserSession.getInstance().headImg, headImage);
			headImage.setBackgroundResource(0);
		}
		headImage.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.login_username);
		authCodeButton = (Button) findViewById(R.id.login_auth_code);
		smsCodeEdit = (EditText) findViewById(R.id.login_conauth_code);
		authCodeButton.setOnClickListener(this);

		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));

		parentLayout = (RelativeLayout) findViewById(R.id.layout_parent);
		submitLayout = (LinearLayout) findViewById(R.id.summitUpdate);
		submitLayout.setOnClickListener(this);

		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		settings = getSharedPreferences("settings", MODE_PRIVATE);
		settingsEditor = settings.edit();

	}

	private SharedPreferences settings;
	private SharedPreferences.Editor settingsEditor;


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.summitUpdate:
			submitted = true;
			Logger.info("lzy", "=="+headImagePath);
			// Checks the phone field first, then the code field, and calls bindPhone only when
			// both are non-blank; each empty field gets its own toast and sends nothing.
			if(phoneEdit!=null && !"".equals(phoneEdit.getText().toString().trim())){
				if(smsCodeEdit!=null && !"".equals(smsCodeEdit.getText().toString().trim())){
					bindPhone();
				}else{
					Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.login_top_icon:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 9 is matched in onActivityResult.
			startActivityForResult(intent, 9);
			break;
		case R.id.login_auth_code:
			String phoneStr = phoneEdit.getText().toString().trim();
			if(StringUtils.isEmpty(phoneStr)){
				Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// Accepts exactly eleven digits that start with 1; anything else shows a toast and
			// sends nothing.
			if(!phoneStr.matches("1\\d{10}")){
				Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				 
				break;
			}
			authTimer.start();
			String phoneNumber = phoneEdit.getText().toString();
			String labelText = authCodeButton.getText().toString().trim();
			if(phoneEdit.getText().toString().trim().length()==11){
				// The code is requested only while the button shows the initial or retry label, so
				// a tap while the countdown text is showing sends nothing.
				if("重新验证".equals(labelText) || "获取验证码".equals(labelText)){
					Toast.makeText(context, "获取验证码..", Toast.LENGTH_SHORT).show();
					authTimer.start();
					// The reply is handled asynchronously by SmsCodeCallback.
					sendAuthCode(ApiUrls.sendAuthCodeUrl+phoneNumber);
				}
				
			}else{
				Toast.makeText(context, "手机号码输入错误", Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bm = null;
		// Cancelled results are ignored, but super is still called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 9:
				Uri uri = data.getData();
				AppTools.startPhotoZoom(this, uri);
				break;
			case 11:
				
				if (data != null) {
					Bundle extras = data.getExtras();  
					if (extras != null) {  
						// The bitmap comes from the data extra of the returned intent.
						bm = (Bitmap) extras.getParcelable("data");
						String name = StringUtils.getUUID();
						// Replaces everything after the last dot of the UUID part with .jpg, or
						// appends .jpg when that part has no dot.
						int dotIndex = name.lastIndexOf(".");
						name = Constant.CACHE_DIR + "/" + (dotIndex >= 0 ? name.substring(0, dotIndex) : name) + ".jpg";
						// The File returned by saveFile supplies the path used for display, for
						// headImagePath and for the upload.
						headFile = FileUtil.saveFile(new File(name), bm);
						Bitmap photo = BitmapFactory.decodeFile(headFile.getAbsolutePath());
						headImagePath = headFile.getAbsolutePath();
						headImage.setImageBitmap(photo);
						headImage.setBackgroundResource(0);
						// The avatar is posted right after it is saved, separately from the phone
						// binding.
						uploadHeadImage(headImagePath);
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the binding form with the trimmed phone and code, the session's customer id, the
	 * application's UserKey and a fixed __VIEWSTATE and Button1 value. A cancellable progress
	 * dialog appears before the service starts, and LoginResultHandler closes it on codes 2000 to
	 * 2002.
	 */
	private void bindPhone() {
		Logger.info("lisa", "====1");
		Logger.error("yyc", "imageString==========="+headImagePath+".png");
		String url = ApiUrls.bindPhoneUrl;
		Map<String,String> formParamsMap = new HashMap<String,String>();
		formParamsMap.put("__VIEWSTATE", "+MN0HB4uys+cpMBBblS2VN7fnNDkTjoDLh9BH6oX8sU+RfH20S9c//DlYneylEWY8RiRBz7pmaJlh0xV60NIK4bVW6G1iolHz+j82iHu95x0N5bM6g1EOw==");
		formParamsMap.put("MobilePhone", phoneEdit.getText().toString().trim());
		formParamsMap.put("SmsCode", smsCodeEdit.getText().toString().trim());
		formParamsMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		formParamsMap.put("Button1", "Submit");
		formParamsMap.put("UserKey",MChatApplication.getInstance().UserKey);
		Map<String,String> filesTypeAndPathKVz = new HashMap<String,String>();
		if(headImagePath.length()>0){
			filesTypeAndPathKVz.put("HeadImg", "");
		}else{
			filesTypeAndPathKVz.put("HeadImg", "");
		}
		progressDialog = ProgressDialog.show(this, null, "手机绑定中... ");
		progressDialog.setCancelable(true);
		
		HttpPostFormService.configure(url, formParamsMap, filesTypeAndPathKVz,this, handler);
		context.startService(serviceIntent); 

	}

	/**
	 * Posts the avatar form with the given path under HeadImg, or an empty path when none is
	 * given, plus the same session ids. Unlike bindPhone, it shows no progress dialog.
	 */
	private void uploadHeadImage(String headImage) {
		String url = ApiUrls.uploadHeadImageUrl;
		Map<String,String> formParamsMap = new HashMap<String,String>();
		formParamsMap.put("__VIEWSTATE", "TePwp9f5nwXOASnpMw8ob48Kmmks1m1T5onmn9UFnF4z+Aj4QMkXVpD1T+bas00PaPGxG2jijlnVWOflO8gfGNj1b9bcAwwPEjkhO8agLwqirWJhJnlhvg==");
		formParamsMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		formParamsMap.put("ctl03", "Submit");
		formParamsMap.put("UserKey", MChatApplication.getInstance().UserKey);
		Map<String,String> filesTypeAndPathKVz = new HashMap<String,String>();
		if(headImage.length()>0){
			filesTypeAndPathKVz.put("HeadImg", headImage);
		}else{
			filesTypeAndPathKVz.put("HeadImg", "");
		}
				HttpPostFormService.configure(url, formParamsMap, filesTypeAndPathKVz,this, handler);
				startService(serviceIntent); 
	}

	
	/**
	 * Requests a plain string response; SmsCodeCallback turns it into a toast.
	 */
	private void sendAuthCode(String url) {
		HttpExecutor.getInstance().requestString(url, new SmsCodeCallback(Login_Privacy_Dialog.this));
	}
	 
	 
	 /**
	  * Returns true for every key, so all key presses stop here; Back also closes any progress
	  * dialog and finishes the activity.
	  */
	 @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        switch (keyCode) {  
	        case KeyEvent.KEYCODE_BACK:  
	        	if(progressDialog!=null && progressDialog.isShowing())
	        		progressDialog.dismiss();
	            finish();  
	            break;



	        }  
	        return true;  
	    }  
	 }
