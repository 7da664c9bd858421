/*
 * Checks that the app's secret menu, taken from the Koin graph, holds an item titled with the IDs
 * string and marked as a spooner item. Executing that item starts IDsActivity, which is then built
 * from the started intent. Its dialog list must show the user's backup persistent id at the end of
 * some label.
 */
package com.dormevan.concierge

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.brivirel.scanner.app.R
import com.brivirel.scanner.waitFor
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.ui.secretmenu.IDsActivity
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Concierge registers its developer items in the secret menu; the IDs item opens the screen that lists the user's ids. */
@RunWith(RobolectricTestRunner::class)
class ConciergeSecretMenuTest {
    @Test
    fun idsItemListsTheIds() {
        val app = RuntimeEnvironment.getApplication()
        // The app's Concierge registered its items in the app's secret menu.
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        val concierge = GlobalContext.get().get<Concierge>()
        // The id is read before the screen opens, so the list's labels can be matched against it.
        val user = runBlocking { (concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value!!.value }

        val ids = menu.repository.items.value.single { it.item.title == app.getString(R.string.id_item) }
        assertTrue(ids.isSpoonerItem)
        (ids.item as SecretMenuActionItem).execute(app)
        // Started intents are taken one by one until IDsActivity's. If none matches, first throws
        // and the test fails here.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == IDsActivity::class.java.name }
        // The activity is built from the intent the item started, so it gets whatever that intent
        // carries.
        Robolectric.buildActivity(IDsActivity::class.java, opened).setup()

        // Polls until the ids dialog has been shown.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView as ListView
        val labels = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // The labels are the failure message, so a miss shows what was listed.
        assertTrue(labels.toString(), labels.any { it.endsWith(user) })
    }
}
