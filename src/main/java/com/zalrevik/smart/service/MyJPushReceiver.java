/*
 * Handles push broadcasts by action: it records the registration id, turns custom messages into
 * system notifications, and opens a page when a notification is tapped; other actions are only
 * logged. processCustomMessage parses the JSON extras, builds a PendingIntent to WebViewActivity,
 * and posts from a background thread. It uses a custom layout when a largeIcon url is present. A
 * static counter gives each posted notification its own id.
 */
package com.zalrevik.smart.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.zalrevik.smart.R;
import com.zalrevik.smart.ui.InnerWebviewActivity;
import com.zalrevik.smart.ui.OPEN_INNERFORM;
import com.zalrevik.smart.ui.WebViewActivity;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";

    /**
     * Static and public; it stays null until a registration broadcast arrives and is overwritten
     * by each later one.
     */
    public static String regId;

    /**
     * Seeded from the current time truncated to int, so the value may be negative. Each custom
     * message takes the next value as both notification id and PendingIntent request code, so
     * earlier notifications and their intents are not replaced.
     */
    private static final AtomicInteger sNotifyId = new AtomicInteger((int) System.currentTimeMillis());

    public MyJPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "[c] 广播被注册了" + intent.getAction());
        // Any exception inside, such as a null extras bundle or extra text that is not JSON, is
        // caught and printed instead of propagating.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //注册成功
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyJPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息(内容为): " + bundle);
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知");
                //此处表示手机上显示了通知
                String bundleString = bundle.getString("cn.jpush.android.EXTRA");//获取附加字段
                if (!TextUtils.isEmpty(bundleString)) {
                    Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知附加字段" + bundleString);

                }


            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                // On a tapped notification, html takes priority over linkUrl. With extras
                // {"html":"a","linkUrl":"b"} the inner web view opens a; with only {"linkUrl":"b"}
                // a browser chooser opens b; with neither, nothing opens.
                JSONObject extraJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                String html = extraJson.optString("html");
                String url = extraJson.optString("linkUrl");
                String messageType = extraJson.optString("messageType");
                Log.d(TAG, "[MyJPushReceiver] 用户点击打开了通知");
                LogUtils.d(bundle.getString("cn.jpush.android.EXTRA"));
                if (!TextUtils.isEmpty(html)) {
                    InnerWebviewActivity.open(context, html, 1, OPEN_INNERFORM.Splash);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        openBrowser(context, url);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 打开浏览器
     */
    public static void openBrowser(Context context, String url) {
        // A chooser starts only when some activity can handle the VIEW intent. NEW_TASK is added
        // because starting an activity from a non-activity context, such as a receiver's, requires
        // it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Builds and posts a notification for one custom message. The largeIcon field of the extras
     * JSON selects the path: non-empty uses a custom RemoteViews layout with the downloaded image,
     * and empty uses a standard notification. Tapping either opens WebViewActivity with all push
     * extras.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        LogUtils.e(bundle.getString("cn.jpush.android.EXTRA"));

        try {

            JSONObject extraJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String url = extraJson.optString("largeIcon", "");
            String html = extraJson.optString("html");
            String linkUrl = extraJson.optString("linkUrl");
            String messageType = extraJson.optString("messageType");


            //	打开自定义的Activity
            Intent i = new Intent(context, WebViewActivity.class);
            // Copies every push extra onto the intent, so the activity receives the original
            // message and its EXTRA JSON.
            i.putExtras(bundle);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);


            LogUtils.e("messageType $"+messageType +   "   "+"device_share".equals(messageType));
            // Any startFrom carried in the push bundle is dropped first so the value set below
            // wins. messageType "device_share" gives "JPush_device_share"; anything else,
            // including a missing field, gives "JPush".
            i.removeExtra("startFrom");
            if ("device_share".equals(messageType)){
                i.putExtra("startFrom", "JPush_device_share");
            }else{
                i.putExtra("startFrom", "JPush");
            }

            final int notifyId = sNotifyId.incrementAndGet();
            // The unique request code keeps this PendingIntent distinct; with a shared code,
            // FLAG_UPDATE_CURRENT would rewrite the extras held by an earlier notification.
            PendingIntent pi = PendingIntent.getActivity(context, notifyId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager manager = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
            // Channel "1" must exist on Android 8 and later before notifications posted to it
            // appear. Creating it again with the same id does not add a second channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("1","新消息通知", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "1");

            // Work moves off the main thread, where broadcasts are delivered, because Glide's
            // submit().get() blocks until the image loads and Glide rejects that call on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String str = bundle.getString("cn.jpush.android.MESSAGE", "");
                        String title = bundle.getString("cn.jpush.android.TITLE", "");

                        if(!TextUtils.isEmpty(url)){//使用自定义通知栏
                            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customer_notitfication_layout);
                            remoteViews.setTextViewText(R.id.notification_content, Html.fromHtml(str));
                            remoteViews.setTextViewText(R.id.notification_title, Html.fromHtml(title));
                            // Shows the current local time as month/day hour:minute.
                            remoteViews.setTextViewText(R.id.notification_time, TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM/dd HH:mm")));
                            Bitmap bitmap = null;
                            // A failed image load is only printed; the notification still posts,
                            // with the layout's own image slot left unchanged.
                            try {
                                bitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(url)
                                        .submit().get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                remoteViews.setImageViewBitmap(R.id.notification_image, bitmap);
                            }
                            Notification notification2 = new NotificationCompat.Builder(context, "1")
                                    .setSmallIcon(R.mipmap.logo)
                                    .setCustomBigContentView(remoteViews)
                                    .setContentIntent(pi)
                                    .setAutoCancel(true)
                                    .build();
                            manager.notify(notifyId, notification2);
                        }else{
                            // Standard path: plain title, HTML-rendered body, default sound,
                            // vibration and lights, and auto-cancel on tap.
                            notification.setAutoCancel(true)
                                    .setContentText(Html.fromHtml(str))
                                    .setContentTitle(title)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.logo)
                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                    .setContentIntent(pi);
                            // When needUseAlphaImg is true the builder is set again with the same
                            // values, changing only the small icon to the alpha drawable.
                            if(needUseAlphaImg()){
                                notification.setAutoCancel(true)
                                        .setContentText(Html.fromHtml(str))
                                        .setContentTitle(title)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.drawable.alpha_small_icon)
                                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                                        .setContentIntent(pi);
                            }
                            if (!TextUtils.isEmpty(url)) {
                                Bitmap bitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(url)
                                        .submit().get();
                                notification.setLargeIcon(bitmap);
                            }
                            manager.notify(notifyId, notification.build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only on API 21 and later when RomUtils reports none of the four vendor ROMs checked;
     * otherwise the standard notification keeps the logo small icon.
     */
    public boolean needUseAlphaImg(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&!RomUtils.isXiaomi()&&!RomUtils.isOppo()&&!RomUtils.isHuawei()&&!RomUtils.isVivo()){
            return true;
        }
        return false;
    }

}
