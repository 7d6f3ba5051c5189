/*
 * Robolectric tests of the dialog flows driven by dialog-type events on the plug-in bus. Each test
 * builds a FragmentActivity, registers a live HostMobileLiveCore, opens the plug-in and captures
 * the entrance dialog; the plug-in is closed after each test. Helpers post an event or click a
 * view, then idle the main looper so queued main-thread work finishes before asserting. Checks
 * read ShadowDialog's latest dialog, the statistic log tag and the help fragment. The playing
 * state is entered only through the entrance start button, which needs the host to be live.
 */
package com.yy.mobile.plugin.plugindisco

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.RxBus
import com.yy.mobile.liveapi.gift.ShowGiftCompoentEventArgs
import com.yy.mobile.liveapi.pk.common.PKWebPopComponent
import com.yy.mobile.plugin.plugindisco.config.DiscoConstants.DIALOG_TYPE
import com.yy.mobile.plugin.plugindisco.core.IDiscoCore
import com.yy.mobile.plugin.plugindisco.event.Disco_OnDiscoDialogShow_EventArgs
import com.yy.mobile.plugin.plugindisco.ui.dialog.DiscoEntranceDialog
import com.yy.mobile.plugin.plugindisco.ui.dialog.DiscoFirstRewardDialog
import com.yy.mobile.util.ScreenUtil
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.HostMobileLiveCore
import com.yymobile.core.mobilelive.IMobileLiveCore
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Each test starts as the host does: its live room opens the plug-in (jobs 1 to 9, 12, 13). */
@RunWith(RobolectricTestRunner::class)
class DiscoDialogJobsTest {
    private lateinit var controller: ActivityController<FragmentActivity>
    /**
     * Starts live (true); one test switches live off to check the start button's guard.
     */
    private val host = HostMobileLiveCore(true)
    /**
     * Holds the dialog shown by opening. Many tests assert the latest dialog is still this one to
     * prove a post showed nothing new.
     */
    private lateinit var entrance: Dialog

    @Before
    fun open() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Registered before the plug-in opens, so it is in place for the entrance start button's
        // live check.
        ICoreManagerBase.registerCore(IMobileLiveCore::class.java, host)
        DiscoDisPatcher.openDiscoPlugin(controller.get())
        // Idle first so the ENTRANCE request posted by opening has been handled before the latest
        // dialog is read.
        idle()
        entrance = ShadowDialog.getLatestDialog()
    }

    /**
     * Also runs after a test has already closed the plug-in; closeDiscoPlugin uses a safe call on
     * the null manager then.
     */
    @After
    fun close() = DiscoDisPatcher.closeDiscoPlugin()

    /**
     * Runs only tasks already due; delayed ones, such as the 10 s auto-close, need idleFor to
     * advance the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun post(type: Int, bundle: Bundle = Bundle()) {
        PluginBus.get().post(Disco_OnDiscoDialogShow_EventArgs(type, bundle))
        idle()
    }

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads the records that DiscoStatisticUtil writes through MLog. It matches the whole message,
     * so one event name is never taken for another.
     */
    private fun reported(event: String) =
        ShadowLog.getLogsForTag("[57-蹦迪-DiscoStatistic]").any { it.msg == "report:$event" }

    /**
     * Finds the help popup by its fragment tag; the cast throws if no fragment with that tag
     * exists.
     */
    private fun helpPopup() = controller.get().supportFragmentManager
        .findFragmentByTag("[DiscoHelpPopComponent]") as PKWebPopComponent

    /**
     * Leaves the entrance closed and playing true; tests that need the SEAT_DOWN or CLOSE_ACT
     * prompts call this first.
     */
    private fun startDisco() {
        click(entrance, R.id.disco_entrance_start)
        assertTrue(DiscoDataCenter.isDiscoPlaying())
    }

    /**
     * The cast fails if the post showed nothing new, since the latest dialog would still be the
     * entrance.
     */
    private fun prompt(type: Int, bundle: Bundle = Bundle()): AlertDialog {
        post(type, bundle)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun openShowsEntranceThenCloseClosesIt() {
        assertTrue(entrance is DiscoEntranceDialog && entrance.isShowing)
        assertTrue(ICoreManagerBase.getCore(IDiscoCore::class.java) != null)
        DiscoDisPatcher.closeDiscoPlugin()
        assertFalse(entrance.isShowing)
    }

    @Test
    fun entrancePortraitIsFullWidthWrappedHeight() {
        val lp = entrance.findViewById<View>(R.id.dsc_entrance_layout).layoutParams as RelativeLayout.LayoutParams
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height)
    }

    @Test
    @Config(qualifiers = "land")
    fun entranceLandscapeIs400dpFullHeight() {
        val lp = entrance.findViewById<View>(R.id.dsc_entrance_layout).layoutParams
        // dip2px computes (dip * density + 0.5).toInt(); for example, 400 dp at density 1.5 gives
        // 600 px.
        assertEquals(ScreenUtil.getInstance().dip2px(400), lp.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height)
    }

    @Test
    fun entranceBackClosesDialogAndPlugin() {
        click(entrance, R.id.disco_entrance_back)
        assertFalse(entrance.isShowing)
        // Back closes the plug-in as well, so a later FIRST_REWARD post shows nothing and the
        // latest dialog stays the entrance.
        post(DIALOG_TYPE.FIRST_REWARD)
        assertSame(entrance, ShadowDialog.getLatestDialog())
    }

    @Test
    fun entranceStartRequestsDiscoOnlyWhenLive() {
        // Not live: the start click is ignored and the entrance stays open.
        host.live = false
        click(entrance, R.id.disco_entrance_start)
        assertFalse(DiscoDataCenter.isDiscoPlaying())
        assertTrue(entrance.isShowing)
        host.live = true
        startDisco()
        assertFalse(entrance.isShowing)
    }

    @Test
    fun entranceHelpShowsRulesPopupAtBottomThatClearHides() {
        click(entrance, R.id.disco_entrance_help)
        val popup = helpPopup()
        assertTrue(popup.isShowing)
        // In the popup layout, child 0 is the title text and child 1 is the WebView.
        val web = (popup.requireView() as ViewGroup).getChildAt(1) as WebView
        assertEquals("https://web.company.example/disco/?back=0#/rule", shadowOf(web).lastLoadedUrl)
        val window = popup.dialog!!.window!!.attributes
        // A 345 dp high popup pinned to the bottom, converted the same way as the landscape width.
        assertEquals(ScreenUtil.getInstance().dip2px(345), window.height)
        assertEquals(Gravity.BOTTOM, window.gravity)
        assertTrue(shadowOf(popup.dialog!!).isCancelableOnTouchOutside)
        // Closing the plug-in must dismiss the popup too, not only the dialog.
        DiscoDisPatcher.closeDiscoPlugin()
        assertFalse(popup.isShowing)
    }

    @Test
    fun firstRewardReportsAndClosesByButtonOrPanel() {
        post(DIALOG_TYPE.FIRST_REWARD)
        val reward = ShadowDialog.getLatestDialog()
        assertTrue(reward is DiscoFirstRewardDialog && reward.isShowing && reported("showFirstReward"))
        // Showing the reward replaces the entrance dialog.
        assertFalse(entrance.isShowing)
        click(reward, R.id.dsc_first_reward_close)
        assertFalse(reward.isShowing)
        // No task is left on the main looper after a manual close, so the 10 s auto-close was
        // cancelled rather than left to fire later.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)

        post(DIALOG_TYPE.FIRST_REWARD)
        val again = ShadowDialog.getLatestDialog()
        // Tapping the reward's whole layout closes it as well.
        click(again, R.id.dsc_first_reward_layout)
        assertFalse(again.isShowing)

        controller.pause().stop().destroy() // a host torn down to restart gets a reward with no content
        post(DIALOG_TYPE.FIRST_REWARD)
        val empty = ShadowDialog.getLatestDialog()
        // CLOSEALL still closes this reward with no content.
        post(DIALOG_TYPE.CLOSEALL)
        assertFalse(empty.isShowing)
    }

    @Test
    fun firstRewardClosesItselfAfter10s() {
        post(DIALOG_TYPE.FIRST_REWARD)
        val reward = ShadowDialog.getLatestDialog()
        // Advances to 9,900 ms and then 10,100 ms in total, on either side of the 10,000 ms
        // auto-close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_900))
        assertTrue(reward.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(reward.isShowing)
    }

    @Test
    fun seatDownOnlyWhilePlayingWithTitleByType() {
        // Before playing, SEAT_DOWN is ignored: no new dialog and no report.
        post(DIALOG_TYPE.SEAT_DOWN)
        assertSame(entrance, ShadowDialog.getLatestDialog())
        assertFalse(reported("showSeatDown"))
        startDisco()
        assertTrue(shadowOf(prompt(DIALOG_TYPE.SEAT_DOWN)).message.contains("【卡座】"))
        // Without SEAT_DOWN_TYPE the message names 【卡座】; SEAT_DOWN_TYPE 1 switches it to 【王座】.
        val king = prompt(DIALOG_TYPE.SEAT_DOWN, Bundle().apply { putInt("SEAT_DOWN_TYPE", 1) })
        assertTrue(shadowOf(king).message.contains("【王座】") && reported("showSeatDown"))
    }

    @Test
    fun seatDownThinkClosesAndReports() {
        startDisco()
        val dialog = prompt(DIALOG_TYPE.SEAT_DOWN)
        val think = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("我再想想", think.text)
        think.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(reported("seatDownThink"))
    }

    @Test
    fun seatDownFollowOpensGiftPanelWithDiscoGift() {
        startDisco()
        // Set after starting, because opening registered a fresh core whose gift id starts at 0.
        ICoreManagerBase.getCore(IDiscoCore::class.java).getDiscoInfoCast().giftId = 20035
        val posted = mutableListOf<ShowGiftCompoentEventArgs>()
        // With onMainThread false, this RxBus delivers during post itself, so nothing is missed
        // before dispose.
        val sub = RxBus.getDefault().register(ShowGiftCompoentEventArgs::class.java, false).subscribe { posted.add(it) }
        val dialog = prompt(DIALOG_TYPE.SEAT_DOWN)
        val follow = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("去追加", follow.text)
        follow.performClick()
        idle()
        sub.dispose()
        assertFalse(dialog.isShowing)
        // Expects exactly one gift-panel event, with flag false and the disco gift preselected.
        assertEquals(listOf(false to 20035), posted.map { it.flag to it.selectGiftId })
        assertTrue(reported("seatDownFollow"))
    }

    @Test
    fun exitConfirmOnlyWhilePlayingAndConfirmStopsDisco() {
        // Before playing, CLOSE_ACT is ignored.
        post(DIALOG_TYPE.CLOSE_ACT)
        assertSame(entrance, ShadowDialog.getLatestDialog())
        startDisco()
        val think = prompt(DIALOG_TYPE.CLOSE_ACT)
        // The negative button only closes the prompt and keeps playing.
        think.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(think.isShowing)
        assertTrue(DiscoDataCenter.isDiscoPlaying())

        val confirm = prompt(DIALOG_TYPE.CLOSE_ACT)
        assertEquals("确定", confirm.getButton(AlertDialog.BUTTON_POSITIVE).text)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(confirm.isShowing || DiscoDataCenter.isDiscoPlaying())
        // After confirming, the plug-in is closed, so ENTRANCE shows nothing and the confirm
        // prompt stays the latest dialog.
        post(DIALOG_TYPE.ENTRANCE)
        assertSame(confirm, ShadowDialog.getLatestDialog())
    }

    @Test
    fun closeAllClosesDialogButLeavesHelp() {
        post(DIALOG_TYPE.HELP)
        // CLOSEALL leaves the HELP popup open; only closing the plug-in dismisses it, as the next
        // test shows.
        post(DIALOG_TYPE.CLOSEALL)
        assertFalse(entrance.isShowing)
        assertTrue(helpPopup().isShowing)
    }

    @Test
    fun clearLeavesBusAndClosesDialogAndHelp() {
        post(DIALOG_TYPE.HELP)
        val popup = helpPopup()
        DiscoDisPatcher.closeDiscoPlugin()
        assertFalse(entrance.isShowing || popup.isShowing)
        // After close, the bus no longer reaches the plug-in, so no reward dialog appears.
        post(DIALOG_TYPE.FIRST_REWARD)
        assertFalse(ShadowDialog.getLatestDialog() is DiscoFirstRewardDialog)
    }

    @Test
    fun showDialogErrorGoesToBusEventErrorHandler() {
        // With the activity stopped, showing the help fragment fails. The error goes to
        // BusEventErrorHandler as a single log, and the bus keeps delivering after resume.
        controller.pause().stop()
        post(DIALOG_TYPE.HELP)
        assertTrue(ShadowLog.getLogsForTag("BusEventErrorHandler").single().msg.startsWith("showDialog of"))
        controller.start().resume()
        post(DIALOG_TYPE.FIRST_REWARD)
        assertTrue(ShadowDialog.getLatestDialog() is DiscoFirstRewardDialog)
    }

    @Test
    fun showTipsShowsToast() {
        (entrance as DiscoEntranceDialog).showTips("蹦迪开始")
        assertEquals("蹦迪开始", ShadowToast.getTextOfLatestToast())
    }
}
