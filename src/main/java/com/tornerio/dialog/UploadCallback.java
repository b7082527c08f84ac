/*
 * ImageUploadDialog's callback: onConfirm receives the trimmed text, and onCancel covers the
 * cancel button or unchanged text.
 */
package com.tornerio.dialog;

public interface UploadCallback {

	public abstract void onCancel();

	public abstract void onConfirm(String text);

}
