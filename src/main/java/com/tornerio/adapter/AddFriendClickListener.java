/*
 * Handles a tap on a contact row's add-friend icon. It always swaps the icon background, and
 * unless the friend flag is "1" it marks the contact "6" and sends message 10000 with the row
 * position to the adapter's handler.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

import com.tornerio.bean.BusinessContactInfo;
import com.example.ui.R;

	class AddFriendClickListener implements View.OnClickListener {
		final BusinessContactAdapter adapter;
		final BusinessContactInfo info;
		final int position;
		AddFriendClickListener(BusinessContactAdapter adapter,BusinessContactInfo info,int position){
			this.adapter=adapter;
			this.info=info;
			this.position=position;
		}
		
		@Override
		public void onClick(View view) {

			view.setBackgroundResource(R.drawable.add_frends);

			if ((info.getIsFriend() != null)
					&& (info.getIsFriend().trim().equals("1"))) {
			} else {
				// "6" makes BusinessContactAdapter.getView draw this same add_frends background
				// when the row is bound again.
				info.setIsFriend("6");
				Message message = adapter.handler.obtainMessage(10000);
				message.arg1 = position;
				message.sendToTarget();
			}

		}
	}
