/*
 * Loads one page of records from the server and shows them in a list that does not react to taps.
 * onCreate starts the request first and assigns myListItems and adapter afterwards. The response
 * listener fills the list, notifies the adapter and closes the loading dialog. The listener reads
 * those two fields only when the response arrives, so they must be set by then.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;
import android.view.View;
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

public class JiaoYiJiLuActivity extends BaseActivity
{
    private ListView listView;

    private List<GuanLiWeiTuoBean> myListItems;

    private GuanLiWeiTuoAdapter2 adapter;
    private TextView money;
    private ImageView jiaoyi_bar_back;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaoyijilu);

        // The request starts before myListItems and adapter exist; only the response listener uses
        // them, and they are assigned a few lines below.
        jiekou();
        jiaoyi_bar_back= (ImageView)findViewById(R.id.jiaoyi_bar_back);
        jiaoyi_bar_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        listView= (ListView)findViewById(R.id.jiaoyijilu);

        myListItems = new ArrayList<GuanLiWeiTuoBean>();
        // The item callback is empty, so tapping a row does nothing here. The last argument is 2,
        // while GuanLiWeiTuoActivity passes 1 to the same adapter.
        adapter = new GuanLiWeiTuoAdapter2(this, myListItems, new GuanLiWeiTuoAdapter2.OnWtglItemListener()
        {
            @Override
            public void OnWtglItemCliek(String id) {

            }
        },2);
        listView.setAdapter(adapter);
    }

    private void jiekou()
    {
        RequestEetity request = new RequestEetity();
        request.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                try {
                    JSONObject ite = new JSONObject(responseStr);
                    String result = ite.get("result").toString();
                    // A result of "-1" means a server failure; any other value is parsed as rows.
                    if (!result.equals("-1")) {
                        // Each row is copied into a new bean with six fields, including Zongmoney,
                        // which the other list screen does not copy.
                        ArrayList<GuanLiWeiTuoBean> aa = ResulParase.jyjl_resulparase(responseStr);
                        for (int i = 0; i < aa.size(); i++) {
                            GuanLiWeiTuoBean lm = new GuanLiWeiTuoBean();
                            lm.setEntrust_Time(aa.get(i).getEntrust_Time());
                            lm.setMoney(aa.get(i).getMoney());
                            lm.setNumber(aa.get(i).getNumber());
                            lm.setTradeType(aa.get(i).getTradeType());
                            lm.setId(aa.get(i).getId());
                            lm.setZongmoney(aa.get(i).getZongmoney());
                            myListItems.add(lm);
                        }
                    } else {
                        Toast.makeText(JiaoYiJiLuActivity.this, getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(JiaoYiJiLuActivity.this, getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                }
                // These run on both the success and the error path, so the dialog always closes
                // once a response is handled.
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
        // Only page "1" is ever requested, so the URL always ends in URL_jyjl + "1/2".
        String PageNum = "1";
        RequestThread requestThread = new RequestThread("http", "post", this, mApp.getMainHandle());
        requestThread.setRequest(request);
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        requestThread.setUrlString(AppConfig.TestHost + AppConfig.URL_jyjl + PageNum + "/2");
        // The dialog is shown just before the thread starts, and the response listener dismisses
        // it.
        ShowLoadingDialog(getResources().getString(R.string.zhengzaijiazai));
        requestThread.start();
    }
}
