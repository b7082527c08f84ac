/*
 * A seven-column grid of emoticons that is its own adapter source and click listener. The adapter
 * reads the shared emoticonKeyList and emoticonsIdMap from MChatApplication on every call. The
 * grid therefore shows those collections as they are at layout time, plus one delete cell at the
 * end. A tap looks up the cell's item and hands it to the listener.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvanix.ichat.app.MChatApplication;

/**
 * The emoticon panel: a grid of the app's emoticons (MChatApplication.emoticonKeyList) and a
 * last cell that deletes. A tap hands the emoticon's key, or "DELETE", to the listener.
 */
public class EmoticoPanelView extends GridView implements AdapterView.OnItemClickListener {

	public static final String DELETE = "DELETE";

	private static final int COLUMNS = 7;

	private OnEmoticoSelectedListener onEmoticoSelectedListener;

	public interface OnEmoticoSelectedListener {
		void onEmoticoSelected(String emoticoKey);
	}

	public EmoticoPanelView(Context context) {
		super(context);
		init();
	}

	public EmoticoPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setNumColumns(COLUMNS);
		setAdapter(new EmoticoAdapter());
		setOnItemClickListener(this);
	}

	public void setOnEmoticoSelectedListener(OnEmoticoSelectedListener listener) {
		onEmoticoSelectedListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onEmoticoSelectedListener != null) {
			// The cast holds because getItem only ever returns a key or the DELETE string.
			onEmoticoSelectedListener.onEmoticoSelected((String) getAdapter().getItem(position));
		}
	}

	private class EmoticoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One more than the number of keys, for the delete cell: with 20 keys there are 21
			// cells, and position 20 is DELETE.
			return MChatApplication.emoticonKeyList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < MChatApplication.emoticonKeyList.size()
					? MChatApplication.emoticonKeyList.get(position) : DELETE;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is an ImageView, which every view made here
			// is.
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
			String key = (String) getItem(position);
			if (DELETE.equals(key)) {
				image.setImageResource(android.R.drawable.ic_input_delete);
			} else {
				Integer id = MChatApplication.emoticonsIdMap.get(key);
				// A key with no drawable gets resource 0, which leaves the cell without an image
				// instead of throwing.
				image.setImageResource(id == null ? 0 : id);
			}
			return image;
		}
	}
}
