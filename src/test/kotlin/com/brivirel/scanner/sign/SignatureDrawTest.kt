package com.brivirel.scanner.sign

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.sign.view.DrawView
import com.brivirel.scanner.sign.view.paint.SignColorPalette
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D10: a finger stroke on the signature pad is recorded as path actions, reported as drawn, and recoloured. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignatureDrawTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun strokeIsRecordedAndReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pad = DrawView(activity, null)
        activity.setContentView(pad)
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 400, 200)
        val drawn = mutableListOf<Boolean>()
        pad.onSignDrawnListener = { drawn += it }

        touch(pad, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(pad, MotionEvent.ACTION_MOVE, 60f, 40f)
        touch(pad, MotionEvent.ACTION_MOVE, 120f, 90f)
        touch(pad, MotionEvent.ACTION_UP, 130f, 95f)
        pad.draw(Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)))

        val actions = pad.getPathActions()
        assertEquals(listOf(MovePathAction::class, QuadPathAction::class, QuadPathAction::class, LinePathAction::class),
            actions.map { it::class })
        assertEquals(130f, actions.last.offsetX)
        assertEquals(listOf(true), drawn)

        pad.setColor(SignColor.Blue, null)
        assertEquals(SignColor.Blue, pad.getColor().first)
        assertEquals(SignColorPalette.colorOf(SignColor.Blue), pad.fingerTouchDrawer.paint.color)
        assertEquals(4, pad.getPathActions().size)
    }
}
