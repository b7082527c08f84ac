/*
 * Shows a one-entry list for publishing a product, and whatever the next screen returns is passed
 * straight back to the caller. The activity registers with MChatApplication in onCreate and
 * removes itself in onDestroy. It finishes only when a child activity returns a non-null Intent.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

/**
 * 选择发布产品
 *
 */

public class SelectPublisherActivity  extends CommonBaseActivity{

	private ArrayAdapter<String> adapter;
	/**
	 * The only row in the list; the item listener handles the tap.
	 */
	private String[] categroys={"发布产品"};
	private int mResultCode;
	private Intent mIntent;
	private ListView listView;
	private ImageView imageViewBack;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// The child's result code and data become this activity's result. A result with null data
		// is still recorded, but the screen stays open.
		this.setResult(resultCode, data);
		mResultCode = resultCode;
		mIntent = data;
		if(mIntent!=null){
			finish();
		}
		super.onActivityResult(requestCode,resultCode,data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_publish_layout);
		// Matched by removeActivity in onDestroy.
		MChatApplication.addActivity(this);
		adapter = new ArrayAdapter<String>(this, R.layout.select_publish_item, categroys);
		listView = (ListView) findViewById(R.id.select_publish_listview);
		listView.setAdapter(adapter);
		((TextView) findViewById(R.id.back_name)).setText(getResources().getString(R.string.my_fabu));
		imageViewBack = (ImageView)findViewById(R.id.imageView_back);
		imageViewBack.setOnClickListener(new SelectPublisherBackClickListener(this));
		listView.setOnItemClickListener(new SelectPublisherCategoryClickListener(this));
	}
	

	@Override
	protected void onDestroy() {
		MChatApplication.removeActivity(this);
		super.onDestroy();
	}
}
