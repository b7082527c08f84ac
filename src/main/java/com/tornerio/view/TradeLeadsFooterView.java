/*
 * Footer row inflated from trade_leads_footer_view whose visibility follows the status code given
 * to setStatus; construction starts it in FOOTER_LOADING. FOOTER_INIT hides the whole footer.
 * LOADING and HAS_DATA show the progress bar, and DATA_END hides only the bar.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.ui.R;

/**
 * Using:
 * 在ListView设计底部是，表示上拉加载更多
 */
public class TradeLeadsFooterView extends LinearLayout {
	
    public static final int FOOTER_INIT = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_HAS_DATA = 2;
    public static final int FOOTER_DATA_END = 3;

	private int status;
	private Context context;
	private ProgressBar progressBar;
	private OnClickListener clickListener;
	
	public TradeLeadsFooterView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public TradeLeadsFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.trade_leads_footer_view, 
				this, true);
		progressBar = (ProgressBar) this.findViewById(R.id.footer_loading);
		// progressBar must be found before this call, because the FOOTER_LOADING case sets its
		// visibility.
		setStatus(FOOTER_LOADING);
	}
	
	public int getStatus() {
		return status;
	}
	
	@Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        super.setOnClickListener(clickListener);
    }
	
	public void setStatus(int status) {
		this.status = status;
		switch (status) {
		// Hides only the footer and leaves the progress bar's visibility as it was.
		case FOOTER_INIT:
			setVisibility(GONE);
			break;
		case FOOTER_LOADING:
			progressBar.setVisibility(VISIBLE);
			setVisibility(VISIBLE);
			break;
		case FOOTER_HAS_DATA:
			progressBar.setVisibility(VISIBLE);
			setVisibility(VISIBLE);
			break;
		case FOOTER_DATA_END:
			progressBar.setVisibility(GONE);
			setVisibility(VISIBLE);
			break;

		// An unknown code is still stored in status, but it changes no visibility.
		default:
			break;
		}
	}

}
