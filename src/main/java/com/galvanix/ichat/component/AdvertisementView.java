/*
 * Renders a chat message as a news/advertisement card and opens the detail screen on tap. initView
 * inflates a fresh layout, turns the message's JSON content into one map per item in mapArrayList,
 * and picks one of three display modes from the content's shape and the message's newList field.
 * onClick later reads the same mapArrayList to pick which item's NewsId or NewsUrl to send to
 * NewsDetailInfoActivity, so it reflects whatever the last initView call left there. initView must
 * therefore run before any click is handled.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.ui.NewsDetailInfoActivity;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示
 *
 */
public class AdvertisementView extends LinearLayout implements View.OnClickListener{

	/**
	 * Cleared on each initView call, so index 0 always points at the current message's data.
	 */
	private ArrayList<Map<String, String>> mapArrayList = new ArrayList<Map<String, String>>();
	/**
	 * Kept from construction and used both to inflate the card layout and to start the detail
	 * activity from onClick.
	 */
	private Context _context;
	private Message message;
	private RelativeLayout title_image_comment_layout_01;
	private LinearLayout title_image_comment_layout;
	private RelativeLayout ll_newsList_01, ll_newsList_02;

	/**
	 * Every constructor stores the context, because LinearLayout's own context is not read
	 * anywhere in this class.
	 */
	public AdvertisementView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			_context = context;
	}

	public AdvertisementView(Context context, AttributeSet attrs) {
			super(context, attrs, 0);
			_context = context;
	}

	public AdvertisementView(Context context) {
			super(context);
			_context = context;
	}
	
	
	/**
	 * Can be called again on a recycled view: each call drops all child views and inflates a new
	 * layout, so nothing from the previous message stays on screen.
	 */
	public void initView(Message message) {
		this.message = message;
		this.removeAllViews();
		// Inserted at index 0 into the now-empty container, so the inflated layout is the only
		// child and every findViewById below searches it.
		this.addView(LayoutInflater.from(_context).inflate(R.layout.other_advertisement_message_layout, null), 0);

		// For type "1" the nested "content" string is parsed but the result is not stored, so the
		// card keeps the layout's defaults and mapArrayList is not touched.
		if (message.type.equals("1")) {
			JSON.parseObject(JSON.parseObject(message.content).getString("content"));

		} else {
			String json = message.content;
			// A lone object such as {"NewsId":"7"} has no "[" and becomes "[{"NewsId":"7"}]", an
			// array of one. If a lone object already contains "[" inside a value, it is not
			// wrapped, and the JSONArray constructor throws into the catch below.
			if (!json.contains("[")) {
				json = "[" + json + "]";
			}
			try {
				// 转换成json数据处理
				JSONArray jsonarray = new JSONArray(json);
				// An empty array "[]" adds nothing, and the views then keep their layout defaults.
				mapArrayList.clear();
				for (int i = 0; i < jsonarray.length(); i++) {
					Map<String, String> mapArray = new HashMap<String, String>();
					JSONObject object = (JSONObject) jsonarray.get(i);
					// Each optString defaults to "", so a missing key is stored as an empty string
					// rather than null, and the StringUtils.isEmpty checks below treat absent and
					// blank fields alike.
					mapArray.put("NewsId", object.optString("NewsId", ""));
					mapArray.put("NewsTitle", object.optString("NewsTitle", ""));
					mapArray.put("NewsImg", object.optString("NewsImg", ""));
					mapArray.put("NewsDes", object.optString("NewsDes", ""));
					mapArray.put("NewsDate", object.optString("NewsDate", ""));
					mapArray.put("NewsDescrpt", object.optString("NewsDescrpt", ""));
					mapArray.put("CreateTime", object.optString("CreateTime", ""));
					mapArray.put("NewsUrl", object.optString("NewsUrl", ""));
					mapArrayList.add(mapArray);
				}
				if (mapArrayList.isEmpty()) {
					return;
				}

				// The views are looked up only after the list is known to be non-empty. Both list
				// rows use this view as their click listener, so taps on them reach onClick.
				title_image_comment_layout_01 = (RelativeLayout) findViewById(R.id.title_image_comment_layout_01);
				title_image_comment_layout = (LinearLayout) findViewById(R.id.title_image_comment_layout);
				ll_newsList_01 = (RelativeLayout) findViewById(R.id.ll_newsList_01);
				ll_newsList_01.setOnClickListener(this);
				ll_newsList_02 = (RelativeLayout) findViewById(R.id.ll_newsList_02);
				ll_newsList_02.setOnClickListener(this);

				// The mode depends on the raw content, not the wrapped copy. Example: newList
				// "HotNewList" with content "[{..},{..}]" takes this branch; content "{..}"
				// without a bracket always takes the next one; an array whose newList lacks the
				// "NewList" suffix falls to the last branch.
				if (message.newList.endsWith("NewList") && message.content.contains("[")) {
					title_image_comment_layout_01.setVisibility(View.VISIBLE);
					// Each slot shows the item's title, falling back to NewsDescrpt when the title
					// is empty.
					if (!StringUtils.isEmpty(mapArrayList.get(0).get("NewsTitle"))) {
						TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show_01);
						neirong_advertisement_show.setText(mapArrayList.get(0).get("NewsTitle"));
					} else {
						TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show_01);
						NewsDescrpt.setText(mapArrayList.get(0).get("NewsDescrpt"));
					}

					SoleImageView image_advertisement_show = (SoleImageView) findViewById(R.id.image_advertisement_show_01);
					image_advertisement_show.setImageUrl(mapArrayList.get(0).get("NewsImg"));

					// Slots 02 and 03 are filled only when a second or third item exists;
					// otherwise they keep the layout's default text and image.
					if (mapArrayList.size() > 1) {
						if (!StringUtils.isEmpty(mapArrayList.get(1).get("NewsTitle"))) {
							TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show_02);
							neirong_advertisement_show.setText(mapArrayList.get(1).get("NewsTitle"));
						} else {
							TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show_02);
							NewsDescrpt.setText(mapArrayList.get(1).get("NewsDescrpt"));
						}

						SoleImageView image_advertisement_show_02 = (SoleImageView) findViewById(R.id.image_advertisement_show_02);
						image_advertisement_show_02.setImageUrl(mapArrayList.get(1).get("NewsImg"));

						if (mapArrayList.size() > 2) {
							if (!StringUtils.isEmpty(mapArrayList.get(2).get("NewsTitle"))) {
								TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show_03);
								neirong_advertisement_show.setText(mapArrayList.get(2).get("NewsTitle"));
							} else {
								TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show_03);
								NewsDescrpt.setText(mapArrayList.get(2).get("NewsDescrpt"));
							}

							SoleImageView image_advertisement_show_03 = (SoleImageView) findViewById(R.id.image_advertisement_show_03);
							image_advertisement_show_03.setImageUrl(mapArrayList.get(2).get("NewsImg"));
						}
					}

				} else if (!message.content.contains("[")) {
					// Single-item mode hides the multi-item block and fills the single card from
					// item 0 alone.
					title_image_comment_layout_01.setVisibility(View.GONE);
					title_image_comment_layout.setVisibility(View.VISIBLE);

					TextView title_advertisement_show = (TextView) findViewById(R.id.title_advertisement_show);
					title_advertisement_show.setText(mapArrayList.get(0).get("NewsTitle"));

					// Shows NewsDate when present; otherwise CreateTime, which may itself be "" if
					// the JSON had neither.
					if (!StringUtils.isEmpty(mapArrayList.get(0).get("NewsDate"))) {
						TextView comment_update_advertisement_time = (TextView) findViewById(R.id.comment_update_advertisement_time);
						comment_update_advertisement_time.setText(mapArrayList.get(0).get("NewsDate"));
					} else {
						TextView comment_update_advertisement_time = (TextView) findViewById(R.id.comment_update_advertisement_time);
						comment_update_advertisement_time.setText(mapArrayList.get(0).get("CreateTime"));
					}

					if (!StringUtils.isEmpty(mapArrayList.get(0).get("NewsTitle"))) {
						TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show);
						neirong_advertisement_show.setText(mapArrayList.get(0).get("NewsTitle"));
					} else {
						TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show);
						NewsDescrpt.setText(mapArrayList.get(0).get("NewsDescrpt"));
					}

					SoleImageView image_advertisement_show = (SoleImageView) findViewById(R.id.image_advertisement_show);
					image_advertisement_show.setImageUrl(mapArrayList.get(0).get("NewsImg"));

				} else {
					// Fills the single-card views as well as slots 01 to 03, even though the
					// single card is hidden here, so only the multi-item block is visible.
					title_image_comment_layout_01.setVisibility(View.VISIBLE);
					title_image_comment_layout.setVisibility(View.GONE);
					TextView title_advertisement_show = (TextView) findViewById(R.id.title_advertisement_show);
					title_advertisement_show.setText(mapArrayList.get(0).get("NewsTitle"));

					if (!StringUtils.isEmpty(mapArrayList.get(0).get("NewsDate"))) {
						TextView comment_update_advertisement_time = (TextView) findViewById(R.id.comment_update_advertisement_time);
						comment_update_advertisement_time.setText(mapArrayList.get(0).get("NewsDate"));
					} else {
						TextView comment_update_advertisement_time = (TextView) findViewById(R.id.comment_update_advertisement_time);
						comment_update_advertisement_time.setText(mapArrayList.get(0).get("CreateTime"));
					}

					if (!StringUtils.isEmpty(mapArrayList.get(0).get("NewsTitle"))) {
						TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show);
						neirong_advertisement_show.setText(mapArrayList.get(0).get("NewsTitle"));
					} else {
						TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show);
						NewsDescrpt.setText(mapArrayList.get(0).get("NewsDescrpt"));
					}

					SoleImageView image_advertisement_show = (SoleImageView) findViewById(R.id.image_advertisement_show);
					image_advertisement_show.setImageUrl(mapArrayList.get(0).get("NewsImg"));

					if (!StringUtils.isEmpty(mapArrayList.get(0).get("NewsTitle"))) {
						TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show_01);
						neirong_advertisement_show.setText(mapArrayList.get(0).get("NewsTitle"));
					} else {
						TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show_01);
						NewsDescrpt.setText(mapArrayList.get(0).get("NewsDescrpt"));
					}

					SoleImageView image_advertisement_show_01 = (SoleImageView) findViewById(R.id.image_advertisement_show_01);
					image_advertisement_show_01.setImageUrl(mapArrayList.get(0).get("NewsImg"));

					if (mapArrayList.size() > 1) {
						if (!StringUtils.isEmpty(mapArrayList.get(1).get("NewsTitle"))) {
							TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show_02);
							neirong_advertisement_show.setText(mapArrayList.get(1).get("NewsTitle"));
						} else {
							TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show_02);
							NewsDescrpt.setText(mapArrayList.get(1).get("NewsDescrpt"));
						}

						SoleImageView image_advertisement_show_02 = (SoleImageView) findViewById(R.id.image_advertisement_show_02);
						image_advertisement_show_02.setImageUrl(mapArrayList.get(1).get("NewsImg"));

						if (mapArrayList.size() > 2) {
							if (!StringUtils.isEmpty(mapArrayList.get(2).get("NewsTitle"))) {
								TextView neirong_advertisement_show = (TextView) findViewById(R.id.neirong_advertisement_show_03);
								neirong_advertisement_show.setText(mapArrayList.get(2).get("NewsTitle"));
							} else {
								TextView NewsDescrpt = (TextView) findViewById(R.id.neirong_advertisement_show_03);
								NewsDescrpt.setText(mapArrayList.get(2).get("NewsDescrpt"));
							}

							SoleImageView image_advertisement_show_03 = (SoleImageView) findViewById(R.id.image_advertisement_show_03);
							image_advertisement_show_03.setImageUrl(mapArrayList.get(2).get("NewsImg"));
						}
					}

				}

			} catch (JSONException e) {
				// A malformed array is logged and the card keeps its defaults. If parsing fails in
				// the constructor, mapArrayList keeps the previous message's items. If it fails
				// inside the loop, the list holds only the items read before the failure.
				e.printStackTrace();
			}

		}
	}

		/**
		 * Rows 01 and 02 map to list indexes 1 and 2. Any other view sent here falls to the
		 * default case and uses item 0.
		 */
		@Override
		public void onClick(View view) {
				// Every path that reaches startActivity opens NewsDetailInfoActivity. Only the
				// extra attached differs: "TongZhiID" carries an item's NewsId and "TongZhiUrl"
				// carries a link.
				Intent intent = new Intent(_context, NewsDetailInfoActivity.class);
				switch (view.getId()) {
				case R.id.ll_newsList_01:
						// Row 01 opens the second parsed item and row 02 the third; if the content
						// had fewer items, the tap is ignored.
						if (mapArrayList.size() < 2) {
							return;
						}
						intent.putExtra("TongZhiID", mapArrayList.get(1).get("NewsId"));
						break;
				case R.id.ll_newsList_02:
						if (mapArrayList.size() < 3) {
							return;
						}
						intent.putExtra("TongZhiID", mapArrayList.get(2).get("NewsId"));
						break;
				default:
						// Item 0's link wins when it is non-empty; otherwise its NewsId is sent.
						// Because missing fields were stored as "", an item without NewsUrl goes
						// to the else branch.
						if(!"".equals(mapArrayList.get(0).get("NewsUrl"))&&mapArrayList.get(0).get("NewsUrl")!=null){
							intent.putExtra("TongZhiUrl",mapArrayList.get(0).get("NewsUrl"));
						}else{
							intent.putExtra("TongZhiID", mapArrayList.get(0).get("NewsId"));
						}
						break;
				}
				// Started with the stored context, which must be able to launch activities, since
				// no new-task flag is set on the intent.
				_context.startActivity(intent);
		}
}
