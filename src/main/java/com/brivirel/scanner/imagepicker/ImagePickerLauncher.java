/*
 * Starts the system content picker from a fragment, either for images or for images plus PDFs, and
 * turns the Intent it returns into a result posted to a SingleEventLiveData. The constructor
 * stores a PendingPickerResult on the host, holding the request code and the results LiveData.
 * onActivityResult acts only when that pending entry exists and the request code matches it. If no
 * activity can handle a launch, an Error carrying the exception is posted at once instead. The
 * owning fragment must forward its own onActivityResult calls here, or picker results never reach
 * observers.
 */
package com.brivirel.scanner.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.brivirel.ktandroid.arch.SingleEventLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;
import timber.log.Timber;

public final class ImagePickerLauncher {
   public final ImagePickerHost host;
   public final int requestCode;
   public final SingleEventLiveData results;

   public ImagePickerLauncher(Fragment fragment, int requestCode) {
      this.host = new ImagePickerHost(fragment);
      this.requestCode = requestCode;
      this.results = new SingleEventLiveData();
      this.host.pendingResult = new PendingPickerResult(requestCode, this.results);
   }

   /**
    * Maps the outcome as follows: OK with data gives Success, OK without data gives Error(null),
    * CANCELED gives ImagePickerCanceled, and any other code logs a warning and gives Error(null).
    * Results for other request codes are ignored.
    */
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      PendingPickerResult pending = this.host.pendingResult;
      if (pending != null && requestCode == pending.requestCode) {
         List uris = null;
         ImagePickerResult result;
         if (resultCode != Activity.RESULT_OK) {
            if (resultCode != Activity.RESULT_CANCELED) {
               // Checking for a planted Timber tree first avoids building the message when nothing
               // would log it.
               if (Timber.treeCount() > 0) {
                  StringBuilder message = new StringBuilder("Unhandled result code=");
                  message.append(resultCode);
                  Timber.w(message.toString());
               }

               result = new Error(null);
            } else {
               result = new ImagePickerCanceled();
            }
         } else if (data == null) {
            result = new Error(null);
         } else {
            // ClipData is checked first because a multi-selection arrives there, so every item is
            // kept. For example, three picked images give a list of three URIs in clip order. A
            // single pick falls back to getData.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
               int itemCount = clipData.getItemCount();
               ArrayList<Uri> selected = new ArrayList<>(itemCount);
               for (int index = 0; index < itemCount; index++) {
                  selected.add(clipData.getItemAt(index).getUri());
               }
               uris = selected;
            } else {
               Uri uri = data.getData();
               if (uri != null) {
                  uris = Collections.singletonList(uri);
               }
            }

            // OK with neither ClipData nor a data URI gives an empty Success, not an error, so
            // observers must handle an empty list.
            List resultUris = uris == null ? EmptyList.INSTANCE : uris;
            result = new Success(resultUris);
         }

         pending.results.setValue(result);
      }

   }

   /**
    * The read-URI flag and the ALLOW_MULTIPLE extra go on the picker intent. Any results come back
    * through onActivityResult under this launcher's request code.
    */
   public final void pickImages(boolean allowMultiple) {
      try {
         Intent intent = new Intent("android.intent.action.GET_CONTENT");
         intent.setType("image/*");
         intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple);
         intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         Fragment fragment = this.host.fragment;
         startActivityForResultSafely(fragment, intent, this.requestCode);
      } catch (ActivityNotFoundException e) {
         Error error = new Error(e);
         this.results.setValue(error);
      }
   }

   /**
    * A null intent returns without launching, so no result follows. An ActivityNotFoundException
    * from the fragment propagates to the caller's catch.
    */
   public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
      if(intent == null) return;
      fragment.startActivityForResult(intent, requestCode);
   }

   public final void pickImagesOrPdf(boolean allowMultiple) {
      try {
         Intent intent = new Intent("android.intent.action.GET_CONTENT");
         intent.setType("*/*");
         intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "application/pdf"});
         intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple);
         intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         Fragment fragment = this.host.fragment;
         startActivityForResultSafely(fragment, intent, this.requestCode);
      } catch (ActivityNotFoundException e) {
         Error error = new Error(e);
         this.results.setValue(error);
      }
   }
}
