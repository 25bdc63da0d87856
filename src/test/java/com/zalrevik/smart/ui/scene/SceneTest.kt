/*
 * Drives scene creation and editing under Robolectric, opening each scene from jsApi.toScene or
 * CreateSceneActivity.open on a web shell and checking the JSON the app server from Servers keeps.
 * Every chooser the scene screen starts for a result is shown by child, which builds the started
 * activity from the parent's recorded intent, runs the given steps on it and hands its result code
 * and intent back to the parent, so nested choosers are driven by nesting child calls. newScene,
 * setTime, addCupAction and addAction stack these steps, and saved finishes the screen and looks
 * the scene up by name on the server. Scenes are reopened for editing through sceneScreen, which
 * reads the intent the shell recorded last.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.widget.EditText
import com.zalrevik.smart.R
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.bind
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.jsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating a scene from the bridge's toScene, as a new user would. */
@RunWith(RobolectricTestRunner::class)
class SceneTest {
    /** The screen the parent started next, shown, and its result handed back when it finishes. */
    private fun child(parent: Activity, act: (Activity) -> Unit) {
        // Takes the next intent the parent started for a result, so child must be called right
        // after the click that starts the chooser.
        val intent = shadowOf(parent).nextStartedActivityForResult
        // The class is loaded from the component's name, so any chooser can be shown without
        // naming its type.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent.intent).setup().get()
        act(screen)
        // The child's result code and intent are read after act, so whatever act set before
        // finishing is what the parent receives.
        shadowOf(parent).receiveResult(intent.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The scene screen the shell started last, shown. */
    private fun sceneScreen(shell: org.robolectric.android.controller.ActivityController<com.zalrevik.smart.ui.WebViewActivity>) =
        Robolectric.buildActivity(CreateSceneActivity::class.java, shadowOf(shell.get()).nextStartedActivityForResult.intent).setup().get()

    @Test
    fun aManualSceneIsRefusedWithoutANameThenSavedAndThePageReloadsItsList() {
        val shell = webShell("13100000001")
        // The bridge call makes the shell start CreateSceneActivity for a result; that intent is
        // kept so RESULT_OK can be delivered against it at the end.
        jsApi.toScene("", false)
        val intent = shadowOf(shell.get()).nextStartedActivityForResult
        val create = Robolectric.buildActivity(CreateSceneActivity::class.java, intent.intent).setup().get()

        create.findViewById<android.view.View>(R.id.trigger_method_layout).performClick()
        // Timing is chosen but no time is set, so finishing is refused with please_set_scene_time
        // even though a name is filled in.
        child(create) { it.findViewById<android.view.View>(R.id.timing).performClick() }
        create.findViewById<EditText>(R.id.scene_name).setText("Morning tea")
        create.findViewById<android.view.View>(R.id.finish_button).performClick()
        assertEquals(create.getString(R.string.please_set_scene_time), lastToast())

        create.findViewById<android.view.View>(R.id.trigger_method_layout).performClick()
        // Switching to manual execution drops the need for a time; an empty name is then refused
        // with please_set_scene_name.
        child(create) { it.findViewById<android.view.View>(R.id.manual_execution).performClick() }
        create.findViewById<EditText>(R.id.scene_name).setText("")
        create.findViewById<android.view.View>(R.id.finish_button).performClick()
        assertEquals(create.getString(R.string.please_set_scene_name), lastToast())

        val saved = saved(create, "Morning tea")
        // A manual scene is stored with startingMode 0.
        assertEquals(0, saved.get("startingMode").asInt)

        // Handing RESULT_OK back to the shell makes the page call getSceneList(), the call
        // lastPageCall reports last.
        shadowOf(shell.get()).receiveResult(intent.intent, Activity.RESULT_OK, null)
        assertEquals("getSceneList()", lastPageCall())
    }

    /** Opens a new scene from the page and picks its trigger method (the option with this id). */
    private fun newScene(shell: org.robolectric.android.controller.ActivityController<com.zalrevik.smart.ui.WebViewActivity>, method: Int): CreateSceneActivity {
        jsApi.toScene("", false)
        val create = sceneScreen(shell)
        create.findViewById<android.view.View>(R.id.trigger_method_layout).performClick()
        // method is the view id of the trigger option, such as R.id.timing, R.id.manual_execution
        // or R.id.smart_trigger.
        child(create) { it.findViewById<android.view.View>(method).performClick() }
        return create
    }

    /** Sets a timing scene's time and Monday and Wednesday through the time and week screens. */
    private fun setTime(create: CreateSceneActivity, hour: Int, minute: Int) {
        create.findViewById<android.view.View>(R.id.trigger_time_layout).performClick()
        child(create) { time ->
            time.findViewById<com.zalrevik.smart.view.TimePickerView>(R.id.time1).apply { this.hour = hour; min = minute }
            // The week picker is a dialog, not an activity, so it is found with ShadowDialog and
            // answered inside the time screen's steps.
            time.findViewById<android.view.View>(R.id.week_dialog).performClick()
            val week = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            val days = week.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_weekdialog)
            // Rows 0 and 2 of the week list are tapped; the timing test reads these back as week
            // "1,3".
            tapRow(days, 0, R.id.ll_selector_adapter_weekdialog)
            tapRow(days, 2, R.id.ll_selector_adapter_weekdialog)
            week.findViewById<android.view.View>(R.id.tv_confirm_weekdialog).performClick()
            // Confirming finishes the time screen, after which child hands its result back to the
            // scene screen.
            time.findViewById<android.view.View>(R.id.confirm).performClick()
        }
    }

    @Test
    fun aTimingSceneKeepsItsTimeAndDays() {
        val shell = webShell("13100000002")
        val create = newScene(shell, R.id.timing)
        // A time confirmed without days is refused.
        create.findViewById<android.view.View>(R.id.trigger_time_layout).performClick()
        child(create) { time ->
            time.findViewById<android.view.View>(R.id.confirm).performClick()
            assertEquals(time.getString(R.string.please_repeat_data), lastToast())
            assertTrue(!time.isFinishing)
        }
        setTime(create, 7, 30)
        val saved = saved(create, "Tea at half past seven")
        // A timing scene is stored with startingMode 2, doAt "07:30" from hour 7 and minute 30,
        // and week "1,3" from rows 0 and 2.
        assertEquals(2, saved.get("startingMode").asInt)
        assertEquals("07:30", saved.get("doAt").asString)
        assertEquals("1,3", saved.get("week").asString)
    }

    /** Finishes the scene named [name] (typed first unless the screen already shows it) and returns it as the server keeps it. */
    private fun saved(screen: android.app.Activity, name: String, typed: Boolean = true): com.google.gson.JsonObject {
        // With typed false the name the edit screen loaded is kept, which is how the edit tests
        // check that it was filled in.
        if (typed) screen.findViewById<EditText>(R.id.scene_name).setText(name)
        screen.findViewById<android.view.View>(R.id.finish_button).performClick()
        // The server is read only after the screen is finishing, which the finish click leads to
        // once the save is done.
        waitUntil { screen.isFinishing }
        // single throws unless exactly one stored scene has this name.
        return Servers.app().scenes().single { it.get("name").asString == name }
    }

    /** Lays a list out as the screen would and taps a row (the view with this id in it). */
    private fun tapRow(list: androidx.recyclerview.widget.RecyclerView, index: Int, row: Int) {
        // A RecyclerView has no child views until it is measured and laid out; 1000 by 2000 pixels
        // gives room for the rows tapped here.
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(2000, exactly))
        list.layout(0, 0, 1000, 2000)
        // index counts laid-out child views from the top, which matches the adapter position
        // because the list is laid out from its start and every row tapped fits.
        list.getChildAt(index).findViewById<android.view.View>(row).performClick()
    }

    /** Adds the cup in this row of the device list as a scene action, set with this option. */
    private fun addCupAction(create: CreateSceneActivity, index: Int, option: Int) {
        create.findViewById<android.view.View>(R.id.trigger_device_layout).performClick()
        // Two nested screens: the device select screen, then the action screen opened by tapping
        // the row.
        child(create) { select ->
            val list = select.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.device_list)
            // The device list fills after the screen opens, so it is polled until it has more than
            // index rows.
            waitUntil { (list.adapter?.itemCount ?: 0) > index }
            tapRow(list, index, R.id.item_layout)
            child(select) { action ->
                action.findViewById<android.view.View>(option).performClick()
                action.findViewById<android.view.View>(R.id.confirm).performClick()
            }
        }
    }

    @Test
    fun cupActionsAreSavedAndAChangedOneAndADeletedOneAreSavedOnEdit() {
        val shell = webShell("13100000003")
        bind("C0:FF:EE:00:03:01", "258", "20000301", "CUP-31")
        bind("C0:FF:EE:00:03:02", "258", "20000302", "CUP-32")
        val create = newScene(shell, R.id.timing)
        setTime(create, 7, 30)
        // Rows 0 and 1 are the two bound cups, both set to shut down.
        addCupAction(create, 0, R.id.shut_down_layout)
        addCupAction(create, 1, R.id.shut_down_layout)
        val saved = saved(create, "Cups off")
        assertEquals(2, saved.getAsJsonArray("sceneTriggerProcessingList").size())

        // Opening with true and the saved id edits the stored scene; sceneScreen shows the intent
        // the shell started for it.
        CreateSceneActivity.open(shell.get(), true, saved.get("id").asString)
        val edit = sceneScreen(shell)
        val rows = edit.findViewById<android.view.ViewGroup>(R.id.trigger_device_list)
        // The edit screen loads its actions after setup, so the two rows are awaited before any is
        // read.
        waitUntil { rows.childCount == 2 }
        assertEquals("Cups off", edit.findViewById<EditText>(R.id.scene_name).text.toString())
        assertTrue(edit.findViewById<android.widget.TextView>(R.id.trigger_time_tv).text.startsWith("07:30"))
        // Which cup lands in row 0 is not assumed; its name is kept to pick the expected iaAddr
        // after the edit.
        val changed = rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.device_name).text.toString()
        rows.getChildAt(0).findViewById<android.view.View>(R.id.item_layout).performClick()
        child(edit) { action ->
            action.findViewById<android.view.View>(R.id.standby_layout).performClick()
            action.findViewById<android.view.View>(R.id.confirm).performClick()
        }
        rows.getChildAt(1).findViewById<android.view.View>(R.id.item_layout).performClick()
        // The second row's action is deleted, and the confirmation dialog must be answered before
        // the action screen returns.
        child(edit) { action ->
            action.findViewById<android.view.View>(R.id.delete_device).performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.certain_button).performClick()
        }
        val edited = saved(edit, "Cups off", typed = false)
        val kept = edited.getAsJsonArray("sceneTriggerProcessingList").single().asJsonObject
        // Only the changed cup is left: if row 0 showed CUP-31 the kept action has iaAddr
        // 20000301, otherwise 20000302.
        assertEquals(if (changed == "CUP-31") "20000301" else "20000302", kept.get("iaAddr").asString)
        // The id is unchanged, so saving the edit updated the scene rather than adding one.
        assertEquals(saved.get("id").asString, edited.get("id").asString)
        // The time was not picked again, so the edit leaves the days as they were.
        assertEquals("1,3", edited.get("week").asString)
    }

    @Test
    fun aTimingSceneWithoutRepeatDaysOpensForEditWithItsTime() {
        val shell = webShell("13100000006")
        // Made elsewhere: a timing scene that runs once, with no days.
        kotlinx.coroutines.runBlocking { jsApi.deviceBuz.addScene(com.zalrevik.smart.http.model.SceneBO("Once", 2, doAt = "06:45:00")) }
        CreateSceneActivity.open(shell.get(), true, Servers.app().scenes().single { it.get("name").asString == "Once" }.get("id").asString)
        val edit = sceneScreen(shell)
        val time = edit.findViewById<android.widget.TextView>(R.id.trigger_time_tv)
        // The name is awaited so the scene has finished loading before the time label is read.
        waitUntil { edit.findViewById<EditText>(R.id.scene_name).text.isNotEmpty() }
        // With no days the label shows hour and minute, then a space and the please_repeat_data
        // text, so "06:45:00" shows as "06:45 " followed by that string.
        assertEquals("06:45 " + edit.getString(R.string.please_repeat_data), time.text.toString())
    }

    /** Adds the device with this name as a scene action, set on its screen by [set] before it is confirmed. */
    private fun addAction(create: CreateSceneActivity, name: String, set: (Activity) -> Unit) {
        create.findViewById<android.view.View>(R.id.trigger_device_layout).performClick()
        child(create) { select ->
            val devices = (select as EnableDeviceSelectActivity).adapter.data
            // The adapter's data list is polled until the named device is in it; its index then
            // picks the row to tap, so the order of the list does not matter.
            waitUntil { devices.any { it.name == name } }
            tapRow(select.findViewById(R.id.device_list), devices.indexOfFirst { it.name == name }, R.id.item_layout)
            child(select) { action ->
                set(action)
                action.findViewById<android.view.View>(R.id.confirm).performClick()
            }
        }
    }

    /** Turns the purifier on at the level in this row of the level picker, once the levels have loaded. */
    private fun turnOn(action: Activity, row: Int) {
        // The dialog showing before the click is remembered so that only a new, showing dialog
        // counts as the level picker.
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        waitUntil {
            // The click is repeated on every poll because the picker opens only once the levels
            // have loaded; earlier attempts open nothing new.
            action.findViewById<android.view.View>(R.id.turn_on_layout).performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing }
        }
        // The row given here comes back stored as airPowerLevelCode of the same value: 3 here, 4
        // in the smart scene.
        com.zalrevik.smart.support.submitPicker(row)
    }

    @Test
    fun aPurifierOnAtALevelAndACupOnStandbyAreSavedAndAnUntouchedCupStaysOffOnEdit() {
        val shell = webShell("13100000005")
        bind("C0:FF:EE:00:31:01", "257", "20003101", "CLEANER-51")
        bind("C0:FF:EE:00:31:02", "258", "20003102", "CUP-52")
        bind("C0:FF:EE:00:31:03", "258", "20003103", "CUP-53")
        val create = newScene(shell, R.id.manual_execution)
        // The purifier is turned on at row 3, one cup is put on standby and the other is shut
        // down.
        addAction(create, "CLEANER-51") { turnOn(it, 3) }
        addAction(create, "CUP-52") { it.findViewById<android.view.View>(R.id.standby_layout).performClick() }
        addAction(create, "CUP-53") { it.findViewById<android.view.View>(R.id.shut_down_layout).performClick() }
        fun actions(scene: com.google.gson.JsonObject) =
            scene.getAsJsonArray("sceneTriggerProcessingList").associate { it.asJsonObject.get("iaAddr").asString to it.asJsonObject }
        val saved = actions(saved(create, "Evening"))
        assertEquals(true, saved.getValue("20003101").get("airOnFlag").asBoolean)
        assertEquals("3", saved.getValue("20003101").get("airPowerLevelCode").asString)
        // Standby is stored for CUP-52 as waterWorkModeCode "0" and shut down for CUP-53 as
        // waterOnFlag false.
        assertEquals("0", saved.getValue("20003102").get("waterWorkModeCode").asString)
        assertEquals(false, saved.getValue("20003103").get("waterOnFlag").asBoolean)

        val id = Servers.app().scenes().single { it.get("name").asString == "Evening" }.get("id").asString
        CreateSceneActivity.open(shell.get(), true, id)
        val edit = sceneScreen(shell)
        // All three action rows are awaited before saving, so the edit saves the full loaded list.
        waitUntil { edit.findViewById<android.view.ViewGroup>(R.id.trigger_device_list).childCount == 3 }
        // Saving the edit without touching CUP-53 must keep its waterOnFlag false.
        assertEquals(false, actions(saved(edit, "Evening", typed = false)).getValue("20003103").get("waterOnFlag").asBoolean)
    }

    @Test
    fun aSmartSceneWithAnAirQualityConditionAndAPurifierActionIsSavedAndReopensWithTheirNames() {
        val shell = webShell("13100000004")
        bind("C0:FF:EE:00:04:01", "257", "20000401", "CLEANER-41")
        val create = newScene(shell, R.id.smart_trigger)
        create.findViewById<android.view.View>(R.id.trigger_time_layout).performClick()
        child(create) { time ->
            time.findViewById<com.zalrevik.smart.view.TimePickerView>(R.id.time1).apply { hour = 8; min = 0 }
            // A smart trigger takes a window: time1 set its start to 08:00 and time2 sets its end
            // to 18:00.
            time.findViewById<com.zalrevik.smart.view.TimePickerView>(R.id.time2).apply { hour = 18; min = 0 }
            time.findViewById<android.view.View>(R.id.week_dialog).performClick()
            val week = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            // Only row 4 of the week list is tapped here.
            tapRow(week.findViewById(R.id.rcv_weekdialog), 4, R.id.ll_selector_adapter_weekdialog)
            week.findViewById<android.view.View>(R.id.tv_confirm_weekdialog).performClick()
            time.findViewById<android.view.View>(R.id.confirm).performClick()
        }
        create.findViewById<android.view.View>(R.id.condition_title_layout).performClick()
        child(create) { select ->
            val list = select.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.device_list)
            waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
            tapRow(list, 0, R.id.item_layout)
            child(select) { condition ->
                val quality = condition.findViewById<android.widget.TextView>(R.id.air_quality_tv)
                // As in turnOn, the click is retried until a dialog is showing, because the
                // quality choices may not be ready yet.
                waitUntil {
                    condition.findViewById<android.view.View>(R.id.air_quality_layout).performClick()
                    org.robolectric.shadows.ShadowDialog.getLatestDialog() is android.app.Dialog &&
                        org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing
                }
                com.zalrevik.smart.support.submitPicker(1)
                // Row 1 of the quality picker shows this label and is stored as airQualityCode
                // "1".
                assertEquals("轻度污染", quality.text.toString())
                condition.findViewById<android.view.View>(R.id.confirm).performClick()
            }
        }
        addAction(create, "CLEANER-41") { turnOn(it, 4) }
        val saved = saved(create, "Clean air")
        // A smart scene is stored with startingMode 1, startTime "08:00", endTime "18:00" and a
        // single device condition.
        assertEquals(1, saved.get("startingMode").asInt)
        assertEquals("08:00", saved.get("startTime").asString)
        assertEquals("18:00", saved.get("endTime").asString)
        val condition = saved.getAsJsonArray("sceneDeviceTriggerItemBOList").single().asJsonObject
        assertEquals("20000401", condition.get("iaAddr").asString)
        assertEquals("1", condition.get("airQualityCode").asString)
        assertEquals("4", saved.getAsJsonArray("sceneTriggerProcessingList").single().asJsonObject.get("airPowerLevelCode").asString)

        CreateSceneActivity.open(shell.get(), true, saved.get("id").asString)
        val edit = sceneScreen(shell)
        fun name(list: Int) = edit.findViewById<android.view.ViewGroup>(list).getChildAt(0)?.findViewById<android.widget.TextView>(R.id.device_name)?.text?.toString()
        // Both lists fill after the edit screen opens, so each is polled until its first row has a
        // device_name; both then show CLEANER-41, the one device used as condition and action.
        waitUntil { name(R.id.trigger_device_list) != null && name(R.id.trigger_condition_list) != null }
        assertEquals("CLEANER-41", name(R.id.trigger_device_list))
        assertEquals("CLEANER-41", name(R.id.trigger_condition_list))
    }
}
