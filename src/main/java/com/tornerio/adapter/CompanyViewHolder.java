/*
 * Looks up the company header row's views once, so CompanyProductAdapter can fill them on each
 * bind. The adapter sets the name and head image, and it attaches itself as the click listener of
 * the three layouts, whose ids are the cases its onClick switches on.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.view.RoundImageView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class CompanyViewHolder extends RecyclerView.ViewHolder {
	final CompanyProductAdapter adapter;
	private SoleImageView topImageBg;
	LinearLayout weizhanLayout;
	LinearLayout companyInfoLayout;
	LinearLayout aboutLayout;
	TextView companyNameText;
	RoundImageView companyIcon;


	public CompanyViewHolder(CompanyProductAdapter adapter, View view) {
		super(view);

		this.adapter = adapter;

		topImageBg = (SoleImageView) view.findViewById(R.id.offline_top_img_bg);
		companyIcon = (RoundImageView) view.findViewById(R.id.offline_company_icon);
		companyNameText = (TextView) view.findViewById(R.id.offline_company_name_txt);
		weizhanLayout = (LinearLayout) view.findViewById(R.id.offline_weizhan_layout);
		companyInfoLayout = (LinearLayout) view.findViewById(R.id.offline_company_info_layout);
		aboutLayout = (LinearLayout) view.findViewById(R.id.offline_about_layout);

	}
}
