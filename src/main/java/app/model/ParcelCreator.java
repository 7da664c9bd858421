package app.model;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.os.ResultReceiver;

import coil.memory.MemoryCache$Key;

import com.brivirel.ktandroid.platform.util.Stopwatch;
import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.bsplibs.oracle.entities.WebPaywall;
import com.brivirel.scanner.documents.entities.Contact;
import com.brivirel.scanner.documents.entities.Empty;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.documents.entities.SharableDoc;
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri;
import com.brivirel.scanner.getpremium.OnCloseAction;
import com.brivirel.scanner.getpremium.OnPurchasedAction;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallConfigurator;
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialSwitchConfigurator;
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallConfigurator;
import com.brivirel.scanner.screenshot.item.Screenshot;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.github.dhaval2404.colorpicker.model.ColorSwatch;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One creator serves many Parcelable types, chosen by type. newArray and createFromParcel must use
 * the same numbering. Any type outside 0 to 28 falls to IcyHeaders.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        int type = this.type;
        switch (type) {
            case 0:
                return new VendorItemHolder[size];
            case 1:
                return new PlaylistRecord[size];
            case 2:
                return new MediaBrowserCompat$MediaItem[size];
            case 3:
                return new MediaDescriptionCompat[size];
            case 4:
                return new MediaMetadataCompat[size];
            case 5:
                return new RatingCompat[size];
            case 6:
                return new ResultReceiver[size];
            case 7:
                return new MemoryCache$Key[size];
            case 8:
                Object[] items2;
                // Here type is always 8, so this inner switch always builds a Stopwatch array.
                switch (type) {
                    case 8:
                        items2 = new Stopwatch[size];
                        break;
                    default:
                        items2 = new Path[size];
                        break;
                }
                return items2;
            case 9:
                return new WebPaywall[size];
            case 10:
                return new Contact[size];
            case 11:
                return new Empty[size];
            case 12:
                Object[] items1;
                // Here type is always 12, so this inner switch always takes the default branch and
                // builds a Path array.
                switch (type) {
                    case 8:
                        items1 = new Stopwatch[size];
                        break;
                    default:
                        items1 = new Path[size];
                        break;
                }
                return items1;
            case 13:
                return new SharableDoc[size];
            case 14:
                return new IndexedPageUri[size];
            case 15:
                return new DefaultConfigurator[size];
            case 16:
                return new PlayfulPaywallConfigurator[size];
            case 17:
                return new TrialSwitchConfigurator[size];
            case 18:
                return new WebUiPaywallConfigurator[size];
            case 19:
                return new Screenshot[size];
            case 20:
                return new WrappedParcelable[size];
            case 21:
                return new ColorShape[size];
            case 22:
                return new ColorSwatch[size];
            case 23:
                return new DrmInitData[size];
            case 24:
                return new Metadata[size];
            case 25:
                return new AppInfoTable[size];
            case 26:
                return new EventMessage[size];
            case 27:
                return new PictureFrame[size];
            case 28:
                return new VorbisComment[size];
            default:
                return new IcyHeaders[size];
        }
    }

    /**
     * Each branch must read fields in the exact order that type writes them. Java evaluates
     * constructor arguments left to right, so inline reads follow parameter order.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String fallback = "";
        int type = this.type;
        Integer integer = null;
        int index = 0;
        Object result = null;
        switch (type) {
            case 0:
                int e = 0;
                VendorItemHolder item = new VendorItemHolder(e);
                item.items = new ArrayList<>();
                item.id = parcel.readString();
                item.name = parcel.readString();
                item.label = parcel.readString();
                item.description = parcel.readString();
                item.value = parcel.readString();
                return item;
            case 1:
                int e2 = 0;
                PlaylistRecord item2 = new PlaylistRecord(e2);
                item2.items = new ArrayList<>();
                item2.id = parcel.readString();
                return item2;
            case 2:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 3:
                // A null framework description yields null instead of a compat object.
                Object description = MediaDescription.CREATOR.createFromParcel(parcel);
                if (description == null) {
                    return result;
                }
                android.support.v4.media.n_2 descriptionCompat = new android.support.v4.media.n_2();
                MediaDescription description2 = (MediaDescription) description;
                descriptionCompat.do_ = android.support.v4.media.l_2.else_(description2);
                descriptionCompat.if_ = android.support.v4.media.l_2.this_(description2);
                descriptionCompat.for_ = android.support.v4.media.l_2.goto_(description2);
                descriptionCompat.new_ = android.support.v4.media.l_2.for_(description2);
                descriptionCompat.try_ = android.support.v4.media.l_2.try_(description2);
                descriptionCompat.case_ = android.support.v4.media.l_2.case_(description2);
                Bundle extras = android.support.v4.media.l_2.new_(description2);
                Uri mediaUri = null;
                if (extras != null) {
                    // isEmpty() forces the bundle to unparcel now. A BadParcelableException then
                    // causes the extras to be dropped instead of failing later.
                    android.support.v4.media.session.h_2.do_(extras);
                    try {
                        extras.isEmpty();
                    } catch (BadParcelableException e3) {
                        extras = null;
                    }
                }
                if (extras != null) {
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (mediaUri != null) {
                    // If the bundle held only the media URI and the null-bundle flag, extras
                    // become null, since result is still null here. Otherwise both helper keys are
                    // removed and the rest is kept.
                    if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        result = extras;
                    }
                    descriptionCompat.goto_ = result;
                } else {
                    descriptionCompat.goto_ = extras;
                }
                if (mediaUri != null) {
                    descriptionCompat.else_ = mediaUri;
                } else {
                    // With no media URI in the extras, the URI is taken from the framework
                    // description.
                    descriptionCompat.else_ = android.support.v4.media.m_2.do_(description2);
                }
                MediaDescriptionCompat ret = new MediaDescriptionCompat((String) descriptionCompat.do_, (CharSequence) descriptionCompat.if_, (CharSequence) descriptionCompat.for_, (CharSequence) descriptionCompat.new_, (Bitmap) descriptionCompat.try_, (Uri) descriptionCompat.case_, (Bundle) descriptionCompat.goto_, (Uri) descriptionCompat.else_);
                // The original framework object is kept alongside the compat copy.
                ret.interface_ = description2;
                return ret;
            case 4:
                return new MediaMetadataCompat(parcel);
            case 5:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 6:
                return new ResultReceiver(parcel);
            case 7:
                String id = parcel.readString();
                int size = parcel.readInt();
                // LinkedHashMap keeps the parameters in the order they were written. A negative
                // size makes the constructor throw IllegalArgumentException.
                Map<String, String> parameters = new LinkedHashMap<>(size);
                while (index < size) {
                    parameters.put(parcel.readString(), parcel.readString());
                    ++index;
                }
                return new MemoryCache$Key(id, parameters);
            case 8:
                Object item3;
                switch (type) {
                    case 8:
                        long elapsed = parcel.readLong();
                        Stopwatch stopwatch = new Stopwatch();
                        item3 = stopwatch;
                        stopwatch.elapsed = elapsed;
                        break;
                    default:
                        String readString = parcel.readString();
                        if (readString != null) {
                            fallback = readString;
                        }
                        item3 = new Path(fallback);
                        break;
                }
                return item3;
            case 9:
                return new WebPaywall(parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList());
            case 10:
                return new Contact(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList());
            case 11:
                // The written int carries nothing, but it must still be consumed. Empty is a
                // single shared instance.
                parcel.readInt();
                return Empty.INSTANCE;
            case 12:
                Object item4;
                switch (type) {
                    case 8:
                        long elapsed2 = parcel.readLong();
                        Stopwatch stopwatch2 = new Stopwatch();
                        item4 = stopwatch2;
                        stopwatch2.elapsed = elapsed2;
                        break;
                    default:
                        // A null string is replaced by the fallback, so Path never receives null.
                        String readString2 = parcel.readString();
                        if (readString2 != null) {
                            fallback = readString2;
                        }
                        item4 = new Path(fallback);
                        break;
                }
                return item4;
            case 13:
                Path path = Path.CREATOR.createFromParcel(parcel);
                String mimeType = parcel.readString();
                boolean cached = parcel.readInt() != 0;
                // The serialized value is cast to Date, so anything else written here throws
                // ClassCastException.
                Date lastModifiedAt = (Date) parcel.readSerializable();
                int images_size = parcel.readInt();
                ArrayList images = new ArrayList(images_size);
                // images_size is read first, then that many parcelables.
                while (index != images_size) {
                    images.add(parcel.readParcelable(SharableDoc.class.getClassLoader()));
                    ++index;
                }
                return new SharableDoc(path, mimeType, cached, lastModifiedAt, images, parcel.readString());
            case 14:
                // The index is stored before the URI, although the constructor takes the URI
                // first.
                int pageIndex = parcel.readInt();
                Uri pageUri = (Uri) parcel.readParcelable(IndexedPageUri.class.getClassLoader());
                return new IndexedPageUri(pageUri, pageIndex);
            case 15:
                // valueOf throws IllegalArgumentException on an unknown constant name and
                // NullPointerException on null. This also applies to the other configurators and
                // to the ColorShape and ColorSwatch cases.
                return new DefaultConfigurator(OnCloseAction.valueOf(parcel.readString()), OnPurchasedAction.valueOf(parcel.readString()), parcel.createStringArray(), PremiumSource.valueOf(parcel.readString()), parcel.readString(), parcel.readInt());
            case 16:
                return new PlayfulPaywallConfigurator(OnCloseAction.valueOf(parcel.readString()), OnPurchasedAction.valueOf(parcel.readString()), parcel.createStringArray(), PremiumSource.valueOf(parcel.readString()), parcel.readString());
            case 17:
                // The last argument is an optional Integer: a non-zero flag int is followed by the
                // value, and a zero flag means null with no value read.
                return new TrialSwitchConfigurator(OnCloseAction.valueOf(parcel.readString()), OnPurchasedAction.valueOf(parcel.readString()), parcel.createStringArray(), PremiumSource.valueOf(parcel.readString()), parcel.readString(), parcel.readInt(), parcel.readInt() != 0 ? integer = Integer.valueOf(parcel.readInt()) : null);
            case 18:
                return new WebUiPaywallConfigurator(OnCloseAction.valueOf(parcel.readString()), OnPurchasedAction.valueOf(parcel.readString()), parcel.createStringArray(), PremiumSource.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 19:
                return new Screenshot(parcel.readString(), parcel.readLong());
            case 20:
                return new WrappedParcelable(parcel);
            case 21:
                return ColorShape.valueOf(parcel.readString());
            case 22:
                return ColorSwatch.valueOf(parcel.readString());
            case 23:
                return new DrmInitData(parcel);
            case 24:
                return new Metadata(parcel);
            case 25:
                // The url comes first in the parcel, but the constructor takes the control code
                // first.
                String url = parcel.readString();
                int controlCode = parcel.readInt();
                return new AppInfoTable(controlCode, url);
            case 26:
                return new EventMessage(parcel);
            case 27:
                return new PictureFrame(parcel);
            case 28:
                return new VorbisComment(parcel);
            default:
                return new IcyHeaders(parcel);
        }
    }
}
