// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureConfig (only what the app calls).
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int MULTIPLE = 2;
}
