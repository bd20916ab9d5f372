/*
 * Serves as the process-wide state every screen reaches through getApplication(). onCreate builds
 * a Handler on the main looper and one ImageLoader, both lasting as long as the process. The rest
 * is string values that one screen stores and others later read, for example HomeFragment's tree
 * and bank details shown by New_shanshu and Home_Reserve. Nothing is saved to storage here, so all
 * of it starts empty in a new process, apart from the two "0.00" values.
 */
package com.zenvavo.shijianlin.Appdata;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zenvavo.shijianlin.Util.ImageUtil.ImageLoader;

/**
 * The application: the main-thread Handler that requests answer on, the image cache, and the
 * values the screens cache for each other. The member id and name are those of the sign-in, held
 * in AppConfig.
 */
public class ClientApp extends Application {
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread and
     * may touch views.
     */
    private Handler mainHandle;
    /**
     * One instance for the whole app, so anything it caches is shared by every screen.
     */
    private ImageLoader imageLoader;
    private Activity activity;
    private String zixun_id;
    // 当前价格与日增，服务器未答复前为 "0.00"
    private String dangqian = "0.00";
    private String rizen = "0.00";
    // 资产
    private String rmb, mxg, dongjie_mxg, dongjie_rmb, total_rmb, huanbao;
    // 用户信息
    private String phone, zhifubao, yhcard, realName;
    // 首页信息
    private String tiao1, tiao2, treeLogo, treeName, height, home_img, slogan, tips;
    /**
     * Read by Home_Reserve; planAccount fills its hr_account field.
     */
    private String bankNumber, bankUser, buyPhoto, bankOpen, hotline, planAccount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs before any activity, so getters called from screens
        // never return null.
        mainHandle = new Handler(Looper.getMainLooper());
        imageLoader = new ImageLoader();
    }

    public Handler getMainHandle() {
        return mainHandle;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public String getMemberIdx() {
        // Reads the static AppConfig field on each call, so it follows whatever AppConfig holds at
        // that moment, including a change of sign-in.
        return AppConfig.memberIdx;
    }

    public String getMemberName() {
        return AppConfig.nickname;
    }

    public void setActivity(Activity activity) {
        // Holds a strong reference to the given activity until it is replaced.
        this.activity = activity;
    }

    public void setZixun_id(String zixun_id) {
        this.zixun_id = zixun_id;
    }

    /**
     * Returns "0.00" until another value is stored, as set in the field's initializer.
     */
    public String getDangqian() {
        return dangqian;
    }

    public String getRizen() {
        return rizen;
    }

    /**
     * Asset getters and setters below store and return values unchanged, with no checks; the last
     * setter call wins.
     */
    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getMxg() {
        return mxg;
    }

    public void setMxg(String mxg) {
        this.mxg = mxg;
    }

    public String getDongjie_mxg() {
        return dongjie_mxg;
    }

    public void setDongjie_mxg(String dongjie_mxg) {
        this.dongjie_mxg = dongjie_mxg;
    }

    public String getDongjie_rmb() {
        return dongjie_rmb;
    }

    public void setDongjie_rmb(String dongjie_rmb) {
        this.dongjie_rmb = dongjie_rmb;
    }

    public String getTotal_rmb() {
        return total_rmb;
    }

    public void setTotal_rmb(String total_rmb) {
        this.total_rmb = total_rmb;
    }

    public String getHuanbao() {
        return huanbao;
    }

    public void setHuanbao(String huanbao) {
        this.huanbao = huanbao;
    }

    /**
     * Profile values read by Mine_Username; each is null until set.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao;
    }

    public String getYhcard() {
        return yhcard;
    }

    public void setYhcard(String yhcard) {
        this.yhcard = yhcard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Home values read by New_shanshu; each is null until HomeFragment stores it.
     */
    public String getTiao1() {
        return tiao1;
    }

    public void setTiao1(String tiao1) {
        this.tiao1 = tiao1;
    }

    public String getTiao2() {
        return tiao2;
    }

    public void setTiao2(String tiao2) {
        this.tiao2 = tiao2;
    }

    public void setTreeLogo(String treeLogo) {
        this.treeLogo = treeLogo;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHome_img(String home_img) {
        this.home_img = home_img;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Bank values read by Home_Reserve, stored as given.
     */
    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankUser() {
        return bankUser;
    }

    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public void setBuyPhoto(String buyPhoto) {
        this.buyPhoto = buyPhoto;
    }

    public String getBankOpen() {
        return bankOpen;
    }

    public void setBankOpen(String bankOpen) {
        this.bankOpen = bankOpen;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getPlanAccount() {
        return planAccount;
    }

    public void setPlanAccount(String planAccount) {
        this.planAccount = planAccount;
    }
}
