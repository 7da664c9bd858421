package com.brivirel.android.web

import com.brivirel.android.web.help.HelpManager
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebStorageTest {

    /**
     * A help content update downloads the help archive of the user's page from the server, unzips it
     * into the cache and records it in the content database, so the page is there offline.
     */
    @Test
    fun helpContentIsDownloadedAndStoredForOffline() {
        // The app's start ran the Web module, which set up WebStorage and the help manager (the database is read off
        // the main thread, as Room requires).
        fun storedPage(): File? = runBlocking(Dispatchers.IO) { WebStorage.repository.readAllContentInfo() }
            .firstOrNull { it.type == "help" }?.localPageFile?.let { File(it, "index.html") }?.takeIf { it.exists() }
        // An earlier app start of this process may have stored the page already: it goes, so what the wait finds is a new download.
        storedPage()?.parentFile?.deleteRecursively()
        HelpManager.updateHelpContent()
        waitFor(500) { storedPage() != null }
        val page = storedPage()
        assertTrue(page != null && page.readText().contains("<h1>Help</h1>"))
    }
}
