/*
 * Pairs a page id with a mutable position number and compares by both fields.
 */
package com.brivirel.scanner.documents;

public class PageOrder {
    public final long pageId;

    /**
     * This field is mutable and is part of equals and hashCode, so changing it while the object is
     * a set member or map key breaks lookups.
     */
    public int number;

    public PageOrder(long pageId, int number) {
        this.pageId = pageId;
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PageOrder)) return false;
        PageOrder pageOrder = (PageOrder) obj;
        if (this.pageId != pageOrder.pageId) return false;
        return this.number == pageOrder.number;
    }

    @Override
    public int hashCode() {
        // For example, pageId 2 and number 3 give 3 + 2 * 31 = 65.
        return Integer.hashCode(this.number) + (Long.hashCode(this.pageId) * 31);
    }

    @Override
    public String toString() {
        return "PageOrder(pageId=" + this.pageId + ", number=" + this.number + ")";
    }
}
