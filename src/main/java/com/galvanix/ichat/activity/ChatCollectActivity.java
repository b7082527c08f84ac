/*
 * Shows the user's saved items in a paged pull-down list and returns a tapped item to the caller
 * as a chat Message. onCreate builds the views, reads the "from" extra and calls initData, which
 * sends a list request and then a count request; both answers update the same list, adapter,
 * footer and hint. Each request URL is built into the shared collectURL field just before it is
 * sent. Tapping an item fills the msg field and opens a ShareToFriendPopup; when mHandler1 then
 * receives 10111, msg goes back in the result intent and the activity finishes.
 */
package com.galvanix.ichat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.adapter.MyCollectionAdapter;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.listener.BackClickListener;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.ShareToFriendPopup;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PullDownView calls the PullDownListener methods below; of these, only onMore does any work.
 */
public class ChatCollectActivity extends CommonBaseActivity implements
		PullDownListener {

	/**
	 * The what value that mHandler matches to delete the item at currentlongclickposition.
	 */
	public static final int MSG_LONG_CLICK_DELETE_SHOUCANG = 3002;
	protected DelMsgSelectDialog2 mDelMsgSelectDialog;
	protected PullDownView mPullDownView;
	protected ListView mListView;
	protected RelativeLayout mLayout_hint;
	/**
	 * Holds every page loaded so far. The adapter is built on this same list, so adds and removes
	 * show up after notifyDataSetChanged.
	 */
	protected ArrayList<OtherCollectResponse> mMyCollcetionList;
	protected MyCollectionAdapter mMyCollectionAdapter;
	/**
	 * Index into mMyCollcetionList that both the delete request and its success callback use, so
	 * it must not change while a delete is pending.
	 */
	protected int currentlongclickposition;
	protected NetworkTaskManager mMyCollectionDownThread;
	/**
	 * The item from the latest tap, read again when a Message has to be built from its fields.
	 */
	OtherCollectResponse collected = null;
	/**
	 * Set to true only when the "from" extra is "person". It decides whether a built Message gets
	 * type "0" or "1" and whether list pages are filtered; it stays false when the extra is
	 * missing.
	 */
	protected boolean isFromPerson;
	Context mContext = this;
	/**
	 * Server-side total of saved items. It starts at 5 until the count response replaces it, and
	 * it is compared with the list size to decide when paging ends.
	 */
	protected int myCollectionSum = 5;
	/**
	 * Page number sent in the list URL, starting at 1; only onMore increments it.
	 */
	protected int page = 1;
	protected RefreshLoadingDialog loadingDialog;
	protected RelativeLayout popuwindow_showLinearLayout;
	OptionsDialog mOptionsDialog = null;
	protected String addResultStr;
	protected int type = 0;
	/**
	 * The most recent page after filtering, cleared on each list response. Its size decides
	 * whether the footer shows and whether onMore loads again.
	 */
	protected ArrayList<OtherCollectResponse> pagemycollectionList = new ArrayList<>();

	/**
	 * Builds the URL for the total-count request.
	 */
	protected void setCountURL() {
		collectURL = ApiUrls.MY_COLLECTION_COUNT_URL +"AccountID="+UserSession.getInstance().accountId+
				"&UserCustomerId="+UserSession.getInstance().userCustomerId;
	}

	/**
	 * Shared by every request builder, so each setXxxURL call overwrites the URL of the one
	 * before; build and send one request before building the next.
	 */
	protected String collectURL = "";

	/**
	 * Registered with NetworkTaskManager in onCreate. On the delete code it builds a delete URL
	 * from the selected item's ShouCangID, the session customer id and the app's UserKey, then
	 * sends it.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LONG_CLICK_DELETE_SHOUCANG:
				// Skips the delete when the position is negative or past the end, for example
				// after the list has shrunk.
				if (mMyCollcetionList.size() > currentlongclickposition
						&& currentlongclickposition >= 0){
					collectURL = ApiUrls.DELETE_COLLECTION_URL + "ShouCangID="
							+ mMyCollcetionList.get(currentlongclickposition).getShouCangID()+
							"&UserCustomerId="+UserSession.getInstance().userCustomerId+
							"&UserKey="+MChatApplication.getInstance().UserKey;
					startDelShoucang(collectURL);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * List request for the current page, 10 items per page, limited to types 1, 6 and 11.
	 */
	public void setListURL() {
		collectURL = ApiUrls.MY_COLLECTION_URL + "AccountID="
				+ UserSession.getInstance().accountId + "&UserCustomerId="
				+ UserSession.getInstance().userCustomerId
				+ "&page=" + page + "&PageSize=" + "10"+"&types=1,6,11";
	}

    /**
     * Same query as setListURL but with no types parameter.
     */
    private void setMyListURL()
    {
        collectURL = ApiUrls.MY_COLLECTION_URL + "AccountID="
                + UserSession.getInstance().accountId + "&UserCustomerId="
                + UserSession.getInstance().userCustomerId
                + "&page=" + page + "&PageSize=" + "10";
    }

	/**
	 * Wires the back button, title, pull-down view and item clicks. onCreate calls it before any
	 * request, so the callbacks always find these views set.
	 */
	private void initview() {
		ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
		imageView_back.setOnClickListener(new BackClickListener(this));
		TextView txt = (TextView) findViewById(R.id.back_name);
		txt.setText(getResources().getString(R.string.text45));
		mLayout_hint = (RelativeLayout) findViewById(R.id.layout_hint);
		mPullDownView = (PullDownView) findViewById(R.id.my_collection_pulldownview);
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setFooterDividersEnabled(false);
		popuwindow_showLinearLayout = (RelativeLayout) findViewById(R.id.popuwindow_showLinearLayout);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// A position with no item behind it is ignored.
				Object item = parent.getItemAtPosition(position);
				if (item == null)
					return;
				collected = (OtherCollectResponse) parent.getItemAtPosition(position);
				Logger.info("ccccccccccc", " map = " + collected);
				// When InfoContent holds text, the code tries to parse it as a Message. An empty
				// value or a parse failure leaves msg null, so the Message is built from the
				// item's own fields further down.
				if (!StringUtils.isEmpty(collected.getInfoContent())) {
					try {
						msg = JSON.parseObject(collected.getInfoContent().toString(),
								Message.class);
						Logger.info("ccccccccccc", " msg = " + msg.toString());
					} catch (Exception e) {
						msg = null;
					}
				}else{
					msg=null;
				}
				ShareToFriendPopup stfp = null;
				
				// For a parsed message, fileType picks the popup's preview text and image. For
				// example, fileType "4" yields niName plus "(名片)" with HeadImg as the image.
				if (msg != null) {
					if (msg.fileType != null && msg.fileType.trim().length() != 0) {
						if (msg.fileType.equals("4")) {
							// For types 1, 16 and 17, the real payload is a JSON string nested
							// under "content", so it is parsed twice; other types carry these
							// fields at the top level.
							if (msg.type.equals("1")||"17".equals(msg.type)||"16".equals(msg.type)) {
								String contentJsonStr = JSON.parseObject(msg.content).getString("content");
								
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", JSON
												.parseObject(contentJsonStr).getString("niName")
												+ "(名片)",
										JSON.parseObject(contentJsonStr).getString("HeadImg"),
										mHandler1, 0,false);
							} else {
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", JSON
												.parseObject(msg.content).getString("niName")
												+ "(名片)",
										JSON.parseObject(msg.content).getString("HeadImg"), mHandler1,
										0,false);
							}
						} else if (msg.fileType.equals("6")) {
							if (msg.type.equals("1")||"17".equals(msg.type)||"16".equals(msg.type)) {
								String contentJsonStr = JSON.parseObject(msg.content).getString("content");
								
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", JSON
												.parseObject(contentJsonStr).getString("CompanyName")
												+ "(微站)",
										JSON.parseObject(contentJsonStr).getString("CompanyLogoUrl"),
										mHandler1, 0,false);
							} else {
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？",
										JSON.parseObject(msg.content).getString(
												"CompanyName")
												+ "(微站)",
										JSON.parseObject(msg.content).getString(
												"CompanyLogoUrl"), mHandler1,
										0,false);
							}
						} else if (msg.fileType.equals("3")) {
							// For fileType "3", the preview shows the size read from the "size"
							// field; the image view is hidden because there is no picture.
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", "文件大小:"
											+ FileUtil
													.getSizeName(JSONObject
															.parseObject(
																	msg.content)
															.getLong("size")),
									"", mHandler1, 0,false);
							stfp.hideView(R.id.share_to_friend_popuwindow_image);
						} else if (msg.fileType.equals("1")) {
							// The nested layout is detected by searching the raw text for
							// "content" and "infotype", not by parsing it.
							if(msg.content.contains("content")&&msg.content.contains("infotype")){
								String contentJsonStr = JSON.parseObject(msg.content).getString("content");
								
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", "(图片)",
										StringUtils.getOSSFileURI(JSON.parseObject(contentJsonStr)
												.getString("thumbnail")),
										mHandler1, 0,false);
							}else{
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", "(图片)",
										StringUtils.getOSSFileURI(JSON.parseObject(msg.content)
												.getString("thumbnail")),
										mHandler1, 0,false);
							}
							
						} else if (msg.fileType.equals("7")) {
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", JSON.parseObject(
											msg.content).getString("net_title"),
									JSON.parseObject(msg.content).getString(
											"net_img"), mHandler1, 0,false);
						} else if (msg.fileType.equals("8")) {
							Logger.info("cccccccccccccc", "collect msg.content = "+msg.content);
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", JSON.parseObject(
											msg.content).getString("shangqing_title"),
									JSON.parseObject(msg.content).getString(
											"shangqing_img"), mHandler1, 0,false);
						}  else if (msg.fileType.equals("2")) {
							if(msg.content.contains("content")&&msg.content.contains("infotype")){
								String contentJsonStr = JSON.parseObject(msg.content).getString("content");
								
								// Voice preview: a label, the voice content, then a closing quote
								// character.
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", "语音:"
												 
												+ contentJsonStr + "\"", "",
										mHandler1, 0,false);
							}else{
								stfp = new ShareToFriendPopup(
										ChatCollectActivity.this,
										"确定发送该内容到当前聊天？", "语音:"
												 
												+ msg.content + "\"", "",
										mHandler1, 0,false);
							}
							
							stfp.hideView(R.id.share_to_friend_popuwindow_image);
						} else if (msg.fileType.equals("5")) {
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", "(地图)",
									StringUtils.getOSSFileURI(msg.file), mHandler1, 0,false);
						}else if(msg.fileType.equals("9")||msg.fileType.equals("10")){
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", JSON.parseObject(
											msg.content).getString("shangqing_title"),
									JSON.parseObject(msg.content).getString(
											"shangqing_img"), mHandler1, 0,false);
						}else if(msg.fileType.equals("11")){
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", JSON.parseObject(
											msg.content).getString("shangqing_title"),
									JSON.parseObject(msg.content).getString(
											"shangqing_img"), mHandler1, 0,false);
						}else if(msg.fileType.equals("15")){
							Logger.info("cccccccccccccc", "collect msg.content = "+msg.content);
							stfp = new ShareToFriendPopup(
									ChatCollectActivity.this,
									"确定发送该内容到当前聊天？", JSON.parseObject(
											msg.content).getString("shangqing_title"),
									JSON.parseObject(msg.content).getString(
											"shangqing_img"), mHandler1, 0,false);
						}						
					} else {
						// plain text message
						stfp = new ShareToFriendPopup(
								ChatCollectActivity.this,
								"确定发送该内容到当前聊天？", msg.content, "", mHandler1, 0,true);
						stfp.hideView(R.id.share_to_friend_popuwindow_image);
					}
				} else {
					// No usable stored message, so one is built. The sender comes from the
					// session, there is no receiver, and the type follows isFromPerson.
					msg = new Message();
					if (isFromPerson) {
						msg.type = "0";
					} else {
						msg.type = "1";
					}
					msg.sender = UserSession.getInstance().userCustomerName;
					msg.receiver = null;
					msg.usercustomerid = UserSession.getInstance().userCustomerId; 
					// The publisher stands in when InfoContent is empty.
					String infoContent = collected.getInfoContent();
					if(StringUtils.isEmpty(infoContent)){
						infoContent = collected.getInfoPublisher();
					}
					
					// infoType "1" is sent as fileType "8", and infoType "11" as fileType "11".
					// Their content is a JSON string assembled by concatenating the item's ids,
					// image URL and title.
					if("1".equals(collected.getInfoType())){
						msg.fileType = "8";
						msg.content = "{\"ShouCangedUserCustomerId\":\""+collected.getShouCangedUserCustomerId()+"\",\"shangqing_flag\":\"123\",\"shangqing_img\":\""+collected.getInfoImgUrl()+
								"\",\"shangqing_infoid\":\""+collected.getInfoID()+"\",\"shangqing_title\":\""+infoContent+"\"}";
						
						stfp = new ShareToFriendPopup(
								ChatCollectActivity.this,
								"确定发送该内容到当前聊天？", infoContent, collected.getInfoImgUrl(),
								mHandler1, 0,false);
						
					}else if("11".equals(collected.getInfoType())){
						msg.fileType = "11";
						msg.content = "{\"ShouCangedUserCustomerId\":\""+collected.getShouCangedUserCustomerId()+"\",\"shangqing_flag\":\"123\",\"shangqing_img\":\""+collected.getInfoImgUrl()+
								"\",\"shangqing_infoid\":\""+collected.getInfoID()+"\",\"shangqing_title\":\""+infoContent+"\"}";
						
						stfp = new ShareToFriendPopup(
								ChatCollectActivity.this,
								"确定发送该内容到当前聊天？", infoContent, collected.getInfoImgUrl(),
								mHandler1, 0,false);
						
					}else if("6".equals(collected.getInfoType())){
						// For infoTypes 6 and 7, only fileType is set and content stays null. Any
						// infoType not listed leaves stfp null, so no popup opens.
						msg.fileType = "6";
						stfp = new ShareToFriendPopup(
								ChatCollectActivity.this,
								"确定发送该内容到当前聊天？", "(微站)", "", mHandler1, 0,false);
					}else if("7".equals(collected.getInfoType())){
						msg.fileType = "7";
						stfp = new ShareToFriendPopup(
								ChatCollectActivity.this,
								"确定发送该内容到当前聊天？", "", "", mHandler1, 0,false);
					}else if("4".equals(collected.getInfoType())){
						msg.fileType = "4";
						stfp = new ShareToFriendPopup(
								ChatCollectActivity.this,
								"确定发送该内容到当前聊天？", collected.getNiName()+ "(名片)",
								 collected.getHeadImg(), mHandler1, 0,false);
					}					
				}
				
				// The popup takes focus, ignores outside touches and is anchored below
				// popuwindow_showLinearLayout.
				if (stfp != null) {
					stfp.setFocusable(true);
					stfp.setOutsideTouchable(false);
					stfp.showAsDropDown(popuwindow_showLinearLayout, 0, 0);
					stfp.update();
				}
			}
		});
	};

	/**
	 * Passed to every ShareToFriendPopup. On what 10111 it returns the chosen message as the
	 * "message" extra with RESULT_OK.
	 */
	Handler mHandler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10111:
				Intent intent = new Intent();
				// The qualifier is needed because the parameter named msg hides the msg field.
				intent.putExtra("message", ChatCollectActivity.this.msg);
				setResult(Activity.RESULT_OK, intent);
				ChatCollectActivity.this.finish();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * The message prepared by the latest tap; mHandler1 returns it when the popup confirms.
	 */
	Message msg;

	/**
	 * A response body of exactly "1" counts as a successful delete: the item at
	 * currentlongclickposition is removed from the list. Any other body shows the failure toast.
	 * An emptied list switches to the hint layout.
	 */
	final void startDelShoucang(String collectURL) {
		HttpExecutor.getInstance().requestString(collectURL, new HttpCallback<String>(){

			@Override
			public void onError() {
				if(loadingDialog!=null&&loadingDialog.isShowing())
					loadingDialog.dismiss();
				Toast.makeText(mContext, R.string.connect_timeout_text,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String result) {
				if(mOptionsDialog!=null&&mOptionsDialog.isShowing())
					mOptionsDialog.dismiss();
				if ("1".equals(result)) {
					addResultStr = "删除成功";
					mMyCollcetionList.remove(currentlongclickposition);
					mMyCollectionAdapter.notifyDataSetChanged();
				} else {
					addResultStr = "删除失败";
				}
				if (mMyCollcetionList != null && mMyCollcetionList.size() == 0) {
					mListView.setVisibility(View.GONE);
					mLayout_hint.setVisibility(View.VISIBLE);
				}
				Toast.makeText(mContext, addResultStr,
						Toast.LENGTH_SHORT).show();
			}
			
		});
		
	}

	/**
	 * Appends one page to the list. It casts the callback result to ArrayList, so the parsed list
	 * must be an ArrayList.
	 */
	private void startGetMyCollectionList(String collectURL) {
		HttpExecutor.getInstance().requestString(collectURL, new HttpCallback<List<OtherCollectResponse>>(){

			@Override
			public void onError() {
				if(loadingDialog!=null&&loadingDialog.isShowing())
					loadingDialog.dismiss();
				Toast.makeText(mContext, R.string.connect_timeout_text,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(List<OtherCollectResponse> mYCollectionResult) {
				if(loadingDialog!=null&&loadingDialog.isShowing())
					loadingDialog.dismiss();
				// This local list hides the field of the same name; the field is always reached
				// through ChatCollectActivity.this.
				ArrayList<OtherCollectResponse> pagemycollectionList = (ArrayList<OtherCollectResponse>) mYCollectionResult;
				
                ChatCollectActivity.this.pagemycollectionList.clear();
				
				// In a person chat, items of infoType 8 or 6 are kept only when their inner
				// infotype is empty or "0", or when reading it throws. An item whose inner
				// infotype is "2" is dropped. All other items are kept.
				if(isFromPerson){
					for(OtherCollectResponse element : pagemycollectionList){
						String infoType = element.getInfoType();
						
						if("8".equals(infoType) || "6".equals(infoType)){
							Message msg = JSON.parseObject(element.getInfoContent().toString(),
									Message.class);
							String infotype = null;
							try {
								infotype = JSON
										.parseObject(msg.content).getString("infotype");
								if(StringUtils.isEmpty(infotype)||"0".equals(infotype)){
									ChatCollectActivity.this.pagemycollectionList.add(element);
								}
							} catch (Exception e) {
								ChatCollectActivity.this.pagemycollectionList.add(element);
							}
							
						}else{
							ChatCollectActivity.this.pagemycollectionList.add(element);
						}
					}
				}else{
					ChatCollectActivity.this.pagemycollectionList.addAll(pagemycollectionList);
				}
				
				// Pages accumulate, because nothing here clears the list.
				mMyCollcetionList.addAll(ChatCollectActivity.this.pagemycollectionList);
				if (mMyCollcetionList.size() == 0) {
					mListView.setVisibility(View.GONE);
					mLayout_hint.setVisibility(View.VISIBLE);
				} else {
				    mListView.setVisibility(View.VISIBLE);
				    mLayout_hint.setVisibility(View.GONE);
					if (mMyCollectionAdapter == null) {
						mMyCollectionAdapter = new MyCollectionAdapter(mContext, mMyCollcetionList);
						mListView.setAdapter(mMyCollectionAdapter);
					} else {
						mMyCollectionAdapter.notifyDataSetChanged();
					}
					// The footer hides once everything is loaded or the last page was short. For
					// example, with a total of 23, page 3 returns 3 items; 3 is less than 10, so
					// the footer hides.
					if (myCollectionSum == mMyCollcetionList.size()
							|| ChatCollectActivity.this.pagemycollectionList.size() < 10)	
						mPullDownView.hideFooter();
					else
						mPullDownView.showFooter();
					up_down_listener();
				}

			}
			
		});
		
	}

	/**
	 * Runs alongside the list request, in either order. It repeats the view updates so that
	 * whichever answer arrives last leaves the views consistent.
	 */
	private void startGetMyCollectionSum(String collectURL) {		
		HttpExecutor.getInstance().requestString(collectURL, new HttpCallback<String>(){

			@Override
			public void onError() {
				Toast.makeText(mContext, R.string.connect_timeout_text,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String mMyCollectionCount) {
				// The body must be a bare integer.
				myCollectionSum = Integer.parseInt(mMyCollectionCount);
				if (myCollectionSum == mMyCollcetionList.size()) {
					mPullDownView.hideFooter();
				}
				if (mMyCollcetionList.size() == 0) {
					mListView.setVisibility(View.GONE);
					mLayout_hint.setVisibility(View.VISIBLE);
				} else {
					mListView.setVisibility(View.VISIBLE);
					mLayout_hint.setVisibility(View.GONE);
					if (mMyCollectionAdapter == null) {
						mMyCollectionAdapter = new MyCollectionAdapter(mContext, mMyCollcetionList);
						mListView.setAdapter(mMyCollectionAdapter);
					} else {
						mMyCollectionAdapter.notifyDataSetChanged();
					}
					if (myCollectionSum == mMyCollcetionList.size()
							|| ChatCollectActivity.this.pagemycollectionList.size() < 10)
						mPullDownView.hideFooter();
					else
						mPullDownView.showFooter();
					up_down_listener();
				}
			}
			
		});
		
	}

	/**
	 * Turns pulling back on, ends any header or footer refresh and hides the progress indicator.
	 * It runs after each update to a non-empty list.
	 */
	final void up_down_listener() {
		mPullDownView.setPullEnabled(true, 1);
		mPullDownView.onHeaderRefreshComplete();
		mPullDownView.onFooterRefreshComplete();
		mPullDownView.hideProgress();
	}

	/**
	 * The list is created and isFromPerson is set before initData, so the first page's callback
	 * has a list to fill and applies the right filter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_my_collection);
		mMyCollcetionList = new ArrayList<OtherCollectResponse>();
		mMyCollectionDownThread = NetworkTaskManager
				.getInstance();
		mMyCollectionDownThread.setHandler(mHandler);
		initview();
		
		String from = getIntent().getStringExtra("from");
		if("person".equals(from)){
			isFromPerson = true;
		}else if("group".equals(from)){
			isFromPerson = false;
		}
		
		initData();
	}

	/**
	 * The list request receives its URL as an argument when it is called, so the setCountURL call
	 * that follows does not change it.
	 */
	public void initData() {
        type = 6;
        setListURL();

		startGetMyCollectionList(collectURL);

		setCountURL();
		startGetMyCollectionSum(collectURL);
	}

	/**
	 * Pulling down does nothing; new data arrives only through onMore.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Loads the next page only while fewer items than the total are loaded and the last page was
	 * not empty. For example, with a total of 15 and 10 loaded, page becomes 2.
	 */
	@Override
	public void onMore() {
		if (mMyCollcetionList.size()<myCollectionSum&&ChatCollectActivity.this.pagemycollectionList.size()!=0) {
			page++;
			setListURL();
			startGetMyCollectionList(collectURL);
		}else{
			mPullDownView.hideFooter();
		}

	}

	@Override
	public void onMoveDown() {

	}

	@Override
	public void onMoveUp() {

	}

}
