/*
 * Stand-in for a device on the cloud link (battery, cup, purifier, mirror), which can't be had
 * here. It is not the device: a small MQTT client on the broker that reads the commands the app
 * sends on "device/SN/down" and answers on "device/SN/up". A "setting" command's data is
 * kept as the device's state (a cup's reminders by slot, each with its text's length as textLen)
 * and echoed back with the command's seq; a "getting" answers with the state held for that cmd and
 * slot. report() sends a message unasked and holds its data as the state for
 * its cmd. A battery's answers (cmd "energy_...") carry the cmd as their type and the serial as
 * "iaAddr", as the battery screens read them; a purifier's power answer tells the level as
 * "powerLevel", as the app's listener reads it, and a filter reset with the life the filter now has.
 */
package clouddevice;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CloudDevice implements AutoCloseable {
    private final MqttClient client;
    private final String up;
    private final String sn;
    private final Map<String, JSONObject> state = new HashMap<>();
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

    /** Goes online on the broker (tcp://host:port) as the device with this serial. */
    public CloudDevice(String broker, String sn) throws MqttException {
        this.sn = sn;
        up = "device/" + sn + "/up";
        client = online(broker);
    }

    /** Connects and subscribes; a link the broker drops meanwhile (it may, right after a connect) is made again. */
    private MqttClient online(String broker) throws MqttException {
        for (int attempt = 1; ; attempt++) {
            MqttClient link = new MqttClient(broker, "device-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            try {
                link.connect(options);
                link.subscribe("device/" + sn + "/down", 1, (topic, message) ->
                        answer(new JSONObject(new String(message.getPayload(), StandardCharsets.UTF_8))));
                return link;
            } catch (MqttException e) {
                if (e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST || attempt == 3) throw e;
                link.close();
            }
        }
    }

    /** The commands the device has received, oldest first. */
    public List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    private void answer(JSONObject command) throws JSONException, MqttException {
        received.add(command);
        JSONObject data = command.optJSONObject("data");
        String cmd = data != null ? data.optString("cmd") : command.optString("cmd");
        JSONObject reply = new JSONObject();
        reply.put("seq", command.optString("seq"));
        reply.put("type", cmd.startsWith("energy_") ? cmd : command.optString("type"));
        reply.put("iaAddr", sn);
        if ("setting".equals(command.optString("type")) && data != null) {
            if ("power".equals(cmd)) {
                // A purifier tells the level it now runs at as powerLevel.
                data.put("powerLevel", data.optInt("level"));
            } else if ("filterLife".equals(cmd)) {
                // A reset filter has its whole life again.
                data.put("airFilterLife", 100);
            }
            if (data.has("text")) {
                data.put("textLen", data.getString("text").getBytes(StandardCharsets.UTF_8).length);
            }
            state.put(key(cmd, data), data);
            reply.put("data", data);
        } else {
            JSONObject held = state.get(key(cmd, data));
            reply.put("data", held != null ? held : empty(cmd, data));
        }
        publish(reply);
    }

    /** The state's key: the cmd, and for one of several (a cup's reminder slots) the slot's index. */
    private static String key(String cmd, JSONObject data) {
        return data != null && data.has("remindClockIndex") ? cmd + "#" + data.optInt("remindClockIndex") : cmd;
    }

    /** What an empty slot or a cmd never set answers: the cmd and the slot's index. */
    private static JSONObject empty(String cmd, JSONObject data) throws JSONException {
        JSONObject out = new JSONObject().put("cmd", cmd);
        if (data != null && data.has("remindClockIndex")) {
            out.put("remindClockIndex", data.optInt("remindClockIndex")).put("textLen", 0);
        }
        return out;
    }

    /** A message the device sends unasked, such as a report. */
    public void report(JSONObject message) throws MqttException {
        JSONObject data = message.optJSONObject("data");
        if (data != null && data.has("cmd")) state.put(key(data.optString("cmd"), data), data);
        publish(message);
    }

    private void publish(JSONObject message) throws MqttException {
        client.publish(up, message.toString().getBytes(StandardCharsets.UTF_8), 1, false);
    }

    @Override
    public void close() throws MqttException {
        client.disconnect();
        client.close();
    }
}
