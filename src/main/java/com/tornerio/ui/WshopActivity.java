/*
 * Hosts the shop management fragment and routes returned results. onCreate puts a new
 * WshopingManageFragment into the fragment container and reads the isManager extra. The search
 * action opens SearchByKeyWords for a result, and the answer comes back through onActivityResult.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tornerio.ui.fragment.WshopingManageFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class WshopActivity extends CommonBaseActivity implements
		View.OnClickListener {

	private ImageView backImage;
	private WshopingManageFragment managerFragment;
	private boolean isManager;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, not the request code. RESULT_OK with data opens
		// SearchResultActivity with the returned keywords and "2" as fromActivity, while result
		// code 64 is passed on to the management fragment.
		switch (resultCode) {
		case RESULT_OK:
			if (data != null) {
				String keywords = data.getStringExtra("keywords");
				Intent searchKeyIntent = new Intent();
				searchKeyIntent.setClass(this, SearchResultActivity.class);
				searchKeyIntent.putExtra("keywords", keywords);
				searchKeyIntent.putExtra("fromActivity", "2");
				startActivity(searchKeyIntent);

			}
			break;
		case 64:
			managerFragment.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			this.finish();
			break;
		case R.id.image_right_search:
			Intent it1 = new Intent();
			it1.setClass(this, SearchByKeyWords.class);
			it1.putExtra("isSkipNewSearch", true);
			it1.putExtra("iSearchKey", 5);
			// Request code 1; the RESULT_OK answer carries the keywords handled in
			// onActivityResult.
			this.startActivityForResult(it1, 1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wshop);
		backImage = (ImageView) findViewById(R.id.title_left_iv);
		backImage.setOnClickListener(this);
		isManager = getIntent().getBooleanExtra("isManager", false);
		// Kept in a field so onActivityResult can forward result code 64 to it.
		managerFragment = new WshopingManageFragment();
		AppHelper.replaceFragment(R.id.fragment_container, this,
				managerFragment);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

}
