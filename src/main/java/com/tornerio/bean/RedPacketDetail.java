/*
 * Groups a list of string maps, a String surplus value and two int counters, which are all passed
 * in together through the constructor and then read or replaced through getters and setters.
 */
package com.tornerio.bean;

import java.util.ArrayList;
import java.util.Map;

public class RedPacketDetail
{

	/**
	 * 红包详细
	 */
	private ArrayList<Map<String, String>> noticered;
	private String surplus;

	private int 		redNum;
	private int 		totalWallet;

	/**
	 * This is the only constructor, so no no-argument form exists. The list is stored as given,
	 * not copied.
	 */
	public RedPacketDetail(ArrayList<Map<String, String>> noticered, String surplus, int redNum, int totalWallet) {
		this.noticered = noticered;
		this.surplus = surplus;
		this.redNum = redNum;
		this.totalWallet = totalWallet;
	}

	public ArrayList<Map<String, String>> getNoticered() {
		return noticered;
	}

	public void setNoticered(ArrayList<Map<String, String>> noticered) {
		this.noticered = noticered;
	}

	public int getRedNum() {
		return redNum;
	}

	public void setRedNum(int redNum) {
		this.redNum = redNum;
	}

	public String getSurplus() {
		return surplus;
	}

	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}

	public int getTotalWallet() {
		return totalWallet;
	}

	public void setTotalWallet(int totalWallet) {
		this.totalWallet = totalWallet;
	}
}
