/*
 * Holds the position, size, blur flag and mask and image paths of one frame slot, plus runtime
 * objects (bitmaps, view, region, loader task) that are transient and so left out of Java
 * serialization; a deserialized Frame has them null.
 */
package com.dralelor.mirroreffectimage.model;

import android.graphics.Bitmap;
import android.graphics.Region;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.Serializable;

public class Frame implements Serializable {

    public Float x, y, width, height;
    public Float widthPath, heightPath;
    public String maskImagePath;
    public Boolean isBlur;
    public String path;
    public boolean isEdited;

    /**
     * Copies the geometry, flags and paths of another frame; a live bitmap is duplicated with
     * createBitmap, and bitmapTemp points at that same copy.
     */
    public Frame(Frame data) {
        this.x = data.x;
        this.y = data.y;
        this.width = data.width;
        this.height = data.height;
        this.isBlur = data.isBlur;
        this.maskImagePath = data.maskImagePath;
        this.isEdited = data.isEdited;
        this.reqWidth = data.reqWidth;
        this.reqHeight = data.reqHeight;
        this.imagePath = data.imagePath;
        if (data.bitmap != null && !data.bitmap.isRecycled()) {
            this.bitmap = Bitmap.createBitmap(data.bitmap);
            this.bitmapTemp = this.bitmap;
        }
    }

    /**
     * Uses width and height as the path size too, e.g. width 100 and height 50 give widthPath 100
     * and heightPath 50.
     */
    public Frame(float x, float y, float width, float height, boolean isBlur, String maskImagePath, String imagePath) {
        this(x, y, width, height, width, height, isBlur, maskImagePath, imagePath);
    }

    public Frame(float x, float y, float width, float height, float widthPath, float heightPath, boolean isBlur, String maskImagePath, String imagePath) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.widthPath = widthPath;
        this.heightPath = heightPath;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
        this.path = imagePath;
    }

    public int reqWidth, reqHeight;
    public transient Region region;
    public transient Bitmap bitmap, bitmapTemp;
    public transient ImageView imageView;
    public transient Bitmap maskImageBitmap;
    public String imagePath; // Actual image path
    public transient AsyncTask<String, Void, Bitmap> asyncTask;

    /**
     * Stores the chosen image in imagePath, not path, which holds the constructor's imagePath
     * argument.
     */
    public void setDetails(String imagePath, ImageView imageView) {
        this.imagePath = imagePath;
        this.imageView = imageView;
    }


}
