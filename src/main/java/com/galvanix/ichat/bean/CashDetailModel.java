/*
 * Carries a cash-detail response as plain strings: a state code, a message, raw data and three
 * money amounts, with constants naming the keys for those values.
 */
package com.galvanix.ichat.bean;

/**
 * 朋友圈中详情模型!
 */
public class CashDetailModel {
	
	/**
	 * BANK_NAME has no matching field in this class.
	 */
	public static final String STATE = "state";
	public static final String MSG = "msg";
	public static final String DATA = "data";
	public static final String TOTAL_MONEY = "totalMoney";
	public static final String REMAIN_MONEY = "remainMoney";
	public static final String PAY_MONEY = "payMoney";
	public static final String BANK_NAME = "bank_name";
	
	/**
	 * 交易状态码   100 成功  200  失败
	 */
	public String state;
	/**
	 * 给用户的提示语
	 */
	public String msg;
	/**
	 * 返回具体数据
	 */
	public String data;
	
	/**
	 * 总计赚钱
	 */
	public String totalMoney;
	/**
	 * 待客户审核余额
	 */
	public String remainMoney;
	/**
	 * 历史收入
	 */
	public String payMoney;
	/**
	 * Prints the six fields in order; unset fields print as null.
	 */
	@Override
	public String toString() {
		return "CashDetailModel [state=" + state + ", msg=" + msg + ", data="
				+ data + ", totalMoney=" + totalMoney + ", remainMoney="
				+ remainMoney + ", payMoney=" + payMoney + "]";
	}


}
