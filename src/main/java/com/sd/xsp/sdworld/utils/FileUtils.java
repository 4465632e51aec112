/*
 * Prepares images for upload. YS scales a bitmap down so its longer side is at most 800 pixels.
 * saveBitmap writes a bitmap as a JPEG into the app's files directory and returns its path.
 */
package com.sd.xsp.sdworld.utils;

import android.graphics.Bitmap;

import com.sd.xsp.sdworld.activity.Myapplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    // 上传图片的最长边
    private static final int MAX_SIDE = 800;

    /**
     * 压缩：按比例缩到最长边不超过 800 像素，小图原样返回
     */
    public static Bitmap YS(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // For example, 1600×1200 gives a scale of 0.5 and a result of 800×600, while 1000×300
        // gives 0.8 and 800×240.
        float scale = (float) MAX_SIDE / side;
        // Applying one scale to both sides keeps the aspect ratio, and true asks for filtered
        // scaling.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 存成 JPEG：应用的 files 目录下的 name.jpg，返回其路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // Saving again under the same name overwrites the earlier file.
        File file = new File(Myapplication.context.getFilesDir(), name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A null return tells the caller that writing failed.
            return null;
        }
    }
}
