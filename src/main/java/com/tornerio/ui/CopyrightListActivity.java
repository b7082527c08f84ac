package com.tornerio.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SearchTabAdapter;
import com.tornerio.ui.fragment.ProductionCopyrightFragment;
import com.tornerio.ui.fragment.SoftCopyrightFragment;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 著作权列表
 */
public class CopyrightListActivity extends CommonBaseActivity {
	private ImageView backView;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private String companyName;   //公司名称
	private String companyID;     //公司id
	private List<Fragment> fragments;
	private List<String> titles;
	private SearchTabAdapter adapter;
	
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.title_mid_tv);
		backView = (ImageView)findViewById(R.id.title_left_iv);
		// Either extra is null if the launcher did not supply it, and it is passed to both
		// fragments unchecked.
		companyName = getIntent().getStringExtra("companyName");
		companyID = getIntent().getStringExtra("companyID");
		
		backView.setOnClickListener(new CopyrightBackListener(this));
		titleView.setText("著作权");
		
		tabLayout = (TabLayout)findViewById(R.id.tab_fragment_title);
		viewPager = (ViewPager)findViewById(R.id.vp_fragment_pager);
		
		fragments = new ArrayList<>();
		titles = new ArrayList<>();
		
		tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
		
		// Fragments and titles are added in the same order, so index 0 and index 1 of each list
		// describe the same page for the adapter.
		fragments.add(SoftCopyrightFragment.newInstance(companyName,companyID));//软件著作权
		fragments.add(ProductionCopyrightFragment.newInstance(companyName,companyID));//作品著作权
		
		titles.add("软件著作权");
		titles.add("作品著作权");
		
		tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
		tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
		
		adapter = new SearchTabAdapter(getSupportFragmentManager(), fragments, titles);
		
		viewPager.setAdapter(adapter);// 给ViewPager设置适配器
		// setupWithViewPager ties tab taps to page swipes and rebuilds the tab strip from the
		// adapter's pages, so the two hand-added tabs above do not stay as extra tabs.
		tabLayout.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or its findViewById calls find no views.
		setContentView(R.layout.activity_copyright_list);
		initViews();
	}

}
