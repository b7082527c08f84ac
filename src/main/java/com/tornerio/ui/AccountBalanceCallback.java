/*
 * Parses the balance response and shows it in the owning activity. The first object of a JSON
 * array supplies SmWallet, stored in activity.price, and IsPwd, stored in the static cachedValue.
 * A non-empty price is written into priceText with the amount in red at 0.9 size. A failed request
 * only shows a timeout toast.
 */
package com.tornerio.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.Toast;

import com.example.ui.R;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额回调
 */
class AccountBalanceCallback extends HttpCallback {

	@Override
	public void onError() {
		Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onSuccess(Object t) {
		updateBalance((String) t);
	}

	final Account_Management_New_One_Activity activity;

	AccountBalanceCallback(Account_Management_New_One_Activity activity) {

		this.activity = activity;
	}

	/**
	 * 更新余额 Function
	 */
	public void updateBalance(String json) {
		if (!TextUtils.isEmpty(json)) {
			Map<String, String> map = null;
			try {
				// An empty array or non-JSON text throws JSONException here or on the next line,
				// so map stays null and the activity keeps its previous values.
				JSONArray jsonArray = new JSONArray(json);
				JSONObject obj = (JSONObject) jsonArray.get(0);
				map = new HashMap<String, String>();

				// optString yields an empty string for a missing key, so a missing SmWallet skips
				// the display step below.
				map.put("SmWallet", obj.optString("SmWallet"));
				map.put("IsPwd", obj.optString("IsPwd"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (map != null) {

				Logger.info("yyc", "String Format start: " + System.currentTimeMillis());
				activity.price = map.get("SmWallet");
				Account_Management_New_One_Activity.cachedValue = map.get("IsPwd");
				if (!StringUtils.isEmpty(activity.price)) {
					// A non-numeric SmWallet makes parseDouble throw NumberFormatException, which
					// is not caught here.
					String strPrice = AppHelper.formatTwoDecimals(Double.parseDouble(activity.price));
					String prefix = "账户余额";
					String surfix = "元";
					String text = prefix + "：" + strPrice + surfix;
					SpannableString spannableString = new SpannableString(text);
					// The styled range begins after the four-character prefix and the colon, at
					// index 5. A five-character strPrice gives the range 5 to 10, so the trailing
					// 元 keeps the default style.
					int start = prefix.length() + 1;
					int end = start + strPrice.length();
					spannableString.setSpan(new RelativeSizeSpan(0.9f), start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.priceText.setText(spannableString);
				}
			}

		}
	}

}
