package com.zalrevik.smart.buz

import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.BuildConfig
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

/**
 * Cloud messaging with the devices over MQTT, through the broker at BuildConfig.MQ_URL. The device
 * with serial (iaAddr or IMEI) S reads "device/S/down" and writes "device/S/up": the serial alone
 * routes, since callers name the cup's commands with either type. Each message is a JSON object
 * ("seq", "type", "cmd", "data", "iaAddr"); what arrives is told to the listeners with the type
 * the serial was registered under.
 */
@Singleton
class MqBuz @Inject constructor() {

    interface DataListener {
        fun dataArrived(jsonObject: JSONObject, deviceType: String?, iaAddr: String?)
    }

    private val listeners = CopyOnWriteArrayList<DataListener>()
    private val connects = CopyOnWriteArrayList<MQConnectData>()
    private val worker = Executors.newSingleThreadExecutor()
    private var client: MqttClient? = null

    private val callback = object : MqttCallbackExtended {
        override fun connectionLost(cause: Throwable?) {
            LogUtils.e("MQ connection lost $cause")
        }

        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            if (!reconnect) return
            // A new session has no subscriptions yet.
            worker.execute {
                runCatching { client?.let { c -> connects.forEach { c.subscribe(upTopic(it.sn), 1) } } }
                    .onFailure { LogUtils.e("MQ resubscribe $it") }
            }
        }

        override fun messageArrived(topic: String, message: MqttMessage) {
            val sn = topic.split("/").getOrNull(1) ?: return
            val json = runCatching { JSONObject(String(message.payload, Charsets.UTF_8)) }.getOrNull() ?: return
            val deviceType = connects.firstOrNull { it.sn == sn }?.deviceType
            listeners.forEach { it.dataArrived(json, deviceType, sn) }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {}
    }

    fun addMqDataListener(listener: DataListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeMqDataListener(listener: DataListener) {
        listeners.remove(listener)
    }

    /** Receives what the device of this type and iaAddr sends. */
    fun register(deviceType: String, sn: String) = subscribe(deviceType, sn)

    /** Receives what the device of this type and IMEI sends. */
    fun registerUp(type: String, imei: String) = subscribe(type, imei)

    /** The registered devices: serial to device type. */
    fun getMqConnect(): HashMap<String, String> =
        connects.associateTo(HashMap()) { it.sn to it.deviceType }

    /** Stops every subscription and leaves the broker. */
    fun unRegister() {
        val registered = connects.toList()
        connects.clear()
        worker.execute {
            runCatching {
                client?.let { c ->
                    if (c.isConnected) {
                        registered.forEach { c.unsubscribe(upTopic(it.sn)) }
                        c.disconnect()
                    }
                    c.close()
                }
            }.onFailure { LogUtils.e("MQ unRegister $it") }
            client = null
        }
    }

    fun send(deviceType: String, sn: String, bytes: ByteArray) = publish("device/$sn/down", bytes)

    /** Sends to the rear-view mirror with this IMEI. */
    fun sendDown(imei: String, bytes: ByteArray) = publish("device/$imei/down", bytes)

    private fun upTopic(sn: String) = "device/$sn/up"

    private fun subscribe(deviceType: String, sn: String) {
        val data = MQConnectData(sn, deviceType)
        if (connects.contains(data)) return
        connects.add(data)
        worker.execute {
            runCatching { connected().subscribe(upTopic(sn), 1) }
                .onFailure { LogUtils.e("MQ subscribe $deviceType $sn: $it") }
        }
    }

    private fun publish(topic: String, bytes: ByteArray) {
        worker.execute {
            runCatching { connected().publish(topic, bytes, 1, false) }
                .onFailure { LogUtils.e("MQ publish $topic: $it") }
        }
    }

    private fun connected(): MqttClient {
        val current = client
        if (current != null && current.isConnected) return current
        current?.runCatching { close() }
        val c = MqttClient("tcp://${BuildConfig.MQ_URL}:1883", "app-" + UUID.randomUUID(), MemoryPersistence())
        c.setCallback(callback)
        c.connect(MqttConnectOptions().apply {
            isCleanSession = true
            isAutomaticReconnect = true
            connectionTimeout = 5
        })
        client = c
        // A new session has no subscriptions yet; if the link drops before they are made, the reconnect makes them.
        connects.forEach { c.subscribe(upTopic(it.sn), 1) }
        return c
    }
}
