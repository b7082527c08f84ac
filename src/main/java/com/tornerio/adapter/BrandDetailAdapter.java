/*
 * Turns one brand detail response into a RecyclerView list with three sections: a top image row,
 * then labelled field rows, then one row per flow entry. The constructor flattens the response
 * once into imageUrl, partItems and flowItems. getItemViewType maps each position to a section,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder subtracts the
 * section offsets to index the lists.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.response.BrandDetailResponse;
import com.tornerio.bean.response.BrandDetailResponse.TypesBean.BrandPartBean;
import com.tornerio.bean.response.BrandDetailResponse.TypesBean.BranddetailBean;
import com.tornerio.ui.CompanyBrandDetailActivity;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used only to read the colour resources for flow rows.
	 */
	private CompanyBrandDetailActivity activity;
	private String imageUrl = "";
	private ArrayList<BrandPartBean> partItems = new ArrayList<BrandPartBean>();
	private ArrayList<BrandDetailResponse.TypesBean.FlowBean> flowItems = new ArrayList<BrandDetailResponse.TypesBean.FlowBean>();
	
	/**
	 * @param response 商标明细信息
	 * @param activity 所属页面
	 */
	public BrandDetailAdapter(BrandDetailResponse response, CompanyBrandDetailActivity activity) {
		super();
		this.activity = activity;
		bindDetail(response);
		
	}

	/**
	 * If the response, its types or its detail is null, both lists stay empty and imageUrl keeps
	 * its initial value, so the list shows just the top row.
	 */
	private void bindDetail(BrandDetailResponse response) {
		if (response != null && response.getTypes() != null && response.getTypes().getBranddetail() != null) {
			BranddetailBean detail = response.getTypes().getBranddetail();
			imageUrl = detail.getImageUrl();  // url
			addPart("商标名称", detail.getName());
			// Java concatenation turns a null part into the text "null", so class 25 with a null
			// name shows as "25-null".
			addPart("商标类型", detail.getIntCls() + "-" + detail.getClsName());
			addPart("注册号", detail.getRegNo());
			addPart("状态", detail.getFlowStatusDesc());
			addPart("申请时间", detail.getAppDate());
			addPart("申请人", detail.getApplicantCn());
			addPart("申请人地址", detail.getAddressCn());
			addPart("使用期限", detail.getValidPeriod());
			// Joins the goods and services items with newlines and no trailing newline, so
			// ["A","B"] becomes "A\nB"; a null or empty list still adds a row with an empty value.
			StringBuilder sb = new StringBuilder();
			List<String> items = detail.getListGroupItems();
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i ++) {
					sb.append(items.get(i));
					if (i < items.size() - 1) {
						sb.append("\n");
					}
				}
			}
			addPart("商品/服务项目", sb.toString());
			addPart("代理机构", detail.getAgent());
			
			// Flow entries are kept in response order and are shown after all field rows.
			List<BrandDetailResponse.TypesBean.FlowBean> items2 = response.getTypes().getFlow();
			if (items2 != null) {
				flowItems.addAll(items2);
			}
		}
	}
	
	private void addPart(String key, String value) {
		partItems.add(new BrandPartBean(key, value));
	}
	
	/**
	 * @return 获取数据条目数  
	 */
	@Override
	public int getItemCount() {
		// One top row plus every field and flow row; with ten fields and three flow entries that
		// is 14 rows, positions 0 to 13.
		if (partItems != null) {
			return 1 + partItems.size() + flowItems.size();
		} else {
			return 0;
		}
	}
	
	/**
	 * 加载数据到子视图
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Each holder type reads its own list: field rows use position - 1 and flow rows use
		// position - 1 - partItems.size(), so with ten fields position 11 reads flow entry 0.
		if (holder instanceof BrandTopViewHolder) {
			((BrandTopViewHolder)holder).topImage.setImageUrl(imageUrl);
			
		} else if (holder instanceof BrandPartViewHolder) {
			((BrandPartViewHolder)holder).keyView.setText(partItems.get(position - 1).getKey());
			((BrandPartViewHolder)holder).valueView.setText(partItems.get(position - 1).getValue());
			
		} else if (holder instanceof FlowViewHolder) {
			// Dates with at least ten characters are cut to their first ten; shorter or null dates
			// are shown as they are.
			String date = flowItems.get(position - 1 - partItems.size()).getFlowDate();
			if (date != null && date.length() >= 10) {
				date = date.substring(0, 10);
			}
			((FlowViewHolder)holder).dateView.setText(date);
			((FlowViewHolder)holder).statusView.setText(flowItems.get(position - 1 - partItems.size()).getFlowItem());
			
			// Only the first flow row shows the title and the blue colours; both branches set
			// every property because RecyclerView reuses holders, and a reused holder would
			// otherwise keep the previous row's look.
			if (position == partItems.size() + 1) {
				((FlowViewHolder)holder).titleLayout.setVisibility(View.VISIBLE);
				((FlowViewHolder)holder).dateView.setTextColor(activity.getResources().getColor(R.color.blue));
				((FlowViewHolder)holder).statusView.setTextColor(activity.getResources().getColor(R.color.blue));
				((FlowViewHolder)holder).pointView.setBackgroundResource(R.drawable.icon_221);
			} else {
				((FlowViewHolder)holder).titleLayout.setVisibility(View.GONE);
				((FlowViewHolder)holder).dateView.setTextColor(activity.getResources().getColor(R.color.graytext));
				((FlowViewHolder)holder).statusView.setTextColor(activity.getResources().getColor(R.color.graytext));
				((FlowViewHolder)holder).pointView.setBackgroundResource(R.drawable.icon_222);
			}
		}
	}

	/**
	 * 根据 position 加载不同的布局视图
	 */
	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 1, positions 1 to partItems.size() are type 2 and every later
		// position is type 3; with ten fields, position 11 is the first type 3 row.
		if (position != 0) {
			if (partItems != null && position < 1 + partItems.size() && position >= 1) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return 1;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == 1) {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.item_brand_top, viewGroup, false);
			viewHolder = new BrandTopViewHolder(this,view);
			return viewHolder;

		} else if (viewType == 2) {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.item_brand_mid, viewGroup, false);
			viewHolder = new BrandPartViewHolder(this, view);
			return viewHolder;

		} else if (viewType == 3) {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.item_brand_bottom, viewGroup, false);
			viewHolder = new FlowViewHolder(this,view);
			return viewHolder;
		}
		// Reached only for a type other than 1, 2 or 3, which getItemViewType never returns.
		return null;
	}
	
}
