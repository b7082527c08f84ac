/*
 * Base class for per-type message parsers. Subclasses must produce a preview string, fill a list
 * view holder and encode outgoing data. Decoding defaults to parsing the content as a JSON object,
 * and the item source defaults to a system message keyed by type.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.MessageItemSource;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.SystemMsg;

import java.util.HashMap;

public abstract class MessageParser{
	
	public abstract String decodeContentToString(Message message);
	
	public Object decodeContentToDataSet(Message message){
		return JSON.parseObject(message.content);
	}
	
	public abstract void displayInItemView(MessageViewHolder holder, Message message) ;
	
	public abstract void encodeContentToJson(HashMap<String, Object> data);
	
	public String decodeContentToRequestString(RequestMessage message){
		return "";
	}
	
	public MessageItemSource decodeMessageSource(Message message){
		return new SystemMsg(message.type);
	}
			
	/**
	 * Returns null unless a subclass resolves the request's source.
	 */
	public  MessageItemSource decodeRequestMessageSource(RequestMessage message){	
		return null;
	}
}
