/*
 * Holds typed references to the views of the document preview screen, so callers reach them
 * without repeated id lookups. A caller either uses an inflate method, which inflates the layout
 * and passes its root to bind, or calls bind directly on a root that is already inflated. bind
 * resolves each id in a fixed order below that root, and it wraps the roots of included
 * sub-layouts in their own binding objects. Only then does it call the constructor, so a binding
 * returned by bind never has a null field. The first lookup that finds nothing ends the sequence
 * with an exception that names that id.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.BottomNavigationViewWithoutInset;
import com.brivirel.scanner.sign.place.view.EditPageSignImageView;
import com.brivirel.scanner.sign.view.DrawView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and is set once in the constructor, so the references do not change after bind returns.
 */
public final class FragmentDocumentPreviewBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout. bind casts the passed root to this type, so the
   * layout's top element has to be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCheckBox applyAllCheckBox;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final MaterialButton cancelRecognizeBtn;

  /**
   * Not a view but the binding object of an included sub-layout. bind finds the include's root
   * view by id and passes it to that binding type's own bind method, and the result is what gets
   * stored here.
   */
  @NonNull
  public final LayoutColorChooserBinding colorChooserPanelLayout;

  @NonNull
  public final LayoutColorPanelBinding colorPanelLayout;

  /**
   * This DrawView comes from the sign.view package. The next field uses a class with the same
   * simple name from the highlight package, which is why that one is written with its full
   * package.
   */
  @NonNull
  public final DrawView drawSignatureView;

  @NonNull
  public final com.brivirel.scanner.highlight.DrawView drawView;

  @NonNull
  public final EditPageSignImageView editSignImageView;

  @NonNull
  public final View endHidView;

  @NonNull
  public final GPUImageView filterView;

  @NonNull
  public final LayoutHighlightPanelBinding highlightPanelLayout;

  /**
   * A ViewStub stays a placeholder until its inflate method is called, and then it removes itself
   * from the hierarchy. This reference therefore points to the stub, not to the views it brings
   * in.
   */
  @NonNull
  public final ViewStub loader;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final OcrActionMenuBinding ocrActionMenu;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final TextView pageNumberView;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final BottomNavigationViewWithoutInset previewTools;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutRecognizeLoaderBinding recognizeLoader;

  @NonNull
  public final ExtendedFloatingActionButton redoFab;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the visibility
   * of every view it references in the layout.
   */
  @NonNull
  public final Group renameGroup;

  @NonNull
  public final TextView renameTextView;

  @NonNull
  public final MaterialTextView resetBtn;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final LayoutSignaturePanelBinding signaturePanelLayout;

  @NonNull
  public final View startHidView;

  @NonNull
  public final SwitchCompat textNotRecognizedLabel;

  @NonNull
  public final MaterialTextView textRecognizedLabel;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View toolbarView;

  /**
   * Also a ViewStub, so the same rule applies: the views it inflates are not reachable through
   * this field.
   */
  @NonNull
  public final ViewStub toolsLayout;

  @NonNull
  public final View underlineView;

  @NonNull
  public final ExtendedFloatingActionButton undoFab;

  @NonNull
  public final RecyclerView viewPager;

  /**
   * Stores the references exactly as given, with no checks. bind is the path that guarantees none
   * of them is null, so code that calls this directly must keep that rule itself.
   */
  public FragmentDocumentPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCheckBox applyAllCheckBox, @NonNull ImageView backView,
      @NonNull View bottomGuideline, @NonNull MaterialButton cancelRecognizeBtn,
      @NonNull LayoutColorChooserBinding colorChooserPanelLayout,
      @NonNull LayoutColorPanelBinding colorPanelLayout, @NonNull DrawView drawSignatureView,
      @NonNull com.brivirel.scanner.highlight.DrawView drawView,
      @NonNull EditPageSignImageView editSignImageView, @NonNull View endHidView,
      @NonNull GPUImageView filterView, @NonNull LayoutHighlightPanelBinding highlightPanelLayout,
      @NonNull ViewStub loader, @NonNull ImageView lockView,
      @NonNull OcrActionMenuBinding ocrActionMenu, @NonNull ImageView overlayImageView,
      @NonNull TextView pageNumberView, @NonNull ConstraintLayout previewLayout,
      @NonNull BottomNavigationViewWithoutInset previewTools, @NonNull ProgressBar progressBar,
      @NonNull LayoutRecognizeLoaderBinding recognizeLoader,
      @NonNull ExtendedFloatingActionButton redoFab, @NonNull Group renameGroup,
      @NonNull TextView renameTextView, @NonNull MaterialTextView resetBtn,
      @NonNull TextView saveView, @NonNull LayoutSignaturePanelBinding signaturePanelLayout,
      @NonNull View startHidView, @NonNull SwitchCompat textNotRecognizedLabel,
      @NonNull MaterialTextView textRecognizedLabel, @NonNull TextView titleTextView,
      @NonNull View toolbarView, @NonNull ViewStub toolsLayout, @NonNull View underlineView,
      @NonNull ExtendedFloatingActionButton undoFab, @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.applyAllCheckBox = applyAllCheckBox;
    this.backView = backView;
    this.bottomGuideline = bottomGuideline;
    this.cancelRecognizeBtn = cancelRecognizeBtn;
    this.colorChooserPanelLayout = colorChooserPanelLayout;
    this.colorPanelLayout = colorPanelLayout;
    this.drawSignatureView = drawSignatureView;
    this.drawView = drawView;
    this.editSignImageView = editSignImageView;
    this.endHidView = endHidView;
    this.filterView = filterView;
    this.highlightPanelLayout = highlightPanelLayout;
    this.loader = loader;
    this.lockView = lockView;
    this.ocrActionMenu = ocrActionMenu;
    this.overlayImageView = overlayImageView;
    this.pageNumberView = pageNumberView;
    this.previewLayout = previewLayout;
    this.previewTools = previewTools;
    this.progressBar = progressBar;
    this.recognizeLoader = recognizeLoader;
    this.redoFab = redoFab;
    this.renameGroup = renameGroup;
    this.renameTextView = renameTextView;
    this.resetBtn = resetBtn;
    this.saveView = saveView;
    this.signaturePanelLayout = signaturePanelLayout;
    this.startHidView = startHidView;
    this.textNotRecognizedLabel = textNotRecognizedLabel;
    this.textRecognizedLabel = textRecognizedLabel;
    this.titleTextView = titleTextView;
    this.toolbarView = toolbarView;
    this.toolsLayout = toolsLayout;
    this.underlineView = underlineView;
    this.undoFab = undoFab;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root stored at construction, typed as CoordinatorLayout rather than plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller has to add it to the hierarchy.
   */
  @NonNull
  public static FragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
   * false, because a true flag with no parent reaches parent.addView.
   */
  @NonNull
  public static FragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, because with true LayoutInflater.inflate returns
    // parent instead of the layout's own root, and bind would then search the wrong view. Here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_document_preview, parent, false);
    // The view is attached before binding, so if bind then throws, the inflated view stays added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id through ViewBindings.findChildViewById. That method calls
   * findViewById on each child of rootView, so it searches the children and their descendants but
   * never matches rootView itself.
   */
  @NonNull
  public static FragmentDocumentPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block is a single exit for failures. Each null lookup breaks out with id still
    // holding the id that failed, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.applyAllCheckBox;
      // The result type comes from the assignment. A view with this id but of another class
      // therefore fails with a ClassCastException here, before the null check is reached.
      MaterialCheckBox applyAllCheckBox = ViewBindings.findChildViewById(rootView, R.id.applyAllCheckBox);
      if (applyAllCheckBox == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, R.id.backView);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.cancelRecognizeBtn;
      MaterialButton cancelRecognizeBtn = ViewBindings.findChildViewById(rootView, R.id.cancelRecognizeBtn);
      if (cancelRecognizeBtn == null) {
        break missingId;
      }

      // An include tag's id names the root of the included layout, so this lookup returns that
      // root. The lines after the null check build a child binding from it, and only the child
      // binding is kept, not the raw view.
      id = R.id.colorChooserPanelLayout;
      View colorChooserPanelLayout = ViewBindings.findChildViewById(rootView, R.id.colorChooserPanelLayout);
      if (colorChooserPanelLayout == null) {
        break missingId;
      }
      LayoutColorChooserBinding binding_colorChooserPanelLayout = LayoutColorChooserBinding.bind(colorChooserPanelLayout);

      id = R.id.colorPanelLayout;
      View colorPanelLayout = ViewBindings.findChildViewById(rootView, R.id.colorPanelLayout);
      if (colorPanelLayout == null) {
        break missingId;
      }
      LayoutColorPanelBinding binding_colorPanelLayout = LayoutColorPanelBinding.bind(colorPanelLayout);

      id = R.id.drawSignatureView;
      DrawView drawSignatureView = ViewBindings.findChildViewById(rootView, R.id.drawSignatureView);
      if (drawSignatureView == null) {
        break missingId;
      }

      id = R.id.drawView;
      com.brivirel.scanner.highlight.DrawView drawView = ViewBindings.findChildViewById(rootView, R.id.drawView);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.editSignImageView;
      EditPageSignImageView editSignImageView = ViewBindings.findChildViewById(rootView, R.id.editSignImageView);
      if (editSignImageView == null) {
        break missingId;
      }

      id = R.id.endHidView;
      View endHidView = ViewBindings.findChildViewById(rootView, R.id.endHidView);
      if (endHidView == null) {
        break missingId;
      }

      id = R.id.filterView;
      GPUImageView filterView = ViewBindings.findChildViewById(rootView, R.id.filterView);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.highlightPanelLayout;
      View highlightPanelLayout = ViewBindings.findChildViewById(rootView, R.id.highlightPanelLayout);
      if (highlightPanelLayout == null) {
        break missingId;
      }
      LayoutHighlightPanelBinding binding_highlightPanelLayout = LayoutHighlightPanelBinding.bind(highlightPanelLayout);

      id = R.id.loader;
      ViewStub loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lockBarrier;
      Barrier lockBarrier = ViewBindings.findChildViewById(rootView, R.id.lockBarrier);
      if (lockBarrier == null) {
        break missingId;
      }

      id = R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, R.id.lockView);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.ocrActionMenu;
      View ocrActionMenu = ViewBindings.findChildViewById(rootView, R.id.ocrActionMenu);
      if (ocrActionMenu == null) {
        break missingId;
      }
      OcrActionMenuBinding binding_ocrActionMenu = OcrActionMenuBinding.bind(ocrActionMenu);

      id = R.id.overlayImageView;
      ImageView overlayImageView = ViewBindings.findChildViewById(rootView, R.id.overlayImageView);
      if (overlayImageView == null) {
        break missingId;
      }

      id = R.id.pageNumberView;
      TextView pageNumberView = ViewBindings.findChildViewById(rootView, R.id.pageNumberView);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, R.id.previewLayout);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewTools;
      BottomNavigationViewWithoutInset previewTools = ViewBindings.findChildViewById(rootView, R.id.previewTools);
      if (previewTools == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recognizeLoader;
      View recognizeLoader = ViewBindings.findChildViewById(rootView, R.id.recognizeLoader);
      if (recognizeLoader == null) {
        break missingId;
      }
      LayoutRecognizeLoaderBinding binding_recognizeLoader = LayoutRecognizeLoaderBinding.bind(recognizeLoader);

      id = R.id.redoFab;
      ExtendedFloatingActionButton redoFab = ViewBindings.findChildViewById(rootView, R.id.redoFab);
      if (redoFab == null) {
        break missingId;
      }

      id = R.id.renameGroup;
      Group renameGroup = ViewBindings.findChildViewById(rootView, R.id.renameGroup);
      if (renameGroup == null) {
        break missingId;
      }

      id = R.id.renameTextView;
      TextView renameTextView = ViewBindings.findChildViewById(rootView, R.id.renameTextView);
      if (renameTextView == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      MaterialTextView resetBtn = ViewBindings.findChildViewById(rootView, R.id.resetBtn);
      if (resetBtn == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only after every id before this point was found, and before saveView is
      // looked up.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;
      id = R.id.saveView;
      TextView saveView = ViewBindings.findChildViewById(rootView, R.id.saveView);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.signaturePanelLayout;
      View signaturePanelLayout = ViewBindings.findChildViewById(rootView, R.id.signaturePanelLayout);
      if (signaturePanelLayout == null) {
        break missingId;
      }
      LayoutSignaturePanelBinding binding_signaturePanelLayout = LayoutSignaturePanelBinding.bind(signaturePanelLayout);

      id = R.id.startHidView;
      View startHidView = ViewBindings.findChildViewById(rootView, R.id.startHidView);
      if (startHidView == null) {
        break missingId;
      }

      id = R.id.textNotRecognizedLabel;
      SwitchCompat textNotRecognizedLabel = ViewBindings.findChildViewById(rootView, R.id.textNotRecognizedLabel);
      if (textNotRecognizedLabel == null) {
        break missingId;
      }

      id = R.id.textRecognizedLabel;
      MaterialTextView textRecognizedLabel = ViewBindings.findChildViewById(rootView, R.id.textRecognizedLabel);
      if (textRecognizedLabel == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.toolsLayout;
      ViewStub toolsLayout = ViewBindings.findChildViewById(rootView, R.id.toolsLayout);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.underlineView;
      View underlineView = ViewBindings.findChildViewById(rootView, R.id.underlineView);
      if (underlineView == null) {
        break missingId;
      }

      id = R.id.undoFab;
      ExtendedFloatingActionButton undoFab = ViewBindings.findChildViewById(rootView, R.id.undoFab);
      if (undoFab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RecyclerView viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null. The cast root
      // and the child bindings are passed in place of the raw views.
      return new FragmentDocumentPreviewBinding(rootView_, applyAllCheckBox,
          backView, bottomGuideline, cancelRecognizeBtn, binding_colorChooserPanelLayout,
          binding_colorPanelLayout, drawSignatureView, drawView, editSignImageView, endHidView,
          filterView, binding_highlightPanelLayout, loader, lockView, binding_ocrActionMenu,
          overlayImageView, pageNumberView, previewLayout, previewTools, progressBar,
          binding_recognizeLoader, redoFab, renameGroup, renameTextView, resetBtn, saveView,
          binding_signaturePanelLayout, startHidView, textNotRecognizedLabel, textRecognizedLabel,
          titleTextView, toolbarView, toolsLayout, underlineView, undoFab, viewPager);
    }
    // getResourceName gives the full package:type/entry name. For example, if backView is the
    // first null lookup, id holds R.id.backView and the message ends with id/backView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind either returns a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
