/*
 * Home screen fragment: it inflates the zhuye layout, loads site and tree information once when
 * the activity is created, and reloads user and asset data on every resume. Each load wraps a
 * parse callback in a RequestEetity and hands it to a RequestThread. The callbacks copy values
 * into the shared ClientApp, set text views, and start threads that fetch images through
 * returnBitMap1 and post them to their views. The jiekou_xin callback uses app and the view
 * fields, which are only assigned in onResume. It therefore depends on onResume having run before
 * the response arrives.
 */
package com.zenvavo.shijianlin.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavo.shijianlin.Activity.Home_Reserve;
import com.zenvavo.shijianlin.Activity.New_shanshu;
import com.zenvavo.shijianlin.Adapter.GuanLiWeiTuoAdapter2;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.Bean.GuanLiWeiTuoBean;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;
import com.zenvavo.shijianlin.myview.CustomImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives mApp, ShowLoadingDialog and dismiss from BaseFragment.
 */
public class HomeFragment extends BaseFragment {


    /**
     * Application-wide store that the callbacks write into so that other screens can read the
     * values. It is assigned in onResume.
     */
    private ClientApp app;
    private RelativeLayout zhuye_shanshu1;
    private Button zhuye_button;
    private LinearLayout zhuye_1;
    private TextView shouye_money, shouye_sjlbhq, zhejiang, zongliang, mu, haiba, shanshu1, qinian, chandi;
    private ImageView shanshu;
    private CustomImageView zixun_imag;
    /**
     * Both strings are rebuilt from "" for each entry of the data array, so app ends up holding
     * the values from the last entry.
     */
    private String tiao1;
    private String tiao2;

    private List<GuanLiWeiTuoBean> myListItems;
    private ListView listView;
    private GuanLiWeiTuoAdapter2 adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.zhuye, container, false);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This load runs once per activity creation, while jiekou_user and jiekou_zichan run again
        // on every resume.
        jiekou_xin();
    }


    @Override
    public void onResume() {
        // Assigned here, before any of the requests below start, because every callback writes
        // through app.
        app = (ClientApp) getActivity().getApplication();
        myListItems = new ArrayList<GuanLiWeiTuoBean>();
        // A new empty list and adapter are built on each resume, with a listener that does nothing
        // and 7 passed as the adapter's type argument.
        adapter = new GuanLiWeiTuoAdapter2(getActivity(), myListItems, new GuanLiWeiTuoAdapter2.OnWtglItemListener() {
            @Override
            public void OnWtglItemCliek(String id) {

            }
        }, 7);


        // initView has to run first, because setListener and the setText below use the fields it
        // assigns. getView() is not null here because onCreateView returned a view.
        initView();
        setListener();
        jiekou_user();
        jiekou_zichan();
        // Shows whatever value app holds at resume time. The two requests started above complete
        // later and do not update this text.
        String dangqian = app.getDangqian();
        shouye_money.setText(dangqian);
        super.onResume();
    }

    private void setListener() {
        // This layout and zhuye_button below both open New_shanshu.
        zhuye_shanshu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), New_shanshu.class);
                startActivity(intent);
            }
        });
        zhuye_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), New_shanshu.class);
                startActivity(intent);
            }
        });

        zhuye_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), Home_Reserve.class);
                startActivity(intent);

            }
        });


    }

    private void initView() {

        zhuye_shanshu1 = (RelativeLayout) getView().findViewById(R.id.zhuye_shanshu);
        zhuye_button = (Button) getView().findViewById(R.id.zhuye_button);
        zhuye_1 = (LinearLayout) getView().findViewById(R.id.zhuye_1);

        shouye_money = (TextView) getView().findViewById(R.id.shouye_money);
        shouye_sjlbhq = (TextView) getView().findViewById(R.id.shouye_sjlbhq);
        zhejiang = (TextView) getView().findViewById(R.id.zhejiang);
        zongliang = (TextView) getView().findViewById(R.id.zongliang);
        mu = (TextView) getView().findViewById(R.id.mu);
        haiba = (TextView) getView().findViewById(R.id.haiba);
        zixun_imag = (CustomImageView) getView().findViewById(R.id.zixun_imag);
        shanshu = (ImageView) getView().findViewById(R.id.shanshu);
        shanshu1 = (TextView) getView().findViewById(R.id.shanshu1);
        qinian = (TextView) getView().findViewById(R.id.qinian);
        chandi = (TextView) getView().findViewById(R.id.chandi);


    }

    /**
     * 资产折折1
     */
    private void jiekou_zichan() {
        // The dialog is closed by the dismiss call at the start of the callback, which runs
        // whether or not parsing succeeds.
        ShowLoadingDialog(getActivity().getString(R.string.dengdai));
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                dismiss();

                try {

                    JSONObject response = new JSONObject(responseStr);
                    // The result value is turned into a string before the comparison, so both a
                    // number 0 and the string "0" count as success. A missing "result" key throws
                    // a JSONException, which is caught below and stores nothing.
                    if (!response.get("result").toString().equals("0")) {
                        Toast.makeText(app, app.getResources().getString(R.string.xingxihuoqushibai), Toast.LENGTH_SHORT).show();

                    } else {
                        // All six keys are read before any setter runs, so a response that lacks
                        // one of them leaves every asset field in app unchanged.
                        String rmb = response.get("rmb").toString();
                        String mxg = response.get("mxg").toString();
                        String dongjie_mxg = response.get("lock_mxg").toString();
                        String dongjie_rmb = response.get("lock_rmb").toString();
                        String total_rmb = response.get("total_rmb").toString();
                        String huanbao = response.get("huanbao_cost").toString();
                        app.setRmb(rmb);
                        app.setMxg(mxg);
                        app.setDongjie_mxg(dongjie_mxg);
                        app.setDongjie_rmb(dongjie_rmb);
                        app.setTotal_rmb(total_rmb);
                        app.setHuanbao(huanbao);


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Requests TestHost plus URL_zichan as an authenticated "post" call. start() launches the
        // request, and the callback runs once the response text is available.
        RequestThread requestThread = new RequestThread("http", "post", getActivity(), mApp.getMainHandle());
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        requestThread.setUrlString(AppConfig.TestHost + AppConfig.URL_zichan);
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }

    /**
     * Unlike jiekou_zichan, this method checks no result code and shows no loading dialog. Any
     * response that has the four keys gets stored.
     */
    private void jiekou_user() {
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                dismiss();

                try {

                    JSONObject response = new JSONObject(responseStr);

                    String phone = response.get("phoneNumber").toString();
                    String zhifubao = response.get("zhifubao").toString();
                    String yhcard = response.get("yhcard").toString();
                    String realName = response.get("realName").toString();


                    // As in jiekou_zichan(), all four keys are read first, so a missing key changes
                    // nothing in app.
                    app.setPhone(phone);
                    app.setZhifubao(zhifubao);
                    app.setYhcard(yhcard);
                    app.setRealName(realName);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dismiss();

            }
        });
        RequestThread requestThread = new RequestThread("http", "post", getActivity(), mApp.getMainHandle());
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        requestThread.setUrlString(AppConfig.TestHost + AppConfig.URL_user);
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }


    /**
     * Requests URL_xinxi as an authenticated "get" call, without the TestHost prefix used by the
     * other two requests.
     */
    private void jiekou_xin() {
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                dismiss();

                try {


                    JSONObject jsonItems1 = new JSONObject(responseStr);
                    // If the "data" key is missing or is not an array, getJSONArray throws a
                    // JSONException. In that case nothing is stored and only the dismiss calls
                    // run.
                    JSONArray jsonObjs = jsonItems1.getJSONArray("data");

                    // Every entry writes to the same app fields and views, so with several entries
                    // the last one wins. An empty array leaves everything as it was.
                    for (int i = 0; i < jsonObjs.length(); i++) {

                        JSONObject jsonObj = (JSONObject) jsonObjs.get(i);


                        // A missing key in any entry throws and ends the loop. Writes from entries
                        // already handled stay in place, and later entries are skipped.
                        final String address = jsonObj.getString("address");
                        final String area = jsonObj.get("area").toString();
                        final String height = jsonObj.get("height").toString();
                        final String home_intro = jsonObj.get("home_intro").toString();
                        final String home_img = jsonObj.get("home_img").toString();
                        final String number = jsonObj.get("number").toString();
                        final String slogan = jsonObj.get("slogan").toString();
                        final String tips = jsonObj.get("tips").toString();
                        final String bankNumber = jsonObj.get("bankNumber").toString();
                        final String bankOpen = jsonObj.get("bankOpen").toString();
                        final String bankUser = jsonObj.get("bankUser").toString();
                        final String buyPhoto = jsonObj.get("buyPhoto").toString();
                        final String hotline = jsonObj.get("hotline").toString();
                        final String planAccount = jsonObj.get("planAccount").toString();
                        final String treeAge = jsonObj.get("treeAge").toString();
                        final String treeLogo = jsonObj.get("treeLogo").toString();
                        final String treeName = jsonObj.get("treeName").toString();
                        final String treeProduct = jsonObj.get("treeProduct").toString();
                        // The cast requires "searchkey" to be a JSON array. Any other type throws
                        // ClassCastException, which the JSONException handler does not catch.
                        JSONArray jsonarray = (JSONArray) jsonObj.get("searchkey");
                        tiao1 = "";
                        tiao2 = "";
                        // first five keys go to the first line, the rest to the second
                        if (jsonarray.length() >= 5) {
                            for (int j = 0; j < 5; j++) {
                                tiao1 = tiao1 + jsonarray.getString(j) + "  ";

                            }
                            for (int q = 5; q < jsonarray.length(); q++) {
                                tiao2 = tiao2 + jsonarray.getString(q) + "  ";
                            }

                        } else {
                            for (int w = 0; w < jsonarray.length(); w++) {
                                tiao1 = tiao1 + jsonarray.getString(w) + "  ";

                            }
                        }


                        // Only these fields are kept in app. Address, area, number, home_intro,
                        // treeAge and treeProduct are only shown in the views below.
                        app.setTiao1(tiao1);
                        app.setTiao2(tiao2);
                        app.setTreeLogo(treeLogo);
                        app.setTreeName(treeName);
                        app.setHeight(height);
                        app.setHome_img(home_img);
                        app.setSlogan(slogan);
                        app.setTips(tips);
                        app.setBankNumber(bankNumber);
                        app.setBankUser(bankUser);
                        app.setBuyPhoto(buyPhoto);
                        app.setBankOpen(bankOpen);
                        app.setHotline(hotline);
                        app.setPlanAccount(planAccount);

                        // These views are changed directly inside the callback, so the callback
                        // has to run on the main thread.
                        shouye_sjlbhq.setText(home_intro);
                        zhejiang.setText(address);
                        zongliang.setText(number);
                        mu.setText(area);
                        haiba.setText(height);
                        shanshu1.setText(treeName);
                        qinian.setText(treeAge);
                        chandi.setText(treeProduct);
                        // Each entry starts two download threads that capture the final locals
                        // above. With several entries, several threads can post into the same two
                        // image views.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = returnBitMap1(home_img);                //这里是自定义方法，用户获取传递进来的图片路径
                                zixun_imag.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        zixun_imag.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = returnBitMap1(treeLogo);                //这里是自定义方法，用户获取传递进来的图片路径
                                shanshu.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        shanshu.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This second dismiss runs even after a JSONException, because the catch block
                // above does not return.
                dismiss();

            }
        });
        RequestThread requestThread = new RequestThread("http", "get", getActivity(), mApp.getMainHandle());
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        requestThread.setUrlString(AppConfig.URL_xinxi);
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }

    /**
     * Works the same way as in PinlunAdapter: it blocks on the network and returns null after a
     * parse failure, an IOException or undecodable data. It must only be called from a background
     * thread.
     */
    private Bitmap returnBitMap1(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


}
