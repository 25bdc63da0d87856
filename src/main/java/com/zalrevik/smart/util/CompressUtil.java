/*
 * Writes a downsampled JPEG copy of an image file: compressScale reads only its bounds, divides
 * them by the target size, decodes with the larger ratio as sample size and saves through
 * ImageUtils, returning outputPath or an empty string if saving fails.
 */
package com.zalrevik.smart.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressUtil {

    public static String compressScale(String lessFilePath, String outputPath,int w,int h)
            throws FileNotFoundException {
        LogUtils.e("compressScale");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(lessFilePath, options);
        Bitmap bp;
        int be = 1;
        int aw = options.outWidth / w;
        int ah = options.outHeight / h;
        // For 4000x3000 into 1000x1000, aw is 4 and ah 3, so be is 4 and the decode is about
        // 1000x750; a w or h of 0 makes the division throw.
        be = (aw < ah) ? ah : aw;
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        bp = BitmapFactory.decodeFile(lessFilePath, options);
        boolean hcode = ImageUtils.save(bp, outputPath, Bitmap.CompressFormat.JPEG);
        if(hcode){
            return outputPath;
        }else{
            return "";
        }
    }

    static boolean storeImage(Bitmap ccImage, String outputPath)
            throws FileNotFoundException {
        OutputStream outStream = null;
        outStream = new FileOutputStream(outputPath);
        try {
            // Quality 80; the finally closes the stream even if compress throws, and only logs a
            // close failure.
            return ccImage.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
        } finally {
            try {
                outStream.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }
}
