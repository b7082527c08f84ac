/*
 * Renders one item of a personal moments feed and turns taps on it into handler messages or screen
 * launches. onFinishInflate binds the child views and click listeners. The private set* methods
 * then fill the like (zan), kuoSan and comment sections from a DongTanEventUtil for three item
 * kinds: ShangQing, XiangPianQiang and Ziyuan. They also record flags such as currentUserZanned
 * and currentUserKuoSan, and build joined name strings with phone-like names masked. onClick reads
 * those flags together with position, dynamicKey and handler to send message codes, so the handler
 * and keys must be set before any tap arrives.
 */
package com.tornerio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.DongTanEventUtil;
import com.tornerio.bean.DongTanEventUtil_DianZan;
import com.tornerio.bean.DongTanEventUtil_Resource_DianZan;
import com.tornerio.bean.DongTanEventUtil_Resource_KuoSan;
import com.tornerio.bean.DongTanEventUtl_ShangQing_DianZan;
import com.tornerio.bean.DongtanEventUtil_ShangQing_kuoSan;
import com.tornerio.bean.DongtanEventUtil_XiangPianQiang_KuoSan;
import com.tornerio.bean.DynamicHotTag;
import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.ui.DynamicPinglunLayout;
import com.tornerio.ui.ImagePagerActivity;
import com.tornerio.ui.ZhaopianqiangMainActivity;
import com.tornerio.utils.DynamicEventClickListener;
import com.tornerio.utils.Logger;
import com.tornerio.utils.SerializableMap;
import com.tornerio.utils.TagTextUtil;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MomentsDynamicPersonalView extends RelativeLayout implements View.OnClickListener{
	/**
	 * List index of this item. It is sent as arg1 in every handler message from onClick, passed to
	 * the comment layout, and sent as the "id" extra to the ShangQing detail screen.
	 */
	private int position;
	public Context context;

	/**
	 * KuoSan user names joined with full-width commas. Each kuoSan setter rebuilds it from empty
	 * before handing it to kuoSanNameText.
	 */
	private String kuoSanNames;
	/**
	 * Liker names in the same joined form. Each like setter resets it to empty before appending,
	 * so names from an earlier fill do not carry over.
	 */
	private String zanNames="";

	/**
	 * Matches exactly eleven digits starting with 1. Such names are shown with characters 4 to 7
	 * replaced by four asterisks, so 13000000000 becomes 130****0000.
	 */
	final String phonePattern = "1\\d{10}";

	private MGridView moveGridView;
	private SoleImageView singleImageView;
	private ImageView deleteImageView;

	private MyTextView resourceContentText;
	private MyTextView resourceNeedText;
	private CustomTextView_Share contentShareText, infoShareText;
	private TextView contentMoreText;
	private LinearLayout zanButton, kuoSanButton,pinglunButton;
	private MyTextView zanCountText, kuoSanCountText, pinglunCountText;
	private MyTextView nameText;
	private CustomTextView zanNameText, kuoSanNameText;
	private TextView viewAllCommentsText;
	private DynamicPinglunLayout commentLayout;
	private RelativeLayout pinglunLayout;
	private LinearLayout zanLayout;
	private RelativeLayout pinglunContainerLayout;
	private LinearLayout highLightContainer;
	private LinearLayout kuoSanLayout;
	private RelativeLayout contentLayout;
	
	private TextView priceText;
	private MChatApplication chatApplication;
	/**
	 * Receives every message sent by onClick and is also handed to the name, share and comment
	 * views. It must be non-null before any of those paths run.
	 */
	private Handler handler;
	/**
	 * Sent as msg.obj with the comment, like, kuoSan and delete messages.
	 */
	private String dynamicKey;
	
	/**
	 * Item whose info type decides which detail screen a content tap opens. When it is null,
	 * content taps only log.
	 */
	private DongTanEventUtil dongTanEventUtil;

	/**
	 * 是否拥有评论
	 */
	private boolean hasComments;

	/**
	 * 是否拥有赞
	 */
	private boolean hasZan;

	/**
	 * 是否拥有扩散
	 */
	private boolean hasKuoSan;

	/**
	 * 当前用户是否点赞了
	 */
	private boolean currentUserZanned;

	/**
	 * 当前用户是否扩散了
	 */
	private boolean currentUserKuoSan;

	/**
	 * 动态是否由当前用户发布或转发
	 */
	private boolean isOwnPost;
	private RelativeLayout timeLayout;
	private TextView dayText,monthText;
	
	
	/**
	 * All three constructors keep the context and call initDisplay, which casts the context to
	 * Activity. This view must therefore be created with an Activity context, or construction
	 * throws ClassCastException.
	 */
	public MomentsDynamicPersonalView(Context context,AttributeSet attributeSet,int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		this.context = context;
		initDisplay();
	}

	public MomentsDynamicPersonalView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initDisplay();
	}

	public MomentsDynamicPersonalView(Context context) {
		super(context);
		this.context = context;
		initDisplay();
	}

	/**
	 * 打开找片强
	 */
	private void openResourceDetail(DongTanEventUtil dongTanEventUtil) {
		// Passes the item's id, owner and company details to the detail screen. niName falls back
		// to the customer name when the nickname is empty.
		Intent intent = new Intent(context,ZhaopianqiangMainActivity.class);
		intent.putExtra("id", dongTanEventUtil.getInfoId());
		intent.putExtra("UserCustomerID", dongTanEventUtil.getUserCustomerId());
		intent.putExtra("CompanyAddress", dongTanEventUtil.getCompanyAddress());
		intent.putExtra("ZhiWei", dongTanEventUtil.getZhiWei());
		String nicename = dongTanEventUtil.getNiName();
		intent.putExtra("niName", StringUtils.isEmpty(nicename) ?dongTanEventUtil.getUserCustomerName():nicename);
		intent.putExtra("CompanyName", dongTanEventUtil.getCompanyName());
		intent.putExtra("UpdateTime", dongTanEventUtil.getUpdateTime());
		Logger.error("ccccccccccccccccc", "dongTanEventUtil.getHeadImg() "+ dongTanEventUtil.getHeadImg());
		if(!StringUtils.isEmpty(dongTanEventUtil.getHeadImg())){
			HashMap map =new HashMap();
			String [] list = dongTanEventUtil.getHeadImg().split(",");
			int size = list.length;
			// 仅本地图片转为 file:// 地址
			if(size>=1 && list[0]!=null && !list[0].startsWith("http://")){
				for(int i=0; i<size; i++){
					map.put("Img"+(i+1), "file://"+list[i]);
				}
			}
			Logger.error("cccccccccccccc", "dynamic map = "+ map);
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(map);
			intent.putExtra("imgMap", serializableMap);
		}
		
		// Stores the item in the shared static field before the launch, so any code that reads
		// DynamicEventClickListener.currentEventUtil afterwards sees this item.
		DynamicEventClickListener.currentEventUtil = dongTanEventUtil;
		context.startActivity(intent);
	}

	/**
	 * 显示查看全部评论
	 */
	private void showViewAllComments(String commentCount){
		// Makes the link visible and inserts the count string as given. For example, count "12"
		// shows 查看全部12条评论.
		viewAllCommentsText.setVisibility(View.VISIBLE);
		viewAllCommentsText.setText("查看全部"+commentCount+"条评论");
	}

	/**
	 * 打开商情
	 */
	private void openShangQingDetail(DongTanEventUtil dongTanEventUtil) {
		Intent intent = new Intent(context,BusinessMsgSendActivity.class);
		// finishExistActivity runs before the extras are built and the business-message screen is
		// started.
		MChatApplication.finishExistActivity();
		intent.putExtra("name",  "");
		// Sends the list position, not the info id, under "id". The info id goes under
		// "shangqingid", and both shoucang ids are fixed to "0".
		intent.putExtra("id", position);
		intent.putExtra("shangqingtitle", dongTanEventUtil.getInfoTitle());
		intent.putExtra("shangqingid", dongTanEventUtil.getInfoId());
		intent.putExtra("shangqing_price", dongTanEventUtil.getShangQingPrice());
		intent.putExtra("InfoImgUrl",dongTanEventUtil.getShangQingImg());
		intent.putExtra("shoucangAccoutID", "0");
		intent.putExtra("shoucangUserCustomerId", "0");
		intent.putExtra("shangqing_isTrad", dongTanEventUtil.getIsTrad());
		intent.putExtra("AccountId", dongTanEventUtil.getAccountId());
		intent.putExtra("EventID", dongTanEventUtil.getEventID());
		DynamicEventClickListener.currentEventUtil = dongTanEventUtil;
		context.startActivity(intent);
	}

	/**
	 * 设置商情点赞
	 */
	private void setShangQingDianzan(DongTanEventUtil dynamicItemEntity) {
		//点赞数量
		String shangQingDianZanCount = dynamicItemEntity.getShangQingDianZanCount();
		//点赞动态集合
		ArrayList<DongTanEventUtl_ShangQing_DianZan> shangQingDianZanList = dynamicItemEntity.getShangQingDianZanList();
		//判断当前用户是否点赞
		if(shangQingDianZanList!=null&&shangQingDianZanList.size()>0){
			// Stops at the first entry whose user id equals the session id. Every entry needs a
			// non-null user id, because equals is called on it.
			for(DongTanEventUtl_ShangQing_DianZan dianzanList:shangQingDianZanList){
				// equals requires an exact id match. The flag is only ever set to true here, never cleared.
				if(dianzanList.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
					currentUserZanned = true;
		    		break;
		    	}
			}
		
		}
		// The like row is shown only for a non-empty list. Here the count label comes from the
		// server count string, not from the list size as in the XiangPianQiang and Ziyuan setters.
		if (shangQingDianZanList!= null&&shangQingDianZanList.size() > 0) {
			hasZan = true;
			zanNames="";
			ArrayList<String> ids=new ArrayList<String>();
			if (shangQingDianZanList != null) {
				int size = shangQingDianZanList.size();
				if (size > 0) {
					zanCountText.setText(shangQingDianZanCount);
					zanLayout.setVisibility(View.VISIBLE);
					for(DongTanEventUtl_ShangQing_DianZan zan:shangQingDianZanList)
						{
							// The display name is the nickname, or the customer name when the
							// nickname is empty. Only a name equal to the customer name is checked
							// against phonePattern and masked, so a set nickname is shown
							// unchanged.
							String  nicknname=zan.getNiName();
							if (StringUtils.isEmpty(nicknname)) {
								nicknname=zan.getUserCustomerName();
							}
							
							if (nicknname.equals(zan.getUserCustomerName())) {
								if (nicknname.matches(phonePattern)) {
									nicknname=nicknname.substring(0, 3)+"****"+nicknname.substring(7, nicknname.length());
								}
							}
							// Each name is followed by a full-width comma, including the last one:
							// likers A and B give "A，B，".
							zanNames +=nicknname+ "，";
							ids.add(zan.getUserCustomerId());
						}
					// Names, their ids in the same order, the count string and the handler go to
					// the name view together.
					zanNameText.setNameList(zanNames,ids,shangQingDianZanCount, handler);
				} else {
					zanCountText.setText("赞");
					zanLayout.setVisibility(View.GONE);
				}
			}
		} else {
			// An absent or empty list resets the count label to the word 赞 and hides the liker
			// row.
			zanCountText.setText("赞");
			zanLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置商情扩散
	 */
	private void setShangQingKuosan(DongTanEventUtil dynamicItemEntity) {
		//扩散数量
		String shangqingKuoSanCount = dynamicItemEntity.getShangqingKuoSanCount();
		Logger.info("msg", ">>>>>>>>>>>>=kuosan="+dynamicItemEntity.getResourceKuoSanCount());
		//扩散动态集合
		ArrayList<DongtanEventUtil_ShangQing_kuoSan> shangQingKuoSanList = dynamicItemEntity.getShangQingKuoSanList();
		//判断是否为当前用户的动态
		if(dynamicItemEntity.getUserCustomerId2()!=null&&dynamicItemEntity.getUserCustomerId2().equals(UserSession.getInstance().userCustomerId)){
			// The item counts as the user's own when either UserCustomerId2 or UserCustomerId
			// equals the session id. The flag is only ever set here, never cleared.
			isOwnPost = true;
		}else if(dynamicItemEntity.getUserCustomerId()!=null&&dynamicItemEntity.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
			isOwnPost = true;
		}
		//商情特点
		ArrayList<DynamicHotTag> shangqingTeDian = dynamicItemEntity.getProductHotTagList();
		// Each hot tag becomes one inflated label. The container is emptied first so that repeated
		// fills do not stack labels.
		if (shangqingTeDian!=null && shangqingTeDian.size()>0) {
			highLightContainer.setVisibility(View.VISIBLE);
			highLightContainer.removeAllViews();
			for (DynamicHotTag tag: shangqingTeDian) {
				View labelView = LayoutInflater.from(context).inflate(R.layout.moments_dynamic_high_light_label_layout, null);
				TextView tagText = (TextView) labelView.findViewById(R.id.product_high_light_item_tv);
				tagText.setText(tag.getTagName());
				highLightContainer.addView(labelView);
			}
		}
		//价格
		String shangqingPrice = dynamicItemEntity.getShangQingPrice();
    	// The price is formatted through a string resource and shown only when non-empty;
    	// otherwise the price line is hidden.
    	if (!StringUtils.isEmpty(shangqingPrice)) {
    		priceText.setVisibility(View.VISIBLE);
    		String priceContent = context.getString(R.string.moments_dynamic_shagnqing_price, shangqingPrice);
    		priceText.setText(priceContent);
    	} else {
    		priceText.setVisibility(View.GONE);
    	}
		//判断是否扩散
		if(shangQingKuoSanList!=null&&shangQingKuoSanList.size()>0){
			for(DongtanEventUtil_ShangQing_kuoSan dianzanList:shangQingKuoSanList){
				// Uses the same exact-id match as the like check, setting currentUserKuoSan, which
				// onClick later uses to block a second kuoSan.
				if(dianzanList.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
					currentUserKuoSan = true;
		    		break;
		    	}
			}
		
		}
		//有扩散动态
		if (shangqingKuoSanCount!= null&&!shangqingKuoSanCount.equals("0")) {
			hasKuoSan = true;
			kuoSanLayout.setVisibility(View.VISIBLE);
			kuoSanNames="";
			ArrayList<String> ids=new ArrayList<String>();
			if (shangQingKuoSanList != null) {
				int size = shangQingKuoSanList.size();
				if (size > 0) {
					kuoSanCountText.setText(shangqingKuoSanCount);
					kuoSanLayout.setVisibility(View.VISIBLE);
					for(DongtanEventUtil_ShangQing_kuoSan kuosanList:shangQingKuoSanList)
						{
						    String  nicknname=kuosanList.getNiName();
							if (StringUtils.isEmpty(nicknname)) {
								nicknname=kuosanList.getUserCustomerName();
							}
							// Same nickname fallback and phone masking as for likers.
							if (nicknname.equals(kuosanList.getUserCustomerName())) {
								if (nicknname.matches(phonePattern)) {
									nicknname=nicknname.substring(0, 3)+"****"+nicknname.substring(7, nicknname.length());
								}
							}
							Logger.info("msg", ">>>>>>>>>>>>>==niname=="+nicknname);
							kuoSanNames +=nicknname+ "，";
							ids.add(kuosanList.getUserCustomerId());
						}
					Logger.info("msg", ">>>>>>>>>>>>=canpinkuosan==="+kuoSanNames);
					// The joined names, matching ids and the count string feed the kuoSan name
					// view.
					kuoSanNameText.setNameList(kuoSanNames,ids,shangqingKuoSanCount, handler);
				} else {
					kuoSanCountText.setText("扩散");
					kuoSanLayout.setVisibility(View.GONE);
				}
			}
		} else {
			kuoSanCountText.setText("扩散");
			kuoSanLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置商情评论
	 */
	private void setShangQingPinglun(DongTanEventUtil dynamicItemEntity) {
		//评论数量
		String shangqingPingLunCount = dynamicItemEntity.getShangQingXunJiaCount();
		//评论动态集合
		ArrayList pinglunList = dynamicItemEntity.getShangQingXunJiaList();
		//评论布局显示，隐藏，data赋值
		if(pinglunList!=null&&pinglunList.size()>0){
			// Only a non-empty list shows the comment block, and its header shows the server count
			// string.
			pinglunCountText.setText(shangqingPingLunCount);
			hasComments = true;
			pinglunContainerLayout.setVisibility(View.VISIBLE);
			ArrayList plist = new ArrayList();
			// At most the first 7 comments are passed on: a list of 10 yields items 0 to 6.
			if (pinglunList.size()>7) {
				for (int i=0; i<7; i++) {
					plist.add(pinglunList.get(i));
				}
			} else {
				plist.addAll(pinglunList);
			}
			// Old comment views are removed before setData, which receives the capped list, the
			// handler, the type string "shangqing" and the position.
			commentLayout.removeAllViews();
			commentLayout.setData(plist, handler, "shangqing", position);
		} else{
			pinglunCountText.setText("评论");
			pinglunContainerLayout.setVisibility(View.GONE);
		}
		// The view-all link depends only on the count string exceeding 7, not on the list size. A
		// non-empty, non-numeric count makes parseInt throw NumberFormatException.
		if (!StringUtils.isEmpty(shangqingPingLunCount) && Integer.parseInt(shangqingPingLunCount)>7) {
			showViewAllComments(shangqingPingLunCount);
		}else{
			viewAllCommentsText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置找片强点赞
	 */
	private void setXiangPianQiangDianzan(DongTanEventUtil dynamicItemEntity) {
		//点赞数
		String xiangPianQiangDianZanCount = dynamicItemEntity.getXiangPianQiangDianZanCount();
		//点赞集合
		ArrayList<DongTanEventUtil_DianZan> xiangPianZanList = dynamicItemEntity.getXiangPianZanList();
		Logger.info("Draco", "点赞动态个数==========="+(xiangPianZanList == null ? 0 : xiangPianZanList.size()));
		//判断该用户是否点赞
		if(xiangPianZanList!=null&&xiangPianZanList.size()>0){
			for(DongTanEventUtil_DianZan dianzanList:xiangPianZanList){
				// Same exact-id match as the ShangQing like check, setting currentUserZanned.
				if(dianzanList.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
					currentUserZanned = true;
		    		break;
		    	}
			}
		}
		//赞显示，隐藏
		if (xiangPianZanList != null&&xiangPianZanList.size() > 0) {
			hasZan = true;
			zanNames="";
			ArrayList<String> ids=new ArrayList<String>();
			if (xiangPianZanList != null) {
				int size = xiangPianZanList.size();
				Logger.info("Draco", "点赞list========="+size);
				if (size > 0) {
					// Unlike the ShangQing setter, the visible count here is the list size. The
					// server count string goes only to the name view.
					zanCountText.setText(String.valueOf(size));
					zanLayout.setVisibility(View.VISIBLE);
					
					for(DongTanEventUtil_DianZan zan:xiangPianZanList)
						{
							String  nicknname=zan.getNiName();
							if (StringUtils.isEmpty(nicknname)) {
								nicknname=zan.getUserCustomerName();
							}
							if (nicknname.equals(zan.getUserCustomerName())) {
								if (nicknname.matches(phonePattern)) {
									nicknname=nicknname.substring(0, 3)+"****"+nicknname.substring(7, nicknname.length());
								}
							}
							zanNames +=nicknname+ "，";
							ids.add(zan.getUserCustomerId());
						}
					
					Logger.info("Draco", "动态点赞人========"+zanNames);

					zanNameText.setNameList(zanNames,ids,xiangPianQiangDianZanCount, handler);
				} else {
					zanCountText.setText("赞");
					zanLayout.setVisibility(View.GONE);
				}
			}
		} else {
			zanCountText.setText("赞");
			zanLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置找片强扩散
	 */
	private void setXiangPianQiangKuoSan(DongTanEventUtil dynamicItemEntity) {
		//扩散数
		String xiangpianqiangkuoSanCount = dynamicItemEntity.getXiangpianqiangkuoSanCount();
		//扩散集合
		ArrayList<DongtanEventUtil_XiangPianQiang_KuoSan> xiangPianQiangKuoSanList = dynamicItemEntity.getXiangPianQiangKuoSanList();
		//判断是否为当前用户的动态
		if(dynamicItemEntity.getUserCustomerId2()!=null&&dynamicItemEntity.getUserCustomerId2().equals(UserSession.getInstance().userCustomerId)){
			// Same own-post rule as in setShangQingKuosan.
			isOwnPost = true;
		}else if(dynamicItemEntity.getUserCustomerId()!=null&&dynamicItemEntity.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
			isOwnPost = true;
		}
		//判断是否扩散
		if(xiangPianQiangKuoSanList!=null&&xiangPianQiangKuoSanList.size()>0){
			for(DongtanEventUtil_XiangPianQiang_KuoSan kuosanList:xiangPianQiangKuoSanList){
				if(kuosanList.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
					currentUserKuoSan = true;
		    		break;
		    	}
			}
		}
		//扩散显示隐藏
		if (xiangpianqiangkuoSanCount!= null&&!xiangpianqiangkuoSanCount.equals("0")) {
			// Same count-string rule as for ShangQing: a count that is non-null and not "0" shows
			// the row, and an absent or empty list hides it.
			hasKuoSan = true;
			kuoSanLayout.setVisibility(View.VISIBLE);
			kuoSanNames="";
			ArrayList<String> ids=new ArrayList<String>();
			if (xiangPianQiangKuoSanList != null) {
				int size = xiangPianQiangKuoSanList.size();
				if (size > 0) {
					kuoSanCountText.setText(xiangpianqiangkuoSanCount);
					kuoSanLayout.setVisibility(View.VISIBLE);
					for(DongtanEventUtil_XiangPianQiang_KuoSan kuosanList:xiangPianQiangKuoSanList)
						{
						    String  nicknname=kuosanList.getNiName();
							if (StringUtils.isEmpty(nicknname)) {
								nicknname=kuosanList.getUserCustomerName();
							}
							if (nicknname.equals(kuosanList.getUserCustomerName())) {
								if (nicknname.matches(phonePattern)) {
									nicknname=nicknname.substring(0, 3)+"****"+nicknname.substring(7, nicknname.length());
								}
							}
							kuoSanNames +=nicknname+ "，";
							ids.add(kuosanList.getUserCustomerId());
						}
					kuoSanNameText.setNameList(kuoSanNames,ids,xiangpianqiangkuoSanCount, handler);
				} else {
					kuoSanCountText.setText("扩散");
					kuoSanLayout.setVisibility(View.GONE);
				}
			}
		} else {
			kuoSanCountText.setText("扩散");
			kuoSanLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置找片强评论
	 */
	private void setXiangPianQiangPinglun(DongTanEventUtil dynamicItemEntity) {
		//评论数
		String xiangPianQiangPingLunCount = dynamicItemEntity.getXiangPianQiangPingLunCount();
		//评论集合
		ArrayList pinglunList = dynamicItemEntity.getXiangPianPingLunList();
		//评论显示，隐藏
		if(pinglunList!=null&&pinglunList.size()>0){
			// Comment handling mirrors setShangQingPinglun, but the type string passed to the
			// comment layout is "dongtai".
			pinglunCountText.setText(xiangPianQiangPingLunCount);
			hasComments = true;
			pinglunContainerLayout.setVisibility(View.VISIBLE);
			ArrayList plist = new ArrayList();
			if (pinglunList.size()>7) {
				for (int i=0; i<7; i++) {
					plist.add(pinglunList.get(i));
				}
			} else {
				plist.addAll(pinglunList);
			}
			commentLayout.removeAllViews();
			commentLayout.setData(plist, handler, "dongtai", position);
		} else{
			pinglunCountText.setText("评论");
			pinglunContainerLayout.setVisibility(View.GONE);
		}
		// The view-all link uses the same threshold of more than 7.
		if (!StringUtils.isEmpty(xiangPianQiangPingLunCount) && Integer.parseInt(xiangPianQiangPingLunCount)>7) {
			showViewAllComments(xiangPianQiangPingLunCount);
		}else{
			viewAllCommentsText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置资源内容
	 */
	private void setZiyuanContent(DongTanEventUtil dongTanEventUtil) {
		// 设置普通
		String content = dongTanEventUtil.getZiYuanContent();
		String contenttag = dongTanEventUtil.getTagContent();
		String needInfo = dongTanEventUtil.getZiYuanXuQiu();
		String needInfotag = dongTanEventUtil.getTagNeed();
		// Content over 160 characters is cut to its first 160 plus "..." and the more label is
		// shown. The tag suffix is appended after the cut, so tags are never truncated.
		if (!StringUtils.isEmpty(content)) {
			resourceContentText.setVisibility(View.VISIBLE);
			contentShareText.setVisibility(View.VISIBLE);
			if(content.length() > 160){
				content = content.substring(0, 160) + "...";
				contentMoreText.setVisibility(View.VISIBLE);
			}else{
				contentMoreText.setVisibility(View.GONE);
			}
			
			// parseTags supplies the tag list alongside the text, and the item itself is passed to
			// the share view.
			contentShareText.setShareContent("ziyuan", content + TagTextUtil.buildTagSuffix(contenttag),TagTextUtil.parseTags(contenttag),handler,dongTanEventUtil);
		} else {
			contentShareText.setVisibility(View.GONE);
			contentMoreText.setVisibility(View.GONE);
			resourceContentText.setVisibility(View.GONE);
		}

		// 需求
		if (!StringUtils.isEmpty(needInfo)) {
			// Need text over 80 characters is cut to 80 plus "..." and also shows the more label.
			// This block runs after the content block and can only turn the label on, so content
			// of 100 characters with a need of 90 still shows it.
			if(needInfo.length() > 80){
				needInfo = needInfo.substring(0, 80) + "...";
				contentMoreText.setVisibility(View.VISIBLE);
			}
			resourceNeedText.setVisibility(View.VISIBLE);
			infoShareText.setVisibility(View.VISIBLE);
			infoShareText.setShareContent("ziyuan", needInfo + TagTextUtil.buildTagSuffix(needInfotag),TagTextUtil.parseTags(needInfotag),handler,dongTanEventUtil);
		} else {
			infoShareText.setVisibility(View.GONE);
			resourceNeedText.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 设置资源点赞
	 */
	private void setZiyuanDianzan(DongTanEventUtil dynamicItemEntity) {
		// Resource likes follow the same flow as setShangQingDianzan.
		String resoursePraiseCount = dynamicItemEntity.getResourcePraiseCount();
		ArrayList<DongTanEventUtil_Resource_DianZan> resourceDianZanList = dynamicItemEntity.getResourceDianZanList();
		//判断用户是否点赞
		if(resourceDianZanList!=null&&resourceDianZanList.size()>0){
			for(DongTanEventUtil_Resource_DianZan dianzanList:resourceDianZanList){
				// Sets currentUserZanned on an exact id match; a true value from an earlier fill
				// is kept.
				if(dianzanList.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
					currentUserZanned = true;
		    		break;
		    	}
			}
		}
		//资源点赞显示，隐藏
		if (resourceDianZanList != null&&resourceDianZanList.size() > 0) {
			hasZan = true;
			zanNames="";
			ArrayList<String> ids=new ArrayList<String>();
			if (resourceDianZanList != null) {
				int size = resourceDianZanList.size();
				Logger.info("Draco", "点赞list========="+size);
				if (size > 0) {
					// The visible count is the list size; resoursePraiseCount goes only to the
					// name view.
					zanCountText.setText(String.valueOf(size));
					zanLayout.setVisibility(View.VISIBLE);
					for(DongTanEventUtil_Resource_DianZan zan:resourceDianZanList) {
							String  nicknname=zan.getNiName();
							if (StringUtils.isEmpty(nicknname)) {
								nicknname=zan.getUserCustomerName();
							}
							if (nicknname.equals(zan.getUserCustomerName())) {
								if (nicknname.matches(phonePattern)) {
									nicknname=nicknname.substring(0, 3)+"****"+nicknname.substring(7, nicknname.length());
								}
							}
							zanNames +=nicknname+ "，";
							ids.add(zan.getUserCustomerId());
					}
					zanNameText.setNameList(zanNames,ids,resoursePraiseCount, handler);
				} else {
					zanCountText.setText("赞");
					zanLayout.setVisibility(View.GONE);
				}
			}
		} else {
			zanCountText.setText("赞");
			zanLayout.setVisibility(View.GONE);
		}
	}

	/***
	 * 设置资源扩散
	 */
	private void setZiyuanKuosan(DongTanEventUtil dynamicItemEntity) {
		// 资源扩散
		String resourceKuoSanCount = dynamicItemEntity.getResourceKuoSanCount();
		// Own-post detection uses the same two ids as the other kuoSan setters.
		if(dynamicItemEntity.getUserCustomerId2()!=null&&dynamicItemEntity.getUserCustomerId2().equals(UserSession.getInstance().userCustomerId)){
			isOwnPost = true;
		}else if(dynamicItemEntity.getUserCustomerId()!=null&&dynamicItemEntity.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
			isOwnPost = true;
		}
		//资源扩散集合
		ArrayList<DongTanEventUtil_Resource_KuoSan> resourceKuoSanList = dynamicItemEntity.getResourceKuoSanList();
		if(resourceKuoSanList!=null&&resourceKuoSanList.size()>0){
			for(DongTanEventUtil_Resource_KuoSan kuosanList:resourceKuoSanList){
				if(kuosanList.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)){
					currentUserKuoSan = true;
		    		break;
		    	}
			}
		}
		//扩散显示，隐藏
		if (resourceKuoSanCount!= null&&!resourceKuoSanCount.equals("0")) {
			// The row is shown only for a count other than null or "0" together with a non-empty
			// list.
			hasKuoSan = true;
			kuoSanLayout.setVisibility(View.VISIBLE);
			kuoSanNames="";
			ArrayList<String> ids=new ArrayList<String>();
			if (resourceKuoSanList != null) {
				int size = resourceKuoSanList.size();
				if (size > 0) {
					kuoSanCountText.setText(resourceKuoSanCount);
					kuoSanLayout.setVisibility(View.VISIBLE);
					for(DongTanEventUtil_Resource_KuoSan kuosanList:resourceKuoSanList)
						{
							String  nicknname=kuosanList.getNiName();
							if (StringUtils.isEmpty(nicknname)) {
								nicknname=kuosanList.getUserCustomerName();
							}
							if (nicknname.equals(kuosanList.getUserCustomerName())) {
								if (nicknname.matches(phonePattern)) {
									nicknname=nicknname.substring(0, 3)+"****"+nicknname.substring(7, nicknname.length());
								}
							}
							kuoSanNames +=nicknname+ "，";
							ids.add(kuosanList.getUserCustomerId());
						}
					kuoSanNameText.setNameList(kuoSanNames,ids,resourceKuoSanCount, handler);
				} else {
					kuoSanCountText.setText("扩散");
					kuoSanLayout.setVisibility(View.GONE);
				}
			}
		} else {
			kuoSanCountText.setText("扩散");
			kuoSanLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * 设置资源评论
	 */
	private void setZiyuanPinglun(DongTanEventUtil dynamicItemEntity) {
		//资源评论
		String pingLunCount = dynamicItemEntity.getResourcePingLunCount();
		// Resource comments reuse the 7-item cap with the type string "ziyuan".
		ArrayList pinglunList = dynamicItemEntity.getResourcePingLunList();
		//评论显示，隐藏
		if(pinglunList!=null&&pinglunList.size()>0){
			pinglunCountText.setText(pingLunCount);
			hasComments = true;
			pinglunContainerLayout.setVisibility(View.VISIBLE);
			ArrayList plist = new ArrayList();
			if (pinglunList.size()>7) {
				for (int i=0; i<7; i++) {
					plist.add(pinglunList.get(i));
				}
			} else {
				plist.addAll(pinglunList);
			}
			commentLayout.removeAllViews();
			commentLayout.setData(plist, handler, "ziyuan", position);

		} else{
			pinglunCountText.setText("评论");
			pinglunContainerLayout.setVisibility(View.GONE);
		}
		// As elsewhere, the view-all link appears only for a parsed count above 7.
		if (!StringUtils.isEmpty(pingLunCount) && Integer.parseInt(pingLunCount)>7) {
			showViewAllComments(pingLunCount);
		}else{
			viewAllCommentsText.setVisibility(View.GONE);
		}
	}

	public void initDisplay() {
		// Both casts throw ClassCastException when the application is not an MChatApplication or
		// the context is not an Activity.
		chatApplication = (MChatApplication) context.getApplicationContext();
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Each branch launches a screen, sends a handler message keyed by
		// position and dynamicKey, or shows a toast.
		switch (v.getId()) {
		//单张图片
		case R.id.dongtai_single_img_iv:
			Intent intent = new Intent(context, ImagePagerActivity.class);
			// The tapped image's tag must hold an ArrayList, which is passed whole to the pager.
			ArrayList temp = (ArrayList) v.getTag();
			intent.putExtra("imageList", temp);
			context.startActivity(intent);
			break;
		// The view-all comments link shares this branch with the title and the content area.
		case R.id.dongtai_text_:
		case R.id.dongtai_image_title:  //图标
		case R.id.dongtai_content:  //内容
			Logger.debug("aaaaaaaaaaa", "dongTanEventUtil.getInfoType() = "+ (dongTanEventUtil == null ? null : dongTanEventUtil.getInfoType()));
			// Info type "6" opens the resource detail, type "100" does nothing, and any other type
			// opens the ShangQing detail.
			if (dongTanEventUtil != null &&"6".equals(dongTanEventUtil.getInfoType())) {
				openResourceDetail(dongTanEventUtil);
			} else if (dongTanEventUtil != null && !"6".equals(dongTanEventUtil.getInfoType()) && !dongTanEventUtil.getInfoType().equals("100")) {
				openShangQingDetail(dongTanEventUtil);
			} else if (dongTanEventUtil != null &&dongTanEventUtil.getInfoType().equals("100")) {
			}
			break;
		case R.id.dongtai_pinglun_ll:  //评论
		{
			// Sends code 50000 with arg2 fixed at -1, the position and the item key.
			Message msg = handler.obtainMessage(50000);
			msg.arg1 = position;
			msg.arg2 = -1;
			msg.obj = dynamicKey;
			msg.sendToTarget();
		}
			break;
		case R.id.dongtai_zan_ll:  //点赞
		{
			Message msg;
			// The flag flips locally as the message is sent. A liked item sends 50003 and becomes
			// unliked; otherwise 50002 is sent and the item becomes liked, so taps alternate
			// between the two codes.
			if (currentUserZanned) {  //取消赞
				msg = handler.obtainMessage(50003);
				currentUserZanned = false;
			} else {  // 点赞
				msg = handler.obtainMessage(50002);
				Logger.info("Draco", "点赞50002==++++++====");
				currentUserZanned = true;
			}
			msg.arg1 = position;
			msg.obj = dynamicKey;
			msg.sendToTarget();
		}
			break;

		case R.id.dongtai_kuosan_ll:  //扩散
			// KuoSan is one-way: the first tap sends 50004 and sets the flag, and every later tap
			// only shows the already-diffused toast.
			if (!currentUserKuoSan) {  //没有扩散
				Message msg = handler.obtainMessage(50004);
				currentUserKuoSan = true;
				msg.arg1 = position;
				msg.obj = dynamicKey;
				msg.sendToTarget();
			} else {
				Toast.makeText(context, R.string.already_diffuse, Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.dynamic_item_delete_iv:  //删除圈子/动态
		{
			// Delete sends 60003 with the same position and key; this view asks for no
			// confirmation.
			Message msg = handler.obtainMessage(60003);
			msg.arg1 = position;
			msg.obj = dynamicKey;
			msg.sendToTarget();
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		// Binds every child view by id. The set* methods and onClick dereference these fields, so
		// they must run after inflation completes.
		super.onFinishInflate();

		// ============================================================
		contentShareText = (CustomTextView_Share) findViewById(R.id.dongtai_content_p);
		contentMoreText = (TextView) findViewById(R.id.dongtai_content_p_more);

		infoShareText = (CustomTextView_Share) findViewById(R.id.dongtai_content_p_info);
		// ============================================================
		zanNameText = (CustomTextView) findViewById(R.id.dongtai_zan_name);
		kuoSanNameText = (CustomTextView) findViewById(R.id.dongtai_kuosan_name_tv);
		// ============================================================
		viewAllCommentsText = (TextView) findViewById(R.id.dongtai_text_);
		// The view-all link, content area, single image, delete icon and the three action buttons
		// all route their taps through onClick.
		viewAllCommentsText.setOnClickListener(this);
		pinglunLayout = (RelativeLayout) findViewById(R.id.dongtai_pinglun_layout);
		zanLayout = (LinearLayout) findViewById(R.id.dongtai_zan_layout);
		kuoSanLayout = (LinearLayout) findViewById(R.id.dongtai_kuosan_layout);
		pinglunContainerLayout = (RelativeLayout) findViewById(R.id.dongtai_ping_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.dongtai_content);
		// =============================================================
		contentLayout.setOnClickListener(this);
		moveGridView = (MGridView) findViewById(R.id.dongtai_move_gridview);
		singleImageView = (SoleImageView) findViewById(R.id.dongtai_single_img_iv);
		singleImageView.setOnClickListener(this);
		deleteImageView = (ImageView) findViewById(R.id.dynamic_item_delete_iv);
		deleteImageView.setOnClickListener(this);
		// =============================================================
		resourceContentText = (MyTextView) findViewById(R.id.dongtai_ziyuan_01);
		resourceNeedText = (MyTextView) findViewById(R.id.dongtai_ziyuan_02);
		// =============================================================
		zanButton = (LinearLayout) findViewById(R.id.dongtai_zan_ll);
		kuoSanButton = (LinearLayout) findViewById(R.id.dongtai_kuosan_ll);
		pinglunButton = (LinearLayout) findViewById(R.id.dongtai_pinglun_ll);

		zanButton.setOnClickListener(this);
		kuoSanButton.setOnClickListener(this);
		pinglunButton.setOnClickListener(this);
		// ==========================================================
		zanCountText = (MyTextView) findViewById(R.id.dongtai_zan_tv);
		kuoSanCountText = (MyTextView) findViewById(R.id.dongtai_kuosan_tv);
		pinglunCountText = (MyTextView) findViewById(R.id.dongtai_pinglun_tv);
		nameText = (MyTextView) findViewById(R.id.dynamic_dongtai_name_tv);
		commentLayout = (DynamicPinglunLayout) findViewById(R.id.dongtai_pinglun_container);
		highLightContainer = (LinearLayout) findViewById(R.id.shangqing_high_light_container);
		priceText = (TextView) findViewById(R.id.shangqing_price_tv);
		timeLayout = (RelativeLayout) findViewById(R.id.dongtai_time_layout);
		dayText = (TextView) findViewById(R.id.dongtai_day_tv);
		monthText = (TextView) findViewById(R.id.dongtai_month_tv);
		
	}
}
