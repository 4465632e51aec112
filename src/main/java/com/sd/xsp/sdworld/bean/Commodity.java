/*
 * Read-only holder of a goods list, where each item exposes an ID, a Price and a ResidueQuantity;
 * no method here sets them.
 */
package com.sd.xsp.sdworld.bean;

import java.util.List;

public class Commodity {

    private List<GoodsListBean> GoodsList;

    public List<GoodsListBean> getGoodsList() {
        // This returns null until the field is filled, since it has no initial value.
        return GoodsList;
    }

    public static class GoodsListBean {

        private String ID;
        private double Price;
        private int ResidueQuantity;

        public String getID() {
            return ID;
        }

        public double getPrice() {
            return Price;
        }

        public int getResidueQuantity() {
            return ResidueQuantity;
        }
    }
}
