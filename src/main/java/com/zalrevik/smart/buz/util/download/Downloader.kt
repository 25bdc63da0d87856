/*
 * Downloads the file at url into the app's external Downloads directory under a given name and
 * reports its state through downloadResult. Set url before calling download(), which builds a new
 * SingleDownloader, replaces any earlier one, records the target path and starts it.
 */
package com.zalrevik.smart.buz.util.download

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.app.MyApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Downloader {

    var url:String?=null

    private var downloader:SingleDownloader?=null

    fun getDownloader():SingleDownloader?=downloader

    fun setDownloader(d:SingleDownloader?){
        downloader=d
    }
    //下载成功 实际路径
    var path:String?=null
    //下载的文件大小
    var size:Long?=null
    //下载监听结果   LiveData
    val downloadResult:MutableLiveData<Int> =  MutableLiveData<Int>()

    interface DownLoadLinear
    /**
     * @param name 文件名称
     */
    fun download(name:String){
        val fileraw=
            File(MyApplication.myApplication?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),name)
        val fileAbsPath=fileraw.absolutePath
        // A null url becomes an empty string; each callback sets downloadResult on the main
        // dispatcher: progress values while downloading, -10 when finished, -5 on failure.
        downloader=SingleDownloader(url?:"",object :DownloaderListener{
            override fun onFinish() {
                GlobalScope.launch(Dispatchers.Main) {
                    downloadResult.value=-10
                }

            }
            override fun onDownloading(progress: Int) {
                LogUtils.d(progress)
                GlobalScope.launch {
                    withContext(Dispatchers.Main){
                        downloadResult.value=progress
                    }
                }

            }
            override fun onFail(e: Exception?) {
                LogUtils.d(e?.message)
                GlobalScope.launch(Dispatchers.Main) {
                    downloadResult.value=-5
                }
            }
        },fileAbsPath)
        // path is set before the transfer starts, so it holds the target even if the download
        // fails.
        path=fileAbsPath

        LogUtils.d(path)
        downloader?.download()
    }
}
