/*
 * Callback receiving the string value that was selected.
 */
package com.tornerio.view;

public interface StringSelectCallback {

	public void onSelected(String value);
}
