/*
 * Builds the OkHttp clients and Retrofit instance for the API, and keeps a stored login token
 * fresh. Each request through createOkHttpClient passes an interceptor that reads the "login_info"
 * record from Hawk. It refreshes the record when it is near expiry and sets Authorization to the
 * token or to fixed basic credentials. refreshTokenPreRequest runs the refresh on a separate plain
 * client, saves the result to Hawk and copies it into the web view's localStorage. FLAG and
 * semaphore let one caller refresh while concurrent callers wait, then check whether the login
 * record still exists.
 */
package com.zalrevik.smart.http

import android.app.Application
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.ui.mWebViw
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Calendar
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val credentialsString = "app"
/**
 * True means no refresh is running; the caller that flips it to false owns the refresh until the
 * finally block sets it back.
 */
val FLAG=AtomicBoolean(true)
val semaphore = Semaphore(1)
/**
 * Built on the first refresh and reused; it has no interceptor, so the refresh call does not
 * re-enter the token logic.
 */
@Volatile
private var refreshClient: OkHttpClient? = null
val credentials = Credentials.basic(credentialsString, "app")

//不需要令牌的接口白名单
val ignoreList = arrayListOf<String>(API_URL.URL.GET_ARTICLE_BY_ID)
fun createOkHttpClient(application: Application): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val cacheFile = File(application.cacheDir, "http_cache")
    val cacheSize = 100 * 1024 * 1024L // 100 MiB
    val cache = Cache(cacheFile, cacheSize)
    builder.cache(cache)          //添加缓存路径
    builder.connectTimeout(60L, TimeUnit.SECONDS) //设置连接超时
    builder.readTimeout(60L, TimeUnit.SECONDS)   //设置读取超时时间
    builder.writeTimeout(60L, TimeUnit.SECONDS)   //设置写入超时时间
    builder.retryOnConnectionFailure(true)  //设置是否尝试连接失败

    builder.addInterceptor { chain ->
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        var isNeedToken=true
        var url=originalRequest.url.toUrl().toString()
        // Prefix match, so any URL that starts with a whitelisted entry skips the token.
        for (api in ignoreList){
            if(url.startsWith(api)){
                isNeedToken=false
                break
            }
        }
        if (Hawk.contains("login_info")) {
            val data = Hawk.get<LoginData>("login_info")
            val currentTime=Calendar.getInstance().timeInMillis
            //当前时间与令牌获取时间加令牌过期时间的大小
            if ((currentTime- data!!.login_time!!)>(data!!.expires_in* 1000-1000*60*5)){     //提前五分钟刷token
                // The callback runs before refreshTokenPreRequest returns, so the header is set
                // before proceed and this request thread blocks for the refresh.
                refreshTokenPreRequest(credentials,application){
                    if(it){
                        val datanew = Hawk.get<LoginData>("login_info")
                        newRequestBuilder.addHeader("Authorization", "${datanew?.token_type} ${datanew?.access_token}")
                    }else{
                        newRequestBuilder.header("Authorization", credentials)
                    }
                }
            }else{
                newRequestBuilder.addHeader("Authorization", "${data?.token_type} ${data?.access_token}")
            }
        } else {
            newRequestBuilder.header("Authorization", credentials)
        }
        // The header is set first and removed here, so whitelisted URLs go out with no
        // Authorization even when a token exists.
        if (!isNeedToken){
            newRequestBuilder.removeHeader("Authorization")
        }
        //默认使用中文
        newRequestBuilder.addHeader("Accept-Language", "zh-cn")
        chain.proceed(newRequestBuilder.build())
    }

    return builder.build()
}

/**
 * Same cache size and timeouts as the main client, but a separate cache directory and no
 * interceptor.
 */
fun createOkHttpClientBuilder(application: Application): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
    val cacheFile = File(application.cacheDir, "http_cache2")
    val cacheSize = 100 * 1024 * 1024L // 100 MiB
    val cache = Cache(cacheFile, cacheSize)
    builder.cache(cache)          //添加缓存路径
    builder.connectTimeout(60L, TimeUnit.SECONDS) //设置连接超时
    builder.readTimeout(60L, TimeUnit.SECONDS)   //设置读取超时时间
    builder.writeTimeout(60L, TimeUnit.SECONDS)   //设置写入超时时间
    builder.retryOnConnectionFailure(true)  //设置是否尝试连接失败
    return  builder
}

fun createRetrofit(client: OkHttpClient): Retrofit {
    val retrofit = Retrofit.Builder()
        .baseUrl("https://api.example/api/").addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()
    return retrofit
}
fun <S> createService(serviceClass: Class<S>, retrofit: Retrofit): S{
    return retrofit.create(serviceClass)
}
fun refreshTokenPreRequest(credentials:String, application:Application,resultFunc:(Boolean)->Unit ) {

    val bodyData = Hawk.get<LoginData>("login_info")
    // Only the caller that switches FLAG from true to false refreshes; callers arriving while it
    // is false go to the wait loop.
    if(FLAG.compareAndSet(true,false)){
        semaphore.acquire()
        try{

            val client = refreshClient ?: createOkHttpClientBuilder(application).build().also { refreshClient = it }
            var result=client
                .newCall(
                    Request.Builder().url(API_URL.REFRESH_TOKEN_URL)
                        .addHeader("Authorization", credentials)
                        .post(FormBody.Builder()
                            .add("refresh_token", bodyData.refresh_token)
                            .add("grant_type", "refresh_token")
                            .add("scope", "server").build())
                        .build()
                ).execute()
            // Any status other than 200 clears the stored login, so later requests fall back to
            // basic credentials.
            if (result.code == 200) {
                val responseStr = result.body
                val bfin = BufferedReader(InputStreamReader(responseStr?.byteStream(), "utf-8"))
                val sb = StringBuffer()
                bfin.forEachLine {
                    sb.append(it)
                }
                val resultMap = Gson().fromJson<LoginData>(sb.toString(), LoginData::class.java)
                // Stamped on receipt so the interceptor's expiry check counts from now.
                resultMap.login_time=Calendar.getInstance().timeInMillis
                Hawk.put("login_info",resultMap)
                LogUtils.e("刷新token成功")

                //把新令牌同步到网页的 localStorage
                MainScope().launch {
                    if( mWebViw !=null){
                        val localStorage= "javascript:(function(){" +
                                "var localStorage = window.localStorage;" +
                                "localStorage.setItem('token',"+"'"+Gson().toJson(resultMap)+"'); })();"
                        mWebViw?.loadUrl(localStorage)
                    }
                }

                resultFunc(true)
            }else{
                LogUtils.e("刷新token失败，删除登录信息")
                result.close()
                Hawk.delete("login_info")
                resultFunc(false)
            }

        }catch (ex:Exception){
            ex.printStackTrace()
            // A network or parse failure reports false but keeps the old login data.
            resultFunc(false)
        }finally {
            // Reset in finally so waiters stop looping even when the refresh throws.
            FLAG.set(true)
            semaphore.release()
        }
    }else{
        // Waiters block on acquire while the refreshing thread holds the semaphore, looping until
        // FLAG is true again.
        while (!FLAG.get()) {
            semaphore.acquire()
            semaphore.release()
        }
        // A waiter's result depends only on whether login data still exists after the refresh.
        resultFunc(Hawk.contains("login_info"))
    }
    return
}
