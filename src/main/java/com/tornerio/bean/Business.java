package com.tornerio.bean;

/**
 * A business item of the business tab.
 */
public class Business {
}
