package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Users stays null until setUsers runs, so callers must check for null before iterating it.
 */
public class CheckSoleAccountResponse$TypesBean implements Serializable{
    private List<CheckSoleAccountResponse$TypesBean$UsersBean> Users;

    public List<CheckSoleAccountResponse$TypesBean$UsersBean> getUsers() {
        return Users;
    }

    public void setUsers(List<CheckSoleAccountResponse$TypesBean$UsersBean> Users) {
        this.Users = Users;
    }

}
