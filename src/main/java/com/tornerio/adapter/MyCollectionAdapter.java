/*
 * Binds a list of collected items to list rows, choosing one of two row layouts per item from its
 * numeric info type. getItemViewType maps types 1, 2, 7, 9 and 11 to an article-style layout and
 * types 6, 8, 12 and 13 to a message-style layout. getView inflates or recycles the matching
 * layout through a view holder kept in the row's tag. Each branch then fills the holder from the
 * item's fields, many of which carry JSON text read with fastjson or org.json, and attaches a
 * click listener that receives the adapter and the item. The backing list is held by reference and
 * read by position on every call.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.FileTypeIconBuilder;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class MyCollectionAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference, not copied, so the adapter reads whatever the caller's list holds at bind
	 * time; null is allowed and reads as empty in getCount and getCollect.
	 */
	private ArrayList<OtherCollectResponse> collectList;
	private NetworkTaskManager service;
	private boolean checked = false;
	String placeholder = "";

	public MyCollectionAdapter(Context context,ArrayList<OtherCollectResponse> collectList ) {
		this.context = context;
		this.collectList = collectList;
		// The singleton is fetched once, at construction.
		service = NetworkTaskManager.getInstance();
	}

	/**
	 * Returns null only when the list itself is null; a position outside 0..size-1 throws from
	 * ArrayList.get.
	 */
	public OtherCollectResponse getCollect(int position) {
		return collectList != null ? collectList.get(position) : null;
	}

	@Override
	public int getCount() {
		return collectList != null ? collectList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getCollect(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only view types 0 and 1 have a branch here. Each branch builds or reuses its holder,
		// then rebinds the fields it uses, because a recycled row still shows the previous item's
		// values.
		switch (getItemViewType(position)) {
		case 0:
			CollectListViewHolder holder;
			// A new row builds its holder once and stores it as the tag; the else path relies on
			// the tag holding a CollectListViewHolder, which holds because rows are only recycled
			// within the same view type.
			if (convertView == null) {
				holder = new CollectListViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.my_collection_adapter_layout, null);
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.my_collection_image_head);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.my_collection_fabiaoren_name);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.my_collection_collect_time);
				holder.badge = (ImageView) convertView
						.findViewById(R.id.my_collection_image_title);
				holder.subtitleText = (TextView) convertView
						.findViewById(R.id.my_collection_fabiao_neirong_title);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.info_type);
				holder.countText = (TextView) convertView
						.findViewById(R.id.my_collection_fabiao_kemu);
				convertView.setTag(holder);
			} else {
				holder = (CollectListViewHolder) convertView.getTag();
			}
			OtherCollectResponse response = getCollect(position);
			Logger.error("cccccccccccc", " adapter map = " + response);
			// InfoType must be non-null here; getItemViewType has already parsed it as an integer
			// to choose this branch.
			String infoType = response.getInfoType();
			// Types 1, 7, 9 and 11 share the user-posted layout; type 2, the only other type
			// mapped to 0, uses the website layout further down.
			if(infoType.equals("1")||infoType.equals("7")||infoType.equals("9")||infoType.equals("11")){
				if(response.getHeadImg()!=null && response.getHeadImg().length()>0){
					ImageDisplayHelper.displayImage(response.getHeadImg(), holder.thumbnail);
				}else{
					holder.thumbnail.setImageResource(R.drawable.icon_048);
				}
				// NiName must be non-null; an empty nickname falls back to the customer name.
				if(response.getNiName().equals("")){
					holder.titleText.setText(collectList.get(position).getUserCustomerName());
				}else{
					holder.titleText.setText(collectList.get(position).getNiName());
				}
				// Of the types reaching this branch, 1 and 11 get a label; 7 and 9 fall through to
				// hiding the label view.
				if(response.getInfoType().equals("1")){
					holder.dateText.setText("产品");
				}else if(response.getInfoType().equals("2")){
					holder.dateText.setText("生意圈话题");
				}else if(response.getInfoType().equals("3")){
					holder.dateText.setText("朋友圈话题");
				}else if(response.getInfoType().equals("4")){
					holder.dateText.setText("动态");
				}else if(response.getInfoType().equals("5")){
					holder.dateText.setText("同事圈相册");
				} 
				else if(response.getInfoType().equals("11")){
					holder.dateText.setText("个人动态");
				} 
				else{
					holder.dateText.setVisibility(View.GONE);
				}
				if(response.getInfoImgUrl().equals("")){
					holder.badge.setVisibility(View.GONE);
				}else{
					holder.badge.setVisibility(View.VISIBLE);
				}
				holder.badge.setImageResource(R.drawable.picture);
				// InfoContent is read as JSON whose content field is itself a JSON string, and
				// shangqing_img comes from that inner object. A parse error leaves infoImg empty,
				// while a missing key leaves it null.
				String infoImg = "";
				try {
					JSONObject jsonObject = JSON.parseObject(response.getInfoContent());
					if (jsonObject!=null){
						JSONObject content = JSON.parseObject(jsonObject.getString("content"));
						if (content!=null){
							infoImg = content.getString("shangqing_img");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Fall back to the image embedded in the content when the URL is not a picture
				if (!response.getInfoImgUrl().endsWith(".jpg")&&!response.getInfoImgUrl().endsWith(".png")){
					// Example: a URL ending in .gif is replaced by the embedded image, or by an
					// empty string when the content has none; a URL ending in .png is kept. The
					// new value is written into the list item, so later binds of this row see the
					// replaced URL.
					response.setInfoImgUrl(infoImg != null ? infoImg : "");
				}
				ImageDisplayHelper.displayImage(response.getInfoImgUrl(), holder.badge);
				String weizhutou = collectList.get(position).getInfoPublisher();
				String biaotidesc = collectList.get(position).getInfoContent();
				// The publisher line shows only for a non-empty value other than "0".
				if (StringUtils.isNotEmpty(weizhutou )&& !weizhutou.equals("0")){
					holder.subtitleText.setVisibility(View.VISIBLE);
					holder.subtitleText.setText(weizhutou);
				}else{
					holder.subtitleText.setVisibility(View.GONE);
				}
				// Picks the second text line. It is empty when the content is empty or equals the
				// publisher; otherwise it is the shangqing_title from the content's nested JSON,
				// blanked when it matches the publisher after trimming. Example: content
				// {"content":"{\"shangqing_title\":\" Acme \"}"} with publisher "Acme" gives empty
				// text. Any exception, such as content that is not JSON or has no title, shows the
				// raw content instead.
				if (!StringUtils.isEmpty(biaotidesc)){
					if (biaotidesc.equals(weizhutou)){
						holder.countText.setText("");
					}else{
						try {
							JSONObject jsonObject = JSON.parseObject(biaotidesc);
							JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("content"));
							if (jsonObject1.getString("shangqing_title").trim().equals(weizhutou)){
								holder.countText.setText("");
							}else {
								holder.countText.setText(jsonObject1.getString("shangqing_title"));
							}
						} catch (Exception e) {
							holder.countText.setText(biaotidesc);
						}
					}
				}else {
					holder.countText.setText("");
				}
			}else if(infoType.equals("2")){
				ImageDisplayHelper.displayImage(response.getWebSiteSmallLogoUrl(), holder.thumbnail);
				holder.titleText.setText(collectList.get(position).getWebSiteName());
				if(response.getInfoImgUrl().equals("")){
					holder.badge.setVisibility(View.GONE);
				}else{
					holder.badge.setVisibility(View.VISIBLE);
				}
				holder.badge.setImageResource(R.drawable.picture);
				ImageDisplayHelper.displayImage(response.getInfoImgUrl(), holder.badge);
				String weizhutou = collectList.get(position).getInfoPublisher();
				String biaotidesc = collectList.get(position).getInfoContent();
				holder.subtitleText.setText(weizhutou);
				if (!StringUtils.isEmpty(biaotidesc)){
					if (biaotidesc.equals(weizhutou)){
						holder.countText.setText("");
					}else{
						holder.countText.setText(biaotidesc);
					}
				}else {
					holder.countText.setText("");
				}
			}
			// Both layout-0 branches end here: the avatar click listener gets this adapter and the
			// bound item, and the update time is shown.
			holder.thumbnail.setOnClickListener(new OtherCollectClickListener(this,response));
			holder.priceText.setText(response.getUpdateTime());
			break;
		case 1:
			CollectGridViewHolder viewHolder;
			// Same holder pattern as layout 0, with four extra image views and a label view.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.my_collection_voice_wenzhi, null);
				viewHolder = new CollectGridViewHolder(this);
				viewHolder.imageFirst = (ImageView) convertView
						.findViewById(R.id.my_collection_image_head);
				viewHolder.textFirst = (TextView) convertView
						.findViewById(R.id.my_collection_fabiaoren_name);
				viewHolder.textThird = (TextView) convertView
						.findViewById(R.id.my_collection_collect_time);
				viewHolder.imageSecond = (ImageView) convertView
						.findViewById(R.id.my_collection_image_title);
				viewHolder.textSecond = (TextView) convertView
						.findViewById(R.id.my_collection_fabiao_neirong_title);
				viewHolder.textFourth = (TextView) convertView
						.findViewById(R.id.my_collection_fabiao_kemu);
				viewHolder.imageThird = (ImageView) convertView
						.findViewById(R.id.my_collection_image_msg);
				viewHolder.imageFourth = (ImageView) convertView
						.findViewById(R.id.my_collection_image_map);
				viewHolder.imageFifth = (ImageView) convertView
						.findViewById(R.id.my_collection_image_voice_wenzhi);
				viewHolder.textFifth = (TextView) convertView
						.findViewById(R.id.info_type);

				convertView.setTag(viewHolder);
			} else {

				viewHolder = (CollectGridViewHolder) convertView.getTag();
			}

			// All four optional images start hidden on every bind; each case below shows only the
			// ones it fills, so a recycled row does not keep another item's images.
			viewHolder.imageSecond.setVisibility(View.GONE);
			viewHolder.imageThird.setVisibility(View.GONE);
			viewHolder.imageFourth.setVisibility(View.GONE);
			viewHolder.imageFifth.setVisibility(View.GONE);
			response = getCollect(position);
			// The old listener is cleared because types 12 and 13 break out of the switch before
			// the listener is attached at the end, so their avatar is left with no click handler.
			viewHolder.imageFirst.setOnClickListener(null);
			viewHolder.imageFirst.setClickable(false);

			if (response.getInfoType().equals("12")) {
				viewHolder.imageFifth.setVisibility(View.GONE);
				ImageDisplayHelper.displayIconImage(response.getHeadImg(),
						viewHolder.imageFirst);
				viewHolder.imageFifth.setVisibility(View.GONE);
				viewHolder.textSecond.setText(response.getInfoContent());
				if(response.getNiName().equals("")){
					viewHolder.textFirst.setText(collectList.get(position).getUserCustomerName());
				}else{
					viewHolder.textFirst.setText(collectList.get(position).getNiName());
				}
				viewHolder.textThird.setText(response.getUpdateTime());
				// This break leaves the whole switch, skipping the listener and update-time lines
				// at the end; the time is set just above instead.
				break;
			} else if (response.getInfoType().equals("13")) {
				viewHolder.imageSecond.setVisibility(View.VISIBLE);
				ImageDisplayHelper.displayIconImage(response.getHeadImg(),
						viewHolder.imageFirst);
				ImageDisplayHelper.displayImage(response.getInfoImgUrl(),
						viewHolder.imageSecond, AppHelper.getScreenWidth((Activity) context));
				viewHolder.textSecond.setText("（图片）");

				if(response.getNiName().equals("")){
					viewHolder.textFirst.setText(collectList.get(position).getUserCustomerName());
				}else{
					viewHolder.textFirst.setText(collectList.get(position).getNiName());
				}
				viewHolder.textThird.setText(response.getUpdateTime());
				break;
			} else {
				
				// The remaining types, 6 and 8, store a serialized Message in InfoContent. The
				// clone lets msg1.content be unwrapped below while msg keeps the raw text that the
				// type-8 path reads.
				Message msg = JSON.parseObject(response.getInfoContent(), Message.class);
				Message msg1 = null;
				try {
					msg1 = (Message) msg.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				// For message types 3 and 1 whose content mentions both infotype and user,
				// msg1.content is replaced by the wrapper's content field; msg.content keeps the
				// full wrapper.
				if((msg1.type.equals("3") || msg1.type.equals("1")) && msg1.content.contains("infotype") && msg1.content.contains("user")){
					JSONObject jsonobject = JSON.parseObject(msg.content);
					msg1.content = jsonobject.getString("content");
				}
				// Maps the type code to a category label; codes outside 1 to 5 hide the label
				// view.
				if(response.getInfoType().equals("1")){
					viewHolder.textFifth.setText("产品");
				}else if(response.getInfoType().equals("2")){
					viewHolder.textFifth.setText("生意圈话题");
				}else if(response.getInfoType().equals("3")){
					viewHolder.textFifth.setText("朋友圈话题");
				}else if(response.getInfoType().equals("4")){
					viewHolder.textFifth.setText("动态");
				}else if(response.getInfoType().equals("5")){
					viewHolder.textFifth.setText("同事圈相册");
				}else{
					viewHolder.textFifth.setVisibility(View.GONE);
				}
				
				// Type 6 avatars go through displayIconImage, all other types through
				// displayImage.
				if(response.getInfoType().equals("6")){
					ImageDisplayHelper.displayIconImage(msg1.headimg, viewHolder.imageFirst);
				}else{
					ImageDisplayHelper.displayImage(msg1.headimg,viewHolder.imageFirst);
				}
				
				// When the item has a nickname, the one shown comes from the parsed message, not
				// from the item.
				if(response.getNiName().equals("")){
					viewHolder.textFirst.setText(collectList.get(position)
							.getUserCustomerName());
				}else{
					viewHolder.textFirst.setText(msg1.niname);
				}
				if(response.getInfoType().equals("6")){
					// A message without a file type is plain text: its content is either JSON with
					// a content field, where optString yields an empty string if the field is
					// absent, or the text itself.
					if (StringUtils.isEmpty(msg1.fileType)) {
						viewHolder.imageFifth.setVisibility(View.GONE);
						viewHolder.imageFifth.setImageResource(R.drawable.icon_217);
						try {
							org.json.JSONObject json = new org.json.JSONObject(msg1.content);
							viewHolder.textSecond.setText(json.optString("content"));
						} catch (JSONException e) {
							viewHolder.textSecond.setText(msg1.content);
						}
					}else{
						if(msg1.fileType.equals("2")){
							viewHolder.imageFifth.setVisibility(View.VISIBLE);
							viewHolder.imageFifth.setImageResource(R.drawable.icon_216);
							try {
								org.json.JSONObject json = new org.json.JSONObject(msg1.content);
								String mawei = json.getString("content");
								// A double quote mark is appended to the text, so content "12"
								// shows as 12".
								viewHolder.textSecond.setText(mawei + "\"");
							} catch (JSONException e) {
								viewHolder.textSecond.setText(msg1.content+"\"");
							}
							
						}
						else if(msg1.fileType.equals("4")){//名片
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							// First tries the nested form, where the content field holds a second
							// JSON string with HeadImg and niName. org.json's getString throws on
							// a missing key, so any gap in that form lands in the catch, which
							// reads the same keys straight from msg1.content with fastjson.
							try {
								org.json.JSONObject json = new org.json.JSONObject(msg1.content);
								String content = json.getString("content");
								org.json.JSONObject json1 = new org.json.JSONObject(content);
								ImageDisplayHelper.displayImage(json1.getString("HeadImg"), viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
								if(json1.getString("niName") != null){
									viewHolder.textSecond.setText(json1.getString("niName")+"(名片)");
								}else{
									viewHolder.textSecond.setText(json1.getString("UserCustomerName")+"(名片)");
								}
							} catch (JSONException e) {
								ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("HeadImg"), viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
								if(JSON.parseObject(msg1.content).getString("niName") != null){
									viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("niName")+"(名片)");
								}else{
									viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("UserCustomerName")+"(名片)");
								}
							}
						}else if(msg1.fileType.equals("6")) {//微站
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							// Same nested-then-flat parsing as the card case, reading
							// CompanyLogoUrl and CompanyName instead.
							try {
								org.json.JSONObject json = new org.json.JSONObject(msg1.content);
								String content = json.getString("content");
								org.json.JSONObject json1 = new org.json.JSONObject(content);
								ImageDisplayHelper.displayImage(json1.getString("CompanyLogoUrl"), viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
								viewHolder.textSecond.setText(json1.getString("CompanyName")+"(微站)");
							} catch (JSONException e) {
								ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("CompanyLogoUrl"), viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
								viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("CompanyName")+"(微站)");
							}
						}else if(msg1.fileType.equals("7")){
							// Types 7 and 8 read their image and title straight from the flat
							// content JSON, with no org.json attempt.
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("net_img"), 
									viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("net_title"));
						}
						else if(msg1.fileType.equals("8")) {
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("shangqing_img"), 
									viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							viewHolder.textSecond.setText(JSON.parseObject(
									msg1.content).getString("shangqing_title"));
						}
						else if (msg1.fileType.equals("1")){
							viewHolder.imageThird.setVisibility(View.VISIBLE);

							try {
								org.json.JSONObject object = new org.json.JSONObject(msg1.content);
								String content = object.getString("content");
								org.json.JSONObject json = new org.json.JSONObject(content);
								String fileUrl = json.getString("thumbnail");
								if(StringUtils.isNotEmpty(fileUrl) && fileUrl.startsWith("http://")){
									ImageDisplayHelper.displayImage(fileUrl, viewHolder.imageThird,AppHelper.getScreenWidth((Activity) context));
								}else{
									ImageDisplayHelper.displayImage(StringUtils.getOSSFileURI(fileUrl), viewHolder.imageThird,AppHelper.getScreenWidth((Activity) context));
								}

							} catch (JSONException e) {
								if(StringUtils.isNotEmpty(JSON.parseObject(msg1.content).getString("thumbnail")) &&
										JSON.parseObject(msg1.content).getString("thumbnail").startsWith("http://")){
									ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("thumbnail"), viewHolder.imageThird,AppHelper.getScreenWidth((Activity) context));
								}else{
									ImageDisplayHelper.displayImage(StringUtils.getOSSFileURI(JSON.parseObject(msg1.content).getString("thumbnail")), viewHolder.imageThird,AppHelper.getScreenWidth((Activity) context));
								}
							}
							viewHolder.textSecond.setText("(图片)");
						} else if (msg1.fileType.equals("5")) {
							viewHolder.imageFourth.setVisibility(View.VISIBLE);
							// Map messages show the image named by msg1.file, turned into a URI by
							// getOSSFileURI.
							ImageDisplayHelper.displayImage(StringUtils.getOSSFileURI(msg1.file), viewHolder.imageFourth,AppHelper.getScreenWidth((Activity) context));
							viewHolder.textSecond.setText("(地图)");
						}  else if (msg1.fileType.equals("3")) { //文件
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							// File messages pick an icon from the file name and show the size from
							// the content's size field, formatted by FileUtil.getSizeName.
							viewHolder.imageSecond.setImageResource(FileTypeIconBuilder.create(context).getFileIcon(JSONObject.parseObject(msg1.content).getString("name"), false));
							viewHolder.textSecond.setText("文件大小:"+ FileUtil.getSizeName(JSONObject.parseObject(msg1.content).getLong("size")));
						}else if(msg1.fileType.equals("9") || msg1.fileType.equals("10")){
							// Types 9, 10, 11 and 15 share one rule: the image shows only when
							// shangqing_img is present and non-empty, and the title is always set.
							if(JSON.parseObject(msg1.content).getString("shangqing_img") != null &&  
									!JSON.parseObject(msg1.content).getString("shangqing_img").equals("")){
								viewHolder.imageSecond.setVisibility(View.VISIBLE);
								ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("shangqing_img"),
										viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}else{
								viewHolder.imageSecond.setVisibility(View.GONE);
							}
							viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("shangqing_title"));
						}else if(msg1.fileType.equals("11")){
							if(JSON.parseObject(msg1.content).getString("shangqing_img") != null &&
									!JSON.parseObject(msg1.content).getString("shangqing_img").equals("")){
								viewHolder.imageSecond.setVisibility(View.VISIBLE);
								ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("shangqing_img"),
										viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}else{
								viewHolder.imageSecond.setVisibility(View.GONE);
							}
							viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("shangqing_title"));
						}else if(msg1.fileType.equals("15")){
							if(JSON.parseObject(msg1.content).getString("shangqing_img") != null &&
									!JSON.parseObject(msg1.content).getString("shangqing_img").equals("")){
								viewHolder.imageSecond.setVisibility(View.VISIBLE);
								ImageDisplayHelper.displayImage(JSON.parseObject(msg1.content).getString("shangqing_img"),
										viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}else{
								viewHolder.imageSecond.setVisibility(View.GONE);
							}
							viewHolder.textSecond.setText(JSON.parseObject(msg1.content).getString("shangqing_title"));
						}
					}	
				} else if (response.getInfoType().equals("8")) {
					Logger.error("ccccccccccc", "msg1.content = " + msg.content);
					// Type 8 reads infotype from msg.content, the unmodified message text, not
					// from msg1.
					String infotype1 = JSON.parseObject(msg.content).getString("infotype");
					if(!StringUtils.isEmpty(infotype1)){
						String url = "";
						if(infotype1.equals("1")){
							try {
								// FileUrl sits inside a netmap field that holds its own JSON
								// string; a parse failure leaves url empty.
								JSONObject jsonObject = JSON.parseObject(JSON.parseObject(msg.content).getString("netmap"));
								url = jsonObject.getString("FileUrl");
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							if(!StringUtils.isEmpty(msg.file) && msg.file.contains("/")){
								ImageDisplayHelper.displayImage("file://" + msg.file, viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}else if(!StringUtils.isEmpty(url)){
								ImageDisplayHelper.displayImage(url,
										viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}
							viewHolder.textSecond.setText("【动态】" + JSONObject.parseObject(msg.content).getString("content"));
						}else if(infotype1.equals("2")){//活动
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							try {
								JSONObject jsonObject = JSON.parseObject(JSON.parseObject(msg.content).getString("content"));
								url = jsonObject.getString("imgurl");
							} catch (Exception e) {
								e.printStackTrace();
							}
							if(!StringUtils.isEmpty(msg.file) && msg.file.contains("/")){
								ImageDisplayHelper.displayImage("file://" + msg.file, viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}else if(!StringUtils.isEmpty(url)){
								ImageDisplayHelper.displayImage(url, viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							}
							JSONObject jsonObject = JSONObject.parseObject(msg.content);
							String contents = jsonObject.getString("content");
							JSONObject object = JSONObject.parseObject(contents);
							// The title sits in the nested content JSON under InfoTitle.
							viewHolder.textSecond.setText("【活动】" + object.getString("InfoTitle"));
						}else if(infotype1.equals("4")){
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							// Notices and surveys both take their image from the icon field of the
							// nested user JSON.
							JSONObject object = JSON.parseObject(JSON.parseObject(msg.content).getString("user"));
							String icon = object.getString("icon");
							ImageDisplayHelper.displayImage(icon, viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							viewHolder.textSecond.setText("【公告】" + JSONObject.parseObject(msg.content).getString("content"));
						}else if(infotype1.equals("5")){
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
							JSONObject object = JSON.parseObject(JSON.parseObject(msg.content).getString("user"));
							String icon = object.getString("icon");
							ImageDisplayHelper.displayImage(icon, viewHolder.imageSecond,AppHelper.getScreenWidth((Activity) context));
							JSONObject jsono = JSONObject.parseObject(msg.content);
							String content = jsono.getString("content");
							JSONObject jso = JSONObject.parseObject(content);
							viewHolder.textSecond.setText("【调查】" + jso.getString("InvestigationTitle"));
						}
						
					}else{
						// With no infotype, the row is filled like a product article: avatar with
						// the icon_048 fallback, name, publisher and content text.
						if(response.getHeadImg()!=null && response.getHeadImg().length()>0){
							ImageDisplayHelper.displayImage(response.getHeadImg(), viewHolder.imageFirst);
						}else{
							viewHolder.imageFirst.setImageResource(R.drawable.icon_048);
						}
						if(response.getNiName().equals("")){
							viewHolder.textFirst.setText(collectList.get(position).getUserCustomerName());
						}else{
							viewHolder.textFirst.setText(collectList.get(position).getNiName());
						}
						
						viewHolder.textFifth.setText("产品");
						if(response.getInfoImgUrl().equals("")){
							viewHolder.imageSecond.setVisibility(View.GONE);
						}else{
							viewHolder.imageSecond.setVisibility(View.VISIBLE);
						}
						viewHolder.imageSecond.setImageResource(R.drawable.picture);
						ImageDisplayHelper.displayImage(response.getInfoImgUrl(), viewHolder.imageSecond);
						String weizhutou = collectList.get(position).getInfoPublisher();
						String biaotidesc = collectList.get(position).getInfoContent();
						viewHolder.textSecond.setText(weizhutou);
						if (!StringUtils.isEmpty(biaotidesc)){
							if (biaotidesc.equals(weizhutou)){
								viewHolder.textFourth.setText("");
							}else{
								viewHolder.textFourth.setText(biaotidesc);
							}
						}else {
							viewHolder.textFourth.setText("");
						}
					}
				}
			}
			// Only type 6 and type 8 rows reach this point and get an avatar click listener.
			viewHolder.imageFirst.setOnClickListener(new OtherCollectClickListenerAlt(this,response));
			viewHolder.textThird.setText(response.getUpdateTime());

			break;
		}
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		// Declares three view types, so the list keeps a separate recycle pool for each type value
		// getItemViewType returns.
		return 3;
	}

	// 0: article layout, 1: message layout; other types pass through unchanged
	@Override
	public int getItemViewType(int position) {
		// InfoType must be a decimal integer string, or Integer.parseInt throws
		// NumberFormatException. Example: "7" maps to 0, "8" maps to 1, and "3" stays 3.
		int type = Integer.parseInt(getCollect(position).getInfoType());
		switch (type) {
		case 1://产品
			type = 0;
			break;
		case 2:
			type = 0;
			break;
		case 6:
			type = 1;
			break;
		case 7:
			type = 0;
			break;
		case 8:
			type = 1;
			break;
		case 9:
			type = 0;
			break;
		case 11://个人动态
			type = 0;
			break;
		case 12:
			type = 1;
			break;
		case 13:
			type = 1;
			break;
		default:
			break;
		}
		return type;
	}
	/**
	 * Created during construction and given this adapter.
	 */
	private Handler handler =  new FriendRequestHandler(this);
}
