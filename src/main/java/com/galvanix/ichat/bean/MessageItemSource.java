package com.galvanix.ichat.bean;

/**
 * 来源对象，好友，或群
 */
public interface MessageItemSource
{
    /**
     * source.
     */
    String SOURCE = "SOURCE";

    /**
     * 获取名称.
     * 
     * @return name
     */
    String getName();
    
    /**
     * 获取ID.
     * 
     * @return ID
     */
    String getId();
    
    /**
     * 获取头像url.
     * 
     * @return icon
     */
    String getWebIcon();
    
    /**
     * 获取本地记载的图标资源ID.
     * 
     * @return resource id
     */
    int getDefaultIconRID();
    
}
