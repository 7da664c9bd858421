/*
 * Holds twelve public string fields describing one purpose option, and toString renders each of
 * them as name='value'.
 */
package app.model;

import app.callbacks.ConsentUtils;

public final class PurposeOptionsModel {
    public String canDelete;
    public String customPrefId;
    public String id;
    public String integrationKey;
    public String isDefault;
    public String label;
    public String name;
    public String order;
    public String purposeId;
    public String purposeOptionId;
    public String purposeTopicId;
    public String userConsentStatus;

    @Override
    public final String toString() {
        // Fields never assigned print as null, as StringBuilder.append does for null strings. The
        // builder, purposeTopicId and the closing quote and brace are passed to
        // ConsentUtils.appendTwo, whose result is returned.
        return ConsentUtils.appendTwo(new StringBuilder("OTUCPurposesOptionsModel{id='").append(this.id).append("', canDelete='").append(this.canDelete).append("', name='").append(this.name).append("', integrationKey='").append(this.integrationKey).append("', label='").append(this.label).append("', order='").append(this.order).append("', isDefault='").append(this.isDefault).append("', userConsentStatus='").append(this.userConsentStatus).append("', purposeOptionId='").append(this.purposeOptionId).append("', purposeId='").append(this.purposeId).append("', customPrefId='").append(this.customPrefId).append("', purposeTopicId='"), this.purposeTopicId, "'}");
    }
}
