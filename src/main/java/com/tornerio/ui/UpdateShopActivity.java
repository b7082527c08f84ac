/*
 * Edits either the shop name or the shop description in one form and submits the change to the
 * store-modification endpoint. Any non-empty "type" extra shows the name field, otherwise the
 * description field shows, and the "dateString" extra prefills whichever field is visible. On
 * submit, an empty value raises a toast and stops. Otherwise a loading dialog opens: the name is
 * sent URL-encoded in the query string, while the description goes in a parameter map along with
 * the user id and key.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UpdateShopActivity extends CommonBaseActivity implements
		View.OnClickListener {

	/** 后退按钮 */
	private ImageView backImage;
	/** 后退按钮旁边的标题 */
	private TextView backNameText;
	/** 提交按钮 */
	private TextView rightTitle;
	/** 传过的类型 */
	private String editType = "";
	/** 传过来的值 */
	private String dateString = "";
	/** 店铺名称 */
	EditText nameEdit;
	/** 店铺介绍编辑框 */
	EditText descEdit;
	private NetworkTaskManager shopService;
	RefreshLoadingDialog loadingDialog;
	Intent resultIntent = new Intent();

	/**
	 * 控件的初始化
	 */
	private void initViews() {
		loadingDialog = new RefreshLoadingDialog(this);
		editType = getIntent().getStringExtra("type");
		dateString = getIntent().getStringExtra("dateString");
		shopService = NetworkTaskManager.getInstance();
		backImage = (ImageView) findViewById(R.id.imageView_back);
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		backNameText = (TextView) findViewById(R.id.back_name);
		nameEdit = (EditText) findViewById(R.id.update_shop_name_edit);
		descEdit = (EditText) findViewById(R.id.update_shop_decis_edit);
		rightTitle = (TextView) findViewById(R.id.title_right_tv);
		rightTitle.setText("提交");
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setOnClickListener(this);
		if (StringUtils.isNotEmpty(editType)) {
			backNameText.setText("修改店铺名称");
			nameEdit.setVisibility(View.VISIBLE);
			nameEdit.setText(dateString);
			// Puts the cursor at the end of the prefilled text; the null check skips this when no
			// value was passed.
			if (dateString != null) {
				nameEdit.setSelection(nameEdit.getText().length());
			}
			descEdit.setVisibility(View.GONE);
		} else {
			backNameText.setText("修改店铺简介");
			nameEdit.setVisibility(View.GONE);
			descEdit.setVisibility(View.VISIBLE);
			descEdit.setText(dateString);
			if (dateString != null) {
				descEdit.setSelection(descEdit.getText().length());
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_tv:
			// Both fields are encoded in either mode; in description mode the encoded text serves
			// only for the empty check, since the map below carries the raw trimmed text.
			String storeName = null;
			String storeDesc = null;
			try {
				storeName = URLEncoder.encode(nameEdit.getText().toString()
						.trim(), "UTF-8");
				storeDesc = URLEncoder.encode(descEdit.getText().toString()
						.trim(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (StringUtils.isNotEmpty(editType)) {
				// The check runs on the trimmed name, so a name made only of spaces counts as
				// empty.
				if (StringUtils.isEmpty(storeName)) {
					Toast.makeText(this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				loadingDialog.show();
				// Builds the full query by hand from the session's user id, the application's user
				// key and the encoded name.
				String goodsUrl2 = ApiUrls.modifyStoreUrl
						+ "UserCustomerId="
						+ UserSession.getInstance().userCustomerId + "&UserKey="
						+ MChatApplication.getInstance().UserKey
						+ "&methodData=ModifyStore&storeName=" + storeName;
				HttpExecutor.getInstance().requestString(goodsUrl2,
						new UpdateShopNameCallback(this));
			} else {
				if (StringUtils.isEmpty(storeDesc)) {
					Toast.makeText(this, "你还没有填写店铺介绍", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				loadingDialog.show();
				// The description is sent as parameters, not in the URL, which encode it themselves.
				String goodsUrl = ApiUrls.modifyStoreUrl;
				Map<String, String> map = new HashMap<>();
				map.put("methodData", "ModifyStore");
				map.put("storeDesc", descEdit.getText().toString().trim());
				map.put("UserCustomerId",
						UserSession.getInstance().userCustomerId);
				map.put("UserKey", MChatApplication.getInstance().UserKey);
				HttpExecutor.getInstance().requestWithParams(goodsUrl, map,
						this, new UpdateShopDesiceCallback(this));
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateshop_layout);
		initViews();
	}
}
