/*
 * Opens BusinessMsgSendActivity when a business-news thumbnail is tapped. It passes the title, id,
 * image value and isTrad flag captured when BusinessContactAdapter.getView built the listener. The
 * name extra is empty, and the shoucangAccoutID and shoucangUserCustomerId extras are fixed at
 * "0".
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.BusinessMsgSendActivity;

 /**
     * 商情详情 点击监听
     * 
     *
     */
 class ShangQingClickListener implements View.OnClickListener {

    	 /**
    	  * Supplies the context used to build and start the intent.
    	  */
    	 final BusinessContactAdapter adapter;
    	 /** 商情信息tilte*/
    	 final String title;
    	 /**shangqingid*/
    	 final String shangQingId;
    	 /** 商情图片路径 */
    	 final String imageUrl;
    	 final String isTrad;
    	 
        ShangQingClickListener(BusinessContactAdapter adapter,String title,String shangQingId,String imageUrl,String isTrad){
        	this.adapter=adapter;
        	this.title=title;
        	this.shangQingId=shangQingId;
        	this.imageUrl=imageUrl;
        	this.isTrad=isTrad;
        }
        
              

		@Override
		public void onClick(View v) {
			Intent i = new Intent(adapter.context, BusinessMsgSendActivity.class);
            i.putExtra("name", "");
            i.putExtra("shangqingtitle", this.title);
            i.putExtra("shangqingid",this.shangQingId);
            i.putExtra("InfoImgUrl", this.imageUrl);
            i.putExtra("shoucangAccoutID", "0");
            i.putExtra("shangqing_isTrad", this.isTrad);
            i.putExtra("shoucangUserCustomerId", "0");
            adapter.context.startActivity(i);
			
		}
    	 
    	 
		 
	 
 }
