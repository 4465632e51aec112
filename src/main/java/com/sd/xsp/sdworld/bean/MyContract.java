/*
 * Groups a status code and message with three summary figures and a list of entries that each
 * describe one item through ID, title, amounts, day counts and quantities. Its fields and
 * accessors mirror Contract line for line, yet its ListBean is a separate class, so a
 * Contract.ListBean cannot be added to this list and a change to one class leaves the other
 * unchanged.
 */
package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class MyContract {

    /**
     * No code here ties OutPutOfDayAll, SDC or ContractNumbers to the entries in list; each is
     * stored only as set.
     */
    private double OutPutOfDayAll;
    private double SDC;
    private int ContractNumbers;
    private int Code;
    private String Msg;
    private List<ListBean> list;

    public double getOutPutOfDayAll() {
        return OutPutOfDayAll;
    }

    public void setOutPutOfDayAll(double OutPutOfDayAll) {
        this.OutPutOfDayAll = OutPutOfDayAll;
    }

    public double getSDC() {
        return SDC;
    }

    public void setSDC(double SDC) {
        this.SDC = SDC;
    }

    public int getContractNumbers() {
        return ContractNumbers;
    }

    public void setContractNumbers(int ContractNumbers) {
        this.ContractNumbers = ContractNumbers;
    }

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

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to it show through
     * getList; if never set, getList returns null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable applies to entries only; the outer MyContract does not implement it.
     */
    public static class ListBean implements Serializable {

        private String ID;
        private String Title;
        /**
         * SDC appears both here per entry and on the outer class as a separate field, and neither
         * is derived from the other.
         */
        private double SDC;
        private int Lv;
        private int ContractDays;
        private double Total;
        private double OutPutOfDay;
        private int MaxBuy;
        private int ResidueQuantity;
        /**
         * Orders and ContractNumbers are plain ints that read 0 when never set.
         */
        private int Orders;
        private int ContractNumbers;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public double getSDC() {
            return SDC;
        }

        public void setSDC(double SDC) {
            this.SDC = SDC;
        }

        public int getLv() {
            return Lv;
        }

        public void setLv(int Lv) {
            this.Lv = Lv;
        }

        public int getContractDays() {
            return ContractDays;
        }

        public void setContractDays(int ContractDays) {
            this.ContractDays = ContractDays;
        }

        public double getTotal() {
            return Total;
        }

        public void setTotal(double Total) {
            this.Total = Total;
        }

        public double getOutPutOfDay() {
            return OutPutOfDay;
        }

        public void setOutPutOfDay(double OutPutOfDay) {
            this.OutPutOfDay = OutPutOfDay;
        }

        public int getMaxBuy() {
            return MaxBuy;
        }

        public void setMaxBuy(int MaxBuy) {
            this.MaxBuy = MaxBuy;
        }

        public int getResidueQuantity() {
            return ResidueQuantity;
        }

        public void setResidueQuantity(int ResidueQuantity) {
            this.ResidueQuantity = ResidueQuantity;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        public int getContractNumbers() {
            return ContractNumbers;
        }

        public void setContractNumbers(int ContractNumbers) {
            this.ContractNumbers = ContractNumbers;
        }
    }
}
