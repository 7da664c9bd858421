/*
 * Serves two roles picked by the constructor mode. In mode 2 it assembles Ogg packets: readPacket
 * loads page headers into the OggPageHeader held in page, walks their lacing values with
 * readSegmentLength, and appends segment bytes to the ParsableByteArray held in buffer. The ints
 * and resetPending carry progress between calls, so a packet can span pages. In the other role,
 * buildParams copies page, buffer and the two ints into an h_2, refusing both strings set, or
 * neither unless resetPending is true.
 */
package app.listeners;

import android.text.TextUtils;

import com.android.billingclient.api.h_2;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ogg.OggPageHeader;
import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.InterruptedIOException;

import org.json.JSONObject;

public final class OggPacketReader {

    /**
     * Cast to OggPageHeader by the packet methods and to String by buildParams.
     */
    public Object page;
    /**
     * Cast to ParsableByteArray by readPacket and to String by buildParams.
     */
    public Object buffer;
    /**
     * In packet mode, true once buffer holds a complete packet.
     */
    public boolean resetPending;
    /**
     * Next lace to read on the current page, or -1 when a page header must be read first.
     */
    public int segmentIndex;
    /**
     * readSegmentLength sets this to the number of laces it consumed.
     */
    public int lacingOffset;

    public final h_2 buildParams() {
        int oldSkuPresent;
        // isEmpty(null) is true, so only page decides oldSkuPresent.
        if (TextUtils.isEmpty((String) this.page) && TextUtils.isEmpty(null)) {
            oldSkuPresent = 0;
        } else {
            oldSkuPresent = 1;
        }
        boolean hasTransactionId = !TextUtils.isEmpty((String) this.buffer);
        if (oldSkuPresent != 0 && hasTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // With resetPending set, a call with neither string passes.
        if (!this.resetPending && oldSkuPresent == 0 && !hasTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        h_2 params = new h_2(0);
        params.package__2 = (String) this.page;
        params.do_ = this.segmentIndex;
        params.final_ = this.lacingOffset;
        params.private_ = (String) this.buffer;
        return params;
    }

    // Mode 2 reads Ogg packets; any other mode holds billing update parameters.
    public OggPacketReader(int mode) {
        if (mode != 2) {
            this.page = new JSONObject();
            this.buffer = new JSONObject();
            this.lacingOffset = 10;
            return;
        }
        this.page = new OggPageHeader();
        // 65025 bytes is 255 laces of 255 bytes, one full Ogg page; ensureCapacity grows it for
        // packets spanning pages.
        this.buffer = new ParsableByteArray(new byte[65025], 0);
        this.segmentIndex = -1;
    }

    public final boolean readPacket(ExtractorInput input) throws ParserException, AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        int bytesSkipped;
        // The previous packet is discarded here, so callers must use buffer before calling again.
        if (this.resetPending) {
            this.resetPending = false;
            ((ParsableByteArray) this.buffer).reset(0);
        }
        while (true) {
            boolean pending = this.resetPending;
            boolean notEnd = true;
            if (pending) {
                return true;
            }
            if (this.segmentIndex < 0) {
                // False from either call means no further page, so no packet is returned.
                if (!((OggPageHeader) this.page).skipToNextPage(input, -1L) || !((OggPageHeader) this.page).populate(input, true)) {
                    return false;
                }
                OggPageHeader current = (OggPageHeader) this.page;
                int nextOffset = current.headerSize;
                // Bit 1 of the type marks a page continuing a packet; with an empty buffer its
                // start was never read, so its bytes are skipped with the header and reading
                // starts after its laces.
                if ((current.type & 1) == 1 && ((ParsableByteArray) this.buffer).limit == 0) {
                    nextOffset += readSegmentLength(0);
                    bytesSkipped = this.lacingOffset;
                } else {
                    bytesSkipped = 0;
                }
                try {
                    input.skipFully(nextOffset);
                } catch (EOFException e) {
                    return false;
                }
                this.segmentIndex = bytesSkipped;
            }
            // Example: laces 255 and 100 from index 0 give size 355 and lacingOffset 2, so end is
            // 2.
            int size = readSegmentLength(this.segmentIndex);
            int end = this.segmentIndex + this.lacingOffset;
            // A zero size leaves resetPending false, so empty packets are passed over.
            if (size > 0) {
                ParsableByteArray buffer = (ParsableByteArray) this.buffer;
                buffer.ensureCapacity(buffer.limit + size);
                ParsableByteArray buffer1 = (ParsableByteArray) this.buffer;
                byte[] data = buffer1.data;
                int pos = buffer1.limit;
                try {
                    input.readFully(data, pos, size);
                } catch (EOFException e) {
                    return false;
                }
                ParsableByteArray buffer2 = (ParsableByteArray) this.buffer;
                buffer2.setLimit(buffer2.limit + size);
                // A last lace of 255 means the packet continues on the next page, so the loop
                // keeps reading.
                if (((OggPageHeader) this.page).laces[end - 1] == 255) {
                    notEnd = false;
                }
                this.resetPending = notEnd;
            }
            // After the page's last lace, the next pass reads a new page header.
            if (end == ((OggPageHeader) this.page).pageSegmentCount) {
                end = -1;
            }
            this.segmentIndex = end;
        }
    }

    /**
     * Adds laces from index while each is 255, stopping after a shorter one or at the page end.
     * Example: 255, 255, 10 gives 520 with lacingOffset 3.
     */
    public final int readSegmentLength(int index) {
        int length = 0;
        this.lacingOffset = 0;
        int segment;
        do {
            int offset = this.lacingOffset;
            if (index + offset >= ((OggPageHeader) this.page).pageSegmentCount) {
                return length;
            }
            int[] lacing = ((OggPageHeader) this.page).laces;
            this.lacingOffset = offset + 1;
            segment = lacing[offset + index];
            length += segment;
        } while (segment == 255);
        return length;
    }

    public OggPacketReader() {
    }
}
