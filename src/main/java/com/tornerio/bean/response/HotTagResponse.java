/*
 * Adds a HotTagRow list named Rows to CommonResponse, starting empty rather than null.
 */
package com.tornerio.bean.response;

import java.util.ArrayList;

/**
 * 所属行业
 *
 */
public class HotTagResponse extends CommonResponse{
    public ArrayList<HotTagRow> Rows=new ArrayList<>();
}
