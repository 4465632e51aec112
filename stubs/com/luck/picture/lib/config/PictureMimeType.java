// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (only what the app calls).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
