/*
 * Pairs a payment type label, kept as a String, with an int id, both reached through plain
 * accessors.
 */
package com.tornerio.bean;

import java.io.Serializable;

public class PayWayBean implements Serializable{
    
    private String PayType;
    private int id;

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getPayType() {
        return PayType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
