/*
 * Shows the minimal host sequence. It registers a live IMobileLiveCore, opens the plug-in with the
 * activity and idles the main looper. It then renders the resulting dialog's window into a PNG
 * under target. The NATIVE graphics mode makes Canvas drawing produce real pixels in this run.
 */
package com.yy.mobile.plugin.plugindisco

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.HostMobileLiveCore
import com.yymobile.core.mobilelive.IMobileLiveCore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The host's part and no more: its live room hands the plug-in its activity.
 * Run: mvn -q test -Dtest=DiscoHostExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoHostExample {
    @Test
    fun openInLiveRoom() {
        val liveRoom = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registered before opening, the same order as in DiscoDialogJobsTest.
        ICoreManagerBase.registerCore(IMobileLiveCore::class.java, HostMobileLiveCore(true))
        DiscoDisPatcher.openDiscoPlugin(liveRoom)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        println("showing: ${dialog.javaClass.simpleName}, isShowing=${dialog.isShowing}")
        val view = dialog.window!!.decorView
        // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, so target must already exist. use closes
        // the stream, and PNG ignores the quality of 100.
        File("target/disco-entrance.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/disco-entrance.png (${view.width}x${view.height})")
    }
}
