/*
 * A transparent FrameLayout that sits over other views. Each touch its own children leave
 * unconsumed is reported to an OverlayTouchListener and replayed to its sibling views. It also
 * shows or hides a draggable floating button as a flow of BannerActions emits Visible or Gone. The
 * flow is collected on the main thread and stored, so onAttachedToWindow can restart collection
 * after onDetachedFromWindow cancelled it. Drag results are reported as positions scaled to the
 * overlay size.
 */
package com.dormevan.secretmenu.ui.overlay.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import com.dormevan.secretmenu.R
import com.dormevan.secretmenu.domain.FloatingButtonPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class InvisibleOverlayView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    /**
     * Stays null until setTouchListener is called; touches are still forwarded to siblings
     * meanwhile.
     */
    private var touchListener: OverlayTouchListener? = null
    private var floatingButton: ImageButton? = null
    private var floatingButtonJob: Job? = null
    /**
     * Kept so collection can be restarted on reattach.
     */
    private var floatingButtonFlow: Flow<BannerActions>? = null
    /**
     * Runs on Dispatchers.Main, so the flow's view changes happen on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When a child such as the floating button consumes the event, neither the listener nor
        // the siblings see it.
        if (super.dispatchTouchEvent(ev)) {
            return true
        }

        touchListener?.onTouch(ev)
        // Forwards the touch to the sibling views lying under the overlay.
        (parent as? ViewGroup)?.let { group ->
            for (i in 0..group.childCount) {
                group.getChildAt(i).let { child ->
                    if (child != this && child != null) {
                        child.dispatchTouchEvent(ev)
                    }
                }
            }
        }
        // Returns true even if no sibling handled it, so the overlay keeps getting the rest of the
        // gesture.
        return true
    }

    fun setUpFloatingButton(flow: Flow<BannerActions>) {
        // Stops any earlier flow from still adding or removing the button.
        floatingButtonJob?.cancel()
        floatingButtonFlow = flow
        floatingButtonJob = flow.onEach { state ->
            if (state is Visible) {
                // Further Visible emissions are ignored while a button exists, so new positions or
                // callbacks apply only after a Gone removes it.
                if (floatingButton == null) {
                    val floatingButton =
                        ImageButton(context).apply {
                            contentDescription =
                                context.getString(R.string.secret_menu_floating_button_content_description)
                            setBackgroundResource(R.drawable.ic_secret_menu_floating_button)
                            outlineProvider = ViewOutlineProvider.BACKGROUND
                            elevation = context.resources.getDimension(R.dimen.secret_menu_floating_button_elevation)
                            setOnClickListener { state.onClick() }
                            setOnTouchListener(
                                DragTouchListener { x, y ->
                                    // Stores the drop position as fractions of the overlay size.
                                    val deltaX = this@InvisibleOverlayView.width.toFloat()
                                    val deltaY = this@InvisibleOverlayView.height.toFloat()
                                    // Example: a drop at x=540 in a 1080-pixel-wide overlay gives
                                    // 0.5; drops beyond an edge are clamped to 0 or 1.
                                    val normalizedX = (x / deltaX).coerceIn(0f, 1f)
                                    val normalizedY = (y / deltaY).coerceIn(0f, 1f)
                                    state.onDragCompleted(FloatingButtonPosition(normalizedX, normalizedY))
                                },
                            )
                        }
                    addView(
                        floatingButton,
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    )
                    // With a valid size the fraction is scaled directly, e.g. 0.5 × 1080 = 540.
                    // Before layout the width and height are 0, so placement waits for a layout
                    // change.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        placeAt(
                            floatingButton,
                            width.toFloat() * state.initialPosition.x,
                            height.toFloat() * state.initialPosition.y,
                        )
                    } else {
                        addOnLayoutChangeListener(
                            LayoutPositioner(
                                state,
                                this,
                                floatingButton,
                            ),
                        )
                    }
                    // The local val shadows this field inside the block, so the field is set only
                    // here, after the view has been added.
                    this.floatingButton = floatingButton
                }
            } else if (state is Gone) {
                // A Gone state when no button exists does nothing.
                floatingButton?.let { removeView(it) }
                floatingButton = null
            }
        }.launchIn(coroutineScope)
    }

    fun setTouchListener(touchListener: OverlayTouchListener) {
        this.touchListener = touchListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when a flow was set and no collection is running, so an attach without a
        // prior detach does not collect twice.
        if (floatingButtonJob?.isActive != true) {
            floatingButtonFlow?.let { setUpFloatingButton(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // The button and the stored flow are kept while detached; only collection stops.
        floatingButtonJob?.cancel()
        floatingButtonJob = null
        super.onDetachedFromWindow()
    }
}
