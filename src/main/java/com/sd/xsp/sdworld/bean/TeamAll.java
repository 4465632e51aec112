/*
 * Read-only team data: a list of invited players, each with account, name and registration date as
 * strings, which Invitationadapter shows in its rows.
 */
package com.sd.xsp.sdworld.bean;

import java.util.List;

public class TeamAll {

    private List<InviteListBean> InviteList;

    public List<InviteListBean> getInviteList() {
        // This returns null until the field is filled, since it has no initial value.
        return InviteList;
    }

    public static class InviteListBean {

        private String Account;
        private String Name;
        private String RegisterDate;

        public String getAccount() {
            return Account;
        }

        public String getName() {
            return Name;
        }

        public String getRegisterDate() {
            return RegisterDate;
        }
    }
}
