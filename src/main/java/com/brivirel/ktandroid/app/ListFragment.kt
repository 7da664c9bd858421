package com.brivirel.ktandroid.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.ktandroid.R

/**
 * List that displays list's data sourced by an adapter.
 * It has the default layout that contains a list view, an 'empty' view and a progress view.
 * A custom layout must include a RecyclerView with the identifier "@id/listView"; views with the
 * identifiers "@id/emptyView" and "@id/progressView" are optional.
 * <pre class="prettyprint">
 * &lt;fragment name="com.brivirel.ktandroid.app.ListFragment"
 * android:id="@+id/list_fragment"
 * android:layout_width="wrap_content"
 * android:layout_height="wrap_content"/&gt;
</pre> *
 */
public open class ListFragment : Fragment() {

    /**
     * @return Current [RecyclerView].
     */
    public var recyclerView: RecyclerView? = null
        /**
         * Set only by onViewCreated and cleared in onDestroyView, so it is null whenever no view
         * exists.
         */
        private set

    /**
     * @return Current 'empty' view.
     */
    public var emptyView: View? = null
        private set

    /**
     * @return Current 'progress' view.
     */
    public var progressView: View? = null
        private set

    /**
     * @return Current show view animation
     */
    public var showAnim: Int = android.R.anim.fade_in

    /**
     * @return Current hide view animation
     */
    public var hideAnim: Int = android.R.anim.fade_out

    /**
     * Restores the show and hide animations from the saved state, if any.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Animations are restored only on re-creation. Otherwise the fade_in and fade_out defaults
        // stay.
        if (savedInstanceState != null) {
            showAnim = savedInstanceState.getInt(KEY_SHOW_ANIM)
            hideAnim = savedInstanceState.getInt(KEY_HIDE_ANIM)
        }
    }

    /**
     * Inflates the default list layout.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     * UI will be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Attaching here would add it twice.
        return inflater.inflate(
            R.layout.fragment_list,
            container,
            false
        )
    }

    /**
     * Releases the list, 'empty' and 'progress' views.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed hierarchy so it isn't held past the view's life. The
        // fields stay null until the next onViewCreated.
        recyclerView = null
        emptyView = null
        progressView = null
    }

    /**
     * Saves the show and hide animations.
     *
     * @param outState Bundle in which to place your saved state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        // Keys must match those read in onCreate.
        outState.putInt(KEY_HIDE_ANIM, hideAnim)
        outState.putInt(KEY_SHOW_ANIM, showAnim)
    }

    /**
     * Looks up the list, 'empty' and 'progress' views.
     *
     * @param view               The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @throws IllegalStateException if the layout doesn't contain the list view
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list view is mandatory. The 'empty' and 'progress' views may be missing from a
        // custom layout and then stay null.
        recyclerView = view.findViewById(R.id.listView) ?:
                throw IllegalStateException("Fragment doesn't contain list view")
        // The list starts without an adapter. With no adapter, onViewStateRestored shows the
        // 'empty' view.
        recyclerView?.adapter = null
        emptyView = view.findViewById(R.id.emptyView)
        progressView = view.findViewById(R.id.progressView)
    }

    /**
     * Shows the list if its adapter has items, otherwise shows the 'empty' view.
     * The 'progress' view is hidden in both cases.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val list = recyclerView
        // The list counts as non-empty only when it has an adapter with at least one item. A
        // missing list or adapter falls through to the 'empty' view.
        if (list != null && list.adapter != null && list.adapter!!.itemCount != 0) {
            progressView?.let { setViewShown(false, it) }
            emptyView?.let { setViewShown(false, it) }
            recyclerView?.let { setViewShown(true, it) }
        } else {
            progressView?.let { setViewShown(false, it) }
            recyclerView?.let { setViewShown(false, it) }
            emptyView?.let { setViewShown(true, it) }
        }
    }

    /**
     * Hides with GONE, so a hidden view takes no layout space. Visibility is written only when it
     * would change. A view that is INVISIBLE stays INVISIBLE when hidden.
     */
    fun setViewShown(shown: Boolean, view: View) {
        if (shown) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        } else {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        private const val KEY_SHOW_ANIM = "showAnim"
        private const val KEY_HIDE_ANIM = "hideAnim"
    }
}
