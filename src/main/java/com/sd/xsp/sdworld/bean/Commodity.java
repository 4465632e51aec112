package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class Commodity {

    private int Code;
    private String Msg;
    private List<GoodsListBean> GoodsList;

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

    public List<GoodsListBean> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(List<GoodsListBean> GoodsList) {
        this.GoodsList = GoodsList;
    }

    public static class GoodsListBean implements Serializable {

        private String ID;
        private double Price;
        private int ResidueQuantity;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getResidueQuantity() {
            return ResidueQuantity;
        }

        public void setResidueQuantity(int ResidueQuantity) {
            this.ResidueQuantity = ResidueQuantity;
        }
    }
}
