/*
 * Runs one refresh of a set of card views, text views, a button and two images, picking its path
 * from the OggPacketReader's lacingOffset when run() executes rather than when the task is built.
 * Below 12 it only calls do_(3) on the listener. From 12 up it may call else_(), fills the views
 * through NoticeHelper.bindCards from the reader's buffer, and then sets the tick drawable on the
 * second image. Every input arrives through the constructor and is held in a final field, so each
 * task instance is tied to one set of views.
 */
package app.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.n_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONObject;

public final class CardUpdateTask implements Runnable {
    public final NoticeHelper owner;

    public final OggPacketReader helper;
    public final n_2 translateSdkListener;
    public final CardView cardView;
    public final CardView cardView2;
    public final TextView textView;
    public final TextView textView2;
    public final Button button;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final OTConfiguration otConfiguration;

    public CardUpdateTask(
        NoticeHelper notice,
        OggPacketReader helper,
        n_2 translateSdkListener,
        CardView v1,
        CardView v2,
        TextView t1,
        TextView t2,
        Button b1,
        ImageView iv1,
        ImageView iv2,
        OTConfiguration otConfiguration
    ) {
        this.owner = notice;

        this.helper = helper;
        this.translateSdkListener = translateSdkListener;
        this.cardView = v1;
        this.cardView2 = v2;
        this.textView = t1;
        this.textView2 = t2;
        this.button = b1;
        this.imageView = iv1;
        this.imageView2 = iv2;
        this.otConfiguration = otConfiguration;
    }

    @Override
    public void run() {
        CardView v1                    = this.cardView;
        CardView v2                    = this.cardView2;
        TextView t1                    = this.textView;
        TextView t2                    = this.textView2;
        Button b1                      = this.button;
        ImageView iv1                  = this.imageView;
        ImageView iv2                  = this.imageView2;
        OTConfiguration otConfiguration2 = this.otConfiguration;

        NoticeHelper notice = this.owner;

        // Validation sur le champ lacingOffset de this.helper
        OggPacketReader helper = this.helper;
        // The field is read at run time, so a reader changed after construction still decides the
        // path: a value of 11 takes the short branch and 12 takes the binding branch.
        int lacingOffset = helper.lacingOffset;

        n_2 taskListener = this.translateSdkListener;

        // Si lacingOffset < 12 : appel direct de taskListener.do_(3)
        if (lacingOffset < 12) {
            taskListener.do_(3);
        } else {
            // else_() is called only when the owner's notifyListener flag is set, and always
            // before binding. The buffer is cast to JSONObject, so a buffer of another type throws
            // ClassCastException before bindCards touches any view. The tick is set after
            // bindCards, so iv2 ends up showing it.
            if (notice.notifyListener) {
                taskListener.else_();
            }

            // Appel statique sur NoticeHelper
            NoticeHelper.bindCards(
                v1,
                v2,
                t1,
                t2,
                b1,
                iv1,
                iv2,
                (JSONObject) helper.buffer, // org.json.JSONObject depuis this.helper.buffer
                otConfiguration2
            );

            // Ensuite imageView2 reçoit l'icône ot_notif_tick
            iv2.setImageResource(com.lansano.otpublishers.headless.DrawableResources.ot_notif_tick);
        }
    }
}
