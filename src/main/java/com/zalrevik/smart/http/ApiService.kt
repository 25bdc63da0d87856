/*
 * Declares the app's HTTP calls to its backend as Retrofit suspend functions, grouped by area:
 * login and registration, user profile, device binding and sharing, battery and solar reports,
 * rearview mirror, IoT cards, water cup settings, scenes, articles and carbon credits. Retrofit
 * generates the implementation at runtime, and each call must run inside a coroutine. Most calls
 * return the BaseResponse envelope, while the social login, message, login and geocoding calls
 * decode straight into JsonObject or LoginData. Retrofit fills each path placeholder from its
 * @Path argument and URL-encodes it. It also omits any form field whose value is null, so the
 * social login sends only the fields the caller sets.
 */
package com.zalrevik.smart.http

import com.google.gson.JsonObject
import com.zalrevik.smart.base.BaseResponse
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoResponse
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.http.model.APPVersion
import com.zalrevik.smart.http.model.AdDialogData
import com.zalrevik.smart.http.model.AgreementData
import com.zalrevik.smart.http.model.ArticleDetail
import com.zalrevik.smart.http.model.CarbonCreditData
import com.zalrevik.smart.http.model.CarbonDetailDTO
import com.zalrevik.smart.http.model.CareUserBody
import com.zalrevik.smart.http.model.ChangeNameBody
import com.zalrevik.smart.http.model.CupMode
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.http.model.DeviceFirmWareVersion
import com.zalrevik.smart.http.model.DeviceListData
import com.zalrevik.smart.http.model.EditUserBody
import com.zalrevik.smart.http.model.ICCIDCardData
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.http.model.MirrorBindBody
import com.zalrevik.smart.http.model.MirrorStatus
import com.zalrevik.smart.http.model.PwdParam
import com.zalrevik.smart.http.model.RegisterParam
import com.zalrevik.smart.http.model.SceneBO
import com.zalrevik.smart.http.model.SceneDetail
import com.zalrevik.smart.http.model.SceneDeviceList
import com.zalrevik.smart.http.model.ShareAddPointsBody
import com.zalrevik.smart.http.model.ShareDeviceBody
import com.zalrevik.smart.http.model.SolarChargeBody
import com.zalrevik.smart.http.model.StartADEntity
import com.zalrevik.smart.http.model.TypeData
import com.zalrevik.smart.http.model.UnbindBody
import com.zalrevik.smart.http.model.UploadFileData
import com.zalrevik.smart.http.model.UserCareBody
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.http.model.UserParam
import com.zalrevik.smart.http.model.UserUpdateParam
import com.zalrevik.smart.http.model.UserVerifyDTO
import com.zalrevik.smart.http.model.VerifyUserBody
import com.zalrevik.smart.http.model.WaterCupAlarmSetting
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    //获取手机验证码
    @GET("sms-code")
    suspend fun sendMobileCode(@Query("mobile") mobile: String): BaseResponse<out Any?>

    //绑定微信
    @POST("admin/social/bind")
    suspend fun bindAccount(@Query("code") code: String, @Query("MOBILE") phone: String, @Query("type") type: String = "WX_APP"): BaseResponse<out Any?>

    //获取消息内容
    @GET("vehicle/msg-send/{id}")
    suspend fun getHtml(@Path("id") id: String): JsonObject

	//登录
    @POST("auth/mobile/token/social")
    @FormUrlEncoded
    suspend fun loginWithWX(
        @Field("accessCode") code: String? = null,
        @Field("type") type: String? = "WX_APP",
        @Field("username") username: String?=null,
        @Field("password") password: String?=null,
        @Field("grant_type") grant_type: String?=null,
        @Field("scope") scope: String?=null,
        @Field("accessCode") accessCode: String?=null,
        @Field("uuid") uuid: String?=null,
        @Field("verifyCode") verifyCode: String?=null
    ): JsonObject

    /**
     * This call is a form-encoded OAuth password grant. grant_type defaults to "password" and
     * scope to "server", so callers usually pass only the user name and password. The response
     * decodes straight into LoginData without the BaseResponse envelope. Any success or error
     * check therefore depends on LoginData's own fields or on the HttpException thrown for a
     * non-2xx status.
     */
    @POST("auth/oauth/token")
    @FormUrlEncoded
    suspend fun login(
        @Field("username") userName: String,
        @Field("password") pwd: String,
        @Field("grant_type") type: String = "password",
        @Field("scope") scope: String = "server"
    ): LoginData

	//绑定设备
	@POST("vehicle/device/app/bound")
	suspend fun bindDevice(@Body body: DeviceBindBody): BaseResponse<Boolean>

	//判断用户名是否存在
    @POST("admin/user/no-login/haveUserNameFlag")
    suspend fun haveUser(@Body body: UserParam): BaseResponse<Boolean>

    //用户注册
    @POST("admin/user/no-login/app/register")
    suspend fun register(@Body registerParam: RegisterParam): BaseResponse<Boolean>

	//设置账号密码
    @PUT("admin/user/no-login/app/init/password")
    suspend fun pwdSet(@Body data: PwdParam): BaseResponse<Boolean>

	//检查设备是否绑定
    @POST("vehicle/device/queryDeviceByBleMac/{bleMac}")
    suspend fun isMacBind(@Path("bleMac") bleMac: String): BaseResponse<Boolean>

	//获取用户信息
    @GET("admin/user/app/info")
    suspend fun getUserInfo():BaseResponse<UserInfoData>

	//获取开屏广告
    @GET("vehicle/start-advertising-manage/showStartAdvertisingManage")
    suspend fun getStartAD(): BaseResponse<StartADEntity>

	//查询协议列表
    @GET("vehicle/link-address/list/service")
    suspend fun getAgreement(): BaseResponse<List<AgreementData>>

	//我的设备列表
    @GET("vehicle/device-share-user/app/list")
    suspend fun _getDeviceList(): BaseResponse<DeviceListData>

	//解绑设备
    @POST("vehicle/device/app/unbound")
    suspend fun deviceUnbind(@Body body: UnbindBody): BaseResponse<Boolean>

	//分享给好友
    @POST("vehicle/device-share-user/app/toShare")
    suspend fun shareDevice(@Body body: ShareDeviceBody): BaseResponse<Boolean>

	//分享增加积分
    @POST("vehicle/file-user-share")
    suspend fun shareAddPoints(@Body shareBody: ShareAddPointsBody): BaseResponse<String>

	//上报电池状态数据
    @POST("vehicle/energy-storage-status/app")
    suspend fun reportBatteryRuntime(@Body body: RuntimeReport): BaseResponse<Boolean>

	//上报维护状态
    @POST("vehicle/energy-storage-status/no-login/app/errorInfoReport")
    suspend fun reportBatteryMaintenance(@Body body: GetMaintenanceResponse): BaseResponse<Boolean>

	//上报设备信息
    @POST("vehicle/energy-storage-status/no-login/app/deviceInfoReport")
    suspend fun reportBatteryDeviceInfo(@Body body: GetDeviceInfoResponse): BaseResponse<Boolean>

	//获取推荐用户
    @GET("admin/user/getRecommendUser")
    suspend fun getRecommendUser():BaseResponse<List<CareUserBody>>

	//增加关注
    @POST("vehicle/user-care")
    suspend fun userCare(@Body body: UserCareBody): BaseResponse<Boolean>

    //取消关注
    @HTTP(method = "DELETE", path = "vehicle/user-care", hasBody = true)
    suspend fun userNotCare(@Body body: UserCareBody): BaseResponse<Boolean>

	//获取版本
    @GET("vehicle/app-version/no-login/getVersion/android/mobile_app")
    suspend fun getAppVersion(): BaseResponse<APPVersion>

	//校验验证码
    @POST("admin/user/verificationCode")
    suspend fun verificationCode(@Query("code") code: String, @Query("tel") tel: String): BaseResponse<String>

	//浏览奖励积分
    @POST("vehicle/integral/browseTheRewards")
    suspend fun browseTheRewards(): BaseResponse<Boolean>

    /**
     * This path is relative, so it resolves against the base URL's path and keeps any path prefix
     * in the base URL. The other deleteUser() overload also has a relative path and keeps the
     * prefix. The two overloads differ only by this id parameter. A call with no argument
     * unsubscribes the current user, and a call with an id puts it in the path.
     */
    @DELETE("admin/user/unsubscribe/{id}")
    suspend fun deleteUser(@Path("id") id: Int): BaseResponse<Boolean>

    //注销当前用户
    @DELETE("admin/user/unsubscribe")
    suspend fun deleteUser(): BaseResponse<Boolean>

    //查询字典类型
    @GET("admin/dict/types")
    suspend fun search(@Query("types") types: List<String>): BaseResponse<TypeData>

    //验证用户以及openid是否存在
    @POST("admin/user/no-login/verify/social")
    suspend fun verifyUserHasOtherOpenId(@Body body: VerifyUserBody): BaseResponse<UserVerifyDTO>

    //更新用户信息
    @PUT("admin/user/edit")
    suspend fun updateUserInfo(@Body body: UserUpdateParam): BaseResponse<Boolean>

    //查询icc状态
    @GET("vehicle/iotNetworkCard/status/{iccid}")
    suspend fun getICCIDStateNew(@Path("iccid") iccid: String): BaseResponse<Int>

    //绑定后视镜
    @POST("vehicle/rearview-mirror/app/bound")
    suspend fun bindMirror(@Body body: MirrorBindBody): BaseResponse<Boolean>

    //上传文件
    @POST("admin/sys-file/upload")
    suspend fun uploadFile(@Body body: MultipartBody): BaseResponse<UploadFileData>

    //上传视频
    @POST("video/videoSharing/userVideoUpload")
    suspend fun uploadVideo(@Body body: MultipartBody): BaseResponse<out Any?>

    //检查固件版本
    @GET("vehicle/firmware-large/check/{deviceSn}/{version}")
    suspend fun checkVersion(@Path("deviceSn") sn: String, @Path("version") version: String): BaseResponse<DeviceFirmWareVersion>

    //查询物联网卡是否激活
    @GET("vehicle/iotNetworkCard/activated/{iccid}")
    suspend fun getICCIDState(@Path("iccid") iccid: String): BaseResponse<Boolean>

    //根据ICCID查询物联网卡
    @GET("vehicle/iotNetworkCard/getUserIotCardByIccId/{iccId}")
    suspend fun getICCIDCard(@Path("iccId") iccId: String): BaseResponse<ICCIDCardData>

    //获取后视镜状态
    @GET("vehicle/rearview-mirror-state/{imei}")
    suspend fun getMirrorConfig(@Path("imei") imei: String): BaseResponse<MirrorStatus>

    //获取活动公告列表
    @GET("vehicle/msg-send/active-notice/list")
    suspend fun getNoticeList(@Query("appVersion") appVersion: String = "1.0.12", @Query("areaCode") areaCode: String, @Query("operatingSystemCode") operatingSystemCode: String = "android"): BaseResponse<List<AdDialogData>>

    //上传图片并获取sjpg
    @POST("admin/sys-file/upload/jpg-sjpg")
    suspend fun getSjpg(@Body body: MultipartBody): BaseResponse<UploadFileData>

    //查询场景设备列表
    @GET("scene/sceneDevice/sceneDeviceList")
    suspend fun getSceneDeviceList(): BaseResponse<SceneDeviceList>

    //兑换商城积分
    @POST("vehicle/energy-storage-status/app/exchangeShoppingMallCredit/{id}")
    suspend fun exchangeShoppingMallCredit(@Path("id") id: String): BaseResponse<Boolean>

    //逆地理编码获取行政区编码
    @GET("https://restapi.amap.com/v3/geocode/regeo")
    suspend fun getAdCode(@Query("location") location: String, @Query("key") key: String = "YOUR_AMAP_API_KEY"): JsonObject

    //修改用户地区编码
    @PUT("admin/user/edit")
    suspend fun putAreaCode(@Body editUSer: EditUserBody): BaseResponse<DeviceFirmWareVersion>

    //查询场景详情
    @GET("scene/scene/app/{sceneId}")
    suspend fun getSceneDetail(@Path("sceneId") sceneId: String): BaseResponse<SceneDetail>

    //查询水杯模式
    @GET("vehicle/water-cup-mode-setting/no-login/app/{iaAddr}")
    suspend fun getCupConstantMode(@Path("iaAddr") iaAddr: String): BaseResponse<CupMode>

    //编辑设备
    @PUT("vehicle/device/app/editDeviceInfo")
    suspend fun editDeviceInfo(@Body body: ChangeNameBody): BaseResponse<Boolean>

    //设备OTA升级
    @POST("vehicle/firmware-large/otaUpdate/{otaId}/{deviceId}")
    suspend fun deviceOta(@Path("otaId") otaId: Long, @Path("deviceId") deviceId: Long): BaseResponse<Boolean>

    //监测回调上报
    @GET("admin/user/no-login/monitorServer/callback")
    suspend fun push2ByteCode(
        @Query("imei") imei: String,
        @Query("oaid") oaid: String,
        @Query("eventType") type: String
    )

    //场景
    //编辑场景
    @POST("scene/scene/app/put")
    suspend fun editScene(@Body body: SceneBO): BaseResponse<Boolean>

    //增加场景
    @POST("scene/scene/app")
    suspend fun addScene(@Body body: SceneBO): BaseResponse<Boolean>

    //上报太阳能充电信息
    @POST("vehicle/energy-storage-status/no-login/app/solarCharge")
    suspend fun reportBatterySolarCharge(@Body body: SolarChargeBody): BaseResponse<Boolean>
    //光伏
    @GET("vehicle/energy-storage-status/app/getSolar")
    suspend fun reportBatterySolarChargeNew(@Query("iaAddr") iaAddr: String,@Query("solarCharge") solar: Long): BaseResponse<Boolean>

    /**
     * 水杯
     */
    //更改展示图片
    @PUT("vehicle/water-cup-status/app/setSendImage/{iaAddr}")
    suspend fun changeCupImage(
        @Path("iaAddr") iaAddr: String,
        @Query("fileData") fileUrl: String
    ): BaseResponse<Boolean>

    //获取水杯提醒列表
    @GET("water-cup-alarm-setting/no-login/{iaAddr}")
    suspend fun getWaterAlarm(@Path("iaAddr") iaAddr: String): BaseResponse<List<WaterCupAlarmSetting>>
    //更新水杯提醒
    @PUT("water-cup-alarm-setting/app/update/{iaAddr}")
    suspend fun updateWaterAlarm(@Path("iaAddr") iaAddr: String,@Body bodyList: List<WaterCupAlarmSetting>): BaseResponse<List<Any>>

    //上报饮水量
    @POST("vehicle/cup-drink-volume-logs/app")
    suspend fun reportDrinkVolume(@Body body: CupDrinkVolumeReport): BaseResponse<Boolean>

    /**
     * 文章
     */
    //获取文章详情
    @GET("vehicle/file-upload-records/publicget/{id}")
    suspend fun getArticleById(@Path("id") id: String): BaseResponse<ArticleDetail>
    /**
     * 碳积分
     */
    //获取我的碳积分
    @GET("vehicle/energy-storage-status/app/getMyCarbonCredit/{id}")
    suspend fun getMyCarbonCredit(@Path("id") id: String): BaseResponse<CarbonCreditData>
    //碳积分明细
    @GET("vehicle/energy-storage-status/app/getCarbonCreditDetail/{type}/{id}")
    suspend fun getCarbonCreditDetail(
        @Path("type") type: String,
        @Path("id") id: String,
        @Query("current") current: Int,
        @Query("size") size: Int = 10
    ): BaseResponse<CarbonDetailDTO>
}
