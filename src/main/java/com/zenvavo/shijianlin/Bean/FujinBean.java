/*
 * Holds one tour's fields as received, all as strings, including prices, end time and sale count.
 * Fields are public and also have accessors, so they can be set either way.
 */
package com.zenvavo.shijianlin.Bean;

/**
 * A tour (旅游行程); labels is the JSON array of its two labels as text.
 */
public class FujinBean {
    public String tourId;
    public String title;
    public String imgurl;
    /**
     * Both price fields are kept as text; callers that compare or sum them must parse them first.
     */
    public String vipsalemeney;
    public String salemeney;
    public String endtime;
    /**
     * A count held as text; parse it before any arithmetic.
     */
    public String salecount;
    /**
     * Stored unparsed; whoever reads it must parse the JSON before showing a label.
     */
    public String labels;

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVipsalemeney() {
        return vipsalemeney;
    }

    public void setVipsalemeney(String vipsalemeney) {
        this.vipsalemeney = vipsalemeney;
    }

    public String getSalemeney() {
        return salemeney;
    }

    public void setSalemeney(String salemeney) {
        this.salemeney = salemeney;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
