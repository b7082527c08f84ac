/*
 * Screen that hosts one XianHuoFragment chosen by the intent extra "strType". onCreate sets the
 * layout and then calls loadFragment. loadFragment maps strType to one of four list URLs, sets the
 * title and back button, and places the fragment in fragment_container. The two passToFragment
 * methods forward filter choices to that fragment, so they rely on loadFragment having already
 * run.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.ui.fragment.XianHuoBaseFragment;

import java.util.List;

public class XianHuoResourceActivity extends CommonBaseActivity implements
		View.OnClickListener {

	private TextView titleMidText;

	private XianHuoFragment xianHuoFragment;
	private Fragment currentFragment;

	private String strType;
	private void loadFragment() {
		// Only "666", "777", "888" and "999" create a fragment. Each uses its matching XIANHUO_URL
		// constant, and strType also becomes the fragment's category id.
		strType = getIntent().getStringExtra("strType");
		if (strType.equals("666")) {
			xianHuoFragment = new XianHuoFragment();
			xianHuoFragment.setCategoryId(strType);
			xianHuoFragment.setUrl(ApiUrls.XIANHUO_URL_666);
			currentFragment = xianHuoFragment;
		} else if (strType.equals("888")) {
			xianHuoFragment = new XianHuoFragment();
			xianHuoFragment.setUrl(ApiUrls.XIANHUO_URL_888);
			xianHuoFragment.setCategoryId(strType);
			currentFragment = xianHuoFragment;
		} else if (strType.equals("777")) {
			xianHuoFragment = new XianHuoFragment();
			xianHuoFragment.setUrl(ApiUrls.XIANHUO_URL_777);
			xianHuoFragment.setCategoryId(strType);
			currentFragment = xianHuoFragment;
		} else if (strType.equals("999")) {
			xianHuoFragment = new XianHuoFragment();
			xianHuoFragment.setUrl(ApiUrls.XIANHUO_URL_999);
			xianHuoFragment.setCategoryId(strType);
			currentFragment = xianHuoFragment;
		}
		titleMidText = (TextView) findViewById(R.id.title_mid_tv);
		titleMidText.setText("现货资源");
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		// The fragment is swapped in after the title views are set up, once the content view from
		// onCreate exists.
		AppHelper.replaceFragment(R.id.fragment_container, this, currentFragment);
	}

	public void passToFragment(String condition, String type) {
		// Forwards a material filter, given as a condition and type, to the fragment's
		// filterByMaterial.
		xianHuoFragment.filterByMaterial(condition, type);
	}

	public void passToFragmentDetailed(String type1, String type2, String type3,
						String type4) {
		// Forwards four area filter values, in order, to filterByArea.
		xianHuoFragment.filterByArea(type1, type2,type3,type4);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_left_iv:
			finish();
			break;
		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xianhuo_resource);
		loadFragment();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 * List fragment whose data is parsed as CommonListBean of CommonTypeBean wrapping
	 * ZhaoMeiCommonBean. The base class calls createAdapter, which builds XianHuoAdapter with the
	 * item_detail_release row layout.
	 */
	public static class XianHuoFragment extends XianHuoBaseFragment<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>>{
		String type;
		@Override
		protected SimpleListAdapter createAdapter(List list,String type) {
			// Keeps the type passed in at adapter creation, which may differ from the one given
			// through setCategoryId.
			this.type = type;
			return new XianHuoAdapter(this, getContext(), R.layout.item_detail_release,list);
		}
	}
}
