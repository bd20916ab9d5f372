/*
 * A booking form that keeps a count of at least 1, changed by a plus image and a minus image, and
 * opens the Zaixianzhifu2 payment screen from either of two submit controls. The count lives in
 * num and is shown as text in jianjian, so every change updates both. shengming must run before
 * zhu, because zhu attaches listeners to views that only shengming looks up.
 */
package com.zenvavo.shijianlin.Cunyou.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavo.shijianlin.Activity.BaseActivity;
import com.zenvavo.shijianlin.R;

public class Yudingxinxi extends BaseActivity {
    private TextView jianjian;
    private ImageView jia;
    private ImageView jian;
    private LinearLayout tijiao;
    private TextView tijiao2;
    /**
     * Starts at 1 to match the "1" that shengming writes into jianjian, so the count and the shown
     * text agree before any tap.
     */
    private  int num=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {




        super.onCreate(savedInstanceState);
        setContentView(R.layout.yudingxinxi);

        // Order matters: zhu dereferences jia and jian, which stay null until shengming finds
        // them.
        shengming();
        zhu();

    }

  private void shengming() {
      jianjian= (TextView) findViewById(R.id.jianjian);
      jia=(ImageView)findViewById(R.id.jia);
      jian=(ImageView)findViewById(R.id.jian);
      // The initial text is written here rather than derived from num, so changing num's starting
      // value also needs this literal changed.
      jianjian.setText("1");
      tijiao2=(TextView)findViewById(R.id.tijiao2);
      tijiao2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // tijiao2 and tijiao below both open the same Zaixianzhifu2 screen, so either
              // control submits.
              Intent intent = new Intent(Yudingxinxi.this,Zaixianzhifu2.class);
              startActivity(intent);
          }
      });
      tijiao=(LinearLayout)findViewById(R.id.tijiao);
      tijiao.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(Yudingxinxi.this,Zaixianzhifu2.class);
              startActivity(intent);
          }
      });

  }
    private void zhu(){
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num < 1) {
                    Toast.makeText(Yudingxinxi.this, "不能小于1间", Toast.LENGTH_SHORT).show();

                } else {
                    // The plus image has no upper limit; from 1, one tap gives num 2 and the text
                    // "2".
                    num = num + 1;
                    jianjian.setText(num + "");
                }
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus image stops at 1: at 1 it shows the warning and keeps 1; at 3 it drops
                // to 2 and shows "2".
                if(num<=1){
                    Toast.makeText(Yudingxinxi.this,"不能小于1间",Toast.LENGTH_SHORT).show();

                } else {
                    num=num-1;
                    jianjian.setText(num+"");
                }

            }
        });
    }

}
