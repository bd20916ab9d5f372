/*
 * A tab fragment that shows a four-image banner, three remote thumbnails that open a zoomable
 * viewer, and controls that open the booking form or the map screen. The banner and the buttons
 * are set up once in onActivityCreated. The thumbnails are looked up again, given listeners, and
 * reloaded on every onResume through initView, setListener, setData2 and setImages, in that order.
 * mPaths2 is shared by setImages and onClick, so one index picks both the image a thumbnail shows
 * and the page the viewer opens on.
 */
package com.zenvavo.shijianlin.Cunyou.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavo.shijianlin.Appdata.AppManager;
import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.Cunyou.Activity.Yudingxinxi;
import com.zenvavo.shijianlin.Cunyou.Util.CustomBannerView;
import com.zenvavo.shijianlin.Cunyou.Util.ZoomableActivity;
import com.zenvavo.shijianlin.Cunyou.map.map;
import com.zenvavo.shijianlin.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class    Fragment1 extends Fragment implements View.OnClickListener{

    private ClientApp  app;
    private CustomBannerView customBannerView;
    private SimpleDraweeView img111;
    private SimpleDraweeView img222;
    private SimpleDraweeView img333;
    /**
     * Rebuilt on each resume before any thumbnail can be tapped; onClick hands this list to the
     * viewer.
     */
    private ArrayList<String> mPaths2;
    private ArrayList<String> mPaths;
    private Button button;
    private TextView daohang1;
    private ImageView daohang2;
    /**
     * These indices serve both as positions in mPaths2 and as the viewer's start page; tapping
     * img222 loads index 1 and opens the viewer at 1.
     */
    private final int FIRST_IMAGE = 0;
    private final int SECOND_IMAGE = 1;
    private final int THIRD_IMAGE = 2;

    /**
     * 是否滑动
     */
    boolean slideable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco must be initialized before inflating, because the layout contains
        // SimpleDraweeView, which needs Fresco set up when it is built.
        Fresco.initialize(getActivity());
        View v = inflater.inflate(R.layout.tab_01, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with the removal in onDestroy, so the host activity stays registered with
        // AppManager only while this fragment lives.
        AppManager.getInstance().addActivity(getActivity());

        // Looked up through the host activity, whose hierarchy already holds this fragment's
        // inflated view by the time onActivityCreated runs.
        daohang1 = (TextView)getActivity().findViewById(R.id.daohang1);
        daohang2 = (ImageView)getActivity().findViewById(R.id.daohang2);

        button=(Button)getActivity().findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), Yudingxinxi.class);
                startActivity(intent);
            }
        });

        daohang1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), map.class);
                startActivity(intent);
            }
        });



        // The text and the icon both open the same map screen.
        daohang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), map.class);
                startActivity(intent);
            }
        });

        // banner calls getView(), which is non-null here because onCreateView returned the
        // inflated view.
        banner();
        setData();

    }

    @Override
    public void onResume() {
        // Runs on every resume: initView must come before setListener and setImages, which
        // dereference the thumbnail fields, and setData2 must come before setImages, which reads
        // mPaths2.
        Fresco.initialize(getActivity());
        app = (ClientApp) getActivity().getApplication();
        initView();

        setListener();
        setData2();
        setImages();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().removeActivity(getActivity());
        super.onDestroy();
    }

    private void setData() {
        mPaths = new ArrayList<String>();
        mPaths.add("http://pic.58pic.com/58pic/13/20/45/08h58PICR7Y_1024.jpg");

            mPaths.add("http://pic36.nipic.com/20131227/10080014_160615476000_2.jpg");

        mPaths.add("http://img3.3lian.com/2013/v10/4/d/81.jpg");

        mPaths.add("http://pic9.nipic.com/20100814/668573_170129076821_2.jpg");

    }



    /***
     * 展示图片
     * @param draweeView
     * @param url
     */
    private void displayImage(SimpleDraweeView draweeView, String url) {
        // Reuses the view's existing hierarchy and only swaps its placeholder; a new hierarchy is
        // built only when none exists. Either way the launcher icon shows, centered, until the URL
        // loads.
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        if(hierarchy==null){
            hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(getResources())
                    .setPlaceholderImage(getResources().getDrawable(R.mipmap.ic_launcher), ScalingUtils.ScaleType.CENTER)
                    .build();
            draweeView.setHierarchy(hierarchy);
        }else{
            hierarchy.setPlaceholderImage(getResources().getDrawable(R.mipmap.ic_launcher), ScalingUtils.ScaleType.CENTER);
        }
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url));
        // Passing the old controller lets Fresco reuse it on repeated resumes instead of building
        // a new one each time.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(builder.build())
                .build();
        draweeView.setController(controller);
    }

    /**
     * banner处理
     */
    private void banner(){
        List<String> urls = new ArrayList<>();
        urls.add("http://pic.58pic.com/58pic/13/20/45/08h58PICR7Y_1024.jpg");

        urls.add( "http://pic36.nipic.com/20131227/10080014_160615476000_2.jpg");

        urls.add("http://img3.3lian.com/2013/v10/4/d/81.jpg");

        urls.add("http://pic9.nipic.com/20100814/668573_170129076821_2.jpg");


        // The banner is looked up in the fragment's own view, and each image is stretched to fill
        // it (FIT_XY), ignoring its aspect ratio.
        CustomBannerView customBannerView2 = (CustomBannerView) getView().findViewById(R.id.banner2);
        customBannerView2.setScaleType(ImageView.ScaleType.FIT_XY);
        customBannerView2.setViewUrls(urls);
        // The item listener is empty, so tapping a banner image does nothing.
        customBannerView2.setOnBannerItemClickListener(new CustomBannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }


    private void initView(){
        img111=(SimpleDraweeView)
                getActivity().findViewById(R.id.img111);
        img222=(SimpleDraweeView)getActivity().findViewById(R.id.img222);
        img333=(SimpleDraweeView)getActivity().findViewById(R.id.img333);
    }
    private void setListener(){
        img111.setOnClickListener(this);
        img222.setOnClickListener(this);
        img333.setOnClickListener(this);
    }
    private void setData2(){
        mPaths2 = new ArrayList<String>();

        mPaths2.add("http://img01.sogoucdn.com/app/a/100520024/b0badde998aa4fa9fd13212c13332c61");
        mPaths2.add("http://img02.sogoucdn.com/app/a/100520024/332b27eeb743580f8028eab1f1dda149");
        mPaths2.add("http://img01.sogoucdn.com/app/a/100520024/f2e39c989e6123722f9ce98eda22fd32");
    }

    /**
     * 展示图片
     */
    private void setImages(){

            displayImage(img111,mPaths2.get(FIRST_IMAGE));
            displayImage(img222,mPaths2.get(SECOND_IMAGE));
            displayImage(img333,mPaths2.get(THIRD_IMAGE));

    }

    @Override
    public void onClick(View v) {

        // Each thumbnail passes the whole list plus its own index; clicks from any other view fall
        // to default and are ignored.
        switch (v.getId()) {
            case R.id.img111:
                ZoomableActivity.goToPage(getActivity(), mPaths2, FIRST_IMAGE);
                break;
            case R.id.img222:
                ZoomableActivity.goToPage(getActivity(), mPaths2, SECOND_IMAGE);
                break;
            case R.id.img333:
                ZoomableActivity.goToPage(getActivity(), mPaths2, THIRD_IMAGE);
                break;
            default:
                break;
        }
    }

}
