/*
 * Shows a wide dialog with a transparent background that the user closes by tapping its OK text.
 * The binding is inflated in onCreateView, and the click listener is attached only once the view
 * exists in onViewCreated.
 */
package com.brivirel.scanner.memoryLimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.databinding.FragmentMemoryLimitBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment

class MemoryLimitDialogFragment : WideTransparentBackDialogFragment() {

    /**
     * Set in onCreateView and never cleared here, so it keeps the last inflated view.
     */
    private var binding: FragmentMemoryLimitBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMemoryLimitBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, no listener is attached.
        binding?.okTextView?.setOnClickListener { onOkClick() }
    }

    private fun onOkClick(){
        dismiss()
    }
}
