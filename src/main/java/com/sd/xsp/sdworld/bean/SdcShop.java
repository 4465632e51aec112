package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class SdcShop {

    private int Code;
    private String Msg;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String ID;
        private double SDC;
        private double UnitPrice;
        private double PayMoney;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getSDC() {
            return SDC;
        }

        public void setSDC(double SDC) {
            this.SDC = SDC;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }
    }
}
