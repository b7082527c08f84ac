package com.tornerio.bean;

/**
 * Has no fields; instances carry nothing and exist only as a typed placeholder in the envelope.
 */
public class OfflineMarketBean$TypesBean {
}
