/*
 * Holds a status code, a message and a list of order records between a buyer and a seller. Each
 * record carries its own ID, the two user IDs, a linked ID, an SDC amount and a pay amount,
 * creation and due strings, an int state, two dates of open type, a proof image string and four
 * matching contact and payment fields for each side. Accessors store and return values untouched,
 * so no field is checked against another.
 */
package com.sd.xsp.sdworld.bean;

import java.io.Serializable;
import java.util.List;

public class OrderList {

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

    /**
     * The list reference is stored as given; a null argument or a setter never called leaves
     * getList returning null, so callers must check before iterating.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only entries implement Serializable; the enclosing OrderList does not.
     */
    public static class ListBean implements Serializable {

        private String ID;
        /**
         * Buy_Users_ID and Sell_Users_ID are separate strings, and nothing here stops both from
         * holding the same value.
         */
        private String Buy_Users_ID;
        private String Sell_Users_ID;
        private String SDC_C2C_AskToBuy_ID;
        private double SDC;
        private double PayMoney;
        /**
         * CreateDate and DueData are stored as text, so ordering them needs parsing first, since
         * string comparison orders by characters, not time: "9" sorts after "10".
         */
        private String CreateDate;
        private String DueData;
        /**
         * Order_State is an int that reads 0 when never set; this class attaches no meaning to its
         * values.
         */
        private int Order_State;
        /**
         * PayDate and CompleteDate are typed Object, so they accept a value of any type, including
         * null; callers must check the runtime type with instanceof before casting, or a
         * ClassCastException follows.
         */
        private Object PayDate;
        private Object CompleteDate;
        /**
         * PaymentProof_Img is a plain string, and no format is enforced on it here.
         */
        private String PaymentProof_Img;
        /**
         * The four Buy_ fields and the four Sell_ fields that follow form matching sets, one per
         * side, each field with its own getter and setter.
         */
        private String Buy_UserName;
        private String Buy_PhoneNumber;
        private String Buy_AliPayAccount;
        /**
         * QR code URLs are held as strings, not parsed URL objects, so nothing is validated when
         * they are set.
         */
        private String Buy_Pay_QRcodeUrl;
        private String Sell_UserName;
        private String Sell_PhoneNumber;
        private String Sell_AliPayAccount;
        private String Sell_Pay_QRcodeUrl;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getBuy_Users_ID() {
            return Buy_Users_ID;
        }

        public void setBuy_Users_ID(String Buy_Users_ID) {
            this.Buy_Users_ID = Buy_Users_ID;
        }

        public String getSell_Users_ID() {
            return Sell_Users_ID;
        }

        public void setSell_Users_ID(String Sell_Users_ID) {
            this.Sell_Users_ID = Sell_Users_ID;
        }

        public String getSDC_C2C_AskToBuy_ID() {
            return SDC_C2C_AskToBuy_ID;
        }

        public void setSDC_C2C_AskToBuy_ID(String SDC_C2C_AskToBuy_ID) {
            this.SDC_C2C_AskToBuy_ID = SDC_C2C_AskToBuy_ID;
        }

        public double getSDC() {
            return SDC;
        }

        public void setSDC(double SDC) {
            this.SDC = SDC;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getDueData() {
            return DueData;
        }

        public void setDueData(String DueData) {
            this.DueData = DueData;
        }

        public int getOrder_State() {
            return Order_State;
        }

        public void setOrder_State(int Order_State) {
            this.Order_State = Order_State;
        }

        public Object getPayDate() {
            return PayDate;
        }

        public void setPayDate(Object PayDate) {
            this.PayDate = PayDate;
        }

        public Object getCompleteDate() {
            return CompleteDate;
        }

        public void setCompleteDate(Object CompleteDate) {
            this.CompleteDate = CompleteDate;
        }

        public String getPaymentProof_Img() {
            return PaymentProof_Img;
        }

        public void setPaymentProof_Img(String PaymentProof_Img) {
            this.PaymentProof_Img = PaymentProof_Img;
        }

        public String getBuy_UserName() {
            return Buy_UserName;
        }

        public void setBuy_UserName(String Buy_UserName) {
            this.Buy_UserName = Buy_UserName;
        }

        public String getBuy_PhoneNumber() {
            return Buy_PhoneNumber;
        }

        public void setBuy_PhoneNumber(String Buy_PhoneNumber) {
            this.Buy_PhoneNumber = Buy_PhoneNumber;
        }

        public String getBuy_AliPayAccount() {
            return Buy_AliPayAccount;
        }

        public void setBuy_AliPayAccount(String Buy_AliPayAccount) {
            this.Buy_AliPayAccount = Buy_AliPayAccount;
        }

        public String getBuy_Pay_QRcodeUrl() {
            return Buy_Pay_QRcodeUrl;
        }

        public void setBuy_Pay_QRcodeUrl(String Buy_Pay_QRcodeUrl) {
            this.Buy_Pay_QRcodeUrl = Buy_Pay_QRcodeUrl;
        }

        public String getSell_UserName() {
            return Sell_UserName;
        }

        public void setSell_UserName(String Sell_UserName) {
            this.Sell_UserName = Sell_UserName;
        }

        public String getSell_PhoneNumber() {
            return Sell_PhoneNumber;
        }

        public void setSell_PhoneNumber(String Sell_PhoneNumber) {
            this.Sell_PhoneNumber = Sell_PhoneNumber;
        }

        public String getSell_AliPayAccount() {
            return Sell_AliPayAccount;
        }

        public void setSell_AliPayAccount(String Sell_AliPayAccount) {
            this.Sell_AliPayAccount = Sell_AliPayAccount;
        }

        public String getSell_Pay_QRcodeUrl() {
            return Sell_Pay_QRcodeUrl;
        }

        public void setSell_Pay_QRcodeUrl(String Sell_Pay_QRcodeUrl) {
            this.Sell_Pay_QRcodeUrl = Sell_Pay_QRcodeUrl;
        }
    }
}
