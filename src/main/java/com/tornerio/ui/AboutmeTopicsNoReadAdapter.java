package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Binds one "about me" notification row from a string map; rows that are null or empty are left
 * unbound.
 */
class AboutmeTopicsNoReadAdapter extends SimpleListAdapter<Map<String, String>> {

	final AboutmeTopicsNoReadActivity activity;

	AboutmeTopicsNoReadAdapter(AboutmeTopicsNoReadActivity activity, Context context, int res, List<Map<String, String>> list) {
		super(context, res, list);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int position, Map<String, String> obj) {
		if (obj != null && obj.size() > 0) {
			// 头像
			holder.setHeadImageUrl(R.id.aboutme_image_head, obj.get("HeadImg"));
			// 标题
			String infoType = obj.get("InfoType");

			// A 6 (post) or 1 (product) row shows its image in place of the title text when ImgUrl
			// is non-empty; any other type always shows text.
			if (infoType.equals("6")) {// 6是动态
				if (StringUtils.isNotEmpty(obj.get("ImgUrl"))) {
					holder.setVisibility(R.id.aboutme_image_title, View.VISIBLE);
					holder.setVisibility(R.id.aboutme_text_title, View.GONE);
					holder.setImageUrl(R.id.aboutme_image_title, obj.get("ImgUrl"));
				} else {
					holder.setVisibility(R.id.aboutme_image_title, View.GONE);
					holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
					String _tmp = obj.get("InfoContent");
					// Only the part before the first "</title>" is shown, so "Hi</title>body"
					// displays "Hi"; content without the tag is shown whole.
					if (_tmp.contains("</title>")) {
						holder.setText(R.id.aboutme_text_title, _tmp.substring(0, _tmp.indexOf("</title>")));
					} else {
						holder.setText(R.id.aboutme_text_title, _tmp);
					}
				}

			} else if (infoType.equals("1")) {// 1 是产品
				if (!StringUtils.isEmpty(obj.get("ImgUrl"))) {
					holder.setVisibility(R.id.aboutme_image_title, View.VISIBLE);
					holder.setVisibility(R.id.aboutme_text_title, View.GONE);
					holder.setImageUrl(R.id.aboutme_image_title, obj.get("ImgUrl"));

				} else {
					holder.setVisibility(R.id.aboutme_image_title, View.GONE);
					holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
					String _tmp = obj.get("InfoContent");
					if (_tmp.contains("</title>")) {
						holder.setText(R.id.aboutme_text_title, _tmp.substring(0, _tmp.indexOf("</title>")));
					} else {
						holder.setText(R.id.aboutme_text_title, _tmp);
					}
				}
			} else {
				holder.setVisibility(R.id.aboutme_image_title, View.GONE);
				holder.setVisibility(R.id.aboutme_text_title, View.VISIBLE);
				String _tmp = obj.get("InfoContent");
				if (_tmp.contains("</title>")) {
					holder.setText(R.id.aboutme_text_title, _tmp.substring(0, _tmp.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_text_title, _tmp);
				}
			}

			// 内容或标签
			if (obj.get("IsDianZan").equals("1")) {// 赞
				holder.setVisibility(R.id.aboutme_listitem_content, View.GONE);
				// An empty or blank niName falls back to UserCustomerName.
				if (!obj.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, obj.get("niName"));
				} else {
					holder.setText(R.id.aboutme_listitem_name, obj.get("UserCustomerName"));
				}
				if (obj.get("InfoType") != null && obj.get("InfoType").equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "赞了您的动态");
				} else if (obj.get("InfoType") != null && obj.get("InfoType").equals("1")) {
					holder.setText(R.id.aboutme_listitem_text, "赞了您的产品");
				}

			} else if (obj.get("IsDianZan").equals("0")) {// 评论
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!obj.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, obj.get("niName"));
				} else {
					holder.setText(R.id.aboutme_listitem_name, obj.get("UserCustomerName"));
				}
				if (obj.get("InfoType") != null && obj.get("InfoType").equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "评论了您的动态");
				} else if (obj.get("InfoType") != null && obj.get("InfoType").equals("1")) {
					holder.setText(R.id.aboutme_listitem_text, "评论了您的产品");
				}

				String _tmp = obj.get("PingLunContent");
				if (_tmp.contains("</title>")) {

					holder.setText(R.id.aboutme_listitem_content, _tmp.substring(0, _tmp.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_listitem_content, _tmp);
				}
			} else if (obj.get("IsDianZan").equals("2")) {// 扩散
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!obj.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, obj.get("niName"));
				} else {
					holder.setText(R.id.aboutme_listitem_name, obj.get("UserCustomerName"));
				}

				if (obj.get("InfoType") != null && obj.get("InfoType").equals("6")) {
					holder.setText(R.id.aboutme_listitem_text, "扩散您的动态");
				} else if (obj.get("InfoType") != null && obj.get("InfoType").equals("1")) {
					holder.setText(R.id.aboutme_listitem_text, "扩散您的产品");
				}

				String _tmp = obj.get("PingLunContent");
				if (_tmp.contains("</title>")) {

					holder.setText(R.id.aboutme_listitem_content, _tmp.substring(0, _tmp.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_listitem_content, _tmp);
				}
			}
			// A reply row runs after the IsDianZan branch and overrides its action text with "评论"
			// and its content line; the name falls back to nothing here, so a blank niName keeps
			// the name set above.
			if (StringUtils.isNotEmpty(obj.get("HuiFuedUserCustomerId"))) {// 评论下面的回复
				holder.setVisibility(R.id.aboutme_listitem_content, View.VISIBLE);
				if (!obj.get("niName").trim().equals("")) {
					holder.setText(R.id.aboutme_listitem_name, obj.get("niName"));
				}
				holder.setText(R.id.aboutme_listitem_text, "评论");

				String _tmp = obj.get("PingLunContent");
				if (_tmp.contains("</title>")) {

					holder.setText(R.id.aboutme_listitem_content, _tmp.substring(0, _tmp.indexOf("</title>")));
				} else {
					holder.setText(R.id.aboutme_listitem_content, _tmp);
				}
			}
			// 时间
			holder.setText(R.id.aboutme_listitem_time, obj.get("CreateTime"));

			// The click listener gets the whole row map, not just an id.
			holder.setClickListener(R.id.comment_head_image, new SendUserCustomerIdClickListener(this, obj));

		}
	}
}
