/*
 * Loads the image at the path extra and shows it in a frame made square by setting its height to
 * the screen width. On confirm, it crops the centre square out of the full bitmap, saves it
 * through FileUtils.saveBitmap and returns the saved path as the result_path extra. Back returns
 * RESULT_CANCELED.
 */
package com.sd.xsp.sdworld.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.utils.FileUtils;

//图片裁剪：取图片正中的正方形
public class ClipImageActivity extends AppCompatActivity {
    /**
     * Decoded once in onCreate and cropped on confirm.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        bitmap = createBitmap(getIntent().getStringExtra("path"));
        // 裁剪区为正方形，边长为屏幕宽；centerCrop 让裁剪区正好显示图片正中的正方形
        FrameLayout fl_clip = findViewById(R.id.fl_clip);
        fl_clip.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        ImageView img_clip = findViewById(R.id.img_clip);
        img_clip.setImageBitmap(bitmap);
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_clip_ok:
                // The crop uses the full-size bitmap, whatever its on-screen scale; for example,
                // 1200×800 gives a side of 800 at x 200, y 0.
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

    public static Bitmap createBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
