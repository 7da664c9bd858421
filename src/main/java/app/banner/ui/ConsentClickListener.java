/*
 * Turns a click on one of two consent checkboxes in the owning fragment into a ConsentRecord and
 * hands it to that fragment's UI listener. The mode fixed at construction picks both the checkbox
 * that is read and the number passed to the ConsentRecord constructor, 15 or 16. Each click builds
 * a fresh record from the checkbox state at that moment. When no listener is set, the record is
 * dropped and only an error is logged.
 */
package app.banner.ui;

import android.view.View;

import app.consent.model.ConsentRecord;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class ConsentClickListener implements View.OnClickListener {

    public final ConsentFragment2 owner;

    // 0 reports the IAB toggle, anything else the other toggle
    public final int mode;

    public ConsentClickListener(ConsentFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {


        ConsentFragment2 eventListener;

        switch (mode) {

            case 0: {

                int i = ConsentFragment2.lastId;

                eventListener = owner;

                ConsentRecord event = new ConsentRecord(15);

                event.key = eventListener.consentId;
                // Checked maps to version 1 and unchecked to 0, so a cleared IAB box sends version
                // 0.
                event.version = eventListener.iabCheckBox.isChecked() ? 1 : 0;

                // the event is tagged with its source before it is sent once
                event.source = "iab";

                // The send is guarded because the fragment's listener field may be unset; in that
                // case nothing is delivered and the error is logged at level 6.
                if (eventListener.uiListener != null) {
                    eventListener.uiListener.onUiEvent(event);
                } else {
                    OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }

                break;

            }

            default: {

                int i = ConsentFragment2.lastId;

                eventListener = owner;

                ConsentRecord event = new ConsentRecord(16);

                // Same steps as the IAB branch, except that this record is built with 16 and gets
                // no source tag.
                event.key = eventListener.consentId;
                event.version = eventListener.otherCheckBox.isChecked() ? 1 : 0;

                if (eventListener.uiListener != null) {
                    eventListener.uiListener.onUiEvent(event);
                } else {
                    OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }

            }

        }

    }
}
