/*
 * Shows one file message passed as the serialized "message" extra. The name and size come from the
 * JSON in its content, the icon from the kind of the name, and the file itself is fetched by
 * AsyncAliyunOSSObjectLoader under message.file. The open button stays disabled until the loader's
 * callback hands back a file. That callback stores the file in the field that onClick reads, and
 * onClick opens it through an ACTION_VIEW intent.
 */
package com.galvanix.ichat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.AsyncAliyunOSSObjectLoader;
import com.galvanix.ichat.util.FileTypeIconBuilder;
import com.galvanix.ichat.util.FileUtil;

import java.io.File;

/**
 * Shows a file that a chat message carries (the "message" extra): its name and size, fetches it
 * into the cache, and opens it with an app that views its kind.
 */
public class FileViewerActivity extends CommonBaseActivity implements View.OnClickListener {

	private Message message;

	private File file;

	private TextView openText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_viewer);
		// The extra must be present, because every step below reads message.
		message = (Message) getIntent().getSerializableExtra("message");
		findViewById(R.id.business_imageButton_back).setOnClickListener(this);
		((TextView) findViewById(R.id.TITLE_TEXT)).setText(R.string.file_viewer_title);
		openText = (TextView) findViewById(R.id.fileOpen);
		openText.setOnClickListener(this);

		// Group messages keep the file's details one level down, under "content".
		JSONObject fileInfo = JSON.parseObject(message.content);
		if (fileInfo != null && fileInfo.containsKey("content")) {
			fileInfo = JSON.parseObject(fileInfo.getString("content"));
		}
		// When the content is not JSON the name falls back to message.file, the same name that is
		// used below to fetch the file.
		String name = fileInfo == null ? message.file : fileInfo.getString("name");
		((TextView) findViewById(R.id.fileName)).setText(name);
		// The size line is set only when the JSON carries a size, and FileUtil.getSizeName turns
		// that number into the text shown.
		if (fileInfo != null && fileInfo.getLong("size") != null) {
			((TextView) findViewById(R.id.fileSize)).setText("文件大小:" + FileUtil.getSizeName(fileInfo.getLong("size")));
		}
		((ImageView) findViewById(R.id.fileIcon)).setImageResource(
				FileTypeIconBuilder.create(this).getFileIcon(name, false));

		// The button is disabled until the loader answers, so a tap cannot come before file is
		// set.
		openText.setEnabled(false);
		AsyncAliyunOSSObjectLoader.getAsyncOSSObjectLoader(this).loadDrawable(message.file,
				new AsyncAliyunOSSObjectLoader.FileLoadedCallback() {
					@Override
					public void fileLoaded(File loaded, String resName) {
						// A null file means the fetch failed: the button stays disabled and a
						// timeout toast is shown.
						file = loaded;
						openText.setEnabled(loaded != null);
						if (loaded == null) {
							showToask(getString(R.string.connect_timeout_text));
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.business_imageButton_back) {
			finish();
		} else if (v.getId() == R.id.fileOpen && file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The wildcard type leaves the choice of app to the system, which matches viewers
			// against the file's data.
			intent.setDataAndType(Uri.fromFile(file), "*/*");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (android.content.ActivityNotFoundException e) {
				showToask(getString(R.string.file_viewer_no_app));
			}
		}
	}
}
