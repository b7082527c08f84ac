/*
 * Shows a list of File objects as picker rows, one per file. A directory gets a folder icon and an
 * arrow. A plain file gets its formatted size and an icon that FileTypeIconBuilder picks from the
 * file name. Inflated rows are reused, but child views are looked up again on each call.
 */
package com.galvanix.ichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.util.FileTypeIconBuilder;
import com.galvanix.ichat.util.FileUtil;

import java.io.File;
import java.util.List;

public class FileChooseViewAdapter extends BaseAdapter {
	
	protected List<File> list;
	
	protected Context context;
	
	public FileChooseViewAdapter(Context context,List<File> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list != null ? list.size():0;
	}

	@Override
	public File getItem(int position) {
		return list!= null? list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids never tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		File item = getItem(position);
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_filechoose, null);
		}
		
		TextView fileName = (TextView) convertView.findViewById(R.id.fileName);
		fileName.setText(item.getName());
		// Each branch sets both the arrow and size visibility, since a reused row may last have
		// shown the other kind.
		if(item.isDirectory()){
			convertView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.fileSize).setVisibility(View.GONE);
			((ImageView)convertView.findViewById(R.id.fileIcon)).setImageResource(R.drawable.file_icon_folder);
		}else{
			convertView.findViewById(R.id.fileSize).setVisibility(View.VISIBLE);
			((TextView)convertView.findViewById(R.id.fileSize)).setText(FileUtil.getSizeName(item.length()));
			convertView.findViewById(R.id.arrow).setVisibility(View.GONE);
			int icon = FileTypeIconBuilder.create(context).getFileIcon(item.getName(), false);
			((ImageView)convertView.findViewById(R.id.fileIcon)).setImageResource(icon);
		}
		return convertView;
	}
	

}
