/*
 * Prepares a message's attached files for sending. Each comma-separated name in message.file is
 * resolved to a file, looked up first in the cache folder and then as a path. message.file is
 * rewritten to the bare file names, and each real file is handed to FileUploader under that name.
 * Every name produces exactly one callback, so callers can count callbacks per name.
 */
package com.galvanix.ichat.network;

import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.bean.Message;

import java.io.File;

/**
 * Uploads the files that a chat message carries (message.file, comma-separated) before it is
 * sent. Each file is stored under its own name, and message.file is rewritten to those names,
 * which the receiver turns into addresses. A name that is found as a file neither in the cache
 * folder nor as a path (an empty name, which names the cache folder itself) is taken as stored
 * already.
 */
public class FileUploadHanlder {

	private final Message message;

	public FileUploadHanlder(Message message) {
		this.message = message;
	}

	/** Calls back once per file: complete when it is stored, failed when it could not be. */
	public void execute(FileUploader.OnUploadCallBack callBack) {
		// An empty field still gives one name, "".
		String[] names = message.file.split(",");
		File[] files = new File[names.length];
		StringBuilder keys = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			// The cache folder is tried first; a name not found there is used as a path.
			files[i] = new File(Constant.CACHE_DIR + "/" + names[i]);
			if (!files[i].isFile()) {
				files[i] = new File(names[i]);
			}
			// For "a.jpg,/sd/b.amr" the rewritten value is "a.jpg,b.amr".
			keys.append(i == 0 ? "" : ",").append(files[i].getName());
		}
		// The message holds the new names before any upload has started.
		message.file = keys.toString();
		for (File file : files) {
			if (file.isFile()) {
				FileUploader.asyncUpload(file.getName(), file, callBack);
			} else {
				// A name without a file is reported complete at once, on the calling thread, with
				// a null file and no upload.
				callBack.complete(file.getName(), null);
			}
		}
	}
}
