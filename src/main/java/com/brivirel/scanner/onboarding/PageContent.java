/*
 * Holds the pair of string resource ids for one onboarding page, with value equality so two pages
 * with the same ids compare and hash alike.
 */
package com.brivirel.scanner.onboarding;

public final class PageContent {
    public final int headerStringResId;
    public final int descriptionStringResId;

    public PageContent(int headerStringResId, int descriptionStringResId) {
        this.headerStringResId = headerStringResId;
        this.descriptionStringResId = descriptionStringResId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PageContent(headerStringResId=");
        sb.append(this.headerStringResId);
        sb.append(", descriptionStringResId=");
        sb.append(this.descriptionStringResId);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Combines the ids as header*31 + description; for header 2 and description 5 that gives
        // 67. Equal objects always get equal hashes since both fields are used.
        return Integer.hashCode(this.descriptionStringResId) + (Integer.hashCode(this.headerStringResId) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageContent)) {
            return false;
        }
        PageContent pageContent = (PageContent) obj;
        return this.headerStringResId == pageContent.headerStringResId && this.descriptionStringResId == pageContent.descriptionStringResId;
    }

}
