/*
 * Holds state for editing pages, saving edited pages through a DocumentStorage kept in a
 * "documentsStorage" folder under the app's files directory. pagesLiveData is lateinit and must be
 * assigned before onCleared, which reads it.
 */
package com.brivirel.scanner.editor

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData

import com.brivirel.scanner.documents.entities.Path

import java.io.File

import unnamed.BackgroundPool
import unnamed.CoroutineBuilders
import unnamed.DocumentStorage
import unnamed.ObservableValue
import unnamed.Page
import unnamed.PageItem
import unnamed.PagesObserver
import unnamed.ScannerApplication

class PageEditorViewModel(application: Application) : AndroidViewModel(application) {

    private val documentStorage: DocumentStorage
    lateinit var pagesLiveData: LiveData<List<PageItem>>
    private val pagesObserver: PagesObserver
    lateinit var pageId : String
    val pageUpdates: ObservableValue<Page> = ObservableValue()

    init {
        val rootDir: Path = Path.root()
        // The cast throws ClassCastException unless the application is a ScannerApplication.
        documentStorage = DocumentStorage(application as ScannerApplication, File(application.filesDir, "documentsStorage"), rootDir)
        pagesObserver = PagesObserver(this)
    }


    override fun onCleared() {
        // Release runs on BackgroundPool, not on the calling thread.
        CoroutineBuilders.launch(BackgroundPool) { documentStorage.pageStore.release() }
        pagesLiveData.if__3(pagesObserver)
    }

    suspend fun updatePage(page: Page, isLoading: ObservableValue<Boolean>) {
        documentStorage.savePage(page)
        // Posted only after savePage returns; if saving throws, isLoading is left unchanged.
        isLoading.post(false)
    }
}
