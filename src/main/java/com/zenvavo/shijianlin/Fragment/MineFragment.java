/*
 * Shows the member name and id from the app object, a set of rows that each open another activity,
 * and asset figures fetched by an authenticated POST. onActivityCreated finds the views, wires the
 * click listeners and fills in the name and id. onResume then reads the rizen value into adg,
 * refreshes the name and id, and requests the assets every time the fragment resumes. The response
 * handler formats adg, the whole mxg count, the huanbao cost and a worth figure (the current price
 * times the whole count). It then writes the raw response strings back into the app object.
 */
package com.zenvavo.shijianlin.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavo.shijianlin.Activity.Mine_Hbgxd;
import com.zenvavo.shijianlin.Activity.Mine_MyCollection;
import com.zenvavo.shijianlin.Activity.Mine_MyTransaction;
import com.zenvavo.shijianlin.Activity.Mine_Set;
import com.zenvavo.shijianlin.Activity.Mine_Username;
import com.zenvavo.shijianlin.Activity.Mine_Zichan;
import com.zenvavo.shijianlin.Activity.Rrweima;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    private ImageView mine_set;
    private RelativeLayout relativeLayout, relativeLayout5, mine_07, mine_03,mine_05;
    private LinearLayout mine_zichan_junp;
    private TextView username, userid, wd_02, sjs1, adg1, huanbao1;
    private String adg;
    private RelativeLayout mine_08;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because setListener and huoqu both use the fields it fills.
        initView();
        setListener();
        // onResume follows onActivityCreated and calls huoqu again, so on the first show the name
        // and id are set twice.
        huoqu();
    }

    @Override
    public void onResume() {
        // adg must be set before jiekou_zichan runs, because the response handler formats it.
        adg = mApp.getRizen();
        String username1 = mApp.getMemberName();
        username.setText(username1);
        huoqu();
        // The request runs on every resume, so coming back from any of the activities opened below
        // fetches the figures again.
        jiekou_zichan();
        super.onResume();
    }

    private void huoqu() {
        String username1;
        String getUserId;
        // Both values are shown exactly as the app object holds them, with no formatting.
        getUserId = mApp.getMemberIdx();
        username1 = mApp.getMemberName();
        userid.setText(getUserId);
        username.setText(username1);
    }

    private void setListener() {
        //点击个人信息
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent(getActivity(), Mine_Username.class);
                startActivity(myintent);
            }
        });
        //点击余额跳转
        mine_zichan_junp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(getActivity(), Mine_Zichan.class);
                startActivity(myintent);

            }
        });
        bg_siwtch_color(mine_zichan_junp);
        bg_siwtch_color(relativeLayout);
        bg_siwtch_color(relativeLayout5);

        //设置点击事件
        mine_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent(getActivity(), Mine_Set.class);
                startActivity(myintent);
            }
        });
        mine_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent(getActivity(), Mine_MyTransaction.class);
                startActivity(myintent);

            }
        });
        bg_siwtch_color(mine_07);

        mine_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent(getActivity(), Mine_Hbgxd.class);
                startActivity(myintent);

            }
        });
        bg_siwtch_color(mine_03);

        mine_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent(getActivity(), Mine_MyCollection.class);
                startActivity(myintent);

            }
        });
        bg_siwtch_color(mine_05);
        //二维码
        mine_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent(getActivity(), Rrweima.class);
                startActivity(myintent);
            }
        });
        bg_siwtch_color(mine_08);
    }

    private void initView() {
        // Every lookup goes through getView(), so this has to run after onCreateView has returned
        // the inflated layout, which it does when called from onActivityCreated.
        adg1 = (TextView) getView().findViewById(R.id.adg1);
        mine_set = (ImageView) getView().findViewById(R.id.aciton_bar_mine_set);
        relativeLayout = (RelativeLayout) getView().findViewById(R.id.mine_01);
        relativeLayout5 = (RelativeLayout) getView().findViewById(R.id.mine_05);
        mine_zichan_junp = (LinearLayout) getView().findViewById(R.id.mine_zichan);
        mine_07 = (RelativeLayout) getView().findViewById(R.id.mine_07);
        mine_03 = (RelativeLayout) getView().findViewById(R.id.mine_03);
        mine_05 = (RelativeLayout) getView().findViewById(R.id.mine_05);
        username = (TextView) getView().findViewById(R.id.name);
        userid = (TextView) getView().findViewById(R.id.userid);
        wd_02 = (TextView) getView().findViewById(R.id.wd_02);
        sjs1 = (TextView) getView().findViewById(R.id.sjs);
        huanbao1 = (TextView) getView().findViewById(R.id.huanbao);
        mine_08 = (RelativeLayout) getView().findViewById(R.id.mine_08);
    }
    private void jiekou_zichan() {
        ShowLoadingDialog("请等待。。。");
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                // The dialog is closed before parsing, so it goes away on success, on a non-zero
                // result and on a JSON error alike.
                dismiss();
                try {
                    JSONObject response = new JSONObject(responseStr);
                    // The result is compared as a string. Only "0" updates the views and the app
                    // object; any other value shows a toast and leaves everything as it was.
                    String code = response.get("result").toString();
                    if (code.equals("0")) {
                        String rmb = response.get("rmb").toString();
                        String mxg = response.get("mxg").toString();
                        String dongjie_mxg = response.get("lock_mxg").toString();
                        String dongjie_rmb = response.get("lock_rmb").toString();
                        String total_rmb = response.get("total_rmb").toString();
                        String huanbao = response.get("huanbao_cost").toString();
                        double adg_db = Double.valueOf(adg);
                        // Display rules: the string "0.00" shows "0", and values between -1 and 1
                        // show as they are, negatives in green. Anything else shows only the
                        // integer part, so "12.50" gives "+12" and "-3.20" gives green "-3".
                        // Plain colour first, so a value shown green before does not keep it.
                        adg1.setTextColor(ResourcesCompat.getColor(mApp.getResources(), R.color.text_hei, null));
                        // This is a string comparison, so "0" or "0.0" does not match here. Such a
                        // value falls through to the last branch, where adg_db is 0, neither sign
                        // test is true, and adg1 keeps its previous text.
                        if (adg.equals("0.00")) {
                            adg1.setText("0");
                        } else if (adg_db < 1 && adg_db > 0) {
                            adg1.setText(adg);
                        } else if (adg_db < 0 && adg_db > -1) {
                            adg1.setTextColor(Color.parseColor("#13ae67"));
                            adg1.setText(adg);
                        } else {
                            try {
                                if (adg_db < 0) {
                                    // The cut requires a '.' in adg. With "-3.20" indexOf gives 2
                                    // and the result is "-3". With "12" indexOf gives -1,
                                    // substring throws, and the empty catch leaves the text
                                    // unchanged.
                                    String sjs_2 = adg.substring(0, adg.indexOf("."));
                                    adg1.setText(sjs_2);
                                    adg1.setTextColor(Color.parseColor("#13ae67"));
                                } else if (adg_db > 0) {
                                    String sjs_2 = adg.substring(0, adg.indexOf("."));
                                    adg1.setText("+" + sjs_2);
                                }
                            } catch (Exception e) {
                            }

                        }
                        // mxg is cut to its integer part, so "25.80" becomes "25", and that
                        // truncated value is also what the worth calculation below uses.
                        String sjs_1 = mxg.substring(0, mxg.indexOf("."));
                        sjs1.setText("时间树:  " + sjs_1);
                        double huanbao_db = Double.valueOf(huanbao);
                        // The value is rounded to two decimals in the default locale, so "3.456"
                        // is shown as "3.46".
                        String huanbao_2 = String.format("%.2f", huanbao_db);
                        huanbao1.setText(huanbao_2);

                        // With a price of "1.5" and 25 whole trees, worth is 37.5; Double.toString
                        // gives "37.5", and cutting at the dot shows "37".
                        double price = Double.valueOf(mApp.getDangqian());
                        double trees = Double.valueOf(sjs_1);
                        double worth = price * trees;
                        String worth_2 = worth + "";
                        wd_02.setText(worth_2.substring(0, worth_2.indexOf(".")));
                        // The raw, untruncated response strings are what get stored in the app
                        // object, not the formatted text shown above.
                        mApp.setRmb(rmb);
                        mApp.setMxg(mxg);
                        mApp.setDongjie_mxg(dongjie_mxg);
                        mApp.setDongjie_rmb(dongjie_rmb);
                        mApp.setTotal_rmb(total_rmb);
                        mApp.setHuanbao(huanbao);

                    } else {
                        Toast.makeText(mApp, "信息获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged. The dialog is already closed, and the views
                    // keep their previous values.
                    e.printStackTrace();
                }

            }
        });


        // Unlike the list request in InformationFragment, this is a POST that also receives the
        // app object and has auth turned on.
        RequestThread requestThread = new RequestThread("http", "post", getActivity(), mApp.getMainHandle());
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        // The URL is TestHost joined with URL_zichan, with no query string.
        requestThread.setUrlString(AppConfig.TestHost + AppConfig.URL_zichan);
        // Every setter is called before start(), so the thread is fully configured by the time it
        // begins running.
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }
}
