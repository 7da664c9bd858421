/*
 * Recycler row holder for an SDK list entry that keeps the row binding, its list data, a
 * configuration, three strings and two callbacks, all fixed at construction.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.databinding.PurposeItemBinding;
import app.model.SdkListData;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigHolder2 extends RecyclerView.ViewHolder {
    public final PurposeItemBinding binding;
    public final SdkListData item;
    public final OTConfiguration config;
    public final String title;
    public final String subtitle;
    public final String value;
    /**
     * Invoked by CheckChangeListener kind 0 with the SDK item id and the boxed checked state.
     */
    public final Function2 onChange;
    public final Function1 onClick;
    public ConfigHolder2(PurposeItemBinding b,
                         SdkListData i,
                         OTConfiguration cfg,
                         String t, String s, String v,
                         Function2 on,
                         Function1 click) {
        // The binding's root view becomes the holder's item view.
        super(b.rootView);
        this.binding = b;
        this.item = i;
        this.config = cfg;
        this.title = t;
        this.subtitle = s;
        this.value = v;
        this.onChange = on;
        this.onClick = click;
    }

}
