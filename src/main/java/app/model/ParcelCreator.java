package app.model;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
//GAP(J) import android.support.v4.media.MediaBrowserCompat$MediaItem;
//GAP(J) import android.support.v4.media.MediaDescriptionCompat;
//GAP(J) import android.support.v4.media.MediaMetadataCompat;
//GAP(J) import android.support.v4.media.RatingCompat;
import android.support.v4.os.ResultReceiver;

//GAP(J) import coil.memory.MemoryCache$Key;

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
//GAP(J) import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
//GAP(J) import com.github.dhaval2404.colorpicker.model.ColorShape;
//GAP(J) import com.github.dhaval2404.colorpicker.model.ColorSwatch;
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
            //GAP(J) case 0:
                //GAP(J) return new VendorItemHolder[size];
            //GAP(J) case 1:
                //GAP(J) return new PlaylistRecord[size];
            //GAP(J) case 2:
                //GAP(J) return new MediaBrowserCompat$MediaItem[size];
            //GAP(J) case 3:
                //GAP(J) return new MediaDescriptionCompat[size];
            //GAP(J) case 4:
                //GAP(J) return new MediaMetadataCompat[size];
            //GAP(J) case 5:
                //GAP(J) return new RatingCompat[size];
            case 6:
                return new ResultReceiver[size];
            //GAP(J) case 7:
                //GAP(J) return new MemoryCache$Key[size];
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
            //GAP(J) case 20:
                //GAP(J) return new WrappedParcelable[size];
            //GAP(J) case 21:
                //GAP(J) return new ColorShape[size];
            //GAP(J) case 22:
                //GAP(J) return new ColorSwatch[size];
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
            //GAP(J) case 0:
                //GAP(J) int e = 0;
                //GAP(J) VendorItemHolder item = new VendorItemHolder(e);
                //GAP(J) item.items = new ArrayList<>();
                //GAP(J) item.id = parcel.readString();
                //GAP(J) item.name = parcel.readString();
                //GAP(J) item.label = parcel.readString();
                //GAP(J) item.description = parcel.readString();
                //GAP(J) item.value = parcel.readString();
                //GAP(J) return item;
            //GAP(J) case 1:
                //GAP(J) int e2 = 0;
                //GAP(J) PlaylistRecord item2 = new PlaylistRecord(e2);
                //GAP(J) item2.items = new ArrayList<>();
                //GAP(J) item2.id = parcel.readString();
                //GAP(J) return item2;
            //GAP(J) case 2:
                //GAP(J) return new MediaBrowserCompat$MediaItem(parcel);
            //GAP(J) case 3:
                //GAP(J) // A null framework description yields null instead of a compat object.
                //GAP(J) Object description = MediaDescription.CREATOR.createFromParcel(parcel);
                //GAP(J) if (description == null) {
                    //GAP(J) return result;
                //GAP(J) }
                //GAP(J) android.support.v4.media.n_2 descriptionCompat = new android.support.v4.media.n_2();
                //GAP(J) MediaDescription description2 = (MediaDescription) description;
                //GAP(J) descriptionCompat.do_ = android.support.v4.media.l_2.else_(description2);
                //GAP(J) descriptionCompat.if_ = android.support.v4.media.l_2.this_(description2);
                //GAP(J) descriptionCompat.for_ = android.support.v4.media.l_2.goto_(description2);
                //GAP(J) descriptionCompat.new_ = android.support.v4.media.l_2.for_(description2);
                //GAP(J) descriptionCompat.try_ = android.support.v4.media.l_2.try_(description2);
                //GAP(J) descriptionCompat.case_ = android.support.v4.media.l_2.case_(description2);
                //GAP(J) Bundle extras = android.support.v4.media.l_2.new_(description2);
                //GAP(J) Uri mediaUri = null;
                //GAP(J) if (extras != null) {
                    //GAP(J) // isEmpty() forces the bundle to unparcel now. A BadParcelableException then
                    //GAP(J) // causes the extras to be dropped instead of failing later.
                    //GAP(J) android.support.v4.media.session.h_2.do_(extras);
                    //GAP(J) try {
                        //GAP(J) extras.isEmpty();
                    //GAP(J) } catch (BadParcelableException e3) {
                        //GAP(J) extras = null;
                    //GAP(J) }
                //GAP(J) }
                //GAP(J) if (extras != null) {
                    //GAP(J) mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                //GAP(J) }
                //GAP(J) if (mediaUri != null) {
                    //GAP(J) // If the bundle held only the media URI and the null-bundle flag, extras
                    //GAP(J) // become null, since result is still null here. Otherwise both helper keys are
                    //GAP(J) // removed and the rest is kept.
                    //GAP(J) if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        //GAP(J) extras.remove("android.support.v4.media.description.MEDIA_URI");
                        //GAP(J) extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        //GAP(J) result = extras;
                    //GAP(J) }
                    //GAP(J) descriptionCompat.goto_ = result;
                //GAP(J) } else {
                    //GAP(J) descriptionCompat.goto_ = extras;
                //GAP(J) }
                //GAP(J) if (mediaUri != null) {
                    //GAP(J) descriptionCompat.else_ = mediaUri;
                //GAP(J) } else {
                    //GAP(J) // With no media URI in the extras, the URI is taken from the framework
                    //GAP(J) // description.
                    //GAP(J) descriptionCompat.else_ = android.support.v4.media.m_2.do_(description2);
                //GAP(J) }
                //GAP(J) MediaDescriptionCompat ret = new MediaDescriptionCompat((String) descriptionCompat.do_, (CharSequence) descriptionCompat.if_, (CharSequence) descriptionCompat.for_, (CharSequence) descriptionCompat.new_, (Bitmap) descriptionCompat.try_, (Uri) descriptionCompat.case_, (Bundle) descriptionCompat.goto_, (Uri) descriptionCompat.else_);
                //GAP(J) // The original framework object is kept alongside the compat copy.
                //GAP(J) ret.interface_ = description2;
                //GAP(J) return ret;
            //GAP(J) case 4:
                //GAP(J) return new MediaMetadataCompat(parcel);
            //GAP(J) case 5:
                //GAP(J) return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 6:
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            //GAP(J) case 7:
                //GAP(J) String id = parcel.readString();
                //GAP(J) int size = parcel.readInt();
                //GAP(J) // LinkedHashMap keeps the parameters in the order they were written. A negative
                //GAP(J) // size makes the constructor throw IllegalArgumentException.
                //GAP(J) Map<String, String> parameters = new LinkedHashMap<>(size);
                //GAP(J) while (index < size) {
                    //GAP(J) parameters.put(parcel.readString(), parcel.readString());
                    //GAP(J) ++index;
                //GAP(J) }
                //GAP(J) return new MemoryCache$Key(id, parameters);
            case 8:
                Object item3;
                switch (type) {
                    case 8:
                        long elapsed = parcel.readLong();
                        Stopwatch stopwatch = new Stopwatch();
                        item3 = stopwatch;
                        //GAP(J) stopwatch.elapsed = elapsed; // the setter is private in this version (Stopwatch parcels itself)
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
                        //GAP(J) stopwatch2.elapsed = elapsed2;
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
            //GAP(J) case 20:
                //GAP(J) return new WrappedParcelable(parcel);
            //GAP(J) case 21:
                //GAP(J) return ColorShape.valueOf(parcel.readString());
            //GAP(J) case 22:
                //GAP(J) return ColorSwatch.valueOf(parcel.readString());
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
