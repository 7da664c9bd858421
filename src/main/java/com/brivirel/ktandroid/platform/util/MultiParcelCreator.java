/*
 * Rebuilds many unrelated Parcelable types from one Creator class. The creatorIndex fixed at
 * construction picks which type createFromParcel reads and which array type newArray allocates.
 * Each case reads values strictly in sequence, so the read order must mirror the order in which
 * the matching type writes itself; a mismatch shifts every later read. Indexes 0 to 28 are listed
 * explicitly, and any other value, negative or larger, falls to the MlltFrame branch in both
 * methods. The two switches must keep the same index-to-type mapping so that a Creator's objects
 * and arrays agree in type.
 */
package com.brivirel.ktandroid.platform.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.scanner.bsplibs.oracle.entities.WebPaywall;
import com.brivirel.scanner.documents.entities.Contact;
import com.brivirel.scanner.documents.entities.Empty;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.documents.entities.SharableDoc;
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri;
import com.brivirel.scanner.getpremium.OnCloseAction;
import com.brivirel.scanner.getpremium.OnPurchasedAction;
import com.brivirel.scanner.getpremium.PremiumSource;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallConfigurator;
import com.brivirel.scanner.screenshot.item.Screenshot;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.github.dhaval2404.colorpicker.model.ColorSwatch;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;

import java.util.ArrayList;
import java.util.Date;

public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Fixed per instance, so one instance is needed for each type; the value selects the branch in
     * both switches.
     */
    public final int creatorIndex;

    public MultiParcelCreator(int creatorIndex) {
        this.creatorIndex = creatorIndex;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Used only in case 4, as the fallback when the parcel holds a null string.
        String str = "";
        switch (this.creatorIndex) {
            case 0:
                // The long is read first and stored directly into the new Stopwatch's time field
                // instead of being passed to a constructor.
                long time = parcel.readLong();
                Stopwatch stopwatch = new Stopwatch();
                stopwatch.time = time;
                return stopwatch;
            case 1:
                // The argument order fixes the read order: one string, then two string lists.
                return new WebPaywall(parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList());
            case 2:
                long readLong = parcel.readLong();
                return new Contact(readLong, parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList());
            case 3:
                // The int is read only to move past it; the shared singleton is returned whatever
                // its value.
                parcel.readInt();
                return Empty.INSTANCE;
            case 4:
                String string3 = parcel.readString();
                // A null from readString becomes str, so Path is never built from null.
                return new Path(string3 != null ? string3 : str);
            case 5:
                // The embedded Path is read through its own CREATOR, so it consumes exactly what
                // Path wrote before the name that follows.
                Path path = Path.CREATOR.createFromParcel(parcel);
                String name = parcel.readString();
                // The boolean travels as an int, and any non-zero value reads as true: 2 gives
                // true and 0 gives false.
                boolean flag = parcel.readInt() != 0;
                // The cast throws ClassCastException if the serialized object is not a Date; a
                // null passes through unchanged.
                Date date = (Date) parcel.readSerializable();
                // The list is count-prefixed. A count of 0 yields an empty list, and a negative
                // count makes the ArrayList constructor throw IllegalArgumentException.
                int count = parcel.readInt();
                ArrayList list = new ArrayList<>(count);
                for (int i = 0; i != count; i++) {
                    // Elements are read with SharableDoc's class loader so the parcel can resolve
                    // their concrete classes.
                    list.add(parcel.readParcelable(SharableDoc.class.getClassLoader()));
                }
                // The final string is read after the whole list, matching its position in the
                // stream.
                return new SharableDoc(path, name, flag, date, list, parcel.readString());
            case 6:
                // The page index comes before the Uri in the parcel even though the constructor
                // takes the Uri first, so the int must be read first.
                int pageIndex = parcel.readInt();
                return new IndexedPageUri((Uri) parcel.readParcelable(IndexedPageUri.class.getClassLoader()), pageIndex);
            case 7:
                // Enum fields travel by name; valueOf throws IllegalArgumentException for an
                // unknown name and NullPointerException for null.
                return new DefaultConfigurator(OnCloseAction.valueOf(parcel.readString()), OnPurchasedAction.valueOf(parcel.readString()), parcel.createStringArray(), PremiumSource.valueOf(parcel.readString()), parcel.readString());
            case 8:
                // Reads the same five leading values as case 7, followed by two more strings and a
                // string list.
                return new WebUiPaywallConfigurator(OnCloseAction.valueOf(parcel.readString()), OnPurchasedAction.valueOf(parcel.readString()), parcel.createStringArray(), PremiumSource.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 9:
                return new Screenshot(parcel.readString(), parcel.readLong());
            case 10:
                // From here on, most types read their own fields through a Parcel constructor, so
                // their layout is defined by those classes.
                return new WrappedParcelable(parcel);
            case 11:
                // Enums are restored by name, so renaming a constant makes parcels written under
                // the old name fail in valueOf.
                return ColorShape.valueOf(parcel.readString());
            case 12:
                return ColorSwatch.valueOf(parcel.readString());
            case 13:
                return new Format(parcel);
            case 14:
                return new DrmInitData(parcel);
            case 15:
                return new Metadata(parcel);
            case 16:
                // The string is read first and held because the constructor takes the int first;
                // reading inline in argument order would swap the two values.
                String readString = parcel.readString();
                return new AppInfoTable(parcel.readInt(), readString);
            case 17:
                return new EventMessage(parcel);
            case 18:
                return new PictureFrame(parcel);
            case 19:
                return new VorbisComment(parcel);
            case 20:
                return new IcyHeaders(parcel);
            case 21:
                return new IcyInfo(parcel);
            case 22:
                return new ApicFrame(parcel);
            case 23:
                return new BinaryFrame(parcel);
            case 24:
                return new ChapterFrame(parcel);
            case 25:
                return new ChapterTocFrame(parcel);
            case 26:
                return new CommentFrame(parcel);
            case 27:
                return new GeobFrame(parcel);
            case 28:
                return new InternalFrame(parcel);
            // Catches 29 and every value outside 0 to 28.
            default:
                return new MlltFrame(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i2) {
        // Must follow the same mapping as createFromParcel: index 5 allocates SharableDoc[i2] here
        // and builds a SharableDoc there.
        switch (this.creatorIndex) {
            case 0:
                return new Stopwatch[i2];
            case 1:
                return new WebPaywall[i2];
            case 2:
                return new Contact[i2];
            case 3:
                return new Empty[i2];
            case 4:
                return new Path[i2];
            case 5:
                return new SharableDoc[i2];
            case 6:
                return new IndexedPageUri[i2];
            case 7:
                return new DefaultConfigurator[i2];
            case 8:
                return new WebUiPaywallConfigurator[i2];
            case 9:
                return new Screenshot[i2];
            case 10:
                return new WrappedParcelable[i2];
            case 11:
                return new ColorShape[i2];
            case 12:
                return new ColorSwatch[i2];
            case 13:
                return new Format[i2];
            case 14:
                return new DrmInitData[i2];
            case 15:
                return new Metadata[i2];
            case 16:
                return new AppInfoTable[i2];
            case 17:
                return new EventMessage[i2];
            case 18:
                return new PictureFrame[i2];
            case 19:
                return new VorbisComment[i2];
            case 20:
                return new IcyHeaders[i2];
            case 21:
                return new IcyInfo[i2];
            case 22:
                return new ApicFrame[i2];
            case 23:
                return new BinaryFrame[i2];
            case 24:
                return new ChapterFrame[i2];
            case 25:
                return new ChapterTocFrame[i2];
            case 26:
                return new CommentFrame[i2];
            case 27:
                return new GeobFrame[i2];
            case 28:
                return new InternalFrame[i2];
            // As in createFromParcel, any unlisted index allocates MlltFrame arrays.
            default:
                return new MlltFrame[i2];
        }
    }
}
