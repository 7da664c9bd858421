/*
 * Handles a click on an option row by saving that row's consent through the adapter's consent
 * helper and copying the result into the row's model. The constructor fixes the adapter, holder,
 * list position and mode, so the position must still point at the same item when the click
 * arrives.
 */
package adapter;

import android.view.View;

import app.model.PurposeOptionsModel;

import java.util.Objects;

public final class ConsentToggleListener implements View.OnClickListener {
   public final OptionsAdapter host;
   public final OptionViewHolder option;
   public final int position;
   public final int action;

   public ConsentToggleListener(final OptionsAdapter security, final OptionViewHolder holder, final int pos, final int mode) {
      this.action = mode;
      this.host = security;
      this.option = holder;
      this.position = pos;
   }

   @Override
   public final void onClick(View view) {
      // Mode 0 saves a purpose-topic consent keyed by purposeTopicId and id. Every other mode
      // value falls to default and saves a custom-preference consent keyed by customPrefId,
      // purposeOptionId and id.
      switch (this.action) {
         // Purpose topic consent
         case 0:
            // The checkbox state read at click time decides both the saved boolean and the OPT_IN
            // or OPT_OUT status written to the model, so the two stay in step.
            if (this.option.multiSelection.isChecked()) {
               // requireNonNull throws before anything is saved when the item's id is null.
               this.host.consentHelper.saveConsent(((PurposeOptionsModel)this.host.items.get(this.position)).purposeTopicId, Objects.requireNonNull(((PurposeOptionsModel)this.host.items.get(this.position)).id), true);
               ((PurposeOptionsModel)this.host.items.get(this.position)).userConsentStatus = "OPT_IN";
            } else {
               this.host.consentHelper.saveConsent(((PurposeOptionsModel)this.host.items.get(this.position)).purposeTopicId, Objects.requireNonNull(((PurposeOptionsModel)this.host.items.get(this.position)).id), false);
               ((PurposeOptionsModel)this.host.items.get(this.position)).userConsentStatus = "OPT_OUT";
            }
            break;
         // Custom preference option consent
         default:
            if (this.option.multiSelection.isChecked()) {
               this.host.consentHelper.saveCustomPreferenceConsent(((PurposeOptionsModel)this.host.items.get(this.position)).customPrefId, ((PurposeOptionsModel)this.host.items.get(this.position)).purposeOptionId, ((PurposeOptionsModel)this.host.items.get(this.position)).id, true);
               ((PurposeOptionsModel)this.host.items.get(this.position)).userConsentStatus = "OPT_IN";
            } else {
               this.host.consentHelper.saveCustomPreferenceConsent(((PurposeOptionsModel)this.host.items.get(this.position)).customPrefId, ((PurposeOptionsModel)this.host.items.get(this.position)).purposeOptionId, ((PurposeOptionsModel)this.host.items.get(this.position)).id, false);
               ((PurposeOptionsModel)this.host.items.get(this.position)).userConsentStatus = "OPT_OUT";
            }
      }

   }
}
