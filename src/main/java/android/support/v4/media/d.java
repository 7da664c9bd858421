/*
 * Abstract base that, on construction, prepares connection extras and a framework MediaBrowser for
 * the given component, keeping the context, an empty ArrayMap and a new a_2 built around itself.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.collection.ArrayMap;

import com.pubmatic.sdk.common.network.s;

public abstract class d implements j_2 {

    public MediaSessionCompat$Token goto_;
	public final a_2 new_;
    public final MediaBrowser if_;
	public Messenger else_;
	public final Bundle for_;
	public final ArrayMap try_;
	public final Context do_;
	public s case_;
	
	public d(Context ctx, ComponentName name, c_2 callback) {
		new_ = new a_2(this);
        try_ = new ArrayMap<>(0);
        do_ = ctx;
        for_ = new Bundle();
        for_.putInt("extra_client_version", 1);
        for_.putInt("extra_calling_pid", android.os.Process.myPid());
        // Set before the browser is created so the callback can reach this object; the cast below
        // requires callback.do_ to be a MediaBrowser.ConnectionCallback.
        callback.if_ = this;
        if_ = new MediaBrowser(ctx, name, (MediaBrowser.ConnectionCallback)callback.do_, for_);
	}
	
}
