/*
 * Shows a banner of three fixed images above a list that is filled from one paged GET request.
 * onActivityCreated runs the setup in a fixed order. It first finds the banner and its ViewPager,
 * then builds the three page views, hands them to a BannerAdapter and starts the banner. After
 * that it creates the list adapter over an empty list, and jiekou requests up to 100 items. The
 * response callback copies each parsed item into that shared list and refreshes the adapter, while
 * onDestroy nulls both so that a late response is dropped. Tapping an item stores its id in the
 * app object and opens InformationFragment_List with the same id.
 */
package com.zenvavo.shijianlin.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvavo.shijianlin.Activity.InformationFragment_List;
import com.zenvavo.shijianlin.Adapter.BannerAdapter;
import com.zenvavo.shijianlin.Adapter.ZiXunAdapter;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.Bean.Zixun_Bean;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;
import com.zenvavo.shijianlin.Util.NetUtil.ResulParase;
import com.zenvavo.shijianlin.myview.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragment extends BaseFragment {
    private RelativeLayout rl_banner_layout;
    private BannerView bannerView;
    private ViewPager viewpager;
    private ArrayList<View> Images;
    public ClientApp mApp;
    private List<Zixun_Bean> myListItems;
    private ZiXunAdapter adapter;
    private ListView listView;
    private ProgressDialog mDialog;
    private ImageView zixun_imag;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, so views can only be
        // looked up through getView() once this has returned.
        return inflater.inflate(R.layout.zixun, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter field also serves as the liveness flag that the jiekou response callback
        // checks before touching the list.
        adapter = null;
        myListItems = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取mApp对象
        mApp = (ClientApp) getActivity().getApplication();
        mApp.setActivity(getActivity());
        // initView and initData must both run before init, because init uses the viewpager and
        // bannerView found by initView and the Images list built by initData.
        initView();
        initData();
        init();
        // The list is created before the adapter and before jiekou, because the adapter is handed
        // this same object and the response callback appends to it and then calls
        // notifyDataSetChanged.
        myListItems = new ArrayList<Zixun_Bean>();
        listView = (ListView) getView().findViewById(R.id.zixun_list);
        adapter = new ZiXunAdapter(getActivity(),myListItems, new ZiXunAdapter.OnWtglItemListener() {
            @Override
            public void OnWtglItemCliek(String id) {
                // The tapped id reaches the next screen twice: once through the app object and
                // once as the "id" extra in the intent.
                mApp.setZixun_id(id);
                Intent intent = new Intent(getActivity(),InformationFragment_List.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        },1,mApp.getImageLoader());
        listView.setAdapter(adapter);
        // The request starts only after the adapter is set, so the callback finds a null adapter
        // only when onDestroy has already run.
        jiekou();
    }

    private void init() {
        // This runs after initBannerImg, so the pager receives all three pages in add order
        // (positions 0, 1, 2).
        viewpager.setAdapter(new BannerAdapter(Images));
        bannerView.startTime();
    }

    /**
     * 初始化View
     */
    private void initView() {
        findView();
    }

    /**
     * 初始化控件
     */
    private void findView() {
        // The banner is looked up in the activity's view hierarchy rather than through getView().
        bannerView = (BannerView) getActivity().findViewById(R.id.bv_banner);
        viewpager = bannerView.getViewpager();
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 改变次序点的背景View
                bannerView.initPic(position);
                bannerView.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化此页面所需数据
     */
    private void initData() {

        // The list must exist before initBannerImg adds to it and before init passes it to
        // BannerAdapter.
        Images = new ArrayList<View>();
        initBannerImg();

    }

    /**
     * 加载ViewPager中的View
     */
    private void initBannerImg() {
        //获取布局填充器对象
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The same item layout is inflated three times with a null parent, and only the background
        // drawable differs between the pages.
        View view1 = inflater.inflate(R.layout.view_banner_item, null);
        view1.findViewById(R.id.iv_banner_item)
                .setBackgroundResource(R.drawable.guanyuan1);
        Images.add(view1);

        View view2 = inflater.inflate(R.layout.view_banner_item, null);
        view2.findViewById(R.id.iv_banner_item)
                .setBackgroundResource(R.drawable.guanyuan2);
        Images.add(view2);

        View view3 = inflater.inflate(R.layout.view_banner_item, null);
        view3.findViewById(R.id.iv_banner_item)
                .setBackgroundResource(R.drawable.guanyuan3);
        Images.add(view3);


    }

    private void jiekou() {
        // The dialog stays up until the callback reaches dismiss(), which sits after the try/catch
        // so that it runs after both a successful parse and a JSON error.
        ShowLoadingDialog("正在加载");
        RequestEetity request = new RequestEetity();
        request.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                if (adapter == null) {
                    // onDestroy has run: the screen is gone, so the answer is dropped
                    return;
                }
                try {
                    // Validates that the response is JSON before parsing the list
                    new JSONObject(responseStr);
                    // Each parsed bean is copied field by field into a new Zixun_Bean, so only the
                    // eight fields set below reach the list.
                    ArrayList<Zixun_Bean> aa = ResulParase.zixun(responseStr);
                    for (int i = 0; i < aa.size(); i++) {
                        Zixun_Bean lm = new Zixun_Bean();
                        lm.setTitle(aa.get(i).getTitle());
                        lm.setCreatetime(aa.get(i).getCreatetime());
                        lm.setId(aa.get(i).getId());
                        lm.setCode(aa.get(i).getCode());
                        lm.setCommentnum(aa.get(i).getCommentnum());
                        lm.setLooknum(aa.get(i).getLooknum());
                        lm.setRefname(aa.get(i).getRefname());
                        lm.setImgurl(aa.get(i).getImgurl());
                        myListItems.add(lm);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException from either the check or ResulParase shows a short toast,
                    // and the list keeps whatever it held before.
                    Toast.makeText(getActivity(), "系统繁忙", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                adapter.notifyDataSetChanged();
            }
        });

        // Only the first page is fetched, with a limit of 100, so the URL ends in
        // "?page=1&limit=100" and no further pages are requested here.
        int page  = 1;
        int limit = 100;
        RequestThread requestThread = new RequestThread("http", "get", getActivity(), mApp.getMainHandle());
        requestThread.setRequest(request);
        requestThread.setUrlString(AppConfig.URL_zixun+"?page="+page+"&limit="+limit);
        requestThread.start();
    }
    @Override
    public void ShowLoadingDialog(String content) {
        // Each call builds a new dialog and overwrites mDialog, so dismiss() closes only the most
        // recent one.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage(content);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setIndeterminate(false);
        // Because the dialog cannot be cancelled by back or by an outside touch, dismiss() is the
        // only way it closes.
        mDialog.setCancelable(false);
        mDialog.show();
    }
    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

}
