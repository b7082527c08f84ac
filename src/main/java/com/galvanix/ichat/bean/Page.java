/*
 * Plain serializable holder of the paging numbers sent with a list; it computes nothing, so
 * countPage is exactly what was sent.
 */
package com.galvanix.ichat.bean;

import java.io.Serializable;

/**
 * The paging of a list that the chat server answers with.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The page answered, from 1. */
	public int currentPage;

	/** Rows per page. */
	public int size;

	/** Rows in all. */
	public int count;

	/** Pages in all. */
	public int countPage;
}
