/*
 * Launches system capture, picker and crop activities through startActivityForResult. Each launch
 * is tagged with one of the request-code constants so the calling Activity can tell the results
 * apart in onActivityResult. Output targets are handed to the other app as content URIs in
 * MediaStore.EXTRA_OUTPUT, mostly built by FileProvider under one fixed authority. The overloads
 * differ mainly in whether a target is a bare name under the external cache directory or an
 * absolute path, and the shorter crop overloads default isFixedRatio to true.
 */
package com.zalrevik.smart.buz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.zalrevik.smart.app.MyApplication;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;

@SuppressWarnings("all")
public class CameraManager {

    /**
     * Request codes passed to startActivityForResult; callers compare the code they receive with
     * these to route each result.
     */
    public static final int TAKE_PHOTO = 0x1111;
    public static final int PICK_PHOTO = 0x1112;
    public static final int CROP_PHOTO = 0x1113;
    public static final int TAKE_VIDEO = 0x1114;
    public static final int PICK_VIDEO = 0x1115;


    /**
     * 拍照
     *
     * @param activity 基础Activity
     * @param fileName 拍照后临时的名字（在手机外部缓存中）
     */
    public static void takePhoto(Activity activity, String fileName) {
        // fileName is resolved against the external cache directory by getPhotoIntent.
        Intent intent = getPhotoIntent(activity, fileName, false);
        if (intent != null) {
            activity.startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    /**
     * 拍照,路径使用绝对路径
     *
     * @param path 绝对路径
     * @param activity 页面
     */
    public static void takePhoto(String path, Activity activity) {
        // Creates the file and any missing parent directories. getPhotoIntent then deletes the
        // existing file, leaving the directories in place for the camera to write into.
        FileUtils.createOrExistsFile(path);

        Intent intent = getPhotoIntent(activity, path, true);
        if (intent != null) {
            activity.startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    /**
     * 录像
     *
     * @param fileName 视频文件的绝对路径
     * @param activity 基础Activity
     */
    public static void takeVideo(String fileName, Activity activity) {
        Intent intent = new Intent();
        // The target file and its directories exist before the content URI is built and handed to
        // the recorder.
        FileUtils.createOrExistsFile(fileName);

        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The recorder writes to the content URI that FileProvider maps from fileName; every
        // FileProvider call in this class uses the same authority string.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", new File(fileName)));

        activity.startActivityForResult(intent, TAKE_VIDEO);
    }

    /**
     * 从相册选择照片
     *
     * @param activity 基础Activity
     * @param isAllowMultiple 是否多选,  true代表多选
     */
    public static void pickPhoto(Activity activity, boolean isAllowMultiple) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isAllowMultiple);
        // Multiple selection is only requested through EXTRA_ALLOW_MULTIPLE; the result comes back
        // under PICK_PHOTO.
        activity.startActivityForResult(intent, PICK_PHOTO);
    }

    public static void pickVideo(Activity activity, boolean isAllowMultiple) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isAllowMultiple);

        intent.setType("video/*");
        activity.startActivityForResult(intent, PICK_VIDEO);
    }

    /**
     * 相机拍照后调用此函数图片裁剪，需要Activity在重写的onActivityForResult里处理结果
     *
     * @param activity 基础Activity
     * @param sourceFile 要裁剪的图片
     * @param cropPictureName 裁剪后的图片名字(在手机外部缓存中)
     * @param isFixedRatio 是否固定比例
     */
    public static void cropPhotoForCapture(Activity activity, File sourceFile, String cropPictureName, boolean isFixedRatio) {

        // The crop action is an implicit intent, so startActivityForResult throws
        // ActivityNotFoundException if no installed app handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source URI comes from FileProvider7, while the output URI comes from FileProvider
        // with the fixed authority.
        intent.setDataAndType(FileProvider7.getUriForFile(activity, sourceFile), "image/*");
        intent.putExtra("scale", true);

        // aspectX and aspectY of 1 request a square crop; without them the ratio is left to the
        // cropping app.
        if (isFixedRatio) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        // cropPictureName is resolved against the external cache directory, like the name-only
        // takePhoto overload.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", new File(activity.getExternalCacheDir(), cropPictureName)));
        activity.startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * 相机拍照后调用此函数图片裁剪，需要Activity在重写的onActivityForResult里处理结果
     *
     * @param activity 基础Activity
     * @param sourceFile 要裁剪的图片
     * @param cropPicturePath 裁剪后的图片路径
     * @param isFixedRatio 是否固定比例
     */
    public static void cropPhotoForCapture(File sourceFile, String cropPicturePath, boolean isFixedRatio, Activity activity) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        // Same as the cache-name variant, except both files are given as absolute paths and both
        // URIs come from FileProvider.
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", sourceFile), "image/*");
        intent.putExtra("scale", true);

        if (isFixedRatio) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", new File(cropPicturePath)));
        activity.startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * @see #cropPhotoForCapture
     * @param sourceFile
     * @param cropPicturePath
     * @param activity
     */
    public static void cropPhotoForCapture(File sourceFile, String cropPicturePath, Activity activity) {
        // Defaults to a square crop.
        cropPhotoForCapture(sourceFile, cropPicturePath, true, activity);
    }

    /**
     * 相机拍照后调用此函数图片裁剪，需要Activity在重写的onActivityForResult里处理结果
     *
     * @param activity 基础Activity
     * @param sourceFile 要裁剪的图片
     * @param cropPictureName 裁剪后的图片名字(在手机外部缓存中)
     */
    public static void cropPhotoForCapture(Activity activity, File sourceFile, String cropPictureName) {
        // Defaults to a square crop, with the output in the external cache directory.
        cropPhotoForCapture(activity, sourceFile, cropPictureName, true);
    }


    /**
     * 相册照片后调用此函数图片裁剪，需要Activity在重写的onActivityForResult里处理结果
     *
     * @param activity 基础Activity
     * @param pickDataIntent 相册选择返回的数据
     * @param cropPictureName 裁剪后的图片名字(在手机外部缓存中)
     * @param isFixedRatio 是否固定比例
     */
    public static void cropPhotoForAlbum(Activity activity, Intent pickDataIntent, String cropPictureName, boolean isFixedRatio) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        // The URI returned by the picker is passed through unchanged as the crop source.
        intent.setDataAndType(pickDataIntent.getData(), "image/*");
        intent.putExtra("scale", true);

        if (isFixedRatio) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", new File(activity.getExternalCacheDir(), cropPictureName)));

        activity.startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * 相册照片后调用此函数图片裁剪，需要Activity在重写的onActivityForResult里处理结果
     *
     * @param pickDataIntent 相册选择返回的数据
     * @param cropPicturePath 裁剪后的图片路径
     * @param isFixedRatio 是否固定比例
     */
    public static void cropPhotoForAlbum(Intent pickDataIntent, String cropPicturePath, boolean isFixedRatio, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(pickDataIntent.getData(), "image/*");
        intent.putExtra("scale", true);

        if (isFixedRatio) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", new File(cropPicturePath)));

        activity.startActivityForResult(intent, CROP_PHOTO);
    }

    public static void cropPhotoForAlbum(Uri pickDataIntent, String cropPicturePath, boolean isFixedRatio,int width,int height,  Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        LogUtils.e("targetFilePath " + cropPicturePath);

        // On API 24 and above, the receiving app is granted read and write access to the URIs the
        // intent carries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.e("add Flag");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        LogUtils.e("sourceUri$" + pickDataIntent);

        // FileProvider7.grantPermissions is called with false for the source URI here and with
        // true for the target URI below.
        FileProvider7.grantPermissions(activity, intent, pickDataIntent, false);

        // The source URI is turned back into a File and rewrapped under this app's own
        // FileProvider authority, so the cropper reads through that authority rather than through
        // the picker's URI.
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.zalrevik.smart.fileprovider", UriUtils.uri2File(pickDataIntent)), "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("crop","true");


        // outputX and outputY are set only together with the square ratio, so width and height are
        // ignored when isFixedRatio is false.
        if (isFixedRatio) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);

        }
        // The target file is created in advance so it exists before its content URI is granted and
        // handed to the cropper.
        File file = new File(cropPicturePath);
        if (!file.exists()) {
            FileUtils.createOrExistsFile(cropPicturePath);

        }
        Uri targetUri = FileProvider.getUriForFile(activity,"com.zalrevik.smart.fileprovider", file);

        // Also grants the target URI to one fixed gallery package through the application context,
        // on top of the per-intent grants.
        MyApplication.getMyApplication().grantUriPermission("com.miui.gallery.open", targetUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        FileProvider7.grantPermissions(activity,  intent, targetUri, true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        intent.putExtra("return-data", true); // 是否将数据保留在Bitmap中返回
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出图片的格式

        activity.startActivityForResult(intent, CROP_PHOTO);
    }


    /**
     * @see #cropPhotoForAlbum
     * @param pickDataIntent
     * @param cropPicturePath
     * @param activity
     */
    public static void cropPhotoForAlbum(Intent pickDataIntent, String cropPicturePath, Activity activity) {
        // Defaults to a square crop, with the output at an absolute path.
        cropPhotoForAlbum(pickDataIntent, cropPicturePath, true, activity);
    }

    /**
     * 相册照片后调用此函数图片裁剪，需要Activity在重写的onActivityForResult里处理结果
     *
     * @param activity 基础Activity
     * @param pickDataIntent 相册选择返回的数据
     * @param cropPictureName 裁剪后的图片名字(在手机外部缓存中)
     */
    public static void cropPhotoForAlbum(Activity activity, Intent pickDataIntent, String cropPictureName) {
        // Defaults to a square crop, with the output in the external cache directory.
        cropPhotoForAlbum(activity, pickDataIntent, cropPictureName, true);
    }

    // 调用系统的拍照功能
    private static Intent getPhotoIntent(Context context, String path, boolean isAbsolute) {
        File outImage;
        // path is treated as a name under the external cache directory unless isAbsolute is true.
        if (!isAbsolute) {
            outImage = new File(context.getExternalCacheDir(), path);
        } else {
            outImage = new File(path);
        }
        // Any existing file at the target location is deleted before the capture intent is built.
        if (outImage.exists()) {
            outImage.delete();
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.zalrevik.smart.fileprovider", outImage));
        return intent;
    }
}
