/*
 * Lazily created singleton that holds a PictureParameterStyle for picture selection.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;

import com.luck.picture.lib.style.PictureParameterStyle;

public class PhotoSelectManager {

    private static PhotoSelectManager photoSelectManager;
    private Context context;
    private PictureParameterStyle mPictureParameterStyle;

    private PhotoSelectManager() {

    }

    /**
     * The first call creates the instance and later calls return the same one; the check is not
     * synchronized.
     */
    public static PhotoSelectManager getInstance(){
        if (photoSelectManager == null) {
            photoSelectManager = new PhotoSelectManager();
        }
        return photoSelectManager;
    }

    /***
     * 风格配置
     */
    private void getChatStyle(){
        // Each call replaces the style with a new default PictureParameterStyle.
        mPictureParameterStyle = new PictureParameterStyle();

    }

    private void getCamera(){

    }

    private void getBigPhoto(){

    }

    private void getPhotoAlbum(){

    }
}
