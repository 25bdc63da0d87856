/*
 * Runs the splash sequence: it shows any cached ad image at once, waits 1.5 seconds for a fresh ad
 * result, then either runs a skip countdown over the ad or moves straight on. The activity flags
 * adFinishFlag, isClicked, allGranted and isGetAdSuccess are shared with SplashAdCallback and
 * SplashPermissionCallback. They decide whether the countdown end, the permission result or an ad
 * click does the navigation. run must be called from a coroutine, and view work is moved to the
 * main thread.
 */
package com.zalrevik.smart.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.http.model.StartADEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashStartup(private val activity: SplashActivity) {
    suspend fun run() {
        // Remembers the cached image URL so the later load can be skipped when the fresh ad uses
        // the same image.
        var lastImg: String = ""
        if (Hawk.contains(
                com.zalrevik.smart.ui.AD_MESSAGE
            )
        ) {
            // Clearing adFinishFlag stops the permission callback from navigating while an ad is
            // expected on screen.
            activity.adFinishFlag = false
            val first = Hawk.get<StartADEntity>(AD_MESSAGE)
            lastImg = first.startAdvertisingImg
            // Glide and view lookups must run on the main thread, and runCatching keeps a failed
            // load from ending run.
            activity.runOnUiThread {
                runCatching {
                    Glide.with(activity)
                        .load(first.startAdvertisingImg)
                        .into(activity.findViewById(R.id.iv_splash))
                }
            }
        }

        // Give the ad request time to finish before deciding what to show
        delay(1500)
        // Either check means an ad is available, and the entity read here may be newer than the
        // cached one shown above.
        if (Hawk.contains(com.zalrevik.smart.ui.AD_MESSAGE) || activity.isGetAdSuccess) {
            val startADEntity = Hawk.get<StartADEntity>(AD_MESSAGE)
            val scope: CoroutineScope = MainScope()
            val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
                throwable.printStackTrace()
            }
            scope.launch(exceptionHandler) {
                activity.findViewById<RelativeLayout>(R.id.rl_occupancy_img).visibility = View.GONE
                if (lastImg != startADEntity.startAdvertisingImg) {
                    runCatching {
                        Glide.with(activity)
                            .load(startADEntity.startAdvertisingImg)
                            .into(activity.findViewById(R.id.iv_splash))
                    }
                }
                // The timer ticks about once a second for three seconds and decrements
                // activity.second on every tick. The label is only updated while second is not
                // negative, so it never shows a negative count.
                activity.time = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (activity.second >= 0) {
                            activity.runOnUiThread {
                                activity.findViewById<TextView>(R.id.sp_tv_count).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.sp_tv_count).text =
                                    activity.resources.getString(R.string.jump) + " " + activity.second + "s"
                            }
                        }
                        activity.second--
                    }

                    override fun onFinish() {
                        LogUtils.e("onFinish adFinishFlag ${activity.adFinishFlag}  isClicked ${activity.isClicked}  allGranted ${activity.allGranted}   loginFlag $loginFlag")
                        // Setting adFinishFlag lets a later permission result navigate. A prior ad
                        // click has already navigated, and without permissions the navigation is
                        // left to the permission callback.
                        activity.adFinishFlag = true
                        if (activity.isClicked) {
                            return
                        } else {
                            if (activity.allGranted) {
                                if (loginFlag) {
                                    WebViewActivity.open(activity, activity.id)
                                } else {
                                    LoginActivity.open(activity)
                                }
                                activity.finish()
                            }
                        }
                    }
                }
                activity.time?.start()
                val ivAd = activity.findViewById<ImageView>(R.id.iv_splash)
                ivAd.setOnClickListener {
                    activity.isClicked = true
                    // Shop links set shopInnerUrl and go through the count label's click listener,
                    // while any other link opens in the inner web view.
                    if (startADEntity.startAdvertisingUrl.contains(
                            com.zalrevik.smart.ui.JIAFU_SHOP
                        )
                    ) {
                        isShopClick = true
                        shopInnerUrl = startADEntity.startAdvertisingUrl
                        activity.findViewById<TextView>(R.id.sp_tv_count).callOnClick()
                    } else {
                        InnerWebviewActivity.open(activity, startADEntity.startAdvertisingUrl.toString(), 0)
                    }
                    activity.finish()
                    // The timer is cancelled so onFinish cannot navigate a second time after the
                    // click.
                    activity.time?.cancel()
                    activity.scheduExec.shutdown()
                }
            }
        } else {
            LogUtils.e("${activity.isGetAdSuccess} ${Hawk.contains(AD_MESSAGE)}  ${activity.allGranted}")
            // With no ad, navigation happens here only if permissions are already granted.
            activity.isFinish = true
            if (!loginFlag) {
                if (activity.allGranted) {
                    LoginActivity.open(activity)
                    activity.finish()
                }
            } else {
                if (activity.allGranted) {
                    WebViewActivity.open(activity, activity.id)
                    activity.finish()
                }
            }
        }
    }
}
