/*
 * Binds each comment row, given as a map of string fields, to its views: author name, update time,
 * content, head image and, when the comment answers someone, that person's name. Every bind also
 * attaches a new UserCardClickListener to the head image, built from this adapter and the row's
 * map. The activity passed in is kept in a final field.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;
import java.util.Map;

class AboutmeCommentAdapter extends SimpleListAdapter<Map<String, String>>
{
    AboutmeCommentAdapter(AboutmeItemShowActivity activity, Context context, int layoutId, List data)
    {
        super(context, layoutId, data);
        
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, Map<String, String> item)
    {
        // A null or empty map leaves the row untouched, so a reused row view keeps whatever the
        // previous item put there.
        if (item != null && item.size() > 0)
        {
            // Only null makes the name fall back to "UserCustomerName"; an empty "niName" is still
            // shown, as an empty name.
            if(item.get("niName") == null)
            {
                holder.setText(R.id.comment_content_text_name, item.get("UserCustomerName"));
            }else{
                holder.setText(R.id.comment_content_text_name, item.get("niName"));
            }
            
            holder.setText(R.id.comment_content_text_time, item.get("UpdateTime"));
            holder.setText(R.id.comment_content_text_content, item.get("XunJiaContent"));
            holder.setHeadImageUrl(R.id.comment_head_image, item.get("HeadImg"));
            
            // A null or empty "HuiFuedUserCustomerId" hides both reply views, and any other value
            // shows them. Both states are set on every bind because row views are reused.
            if (item.get("HuiFuedUserCustomerId") == null || item.get("HuiFuedUserCustomerId").equals(""))
            {
                holder.setVisibility(R.id.comment_huifu, View.GONE);
                holder.setVisibility(R.id.comment_beihuifuzhe_name, View.GONE);
            }
            else
            {
                holder.setVisibility(R.id.comment_huifu, View.VISIBLE);
                holder.setVisibility(R.id.comment_beihuifuzhe_name, View.VISIBLE);
                // Here an empty nickname also falls back to "HuiFuedUserCustomerName", unlike the
                // author name above.
                if(item.get("HuiFuedniName") != null && !item.get("HuiFuedniName").equals("")){
                    holder.setText(R.id.comment_beihuifuzhe_name, item.get("HuiFuedniName"));
                }else{
                    holder.setText(R.id.comment_beihuifuzhe_name, item.get("HuiFuedUserCustomerName"));
                }
            }
            
            holder.setClickListener(R.id.comment_head_image, new UserCardClickListener(this, item));
        }
    }
    final AboutmeItemShowActivity activity;
}
