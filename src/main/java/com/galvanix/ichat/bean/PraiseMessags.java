/*
 * Holds one praise record in the praise table, keyed by dianzanUrl rather than by eventID. status
 * holds STATUS_PRAISE or STATUS_NOT_PRAISE as text, and clone gives a field-by-field copy.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 点赞消息实体类.
 */
@Table(name = "t_praise_message")
public class PraiseMessags implements Serializable, Cloneable {

	public static final long serialVersionUID = 1845362556725768545L;
	/**点赞了*/
	public static final String STATUS_PRAISE = "1";
	/**未点赞*/
	public static final String STATUS_NOT_PRAISE = "0";

	/**
	 * 点赞状态.
	 */
	@Property(name = "status")
	public String status;
	/**
	 *点赞的头像条数.
	 */
	@Property(name = "firstNumber")
	public String firstNumber;
	/**
	 *事件ID.
	 */
	@Property(name = "eventID")
	public String eventID;
	/**
	 *事件类型.
	 */
	@Property(name = "eventType")
	public String eventType;
	/**
	 说说点赞取消点赞信息集.
	 */
	@Column(name = "dianzanUrl")
	public String dianzanUrl;
	/**
	 *上传点赞的头像条数（写在sp上了）.
	 */
	@Property(name = "upAddLoad")
	public String upAddLoad;
	/**
	 *点赞的取消点赞ID.
	 */
	@Property(name = "XiangPianQiangDianZanID")
	public String XiangPianQiangDianZanID;
	/**
	 * The Cloneable marker lets super.clone succeed instead of throwing. The copy shares each
	 * String reference, and Strings cannot change, so editing a field on the copy leaves the
	 * original as it was.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	

}
