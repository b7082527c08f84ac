/*
 * Binds product entries to RecyclerView rows for product management; each row can expand a panel
 * of actions and, during batch editing, be checked. The adapter is the click listener for every
 * clickable view in a row: bindHolder stores the row position or product fields as view tags, and
 * onClick reads them back to toggle flags, open a preview page, show a QR code dialog, start a
 * share or confirm a shelf status change. The caller-owned expanded and selected flag lists use
 * the same positions as products. shelfMode, fixed at construction, sets the shelf button and
 * where UnderShelfClickListener sends confirmations.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.tornerio.bean.response.ProductManageResponse;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.QrCodeShowDialog;
import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.ui.ProductManagerActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.ui.fragment.ProductSellingFragment;
import com.tornerio.ui.fragment.SearchByKeyGoodFragment;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品管理界面，商品列表适配器
 */
public class ProductManageAdapter extends RecyclerView.Adapter implements View.OnClickListener{
	private Context context;
	/**
	 * Rows index into this list by position, and expandedFlags and selectedFlags use the same
	 * positions, so a caller that changes the data must keep all three lists the same length.
	 */
	private ArrayList<ProductManageResponse.TypesEntity.ProductListEntity> products;
	/**
	 * 标记item有木有展开的
	 */
	private ArrayList<Boolean> expandedFlags;
	/**
	 * 标记item有木有被选中的
	 */
	private ArrayList<Boolean> selectedFlags;
	/**
	 * Set only by the second constructor; UnderShelfClickListener sends confirmed shelf changes
	 * here when shelfMode is -1.
	 */
	SearchByKeyGoodFragment searchFragment;
	/**
	 * Set only by the first constructor; it receives confirmed shelf changes when shelfMode is not
	 * -1.
	 */
	ProductSellingFragment sellingFragment;
	/**
	 * 商品操作下架或上架对话框
	 */
	EditDialog shelfDialog;

	/**
	 * With -1, each product's own status decides its shelf button; 0 and 1 give every row the same
	 * button. The second constructor leaves this at -1.
	 */
	int shelfMode = -1;

	/**
	 * Overwritten by every bindHolder call, so it refers only to the most recently bound row.
	 */
	private ProductViewHolder3 holder;

	/**
	 * Position of the row last expanded through toggleExpanded, or -1 before any; used to collapse
	 * that row when a different one is opened.
	 */
	private int selectedPosition = -1;

	private Drawable offShelfIcon;

	private Drawable onShelfIcon;

	private QrCodeShowDialog qrDialog;

	/**
	 * Used with an explicit shelfMode; confirmations go to sellingFragment unless that mode is -1.
	 */
	public ProductManageAdapter(Context context, ArrayList<ProductManageResponse.TypesEntity.ProductListEntity> products, ArrayList<Boolean> expandedFlags, ArrayList<Boolean> selectedFlags, ProductSellingFragment sellingFragment, int shelfMode) {
		this.context = context;
		this.products = products;
		this.expandedFlags = expandedFlags;
		this.selectedFlags = selectedFlags;
		this.shelfMode = shelfMode;
		this.sellingFragment = sellingFragment;
		offShelfIcon = this.context.getResources().getDrawable(R.drawable.product_xiajia_icon);
		onShelfIcon = this.context.getResources().getDrawable(R.drawable.product_shangjia_icon);
		// Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
		// draws a drawable at the bounds it already has.
		offShelfIcon.setBounds(0,0,offShelfIcon.getMinimumWidth(), offShelfIcon.getMinimumHeight());
		onShelfIcon.setBounds(0,0,onShelfIcon.getMinimumWidth(), onShelfIcon.getMinimumHeight());
	}

	/**
	 * Used for search results: stores searchFragment and keeps shelfMode at -1, so shelf buttons
	 * follow each product's status and confirmations go to searchFragment.
	 */
	public ProductManageAdapter(Context context, ArrayList<ProductManageResponse.TypesEntity.ProductListEntity> products, ArrayList<Boolean> expandedFlags, ArrayList<Boolean> selectedFlags, SearchByKeyGoodFragment searchFragment) {
		this.context = context;
		this.products = products;
		this.expandedFlags = expandedFlags;
		this.selectedFlags = selectedFlags;
		this.searchFragment = searchFragment;
		offShelfIcon = this.context.getResources().getDrawable(R.drawable.product_xiajia_icon);
		onShelfIcon = this.context.getResources().getDrawable(R.drawable.product_shangjia_icon);
		offShelfIcon.setBounds(0,0,offShelfIcon.getMinimumWidth(), offShelfIcon.getMinimumHeight());
		onShelfIcon.setBounds(0,0,onShelfIcon.getMinimumWidth(), onShelfIcon.getMinimumHeight());
	}

	/**
	 * item展开收缩点击监听
	 */
	private void toggleExpanded(View view) {
		// The tag is the row position written in bindHolder.
		int position = (int) view.getTag();
		//原本有一个item展开的，展开了另一个，则原来的恢复收缩状态
		if (selectedPosition != position) {
			// The size check keeps a stored position that is past the end of a shrunken list from
			// throwing. Example: row 2 open, tap row 5: flag 2 becomes false, selectedPosition
			// becomes 5, then flag 5 flips to true; tapping row 5 again skips this block and flips
			// it back to false.
			if (selectedPosition != -1 && selectedPosition < expandedFlags.size())
				expandedFlags.set(selectedPosition, false);
			selectedPosition = position;
		}
		//原本未展开的，则展开，原本展开的，则收缩
		if (position < expandedFlags.size()) {
			boolean flag = expandedFlags.get(position);
			expandedFlags.set(position, !flag);
		}
		// Rebinds every row so both the row that collapsed and the row that expanded redraw.
		this.notifyDataSetChanged();
	}

	/**
	 * 更多中的分享功能
	 */
	private void showShareDialog(boolean showInActionBar, String shareToPlatform, boolean addLogo,String title,String link,String imgUrl) {
		// Builds one OnekeyShare request from the given title, link and image URL plus session
		// location, then shows it as a dialog.
		final OnekeyShare oks = new OnekeyShare();

		oks.setAddress("");
		oks.setTitle(title);
		oks.setTitleUrl(link);
		// The shared text is the title followed directly by the link, with no separator.
		oks.setText(title+link);
		// Image path and file path both come from a static field of BusinessMsgSendActivity, set
		// alongside the remote image URL.
		oks.setImagePath(BusinessMsgSendActivity.sharedImagePath);
		oks.setImageUrl(imgUrl);
		oks.setUrl(link);
		oks.setFilePath(BusinessMsgSendActivity.sharedImagePath);
		oks.setComment(this.context.getString(R.string.share));
		oks.setSite(this.context.getString(R.string.app_name));
		oks.setSiteUrl("http://www.tradehub.example");
		oks.setVenueName(context.getResources().getString(R.string.app_name));

		// 隐藏不存在的平台。。。
		if (AppHelper.isQqNotInstalled(context))
			oks.addHiddenPlatform(QQ.NAME);
		if (AppHelper.isWeiboNotInstalled(context))
			oks.addHiddenPlatform(SinaWeibo.NAME);

		// Location is added only when the session holds a non-empty string; such a string must
		// parse as a float, or Float.parseFloat throws NumberFormatException.
		if(UserSession.getInstance().latitude!=null&&UserSession.getInstance().latitude.length()>0)
			oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
		if(UserSession.getInstance().longitude!=null&&UserSession.getInstance().longitude.length()>0)
			oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));

		// The share action in onClick passes false and a null platform, so no single platform is
		// preselected.
		oks.setSilent(showInActionBar);
		if (shareToPlatform != null) {
			oks.setPlatform(shareToPlatform);
		}
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();

		oks.show(this.context);
	}


	/**
	 * item批量管理点击监听
	 */
	private void toggleSelected(View view) {
		// There is no range check here, so the tagged position must be a valid index into
		// selectedFlags.
		int position = (int) view.getTag();
		boolean flag = selectedFlags.get(position);
		selectedFlags.set(position, !flag);
		//全选按钮的状态摆设
		boolean allSelected = true;
		// Stops at the first unchecked row; an empty list leaves allSelected true.
		for (int i = 0; i < selectedFlags.size(); i++) {
			if (!selectedFlags.get(i)) {
				allSelected = false;
				break;
			}
		}
		this.notifyDataSetChanged();
		// The select-all icon is updated only when the host is a ProductManagerActivity; the
		// instanceof test is already false for null.
		if (context != null && context instanceof ProductManagerActivity) {
			//全选按钮状态
			if (allSelected)
				((ProductManagerActivity) context).setSelectAllIcon(true);
			else
				((ProductManagerActivity) context).setSelectAllIcon(false);
		}
	}


	@Override
	public int getItemCount() {
		// The row count comes from products alone; the flag lists are read at the same positions
		// without being checked here.
		return products.size();
	}

	/**
	 * viewType is ignored because every row uses the same layout and holder type.
	 */
	public ProductViewHolder3 createHolder(ViewGroup parent, int viewType) {
		ProductViewHolder3 holder = new ProductViewHolder3(this,
				LayoutInflater.from(context).inflate(R.layout.item_product_manage_layout, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only ProductViewHolder3.
		bindHolder((ProductViewHolder3) holder, position);
	}

	/**
	 * Requires an expandedFlags entry at this position, since get throws otherwise. Every visible
	 * property is rewritten on each call because holders are recycled across positions.
	 */
	public void bindHolder(ProductViewHolder3 viewHolder, int position) {
		this.holder = viewHolder;
		// These three position tags are what toggleExpanded and toggleSelected read, so a recycled
		// view always carries its current position.
		this.holder.moreIcon.setTag(position);
		this.holder.itemLayout.setTag(position);
		this.holder.batchIcon.setTag(position);
		ProductManageResponse.TypesEntity.ProductListEntity product = products.get(position);
		this.holder.productImage.setImageUrl(product.ProductImage);
		this.holder.descText.setText(product.ProductName);
		this.holder.priceText.setText(context.getString(R.string.product_price, product.ProductPrice));
		this.holder.volumeText.setText(context.getString(R.string.product_volume, product.YiShouShuLiang));
		this.holder.stockText.setText(context.getString(R.string.product_stock, product.StoreNum));
		this.holder.dateText.setText(context.getString(R.string.product_date, product.CreateTime));
		// Product fields go into keyed tags on the action views because one listener, the adapter,
		// serves every row and gets only the tapped view.
		this.holder.previewText.setTag(R.id.product_name, product.ProductName);
		this.holder.previewText.setTag(R.id.product_imgurl, product.ProductImage);
		this.holder.previewText.setTag(R.id.shangqing_id, product.ShangQingID);
		this.holder.previewText.setTag(R.id.shangqing_price, product.ProductPrice);
		this.holder.shelfText.setTag(R.id.product_id, product.ProductID);
		// Reset first because views are recycled; in this method only mode -1 with a status of "0"
		// shows the tip icon again.
		this.holder.shelfTipIcon.setVisibility(View.GONE);

		// Mode -1 reads the product's IsXiaJia: "0" shows the tip icon, the 上架 label and
		// onShelfIcon, while "1" shows 下架 with offShelfIcon. Modes 0 and 1 ignore the product and
		// give every row 下架 or 上架 respectively.
		switch (shelfMode) {
			case -1 : {
				if ("0".equals(product.IsXiaJia)) {
					this.holder.shelfTipIcon.setVisibility(View.VISIBLE);
					this.holder.shelfText.setText("上架");
					this.holder.shelfText.setCompoundDrawables(null, onShelfIcon, null, null);
				} else if ("1".equals(product.IsXiaJia)) {
					this.holder.shelfTipIcon.setVisibility(View.GONE);
					this.holder.shelfText.setText("下架");
					this.holder.shelfText.setCompoundDrawables(null, offShelfIcon, null, null);
				}
				//为了传到点击事件中
				this.holder.shelfText.setTag(R.id.product_isXiajia, product.IsXiaJia);
			}
			break;
			case 1:
			case 0: {
				if (shelfMode == 0) {
					this.holder.shelfText.setText("下架");
					this.holder.shelfText.setCompoundDrawables(null, offShelfIcon, null, null);

				} else if (shelfMode == 1) {
					this.holder.shelfText.setText("上架");
					this.holder.shelfText.setCompoundDrawables(null, onShelfIcon, null, null);
				}
			}
			break;
		}

		this.holder.qrCodeText.setTag(R.id.shangqing_id, product.ShangQingID);

		this.holder.shareText.setTag(R.id.shangqing_id, product.ShangQingID);
		this.holder.shareText.setTag(R.id.product_name, product.ProductName);
		this.holder.shareText.setTag(R.id.product_imgurl, product.ProductImage);

		//更多部分的显示隐藏
		if (expandedFlags.get(position)) {
			this.holder.moreLine.setVisibility(View.VISIBLE);
			this.holder.moreLayout.setVisibility(View.VISIBLE);
			this.holder.moreIcon.setImageResource(R.drawable.arrow_down_icon);
		} else {
			this.holder.moreLine.setVisibility(View.GONE);
			this.holder.moreLayout.setVisibility(View.GONE);
			this.holder.moreIcon.setImageResource(R.drawable.arrow_right_icon);
		}

		// Batch controls appear only under ProductManagerActivity, whose batchEditing field swaps
		// the check icon in for the expand arrow; selectedFlags is read only on this path, and the
		// check background reflects the row's selected flag.
		if (context instanceof ProductManagerActivity) {
			//批量管理部分的显示隐藏
			if (((ProductManagerActivity) context).batchEditing) {
				this.holder.batchIcon.setBackgroundResource(R.drawable.product_batch_unselect_icon);
				this.holder.batchIcon.setVisibility(View.VISIBLE);
				this.holder.moreIcon.setVisibility(View.GONE);
			} else {
				this.holder.batchIcon.setVisibility(View.GONE);
				this.holder.moreIcon.setVisibility(View.VISIBLE);
			}

			//选中的批量管理部分显示白圈
			if (selectedFlags.get(position)) {
				this.holder.batchIcon.setBackgroundResource(R.drawable.product_batch_select_icon);
			} else {
				this.holder.batchIcon.setBackgroundResource(R.drawable.product_batch_unselect_icon);
			}
		} else {
			this.holder.batchIcon.setVisibility(View.GONE);
		}


	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	/**
	 * 关闭下架提示对话框
	 */
	public void dismissShelfDialog(){
		// Does nothing when no shelf dialog has been created yet; otherwise it closes the most
		// recent one.
		if (shelfDialog != null)
			shelfDialog.dismiss();
	}

	/**
	 * 取消全部选中: after the list is reloaded no product stays checked.
	 */
	public void resetSelection(){
		// Clears the flags in place, keeping the list length, then rebinds all rows; the host's
		// select-all icon is not changed here.
		for (int i = 0; i < selectedFlags.size(); i++) {
			selectedFlags.set(i, false);
		}
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		// One listener serves every row, so the view id picks the action and the view's tags
		// supply the row data.
		switch (view.getId()) {
			case R.id.product_manage_item_layout: {
				// A tap on the row body checks the row during batch editing in
				// ProductManagerActivity and expands it in every other case, including any other
				// host.
				if (context instanceof ProductManagerActivity) {
					if (((ProductManagerActivity) context).batchEditing) {
						//批量管理模式，点击商品item为选中指定商品
						toggleSelected(view);
					} else {
						//正常模式，点击商品item任意处扩展更多操作
						toggleExpanded(view);
					}
				} else {
					//点击商品item任意处扩展更多操作
					toggleExpanded(view);
				}
			}
			break;
			case R.id.product_batch_manage_icon: {
				toggleSelected(view);
			}
			break;
			case R.id.product_more_iv: {
				toggleExpanded(view);
			}
			break;
			case R.id.product_preview_tv: {
				//商品预览
				String ShangQingID = (String) view.getTag(R.id.shangqing_id);

				// Carries the tagged product fields plus a detail URL built from ShangQingID and
				// the session's userCustomerId with IsPreview=1.
				Intent intent = new Intent(context, ShowNetPagesActivity.class);
				intent.putExtra("fromPreview", true);

				intent.putExtra("ProductImage", (String) view.getTag(R.id.product_imgurl));//商品图片
				intent.putExtra("ProductName", (String) view.getTag(R.id.product_name));//商品名
				intent.putExtra("ShangQingID", ShangQingID);
				intent.putExtra("ProductPrice", (String) view.getTag(R.id.shangqing_price));
				intent.putExtra("isProductDetail", true);
				intent.putExtra("url", ApiUrls.productDetailUrl + ShangQingID + "&IsPreview=1&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);

				context.startActivity(intent);
			}
			break;
			// Each tap stores a new dialog in shelfDialog, so dismissShelfDialog and
			// UnderShelfClickListener act on the latest one.
			case R.id.product_under_shelf_tv: {
				//上架或下架
				shelfDialog = new EditDialog(context);
				shelfDialog.setTitle(R.string.point_out);
				shelfDialog.setButtonTexts(context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.confirm));
				// This becomes the status value passed to UnderShelfClickListener; in modes 0 and
				// 1 it stays -1 because that path sends shelfMode instead.
				int isXiajia = -1;

				switch (shelfMode) {
					case 0: {
						//在售商品下架
						shelfDialog.setMessage("确认将该商品下架吗？");
						isXiajia = -1;
					}
					break;
					case 1: {
						//已下架商品上架
						shelfDialog.setMessage("确认将该商品上架吗？");
						isXiajia = -1;
					}
					break;
					default: {
						// Turns the row's status tag into the opposite status. Example: tag "0"
						// shows the 上架 prompt and yields 1, while tag "1" shows the 下架 prompt and
						// yields 0. A non-numeric tag counts as 0 and so also yields 1. Any other
						// number keeps its value and sets no message, and a missing tag leaves -1.
						if (view.getTag(R.id.product_isXiajia) != null) {
							try {
								isXiajia = Integer.valueOf((String) view.getTag(R.id.product_isXiajia));
							} catch (NumberFormatException e) {
								isXiajia = 0;
								e.printStackTrace();
							}

							if (0 == isXiajia) {
								shelfDialog.setMessage("确认将该商品上架吗？");
								isXiajia = 1;
							} else if (1 == isXiajia) {
								shelfDialog.setMessage("确认将该商品下架吗？");
								isXiajia = 0;
							}
						}
					}
					break;
				}
				shelfDialog.setListener(new UnderShelfClickListener(this, isXiajia, view));
				shelfDialog.show();
			}
			break;
			// The QR link is the same preview URL that the preview action opens.
			case R.id.product_qr_code_tv: {//二维码
				String shangQingID = (String)view.getTag(R.id.shangqing_id);
				qrDialog = new QrCodeShowDialog(context);
				qrDialog.hideInfo();
				qrDialog.setTitle("扫一扫上面的二维码图案，进入商品详情页");
				qrDialog.setLink(ApiUrls.productDetailUrl + shangQingID + "&IsPreview=1&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
				qrDialog.show();
			}
			break;
			case R.id.product_share_tv: {//分享
				String shangqingId = (String) view.getTag(R.id.shangqing_id);
				String productName = (String) view.getTag(R.id.product_name);
				String productImg = (String) view.getTag(R.id.product_imgurl);

				// The shared AppConfig singleton gets a fresh extras map describing the shared
				// item before the dialog opens; InfoType is the fixed string "11".
				AppConfig config = AppConfig.getInstance();
				config.extras = new HashMap<>();
				config.extras.put("Uid", UserSession.getInstance().userCustomerId);
				config.extras.put("InfoType", "11");
				config.extras.put("InfoId", shangqingId);
				config.extras.put("InfoTitle", productName);//商品名
				config.extras.put("Comment", "");
				config.extras.put("imgUrl", productImg);
				// The share link uses productShareUrl with ShangQingID and UserCustomerId
				// parameters, not the preview URL.
				String shareUrl = ApiUrls.productShareUrl + "ShangQingID=" + shangqingId + "&UserCustomerId=" + UserSession.getInstance().userCustomerId;

				showShareDialog(false, null, false, productName, shareUrl, productImg);
			}
			break;
		}
	}

}
