/*
 * Collects a group (circle) form: name, summary, industry, join-verification type, and optional
 * logo and background images. It posts the form with the image files through HttpPostFormService,
 * passing uploadHandler along. Images come from the camera followed by cropping, or from a picker
 * activity, and onActivityResult routes each result by request code into logoPath or
 * backgroundPath. pendingImageType tells a background pick from a logo pick. Industry choices
 * arrive under result code 12 and fall back to the session's values at submit time. onCreate must
 * build postParams, both dialogs and serviceIntent before any click reaches submitGroup.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.ChangeHeadDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.AppPermissions.PermissionCallbacks;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupActivity extends CommonBaseActivity implements View.OnClickListener,ButtonClickListener,PermissionCallbacks {
	private EditText groupNameEdit;//圈子名称
	private EditText groupSummaryEdit;//圈子简介
	private ImageView logoView;//头像
	private ImageView backgroundView;//圈子背景
	private LinearLayout logoLayout;//头像布局
	private LinearLayout backgroundLayout;//背景布局
	private TextView groupType1View;
	private TextView groupType2View;
	private TextView groupType3View;
 	private RelativeLayout industryLayout;//行业
 	private RelativeLayout  verificationLayout;//加群验证
 	private LinearLayout verificationSelectedLayout;//加群验证的所有选择
 	private TextView verificationTypeView;//加群验证方式
 	private RelativeLayout personNumLayout;//人数设置布局
 	private TextView industryView;//行业
 	private TextView personNumView;//人数设置
 	private TextView verificationView;//加群验证
 	private File croppedFile;
 	
 	/**
 	 * The logo and background taps set this before the photo dialog opens; the album and crop
 	 * results read it, and each crop resets it to empty.
 	 */
 	private String pendingImageType = "";//为"1"时表示当前选择的是背景图片
 	/**
 	 * A fresh file is made for each camera launch and passed as the camera's output target; the
 	 * capture result reads the photo back by this file's name.
 	 */
 	private  File headFile=null;
 	private  File backgroundFile=null;
 	
 	private Intent launchIntent;
 	/**
 	 * Starts HttpPostFormService; it carries no extras, because the request is registered through
 	 * HttpPostFormService.configure just before.
 	 */
 	private Intent serviceIntent;
 	/**
 	 * Tracks whether the verification option panel is showing; each tap on the verification row
 	 * flips it.
 	 */
 	private boolean verificationExpanded = false;
 	/**
 	 * An empty path means no image was chosen. An album pick stores the picked file's original
 	 * path, and a crop stores the path of the saved JPEG.
 	 */
 	private String logoPath = "";
	private String backgroundPath = "";
	/**
	 * Sent as JiaQunYanZheng; the three option rows set "1", "2" and "3".
	 */
	private String verificationType = "1";//加群验证方式
	

	private EditDialog photoDialog;
	/**
	 * The three industry IDs stay null until the picker returns and then become "" when absent.
	 * submitGroup treats null and "" alike and falls back to the session's IDs.
	 */
	private String bigIndustryId;//大行业ID
 	private String subIndustryId;//中行业ID
 	private String smallIndustryId;//小行业ID
 	private String bigIndustryName;
    private String midIndustryName;
    private String smallIndustryName;
    
    
    private Handler uploadHandler = new CreateGroupHandler(this);
    /**
     * Created once in onCreate and reused. Every submit puts the same keys, so earlier values are
     * overwritten, not left behind.
     */
    private Map<String, String> postParams;
    
    
    
    private void initViews(){
    	((TextView) findViewById(R.id.title_right_tv)).setText(getResources().getString(R.string.create));
		findViewById(R.id.title_right_tv).setOnClickListener(this);
		groupNameEdit = (EditText) findViewById(R.id.groupname);
		groupSummaryEdit = (EditText) findViewById(R.id.group_summary);
		groupType1View = (TextView) findViewById(R.id.addGroup1);
		groupType2View = (TextView) findViewById(R.id.addGroup2);
		groupType3View = (TextView) findViewById(R.id.addGroup3);
		logoView = (ImageView) findViewById(R.id.group_Logo1);
		backgroundView = (ImageView) findViewById(R.id.group_background1);
		industryLayout = (RelativeLayout) findViewById(R.id.group_industry_line);
		personNumLayout = (RelativeLayout) findViewById(R.id.person_num_line);
		verificationLayout = (RelativeLayout) findViewById(R.id.groupVerificate_line);//加群验证
		verificationSelectedLayout = (LinearLayout) findViewById(R.id.groupVerificateSelected);//加群验证选择
		industryView = (TextView) findViewById(R.id.group_industry);
		verificationTypeView = (TextView) findViewById(R.id.groupVerificate);//加群验证选择
		personNumView = (TextView) findViewById(R.id.person_num);
		// Same ID as verificationTypeView, so both fields hold the one view.
		verificationView = (TextView) findViewById(R.id.groupVerificate);
		logoLayout=(LinearLayout) findViewById(R.id.group_Logo);
		backgroundLayout=(LinearLayout) findViewById(R.id.group_background);

		// Every view here reports to onClick, which switches on the view ID. IDs with no case
		// there, such as the person count views and the logo and background layouts, fall through
		// and do nothing.
		industryView.setOnClickListener(this);
		personNumView.setOnClickListener(this);
		verificationView.setOnClickListener(this);
		logoLayout.setOnClickListener(this);
		logoView.setOnClickListener(this);
		backgroundView.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);
		industryLayout.setOnClickListener(this);
		personNumLayout.setOnClickListener(this);
		verificationLayout.setOnClickListener(this);
		verificationSelectedLayout.setOnClickListener(this);
		groupType1View.setOnClickListener(this);
		groupType2View.setOnClickListener(this);
		groupType3View.setOnClickListener(this);
    }
    
    /**提交数据**/
    private void submitGroup(String imageString,String imageString2){
    	// Fills postParams from the form and the session. Empty form fields go out as empty
    	// strings, except the industry IDs, which fall back to the session.
    	postParams.put("UserCustomerId",UserSession.getInstance().userCustomerId);
    	postParams.put("GroupName",groupNameEdit.getText().toString().trim());
    	postParams.put("GroupDesc", groupSummaryEdit.getText().toString().trim());
    	postParams.put("BigIndustryId",StringUtils.isEmpty(bigIndustryId)?UserSession.getInstance().bigIndustryId:bigIndustryId);
    	// MidIndustryId has an extra fallback: subIndustryId "" with an empty session ID gives
    	// "0". The big and small IDs take the session value even when that is empty.
    	postParams.put("MidIndustryId",StringUtils.isNotEmpty(subIndustryId)?subIndustryId:StringUtils.isEmpty(UserSession.getInstance().midIndustryId)?"0":UserSession.getInstance().midIndustryId);
    	postParams.put("SmallIndustryId",StringUtils.isEmpty(smallIndustryId)?UserSession.getInstance().smallIndustryId:smallIndustryId);
    	postParams.put("JiaQunYanZheng",verificationType);
    	postParams.put("QunGongGao","");
    	postParams.put("GroupType","1");
    	postParams.put("GroupMemberLimit","200");
    	// Fixed form fields, sent unchanged on every submission together with ctl03.
    	postParams.put("__VIEWSTATE","+MN0HB4uys8Ncm/slT/0xiS+Hf1EYNlIlPr1khvwgYSI7GKiljNRg7E5mR3GJjrkPZbBgud"
    			+ "/K2re4LM0mdQBJpd1ad6aCVzKVYU+XAQgGv2POvaqaMkeYg==");
    	postParams.put("ctl03","Submit");
    	postParams.put("UserKey",MChatApplication.getInstance().UserKey);
    	
    	Logger.info("CreateGroup", "imageString==="+imageString);
    	Logger.info("CreateGroup", "imageString2==="+imageString2);
    	
    	// UploadType tells which images are present: "0" none, "1" logo only, "2" background only,
    	// "3" both. For example, logoPath "" with a background path gives "2".
    	if(imageString==null||imageString.equals("")){//logo为空
    		if(imageString2==null||imageString2.equals("")){
    			postParams.put("UploadType","0");
    		}else{//背景不为空
    			postParams.put("UploadType","2");
    		}
    	}else{//logo不为空
    		if(imageString2==null||imageString2.equals("")){//背景为空
    			postParams.put("UploadType","1");
    		}else{//背景不为空
    			postParams.put("UploadType","3");
    		}
    	}
    	
    	// Insertion order keeps GroupLogo ahead of GroupImageUrl. Empty paths are still put in,
    	// and UploadType tells which ones hold a file.
    	Map<String,String> convertFileMap = new LinkedHashMap<String,String>();
		convertFileMap.put("GroupLogo", imageString);
		convertFileMap.put("GroupImageUrl", imageString2);
		
		// UserKey is removed only from a copy, so the request itself still carries it.
		Map<String,String> loggedParams = new HashMap<String,String>(postParams);
		loggedParams.remove("UserKey");//日志中不输出用户密钥
		Logger.info("CreateGroup","shuxing ========"+loggedParams);
		Logger.info("CreateGroup","convertFileMap======"+convertFileMap);
        // The request is registered on the service class before startService, since serviceIntent
        // holds no request data.
        HttpPostFormService.configure(ApiUrls.GROUP_SUBMIT, postParams, convertFileMap,this, uploadHandler);
        startService(serviceIntent);
    }
    
    LoadingDialog2 progressDialog;
    
    /**
     * Stores a group the current user created in the local database through GroupDBManager. It is
     * keyed by the server group ID passed in plus a gid generated locally; nickname is empty and
     * groupcontent is a fixed placeholder.
     */
    final void saveGroupLocally(String id,String logo,String name)
	{
		Group group = new Group();
		group.usercustomerid = UserSession.getInstance().userCustomerId;
		group.groupcontent = "abc";		
		group.mygroup = "1";//标记我创建的圈子
		group.groupid = id;																//群组id
		group.gid = String.valueOf(System.currentTimeMillis());							//本地生成的id
		group.groupname = name;															//群名称
		group.grouplogo = logo;															//群logo地址		
		group.nickname  = "";
		group.usertype  = "1";
		
		GroupDBManager.getManager().saveGroup(group);


	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 2 for camera capture, 10 for the album picker and 11 for a crop. The
		// second switch below handles the industry picker by result code 12, whatever the request
		// code.
		switch (requestCode) {

		case 2: {//相机拍照
			// A cancelled capture leaves headFile unused and starts no crop.
			if (resultCode != RESULT_OK)
				break;
			// onLeftClick normally sets headFile before the camera starts, so this branch runs
			// only if it was not set.
			if (headFile == null) {
				headFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
			}else if(backgroundFile==null){
				backgroundFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
			}

			// The path is rebuilt from headFile's name inside the cache dir, where the camera
			// wrote the photo, for the background as for the logo.
			String filepath = Constant.CACHE_DIR + "/" + headFile.getName();
			
			
			File file = new File(filepath);
			AppTools.startPhotoZoom(this,Uri.fromFile(file));
			break;
		}

		case 10://相册选择
			if (null != data&&data.getStringExtra("imagePath") != null) {
				
				String srcPath  = data.getStringExtra("imagePath");
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The bounds are read first. If the full-size image would be over 1024 KB it is
				// decoded at a quarter of each side. For example, 3000x4000 ARGB_8888 is 48,000,000
				// bytes (46,875 KB); after resampling it becomes 750x1000, which is 3,000,000
				// bytes.
				opts.inJustDecodeBounds=true;
				BitmapFactory.decodeFile(srcPath, opts);
				opts.inSampleSize=1;				
				Bitmap decodeFile = null;
				int maxSize=1024;
				// The product is widened to long so that very large images cannot overflow int.
				// For example, 20000x30000 gives 2,400,000,000 bytes, which is past
				// Integer.MAX_VALUE.
				if ((long) opts.outWidth*opts.outHeight*4/1024>maxSize) {
					opts.inSampleSize=4;	
				}
				opts.inJustDecodeBounds=false;
				decodeFile = BitmapFactory.decodeFile(srcPath, opts);
				// A file that cannot be decoded returns at once, leaving both paths unchanged and
				// skipping the result-code handling below.
				if (decodeFile == null) {
					return;
				}
				// The EXIF rotation is applied only to the preview bitmap. The stored path is the
				// untouched source file, so the upload sends the original image.
				int exifRotation = AppHelper.getExifRotation(srcPath);
				
				

				// The picker returns isHeadImg "1" for the logo slot; any other value fills the
				// background.
				if (data.getStringExtra("isHeadImg").trim().equals("1")) {//头像
					final Bitmap bitmap=rotateBitmap(exifRotation, decodeFile);
					logoView.setImageBitmap(bitmap);
					logoPath = srcPath;
				}else{//背景
					final Bitmap bitmap=rotateBitmap(exifRotation, decodeFile);
					backgroundView.setImageBitmap(bitmap);
					backgroundPath = srcPath;
				}
				
				Logger.info("CreateGroup", "Logo===="+logoPath);
				Logger.info("CreateGroup", "Ground===="+backgroundPath);

			}else{
				// With no data or no image path, the method returns before the result-code checks
				// below.
				return;
			}
			break;
		case 11://剪切图片
			if (null!= data) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop returns the bitmap itself in the "data" extra. It is written to a
					// new UUID-named JPEG in the cache directory and read back from disk for the
					// preview.
					Bitmap bitmap = (Bitmap) extras.getParcelable("data");
					String name = Constant.CACHE_DIR + "/" + StringUtils.getUUID();
					// A non-empty pendingImageType marks a background crop; the logo file name
					// gets an extra "1" before ".jpg".
					if (StringUtils.isNotEmpty(pendingImageType)) {
						//背景
						String name1 = name + ".jpg";
						File file = FileUtil.saveFile(new File(name1), bitmap);
						Bitmap bitmap2 = BitmapFactory.decodeFile(file.getAbsolutePath());
						backgroundView.setImageBitmap(bitmap2);
						backgroundPath = file.getAbsolutePath();						
					}else{
						//头像
						String name2 = name + "1.jpg";
						File file = FileUtil.saveFile(new File(name2), bitmap);
						Bitmap bitmap2 = BitmapFactory.decodeFile(file.getAbsolutePath());
						logoView.setImageBitmap(bitmap2);
						logoPath = file.getAbsolutePath();
					}
					
					// Clearing the flag makes the next crop go to the logo unless the background
					// is tapped again.
					pendingImageType="";
				}	

			}
			break;
		}

		// The industry picker signals with result code 12. Its null IDs become empty strings
		// below, so submitGroup's isEmpty checks fall back to the session values.
		switch (resultCode) {
		case 12:
				bigIndustryId = data.getStringExtra("BigIndustryId");//大行业选择
				bigIndustryName = data.getStringExtra("BigIndustryName");
				subIndustryId = data.getStringExtra("SubIndustryId");//中行业选择
				midIndustryName = data.getStringExtra("MidIndustryName");
				smallIndustryId = data.getStringExtra("smallIndustryId");//小行业选择
				smallIndustryName = data.getStringExtra("SmallIndustryName");
				Logger.info("CreateGroup", "==BigIndustryId=="+bigIndustryId);
				Logger.info("CreateGroup", "==SubIndustryId=="+subIndustryId);
				Logger.info("CreateGroup", "==smallIndustryId=="+smallIndustryId);

				if(bigIndustryId==null){
					bigIndustryId="";
				}		
				
				if(subIndustryId==null){
					subIndustryId="";
				}		

				if(smallIndustryId==null){
					smallIndustryId="";
				}
				
				
				// The label shows the small industry name when present, otherwise the middle
				// industry name.
				if(smallIndustryName!=null&&smallIndustryName.length()>0){
					industryView.setText(smallIndustryName);//小行业
				}else{
					industryView.setText(midIndustryName);
				}
			break;
		}
		
		// On RESULT_OK a crop (request 11) only logs backgroundPath; the crop was already saved
		// above.
		if (resultCode ==RESULT_OK) {
			Logger.info("CreateGroup", "resultCode========="+resultCode);
			switch (requestCode) {

			case 11:
				if (null != data) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Logger.info("CreateGroup","imagepic2==33=="+backgroundPath);
					}
				}
				break;
			}
		}
	}
	
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_right_tv:
			// Submission checks run in order: network first, then a non-empty trimmed name, then
			// the summary length.
			if (!AppTools.netWorkAvailable(this)) {
				Toast.makeText(this, "网络连接不可用,请设置网络", Toast.LENGTH_SHORT).show();
				return;
			}
			if(groupNameEdit==null||"".equals(groupNameEdit.getText().toString().trim())){
				Toast.makeText(this, "圈子名称不能为空", Toast.LENGTH_SHORT).show();
			}else{
				// After trimming, a summary of 3001 characters is rejected and nothing is sent;
				// exactly 3000 passes.
				if(StringUtils.isNotEmpty(groupSummaryEdit.getText().toString().trim())&&groupSummaryEdit.getText().toString().trim().length()>3000){
					Toast.makeText(this, "圈子简介不能超过3000字", Toast.LENGTH_SHORT).show();
					break;
				}
				Logger.info("CreateGroup", "imagepic1======"+logoPath);
				Logger.info("CreateGroup", "imagepic2====="+backgroundPath);
				submitGroup(logoPath, backgroundPath);
				progressDialog.show();
			}
			break;
			
		//大行业选择
		case R.id.group_industry_line:
			// The industry picker starts with request code 0, and its answer is read through
			// result code 12 in onActivityResult.
			Intent intent = new Intent(CreateGroupActivity.this,MyInfoMultiActivity.class);
			intent.putExtra("url", "123");
			startActivityForResult(intent,0);
			overridePendingTransition(R.anim.slide_up_in,0);
			break;
		case R.id.group_industry:
			// Tapping the industry label only shows the current names again; the industry row is
			// what opens the picker.
			if(smallIndustryName!=null&&smallIndustryName.length()>0){
				industryView.setText(smallIndustryName);//小行业
			}else{
				industryView.setText(midIndustryName);
			}
			break;
		case R.id.groupVerificate_line://加群验证
			if(verificationExpanded == false){
				verificationExpanded = true;
			}else{
				verificationExpanded = false;
			}
			if(verificationExpanded == true){
				verificationSelectedLayout.setVisibility(View.VISIBLE);
			}else{
				verificationSelectedLayout.setVisibility(View.GONE);
			}
			break;
			
		// Each option copies its own label into the verification field, stores its code and closes
		// the panel.
		case R.id.addGroup1:
			verificationTypeView.setText(groupType1View.getText().toString().trim());
			verificationType = "1";
			verificationSelectedLayout.setVisibility(View.GONE);
			break;
			
		case R.id.addGroup2:
			verificationTypeView.setText(groupType2View.getText().toString().trim());
			verificationType = "2";
			verificationSelectedLayout.setVisibility(View.GONE);
			break;
			
		case R.id.addGroup3:
			verificationTypeView.setText(groupType3View.getText().toString().trim());
			verificationType = "3";
			verificationSelectedLayout.setVisibility(View.GONE);
			break;
			
		case R.id.group_Logo1:
			pendingImageType="";
			photoDialog.show();
			break;
		case R.id.group_background1:
			// The background click sets the flag; the logo click clears it.
			pendingImageType="1";
			photoDialog.show();;
			break; 
	
		}
	}
    
    /**
     * Rotates the bitmap by angle degrees through a rotation matrix covering its full width and
     * height; an angle of 0 gives an identity matrix.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
		return AppHelper.createTransformedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), matrix);
    }
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_group);
        // The activity is added to the application's activity list here and removed in onDestroy.
        MChatApplication.addActivity(this);
        // postParams must exist before submitGroup runs, and the layout must be set before
        // initViews so findViewById can find the form.
        postParams = new HashMap<String, String>();
        initViews();
        
        launchIntent = getIntent();
        
        // Both dialogs are built once here and reused by onClick and the photo callbacks.
        // photoDialog's two buttons are labelled photograph and album and report to onLeftClick
        // and onRightClick.
        progressDialog= new LoadingDialog2(this);
        progressDialog.setMessage("正在创建...");
		progressDialog.setCancelable(true);

		photoDialog = new EditDialog(this);
		photoDialog.setListener(CreateGroupActivity.this);
		photoDialog.setTitle(R.string.dialogtitle);
		photoDialog.setMessage(getResources().getString(R.string.picturestyle));
		photoDialog.setButtonTexts(getResources().getString(R.string.photograph),getResources().getString(R.string.album));
        
		findViewById(R.id.aboutme_imageView_back).setOnClickListener(new CreateGroupBackListener(this));
		findViewById(R.id.aboutme_back_name).setOnClickListener(new CreateGroupCancelListener(this));
		//初始化HttpPostFormService的Intent
        serviceIntent = new Intent(CreateGroupActivity.this,HttpPostFormService.class);
        
        if (bigIndustryId != null && bigIndustryName != null) {
			bigIndustryId = UserSession.getInstance().bigIndustryId;
			bigIndustryName = UserSession.getInstance().bigIndustryName;
			industryView.setText(bigIndustryName);
		}
        
    }
    
    @Override
	public void onDestroy() {
		// Clears Universal Image Loader's in-memory cache when the screen is destroyed.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		MChatApplication.removeActivity(this);
		
		super.onDestroy();
	}
    
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // While the progress dialog is showing, back only dismisses it; otherwise the screen
	        // finishes. super.onKeyDown still runs in both cases.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {	          
	            if (progressDialog!=null&&progressDialog.isShowing()) {
	            	progressDialog.dismiss();
				}else{
					finish();
				}  
	        }    
	        return super.onKeyDown(keyCode, event);  
	    } 

	/**照相获取图片**/
	@Override
	@PermissionRequest(requestCode = 1)
	public void onLeftClick() {

		if (AppPermissions.hasPermissions(this, "android.permission.CAMERA")) {
			photoDialog.dismiss();
			//调用相机
			headFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra("output", Uri.fromFile(headFile));
			startActivityForResult(intent,2);
    	} else {
    		// Without camera permission the dialog stays open, and a request with code 1, matching
    		// the annotation, is made.
    		AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{"android.permission.CAMERA"});
    	}
		
	}
	
	//打开相册选择图片
	@Override
	public void onRightClick() {
		photoDialog.dismiss();
		Intent intent = new Intent(this,
				ChangeHeadDialog2.class);
		// The picker is told which slot it fills. Its result, under request 10, is then routed by
		// the isHeadImg extra.
		if (pendingImageType.equals("1")) {
			intent.putExtra("backgroudImage", "backgroudImage");
		}else{
			intent.putExtra("headImage", "headImage");
		}	
		intent.putExtra("url", "123");		
		startActivityForResult(intent,10);
	
	}
    
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// AppPermissions gets the raw result and calls back onPermissionsGranted or
		// onPermissionsDenied on this activity.
		AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
	
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// One explanatory dialog is shown for each denied camera or storage permission; any other
		// permission is ignored.
		for (String perm : perms) {
			if (perm.equals("android.permission.CAMERA")) {
				AppHelper.showPermissionDialog(this, getString(R.string.camera_permissions));
			} else if (perm.equals("android.permission.READ_EXTERNAL_STORAGE")) {
				AppHelper.showPermissionDialog(this,getString(R.string.storage_permissions));
			}

		}
	}
	
}
