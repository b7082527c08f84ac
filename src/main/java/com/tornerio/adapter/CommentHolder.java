package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;

/**
 * Holder for one row of RmHotAdapter. Every view is looked up once here, so binding code can reuse
 * them without calling findViewById again.
 */
class CommentHolder extends RecyclerView.ViewHolder {

    final RoundAngleImageView imgLeft;
    final TextView username;
    final TextView company;
    final TextView jobname;
    /**
     * Separator between job name and address, kept as its own view so it can be shown or hidden
     * independently.
     */
    final TextView jobDivide; // 职位和地址的分割线
    final TextView address;
    final TextView product;
    final TextView imgLeftTxt;
    final RelativeLayout search;
    /**
     * Back reference to the adapter that created this holder.
     */
    final RmHotAdapter adapter;


    public CommentHolder(RmHotAdapter rmHotAdapter, View itemView) {
        super(itemView);
        adapter = rmHotAdapter;
        imgLeft = (RoundAngleImageView) itemView.findViewById(R.id.item_img_left);
        username = (TextView) itemView.findViewById(R.id.item_top_username);
        company = (TextView) itemView.findViewById(R.id.item_top_company);
        jobname = (TextView) itemView.findViewById(R.id.item_content_jobname);
        address = (TextView) itemView.findViewById(R.id.item_content_address);
        product = (TextView) itemView.findViewById(R.id.item_bottom_product);
        imgLeftTxt = (TextView) itemView.findViewById(R.id.item_img_left_txt);
        jobDivide = (TextView) itemView.findViewById(R.id.tv_job_divide);
        search = (RelativeLayout) itemView.findViewById(R.id.item_search_rm_layout);
    }
}
