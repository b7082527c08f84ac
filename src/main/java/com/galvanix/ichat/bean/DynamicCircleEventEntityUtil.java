package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

/**
 * 动弹事件.
 */
@Table(name = "business_dynamic_cash")
public class DynamicCircleEventEntityUtil {

	/**
	 * 行号.
	 */
	@Property(name = "rn")
	public String rn;
	/**
     * 对于手机用户来说就是手机号.
     */
    @Column(name = "xiangPianQiangID")
    public String xiangPianQiangID;
	/**
	 * 用户头像URL.
	 */
	@Property(name = "headImg")
	public String headImg;
	/**
	 * 用户昵称.
	 */
	@Property(name = "niName")
	public String niName;
	/**
	 * 职位.
	 */
	@Property(name = "zhiWei")
	public String zhiWei;
	/**
	 * 公司地址.
	 */
	@Property(name = "companyAddress")
	public String companyAddress;
	/**
	 *公司名称.
	 */
	@Property(name = "companyName")
	public String companyName;
	/**
	 * usercustomerid.
	 */
	@Property(name = "usercustomerid")
	public String usercustomerid;
	/**
	 * 用户名.
	 */
	@Property(name = "userCustomerName")
	public String userCustomerName;
	/**
	 * 动弹更新时间.
	 */
	@Property(name = "updateTime")
	public String updateTime;
 /**
  * 动弹内容.
  */
  @Property(name = "txtContent")
    public String txtContent;
     /**
     * 配图1.
     */
    @Property(name = "imgUrl")
     public String imgUrl;
      /**
     * 配图2.
     */
    @Property(name = "imgUrl2")
     public String imgUrl2;
      /**
     * 配图3.
     */
    @Property(name = "imgUrl3")
     public String imgUrl3;
      /**
     * 配图4.
     */
    @Property(name = "imgUrl4")
     public String imgUrl4;
      /**
     * 配图5.
     */
    @Property(name = "imgUrl5")
     public String imgUrl5;
      /**
     * 配图6.
     */
    @Property(name = "imgUrl6")
     public String imgUrl6;
 /**
  * 配图1宽.
  */
  @Property(name = "imageWidth")
    public String imageWidth;
    /**
    * 配图1高.
    */
	@Property(name = "imageHeight")
    public String imageHeight;
	/**
	 * 动弹点赞数量.
	 */
	@Property(name = "dianZanCount")
	public String dianZanCount;
	/**
	 * 动弹评论数量.
	 */
    @Property(name = "pingLunCount")
	public String pingLunCount;
    

}
