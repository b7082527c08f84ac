/*
 * Plain serializable holder for one comment. ArticleDBManager.addComent uses articleId to find the
 * stored article, then keeps the comment inside that article's JSON comment list.
 */
package com.galvanix.ichat.bean;

import java.io.Serializable;

/**
 * A comment on an article of the friends' circle, pushed as a type 801 message and kept in its
 * article's comment list.
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The gid of the article commented on. */
	public String articleId;

	/** The account of the commenter. */
	public String account;

	/** The account the comment answers, if any. */
	public String reply;

	public String content;

	public String timestamp;
}
