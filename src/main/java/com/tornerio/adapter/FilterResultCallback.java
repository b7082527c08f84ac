/*
 * Reports the two filter values picked in the city filter popup.
 */
package com.tornerio.adapter;

public interface FilterResultCallback {

	void onFilterChanged(String filterA, String filterB);

}
