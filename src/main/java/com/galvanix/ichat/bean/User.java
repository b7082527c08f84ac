/*
 * Maps the user to the t_ichat_user table, with account as the key column and every other field
 * stored as a string column. It holds no logic, so values such as the coordinates go in and come
 * out as text.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * The signed-in user of the chat, kept by UserDBManager for the session (one row at most).
 */
@Table(name = "t_ichat_user")
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The account the chat server knows the user by. */
	@Column(name = "account")
	public String account;

	@Property(name = "password")
	public String password;

	@Property(name = "name")
	public String name;

	/** The user's motto. */
	@Property(name = "motto")
	public String motto;

	/** The user's avatar. */
	@Property(name = "icon")
	public String icon;

	/**
	 * Kept as text, like longitude; nothing here checks that it parses as a number.
	 */
	@Property(name = "latitude")
	public String latitude;

	@Property(name = "longitude")
	public String longitude;

	/** The user's address. */
	@Property(name = "location")
	public String location;
}
