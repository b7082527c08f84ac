/*
 * Holds a friend row in the friend table, keyed by account, and exposes it as a MessageItemSource.
 * In that role account is the id, icon is the web icon, and one bundled drawable is the fallback.
 * HeadImg, BackName, UserCustomerName, niName and mArrayFrind have no ORM annotation. Among the
 * later fields, only UsercustomerId is stored.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;
import com.example.ui.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 好友bean.
 */
@Table(name = "t_ichat_friend")
public class Friend implements MessageItemSource, Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * 好友账号.
     */
    @Column(name = "account")
    public String account;
    
    /**
     * 好友头像.
     */
    @Property(name = "icon")
    public String icon;
    
    /**
     * 座标-纬度.
     */
    @Property(name = "latitude")
    public String latitude;
    
    /**
     * 座标-经度.
     */
    @Property(name = "longitude")
    public String longitude;
    
    /**
     * 地址.
     */
    @Property(name = "location")
    public String location;
    
    /**
     * 格言.
     */
    @Property(name = "motto")
    public String motto;
    
    /**
     * 好友名.
     */
    @Property(name = "name")
    public String name;
    
    /**
     * CompanyName**/
    @Property(name = "CompanyName")
    public String CompanyName;
    /*** DeptName*/
    @Property(name = "DeptName")
    public String DeptName;
    /*** Profession */
    @Property(name = "Profession")
    public String Profession;
    /**
     * 是否在线.
     */
    @Property(name = "online")
    public String online = "0";
    
    @Override
    public String getName()
    {
        return this.name;
    }
    
    /**
     * Uses account, the column-annotated field, so the id seen by message code is the same key the
     * table uses.
     */
    @Override
    public String getId()
    {
        return this.account;
    }
    
    @Override
    public String getWebIcon()
    {
        return icon;
    }
    
    @Override
    public int getDefaultIconRID()
    {
        // Returns the same bundled drawable for every friend, whatever the icon field holds.
        return R.drawable.icon_normal;
    }
    public String HeadImg;
    /*** UsercustomerId*/
    @Property(name = "UsercustomerId")
    public String UsercustomerId;
    /**
     * 备注.
     */
    public String BackName;
    public String UserCustomerName;
    public String niName;
    /**
     * Without an annotation this list is not stored by the ORM. It does travel with Java
     * serialization, so a friend can carry a nested list of other Friend objects.
     */
    public ArrayList<Friend> mArrayFrind;
    
    
}
