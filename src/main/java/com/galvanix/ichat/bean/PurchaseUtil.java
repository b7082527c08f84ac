/*
 * Holds one row of the ORM table gouwuche in public string fields, and works out a unit price and
 * a line total from them. getCurPrice chooses between a flat price and three tiered prices. It
 * does this by comparing the quantity in number against the thresholds num1, num2 and num3. All of
 * these are parsed from text by helpers that turn bad input into 0. getALLMoney multiplies the
 * parsed quantity by that price. Calling getCurPrice writes "0" back into any blank quantity or
 * threshold field, so reading a price changes the object.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@Table(name="gouwuche")
public class PurchaseUtil implements Serializable {

	/**
	 * gid is the only field here tagged with the ORM's Column annotation; every other mapped field
	 * uses Property.
	 */
	@Column(name="gid")
	public String gid;

	@Property(name = "ShangQingID")
	public String ShangQingID;

	@Property(name = "number")
	public String number;

	@Property(name = "num1")
	public String num1;

	@Property(name = "num2")
	public String num2;

	@Property(name = "num3")
	public String num3;

	@Property(name = "price")
	public String price;

	@Property(name = "price1")
	public String price1;

	@Property(name = "price2")
	public String price2;

	@Property(name = "price3")
	public String price3;

	@Property(name = "unit")
	public String unit;

	@Property(name = "LogisticsID")
	public String LogisticsID;

	@Property(name = "LogisticsName")
	public String LogisticsName;

	@Property(name = "attribute")
	public String attribute;

	@Property(name = "account")
	public String account;

	@Property(name = "content")
	public String content;

	@Property(name = "createTime")
	public String createTime;

	@Property(name = "companyname")
	public String companyname;

	@Property(name = "ProductWeight")
	public String ProductWeight;

	@Property(name = "companyid")
	public String companyid;

	@Property(name = "usercustomerid")
	public String usercustomerid;

	@Property(name = "productImg")
	public String productImg;

	@Property(name = "productTitle")
	public String productTitle;

	@Property(name = "Areap")
	public String Areap;

	@Property(name = "Areat")
	public String Areat;

	@Property(name = "orderBuyWay")
	public String orderBuyWay;

	@Property(name = "sellerAccountID")
	public String sellerAccountID;

	@Property(name = "sellerUserCustomerId")
	public String sellerUserCustomerId;

	@Property(name = "productID")
	public String productID; // 商品id

	@Property(name = "orderColor")
	public String orderColor; // 商品颜色
    @Property(name = "templateID")
    public String templateID; //模板id

	/**
	 * strToFloat(转化为浮点)
	 */
	private float strToFloat(String number) {
		float value = 0;
		// A null or non-numeric argument is caught below and leaves value at 0, so an unreadable
		// price comes back as 0 instead of failing.
		try {
			value = Float.valueOf(number);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return value;
	}

	private int strToInteger(String number) {
		int value = 0;
		// Same fallback as strToFloat: null, or text that is not a plain integer such as "2.5" or
		// " 5 ", yields 0 after printing a stack trace.
		try {
			value = Integer.valueOf(number);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * getCurPrice(获取当前数量价格)
	 */
	public float getCurPrice() {
		float price = 0;
		// Blank or null fields are overwritten with "0" on the object itself. A value padded with
		// spaces is not blank here, yet it still parses to 0 below.
		if (num1 == null || num1.trim().equals("")) {
			num1 = "0";
		}
		if (num2 == null || num2.trim().equals("")) {
			num2 = "0";
		}
		if (num3 == null || num3.trim().equals("")) {
			num3 = "0";
		}
		if (number == null || number.trim().equals("")) {
			number = "0";
		}
		int count = strToInteger(number);
		// A positive num1 turns on tiered pricing; otherwise the flat price field is used whatever
		// the quantity.
		if (strToInteger(num1) > 0) {
			// Tiers are half-open ranges [num1, num2), [num2, num3) and [num3, ∞). For example,
			// num1=10, num2=50, num3=100 and number=60 fails this test, passes the next and
			// returns price2.
			if (count < strToInteger(num2) && count >= strToInteger(num1)) {
				price = strToFloat(price1);
			} else if (count < strToInteger(num3) && count >= strToInteger(num2) && strToInteger(num2) > 0) {
				price = strToFloat(price2);
			} else if (count >= strToInteger(num3) && strToInteger(num3) > 0 && strToInteger(num3) > strToInteger(num2)) {
				price = strToFloat(price3);
			} else {
				price = strToFloat(price1);
			}
		} else {
			price = strToFloat(this.price);
		}

		return price;
	}

	/**
	 * getALLMoney(获取所有商品当前价格)
	 */
	public float getALLMoney() {
		// The quantity is parsed before getCurPrice runs, but a blank number parses to 0 either
		// way. With number=60 and price2=2.5 the total is 150.0.
		return strToInteger(this.number) * this.getCurPrice();
	}
	public String getCompanyname() {
		return companyname;
	}

	@Override
	public String toString() {
		// Builds the string by hand, so a newly added field appears only if it is added here too.
		return "PurchaseUtil [gid=" + gid + ", ShangQingID=" + ShangQingID
				+ ", number=" + number + ", num1=" + num1 + ", num2=" + num2
				+ ", num3=" + num3 + ", price=" + price + ", price1=" + price1
				+ ", price2=" + price2 + ", price3=" + price3 + ", unit="
				+ unit + ", LogisticsID=" + LogisticsID + ", LogisticsName="
				+ LogisticsName + ", attribute=" + attribute + ", account="
				+ account + ", content=" + content + ", createTime="
				+ createTime + ", companyname=" + companyname
				+ ", ProductWeight=" + ProductWeight + ", companyid="
				+ companyid + ", usercustomerid=" + usercustomerid
				+ ", productImg=" + productImg + ", productTitle="
				+ productTitle + ", orderBuyWay=" + orderBuyWay
				+ ", orderColor=" + orderColor + ", sellerAccountID="
				+ sellerAccountID + ", sellerUserCustomerId="
				+ sellerUserCustomerId + ", productID=" + productID + "]";
	}

}
