package com.brivirel.scanner.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.databinding.FragmentDocumentPreviewBinding
import com.brivirel.scanner.databinding.PanelDocumentPreviewActionsBinding
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.preview.adapter.DocumentPageDataItem
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The document screen: the stored document's pages in a horizontal pager, its name in the toolbar and
 * the page indicator. The view model is built from the navigation arguments (path, first page, the
 * screen it was opened from, start intent, shortcut flag).
 */
class DocumentPreviewFragment : Fragment() {

    private val args by navArgs<DocumentPreviewFragmentArgs>()

    val viewModel: DocumentPreviewViewModel by viewModel {
        parametersOf(Path(args.documentPath), args.pageIndex, args.fromScreen, args.startIntent, args.openingFromShortcut)
    }

    var binding: FragmentDocumentPreviewBinding? = null

    var actionsBinding: PanelDocumentPreviewActionsBinding? = null

    private val pagesAdapter = PagesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDocumentPreviewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.viewPager.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(binding.viewPager)
        binding.viewPager.adapter = pagesAdapter
        binding.viewPager.addOnScrollListener(
            PageIndicatorScrollListener(resources, binding.pageNumberView, false,
                { position: Int, _: Int -> if (position >= 0) viewModel.pageIndex = position }, { true })
        )
        binding.backView.setOnClickListener { closeScreen() }
        binding.titleTextView.setOnClickListener {
            val name = viewModel.documentNameLiveData.value ?: return@setOnClickListener
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(
                com.brivirel.scanner.library.ActionRenameDialogFragment(RenameSource.Doc, RenameAction.Rename, RenameFileType.Doc, name, false))
        }
        binding.toolsLayout.layoutResource = com.brivirel.scanner.app.R.layout.panel_document_preview_actions
        actionsBinding = PanelDocumentPreviewActionsBinding.bind(binding.toolsLayout.inflate())
        actionsBinding?.rotateImageView?.setOnClickListener { viewModel.getCurrentPage()?.let { viewModel.rotatePage(it) } }
        viewModel.rotateEvents.observe(viewLifecycleOwner) { viewModel.updateDoc() }
        viewModel.documentNameLiveData.observe(viewLifecycleOwner) { binding.titleTextView.text = it }
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { pages ->
            pagesAdapter.pages = pages
            pagesAdapter.notifyDataSetChanged()
            val index = viewModel.pageIndex.coerceIn(0, (pages.size - 1).coerceAtLeast(0))
            viewModel.pageIndex = index
            binding.viewPager.scrollToPosition(index)
            binding.pageNumberView.text = getString(com.brivirel.scanner.app.R.string.page_number, index + 1, pages.size)
        }
        viewModel.closeEvents.observe(viewLifecycleOwner) { closeScreen() }
        viewModel.finishEvents.observe(viewLifecycleOwner) { activity?.finish() }
    }

    private fun closeScreen() {
        if (!findNavController().popBackStack()) activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        actionsBinding = null
    }

    /** One page image per item of the pager. */
    private class PagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var pages: List<DocumentPageDataItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = pages[position]
            val image = holder.itemView as ImageView
            image.tag = page.id
            image.setOnClickListener { page.onClick(page, true) }
            Glide.with(image).load(page.imageFile).signature(ObjectKey(page.version)).into(image)
        }

        override fun getItemCount(): Int = pages.size
    }
}
