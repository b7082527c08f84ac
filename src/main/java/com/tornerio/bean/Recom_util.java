package com.tornerio.bean;

/**
 * A recommended item of the network tasks.
 */
public class Recom_util {
}
