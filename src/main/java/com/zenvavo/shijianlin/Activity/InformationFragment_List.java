/*
 * Shows a detail page in a WebView for the id passed in the launching intent, and toggles a
 * collect state with the bb1 icon. onCreate reads the "id" and optional "collectid" extras, binds
 * the views and starts a GET for details. The detail response sets iscollect and id, picks the
 * icon and loads detailsurl. A click on bb1 calls shoucang when iscollect is "0"; otherwise it
 * calls shanchu, but only if collectid is known. iscollect, collectid and id are shared between
 * these three requests and are updated only in their responses.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;
import com.zenvavo.shijianlin.Util.NetUtil.ResulParase;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragment_List extends BaseActivity
{
    private ImageView gg_bar_back;
    private WebView web;
    private String title11,web22;
    private String iscollect,id;
    private TextView title,context,refname;
    private ResulParase resulParase;
    private ImageView bb1;
    private String collectid,ii;
    private LinearLayout li;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zixun_zi);
        id=getIntent().getStringExtra("id");
        // collectid is null when the caller did not supply it; if it is present, it forces the
        // collected state once details arrive.
        collectid=getIntent().getStringExtra("collectid");
        // Runs before any listener is set, because it assigns gg_bar_back and bb1.
        shenmin();
        gg_bar_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                InformationFragment_List.this.finish();
            }
        });

        // The click listener below is attached before the response arrives. A click in that gap
        // sees iscollect as null, skips shoucang and only calls shanchu if collectid came from the
        // intent.
        jiekou_xiangqing();
        bb1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The constant is written first so that a still-null iscollect compares false
                // instead of throwing.
                if("0".equals(iscollect))
                {
                    shoucang();
                    // The icon changes right away, but iscollect stays "0" until the server
                    // replies, so a second quick click sends another collect request.
                    bb1.setImageResource(R.drawable.dianzan);
                }else
                {
                    // Without a collectid there is nothing to send for removal, so the click does
                    // nothing.
                    if(collectid!=null)
                    {
                        shanchu();
                        bb1.setImageResource(R.drawable.dianzan0);
                    }
                }
            }
        });
    }

    private void shenmin()
    {
        gg_bar_back= (ImageView)findViewById(R.id.gg_bar_back1);
        web= (WebView)findViewById(R.id.web1);
        bb1= (ImageView)findViewById(R.id.bb1);
    }

    private void jiekou_xiangqing()
    {
        ShowLoadingDialog("请等待。。。");
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {

            @Override
            public void onParese(String responseStr)
            {
                // Dismissed before parsing, so the dialog closes even when parsing fails and no
                // page loads.
                dismiss();
                try {
                    JSONObject item = new JSONObject(responseStr);
                    JSONObject responce = item.getJSONObject("data");
                    title11=responce.get("title").toString();
                    // These values are thrown away, but get still throws JSONException when a key
                    // is absent, which skips everything below, including the page load.
                    responce.get("refname").toString();
                    responce.get("createtime").toString();
                    iscollect= responce.get("iscollect").toString();
                    if(iscollect.equals("0"))
                    {
                        bb1.setImageResource(R.drawable.dianzan0);
                    }else
                    {
                        bb1.setImageResource(R.drawable.dianzan);
                    }
                    // A collectid from the intent overrides the server's iscollect and marks the
                    // item as collected.
                    if(collectid!=null)
                    {
                        bb1.setImageResource(R.drawable.dianzan);
                        iscollect="1";
                    }
                    // id is replaced with the server's value, and shoucang later sends it as
                    // "newsid".
                    id=responce.get("id").toString();
                    web22=responce.get("detailsurl").toString();
                    // The settings are applied on each detail response before loadUrl, so they are
                    // in force for the page being loaded.
                    WebSettings ws = web.getSettings();
                    ws.setBuiltInZoomControls(true);
                    ws.setUseWideViewPort(false);
                    ws.setLoadWithOverviewMode(true);
                    ws.setSavePassword(true);
                    ws.setSaveFormData(true);
                    ws.setJavaScriptEnabled(true);
                    ws.setDomStorageEnabled(true);
                    ws.setSupportMultipleWindows(true);
                    web.setWebChromeClient(new WebChromeClient());
                    web.setWebViewClient(new WebViewClient());

                    web.loadUrl(web22);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        String userid = mApp.getMemberIdx();
        RequestThread requestThread = new RequestThread("http","get",InformationFragment_List.this,mApp.getMainHandle());
        // The id and the member index are passed as query parameters; for example, id "7" gives
        // "?id=7&memberIdx=" followed by the member index.
        requestThread.setUrlString(AppConfig.URL_zixun_list+"?id="+id+"&memberIdx="+userid);
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }

    private void shoucang()
    {
        ShowLoadingDialog("请等待。。。");
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {

            @Override
            public void onParese(String responseStr)
            {
                dismiss();
                try {
                    JSONObject response = new JSONObject(responseStr);
                    String  msg = response.get("msg").toString();
                    // Storing collectid here lets a later click call shanchu with it.
                    collectid=response.get("collectid").toString();
                    iscollect="1";
                    Toast.makeText(InformationFragment_List.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RequestThread requestThread = new RequestThread("http","post",InformationFragment_List.this,mApp.getMainHandle());
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        // The body is form-style text, for example "newsid=7".
        requestEetity.setSendData("newsid="+id);
        requestThread.setUrlString(AppConfig.URL_shoucang);
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }

    private void shanchu()
    {
        ShowLoadingDialog("请等待。。。");
        RequestEetity requestEetity = new RequestEetity();
        requestEetity.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {

            @Override
            public void onParese(String responseStr)
            {
                dismiss();
                try {
                    JSONObject response = new JSONObject(responseStr);
                    String  msg = response.get("msg").toString();
                    // iscollect goes back to "0" so the next click collects again; collectid keeps
                    // its old value.
                    iscollect="0";
                    Toast.makeText(InformationFragment_List.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RequestThread requestThread = new RequestThread("http","post",InformationFragment_List.this,mApp.getMainHandle());
        requestThread.setmApp(mApp);
        requestThread.setAuth(true);
        // Sends the collectid that came from the intent or from the last shoucang response.
        requestEetity.setSendData("collectid="+collectid);
        requestThread.setUrlString(AppConfig.URL_shouchangshanchu);
        requestThread.setRequest(requestEetity);
        requestThread.start();
    }
}
