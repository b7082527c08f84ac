/*
 * Holds one circle post as a row of the article table, each public string field mapped to a column
 * by the ORM annotations and gid marked as the column-keyed field. Comments are not stored as a
 * column; they live in commentList, which addComment fills lazily.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈发布的文章.
 */
@Table(name = "t_ichat_article")
public class Article implements Serializable
{
    /**
     * Fixed at 1, so serialized Article objects stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 消息所属人的手机号.
     */
    @Column(name = "gid")
    public String gid;

    /**
     * 来源用户(内部UID).
     */
    @Property(name = "account")
    public String account;

    /**
     * 文本内容.
     */
    @Property(name = "content")
    public String content;

    /**
     * 评论.
     */
    @Property(name = "comment")
    public String comment;

    /**
     * 连接地址.
     */
    @Property(name = "link")
    public String link;

    /**
     * 缩略图.
     */
    @Property(name = "thumbnail")
    public String thumbnail;

    /**
     * 图片.
     */
    @Property(name = "image")
    public String image;

    /**
     * 发布时间.
     */
    @Property(name = "timestamp")
    public String timestamp;

    /**
     * 此条pub图标类型 status通知 photo相册 link链接.
     */
    @Property(name = "type")
    public String type;

    /**
     * 评论集合.
     */
    public List<Comment> commentList;

    /**
     * 发布评论.
     * 
     * @param comment
     */
    public void addComment(Comment comment)
    {
        // The list starts null and only the first call creates it, so code reading commentList
        // directly must handle null when no comment was ever added.
        if (this.commentList == null)
        {
            this.commentList = new ArrayList<Comment>();
        }
        this.commentList.add(comment);
    }
}
