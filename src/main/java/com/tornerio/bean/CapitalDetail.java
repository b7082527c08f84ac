/*
 * Holds one fund-flow record, with public fields for recharge, withdrawal, order, consumption and
 * refund entries plus a few group and red-packet fields. It implements Parcelable so Android
 * components can pass it between them. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types. The CREATOR field supplies a
 * CapitalDetailCreator, which calls that constructor.
 */
package com.tornerio.bean;

import android.os.Parcel;
import android.os.Parcelable;

//资金流水
public class CapitalDetail implements Parcelable {
	public String returnCode;//用来进行异常判断：0:正常；1：数据为空；2：当前不是最低一级分类；3：会员才能发布；4：已经认证；5：参数有误；6：保存失败
	public boolean isSuccess;
	public String rechargeTitle;//充值标题
	public String rechargeTime;//充值时间
	public double rechargeMoney;//充值金额
	public String rechargeStatus;//充值状态（0：充值中；1：充值）
	public String requstTitle;//提现标题
	public String requstTime;//提现时间
	public double requstMoney;//提现金额
	public String requstStatus;//提现状态（0：提现前；1：提现中；2：提现失败；3：提现成功）
	public String orderTitle;//下单标题
	public String orderTime;//下单时间
	public double orderMoney;//下单金额
	public String orderStatus;//创建单状态
	public String OrderImg;
	public String OrderPayType;
	public String OrderZiJinStatus;
	public String OrderId;
	public String consumeTitle;//消费标题
	public String consumeTime;//消费时间
	public double consumeMoney;//消费金额
	public String consumeStatus;//消费状态（0：消费失败；1：消费成功）
	public String refundTitle;//退款标题
	public String refundTime;//退款时间
	public double refundMoney;//退款金额
	public String refundStatus;//退款状态（0：退款失败；1：退款成功）
	public String GroupID;
	public String RedId;
	public String Amount;
	public String MoneyType;
	public String ReBacked;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write has a matching read at the same position in the Parcel constructor. Inserting
		// or removing one write without the matching read shifts every later value.
		dest.writeString(returnCode);
		dest.writeString(rechargeTitle);
		dest.writeString(rechargeTime);
		dest.writeDouble(rechargeMoney);
		dest.writeString(rechargeStatus);
		dest.writeString(requstTitle);
		dest.writeString(requstTime);
		dest.writeDouble(requstMoney);
		dest.writeString(requstStatus);
		dest.writeString(orderTitle);
		dest.writeString(orderTime);
		dest.writeDouble(orderMoney);
		dest.writeString(orderStatus);
		dest.writeString(OrderImg);
		dest.writeString(OrderPayType);

		dest.writeString(OrderZiJinStatus);
		dest.writeString(OrderId);
		dest.writeString(consumeTitle);
		dest.writeString(consumeTime);
		dest.writeDouble(consumeMoney);
		// These four fields are written between consumeMoney and consumeStatus, and the
		// constructor reads them at the same spot. Keep both places in step when moving them.
		dest.writeString(GroupID);
		dest.writeString(RedId);
		dest.writeString(Amount);
		dest.writeString(ReBacked);
		dest.writeString(consumeStatus);
		dest.writeString(refundTitle);
		dest.writeString(refundTime);
		dest.writeDouble(refundMoney);
		dest.writeString(refundStatus);
	}
	/**
	 * Plain constructor for building a record field by field.
	 */
	public CapitalDetail () {
		
	}
	/**
	 * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names, so
	 * any mismatch gives wrong values or a read failure.
	 */
	protected CapitalDetail(Parcel in) {
		returnCode = in.readString();
		rechargeTitle = in.readString();
		rechargeTime = in.readString();
		rechargeMoney = in.readDouble();
		rechargeStatus = in.readString();
		requstTitle = in.readString();
		requstTime = in.readString();
		requstMoney = in.readDouble();
		requstStatus = in.readString();
		orderTitle = in.readString();
		orderTime = in.readString();
		orderMoney = in.readDouble();
		orderStatus = in.readString();
		OrderImg = in.readString();
		OrderPayType = in.readString();
		OrderZiJinStatus = in.readString();
		OrderId = in.readString();
		consumeTitle = in.readString();
		consumeTime = in.readString();
		consumeMoney = in.readDouble();
		GroupID = in.readString();
		RedId = in.readString();
		Amount = in.readString();
		ReBacked = in.readString();
		consumeStatus = in.readString();
		refundTitle = in.readString();
		refundTime = in.readString();
		refundMoney = in.readDouble();
		refundStatus = in.readString();
	}
	/**
	 * Android finds the creator through this static field named CREATOR when unparceling.
	 */
	public static final Parcelable.Creator<CapitalDetail> CREATOR = new CapitalDetailCreator();
	
}
