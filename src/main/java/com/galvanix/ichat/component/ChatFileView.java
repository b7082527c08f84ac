/*
 * Shows a file attachment in a chat message as a row with an icon, name and size, and opens
 * FileViewerActivity when tapped. initView rebuilds the row from the message's JSON and stores the
 * message. onClick then passes that stored message on to the viewer.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.activity.FileViewerActivity;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.FileTypeIconBuilder;
import com.galvanix.ichat.util.FileUtil;

/**
 * 聊天窗口的文件显示控件类
 */
public class ChatFileView extends RelativeLayout implements View.OnClickListener{
	
	
	private Context _context;
	
	private Message message;
	public ChatFileView(Context context) {
		super(context);
		_context = context;
	}
	public ChatFileView(Context context, AttributeSet set) {
		super(context, set, 0);
		_context = context;
	}
	public ChatFileView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		_context = context;
	}
	
	public void initView(Message msg){
		message = msg;
		// Clears the previous row, so a reused view does not stack items.
		removeAllViews();
		View view = LayoutInflater.from(_context).inflate(R.layout.layout_chat_file_item, null);
		addView(view, 0);
		JSONObject fileInfo ;
		// Types 1, 16 and 17 carry the file details inside a nested "content" string, and other
		// types carry them at the top level.
		if(msg.type.equals("1") || "16".equals(msg.type)|| "17".equals(msg.type)){
			fileInfo = JSON.parseObject(JSON.parseObject(msg.content).getString("content"));
		}else{
			fileInfo = JSON.parseObject(msg.content);
		}
		((TextView) findViewById(R.id.fileSize)).setText("文件大小:"+ FileUtil.getSizeName(fileInfo.getLong("size")));
		((TextView) findViewById(R.id.fileName)).setText(fileInfo.getString("name"));
		((ImageView) findViewById(R.id.fileIcon)).setImageResource(FileTypeIconBuilder.create(_context).getFileIcon(fileInfo.getString("name"),false));
	}

	@Override
	public void onClick(View v) {
		// The whole Message is sent as the "message" extra, so the viewer gets everything it needs
		// from that one object.
		Intent intent = new Intent(_context,FileViewerActivity.class);
		intent.putExtra("message", message);
		_context.startActivity(intent);
	}
}
