/*
 * Turns a list of image URLs into banner pages. setViewUrls builds one ImageView per URL, hands
 * them to a BannerAdapter and starts one download thread per page. Each thread posts its decoded
 * bitmap back to the UI thread. Scale type and click listener are kept in fields, so they apply to
 * pages built later as well as to existing ones.
 */
package com.zenvavo.shijianlin.Cunyou.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenvavo.shijianlin.Adapter.BannerAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络图片轮播：每个 URL 一页，图片在后台线程下载。
 */
public class CustomBannerView extends ViewPager {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaced as a whole by setViewUrls, so setScaleType reaches only the current pages.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Default for pages; FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private OnBannerItemClickListener listener;

    public CustomBannerView(Context context) {
        super(context);
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // Applies the new type to pages already built; later pages read the field in createPage.
        for (ImageView iv : imageViews) {
            iv.setScaleType(scaleType);
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setViewUrls(List<String> urls) {
        List<ImageView> pages = new ArrayList<>();
        // A null list is treated like an empty one, leaving the pager with no pages.
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                pages.add(createPage(i, urls.get(i)));
            }
        }
        imageViews = pages;
        // Copied into a List<View> because BannerAdapter takes views; the pages keep their URL
        // order.
        setAdapter(new BannerAdapter(new ArrayList<View>(pages)));
    }

    private ImageView createPage(final int position, final String url) {
        final ImageView iv = new ImageView(getContext());
        iv.setScaleType(scaleType);
        // The tag keeps the page's URL on its view.
        iv.setTag(url);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the pages exist, and
                // a null listener ignores clicks.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // One thread per URL; with 5 URLs, 5 downloads run at once, and nothing limits or cancels
        // them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    // Views may only change on the UI thread, so the bitmap is posted back through
                    // this pager's handler.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            iv.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
        return iv;
    }

    /** 下载并解码图片，失败返回 null。 */
    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 5 s to connect and 10 s between reads before failing.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null when the bytes are not an image it can decode.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure gives null, so that page simply keeps no image.
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, once the stream has been closed.
                conn.disconnect();
            }
        }
    }
}
