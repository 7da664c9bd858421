/*
 * Sends a click to one of three logging calls on the shared event logger, chosen by the mode fixed
 * at construction; every branch passes the same filter item.
 */
package app.banner.ui;

import android.view.View;

import app.model.VendorListData;

public final class FilterClickListener implements View.OnClickListener {
    public final EventLogger eventLogger;
    public final VendorListData filterItem;
    /**
     * Picks the logger call: 0 logs a vendor filter, 1 a general filter, and any other value,
     * negatives included, the default filter.
     */
    public final int mode;

    public FilterClickListener(EventLogger eventLogger, VendorListData filterItem, int mode) {
        this.mode = mode;
        this.eventLogger = eventLogger;
        this.filterItem = filterItem;
    }

    @Override
    public void onClick(final View v) {
        final VendorListData filterData = filterItem;
        final EventLogger pcEventHandler = eventLogger;
        // dispatches the click to the handler for this mode
        switch (mode) {
            case 0:
                pcEventHandler.logVendorFilter(filterData);
                break;
            case 1:
                pcEventHandler.logGeneralFilter(filterData);
                break;
            default:
                pcEventHandler.logDefaultFilter(filterData);
                break;
        }
    }
}
