/*
 * Binds one AboutMeResponse row per list position. convert first picks an image or a text title
 * from the item's info type and image URL. It then fills the name, the action label and the
 * content from the item's isDianZan value and its replied-to user id, and finally sets the time.
 * Titles and comment text are cut before the first "</title>". The display name comes from the
 * owning activity's mottoByUserId map, keyed by the commenter id, when that map has a non-empty
 * entry, and otherwise from the item's nickname.
 */
package com.tornerio.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.AboutMeResponse;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class AboutMeTopicsAdapter extends SimpleListAdapter<AboutMeResponse> {
	/**
	 * Owning activity; binding reads only its mottoByUserId map.
	 */
	final AboutmeTopicsActivity activity;

	AboutMeTopicsAdapter(AboutmeTopicsActivity activity,
			Context context, int resLayoutId, List dataSource) {
		super(context, resLayoutId, dataSource);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int position,
			AboutMeResponse item) {
		// A null item binds nothing, so a recycled row keeps the values bound for its earlier
		// item.
		if (item != null) {
			holder.setHeadImageUrl(R.id.aboutme_image_head, item.getHeadImg());
			String infoType = item.getInfoType();
			// Info type "6": a URL that is null or only whitespace shows the text title, and any
			// other URL shows the image title. Both title views get an explicit visibility, so a
			// recycled row never shows both.
			if (infoType.equals("6")) {
				if (item.getImgUrl()==null||item.getImgUrl().trim().equals("")) {
					holder.setVisibility(R.id.aboutme_image_title, View.GONE);
					holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
					String infoContent = item.getInfoContent();
					// The text title is cut before the first "</title>". For example, "Spring
					// sale</title>rest" shows "Spring sale"; content without the tag shows in
					// full.
					if (infoContent.contains("</title>")) {
						String substring = infoContent.substring(0,
								infoContent.indexOf("</title>"));
						holder.setText(R.id.aboutme_text_title, substring);
					} else {
						holder.setText(R.id.aboutme_text_title, infoContent);
					}
				} else {
					holder.setVisibility(R.id.aboutme_image_title, View.VISIBLE);
					holder.setVisibility(R.id.aboutme_text_title, View.GONE);
					holder.setImageUrl(R.id.aboutme_image_title, item.getImgUrl());
				}
			} else if (infoType.equals("1")) {
				if (!StringUtils.isEmpty(item.getImgUrl())) {
					holder.setVisibility(R.id.aboutme_image_title, View.VISIBLE);
					holder.setVisibility(R.id.aboutme_text_title, View.GONE);
					holder.setImageUrl(R.id.aboutme_image_title,
							item.getImgUrl());
				} else {
					holder.setVisibility(R.id.aboutme_image_title, View.GONE);
					holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
					String infoContent = item.getInfoContent();
					if (infoContent.contains("</title>")) {
						String substring = infoContent.substring(0,
								infoContent.indexOf("</title>"));
						holder.setText(R.id.aboutme_text_title, substring);
					} else {
						holder.setText(R.id.aboutme_text_title, infoContent);
					}
				}
			} else {
				// Every other info type shows only the text title.
				holder.setVisibility(R.id.aboutme_image_title, View.GONE);
				holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
				String infoContent = item.getInfoContent();
				if (infoContent.contains("</title>")) {
					String substring = infoContent.substring(0,
							infoContent.indexOf("</title>"));
					holder.setText(R.id.aboutme_text_title, substring);
				} else {
					holder.setText(R.id.aboutme_text_title, infoContent);
				}
			}

			// isDianZan "1" hides the content view and sets only the name and the action label.
			if (item.getIsDianZan().equals("1")) {
				holder.setVisibility(R.id.aboutme_listitem_content, View.GONE);
				// A blank nickname falls back to the user customer name. Otherwise a non-empty
				// mottoByUserId entry for the commenter id replaces the nickname.
				if(!item.getNiName().trim().equals("")){
					if (StringUtils
							.isNotEmpty(activity.mottoByUserId.get(item
									.getPingLunUserCustomerId()))) {
						Log.i("backNameMap==",
								activity.mottoByUserId.get(item
										.getPingLunUserCustomerId()));
						holder.setText(R.id.aboutme_listitem_name, activity.mottoByUserId
								.get(item.getPingLunUserCustomerId()));
					} else {
						holder.setText(R.id.aboutme_listitem_name,
								item.getNiName());
					}
				}else{
					holder.setText(R.id.aboutme_listitem_name,
							item.getUserCustomerName());
				}
				
				// Only info types "6" and "1" get an action label; any other type leaves the label
				// text from the row's earlier binding.
				if (item.getInfoType() != null&& item.getInfoType().equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "赞了您的动态");
				} else if(item.getInfoType() != null&& item.getInfoType().equals("1")){
					holder.setText(R.id.aboutme_listitem_text, "赞了您的产品");
				}
			} else if (item.getIsDianZan().equals("0")) {
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!item.getNiName().trim().equals("")) {
					
					if (StringUtils
							.isNotEmpty(activity.mottoByUserId.get(item
									.getPingLunUserCustomerId()))) {
						Log.i("backNameMap==",
								activity.mottoByUserId.get(item
										.getPingLunUserCustomerId()));
						holder.setText(R.id.aboutme_listitem_name, activity.mottoByUserId
								.get(item.getPingLunUserCustomerId()));
					} else {
						holder.setText(R.id.aboutme_listitem_name,
								item.getNiName());
						
					}

				}else{
					holder.setText(R.id.aboutme_listitem_name,
							item.getUserCustomerName());
				}
				if (item.getInfoType() != null&& item.getInfoType().equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "评论了您的动态");
				} else if(item.getInfoType() != null&& item.getInfoType().equals("1")){
					holder.setText(R.id.aboutme_listitem_text, "评论了您的产品");
				}
				String pingLunContent = item.getPingLunContent();
				if (pingLunContent.contains("</title>")) {
					String substring = pingLunContent.substring(0,
							pingLunContent.indexOf("</title>"));
					holder.setText(R.id.aboutme_listitem_content, substring);
				} else {
					holder.setText(R.id.aboutme_listitem_content,
							pingLunContent);
				}
			} else if (item.getIsDianZan().equals("2")) {
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				
				if (!item.getNiName().trim().equals("")) {
					
					if (StringUtils
							.isNotEmpty(activity.mottoByUserId.get(item
									.getPingLunUserCustomerId()))) {
						Log.i("backNameMap==",
								activity.mottoByUserId.get(item
										.getPingLunUserCustomerId()));
						holder.setText(R.id.aboutme_listitem_name, activity.mottoByUserId
								.get(item.getPingLunUserCustomerId()));
					} else {
						holder.setText(R.id.aboutme_listitem_name,
								item.getNiName());
						
					}

				}else{
					holder.setText(R.id.aboutme_listitem_name,
							item.getUserCustomerName());
				}
				
				if (item.getInfoType() != null&& item.getInfoType().equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "扩散您的动态");
				} else if(item.getInfoType() != null&& item.getInfoType().equals("1")){
					holder.setText(R.id.aboutme_listitem_text, "扩散您的产品");
				}
				String pingLunContent = item.getPingLunContent();
				if (pingLunContent.contains("</title>")) {
					String substring = pingLunContent.substring(0,
							pingLunContent.indexOf("</title>"));
					holder.setText(R.id.aboutme_listitem_content, substring);
				} else {
					holder.setText(R.id.aboutme_listitem_content,
							pingLunContent);
				}
			}
			// A non-empty replied-to user id runs after the isDianZan branch and overrides its
			// output: the content view is shown, the label becomes a plain comment label, and the
			// content is rebound. With a blank nickname there is no else here, so the name set by
			// the earlier branch is kept.
			if (StringUtils.isNotEmpty(item.getHuiFuedUserCustomerId())) {
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!item.getNiName().trim().equals("")) {
					
					if (StringUtils
							.isNotEmpty(activity.mottoByUserId.get(item
									.getPingLunUserCustomerId()))) {
						Log.i("backNameMap==",
								activity.mottoByUserId.get(item
										.getPingLunUserCustomerId()));
						holder.setText(R.id.aboutme_listitem_name, activity.mottoByUserId
								.get(item.getPingLunUserCustomerId()));
					} else {
						holder.setText(R.id.aboutme_listitem_name,
								item.getNiName());
						
					}

				}
				holder.setText(R.id.aboutme_listitem_text, "评论");
				String pingLunContent = item.getPingLunContent();
				if (pingLunContent.contains("</title>")) {
					String substring = pingLunContent.substring(0,
							pingLunContent.indexOf("</title>"));
					holder.setText(R.id.aboutme_listitem_content, substring);
				} else {
					holder.setText(R.id.aboutme_listitem_content,
							pingLunContent);
				}
			}
			// The creation time is shown as received, with no formatting.
			holder.setText(R.id.aboutme_listitem_time, item.getCreateTime());
		}
	}

}
