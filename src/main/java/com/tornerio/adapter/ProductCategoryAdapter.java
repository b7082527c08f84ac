/*
 * Lists product categories (series) with image, name and product count; under
 * ProductManagerActivity in batch mode it shows per-row edit and delete buttons. Each bind stores
 * the row's position, name, logo URL and series ID as tags on those buttons, and the adapter
 * handles their clicks itself. Edit opens an ImageUploadDialog wired to the upload callback.
 * Delete opens a confirm dialog whose confirm button sends the request through
 * DeleteConfirmListener and DeleteCategoryCallback. The series ID being worked on is kept in
 * editingSeriesId.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.bean.response.ProductCategoryResponse.TypesEntity.SeriesListEntity;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.ImageUploadDialog;
import com.tornerio.dialog.UploadCallback;
import com.tornerio.ui.ProductManagerActivity;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

import java.io.File;
import java.util.ArrayList;

public class ProductCategoryAdapter extends BaseAdapter implements
		View.OnClickListener {

	Context context;

	private ArrayList<SeriesListEntity> seriesList;

	/**
	 * Receives code 2105490 from DeleteCategoryCallback after a successful delete.
	 */
	Handler handler;

	/**
	 * Replaced on each delete tap; dismissDeleteDialog closes the latest one.
	 */
	EditDialog deleteDialog;

	private UploadCallback progressDialog;

	private ImageUploadDialog editDialog;

	/**
	 * Written by both edit and delete taps, so it holds the ID from whichever came last.
	 */
	String editingSeriesId;

	private File imageFile = null;

	private String keyword;

	public ProductCategoryAdapter(Context context,
								  ArrayList<SeriesListEntity> seriesList, Handler handler,
								  UploadCallback progressDialog) {
		super();
		this.context = context;
		this.seriesList = seriesList;
		this.handler = handler;
		this.progressDialog = progressDialog;
	}

	/**
	 * Fires the delete request; the reply goes to a new DeleteCategoryCallback bound to this
	 * adapter.
	 */
	void deleteSeries(String url) {
		DeleteCategoryCallback callback = new DeleteCategoryCallback(this);
		HttpExecutor.getInstance().requestString(url, callback);
	}

	public SeriesListEntity getSeries(int position) {
		// Returns null when there is no list; with a list, an out-of-range position throws.
		return seriesList != null ? seriesList.get(position) : null;
	}

	public String getEditingSeriesId() {
		return editingSeriesId;
	}

	/**
	 * Does nothing until an edit tap has created editDialog.
	 */
	public void setEditImage(Bitmap bitmap) {
		if (editDialog != null)
			editDialog.setImage(bitmap);
	}

	/**
	 * The list changes without a redraw; rows update on the next notifyDataSetChanged.
	 */
	public void removeSeries(SeriesListEntity series) {
		seriesList.remove(series);

	}

	/**
	 * position must lie in 0..size, or ArrayList.add throws.
	 */
	public void insertSeries(SeriesListEntity series, int position) {
		seriesList.add(position, series);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public ImageUploadDialog getEditDialog() {
		return editDialog;
	}

	@Override
	public int getCount() {
		return seriesList != null ? seriesList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getSeries(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductCategoryViewHolder holder = null;

		if (convertView == null) {
			holder = new ProductCategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_product_category_layout, parent, false);
			holder.categoryImage = (SoleImageView) convertView
					.findViewById(R.id.product_category_image_iv);
			holder.categoryName = (TextView) convertView
					.findViewById(R.id.product_category_name_tv);
			holder.categoryNum = (TextView) convertView
					.findViewById(R.id.product_category_num_tv);
			holder.editLayout = (LinearLayout) convertView
					.findViewById(R.id.product_category_item_edit_layout);
			holder.editButton = (ImageView) convertView
					.findViewById(R.id.product_item_edit_iv);

			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.product_item_delete_iv);
			holder.dragHandle = (ImageView) convertView
					.findViewById(R.id.drag_handle);
			// Listeners are set once per inflated row; the per-row data travels in the tags set on
			// each bind, so recycled rows need no new listeners.
			holder.editButton.setOnClickListener(this);
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ProductCategoryViewHolder) convertView.getTag();
		}

		SeriesListEntity series = seriesList.get(position);

		holder.categoryImage.setProductCategoryImageUrl(series.ProductSeriesLogo);
		holder.categoryName.setText(series.ProductSeriesName);
		holder.categoryNum.setText(context.getResources().getString(
				R.string.category_product_num, series.SeriesProductNum));

		// The plain tag holds the position that onClick unboxes; the keyed tags carry the data the
		// dialogs need.
		holder.editButton.setTag(position);
		holder.editButton.setTag(R.id.product_name, series.ProductSeriesName);
		holder.editButton
				.setTag(R.id.product_imgurl, series.ProductSeriesLogo);
		holder.editButton.setTag(R.id.product_series_id,
				series.ProductSeriesID);
		holder.deleteButton.setTag(position);
		holder.deleteButton.setTag(R.id.product_series_id,
				series.ProductSeriesID);

		// Visibility changes only under ProductManagerActivity; in any other context the layout's
		// own visibility stays.
		if (context instanceof ProductManagerActivity) {
			if (((ProductManagerActivity) context).categoryBatchMode)

				holder.editLayout.setVisibility(View.VISIBLE);
			else
				holder.editLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every view routed here must carry an Integer plain tag, as getView sets, or the unboxing
		// fails.
		int position = (Integer) v.getTag();
		switch (id) {
			case R.id.product_item_edit_iv:
				String productName = (String) v.getTag(R.id.product_name);
				String imageUrl = (String) v.getTag(R.id.product_imgurl);
				editingSeriesId = (String) v.getTag(R.id.product_series_id);
				editDialog = new ImageUploadDialog(this.context, productName,
						imageUrl);
				editDialog.setListener(progressDialog);
				editDialog.setTitle(R.string.edit_category);
				editDialog.setButtonTexts(context.getResources().getString(
								R.string.cannal),
						context.getResources().getString(R.string.confirm));
				editDialog.show();
				if (context instanceof ProductManagerActivity) {
					((ProductManagerActivity) context).isPhotoForCategory = true;
				}
				break;
			case R.id.product_item_delete_iv:
				deleteDialog = new EditDialog(this.context);
				// The clicked button is passed so the confirm listener can read its series ID tag.
				deleteDialog.setListener(new DeleteConfirmListener(this, v));
				deleteDialog.setTitle(R.string.point_out);
				deleteDialog.setMessage("确认删除该条分类吗？");
				deleteDialog.setButtonTexts(context.getResources().getString(
								R.string.cancel),
						context.getResources().getString(R.string.confirm));
				deleteDialog.show();
				break;
		}
	}


	public void dismissDeleteDialog() {
		if (deleteDialog != null)
			deleteDialog.dismiss();
	}

}
