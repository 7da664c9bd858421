/*
 * Hosts a WebUIView inside a Fragment and sends its events, errors and back presses to abstract
 * hooks that subclasses implement. onCreateView inflates the binding, wires the listeners, shows
 * or hides the loading view from the view's isLoading flow, and then loads the URL. onDestroyView
 * clears the binding.
 */
package com.dormevan.webui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormevan.web.ui.databinding.WebuiBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

public abstract class WebUIFragment : Fragment() {

    /**
     * Passed as the second argument of loadUrl; subclasses can override it.
     */
    protected open val mode: Int = 2

    protected open val params: Map<String, String> = emptyMap()

    protected abstract val url: String

    /**
     * Starts as null, and filterNotNull keeps that initial value from reaching the view.
     */
    private val messageFlow = MutableStateFlow<Any?>(null)

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the view is not kept after
     * it is destroyed.
     */
    private var binding: WebuiBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WebuiBinding.inflate(inflater, container, false)
            .also { binding = it }

        binding.webUIView.apply {
            setOnEventListener { _, _ -> onEvent() }
            setOnErrorListener { onError() }
            @Suppress("UNCHECKED_CAST")
            messageFlow = this@WebUIFragment.messageFlow.filterNotNull() as Flow<Pair<String, String?>>

            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts on each
                // return to STARTED.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    isLoading.collectLatest {
                        // Reads the fragment's current binding on every emission.
                        this@WebUIFragment.binding!!.loadingView.visibility =
                            if (it) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }

        // Called after the listeners and flows are attached.
        binding.webUIView.loadUrl(url, mode, 0, params)

        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    protected abstract fun onBackPressed()
    protected abstract fun onEvent()
    protected abstract fun onError()
}
