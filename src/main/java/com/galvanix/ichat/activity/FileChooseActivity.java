/*
 * Lets the user browse external storage from its root and pick one file to return to the caller.
 * FileChooseViewAdapter wraps the same fileList, which updateToFileList refills in place;
 * changeFolder then notifies the adapter. The text in currentDirPath serves as the current
 * directory for the parent button. Tapping a directory opens it, while tapping a file stores it in
 * currentFile and shows the selection panel. The send button then puts the path and a JSON string
 * with "size" and "name" on the launching Intent and finishes with RESULT_OK.
 */
package com.galvanix.ichat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.adapter.FileChooseViewAdapter;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.FileTypeIconBuilder;
import com.galvanix.ichat.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileChooseActivity  extends CommonBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	public List<File> fileList = new ArrayList<File>();
	
	public FileChooseViewAdapter adapter;
	
	public ListView fileListView;
	
	private TextView currentDirPath;
	
	private Intent intent;
	
	private File currentFile;
	
	/**
	 * Passed to setSelection on each folder change; it is only updated after entering a
	 * subdirectory, not when going up.
	 */
	private int currentDirIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filechoose);
		 findViewById(R.id.business_imageButton_back).setOnClickListener(this);
		 findViewById(R.id.business_imageButton_back).setVisibility(View.VISIBLE);
		 ((TextView)findViewById(R.id.TITLE_TEXT)).setText("选择文件");
		 
		 fileListView = (ListView)findViewById(R.id.fileListView);
		 fileListView.setOnItemClickListener(this);
		 findViewById(R.id.parentDirButton).setOnClickListener(this);
		 findViewById(R.id.sendFileButton).setOnClickListener(this);
		 
		 currentDirPath = (TextView)findViewById(R.id.currentDirPath);
		 currentDirPath.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
		 // The list is filled before the adapter is built, so the adapter wraps this same
		 // instance.
		 updateToFileList(Environment.getExternalStorageDirectory().listFiles());
		 adapter = new FileChooseViewAdapter(this, fileList);
		 fileListView.setAdapter(adapter);
		 // Kept so the chosen file can be returned on it through setResult.
		 intent = getIntent();
		 
		 
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business_imageButton_back:
			finish();
			break;
		// currentFile is set only when a file is tapped; with no file tapped yet it is null.
		case R.id.sendFileButton:
			Map<String,String> map1 = new HashMap<String,String>();
			// Size is the file's byte count written as a decimal string.
			map1.put("size", String.valueOf(currentFile.length()));
			map1.put("name", currentFile.getName());
			intent.putExtra("file", currentFile.getAbsolutePath());
			intent.putExtra("info", JSON.toJSONString(map1));
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.parentDirButton:
			// The parent comes from the displayed path; at the filesystem root getParent returns
			// null and nothing happens.
			File f = new File( currentDirPath.getText().toString());
			String parentPath = f.getParent();
			if(parentPath!=null)changeFolder(parentPath);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		File clicked =(File) parent.getItemAtPosition(position);
		if(clicked.isDirectory())
		{
			changeFolder(clicked.getAbsolutePath());
			currentDirIndex = fileListView.getFirstVisiblePosition();
		}
		else
		{
			currentFile = clicked;
			findViewById(R.id.selectedPanel).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.currentFileSize)).setText(FileUtil.getSizeName(currentFile.length()));
			((TextView)findViewById(R.id.currentFileName)).setText(currentFile.getName());
			((ImageView)findViewById(R.id.currentFileIcon)).setImageResource(FileTypeIconBuilder.create(this).getFileIcon(currentFile.getName(),false));
			
			findViewById(R.id.sendFileButton).setEnabled(true);
		}
		
	}
	
	public void changeFolder(String path)
	{
		updateToFileList( new File(path).listFiles());
		adapter.notifyDataSetChanged();
		fileListView.setSelection(currentDirIndex);
		currentDirPath.setText(path);
	}
	
	/**
	 * A null array, as listFiles returns for an unreadable path, leaves the previous entries in
	 * place, while changeFolder still updates the path label.
	 */
	public void updateToFileList(File [] files)
	{
		if(files!=null)
		{
			fileList.clear();
			for (File file : files) 
			{
				fileList.add(file);
			}
		}
	}
}
