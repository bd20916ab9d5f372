/*
 * Holds one review's fields, all as strings stored and returned unchanged. Accessors do no checks.
 */
package com.zenvavo.shijianlin.Cunyou.Bean;

/**
 * A review (评价) of a tour.
 */
public class PinlunBean {
    private String user;
    private String leixin;
    private String fangjianleixin;
    private String text;
    private String time;
    /**
     * Kept as text; callers that rank or average it must parse it.
     */
    private String pingfeng;
    private String huifu;
    private String touxiang;
    /**
     * Images come in three fixed slots, img1 to img3; a slot never set stays null.
     */
    private String img1;
    private String img2;
    private String img3;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getLeixin() {
        return leixin;
    }

    public void setLeixin(String leixin) {
        this.leixin = leixin;
    }

    public String getFangjianleixin() {
        return fangjianleixin;
    }

    public void setFangjianleixin(String fangjianleixin) {
        this.fangjianleixin = fangjianleixin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPingfeng() {
        return pingfeng;
    }

    public void setPingfeng(String pingfeng) {
        this.pingfeng = pingfeng;
    }

    public String getHuifu() {
        return huifu;
    }

    public void setHuifu(String huifu) {
        this.huifu = huifu;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }
}
