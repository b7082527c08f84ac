package com.tornerio.bean;

import com.b.a.a.a_2;
import com.b.a.a.b;
import com.b.a.a.d;

import java.io.Serializable;

@d(a = "t_history_account")
public class HistoryAccount implements Serializable {

    /**
     * Fixed at 0L, so serialised instances stay compatible across field changes that keep the
     * format readable.
     */
    public static final long serialVersionUID = 0L;
    @b(a = "account")
    public String account;
    @a_2(a = "username")
    public String username;

    /**
     * A no-argument constructor kept alongside the two-argument one.
     */
    public HistoryAccount() {
    }

    /**
     * Argument order is username then account, so callers must not swap them.
     */
    public HistoryAccount(String username, String account) {
        this.username = username;
        this.account = account;
    }
}
