/*
 * Two Robolectric tests seed the root with one document and one folder through a DocumentNavigator
 * from Koin, open the main activity, and find both cards among the library list's attached rows by
 * their name text. Gestures are raw MotionEvents sent to the RecyclerView. The main looper is
 * idled by hand between steps, so posted work and animations run. The first test checks the move
 * through the adapter's displayed items, then opens the folder and goes back. The second test
 * grabs the card again while it is still offset and checks, through the navigator's pages, that
 * the document stayed at the root.
 */
package com.brivirel.scanner.library

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Move: a document card long-pressed and dragged onto a folder card is moved into that folder; a tap opens the folder, Back its parent. */
@RunWith(RobolectricTestRunner::class)
class LibraryDragTest {

    @Test
    fun dragDocumentIntoFolder() {
        // Koin builds the navigator with Path.root as its parameter. Its repository and
        // createFolder seed the data before the activity is built.
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        // runBlocking returns only when both items are created, so the screen opens with them
        // already stored.
        runBlocking {
            navigator.repository.createEmptyDocument("Bank statement", Path.root, DocType.Document)
            navigator.createFolder("Taxes")
        }
        // use closes the controller when the block ends, even after a failed assertion.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // This is taken right after setup and stays the root library's fragment; the folder
            // step compares the later primary fragment against it.
            val fragment = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Each lookup first runs 50 ms of the main looper so pending binds land, then scans
            // only the attached rows. singleOrNull gives null when the name is missing or shown
            // twice, so the waits keep polling.
            fun card(name: String): View? {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                return (0 until list.childCount).map { list.getChildAt(it) }
                    .singleOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
            }
            waitFor { card("Bank statement") != null && card("Taxes") != null }
            val from = card("Bank statement")!!
            val to = card("Taxes")!!
            // One down time is shared by every event of the gesture, while each event takes the
            // current uptime as its event time.
            val down = SystemClock.uptimeMillis()
            // Points are a view's centre in the list's coordinates, because left and top are
            // relative to the RecyclerView. For example, a card at left 0 and width 540 gives x
            // 270.
            fun touch(action: Int, view: View) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                view.left + view.width / 2f, view.top + view.height / 2f, 0))
            // Long press (the drag starts), move onto the folder card, release: the card's drop moves the document.
            touch(MotionEvent.ACTION_DOWN, from)
            // Holding still for one second passes the long-press timeout, so the drag has started
            // before the first move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Every move lands on the folder card's centre, and the up sent there is the drop.
            repeat(3) { touch(MotionEvent.ACTION_MOVE, to) }
            touch(MotionEvent.ACTION_UP, to)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // This is a function rather than a value, so each check reads the adapter's current
            // items. single fails unless exactly one folder is shown.
            fun folder() = fragment.libraryAdapter.displayedItems.filterIsInstance<FolderLibrary>().single()
            waitFor { folder().docs.isNotEmpty() }
            // Only the folder's name is left among the root's items, so the document has left the
            // root.
            assertEquals(listOf("Taxes"), fragment.libraryAdapter.displayedItems.filterIsInstance<LibraryItem>().map { it.name })
            val folder = folder()
            assertEquals(listOf("Bank statement"), folder.docs.map { it.name })

            // A tap opens the folder's library; Back shows the root's library in its place, alone on the stack (Back there leaves).
            card("Taxes")!!.performClick()
            // as? gives null while the primary fragment is changing, so the waits poll instead of
            // throwing.
            fun top() = host.childFragmentManager.primaryNavigationFragment as? LibraryFragment
            // The wait needs a fragment other than the root one that already shows items; == true
            // turns the null case into false.
            waitFor { top()?.let { it !== fragment && it.libraryAdapter.displayedItems.any { item -> item is LibraryItem } } == true }
            assertEquals(listOf("Bank statement"), top()!!.libraryAdapter.displayedItems.filterIsInstance<LibraryItem>().map { it.name })
            controller.get().onBackPressed()
            waitFor { top()?.libraryViewModel?.folder?.path?.path == "/" }
            // Graph entries are filtered out of the back stack. A single libraryFragment entry
            // means the folder's entry was popped rather than a new root pushed on top of it.
            assertEquals(listOf(R.id.libraryFragment),
                host.navController.currentBackStack.value.map { it.destination }.filter { it !is NavGraph }.map { it.id })
        }
    }

    /** A card dropped on a folder and caught again while it glides back, then let go in place, stays where it was. */
    @Test
    fun cardCaughtAgainBeforeItSettlesIsNotMoved() {
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        runBlocking {
            navigator.repository.createEmptyDocument("Bank statement", Path.root, DocType.Document)
            navigator.createFolder("Taxes")
        }
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            fun card(name: String): View? {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                return (0 until list.childCount).map { list.getChildAt(it) }
                    .singleOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
            }
            waitFor { card("Bank statement") != null && card("Taxes") != null }
            val from = card("Bank statement")!!
            val to = card("Taxes")!!
            val down = SystemClock.uptimeMillis()
            // This overload takes raw coordinates, so the second grab can hit the card where its
            // translation has moved it.
            fun touch(action: Int, x: Float, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            fun touch(action: Int, view: View) = touch(action, view.left + view.width / 2f, view.top + view.height / 2f)
            touch(MotionEvent.ACTION_DOWN, from)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            repeat(3) { touch(MotionEvent.ACTION_MOVE, to) }
            touch(MotionEvent.ACTION_UP, to)
            // Caught again where the card now is, before its way back has run, and let go there with no folder under it.
            val x = from.left + from.translationX + from.width / 2f
            val y = from.top + from.translationY + from.height / 2f
            // The down and up follow the drop with no looper idle in between, so the card is
            // caught before its way back has run.
            touch(MotionEvent.ACTION_DOWN, x, y)
            touch(MotionEvent.ACTION_UP, x, y)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A short wait gives a late move time to take the document out of the root before the
            // assertion reads the pages.
            waitFor(50) { navigator.getPages().none { it is Document2 } }
            assertEquals(listOf("Bank statement"), navigator.getPages().filterIsInstance<Document2>().map { it.name })
        }
    }
}
