/*
 * Public fields with no accessors: IsSuccess starts false and the three Strings null until
 * something sets them.
 */
package com.tornerio.bean.response;

/**
 * Envelope every plain reply carries: IsSuccess, the Content value, the Message to show and the
 * ReturnCode ("1" for done). Responses with rows extend it.
 */
public class CommonResponse {

    public boolean IsSuccess;
    public String Content;
    public String Message;
    public String ReturnCode;
}
