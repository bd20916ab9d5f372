/*
 * Holds app-wide constants and mutable static settings. These include a broadcast action with its
 * extra keys, base hosts, endpoint addresses, session values and a foreground flag. Entries joined
 * with SDKHost or TestHost are built once, when the class initializes, so reassigning a host later
 * does not change them. The other endpoints are relative paths, and the caller must join them with
 * a base address itself. All fields are static, so every part of the process sees and shares the
 * same values.
 */
package com.zenvavo.shijianlin.Appdata;

public class AppConfig {

	/**
	 * KEY_MESSAGE and KEY_EXTRAS are the extra names that go with this action.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.apple.shijianlin.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	/**
	 * Within this class only SDKHost and TestHost are joined into endpoint strings.
	 */
	public static String LIVE_Host = "http://live.app-host.example/"; //正式地址
	  public static String TestHost = "http://test.app-host.example/"; //测试地址

	public static String SDKHost = "http://api.app-host.example/";
	/**
	 * Concatenated at class initialization with the value SDKHost has at that moment.
	 */
	public static String URL_tupian=SDKHost+"api/v1/photos";

	public static String URL_zixun=SDKHost+"api/v1/news/list";

	public static String URL_Shouchang=SDKHost+"api/v1/news/collect";



	/**
	 * No host prefix, unlike the SDKHost entries, so the base address must be supplied by the
	 * caller.
	 */
	public static String URL_buy="smxh_api/BuyMDC/";

	public static String URL_sell="smxh_api/SellMDC";



	public static String URL_nicheng="smxh_api/UpdateMemberSimpleInfo";

	public static String URL_changepassword="smxh_api/EditOrderPWD";

	public static String URL_oldpassword="smxh_api/CheckOrderPWD";

	public static String URL_wtgl="smxh_api/GetTradeRecentLog/";

	public static String URL_jyjl="smxh_api/GetTradeSuccessLog/";

	public static String URL_chedan="smxh_api/CancelTrade/";

	public static String URL_zzjl_in="ydh_api/getTransLog/";

	public static String URL_daishou_mairu="ydh_api/GetBuyList/1";

	public static String URL_daishou_maichu="ydh_api/GetSellList/1";

	public static String URL_zhuce="ydh_api/AppRegist/";

	//还宝挂向导
	public static String URL_hbgxd = "ydh_api/doHuanbaoCostLog/1/";
	//修改支付宝
	public static String URL_zfb = "smxh_api/UpdatezfbNameInfo";
	//资产
	public static String URL_zichan = "smxh_api/GetMyMoneyInfo";
	//最新卖出
	public static String URL_maichu="v1/ydh_api/GetSuccessList5/1";
	/**
	 * Same string as URL_xiane.
	 */
	public  static  String URL_gong="ydh_api/GetRecommendBuyCost/1";
	public  static  String URL_getVersion="ydh_api/getVersion";//最新版本
	public static String URL_ca="smxh_api/ChargeFromCard";//卡充值

	public static String URL_zuijinchenjiao="ydh_api/GetSuccessList/1";//最新成交
	//银行卡列表
	public static String URL_yinhagnkalist="smxh_api/GetPersonBank";

	//银行卡保存
	public static String URL_yinhagnka_list="smxh_api/RegisterPersonBank/0/";
	//验证用户账号是否存在
	public static String URL_user="smxh_api/ShowUser";


	//转账转入
	public static String URL_zhuanru="smxh_api/GetMyWalletInfo/";

	//转账转出

	public static String URL_zhaunchu="smxh_api/TransferTBCNone/";

	public static String URL_shanchu="smxh_api/RemovePersonBank/";

	//提现
	public static String URL_zfbtx="smxh_api/WithdrawRMB/";

	//提现记录
	public static String URL_txjl="smxh_api/GetWithdrawLog/";

	//提现 撤销
	public static String URL_txjl_chexiao="smxh_api/CancelWithdraw/";

	/**
	 * URL_shouchangshanchu and URL_shoucangshan below hold the same string.
	 */
	public static String URL_zixun_list = SDKHost+"api/v1/news/details";

	public static String URL_shoucang = SDKHost+"api/v1/news/collectadd";

	public static String URL_shouchangshanchu =SDKHost+ "api/v1/news/collectdel";



	public static String URL_shoucangshan =SDKHost+"api/v1/news/collectdel";

//   点击订购接口
	public static String URL_dinggou=SDKHost+"api/v1/tourism/orderadd";

	/**
	 * Starts empty and is not final, so other code must set it before anything depends on a real
	 * value.
	 */
	public static String memberIdx="";

	//  旅游行程列表
	public static String URL_lvyou = SDKHost+"api/v1/tourism/list";
	//  旅游行程详情
	public static String URL_to = SDKHost+"api/v1/tourism/details";

	public static String URL_xinxi = SDKHost+"api/v1/info/get";

	public static String URL_xiane = "ydh_api/GetRecommendBuyCost/1";

	public static String URL_kucun = "v1/ydh_api/getInventory/";

	public static String findByPhone = "ydh_api/findByPhone/";

	public static String UpdateAppPwd = "ydh_api/UpdateAppPwd/";

	public static String AppLogin = "ydh_api/AppLogin/";

	/**
	 * Built on TestHost, so both this and URL_wangji hold the same test-host address.
	 */
	public static String URL_zhuceduanxin = TestHost+"smxh_api/GetAppPhoneCode/";

	public static String URL_wangji = TestHost+"smxh_api/GetAppPhoneCode/";

	public static String AppFirstLogin = "ydh_api/AppFirstLogin/";
    /*
     * 主的地址
     */
	public static String MIAN_URL = "https://main.app-host.example/?s=/addon/TimeMoney/TimeMoney/";

	/**
	 * Non-final default that other code may overwrite at runtime.
	 */
	public static String platform = "weixin";

	/**
	 * open_id, token and nickname start empty and live only as long as the process, since nothing
	 * here saves them.
	 */
	public static String open_id = "";

	public static String token = "";

	public static String nickname = "";

	public static boolean isForeground = false;  //前台不弹通知的标志


}
