/*
 * Running looks up the sv_filter view inside the held scroll view and posts a ScrollFilterRunnable
 * wrapping this poster to it.
 */
package com.tornerio.view;

import com.example.ui.R;

class FilterViewPoster implements Runnable {

	    final AutoLayoutScrollview scrollView;

	    FilterViewPoster(AutoLayoutScrollview scrollView) {
	      this.scrollView = scrollView;
	    }

	    public void run() {
	      scrollView.findViewById(R.id.sv_filter)
	          .post(new ScrollFilterRunnable(this));
	    }
	  }
