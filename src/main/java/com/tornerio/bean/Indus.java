package com.tornerio.bean;

/**
 * An industry offered at registration.
 */
public class Indus {
}
