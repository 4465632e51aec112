package com.sd.xsp.sdworld.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.utils.FileUtils;

//图片裁剪：取图片正中的正方形
public class ClipImageActivity extends AppCompatActivity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        bitmap = createBitmap(getIntent().getStringExtra("path"));
        // 裁剪区为正方形，边长为屏幕宽；centerCrop 让框内正好是图片正中的正方形
        FrameLayout fl_clip = findViewById(R.id.fl_clip);
        fl_clip.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        ImageView img_clip = findViewById(R.id.img_clip);
        img_clip.setImageBitmap(bitmap);
        fl_clip.addView(new ClipFrameView(this));
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_clip_ok:
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side);
                Intent intent = new Intent();
                intent.putExtra("result_path", FileUtils.saveBitmap(clip, "clip"));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 按屏幕大小采样读取图片
     */
    public static Bitmap createBitmap(String path) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while ((options.outWidth + sample - 1) / sample > dm.widthPixels
                || (options.outHeight + sample - 1) / sample > dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    //裁剪框
    static class ClipFrameView extends View {
        private Paint paint = new Paint();

        ClipFrameView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = paint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
    }
}
