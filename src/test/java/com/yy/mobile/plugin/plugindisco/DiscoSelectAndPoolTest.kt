/*
 * Tests the seat-selection dialog and the seat-pool adapter after opening the plug-in. Opening
 * registers a fresh IDiscoCore whose broadcast info supplies the user's gold value. The pool
 * helper puts a DiscoPoolAdapter over a copy-on-write list into a vertical RecyclerView, sets it
 * as the activity content and idles so rows are bound. Rows are then read by adapter position.
 * Gold is written into the core before building the pool or before notifying, because rows read it
 * when bound.
 */
package com.yy.mobile.plugin.plugindisco

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.plugin.plugindisco.bean.DiscoSeatMember
import com.yy.mobile.plugin.plugindisco.core.IDiscoCore
import com.yy.mobile.plugin.plugindisco.ui.dialog.DiscoSelectDialog
import com.yy.mobile.plugin.plugindisco.ui.list.DiscoPoolAdapter
import com.yymobile.core.ICoreManagerBase
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Jobs 10 and 11, with the IDiscoCore implementation that the start registers. */
@RunWith(RobolectricTestRunner::class)
class DiscoSelectAndPoolTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun open() {
        // No IMobileLiveCore is registered here, since these tests never press start.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DiscoDisPatcher.openDiscoPlugin(activity)
        idle()
    }

    @After
    fun close() = DiscoDisPatcher.closeDiscoPlugin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun gold(value: Int) {
        // Writes into the core registered by open(), so it only works after @Before has run.
        ICoreManagerBase.getCore(IDiscoCore::class.java).getDiscoInfoCast().getUserInfo().usrGoldVal = value
    }

    private fun pool(members: List<DiscoSeatMember>): Pair<RecyclerView, DiscoPoolAdapter> {
        // CopyOnWriteArrayList copies the members, so the test's own list is not shared with the
        // adapter.
        val adapter = DiscoPoolAdapter(activity, CopyOnWriteArrayList(members))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        idle()
        return list to adapter
    }

    /**
     * The !! fails if the position is not laid out; the list fills the activity, so the few rows
     * used here are bound.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)

    /**
     * Gives the drawable resource id the background was made from, or null when the row has no
     * background.
     */
    private fun background(row: View) = row.background?.let { shadowOf(it).createdFromResId }

    @Test
    fun selectDialogShowsAndBackCloses() {
        // An empty Bundle is enough to build and show the dialog.
        val select = DiscoSelectDialog(activity, Bundle())
        select.show()
        idle()
        assertTrue(select.isShowing && ShadowDialog.getLatestDialog() === select)
        // Help and refresh must leave the dialog open; only back closes it.
        select.findViewById<View>(R.id.disco_select_help).performClick()
        select.findViewById<View>(R.id.disco_select_refresh).performClick()
        assertTrue(select.isShowing)
        select.findViewById<View>(R.id.disco_select_back).performClick()
        assertFalse(select.isShowing)
    }

    @Test
    fun poolShowsMeWithGoldAndOthersPlainAndRowsSwing() {
        gold(120)
        // Me comes first and the other second; the next test swaps the order to show that styling
        // follows isMe, not position.
        val (list, _) = pool(listOf(DiscoSeatMember("我自己", null, true), DiscoSeatMember("阿星", null, false)))
        val me = row(list, 0)
        val other = row(list, 1)
        assertEquals(View.GONE, text(me, R.id.dsc_user_name).visibility)
        assertEquals(View.VISIBLE, text(me, R.id.dsc_tv_me_flag).visibility)
        // With gold 120, the me row shows the value after the 金: prefix and takes the gift light
        // background.
        assertEquals("金:120", text(me, R.id.disco_my_value).text.toString())
        assertEquals(R.drawable.dsc_gift_light, background(me))
        assertEquals("阿星", text(other, R.id.dsc_user_name).text.toString())
        assertEquals(View.VISIBLE, text(other, R.id.dsc_user_name).visibility)
        assertEquals(View.GONE, text(other, R.id.dsc_tv_me_flag).visibility)
        assertEquals(View.GONE, text(other, R.id.disco_my_value).visibility)
        // Other members get no background at all.
        assertNull(background(other))
        val avatar = other.findViewById<android.widget.ImageView>(R.id.disco_avator).drawable
        // A null imgUrl falls back to localUserPicRes, the default avatar.
        assertEquals(R.drawable.dsc_default_avatar, shadowOf(avatar).createdFromResId)
        // Lets the swing animation run 2 s; pivotY equal to the row height puts the pivot on the
        // row's bottom edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(other.height.toFloat(), other.pivotY) // each row swings about its base
    }

    @Test
    fun poolWithoutGoldShowsNoValueThenNotifyShowsNewGold() {
        gold(0)
        val (list, adapter) = pool(listOf(DiscoSeatMember("阿星", null, false), DiscoSeatMember("我自己", null, true)))
        // Gold 0 hides the value and uses the normal light instead of the gift light.
        assertEquals(View.GONE, text(row(list, 1), R.id.disco_my_value).visibility)
        assertEquals(R.drawable.dsc_normal_light, background(row(list, 1)))
        gold(8)
        // Rows read the gold only when bound, so a change needs notifyMyGoldValue and an idle
        // before it shows.
        adapter.notifyMyGoldValue()
        idle()
        assertEquals("金:8", text(row(list, 1), R.id.disco_my_value).text.toString())
    }

    @Test
    fun poolShowsAt30Rows() {
        // 31 members go in and 30 items come out, so the adapter shows at most 30 here.
        val (_, adapter) = pool((1..31).map { DiscoSeatMember("成员$it", null, false) })
        assertEquals(30, adapter.itemCount)
    }
}
