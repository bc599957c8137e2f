package com.dralelor.mirroreffectimage.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtility {

    private static ImageUtility instance;

    public static ImageUtility getInstance() {
        if (instance == null) {
            instance = new ImageUtility();
        }
        return instance;
    }

    /**
     * Decodes the file scaled down to fit reqWidth x reqHeight, keeping its aspect ratio, and
     * turned upright by its EXIF orientation.
     */
    public Bitmap checkExifAndManageRotation(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size into outWidth/outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Picks the largest power of two that keeps both sides at or above the request. For
        // 4000x3000 asked as 1000x1000 it stops at 2, since 4 would give 750 rows.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded gives null.
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        // Only shrinks, never enlarges: 2000x1500 into 1000x1000 scales by 0.5 to 1000x750. The
        // fit uses the sides before rotation.
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        if (scale < 1) {
            matrix.postScale(scale, scale);
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Other orientation values, flips among them, are left as they are.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
        } catch (IOException e) {
            // EXIF that cannot be read leaves the picture scaled but not turned.
            e.printStackTrace();
        }
        // With nothing to change, the decoded bitmap itself is returned.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The folder under external storage where saveBitmap writes.
     */
    public File getSaveFolder(String folder) {
        return new File(Environment.getExternalStorageDirectory(), Constants.APP_NAME + File.separator + folder);
    }

    /**
     * Writes the bitmap as a JPEG into getSaveFolder(folder) and returns its path, or null when it
     * could not be written.
     */
    public String saveBitmap(Bitmap bitmap, String folder) {
        File dir = getSaveFolder(folder);
        // The result is not checked. A folder that cannot be made shows up as the IOException
        // below, which gives null.
        dir.mkdirs();
        long time = System.currentTimeMillis();
        // Named by the current time in milliseconds.
        File file = new File(dir, "IMG_" + time + ".jpg");
        // A second save within the same millisecond gets a name of its own, sorting after it.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + time + "_" + i + ".jpg");
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
