package app.model;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
//GAP import android.support.v4.media.MediaBrowserCompat$MediaItem;
//GAP import android.support.v4.media.MediaDescriptionCompat;
//GAP import android.support.v4.media.MediaMetadataCompat;
//GAP import android.support.v4.media.RatingCompat;
import android.support.v4.os.ResultReceiver;

//GAP import coil.memory.MemoryCache$Key;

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
//GAP import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
//GAP import com.github.dhaval2404.colorpicker.model.ColorShape;
//GAP import com.github.dhaval2404.colorpicker.model.ColorSwatch;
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
            //GAP case 0:
                //GAP return new VendorItemHolder[size];
            //GAP case 1:
                //GAP return new PlaylistRecord[size];
            //GAP case 2:
                //GAP return new MediaBrowserCompat$MediaItem[size];
            //GAP case 3:
                //GAP return new MediaDescriptionCompat[size];
            //GAP case 4:
                //GAP return new MediaMetadataCompat[size];
            //GAP case 5:
                //GAP return new RatingCompat[size];
            case 6:
                return new ResultReceiver[size];
            //GAP case 7:
                //GAP return new MemoryCache$Key[size];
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
            //GAP case 20:
                //GAP return new WrappedParcelable[size];
            //GAP case 21:
                //GAP return new ColorShape[size];
            //GAP case 22:
                //GAP return new ColorSwatch[size];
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
            //GAP case 0:
                //GAP int e = 0;
                //GAP VendorItemHolder item = new VendorItemHolder(e);
                //GAP item.items = new ArrayList<>();
                //GAP item.id = parcel.readString();
                //GAP item.name = parcel.readString();
                //GAP item.label = parcel.readString();
                //GAP item.description = parcel.readString();
                //GAP item.value = parcel.readString();
                //GAP return item;
            //GAP case 1:
                //GAP int e2 = 0;
                //GAP PlaylistRecord item2 = new PlaylistRecord(e2);
                //GAP item2.items = new ArrayList<>();
                //GAP item2.id = parcel.readString();
                //GAP return item2;
            //GAP case 2:
                //GAP return new MediaBrowserCompat$MediaItem(parcel);
            //GAP case 3:
                //GAP // A null framework description yields null instead of a compat object.
                //GAP Object description = MediaDescription.CREATOR.createFromParcel(parcel);
                //GAP if (description == null) {
                    //GAP return result;
                //GAP }
                //GAP android.support.v4.media.n_2 descriptionCompat = new android.support.v4.media.n_2();
                //GAP MediaDescription description2 = (MediaDescription) description;
                //GAP descriptionCompat.do_ = android.support.v4.media.l_2.else_(description2);
                //GAP descriptionCompat.if_ = android.support.v4.media.l_2.this_(description2);
                //GAP descriptionCompat.for_ = android.support.v4.media.l_2.goto_(description2);
                //GAP descriptionCompat.new_ = android.support.v4.media.l_2.for_(description2);
                //GAP descriptionCompat.try_ = android.support.v4.media.l_2.try_(description2);
                //GAP descriptionCompat.case_ = android.support.v4.media.l_2.case_(description2);
                //GAP Bundle extras = android.support.v4.media.l_2.new_(description2);
                //GAP Uri mediaUri = null;
                //GAP if (extras != null) {
                    //GAP // isEmpty() forces the bundle to unparcel now. A BadParcelableException then
                    //GAP // causes the extras to be dropped instead of failing later.
                    //GAP android.support.v4.media.session.h_2.do_(extras);
                    //GAP try {
                        //GAP extras.isEmpty();
                    //GAP } catch (BadParcelableException e3) {
                        //GAP extras = null;
                    //GAP }
                //GAP }
                //GAP if (extras != null) {
                    //GAP mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                //GAP }
                //GAP if (mediaUri != null) {
                    //GAP // If the bundle held only the media URI and the null-bundle flag, extras
                    //GAP // become null, since result is still null here. Otherwise both helper keys are
                    //GAP // removed and the rest is kept.
                    //GAP if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        //GAP extras.remove("android.support.v4.media.description.MEDIA_URI");
                        //GAP extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        //GAP result = extras;
                    //GAP }
                    //GAP descriptionCompat.goto_ = result;
                //GAP } else {
                    //GAP descriptionCompat.goto_ = extras;
                //GAP }
                //GAP if (mediaUri != null) {
                    //GAP descriptionCompat.else_ = mediaUri;
                //GAP } else {
                    //GAP // With no media URI in the extras, the URI is taken from the framework
                    //GAP // description.
                    //GAP descriptionCompat.else_ = android.support.v4.media.m_2.do_(description2);
                //GAP }
                //GAP MediaDescriptionCompat ret = new MediaDescriptionCompat((String) descriptionCompat.do_, (CharSequence) descriptionCompat.if_, (CharSequence) descriptionCompat.for_, (CharSequence) descriptionCompat.new_, (Bitmap) descriptionCompat.try_, (Uri) descriptionCompat.case_, (Bundle) descriptionCompat.goto_, (Uri) descriptionCompat.else_);
                //GAP // The original framework object is kept alongside the compat copy.
                //GAP ret.interface_ = description2;
                //GAP return ret;
            //GAP case 4:
                //GAP return new MediaMetadataCompat(parcel);
            //GAP case 5:
                //GAP return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 6:
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            //GAP case 7:
                //GAP String id = parcel.readString();
                //GAP int size = parcel.readInt();
                //GAP // LinkedHashMap keeps the parameters in the order they were written. A negative
                //GAP // size makes the constructor throw IllegalArgumentException.
                //GAP Map<String, String> parameters = new LinkedHashMap<>(size);
                //GAP while (index < size) {
                    //GAP parameters.put(parcel.readString(), parcel.readString());
                    //GAP ++index;
                //GAP }
                //GAP return new MemoryCache$Key(id, parameters);
            case 8:
                Object item3;
                switch (type) {
                    case 8:
                        long elapsed = parcel.readLong();
                        Stopwatch stopwatch = new Stopwatch();
                        item3 = stopwatch;
                        stopwatch.setElapsed(elapsed);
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
                        stopwatch2.setElapsed(elapsed2);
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
            //GAP case 20:
                //GAP return new WrappedParcelable(parcel);
            //GAP case 21:
                //GAP return ColorShape.valueOf(parcel.readString());
            //GAP case 22:
                //GAP return ColorSwatch.valueOf(parcel.readString());
            case 23:
                return DrmInitData.CREATOR.createFromParcel(parcel);
            case 24:
                return Metadata.CREATOR.createFromParcel(parcel);
            case 25:
                // The url comes first in the parcel, but the constructor takes the control code
                // first.
                String url = parcel.readString();
                int controlCode = parcel.readInt();
                return new AppInfoTable(controlCode, url);
            case 26:
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 27:
                return PictureFrame.CREATOR.createFromParcel(parcel);
            case 28:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            default:
                return IcyHeaders.CREATOR.createFromParcel(parcel);
        }
    }
}
