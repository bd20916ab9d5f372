/*
 * Carries one row for GuanLiWeiTuoAdapter2, where all values are strings shown as received. Type 1
 * rows read the count and state fields, while other rows read zongmoney. Accessors do no checks.
 */
package com.zenvavo.shijianlin.Bean;

/**
 * An order (委托) or a done trade (交易记录).
 */
public class GuanLiWeiTuoBean {
    /**
     * The value passed to OnWtglItemCliek when this row's cancel control is tapped.
     */
    private String id;
    /**
     * Shown as received, with no date parsing or formatting.
     */
    private String entrust_Time;
    private String tradeType;
    private String money;
    private String number;
    /**
     * Read only by type 1 rows, next to rest_numer.
     */
    private String ok_number;
    private String rest_numer;
    /**
     * The adapter treats "0" as open and any other value, null included, as closed.
     */
    private String state;
    /**
     * Read only by rows of types other than 1.
     */
    private String zongmoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntrust_Time() {
        return entrust_Time;
    }

    public void setEntrust_Time(String entrust_Time) {
        this.entrust_Time = entrust_Time;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOk_number() {
        return ok_number;
    }

    public void setOk_number(String ok_number) {
        this.ok_number = ok_number;
    }

    public String getRest_numer() {
        return rest_numer;
    }

    public void setRest_numer(String rest_numer) {
        this.rest_numer = rest_numer;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZongmoney() {
        return zongmoney;
    }

    public void setZongmoney(String zongmoney) {
        this.zongmoney = zongmoney;
    }
}
