// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelectionModel: the setters keep
// nothing; forResult asks the system for a picture (gallery) or a photo (camera).
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Every setter ignores its argument and returns this, unlike PictureSelector, which keeps the
 * option; forResult starts the system camera or picker, not the library's own screen.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final boolean camera;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { return this; }

    public PictureSelectionModel minSelectNum(int n) { return this; }

    public PictureSelectionModel isCamera(boolean b) { return this; }

    public PictureSelectionModel imageSpanCount(int n) { return this; }

    public PictureSelectionModel compress(boolean b) { return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { return this; }

    public PictureSelectionModel synOrAsy(boolean b) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel selectionMode(int mode) { return this; }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        selector.startForResult(intent, requestCode);
    }
}
