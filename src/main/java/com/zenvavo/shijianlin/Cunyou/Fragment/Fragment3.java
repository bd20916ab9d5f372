/*
 * A tab fragment that requests one page of comment entries from the server and shows them in a
 * list. onActivityCreated finds the ListView, starts the request, and then builds the adapter over
 * myListItems. The response callback appends copies of the parsed entries to that same list and
 * calls notifyDataSetChanged, so the adapter and the callback share the list. Adding to and
 * clearing the host activity's AppManager entry is paired across onActivityCreated and onDestroy.
 */
package com.zenvavo.shijianlin.Cunyou.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Appdata.AppManager;
import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.Cunyou.Bean.PinlunBean;
import com.zenvavo.shijianlin.Cunyou.adapter.PinlunAdapter;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;
import com.zenvavo.shijianlin.Util.NetUtil.ResulParase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class  Fragment3 extends Fragment  implements View.OnClickListener{
    public ClientApp mApp;
    private ProgressDialog mDialog;
    private ListView listView;
    /**
     * Owned by this fragment and shared with the adapter; it is filled only by jiekou's callback.
     */
    private List<PinlunBean> myListItems = new ArrayList<>();
    private PinlunAdapter adapter;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pinglun, container, false);
        return v;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppManager.getInstance().addActivity(getActivity());
        mApp = (ClientApp) getActivity().getApplication();
        mApp.setActivity(getActivity());
        shengming();
        // jiekou starts the request before adapter exists, and the callback uses adapter, so
        // adapter must be assigned by the time a response is parsed.
        jiekou();
        adapter = new PinlunAdapter(getActivity(), myListItems, new PinlunAdapter.OnWtglItemListener() {
            @Override
            public void OnWtglItemCliek(String idx) {


            }
        },1);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().removeActivity(getActivity());
        super.onDestroy();
    }
    private void shengming() {
        listView = (ListView) getView().findViewById(R.id.listview12322);
    }
    private void jiekou() {
        // Clearing first means a repeat call replaces the entries instead of adding duplicates.
        myListItems.clear();
        RequestEetity request = new RequestEetity();

        request.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                try {
                    // 校验返回内容是否为合法 JSON
                    new JSONObject(responseStr);
                    // Each parsed entry is copied field by field into a new bean, so three parsed
                    // entries add three rows.
                    ArrayList<PinlunBean> aa = ResulParase.pinglun(responseStr);
                    for (int i = 0; i < aa.size(); i++) {
                        PinlunBean lm = new PinlunBean();
                        lm.setUser(aa.get(i).getUser());
                        lm.setLeixin(aa.get(i).getLeixin());
                        lm.setFangjianleixin(aa.get(i).getFangjianleixin());
                        lm.setText(aa.get(i).getText());
                        lm.setTime(aa.get(i).getTime());
                        lm.setPingfeng(aa.get(i).getPingfeng());
                        lm.setHuifu(aa.get(i).getHuifu());
                        lm.setTouxiang(aa.get(i).getTouxiang());
                        lm.setImg1(aa.get(i).getImg1());
                        lm.setImg2(aa.get(i).getImg2());
                        lm.setImg3(aa.get(i).getImg3());
                        myListItems.add(lm);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"系统繁忙", Toast.LENGTH_SHORT).show();
                }

                // Runs after both success and failure, so the list view always refreshes to the
                // current contents.
                adapter.notifyDataSetChanged();
            }
        });
        String id = mApp.getMemberIdx();
        // Requests only the first page of 10; the query becomes ?memberIdx=<id>&page=1&limit=10.
        int page = 1;
        int limit = 10;
        RequestThread requestThread = new RequestThread("http", "get",
                getActivity(), mApp.getMainHandle());
        requestThread.setRequest(request);
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
		requestThread.setUrlString(AppConfig.URL_Shouchang +"?memberIdx="+id+"&page="+page+"&limit="+limit);
        requestThread.start();
    }
}
