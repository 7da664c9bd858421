// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is served only from Google's repository): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
