package com.galvanix.ichat.network;

import com.galvanix.ichat.bean.Page;

import java.util.List;
import java.util.Map;

/**
 * The side of a chat server request that HttpAPIRequester asks for its parameters and tells
 * the outcome, on the main thread.
 */
public interface HttpAPIResponser {

	/** The parameters to post. */
	Map<String, Object> getRequestParams();

	/** The request is about to go out. */
	void onRequest();

	/**
	 * The server answered: data and list read as the requester's types, the page of the list,
	 * the return code (CIMConstant.ReturnCode) and the server's message.
	 */
	void onSuccess(Object data, List<?> list, Page page, String code, String message);

	/** The request could not be made or its answer could not be read. */
	void onFailed(Exception e);
}
