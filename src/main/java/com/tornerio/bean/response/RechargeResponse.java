/*
 * Holds a recharge history: a CashSum total beside a list of recharge records, each giving a
 * number, order id, customer, time, amount and pay type as text. The class only stores values, so
 * CashSum is kept as given and is never computed from RechargeList.
 */
package com.tornerio.bean.response;

import java.util.List;

public class RechargeResponse {

	/**
	 * CashSum : 5470.0000
	 * RechargeList : [{"RechargeNo":"1385","MainOrderID":"2206","UserCustomerId":"1700","RechargeDate":"2016-01-19 17:11:03","RechargeCash":"50.0000","PayType":"微信"},{"RechargeNo":"1384","MainOrderID":"2205","UserCustomerId":"1700","RechargeDate":"2016-01-19 17:09:10","RechargeCash":"500.0000","PayType":"微信"},{"RechargeNo":"1383","MainOrderID":"2204","UserCustomerId":"1700","RechargeDate":"2016-01-19 17:08:29","RechargeCash":"2000.0000","PayType":"微信"},{"RechargeNo":"1382","MainOrderID":"2203","UserCustomerId":"1700","RechargeDate":"2016-01-19 17:05:15","RechargeCash":"3000.0000","PayType":"微信"},{"RechargeNo":"1381","MainOrderID":"2202","UserCustomerId":"1700","RechargeDate":"2016-01-09 18:08:42","RechargeCash":"1000.0000","PayType":"微信"}]
	 */

	private String CashSum;
	/**
	 * RechargeNo : 1385
	 * MainOrderID : 2206
	 * UserCustomerId : 1700
	 * RechargeDate : 2016-01-19 17:11:03
	 * RechargeCash : 50.0000
	 * PayType : 微信
	 */

	private List<RechargeListEntity> RechargeList;

	public String getCashSum() {
		return CashSum;
	}

	public List<RechargeListEntity> getRechargeList() {
		return RechargeList;
	}

	public void setCashSum(String CashSum) {
		this.CashSum = CashSum;
	}

	public void setRechargeList(List<RechargeListEntity> RechargeList) {
		this.RechargeList = RechargeList;
	}

	/**
	 * UserCustomerName, niName and rn are not in the sample, so they stay null unless the response
	 * carries them; the other fields appear there.
	 */
	public static class RechargeListEntity {
		private String RechargeNo;
		private String MainOrderID;
		private String UserCustomerId;
		private String UserCustomerName;
		private String RechargeDate;
		private String niName;
		/**
		 * RechargeCash is text such as "50.0000"; parse it into a decimal type before summing,
		 * since adding the strings with + would join them.
		 */
		private String RechargeCash;
		private String PayType;
		private String rn;

		public String getRechargeNo() {
			return RechargeNo;
		}

		public String getMainOrderID() {
			return MainOrderID;
		}

		public String getUserCustomerId() {
			return UserCustomerId;
		}

		public String getUserCustomerName() {
			return UserCustomerName;
		}

		public String getRechargeDate() {
			return RechargeDate;
		}

		public String getRechargeCash() {
			return RechargeCash;
		}

		public String getPayType() {
			return PayType;
		}

		public void setRechargeNo(String RechargeNo) {
			this.RechargeNo = RechargeNo;
		}

		public void setMainOrderID(String MainOrderID) {
			this.MainOrderID = MainOrderID;
		}

		public void setUserCustomerId(String UserCustomerId) {
			this.UserCustomerId = UserCustomerId;
		}

		public void setUserCustomerName(String UserCustomerName) {
			this.UserCustomerName = UserCustomerName;
		}

		public void setRechargeDate(String RechargeDate) {
			this.RechargeDate = RechargeDate;
		}

		/**
		 * Returns rn exactly as stored; it is a String here, unlike Rn in the product entries,
		 * which is an int.
		 */
		public String getRn() {
			return rn;
		}

		public void setRn(String rn) {
			this.rn = rn;
		}

		public void setNiName(String niName) {
			this.niName = niName;
		}

		public String getNiName() {
			return niName;
		}

		public void setRechargeCash(String RechargeCash) {
			this.RechargeCash = RechargeCash;
		}

		public void setPayType(String PayType) {
			this.PayType = PayType;
		}
	}
}
