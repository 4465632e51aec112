/*
 * Holds a status code, a message and a list of entries, each entry carrying a prize flag, three
 * int fields and two text fields. Every accessor only stores or returns its field with no checks,
 * so values never set read as 0, false or null.
 */
package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class Active {

    private int Code;
    private String Msg;
    private List<JsonBean> json;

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

    public List<JsonBean> getJson() {
        return json;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getJson,
     * and a null argument makes getJson return null.
     */
    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    /**
     * Only the entry type implements Serializable, so single entries can go through Java
     * serialization on their own while the outer Active cannot.
     */
    public static class JsonBean implements Serializable {

        private boolean IsGetPrize;
        private int Order;
        private int Direct;
        private int Team;
        private String Prize;
        private String Conditions;

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }

        public int getDirect() {
            return Direct;
        }

        public void setDirect(int Direct) {
            this.Direct = Direct;
        }

        public int getTeam() {
            return Team;
        }

        public void setTeam(int Team) {
            this.Team = Team;
        }

        public String getPrize() {
            return Prize;
        }

        public void setPrize(String Prize) {
            this.Prize = Prize;
        }

        public String getConditions() {
            return Conditions;
        }

        public void setConditions(String Conditions) {
            this.Conditions = Conditions;
        }

        /**
         * JavaBeans naming reads this getter as a property called isGetPrize.
         */
        public boolean isIsGetPrize() {
            return IsGetPrize;
        }

        public void setIsGetPrize(boolean IsGetPrize) {
            this.IsGetPrize = IsGetPrize;
        }
    }
}
