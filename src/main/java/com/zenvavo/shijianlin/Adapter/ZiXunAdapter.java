/*
 * Binds a list of news beans to list rows. The constructor stores the list, click listener, type
 * flag and shared image cache, and getView reads them for each position. When the type flag is 1,
 * getView inflates a fresh row and fills its title, source name and view count. It shows the image
 * from the cache, or downloads it on a worker thread with returnBitMap1, caches it and posts it
 * back to the UI thread. It also wires the row's click to report the item id and shows how long
 * ago the item was created.
 */
package com.zenvavo.shijianlin.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvavo.shijianlin.Bean.Zixun_Bean;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.Util.ImageUtil.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ZiXunAdapter extends BaseAdapter {
    /**
     * Built from the same context as mInflater, but getView inflates through mInflater.
     */
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference, so getCount and getView follow the caller's list; the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<Zixun_Bean> listItems;
    /**
     * Receives the item id when a row's kuai layout is tapped.
     */
    private OnWtglItemListener onItemClick;
    /**
     * Only the value 1 makes getView build and fill a row; for any other value the passed-in
     * convertView is returned as is.
     */
    private int Beantype = 0;
    /**
     * Cache keyed by image URL, shared with whoever created the adapter, so images downloaded for
     * one row are reused by later rows with the same URL.
     */
    private ImageLoader mImageLoader;
    public interface OnWtglItemListener {
        void OnWtglItemCliek(String ID);
    }

    public ZiXunAdapter(Context context, List<Zixun_Bean> listItems,OnWtglItemListener onItemClik,int Beantype, ImageLoader mImageLoader) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.onItemClick = onItemClik;
        this.Beantype = Beantype;
        mInflater = LayoutInflater.from(context);
        this.mImageLoader = mImageLoader;
    }

    @Override
    public int getCount() {
        // One row per bean in the list.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Field initializers run before the constructor body, so the null here is replaced by the
     * assignment in the constructor.
     */
    private LayoutInflater mInflater = null;
    private ImageView zixun_imag;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A bad position throws here from the list before any view is built.
        final Zixun_Bean bean = listItems.get(position);
        if (Beantype== 1) {
            // A new holder and a newly inflated row on every call; convertView is not reused, so
            // each background load below writes only to the row it was started for.
            final ViewHolder holder1 = new ViewHolder();
            convertView = mInflater.inflate(R.layout.zixun_list, null);
            holder1.title = (TextView) convertView.findViewById(R.id.zixun_title);

            holder1.refname = (TextView) convertView.findViewById(R.id.zixun_name);
            holder1.looknum = (TextView) convertView.findViewById(R.id.zixun_yan);
            holder1.createtime = (TextView) convertView.findViewById(R.id.data);

            holder1.imgurl = (ImageView) convertView.findViewById(R.id.zixun_imag);
            holder1.kuai = (LinearLayout) convertView.findViewById(R.id.kuai);
            convertView.setTag(holder1);


            String title = listItems.get(position).getTitle();
            String refname = listItems.get(position).getRefname();
            int looknum = listItems.get(position).getLooknum();
            String createtime = listItems.get(position).getCreatetime();
            int commentnum=listItems.get(position).getCommentnum();
            final String imgurl = listItems.get(position).getImgurl();
            holder1.imgurl.setTag(imgurl);
            final String id = listItems.get(position).getId();
            String code = listItems.get(position).getCode();


            holder1.title.setText(title);
            holder1.refname.setText(refname);
            holder1.looknum.setText(looknum+"");

            // A cache hit shows the image at once; on a miss the row stays without an image until
            // the worker thread posts the download result.
            final Bitmap bitmap = mImageLoader.getBitmapFromCache(imgurl);
            Log.e("getcache", imgurl);
            if (bitmap == null) {
                // holder1 and imgurl are final so the worker thread and the posted Runnable can
                // capture them.
                new Thread(new Runnable() {  //引来图片较多，加入子线程
                    @Override
                    public void run() {
                        final Bitmap bitmap = returnBitMap1(imgurl);  //不能在主线程访问网络
                        mImageLoader.addBitmapToCache(imgurl, bitmap);
                        Log.e("new cache", imgurl);
                        // View.post runs the Runnable on the UI thread, which is the only thread
                        // allowed to touch the ImageView.
                        holder1.imgurl.post(new Runnable() {
                            @Override
                            public void run() {
                                //回到主线程，更新UI

                                holder1.imgurl.setImageBitmap(bitmap);
                                System.gc();
                            }
                        });
                    }
                }).

                        start();

            } else

            {
                holder1.imgurl.setImageBitmap(bitmap);
            }
            if(bitmap!=null)
            {
                if(bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }

            // The id is captured at bind time, so each row reports its own bean's id even after
            // later rows are bound.
            holder1.kuai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnWtglItemCliek(id);
                }
            });
            try {
                URL url = new URL(imgurl);
                zixun_imag.setImageBitmap(BitmapFactory.decodeStream(url.openStream())) ;
            } catch (Exception e) {
            }

            try {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // createtime must match "yyyy-MM-dd HH:mm:ss"; if it doesn't, the
                // java.text.ParseException branch prints the trace and the time field keeps its
                // inflated text.
                java.util.Date d1 = sdf.parse(createtime);// 定义开始时间
                java.util.Date d2 = new java.util.Date(System.currentTimeMillis());// 定义结束时间
                long diff = d2.getTime() - d1.getTime();// 得出的时间间隔是毫秒
                // Each unit subtracts the larger units already counted. Example: diff 7,500,000 ms
                // gives days 0, hours 7500000/3600000 = 2, minutes 125 - 120 = 5, seconds 7500 -
                // 7200 - 300 = 0.
                long days = diff / (1000 * 60 * 60 * 24);// 根据时间间隔算出天数
                long hours = (diff / (1000 * 60 * 60) - days * 24);// 根据时间间隔算出小时（不足一天的部分）
                long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);// 根据时间间隔算出分钟
                long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60
                        * 60 - minutes * 60);// 根据时间间隔算出秒钟
                StringBuffer timeDiff = new StringBuffer();
                // Only the largest nonzero unit is shown. For the 2 h 5 min example, days is 0 but
                // hours is not, so the hours branch runs.
                if (days == 0 && hours == 0 && minutes == 0) {
                    timeDiff.append(seconds + convertView.getResources().getString(R.string.miao));
                } else if (days == 0 && hours == 0) {
                    timeDiff.append(minutes + convertView.getResources().getString(R.string.fen));
                } else if (days == 0) {
                    timeDiff.append(hours + convertView.getResources().getString(R.string.xiaoshi));
                } else {
                    timeDiff.append(days + convertView.getResources().getString(R.string.tian));
                }
                // Produces, for the example, "2" followed by the R.string.xiaoshi text and then
                // the R.string.qian text.
                holder1.createtime.setText(timeDiff+ convertView.getResources().getString(R.string.qian));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Runs only off the main thread. It returns null when the URL is malformed, when the
     * connection or read throws IOException, or when BitmapFactory cannot decode the stream.
     */
    private Bitmap returnBitMap1(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Stops early when the URL failed to parse, so openConnection is never called on null.
        if (myFileUrl == null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Groups references to a row's views, each with a getter and setter.
     */
    class ListItemView { // 自定义控件集合


        private TextView fa_name;
        private TextView zongmoney;

        private ImageView gou;
        private Button button;
        private TextView TV_tradeType;
        private TextView TV_zhuangtai;
        private TextView TV_time;
        private TextView TV_out_money;
        private TextView TV_number1;
        private TextView TV_ok_numberr;
        private TextView TV_symoney;
        private TextView TV_text;

        public TextView getFa_name() {
            return fa_name;
        }

        public void setFa_name(TextView fa_name) {
            this.fa_name = fa_name;
        }

        public TextView getZongmoney() {
            return zongmoney;
        }

        public void setZongmoney(TextView zongmoney) {
            this.zongmoney = zongmoney;
        }



        public ImageView getGou() {
            return gou;
        }

        public void setGou(ImageView gou) {
            this.gou = gou;
        }

        public Button getButton() {
            return button;
        }

        public void setButton(Button button) {
            this.button = button;
        }

        public TextView getTV_tradeType() {
            return TV_tradeType;
        }

        public void setTV_tradeType(TextView TV_tradeType) {
            this.TV_tradeType = TV_tradeType;
        }

        public TextView getTV_zhuangtai() {
            return TV_zhuangtai;
        }

        public void setTV_zhuangtai(TextView TV_zhuangtai) {
            this.TV_zhuangtai = TV_zhuangtai;
        }

        public TextView getTV_time() {
            return TV_time;
        }

        public void setTV_time(TextView TV_time) {
            this.TV_time = TV_time;
        }

        public TextView getTV_out_money() {
            return TV_out_money;
        }

        public void setTV_out_money(TextView TV_out_money) {
            this.TV_out_money = TV_out_money;
        }

        public TextView getTV_number1() {
            return TV_number1;
        }

        public void setTV_number1(TextView TV_number1) {
            this.TV_number1 = TV_number1;
        }

        public TextView getTV_ok_numberr() {
            return TV_ok_numberr;
        }

        public void setTV_ok_numberr(TextView TV_ok_numberr) {
            this.TV_ok_numberr = TV_ok_numberr;
        }

        public TextView getTV_symoney() {
            return TV_symoney;
        }

        public void setTV_symoney(TextView TV_symoney) {
            this.TV_symoney = TV_symoney;
        }

        public TextView getTV_text() {
            return TV_text;
        }

        public void setTV_text(TextView TV_text) {
            this.TV_text = TV_text;
        }
    }

    /**
     * Holds the child views of one inflated row so the worker thread, the posted Runnable and the
     * click listener can reach them. getView stores it as the row's tag.
     */
    class ViewHolder {


        public ImageView imgurl;
        public TextView title;
        public TextView refname;
        public TextView looknum;
        public TextView commentnum;
        public TextView createtime;
        public TextView id;
        public LinearLayout kuai;

    }
}
