/*
 * Holds a notice row in the notice table, keyed by gid. status and type are stored as strings, so
 * readers compare text codes such as "0" for unread or "7" for red packet, not integers.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 通告.
 */
@Table(name = "t_ichat_notice")
public class Notice implements Serializable
{
    
    /**
     * PraiseMessags uses the same value. Serialization checks it only against the same class, so
     * the match causes no clash.
     */
    public static final long serialVersionUID = 1845362556725768545L;
    
    /**
     * 消息所属人的手机号.
     */
    @Column(name = "gid")
    public String gid;
    
    /**
     * 发送者账户.
     */
    @Property(name = "sender")
    public String sender;
    
    /**
     * 接收者账户.
     */
    @Property(name = "receiver")
    public String receiver;
    
    /**
     * 0 未读<br/>
     * 1 已读<br/>
     * 2 未发送.
     */
    @Property(name = "status")
    public String status;
    
    /**
     * 通告内容.
     */
    @Property(name = "content")
    public String content;
    
    /**
     * 发送时间.
     */
    @Property(name = "createTime")
    public String createTime;
    
    /**
     * 文件路径(可能有).
     */
    @Property(name = "file")
    public String file;
    
    /**
     * 文件Mime类型.
     */
    @Property(name = "fileType")
    public String fileType;
    
    /**
     * 1. 好友通告<br/>
     * 2. 添加好友<br/>
     * 3. 群加人<br/>
     * 4. 群踢人<br/>
     * 5. 群邀请<br/>
     * 6. 群解散
     * 7. 红包
     */
    @Property(name = "type")
    public String type;
    
    /**
     * title has no comment or fixed format; like the other fields, it stays null until set.
     */
    @Property(name = "title")
    public String title;
    
}
