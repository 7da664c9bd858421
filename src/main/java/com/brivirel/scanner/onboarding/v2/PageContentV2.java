/*
 * Holds the header and description string resource ids and the Lottie animation resource id for
 * one page of the second onboarding layout, compared and hashed by all three values.
 */
package com.brivirel.scanner.onboarding.v2;

public final class PageContentV2 {
    public final int headerStringResId;
    public final int descriptionStringResId;
    public final int lottieAnimationRes;

    public PageContentV2(int headerStringResId, int descriptionStringResId, int lottieAnimationRes) {
        this.headerStringResId = headerStringResId;
        this.descriptionStringResId = descriptionStringResId;
        this.lottieAnimationRes = lottieAnimationRes;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order header, description, animation, multiplying by 31 at each
        // step: for 1, 2 and 3 this gives (1*31+2)*31+3 = 1026. Int overflow simply wraps.
        return Integer.hashCode(this.lottieAnimationRes) + 
                (Integer.hashCode(this.descriptionStringResId) + 
                Integer.hashCode(this.headerStringResId) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PageContentV2(headerStringResId=");
        sb.append(this.headerStringResId);
        sb.append(", descriptionStringResId=");
        sb.append(this.descriptionStringResId);
        sb.append(", lottieAnimation=");
        return sb.append(this.lottieAnimationRes).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageContentV2)) {
            return false;
        }
        PageContentV2 pageContent = (PageContentV2) obj;
        // All three ids must match, so pages that differ only in their animation are unequal.
        return this.headerStringResId == pageContent.headerStringResId 
                && this.descriptionStringResId == pageContent.descriptionStringResId
                && this.lottieAnimationRes == pageContent.lottieAnimationRes;
    }
}
