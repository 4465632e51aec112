// Stand-in for the PictureSelector library (com.luck.picture.lib): opens the system's gallery or
// camera and turns the result into LocalMedia file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    // content:// results are copied into this context's cache folder
    private static Context context;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        context = activity != null ? activity.getApplicationContext() : fragment.getActivity().getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /**
     * mimeType is ignored in this stub (openCamera too), unlike PictureSelector, which limits the
     * picker to that media type.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * One LocalMedia per picked file: the data Uri or a camera's thumbnail
     * ("data" extra); an empty list for no data.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // At most one LocalMedia results here, from the data Uri or camera thumbnail, whereas
        // PictureSelector reads its own list of selections from the Intent.
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        try {
            if (data.getData() != null) {
                list.add(new LocalMedia(path(data.getData())));
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                File file = File.createTempFile("picture", ".jpg", context.getCacheDir());
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                list.add(new LocalMedia(file.getPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String path(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = File.createTempFile("picture", ".jpg", context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
        return file.getPath();
    }
}
