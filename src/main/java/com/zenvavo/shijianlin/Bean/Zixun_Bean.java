/*
 * Holds one news item's fields. Text values are strings as received; the view and comment counts
 * are ints.
 */
package com.zenvavo.shijianlin.Bean;

/**
 * A news item (资讯).
 */
public class Zixun_Bean {
    private String id;
    private String title;
    private String refname;
    /**
     * As ints, both default to 0 until set, never null.
     */
    private int looknum;
    private int commentnum;
    private String createtime;
    /**
     * Kept as received text, with no parsing or loading.
     */
    private String imgurl;
    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRefname() {
        return refname;
    }

    public void setRefname(String refname) {
        this.refname = refname;
    }

    public int getLooknum() {
        return looknum;
    }

    public void setLooknum(int looknum) {
        this.looknum = looknum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
