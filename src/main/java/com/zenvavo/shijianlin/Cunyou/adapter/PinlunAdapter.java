/*
 * Adapts a list of PinlunBean items for a list view. When Beantype is 1, getView inflates a
 * pingjia_list row, keeps its widgets in a ViewHolder and fills six text views from the bean at
 * that position. It then starts four threads, and each one downloads one image through
 * returnBitMap1 and posts it back to its RoundedImageView. The text shows at once, while the
 * images arrive later and in no fixed order. For any other Beantype, getView returns the
 * convertView it was given.
 */
package com.zenvavo.shijianlin.Cunyou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvavo.shijianlin.Cunyou.Bean.PinlunBean;
import com.zenvavo.shijianlin.R;
import com.zenvavo.shijianlin.unitTest.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Each row reads its data straight from listItems by position, so the list and the adapter must
 * stay in step.
 */
public class PinlunAdapter extends BaseAdapter {
    private List<PinlunBean> listItems;
    private LayoutInflater layoutInflater;
    private OnWtglItemListener onItemClick;
    /**
     * Chooses how getView builds a row. Only the value 1 inflates and fills a row.
     */
    private int Beantype;
    private LayoutInflater mInflater = null;


    /**
     * Keeps the caller's list reference and does not copy it, so items added to that list later
     * are counted by getCount. Both inflater fields come from the same context.
     */
    public PinlunAdapter(Context context, List<PinlunBean> listItems, OnWtglItemListener onItemClick, int Beantype) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.onItemClick = onItemClick;
        this.Beantype = Beantype;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // The row count follows the current size of the list, so a null list throws
        // NullPointerException here.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PinlunBean bean = listItems.get(position);
        // For any value other than 1, none of the code below runs and the incoming convertView is
        // returned as it is.
        if (Beantype == 1) {
            final ViewHolder holder;
            holder = new ViewHolder();
            // A new row is inflated on every call, whether or not convertView holds a recycled
            // row. Inflating with a null parent means the root layout parameters from the XML are
            // not applied.
            convertView = mInflater.inflate(R.layout.pingjia_list, null);
            holder.user = (TextView) convertView.findViewById(R.id.user);
            holder.pingfen = (TextView) convertView.findViewById(R.id.pingfen);
            holder.fangjianleixin = (TextView) convertView.findViewById(R.id.fangxin);
            holder.text = (TextView) convertView.findViewById(R.id.text1);
            holder.huifu = (TextView) convertView.findViewById(R.id.huifu);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.touxiang = (RoundedImageView) convertView.findViewById(R.id.a1);
            holder.img1 = (RoundedImageView) convertView.findViewById(R.id.t1);
            holder.img2 = (RoundedImageView) convertView.findViewById(R.id.t2);
            holder.img3 = (RoundedImageView) convertView.findViewById(R.id.t3);
            // Attaches the holder to the row so that code holding the view can reach its widgets.
            convertView.setTag(holder);
            // These values are copied into final locals because the anonymous Runnables below can
            // only capture final or effectively final variables.
            final String user = listItems.get(position).getUser();
            final String pingfen = listItems.get(position).getPingfeng();
            final String fangjianleixin = listItems.get(position).getFangjianleixin();
            final String text = listItems.get(position).getText();
            final String huifu = listItems.get(position).getHuifu();
            final String time = listItems.get(position).getTime();

            final String touxiang = listItems.get(position).getTouxiang();
            final String img1 = listItems.get(position).getImg1();
            final String img2 = listItems.get(position).getImg2();
            final String img3 = listItems.get(position).getImg3();

            // Each download runs on its own thread because Android forbids network I/O on the main
            // thread. post() queues the setImageBitmap call onto the UI thread, which is the only
            // thread allowed to touch views. If returnBitMap1 gives null, setImageBitmap(null)
            // leaves the view with no image.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = returnBitMap1(touxiang);                //这里是自定义方法，用户获取传递进来的图片路径
                    holder.touxiang.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.touxiang.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();


            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = returnBitMap1(img1);                //这里是自定义方法，用户获取传递进来的图片路径
                    holder.img1.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.img1.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = returnBitMap1(img2);                //这里是自定义方法，用户获取传递进来的图片路径
                    holder.img2.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.img2.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = returnBitMap1(img3);                //这里是自定义方法，用户获取传递进来的图片路径
                    holder.img3.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.img3.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();

            // The text is set synchronously, before any of the four image threads can finish.
            holder.user.setText(user);//用户
            holder.pingfen.setText(pingfen);//评分
            holder.fangjianleixin.setText(fangjianleixin);//房间类型
            holder.text.setText(text);//评价内容
            holder.huifu.setText(huifu);//回复内容
            holder.time.setText(time);//评论时间


        }

        return convertView;
    }

    /**
     * Blocks until the download ends, so it must only be called from a background thread. It
     * returns null when the string cannot be parsed as a URL, when the connection or read throws
     * IOException, or when BitmapFactory cannot decode the bytes.
     */
    private Bitmap returnBitMap1(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A parse failure leaves myFileUrl null, and this check stops the code from opening a
        // connection on it.
        if (myFileUrl == null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream reads the whole response body and returns null rather than throwing
            // when the data is not an image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Callback type taken by the constructor. Its one method receives an id string.
     */
    public interface OnWtglItemListener {
        public void OnWtglItemCliek(String id);
    }

    /**
     * Holds widget references, with a getter and setter for each field. It has no logic, so each
     * field stays null until its setter is called.
     */
    class ListItemView {

        private LinearLayout ll_yk_item;
        private Button button;
        private TextView TV_tradeType;
        private TextView TV_zhuangtai;
        private TextView TV_time;
        private TextView TV_out_money, TV_number1, TV_ok_numberr, TV_symoney;
        private ImageView gou;
        private TextView zongmoney;
        private TextView fa_name;


        public ListItemView() {
        }

        public TextView getTV_text() {
            return TV_text;
        }

        public TextView getFa_name() {
            return fa_name;
        }

        public void setFa_name(TextView fa_name) {
            this.fa_name = fa_name;
        }

        public void setTV_text(TextView TV_text) {
            this.TV_text = TV_text;
        }

        /**
         * This field is declared after its accessors. Java resolves fields regardless of where
         * they appear in the class, so the earlier getter and setter still compile.
         */
        private TextView TV_text;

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
    }

    /**
     * Holds one reference per view in pingjia_list. getView fills it, and the image threads
     * capture it to reach their target views.
     */
    class ViewHolder {
        public TextView user;
        public TextView pingfen;
        public TextView fangjianleixin;
        public TextView text;
        public TextView huifu;
        public TextView time;
        public RoundedImageView touxiang;
        public RoundedImageView img1;
        public RoundedImageView img2;
        public RoundedImageView img3;
    }


}
