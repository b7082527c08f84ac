/*
 * Lists delivery companies, showing each entry's getKuaiDiZh text in a recycled row whose TextView
 * is cached in a LogisticsViewHolder. getItem and getCompany both return the entry at a position
 * in the list given to the constructor.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.bean.LogisticsCompany;
import com.example.ui.R;

import java.util.List;

public class LogisticsCompanyAdapter extends BaseAdapter {

	Context context;

	List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> companies;

	LayoutInflater inflater;

	public LogisticsCompanyAdapter(Context context,
			List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> companies) {

		this.context = context;
		// Kept by reference; it must be non-null because getCount and getView call it directly.
		this.companies = companies;

		this.inflater = LayoutInflater.from(this.context);

	}

	public LogisticsCompany.TypesEntity.KuaiDiCompEntity getCompany(int position) {

		return companies.get(position);

	}

	@Override
	public int getCount() {

		return this.companies.size();

	}

	@Override
	public Object getItem(int position) {

		return getCompany(position);

	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids don't tell rows apart; callers must go by position or
		// getCompany.
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LogisticsViewHolder holder = null;

		if (convertView == null) {

			// 加载列表项布局文件
			convertView = this.inflater.inflate(R.layout.logistics_item,
					parent, false);

			holder = new LogisticsViewHolder();

			holder.textView = (TextView) convertView
					.findViewById(R.id.logistics_txt);

			convertView.setTag(holder);

		}

		else {

			holder = (LogisticsViewHolder) convertView.getTag();

		}

		holder.textView.setText(companies.get(position).getKuaiDiZh());

		return convertView;

	}

}
