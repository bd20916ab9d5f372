/*
 * Loads a list of records from the server into a ListView and lets the user cancel one of them.
 * onCreate binds the views, builds the adapter over the shared myListItems list and requests page
 * "1" through jiekou. The adapter's item callback passes a record id to jiekou_chedan. A
 * successful response to that call reloads page "1" through jiekou. Each request runs on a
 * RequestThread with auth enabled and shows a loading dialog before it starts; the response
 * listener dismisses the dialog.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavo.shijianlin.Adapter.GuanLiWeiTuoAdapter2;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Bean.GuanLiWeiTuoBean;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;
import com.zenvavo.shijianlin.Util.NetUtil.ResulParase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanLiWeiTuoActivity extends BaseActivity
{
    private ListView listView;
    private int []int_Img = {R.drawable.gou,R.drawable.gou};
    private List<GuanLiWeiTuoBean> myListItems;
    private int cishu;
    private TextView text,time,number1;

    private GuanLiWeiTuoAdapter2 adapter;
    private TextView tradeType1,money;
    private TextView ok_number;
    private TextView symoney;
    private Button button;
    private TextView out_money;

    private ImageView yhktx_back;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wtgl);
        // zhao must run before the listener is set, because it is what assigns yhktx_back;
        // otherwise the next line dereferences null.
        zhao();

        yhktx_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        listView= (ListView)findViewById(R.id.wtgl);
        button= (Button)findViewById(R.id.button);
        // The adapter keeps a reference to this list, so jiekou changes it in place with clear and
        // add instead of replacing it; a new list would not reach the adapter.
        myListItems = new ArrayList<GuanLiWeiTuoBean>();
        // Tapping an item hands its id to jiekou_chedan. This screen passes 1 as the last
        // argument, while JiaoYiJiLuActivity passes 2 to the same adapter.
        adapter = new GuanLiWeiTuoAdapter2(this, myListItems, new GuanLiWeiTuoAdapter2.OnWtglItemListener()
        {
            @Override
            public void OnWtglItemCliek(String id) {
                jiekou_chedan(id);
            }
        },1);
        listView.setAdapter(adapter);

        jiekou(true, "1");
    }

    public void jiekou(final boolean isInit, final String PageNum)
    {
        // The list is emptied before the request, so each call replaces rows rather than appending
        // them. If the server answers "-1" or the JSON fails to parse, the list stays empty.
        myListItems.clear();
        RequestEetity Glwt_request = new RequestEetity();
        Glwt_request.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                try {
                    JSONObject ite = new JSONObject(responseStr);
                    String result = ite.get("result").toString();
                    // A result of "-1" is treated as a server failure and any other value as data;
                    // a missing "result" key throws and ends in the catch branch.
                    if (!result.equals("-1")) {
                        ArrayList<GuanLiWeiTuoBean> aa = ResulParase.wtgl_resulparase(responseStr);
                        for (int i = 0; i < aa.size(); i++) {
                            // Each parsed bean is copied field by field into a new one, so only
                            // these eight fields reach the adapter.
                            GuanLiWeiTuoBean lm = new GuanLiWeiTuoBean();
                            lm.setEntrust_Time(aa.get(i).getEntrust_Time());
                            lm.setMoney(aa.get(i).getMoney());
                            lm.setNumber(aa.get(i).getNumber());
                            lm.setOk_number(aa.get(i).getOk_number());
                            lm.setRest_numer(aa.get(i).getRest_numer());
                            lm.setState(aa.get(i).getState());
                            lm.setTradeType(aa.get(i).getTradeType());
                            lm.setId(aa.get(i).getId());
                            myListItems.add(lm);
                        }
                    } else {
                        Toast.makeText(GuanLiWeiTuoActivity.this, getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e)
                {
                    Toast.makeText(GuanLiWeiTuoActivity.this,getResources().getString(R.string.fuwuqifanmang),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // These two calls run after both the success and the failure branch, so the list
                // refreshes and the loading dialog closes either way.
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });

        RequestThread requestThread = new RequestThread("http", "post", this, mApp.getMainHandle());
        requestThread.setRequest(Glwt_request);
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        // The URL is the page number followed by "/2"; for page "1" it ends in URL_wtgl + "1/2".
        requestThread.setUrlString(AppConfig.TestHost + AppConfig.URL_wtgl + PageNum + "/2");
        ShowLoadingDialog(getResources().getString(R.string.zhengzaijiazai));
        requestThread.start();
    }

    public void jiekou_chedan(String id)
    {
        RequestEetity Glwt_request = new RequestEetity();
        Glwt_request.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String response) {
                // The dialog is closed first because a successful cancel calls jiekou, which shows
                // a new dialog of its own.
                dismiss();
                if(ResulParase.BaseParse(response))
                {
                    Toast.makeText(GuanLiWeiTuoActivity.this,getResources().getString(R.string.chedanchenggong),Toast.LENGTH_SHORT).show();
                    // After a successful cancel the list reloads from page "1", whichever page was
                    // showing before.
                    jiekou(true,"1");
                }else
                {
                    Toast.makeText(GuanLiWeiTuoActivity.this,getResources().getString(R.string.chedanshibai),Toast.LENGTH_SHORT).show();
                }
            }
        });

        RequestThread requestThread = new RequestThread("http", "post", this, mApp.getMainHandle());
        requestThread.setRequest(Glwt_request);
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        // The URL ends in the record id followed by "/1"; for id "42" it ends in URL_chedan +
        // "42/1".
        requestThread.setUrlString(AppConfig.TestHost + AppConfig.URL_chedan + id + "/1");
        ShowLoadingDialog(getResources().getString(R.string.zhengzaijiazai));
        requestThread.start();
    }

    public void pushLoad() // 上拉加载
    {
        // Requests page "2". Because jiekou clears the list first, page 2 replaces the rows
        // already shown instead of being added below them.
        jiekou(false, "2");
    }

    /**
     * Looks up views in the wtgl layout, so it only works after setContentView.
     */
    public void zhao()
    {
        time= (TextView)findViewById(R.id.time);
        out_money= (TextView)findViewById(R.id.out_money);
        number1= (TextView)findViewById(R.id.number1);
        ok_number= (TextView)findViewById(R.id.ok_number);
        symoney= (TextView)findViewById(R.id.symoney);
        tradeType1= (TextView)findViewById(R.id.tradeType);
        text= (TextView)findViewById(R.id.text);
        yhktx_back= (ImageView)findViewById(R.id.yhktx_back);
    }

}
