/*
 * Holds one row of the t_history_account table, pairing a public account string marked as Column
 * with a public username string marked as Property.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Property;
import com.orm.db.annotation.Column;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@Table(name = "t_history_account")
public class HistoryAccount implements Serializable {

    public static final long serialVersionUID = 0L;
    @Column(name = "account")
    public String account;
    @Property(name = "username")
    public String username;

    public HistoryAccount() {
    }

    /**
     * Parameters come in the order username, then account. Declaring this constructor removes
     * Java's implicit default, which is why the empty one above is written out.
     */
    public HistoryAccount(String username, String account) {
        this.username = username;
        this.account = account;
    }
}
