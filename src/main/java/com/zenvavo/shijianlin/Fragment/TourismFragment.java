/*
 * Shows a two-page tourism screen: a ViewPager with a tab strip holds a hot list and a nearby
 * list, and each is a ListView whose adapter reads a FujinBean list shared with this fragment.
 * onActivityCreated builds the views, styles the tabs, starts the hot-list request and asks for
 * coarse location permission. Each page change starts the nearby-list request. Request callbacks
 * copy parsed beans into the shared lists and notify the adapters. Rows load their pictures on
 * background threads, and a row tap opens TourismHotActivity with the item's tourId, title and
 * image URL.
 */
package com.zenvavo.shijianlin.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zenvavo.shijianlin.Activity.TourismHotActivity;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Bean.FujinBean;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Request.RequestEetity;
import com.zenvavo.shijianlin.Request.RequestThread;
import com.zenvavo.shijianlin.Util.NetUtil.ResulParase;
import com.zenvavo.shijianlin.myview.PagerSlidingTabStrip;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TourismFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private final Handler handler = new Handler();

    private ViewPager pager;
    /**
     * Holds the two page views in tab order, hot first and nearby second; inttView replaces it
     * with a fresh list that MyPagerAdapter keeps by reference.
     */
    private ArrayList<View> list = new ArrayList<>();
    private ListView hot_list;
    private ListView fujin_list;
    /**
     * HotBeans and FujinBeans are the same ArrayList objects the two adapters read, so adding here
     * and then calling notifyDataSetChanged is how rows appear; assigning a new list to either
     * field would detach it from its adapter.
     */
    private ArrayList<FujinBean> HotBeans;
    private ArrayList<FujinBean> FujinBeans;
    private PagerSlidingTabStrip tabs;
    HotAdapter mHot;
    FujinAdapter mFj;
    private ImageView aciton_bar_mine_set;
    /**
     * Overwritten by every getView call of either adapter, so it holds the tourId of the row bound
     * most recently, not of a tapped one.
     */
    private String tourId;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    // UI相关
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    private double lat;
    private double lon;
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    /**
     * Besides backing the pager, this field serves as a liveness flag that onDestroy clears and
     * both request callbacks read.
     */
    private MyPagerAdapter adapter;
    private ImageView imageView;
    private boolean isFirstLoc = true;

    public TourismFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the child views are looked up later through
        // getView(), which returns this view only after this method has returned.
        View view = inflater.inflate(R.layout.get_record, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // inttView must run first because setView reads pager and tabs, which inttView assigns.
        // quanxian only starts the permission request and does not wait for the answer.
        inttView();
        setView();
        quanxian();
    }

    private void setView() {
        //设置ViewPager之间的距离
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setlinewith(100);
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);//让每个标签平均分配屏幕的宽度。

        //设置Tab下方分割线的颜色
        tabs.setDividerColor(Color.TRANSPARENT);
        //设置tab文本的颜色
        tabs.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.text_hui, null));
        //设置选中tab文本的颜色 (选中前和选中后设置不同的颜色可以通过移动ViewPager时状态的变化来达到)
        tabs.setSelectedTextColor(ResourcesCompat.getColor(this.getResources(), R.color.text_lv, null));


        //设置选中tab的下划线颜色
        tabs.setIndicatorColor(ResourcesCompat.getColor(this.getResources(), R.color.text_lv, null));

        //将设置的dp值转换为px值
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // 0 dp converts to 0 px at any density, giving the underline zero height; the 16 sp text
        // size uses the scaled density, so 32 px at 2.0, and the 2 dp indicator gives 4 px at
        // density 2.0.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));//设置Tab下划线高度
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));//设置Tab title字体大小
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still in flight after this point find adapter null and discard their response
        // without touching views or calling dismiss().
        adapter = null;
    }

    private void inttView() {
        imageView = ((ImageView) this.getView().findViewById(R.id.imageView));
        tabs = (PagerSlidingTabStrip) this.getView().findViewById(R.id.tabs);
        // Starts loadFujinList on every page selection, whether the user moves to the nearby page
        // or back to the hot page; the two scroll callbacks only print empty lines.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println();
            }

            @Override
            public void onPageSelected(int position) {
                loadFujinList();


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println();
            }
        });
        pager = ((ViewPager) this.getView().findViewById(R.id.pager));
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        list = new ArrayList<>();
        // Inflated with a null parent because MyPagerAdapter adds each page to the ViewPager
        // itself in instantiateItem; the order of the adds fixes the page index, 0 hot and 1
        // nearby, matching TITLES.
        View View1 = inflater.inflate(R.layout.hot_week, null);
        View View2 = inflater.inflate(R.layout.lvyou_fujing, null);
        list.add(View1);
        list.add(View2);
        adapter = new MyPagerAdapter(list);
        pager.setAdapter(adapter);
        // The ListViews live inside the page views, so they are looked up on View1 and View2
        // rather than on the fragment root.
        hot_list = ((ListView) View1.findViewById(R.id.hot_week));
        fujin_list = (ListView) View2.findViewById(R.id.fujin);
        HotBeans = new ArrayList<>();
        FujinBeans = new ArrayList<>();
        mFj = new FujinAdapter(FujinBeans, getActivity());
        mFj.setOnItemLisener(new onItemLisener() {
            @Override
            public void ItemClick(int position) {
                //跳转景点详情页面

                String id = FujinBeans.get(position).tourId;
                String title = FujinBeans.get(position).title;
                String url = FujinBeans.get(position).imgurl;
                // TourismHotActivity receives the three values as Bundle extras under the keys
                // tourId, title and url.
                Intent intent = new Intent(getActivity(), TourismHotActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tourId", id);
                bundle.putString("title", title);
                bundle.putString("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        mHot = new HotAdapter(HotBeans, getActivity());
        mHot.setOnItemLisener(new onItemLisener() {
            @Override
            public void ItemClick(int position) {
                //跳转景点详情页面
                String id = HotBeans.get(position).tourId;
                String title = HotBeans.get(position).title;
                String url = HotBeans.get(position).imgurl;

                Intent intent = new Intent(getActivity(), TourismHotActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tourId", id);
                bundle.putString("title", title);
                bundle.putString("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Both lists register this fragment, whose onItemClick is empty; row taps arrive instead
        // through the click listener each adapter puts on the row's hot_item layout.
        fujin_list.setOnItemClickListener(this);
        fujin_list.setAdapter(mFj);

        hot_list.setOnItemClickListener(this);
        hot_list.setAdapter(mHot);
        // The hot list is fetched once here; the nearby list is fetched only from onPageSelected.
        loadHotList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /*加载热门旅游数据*/
    private void loadHotList() {
        RequestEetity hotRequest = new RequestEetity();
        hotRequest.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                if (adapter == null) {
                    // onDestroy has run: the screen is gone, so the answer is dropped
                    return;
                }
                try {
                    JSONObject oblist = new JSONObject(responseStr);
                    // get throws JSONException when the response has no data key, which lands in
                    // the catch below with the same toast; a data value whose text is -1 is the
                    // other failure case.
                    if (!oblist.get("data").toString().equals("-1")) {
                        // Each parsed bean is copied field by field into a new FujinBean; the
                        // copies are appended to whatever HotBeans already holds, since this list
                        // is not cleared before the loop.
                        ArrayList<FujinBean> aa = ResulParase.remen(responseStr);
                        for (int i = 0; i < aa.size(); i++) {
                            FujinBean lm = new FujinBean();
                            lm.setEndtime(aa.get(i).getEndtime());
                            lm.setImgurl(aa.get(i).getImgurl());
                            lm.setLabels(aa.get(i).getLabels());
                            lm.setSalecount(aa.get(i).getSalecount());
                            lm.setSalemeney(aa.get(i).getSalemeney());
                            lm.setTitle(aa.get(i).getTitle());
                            lm.setTourId(aa.get(i).getTourId());
                            lm.setVipsalemeney(aa.get(i).getVipsalemeney());
                            HotBeans.add(lm);
                            // notifyDataSetChanged runs once per added bean, so a response of N
                            // beans triggers N refreshes.
                            mHot.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Reached after both the success path and the error paths, closing the dialog
                // opened by ShowLoadingDialog before the request started; only the early return
                // above skips it.
                dismiss();
            }
        });
        // The request runs on its own RequestThread, which is given the activity and the main
        // handler obtained from mApp.
        RequestThread requestThread = new RequestThread("http", "get", getActivity(), mApp.getMainHandle());
        requestThread.setRequest(hotRequest);
        // The query string comes out as ?&page=1&limit=100, asking for the first page with up to
        // 100 entries.
        requestThread.setUrlString(AppConfig.URL_lvyou + "?" + "&page=1" + "&limit=100");
        // Shown before start() so the dialog is already open when the callback calls dismiss().
        ShowLoadingDialog(getActivity().getResources().getString(R.string.zhengzaijiazai));
        requestThread.start();
    }

    /*加载附近景点数据*/

    private void loadFujinList() {
        RequestEetity fujinRequest = new RequestEetity();
        fujinRequest.setResponsePareseListener(new RequestEetity.OnResponsePareseListener() {
            @Override
            public void onParese(String responseStr) {
                if (adapter == null) {
                    // onDestroy has run: the screen is gone, so the answer is dropped
                    return;
                }
                // Each answer replaces the old rows, so answers to repeated page changes are not
                // appended to each other.
                FujinBeans.clear();
                // The ListView must learn that the count dropped to zero before it draws again;
                // otherwise its cached count would no longer match the list.
                mFj.notifyDataSetChanged();
                try {
                    JSONObject oblist = new JSONObject(responseStr);
                    if (!oblist.get("data").toString().equals("-1")) {
                        // Same endpoint and query as loadHotList, but the body is parsed with
                        // ResulParase.fujin instead of remen.
                        ArrayList<FujinBean> aa = ResulParase.fujin(responseStr);
                        for (int i = 0; i < aa.size(); i++) {
                            FujinBean lm = new FujinBean();
                            lm.setEndtime(aa.get(i).getEndtime());
                            lm.setImgurl(aa.get(i).getImgurl());
                            lm.setLabels(aa.get(i).getLabels());
                            lm.setSalecount(aa.get(i).getSalecount());
                            lm.setSalemeney(aa.get(i).getSalemeney());
                            lm.setTitle(aa.get(i).getTitle());
                            lm.setTourId(aa.get(i).getTourId());
                            lm.setVipsalemeney(aa.get(i).getVipsalemeney());
                            FujinBeans.add(lm);
                            mFj.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // adapter here is the pager adapter; refreshing it after the list update makes the
                // ViewPager recheck its pages.
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
        RequestThread requestThread1 = new RequestThread("http", "get", getActivity(), mApp.getMainHandle());
        requestThread1.setRequest(fujinRequest);
        requestThread1.setUrlString(AppConfig.URL_lvyou + "?" + "&page=1" + "&limit=100");
        ShowLoadingDialog(getActivity().getResources().getString(R.string.zhengzaijiazai));
        requestThread1.start();

    }

    /**
     * Serves a fixed list of page views; the views are created once in inttView and only added to
     * or removed from the ViewPager container here, never re-inflated.
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Titles are read from the activity when the adapter is built, so it must be constructed
         * while the fragment is attached; TITLES has two entries, so only positions 0 and 1 have a
         * title and the view list must not grow past two.
         */
        private final String[] TITLES = {TourismFragment.this.getActivity().getResources().getString(R.string.benshouerm), TourismFragment.this.getActivity().getResources().getString(R.string.fujin)};
        private List<View> list;

        public MyPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view does not discard it; the same instance is added back by
            // instantiateItem when the page returns.
            container.removeView(list.get(position));
        }
    }

    /**
     * Binds HotBeans rows to the lvyou layout and reuses row views through a ViewHolder stored as
     * the view's tag; it reads the fragment's list by reference and does not modify it.
     */
    public class HotAdapter extends BaseAdapter {
        //布局填充器
        private LayoutInflater mInflater = null;

        //定义用来装载信息的ArrayList数组
        private ArrayList<FujinBean> HotBeans;

        private onItemLisener onItemLisener;

        /**
         * Must be set before any row is tapped, because onClick calls it without a null check; a
         * tap with no listener set would throw NullPointerException.
         */
        public void setOnItemLisener(TourismFragment.onItemLisener onItemLisener) {
            this.onItemLisener = onItemLisener;
        }

        public HotAdapter(ArrayList<FujinBean> hotBeans, Context context) {
            this.HotBeans = hotBeans;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return HotBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return HotBeans.get(position);
        }


        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids stay stable only while the list order does
            // not change.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FujinBean itme = HotBeans.get(position);

            final ViewHolder holder;
            // A fresh row inflates the layout and caches its child views in a ViewHolder; a
            // recycled row gets them back from its tag and skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                // 实例化自定义布局文件
                convertView = mInflater.inflate(
                        R.layout.lvyou, null);
                // 通过findViewById找到引用
                holder.Img = (ImageView) convertView
                        .findViewById(R.id.imageView);
                holder.Title = (TextView) convertView.findViewById(R.id.title_lvyou);
                holder.NewPrice = (TextView) convertView.findViewById(R.id.zixun_money);
                holder.OldPrice = (TextView) convertView.findViewById(R.id.zixun_money2);
                holder.time = (TextView) convertView.findViewById(R.id.jzrq);
                holder.sell = (TextView) convertView.findViewById(R.id.zixun_xiaoshou);
                holder.Layout_Item = (LinearLayout) convertView.findViewById(R.id.hot_item);
                holder.aa = (TextView) convertView.findViewById(R.id.aa);
                holder.bb = (TextView) convertView.findViewById(R.id.bb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is replaced on every bind, so a recycled row reports the position it
            // shows now rather than the one it was first built for.
            holder.Layout_Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemLisener.ItemClick(position);
                }
            });
            // Every getView call starts a new thread for the picture, so scrolling starts one
            // download per row shown. The network call must stay off the main thread, and the
            // result is posted back because only the UI thread may touch the ImageView. The
            // ImageView is tagged with its item, so a late download for an item that the recycled
            // row no longer shows is dropped.
            holder.Img.setTag(itme);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null bitmap from returnBitMap1 is passed to setImageBitmap as is.
                    final Bitmap bitmap = returnBitMap1(itme.imgurl);
                    holder.Img.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.Img.getTag() == itme) {
                                holder.Img.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }).start();

            holder.Title.setText(itme.title);
            holder.NewPrice.setText(String.valueOf(itme.vipsalemeney));
            holder.OldPrice.setText(String.valueOf(itme.salemeney));
            // setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG alone, and
            // the paint belongs to the reused TextView, so the setting carries over to every item
            // the row later shows.
            holder.OldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String time1 = itme.endtime;
            // Keeps characters 5 through 9 of the first ten characters of endtime; for a value
            // such as ABCDEFGHIJxx the row shows FGHIJ, and an endtime shorter than ten characters
            // makes substring throw StringIndexOutOfBoundsException.
            String time2 = time1.substring(0, 10);
            String time3 = time2.substring(5, 10);
            holder.time.setText(getActivity().getResources().getString(R.string.jiezhizhi) + time3);
            holder.sell.setText(getActivity().getResources().getString(R.string.yishou) + itme.salecount);
            // The two labels are cut from fixed positions: for 0123456789ABCDEF, aa shows 2345 and
            // bb shows 9ABC; labels must be at least 13 characters long or substring throws.
            holder.aa.setText(itme.labels.substring(2, 6));
            holder.bb.setText(itme.labels.substring(9, 13));


            tourId = itme.tourId;
            return convertView;
        }

        class ViewHolder {
            public ImageView Img;
            public TextView Title;
            public TextView NewPrice;
            public TextView OldPrice;
            public TextView time;
            public TextView sell;
            public LinearLayout Layout_Item;
            public TextView aa;
            public TextView bb;
        }
    }

    /**
     * Binds FujinBeans rows the same way HotAdapter binds hot rows, with the same layout,
     * ViewHolder, per-row image thread and text slicing, but reads the fragment's nearby list.
     */
    public class FujinAdapter extends BaseAdapter {
        //布局填充器
        private LayoutInflater mInflater = null;

        //定义用来装载信息的ArrayList数组
        private ArrayList<FujinBean> FujinBeans;

        private onItemLisener onItemLisener;

        public void setOnItemLisener(TourismFragment.onItemLisener onItemLisener) {
            this.onItemLisener = onItemLisener;
        }

        public FujinAdapter(ArrayList<FujinBean> fujinBeans, Context context) {
            this.FujinBeans = fujinBeans;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return FujinBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return FujinBeans.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FujinBean itme = FujinBeans.get(position);
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // 实例化自定义布局文件
                convertView = mInflater.inflate(
                        R.layout.lvyou, null);
                // 通过findViewById找到引用
                holder.Img = (ImageView) convertView
                        .findViewById(R.id.imageView);
                holder.Title = (TextView) convertView.findViewById(R.id.title_lvyou);
                holder.NewPrice = (TextView) convertView.findViewById(R.id.zixun_money);
                holder.OldPrice = (TextView) convertView.findViewById(R.id.zixun_money2);
                holder.time = (TextView) convertView.findViewById(R.id.jzrq);
                holder.sell = (TextView) convertView.findViewById(R.id.zixun_xiaoshou);
                holder.Layout_Item = (LinearLayout) convertView.findViewById(R.id.hot_item);
                holder.aa = (TextView) convertView.findViewById(R.id.aa);
                holder.bb = (TextView) convertView.findViewById(R.id.bb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.Layout_Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemLisener.ItemClick(position);
                }
            });

            // The check in the posted callback compares the tag by reference, and each response
            // creates new bean objects, so a bitmap started for a bean from an earlier response is
            // never applied after a reload.
            holder.Img.setTag(itme);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = returnBitMap1(itme.imgurl);
                    holder.Img.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.Img.getTag() == itme) {
                                holder.Img.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }).start();
            holder.Title.setText(itme.title);
            holder.NewPrice.setText(String.valueOf(itme.vipsalemeney));
            holder.OldPrice.setText(String.valueOf(itme.salemeney));
            holder.OldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String time1 = itme.endtime;
            // The same slicing as in HotAdapter applies, with the same minimum lengths: ten
            // characters for endtime and thirteen for labels.
            String time2 = time1.substring(0, 10);
            String time3 = time2.substring(5, 10);
            holder.time.setText(getActivity().getResources().getString(R.string.jiezhizhi) + time3);
            holder.sell.setText(getActivity().getResources().getString(R.string.yishou) + itme.salecount);
            holder.aa.setText(itme.labels.substring(2, 6));
            holder.bb.setText(itme.labels.substring(9, 13));


            tourId = itme.tourId;
            return convertView;
        }

        class ViewHolder {
            public ImageView Img;
            public TextView Title;
            public TextView NewPrice;
            public TextView OldPrice;
            public TextView time;
            public TextView sell;
            public LinearLayout Layout_Item;
            public TextView aa;
            public TextView bb;
        }
    }

    /**
     * Callback the adapters use to report a row tap by its position in their list; the fragment
     * supplies one per adapter, and each opens TourismHotActivity.
     */
    public interface onItemLisener {
        void ItemClick(int position);
    }

    /**
     * Downloads and decodes the image at url on the calling thread, so it must run off the main
     * thread. It returns null when the URL is malformed, when connecting or reading throws
     * IOException, or when BitmapFactory cannot decode the stream.
     */
    private Bitmap returnBitMap1(final String url) {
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
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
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

    /**
     * Requests coarse location on API 23 and above when it is not yet granted; below API 23, or
     * once it is granted, it does nothing. The answer goes to the host activity's
     * onRequestPermissionsResult under request code 1, not to this fragment.
     */
    private void quanxian() {


        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            /*
             * 请求权限
             */

                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // shouldShowRequestPermissionRationale returns true after an earlier denial,
                    // so the explanation toast shows only then, and the request itself follows in
                    // either case.
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.qingqiuquanxian), Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
                return;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
