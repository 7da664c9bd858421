/*
 * Routes a click to one of several owners' handlers from ad and UI libraries, so one
 * View.OnClickListener class serves them all. The constructor stores an owner and a kind index;
 * onClick casts the owner to the type that kind expects and calls its handler, passing the clicked
 * view where that handler takes one.
 */
package com.applovin.impl.a.a.b.a

import android.text.method.PasswordTransformationMethod
import android.view.View

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.dormevan.secretmenu.ui.overlay.view.ClickableVisible
import com.dormevan.secretmenu.ui.overlay.view.InvisibleOverlayView
import com.dormevan.secretmenu.ui.overlay.view.Visible
import com.github.dhaval2404.colorpicker.MaterialColorPickerBottomSheet
import com.github.dhaval2404.colorpicker.adapter.a_2
import com.github.dhaval2404.colorpicker.adapter.b
import com.google.android.exoplayer2.trackselection.h_2
import com.google.android.exoplayer2.ui.c0
import com.google.android.exoplayer2.ui.f0
import com.google.android.exoplayer2.ui.p_2
import com.google.android.exoplayer2.ui.x
import com.google.android.exoplayer2.util.d0
import com.google.android.material.textfield.j_2
import com.google.android.material.textfield.v
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import com.smaato.sdk.nativead.view.RendererHelper

import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.views.CloseableContainer
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

/**
 * Each branch casts final_ to one fixed type, so an owner that does not match its kind fails with
 * ClassCastException, and only when the view is clicked.
 */
class d(
    @JvmField val final_: Any,
    @JvmField val do_: Int
) : View.OnClickListener {
    /**
     * Kinds 0 to 16 have their own branches; any other value, negative ones included, reaches the
     * ViewControllerVast handler.
     */
    override fun onClick(view: View) {
        // The kind index selects which owner's click handler runs
        when (do_) {
            0 -> c_2.do_(final_ as c_2, view)
            1 -> MaxNativeAdView.do_(final_ as MaxNativeAd, view)
            2 -> {
                // Kind 2 needs a Visible that is also a ClickableVisible, and it ignores the view.
                val visible = final_ as Visible
                InvisibleOverlayView.initialValue
                (visible as ClickableVisible).onClick.invoke()
            }
            3 -> MaterialColorPickerBottomSheet.while_(final_ as MaterialColorPickerBottomSheet)
            4 -> {
                val adapter = final_ as b
                a_2.abstract_
                // The view's tag is an Int position into adapter.do_, and the entry there becomes
                // package__2. The row of the old package__2 value is found before the
                // reassignment, and both rows are refreshed. Example: with do_ = [A, B, C],
                // package__2 = A and tag 2, package__2 becomes C and rows 0 and 2 are notified.
                val pos = view.tag as Int
                val previous = adapter.do_[pos] as String
                val prev = adapter.package__2
                val prevIndex = adapter.do_.indexOf(prev)
                adapter.package__2 = previous
                adapter.notifyItemChanged(prevIndex)
                adapter.notifyItemChanged(pos)
            }
            5 -> {
                val holder = (final_ as x).package__2
                // Kinds 5 and 7 do nothing while holder.Q is null. Otherwise they build a value
                // with h_2 from Q.final_(), pass it to Q.package__2 and dismiss transient_.
                val selector = holder.Q
                if (selector != null) {
                    val trackSelector = selector.final_()
                    val player2 = holder.Q
                    d0.do_
                    val builder = h_2(trackSelector)
                    builder.if_(1)
                    builder.else_(1)
                    player2.package__2(builder.do_())
                    // Kind 5 also puts the localized auto label into slot 1 of continue_.final_.
                    val autoText = holder.getResources().getString(p_2.exo_track_selection_auto)
                    holder.continue_.final_[1] = autoText
                    holder.transient_.dismiss()
                }
            }
            6 -> {
                val viewHolder = final_ as c0
                val holder = viewHolder.private_
                c0.abstract_
                // Row 0 passes strictfp_ and row 1 passes interface_ to new_, together with
                // holder.l; any other row only dismisses transient_.
                val adapterPosition = viewHolder.getAdapterPosition()
                val row = holder.l
                if (adapterPosition == 0) {
                    holder.new_(holder.strictfp_, row)
                } else if (adapterPosition == 1) {
                    holder.new_(holder.interface_, row)
                } else {
                    holder.transient_.dismiss()
                }
            }
            7 -> {
                val holder = (final_ as f0).package__2
                val selector = holder.Q
                if (selector != null) {
                    val trackSelector = selector.final_()
                    val player2 = holder.Q
                    val builder = h_2(trackSelector)
                    builder.if_(3)
                    builder.try_()
                    player2.package__2(builder.do_())
                    holder.transient_.dismiss()
                }
            }
            8 -> {
                val layout = final_ as com.google.android.material.textfield.d
                // A null this_ returns before while_ runs. Otherwise the text is emptied if
                // present, then while_ is called.
                val edittext = layout.this_ ?: return
                val editable = edittext.getText()
                if (editable != null) {
                    editable.clear()
                }
                layout.while_()
            }
            9 -> (final_ as j_2).return_()
            10 -> {
                val layout = final_ as v
                val edittext = layout.case_ ?: return
                // A PasswordTransformationMethod is removed, and anything else, including none, is
                // replaced by the shared mask. The selection end is saved before the swap and set
                // again after it, so the caret keeps its place; a negative value means no
                // selection and is skipped.
                val selectionEnd = edittext.getSelectionEnd()
                val editText2 = layout.case_
                if (editText2 != null && editText2.getTransformationMethod() is PasswordTransformationMethod) {
                    layout.case_.setTransformationMethod(null)
                } else {
                    layout.case_.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
                if (selectionEnd >= 0) {
                    layout.case_.setSelection(selectionEnd)
                }
                layout.while_()
            }
            11 -> SmaatoSdkViewDelegate.if_(final_ as SmaatoSdkViewDelegate, view)
            12 -> WatermarkImageButton.do_(final_ as WatermarkImageButton, view)
            13 -> NativeAdRendererImpl.do_(final_ as NativeAdRendererImpl, view)
            14 -> RendererHelper.if_(view, final_ as Runnable)
            15 -> (final_ as NativeAd).onNativeClick(view)
            16 -> CloseableContainer.do_(final_ as CloseableContainer, view)
            else -> ViewControllerVast.do_(final_ as ViewControllerVast, view)
        }
    }
}
