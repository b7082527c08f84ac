/*
 * Holds a group row in the group table, keyed by gid, with the owner id, name, description, logo
 * and member role stored as strings. It implements MessageItemSource only with placeholder
 * results: getId, getName and getWebIcon return null and getDefaultIconRID returns 0. Code that
 * needs a group's id or name must read groupid and groupname directly.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 群.
 */
@Table(name = "niudai_group")
public class Group implements MessageItemSource, Serializable
{
    /**
     * 标识是否加入我的群.
     */
    @Property(name = "mygroup")
    public String mygroup;
    /**
     * 群主Id.
     */
    @Property(name = "usercustomerid")
    public String usercustomerid;
    /**
     * 描述内容.
     */
    @Property(name = "groupcontent")
    public String groupcontent;
    /**
     * 群id.
     */
    @Property(name = "groupid")
    public String groupid;
    /**
     * 群名.
     */
    @Property(name = "groupname")
    public String groupname;
    /**
     * gid is the column-annotated key and is separate from groupid, the group's own id.
     */
    @Column(name = "gid")
    public String gid;
    /**
     * 群主的昵称.
     */
    @Property(name = "nickname")
    public String nickname;
    /**
     * 群logo.
     */
    @Property(name = "grouplogo")
    public String grouplogo;
    /**
     * 0是管理员，1是默认.
     */
    @Property(name = "usertype")
    public String usertype;

    @Override
    public int getDefaultIconRID()
    {
        // Zero is never a valid Android resource id, so no default icon comes from this.
        return 0;
    }

    @Override
    public String getId()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public String getWebIcon()
    {
        return null;
    }

	/**
	 * Prints every stored field, unlike the interface methods, which expose none of them.
	 */
	@Override
	public String toString() {
		return "Group [mygroup=" + mygroup + ", usercustomerid="
				+ usercustomerid + ", groupcontent=" + groupcontent
				+ ", groupid=" + groupid + ", groupname=" + groupname
				+ ", gid=" + gid + ", nickname=" + nickname + ", grouplogo="
				+ grouplogo + ", usertype=" + usertype + "]";
	}
	

}
