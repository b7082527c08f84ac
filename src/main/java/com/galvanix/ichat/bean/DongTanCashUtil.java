package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 商务圈赚钱事件存库bean.
 */
@Table(name = "nidai_dongtan_cash")
public class DongTanCashUtil implements Serializable
{
    /**
     * 极光推送手机标识.
     */
    @Column(name = "gid")
    public String gid;
     /**
     * 赚钱事件id.
     */
    @Property(name = "eventid")
    public String eventid;
    /**
     *预留
     *eventtype=0 动弹上回钱--Text
     *eventtype=1 动弹上回钱--image1
     *eventtype=2 动弹上回钱--image2
     *eventtype=3 动弹上回钱--image3
     *eventtype=4 动弹上回钱--image4
     *eventtype=5 动弹上回钱--lin1
     *eventtype=6 动弹上回钱--lin2
     *eventtype=7 动弹上回钱--lin3
     *eventtype=8 动弹上回钱--lin4
     *eventtype=9 动弹上回钱--shuoshuo
     *eventtype=10 动弹赞--
     *eventtype=11 动弹评论--
     *eventtype=12 动弹询价--
     *eventtype=13 朋友圈上回钱--Text
     *eventtype=14 朋友圈上回钱--Image1
     *eventtype=15 朋友圈上回钱--Image2
     *eventtype=16 朋友圈上回钱--Image3
     *eventtype=17 朋友圈上回钱--Image4
     *eventtype=18 朋友圈上回钱--lin1
     *eventtype=19朋友圈上回钱--lin2
     */
    @Property(name = "eventtype")
    public String eventtype;
    /**
     * 事件真实发生时间distime.
     */
    @Property(name = "truetime")
    public String trueupdatetime;
    /**
     * 项目名称.
     */
    @Property(name = "cashcontent")
    public String cashcontent;
  /**
   * 赚钱客户id.
   */
  @Property(name = "usercustomerid")
  public String usercustomerid;
  /**
   * 其他顾客id.
   */
  @Property(name = "other_usercustomerid")
  public String other_usercustomerid;
  /**
   * createTime.
   */
  @Property(name = "createTime")
  public String createTime;
  /**赞历史评论真实时间.*/
  @Property(name = "zantruetime")
  public String zantruetime;
  /**评论历史评论真实时间.*/
  @Property(name = "pingluntruetime")
  public String pingluntruetime;
  /**询价历史真实时间.*/
  @Property(name = "xunjiatruetime")
  public String xunjiatruetime;

}
