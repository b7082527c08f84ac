/*
 * Hosts one paged list fragment chosen by the "strType" extra: "888" gets SuliaoFragment, and
 * anything else, null included, gets ZhaomeiFragment. The fragment receives the type as its part
 * id and a URL with the type as its style value, then AppHelper puts it in the container. Each
 * subclass only supplies the row adapter through createAdapter.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.ui.fragment.MingqiBaseFragment;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.List;

/**
 * 名企资源: the resources that the famous enterprises of one module offer, as a paged list. The
 * module comes as the "strType" extra ("666" coal, "777" steel, "888" plastics, "999" chemicals,
 * as DetailRelaseActivity's style); plastics rows are bound by SuliaoAdapter, the others by
 * ZhaomeiAdapter.
 */
public class MingqiResourceActivity extends CommonBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xianhuo_resource);
		String strType = getIntent().getStringExtra("strType");
		((TextView) findViewById(R.id.title_mid_tv)).setText("名企资源");
		findViewById(R.id.title_left_iv).setOnClickListener(this);

		// Calling equals on the literal avoids a NullPointerException when the extra is missing;
		// in that case the URL below ends in "style=null".
		MingqiBaseFragment fragment = "888".equals(strType) ? new SuliaoFragment() : new ZhaomeiFragment();
		fragment.setPartId(strType);
		fragment.setParams(ApiUrls.MINGQI_RESOURCE_URL + "style=" + strType, "", "");
		AppHelper.replaceFragment(R.id.fragment_container, this, fragment);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_iv) {
			finish();
		}
	}

	public static class ZhaomeiFragment extends MingqiBaseFragment<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {
		/** The module, which picks how ZhaomeiAdapter words a row. */
		String resourceType;

		@Override
		public SimpleListAdapter createAdapter(List dataList, String partId) {
			// Stored so that ZhaomeiAdapter, which receives this fragment, can read the module;
			// the field stays null until createAdapter runs.
			resourceType = partId;
			return new ZhaomeiAdapter(this, getContext(), R.layout.item_detail_release, dataList);
		}
	}

	public static class SuliaoFragment extends MingqiBaseFragment<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {

		@Override
		public SimpleListAdapter createAdapter(List dataList, String partId) {
			// This fragment keeps no type, because only "888" selects it.
			return new SuliaoAdapter(this, getContext(), R.layout.item_detail_release, dataList);
		}
	}
}
