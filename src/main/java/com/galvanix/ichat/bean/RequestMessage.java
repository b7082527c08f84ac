/*
 * Maps one request message to the ORM table t_ichat_request_message, with its state kept in status
 * as one of the STATUS_ string codes. The first character of type classifies it: isActionMessage
 * tests for "9" and isNoNeedShow for "8" or "9". So every action message is also one that is not
 * shown.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

//添加 新朋友bean
@Table(name="t_ichat_request_message")
public class RequestMessage implements Serializable{
	
	public static final long serialVersionUID = 1845362556725768545L;
	
	/**
	 * status holds these codes as strings, so comparisons must use equals against the constants.
	 */
	public static final String STATUS_NOT_READ = "0";
	
	public static final String STATUS_READ = "1";
	
	public static final String STATUS_READ_OF_VOICE = "2";
	
	public static final String STATUS_AGREE_REQUEST = "3";
	
	public static final String STATUS_REFUSED_REQUEST = "4";
	
	@Column(name="gid")public String gid;
	@Property(name="sender")public String sender;
	@Property(name="receiver")public String receiver;
	@Property(name="title")public String title;
	@Property(name="content")public String content;
	@Property(name="type")public String type;
	@Property(name="file")public String file;
	@Property(name="status")public String status;
	
    /**
     * These two ids, sendname and sendheadimg carry no ORM annotation, unlike the fields around
     * them.
     */
    public String sendUserCustomId;
    public String receiverUserCustomId;
    @Property(name = "accountSwitchesFlag")
    public String accountSwitchesFlag;

	@Property(name = "fileType")
	public String fileType;

	@Property(name = "createTime")public String createTime;
    public String sendname;
    public String sendheadimg;

    public boolean isNoNeedShow() {
		// type must be non-null; a null type throws NullPointerException here and in
		// isActionMessage.
		return type.startsWith("9") || type.startsWith("8");
	}

    public boolean isActionMessage(){
		return type.startsWith("9");   
    }
}
