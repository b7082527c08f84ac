/*
 * Adds a ChamberCommerceRow list named Rows to CommonResponse, starting empty rather than null.
 */
package com.tornerio.bean.response;

import java.util.ArrayList;

/**
 * 我的商会或商协
 *
 */
public class MyChamberCommerceResponse extends CommonResponse{
    public ArrayList<ChamberCommerceRow> Rows=new ArrayList<>();
}
