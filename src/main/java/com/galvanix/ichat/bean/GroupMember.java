package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 群成员.
 */
@Table(name = "niudai_groupMember")
public class GroupMember implements Serializable
{
    /**
     * 群id.
     */
    @Property(name = "groupid")
    public String groupid;
    /**
     * 群成员usercustomerid.
     */
    @Property(name = "usercustomerid")
    public String usercustomerid;
    /**
     * 群成员id.
     */
    @Column(name = "gid")
    public String gid;
    /**
     * 群主和群成员的标识.
     */
    @Property(name = "usertype")
    public String usertype;
    /**
     * 群成员的昵称.
     */
    @Property(name = "member")
    public String member;

}
