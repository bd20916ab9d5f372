/*
 * Shows a list of image URLs full screen, one per page of a ViewPager. goToPage packs the list and
 * start index into the intent, and onCreate reads them back and builds a Fresco view per URL. The
 * pages reuse BannerAdapter.
 */
package com.zenvavo.shijianlin.Cunyou.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvavo.shijianlin.Adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * 大图浏览：每个 URL 一页，打开时显示第 index 张。
 */
public class ZoomableActivity extends Activity {

    /**
     * Uses the extras "urls" and "index", which onCreate reads under the same keys.
     */
    public static void goToPage(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ZoomableActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before a SimpleDraweeView is created; the check skips it when
        // done elsewhere.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        ArrayList<View> pages = new ArrayList<View>();
        for (String url : getIntent().getStringArrayListExtra("urls")) {
            SimpleDraweeView image = new SimpleDraweeView(this);
            // FIT_CENTER shows each whole image inside the page, keeping its aspect ratio.
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            image.setImageURI(Uri.parse(url));
            pages.add(image);
        }
        ViewPager pager = new ViewPager(this);
        // The page views are handed over ready-made, and BannerAdapter attaches and detaches them
        // as pages change.
        pager.setAdapter(new BannerAdapter(pages));
        // Defaults to 0 when absent; ViewPager clamps an index out of range, so index 5 with 3
        // URLs opens the last page.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
