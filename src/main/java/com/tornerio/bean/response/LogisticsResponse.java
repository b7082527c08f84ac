/*
 * Holds one node as five private String fields with plain getters and setters. Since only the
 * first node names the carrier, number and status, those fields may stay null on later nodes.
 * NodeTime and LogisticsInfo are the per-node values, kept as raw text.
 */
package com.tornerio.bean.response;

/**
 * One tracking node of a delivery; the first node also names the carrier, the waybill number and
 * the status.
 */
public class LogisticsResponse {

    private String LogisticsCom;
    private String LogisticsNO;
    private String Status;
    private String LogisticsInfo;
    /**
     * Text as received; nothing here sorts nodes by it.
     */
    private String NodeTime;

    public String getLogisticsCom() {
        return LogisticsCom;
    }

    public void setLogisticsCom(String LogisticsCom) {
        this.LogisticsCom = LogisticsCom;
    }

    public String getLogisticsNO() {
        return LogisticsNO;
    }

    public void setLogisticsNO(String LogisticsNO) {
        this.LogisticsNO = LogisticsNO;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getLogisticsInfo() {
        return LogisticsInfo;
    }

    public void setLogisticsInfo(String LogisticsInfo) {
        this.LogisticsInfo = LogisticsInfo;
    }

    public String getNodeTime() {
        return NodeTime;
    }

    public void setNodeTime(String NodeTime) {
        this.NodeTime = NodeTime;
    }
}
