/*
 * Callback contract for tab scroll, selection and offset events.
 */
package com.tornerio.view;

public interface TabScrollCallback{
	void onTabScrolled(int scrollX, int oldScrollX);
	void onTabSelected(int position);
	void onTabOffsetChanged(int position, int offset);
}
