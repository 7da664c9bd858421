/*
 * Base view model for premium page edit screens: it loads a page image from document storage,
 * decodes it, transforms it with the owner's matrix values and the page filter settings, and emits
 * it through bitmapEvent. initialLoadSignature must be called first with the page id, because
 * loading reads the stored id. It sets loading around the work and publishes premium
 * accessibility, which a premium manager subscription keeps refreshing until onCleared disposes
 * it. Subclasses can overwrite a page's cropped image file and can override how the bitmap is
 * built.
 */
package com.brivirel.scanner.premiumPageEdit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.SignatureManager
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.premium.PremiumManager
import com.bumptech.glide.d
import io.reactivex.disposables.Disposable
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

abstract class PremiumPageEditViewModel(application: Application) : ScopedAndroidViewModel(application), KoinComponent {

    /**
     * Navigator rooted at Path.root; its page lookup serves loading and its file storage serves
     * rewriting.
     */
    private val documentNavigator: DocumentNavigator = get { parametersOf(Path.root) }
    protected val signatureManager: SignatureManager by lazy { SignatureManager() }
    val premiumManager: PremiumManager by inject()

    /**
     * Set only by initialLoadSignature; while it is null, loadPageBitmap emits nothing.
     */
    private var pageId: String? = null

    @Suppress("LeakingThis")
    protected val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData

    private val bitmapEventState = SingleEventLiveData<Bitmap?>()
    val bitmapEvent: LiveData<Bitmap?> = bitmapEventState

    private val premiumAccessibleState = MutableLiveData<Boolean>()
    val premiumAccessible: LiveData<Boolean> = premiumAccessibleState

    protected val signatureEventState = SingleEventLiveData<Path?>()
    val signatureEvent: LiveData<Path?> = signatureEventState

    /**
     * Read lazily from resources the first time a subclass uses it.
     */
    protected val originalSignatureStrokeWidth by lazy {
        application.resources.getDimension(R.dimen.signature_paint_stroke_width)
    }

    /**
     * Kept so that onCleared can dispose the subscription started in initialLoadSignature.
     */
    private var premiumObserver: Disposable? = null

    protected fun initialLoadSignature(pageId: String?) {
        this.pageId = pageId
        launch {
            loadingLiveData.break_(true)
            loadPageBitmap()
            // Accessibility is published once right away, then again each time observeWithTimeout
            // emits.
            premiumAccessibleState.break_(premiumManager.isPremiumAccessible())
            premiumObserver = premiumManager.observeWithTimeout()
                .subscribe {
                    premiumAccessibleState.break_(premiumManager.isPremiumAccessible())
                }
            loadingLiveData.break_(false)
        }
    }

    protected suspend fun reWriteCroppedImageFile(
        pageId: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100
    ) {
        val file = documentNavigator.fileStorage.getCroppedImageFile(pageId)
        // Opened with append set to false, so the cropped file is truncated and replaced; the
        // defaults write JPEG at quality 100.
        FileOutputStream(file, false).use { stream ->
            bitmap.compress(format, quality, stream)
        }
    }

    private suspend fun loadPageBitmap() {
        (pageId?.let { documentNavigator.getPage(it) })?.let {
            val bitmap = createPageBitmap(it)
            if (bitmap != null) {
                bitmapEventState.break_(bitmap)
            }
        }
    }

    protected open fun createPageBitmap(page: Page2): Bitmap? {
        // decodeFile returns null for a missing or unreadable file, and that null carries through
        // to the result.
        var bitmap = BitmapFactory.decodeFile(page.imageFile.path)
        // Only pages that have an owner get its matrix values applied.
        page.owner?.let {
            val matrix = it.matrixValues()
            bitmap = com.bumptech.glide.e_2.J(application, bitmap, matrix)
        }
        return bitmap?.let {
            // When filterParams has no stored value, the filter uses brightness 0, contrast 1 and
            // detailing 0.
            val filter = Filter.valueOf(d.filterName(page))
            com.android.billingclient.ktx.a_2.applyFilter(
                it,
                application,
                filter,
                page.filterParams.getFloat("filter_value_brightness", 0f),
                page.filterParams.getFloat("filter_value_contrast", 1f),
                page.filterParams.getFloat("filter_value_detailing", 0f)
            )
            it
        }
    }

    /**
     * Disposing the subscription stops premium updates after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        premiumObserver?.dispose()
    }
}
