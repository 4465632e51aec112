package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class TeamAll {

    private int Code;
    private String Msg;
    private List<InviteListBean> InviteList;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<InviteListBean> getInviteList() {
        return InviteList;
    }

    public void setInviteList(List<InviteListBean> InviteList) {
        this.InviteList = InviteList;
    }

    public static class InviteListBean implements Serializable {

        private String Account;
        private String Name;
        private String RegisterDate;

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRegisterDate() {
            return RegisterDate;
        }

        public void setRegisterDate(String RegisterDate) {
            this.RegisterDate = RegisterDate;
        }
    }
}
