/*
 * Lets the user pick a province or city and hands the choice back to the calling screen. The
 * "from" extra picks the data source. A value of 0 fills a fixed province list in loadAreaData and
 * builds the adapter at once. Any other value reads records from the "citys.json" cache and posts
 * them to the handler as message 6031, followed by message 6030. buildAreaList tags each entry
 * with a section letter taken from its pinyin, ModelComparator sorts the entries, and
 * AreaSectionAdapter shows them, while the side bar and search box drive navigation and
 * filterAreas. The header shortcut buttons end the screen through finishWithResult.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.jsoncache.JsonCache;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.PinyinHelper;
import com.tornerio.view.AreaSectionAdapter;
import com.tornerio.view.ModelComparator;
import com.tornerio.view.SearchEditText;
import com.tornerio.view.SideBar;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener only for the eight header shortcut buttons; every other
 * listener is a separate class constructed with this activity.
 */
public class City_ListView_Activity extends CommonBaseActivity implements
		View.OnClickListener {

	private SideBar sidrbar;// 右侧字母栏
	private ImageView backImage;
	ListView listView;
	private TextView dialog;// 中间放大显示字母的textview
	SearchEditText searchEdit; // 搜索匹框

	// 来源页面标识，决定头部按钮和数据加载方式
	private int from = -1;

	/**
	 * Header row of shortcut buttons: initViews adds it to the list, filterAreas removes it while
	 * a search key is active and adds it back when the key is cleared, so it never sits above
	 * filtered results.
	 */
	private View headerView;
	TextView locationText;

	// 按钮
	private TextView leftTopBtn;
	private TextView contentTopBtn;
	private TextView rightTopBtn;
	private TextView right2TopBtn;
	private TextView leftBottomBtn;
	private TextView contentBottomBtn;
	private TextView rightBottomBtn;
	private TextView right2BottomBtn;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	AreaSectionAdapter cityAdapter; // 地区选择辅助列表
	private PinyinHelper pinyinHelper; // 汉字转拼音工具类
	/**
	 * Section-tagged, sorted copy of sourceAreas; filterAreas searches this full set and shows it
	 * again when the key is empty.
	 */
	private ArrayList<Map<String, String>> allAreas;
	/**
	 * Raw AreaID/AreaName maps in insertion order; onCreate creates this list on both branches
	 * before anything reads it.
	 */
	ArrayList<Map<String, String>> sourceAreas;

	private ModelComparator areaComparator;

	NetworkTaskManager serviceInstance;

	// 为所有省区域添加字母model，用于listview显示右侧拼音导航栏
	private ArrayList<Map<String, String>> buildAreaList(
			ArrayList<Map<String, String>> areaList) {

		// Each non-null input entry becomes a fresh map holding only AreaName, AreaID and model,
		// so other keys are dropped; a null list yields an empty list.
		String firstLetter = "";
		ArrayList<Map<String, String>> tudolist = new ArrayList<Map<String, String>>();

		if (areaList != null) {
			for (int i = 0; i < areaList.size(); i++) {
				Map<String, String> tudoitem = areaList.get(i);
				if (tudoitem == null) {
					continue;
				}
				Map<String, String> tudo = new HashMap<String, String>();

				tudo.put("AreaName", areaList.get(i).get("AreaName"));
				tudo.put("AreaID", areaList.get(i).get("AreaID"));
				
				String pinyin = pinyinHelper.toPinyin(areaList.get(i)
						.get("AreaName"));
				// Empty pinyin leaves firstLetter empty, which fails the [A-Z] test below and puts
				// the entry in the "#" section.
				if (StringUtils.isEmpty(pinyin)) {
					firstLetter = "";
				} else {
					firstLetter = pinyin.substring(0, 1).toUpperCase();
				}

				// Example: if toPinyin returns "beijing", substring gives "b", upper-casing gives
				// "B" and the model is "B"; a pinyin starting with a digit or symbol gets "#".
				if (firstLetter.matches("[A-Z]")) {
					tudo.put("model", firstLetter.toUpperCase());
				} else {
					tudo.put("model", "#");
				}
				tudolist.add(tudo);
			}
		}
		return tudolist;
	}

	private void initViews() {
		sidrbar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sidrbar.setTextView(dialog);

		// 添加头部
		headerView = LayoutInflater.from(this).inflate(R.layout.heardview_area_layout, null);
		locationText = (TextView)headerView.findViewById(R.id.location_txt);
		
		// The caller's current area appears in the header only when the "areaName" extra is
		// non-empty; otherwise the layout's own text stays.
		String areaName = getIntent().getStringExtra("areaName");
		if (!TextUtils.isEmpty(areaName))
		{
			locationText.setText(areaName);
		}
		// 添加头部---结束

		leftTopBtn = (TextView)headerView.findViewById(R.id.headview_left_top_btn);
		contentTopBtn = (TextView)headerView.findViewById(R.id.headview_content_top_btn);
		rightTopBtn = (TextView)headerView.findViewById(R.id.headview_right_top_btn);
		right2TopBtn = (TextView)headerView.findViewById(R.id.headview_right2_top_btn);
		
		leftBottomBtn = (TextView)headerView.findViewById(R.id.headview_left_botem_btn);
		contentBottomBtn = (TextView)headerView.findViewById(R.id.headview_content_botem_btn);
		rightBottomBtn = (TextView)headerView.findViewById(R.id.headview_right_botem_btn);
		right2BottomBtn = (TextView)headerView.findViewById(R.id.headview_right2_botem_btn);
		
		leftTopBtn.setOnClickListener(this);
		contentTopBtn.setOnClickListener(this);
		rightTopBtn.setOnClickListener(this);
		right2TopBtn.setOnClickListener(this);
		leftBottomBtn.setOnClickListener(this);
		contentBottomBtn.setOnClickListener(this);
		rightBottomBtn.setOnClickListener(this);
		right2BottomBtn.setOnClickListener(this);
		
		// Labels depend on from, so onCreate must read it before calling this method; for any
		// other value the buttons keep their layout text.
		if (from == 0)
		{
			leftTopBtn.setText("全国");
			contentTopBtn.setText("北京");
			rightTopBtn.setText("上海");
			right2TopBtn.setText("天津");
			
			leftBottomBtn.setText("重庆");
			contentBottomBtn.setText("广东");
			rightBottomBtn.setText("浙江");
			right2BottomBtn.setText("河北");
		}
		else if (from == 1)
		{
			leftTopBtn.setText("北京");
			contentTopBtn.setText("上海");
			rightTopBtn.setText("广州市");
			right2TopBtn.setText("深圳市");
			
			leftBottomBtn.setText("天津");
			contentBottomBtn.setText("武汉市");
			rightBottomBtn.setText("成都市");
			// With from == 1 there are only seven shortcuts, so the last slot is hidden.
			right2BottomBtn.setVisibility(View.INVISIBLE);
		}
		
		backImage = (ImageView) findViewById(R.id.imageView_back);
		backImage.setOnClickListener(new CityCloseClickListener(this));
		((TextView)findViewById(R.id.back_name)).setText(getResources().getString(
				R.string.city_selection));
		
		listView = (ListView) findViewById(R.id.country_lvcountry);
		// While attached, the header takes list position 0, so item click positions are shifted by
		// the header count.
		listView.addHeaderView(headerView);
		listView.setOnItemClickListener(new CityItemClickListener(this));
		
		sidrbar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));

		searchEdit = (SearchEditText) findViewById(R.id.heard_top_search_edit); // 地区搜索框
		// Touch, editor action and text changes each go to their own listener class, which
		// receives this activity.
		searchEdit.setOnTouchListener(new CityListTouchListener(this));
		searchEdit.setOnEditorActionListener(new CitySearchEditorListener(this));
		// 当search editText的值改变时
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));
	}

	// 按关键字过滤地区列表，关键字为空时显示全部并恢复头部
	void filterAreas(String key) {
		// An empty key reuses allAreas itself rather than a copy, so the sort below reorders it in
		// place; a non-empty key collects matches into this fresh list.
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if (TextUtils.isEmpty(key)) {
			list = allAreas;
			// headerView is the only header this screen adds, so a count of zero means it is
			// missing, and the check keeps it from being added twice.
			if (listView.getHeaderViewsCount() == 0) {
				listView.addHeaderView(headerView);
			}
		}
		else {

			if (listView.getHeaderViewsCount() != 0) {
				listView.removeHeaderView(headerView);
			}

			list.clear();
			if (allAreas!=null) {
				for (int i = 0; i < allAreas.size(); i++) {
					Map<String, String> area = allAreas.get(i);
					String areaName = area.get("AreaName");
					String pinyin = pinyinHelper.toPinyin(areaName);
					// Entries with an empty name or empty pinyin never match.
					if (!StringUtils.isEmpty(pinyin) && !StringUtils.isEmpty(areaName)) {
						
						// An entry matches when its name contains the key or its pinyin starts
						// with it; e.g. key "北" matches both "北京" and "河北" by name, while a Latin
						// key is compared with the toPinyin output exactly as typed.
						if(!(areaName.indexOf(key.toString()) == -1) ||
								pinyinHelper.toPinyin(areaName).startsWith(key.toString())){
								list.add(allAreas.get(i));		
						}
					}
				}
			}

		}

		// When nothing matches, or allAreas is null and the key is empty, the adapter is not
		// updated and the previous rows stay visible.
		if (list != null && list.size() > 0) {
            // The same comparator as in setupListAdapter keeps filtered rows in the same order as
            // the full list.
            Collections.sort(list, areaComparator);
			
			cityAdapter.updateListView(list);
		}
	}
	
	// 添加一个地区
	private void addArea(String AreaID, String AreaName)
	{
		// sourceAreas must already exist; loadAreaData creates it before the first call.
		Map<String, String> map = new HashMap<String, String>();
		map.put("AreaID", AreaID);
		map.put("AreaName", AreaName);
		sourceAreas.add(map);
	}
	
	private void loadAreaData()
	{
		// Recreated on each call, so running it again does not duplicate entries; the display
		// order comes from ModelComparator in setupListAdapter.
		sourceAreas = new ArrayList<Map<String, String>>();
		addArea("ah", "安徽");
		addArea("bj", "北京");
		addArea("cq", "重庆");
		addArea("fj", "福建");
		addArea("gd", "广东");
		addArea("gs", "甘肃");
		addArea("gx", "广西");
		addArea("gz", "贵州");
		addArea("han", "海南");
		addArea("heb", "河北");
		addArea("hen", "河南");
		addArea("hlj", "黑龙江");
		addArea("hub", "湖北");
		addArea("hun", "湖南");
		addArea("jl", "吉林");
		addArea("js", "江苏");
		addArea("jx", "江西");
		addArea("ln", "辽宁");
		addArea("nmg", "内蒙古");
		addArea("nx", "宁夏");
		addArea("qh", "青海");
		addArea("sc", "四川");
		addArea("sd", "山东");
		addArea("sh", "上海");
		addArea("snx", "陕西");
		addArea("sx", "山西");
		addArea("tj", "天津");
		addArea("xj", "新疆");
		addArea("xz", "西藏");
		addArea("yn", "云南");
		addArea("zj", "浙江");
		addArea("hk", "香港");
	}

	@Override
	public void onClick(View v) {
		// Each header button returns a fixed AreaID/AreaName pair chosen by from: short letter
		// codes such as "bj" when from is 0, numeric strings such as "3" when from is 1, and
		// another fixed set for any other value.
		switch (v.getId())
		{
			case R.id.headview_left_top_btn:
			{
				if (from == 0)
				{
					finishWithResult("", "全国");
				}
				else if (from == 1)
				{
					finishWithResult("3", "北京");
				}
				else
				{
					finishWithResult("", "全国");
				}
				break;
			}
			case R.id.headview_content_top_btn:
			{
				if (from == 0)
				{
					finishWithResult("bj", "北京");
				}
				else if (from == 1)
				{
					finishWithResult("5", "上海");
				}
				else
				{
					finishWithResult("3", "北京");
				}
				break;
			}
			case R.id.headview_right_top_btn:
			{
				if (from == 0)
				{
					finishWithResult("sh", "上海");
				}
				else if (from == 1)
				{
					finishWithResult("257", "广州市");
				}
				else
				{
					finishWithResult("5", "上海");
				}
				break;
			}
			case R.id.headview_right2_top_btn:
			{
				if (from == 0)
				{
					finishWithResult("tj", "天津");
				}
				else if (from == 1)
				{
					finishWithResult("258", "深圳市");
				}
				else
				{
					finishWithResult("257", "广州市");
				}
				break;
			}
			
			case R.id.headview_left_botem_btn:
			{
				if (from == 0)
				{
					finishWithResult("cq", "重庆");
					
				}
				else if (from == 1)
				{
					finishWithResult("4", "天津");
				}
				else
				{
					finishWithResult("258", "深圳市");
				}
				break;
			}
			
			case R.id.headview_content_botem_btn:
			{
				if (from == 0)
				{
					finishWithResult("gd", "广东");
				}
				else if (from == 1)
				{
					finishWithResult("323", "武汉市");
				}
				else
				{
					finishWithResult("4", "天津");
				}
				break;
			}
			
			case R.id.headview_right_botem_btn:
			{
				if (from == 0)
				{
					finishWithResult("zj", "浙江");
				}
				else if (from == 1)
				{
					finishWithResult("354", "成都市");
				}
				else
				{
					finishWithResult("323", "武汉市");
				}
				break;
			}
			
			case R.id.headview_right2_botem_btn:
			{
				// When from is 1 this button matches neither branch and sends nothing; initViews
				// hides it in that case.
				if (from == 0)
				{
					finishWithResult("hb", "河北");
				}
				else if (from != 1)
				{
					finishWithResult("354", "成都市");
				}
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	/**
	 * Set only by finishWithResult, just before the activity finishes.
	 */
	private Intent resultIntent;
	
	private void finishWithResult(String areaId, String areaName)
	{
		// The soft keyboard is hidden before finishing so it does not stay over the calling
		// screen.
		AppHelper.hideKeyboard(City_ListView_Activity.this, searchEdit);
		resultIntent = new Intent();
		resultIntent.putExtra("AreaName", areaName);
		resultIntent.putExtra("AreaID", areaId);
		// The caller must check for result code 8888 rather than RESULT_OK to read the AreaName
		// and AreaID extras.
		setResult(8888, resultIntent);
		City_ListView_Activity.this.finish();
	}
	
	/**
	 * Created when the activity object is constructed; onCreate queues the cache messages on it.
	 */
	Handler handler = new CityListHandler(this);
	
	/**
	 * Must run after initViews has found listView and after sourceAreas holds the data. It also
	 * sets pinyinHelper, areaComparator and cityAdapter, which filterAreas needs.
	 */
	final void setupListAdapter() {

		pinyinHelper = PinyinHelper.getInstance();
		areaComparator = new ModelComparator();
		allAreas = new ArrayList<Map<String, String>>();
		allAreas = buildAreaList(sourceAreas);
		Collections.sort(allAreas, areaComparator);
		cityAdapter = new AreaSectionAdapter(City_ListView_Activity.this,
				allAreas);
		listView.setAdapter(cityAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_listview_layout);
		serviceInstance = NetworkTaskManager.getInstance();
		prefs = PreferenceManager
				.getDefaultSharedPreferences(City_ListView_Activity.this);
		prefsEditor = prefs.edit();

		// Read before initViews, which labels the header buttons from it; it is -1 when the extra
		// is absent.
		from = getIntent().getIntExtra("from", -1);

		initViews();
		MChatApplication.addActivity(this);
		
		if (this.from == 0)
		{
			loadAreaData();
			setupListAdapter();
		}
		else
		{
			sourceAreas = new ArrayList<Map<String, String>>();
			// 从本地 citys.json 读取城市数据
			List<Map<String, String>> entities = JsonCache.loadRecords("citys.json");
			// Records are posted only when the cache holds some, carried in the obj of message
			// 6031.
			if (entities != null && entities.size() > 0)
			{
				Message msg = handler.obtainMessage(6031);
				msg.obj = entities;
				msg.sendToTarget();
			}
			
			// Sent whenever from is not 0, even with an empty cache. Both messages go to the same
			// handler with no delay, so 6031 is handled before 6030, and both run after onCreate
			// returns.
			handler.sendEmptyMessage(6030);
		}
		
		AppTools.setStatusBarBackground(this);
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with addActivity in onCreate, so the application list drops this activity when it
		// is destroyed.
		MChatApplication.removeActivity(this);
		super.onDestroy();
	}
}
