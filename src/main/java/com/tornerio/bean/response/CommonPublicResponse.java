package com.tornerio.bean.response;

/**
 * The envelope as JsonDataParser.parseCommonResponse returns it; the same fields as
 * CommonResponse.
 */
public class CommonPublicResponse extends CommonResponse {
}
