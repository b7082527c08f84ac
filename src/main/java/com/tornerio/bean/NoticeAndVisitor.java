/*
 * Adds a public Rows list of Visitor entries to what CommonResponse carries.
 */
package com.tornerio.bean;

import com.tornerio.bean.response.CommonResponse;
import java.util.List;

/**
 * The latest notice and visitor of the user.
 */
public class NoticeAndVisitor extends CommonResponse {

    public List<Visitor> Rows;
}
