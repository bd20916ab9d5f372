/*
 * Turns the server's JSON answers into lists of beans for the screens. Only BaseParse swallows
 * errors; each list parser throws JSONException when the body isn't JSON, when its array is
 * missing, or when an item lacks a field read with getString or getInt. Fields read with optString
 * become an empty string when absent. The two trade parsers share their five common fields through
 * trade, and fujin reuses remen because both answers have the same shape.
 */
package com.zenvavo.shijianlin.Util.NetUtil;

import com.zenvavo.shijianlin.Bean.FujinBean;
import com.zenvavo.shijianlin.Bean.GuanLiWeiTuoBean;
import com.zenvavo.shijianlin.Bean.Zixun_Bean;
import com.zenvavo.shijianlin.Cunyou.Bean.PinlunBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the server's answers: the trade logs come under "list", the news, reviews and tours
 * under "data".
 */
public class ResulParase {

    /** 结果为 "0" 即成功 */
    public static boolean BaseParse(String responseStr) {
        try {
            // get(...).toString() lets both a numeric 0 and a string "0" count as success. The
            // empty body of a failed request throws JSONException here and so reads as failure.
            return new JSONObject(responseStr).get("result").toString().equals("0");
        } catch (JSONException e) {
            return false;
        }
    }

    /** 委托管理：未成交的委托 */
    public static ArrayList<GuanLiWeiTuoBean> wtgl_resulparase(String responseStr) throws JSONException {
        ArrayList<GuanLiWeiTuoBean> beans = new ArrayList<GuanLiWeiTuoBean>();
        // Besides the shared fields, each entrust item must carry ok_number, rest_number and
        // state. One missing field throws and aborts the whole list rather than skipping that
        // item.
        JSONArray list = new JSONObject(responseStr).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            GuanLiWeiTuoBean bean = trade(item);
            bean.setOk_number(item.getString("ok_number"));
            bean.setRest_numer(item.getString("rest_number"));
            bean.setState(item.getString("state"));
            beans.add(bean);
        }
        return beans;
    }

    /** 交易记录：已成交的交易 */
    public static ArrayList<GuanLiWeiTuoBean> jyjl_resulparase(String responseStr) throws JSONException {
        ArrayList<GuanLiWeiTuoBean> beans = new ArrayList<GuanLiWeiTuoBean>();
        JSONArray list = new JSONObject(responseStr).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            GuanLiWeiTuoBean bean = trade(item);
            // Finished trades add the amount from "total" in place of the fill counts and state.
            bean.setZongmoney(item.getString("total"));
            beans.add(bean);
        }
        return beans;
    }

    /**
     * These fields are common to both trade lists and all are required. getString returns a
     * number's text, so a money value of 12.5 is stored as "12.5".
     */
    private static GuanLiWeiTuoBean trade(JSONObject item) throws JSONException {
        GuanLiWeiTuoBean bean = new GuanLiWeiTuoBean();
        bean.setId(item.getString("id"));
        bean.setEntrust_Time(item.getString("time"));
        bean.setTradeType(item.getString("tradeType"));
        bean.setMoney(item.getString("money"));
        bean.setNumber(item.getString("number"));
        return bean;
    }

    /** 资讯列表 */
    public static ArrayList<Zixun_Bean> zixun(String responseStr) throws JSONException {
        ArrayList<Zixun_Bean> beans = new ArrayList<Zixun_Bean>();
        JSONArray data = new JSONObject(responseStr).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            Zixun_Bean bean = new Zixun_Bean();
            bean.setId(item.getString("id"));
            bean.setTitle(item.getString("title"));
            bean.setRefname(item.getString("refname"));
            // looknum and commentnum must be numbers or numeric strings, since getInt turns "12"
            // into 12. code is the only optional field here and defaults to "".
            bean.setLooknum(item.getInt("looknum"));
            bean.setCommentnum(item.getInt("commentnum"));
            bean.setCreatetime(item.getString("createtime"));
            bean.setImgurl(item.getString("imgurl"));
            bean.setCode(item.optString("code"));
            beans.add(bean);
        }
        return beans;
    }

    /** 评价列表 */
    public static ArrayList<PinlunBean> pinglun(String responseStr) throws JSONException {
        ArrayList<PinlunBean> beans = new ArrayList<PinlunBean>();
        JSONArray data = new JSONObject(responseStr).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            PinlunBean bean = new PinlunBean();
            bean.setUser(item.getString("user"));
            // leixin, huifu, touxiang and the three image fields are optional and become "" when
            // absent, so a review with fewer than three pictures still parses. The other fields
            // are required.
            bean.setLeixin(item.optString("leixin"));
            bean.setFangjianleixin(item.getString("fangjianleixin"));
            bean.setText(item.getString("text"));
            bean.setTime(item.getString("time"));
            bean.setPingfeng(item.getString("pingfeng"));
            bean.setHuifu(item.optString("huifu"));
            bean.setTouxiang(item.optString("touxiang"));
            bean.setImg1(item.optString("img1"));
            bean.setImg2(item.optString("img2"));
            bean.setImg3(item.optString("img3"));
            beans.add(bean);
        }
        return beans;
    }

    /** 本周热门 */
    public static ArrayList<FujinBean> remen(String responseStr) throws JSONException {
        ArrayList<FujinBean> beans = new ArrayList<FujinBean>();
        JSONArray data = new JSONObject(responseStr).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            // Every field of a tour is required, so one tour without labels or endtime makes the
            // whole list fail.
            FujinBean bean = new FujinBean();
            bean.setTourId(item.getString("id"));
            bean.setTitle(item.getString("title"));
            bean.setImgurl(item.getString("imgurl"));
            bean.setVipsalemeney(item.getString("vipsalemoney"));
            bean.setSalemeney(item.getString("salemoney"));
            bean.setEndtime(item.getString("endtime"));
            bean.setSalecount(item.getString("salecount"));
            // 标签数组原样保留，如 ["生态采摘","农家美食"]
            bean.setLabels(item.getJSONArray("labels").toString());
            beans.add(bean);
        }
        return beans;
    }

    /** 附近：与本周热门同一接口、同一格式 */
    public static ArrayList<FujinBean> fujin(String responseStr) throws JSONException {
        return remen(responseStr);
    }
}
