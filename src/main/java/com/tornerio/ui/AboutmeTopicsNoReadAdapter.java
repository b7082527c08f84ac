/*
 * Turns each "about me" notification map into a list row. The SimpleListAdapter base calls convert
 * once per position with that position's map. The title area shows either an image or text cut at
 * "</title>". The action line names who acted and what kind of action it was, and a reply
 * overrides that line afterwards. The time is set last, and a click listener that captures this
 * adapter and the row's map is attached to the head image.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;
import java.util.Map;

class AboutmeTopicsNoReadAdapter extends SimpleListAdapter<Map<String, String>> {

	final AboutmeTopicsNoReadActivity activity;

	AboutmeTopicsNoReadAdapter(AboutmeTopicsNoReadActivity activity, Context context, int res, List<Map<String, String>> list) {
		super(context, res, list);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int position, Map<String, String> item) {
		// Null or empty maps bind nothing, so the row keeps whatever a recycled view last showed.
		if (item != null && item.size() > 0) {
			// 头像
			holder.setHeadImageUrl(R.id.aboutme_image_head, item.get("HeadImg"));
			// 标题
			String infoType = item.get("InfoType");

			// InfoType must be present, because equals is called on it directly. Types "6" and "1"
			// show the image whenever ImgUrl is non-empty and fall back to text otherwise.
			if (infoType.equals("6")) {// 6是动态
				if (StringUtils.isNotEmpty(item.get("ImgUrl"))) {
					holder.setVisibility(R.id.aboutme_image_title, View.VISIBLE);
					holder.setVisibility(R.id.aboutme_text_title, View.GONE);
					holder.setImageUrl(R.id.aboutme_image_title, item.get("ImgUrl"));
				} else {
					holder.setVisibility(R.id.aboutme_image_title, View.GONE);
					holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
					String content = item.get("InfoContent");
					// Only the part before the first "</title>" is shown. For example,
					// "Hello</title>body" displays "Hello", and content without the tag is shown
					// whole.
					if (content.contains("</title>")) {
						holder.setText(R.id.aboutme_text_title, content.substring(0, content.indexOf("</title>")));
					} else {
						holder.setText(R.id.aboutme_text_title, content);
					}
				}

			} else if (infoType.equals("1")) {// 1 是产品
				if (!StringUtils.isEmpty(item.get("ImgUrl"))) {
					holder.setVisibility(R.id.aboutme_image_title, View.VISIBLE);
					holder.setVisibility(R.id.aboutme_text_title, View.GONE);
					holder.setImageUrl(R.id.aboutme_image_title, item.get("ImgUrl"));

				} else {
					holder.setVisibility(R.id.aboutme_image_title, View.GONE);
					holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
					String content = item.get("InfoContent");
					if (content.contains("</title>")) {
						holder.setText(R.id.aboutme_text_title, content.substring(0, content.indexOf("</title>")));
					} else {
						holder.setText(R.id.aboutme_text_title, content);
					}
				}
			} else {
				// Any InfoType other than "6" or "1" always uses the text title.
				holder.setVisibility(R.id.aboutme_image_title, View.GONE);
				holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
				String content = item.get("InfoContent");
				if (content.contains("</title>")) {
					holder.setText(R.id.aboutme_text_title, content.substring(0, content.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_text_title, content);
				}
			}

			// 内容或标签
			if (item.get("IsDianZan").equals("1")) {// 赞
				// A like has no text body, so the content view is hidden. IsDianZan and niName
				// must both be present, since they are dereferenced without a null check.
				holder.setVisibility(R.id.aboutme_listitem_content, View.GONE);
				// niName wins unless it is blank after trimming. For example, "  " falls back to
				// UserCustomerName.
				if (!item.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, item.get("niName"));
				} else {
					holder.setText(R.id.aboutme_listitem_name, item.get("UserCustomerName"));
				}
				// When InfoType is neither "6" nor "1", the action text is not set, so a recycled
				// row keeps its previous text.
				if (item.get("InfoType") != null && item.get("InfoType").equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "赞了您的动态");
				} else if (item.get("InfoType") != null && item.get("InfoType").equals("1")) {
					holder.setText(R.id.aboutme_listitem_text, "赞了您的产品");
				}

			} else if (item.get("IsDianZan").equals("0")) {// 评论
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!item.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, item.get("niName"));
				} else {
					holder.setText(R.id.aboutme_listitem_name, item.get("UserCustomerName"));
				}
				if (item.get("InfoType") != null && item.get("InfoType").equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "评论了您的动态");
				} else if (item.get("InfoType") != null && item.get("InfoType").equals("1")) {
					holder.setText(R.id.aboutme_listitem_text, "评论了您的产品");
				}

				// The comment body is cut at "</title>" the same way the title is.
				String content = item.get("PingLunContent");
				if (content.contains("</title>")) {

					holder.setText(R.id.aboutme_listitem_content, content.substring(0, content.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_listitem_content, content);
				}
			} else if (item.get("IsDianZan").equals("2")) {// 扩散
				// Same layout as the comment branch, with only the action wording changed.
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!item.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, item.get("niName"));
				} else {
					holder.setText(R.id.aboutme_listitem_name, item.get("UserCustomerName"));
				}

				if (item.get("InfoType") != null && item.get("InfoType").equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "扩散您的动态");
				} else if (item.get("InfoType") != null && item.get("InfoType").equals("1")) {
					holder.setText(R.id.aboutme_listitem_text, "扩散您的产品");
				}

				String content = item.get("PingLunContent");
				if (content.contains("</title>")) {

					holder.setText(R.id.aboutme_listitem_content, content.substring(0, content.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_listitem_content, content);
				}
			}
			// This check runs after the IsDianZan branches and overrides them for replies. The
			// content view is made visible and the action text becomes "评论". The name is replaced
			// only when niName is non-blank, so otherwise the name set above stays.
			if (StringUtils.isNotEmpty(item.get("HuiFuedUserCustomerId"))) {// 评论下面的回复
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!item.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, item.get("niName"));
				}
				holder.setText(R.id.aboutme_listitem_text, "评论");

				String content = item.get("PingLunContent");
				if (content.contains("</title>")) {

					holder.setText(R.id.aboutme_listitem_content, content.substring(0, content.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_listitem_content, content);
				}
			}
			// 时间
			holder.setText(R.id.aboutme_listitem_time, item.get("CreateTime"));

			// A new listener is created on every bind, so it always refers to the map currently
			// shown in this row.
			holder.setClickListener(R.id.comment_head_image, new SendUserCustomerIdClickListener(this, item));

		}
	}
}
