package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

/**
 * Kinds R8 had merged into ParcelCreator whose Parcelable classes the tree lacks (versioned parcels, media-session
 * volume/playback/rating, result receivers, splice and metadata commands, long/int pair lists, ...), moved out
 * unchanged. ParcelCreator keeps the kinds whose classes are in the tree (GuideInfo, PictureFrame, Picture,
 * ActivityListParcel).
 */
public final class ParcelCreatorLibraryParts implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorLibraryParts(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        boolean flag = true;
        switch (kind) {
            case 0:
                parcel.getClass();
                StringResolver.resolve("", "");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                boolean thirdFlag = parcel.readInt() == 0 ? false : flag;
                return new FlagTriple(firstFlag, secondFlag, thirdFlag);
            case 1:
                return new ParcelImpl(parcel);
            case 2:
                ParcelableVolumeInfo info = new ParcelableVolumeInfo();
                info.volumeType = parcel.readInt();
                info.controlType = parcel.readInt();
                info.maxVolume = parcel.readInt();
                info.currentVolume = parcel.readInt();
                info.audioStream = parcel.readInt();
                return info;
            case 6:
                return new PlaybackStateCompat(parcel);
            case 7:
                return new ParcelRecord(parcel);
            case 8:
                return new ParcelMessage(parcel);
            case 9:
                return new PrivateCommand(parcel);
            case 10:
                return new ParcelPayload(parcel);
            case 11:
                int readInt = parcel.readInt();
                float readFloat = parcel.readFloat();
                return new RatingCompat(readInt, readFloat);
            case 12:
                ParcelableResultReceiver holder = new ParcelableResultReceiver();
                IBinder binder = parcel.readStrongBinder();
                int version = ReceiverStub.code;
                ResultReceiverContract receiver;
                if (binder == null) {
                    receiver = null;
                } else {
                    IInterface iface = binder.queryLocalInterface(ResultReceiverContract.RESULT_RECEIVER_DESCRIPTOR);
                    if (iface != null && iface instanceof ResultReceiverContract) {
                        receiver = (ResultReceiverContract) iface;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        proxy.remote = binder;
                        receiver = proxy;
                    }
                }
                holder.receiver = receiver;
                return holder;
            case 13:
                ArrayList entries = new ArrayList();
                parcel.readList(entries, LongPairEntry.class.getClassLoader());
                return new LongPairEntryList(entries);
            case 14:
                ArrayList containers = new ArrayList();
                parcel.readList(containers, LongPairRecord.class.getClassLoader());
                return new LongPairRecordList(containers);
            case 15:
                long first = parcel.readLong();
                long second = parcel.readLong();
                int count = parcel.readInt();
                return new LongPairEntry(count, first, second);
            case 16:
                long first2 = parcel.readLong();
                long second2 = parcel.readLong();
                int count2 = parcel.readInt();
                return new LongPairRecord(count2, first2, second2);
            case 17:
                return new ParcelBlock(parcel);
            case 18:
                return new ParcelChunk(parcel);
            case 19:
                return new SpliceInsertCommand(parcel);
            case 20:
                return new ParcelCommand(parcel);
            case 21:
                return new NullSpliceCommand();
            case 22:
                return new EmptyParcelCommand();
            case 23:
                return new SpliceScheduleCommand(parcel);
            case 25:
                IntArrayEntry item = new IntArrayEntry();
                item.primary = parcel.readInt();
                item.secondary = parcel.readInt();
                item.flag = parcel.readInt() != 1 ? false : flag;
                int size = parcel.readInt();
                if (size > 0) {
                    parcel.readIntArray(item.values = new int[size]);
                }
                return item;
            case 26:
                IntArrayState item2 = new IntArrayState();
                item2.primary = parcel.readInt();
                item2.secondary = parcel.readInt();
                int size2 = parcel.readInt();
                item2.firstCount = size2;
                if (size2 > 0) {
                    parcel.readIntArray(item2.firstValues = new int[size2]);
                }
                int size3 = parcel.readInt();
                item2.secondCount = size3;
                if (size3 > 0) {
                    parcel.readIntArray(item2.secondValues = new int[size3]);
                }
                item2.firstFlag = parcel.readInt() == 1;
                item2.secondFlag = parcel.readInt() == 1;
                item2.thirdFlag = parcel.readInt() != 1 ? false : flag;
                item2.entries = parcel.readArrayList(IntArrayEntry.class.getClassLoader());
                return item2;
            case 27:
                IntPair entry = new IntPair();
                entry.first = -1;
                entry.second = 0;
                entry.first = parcel.readInt();
                entry.second = parcel.readInt();
                return entry;
            case 28:
                return new ParcelDescriptor(parcel);
            default:
                String name = parcel.readString();
                name.getClass();
                String label = parcel.readString();
                String[] names = parcel.createStringArray();
                names.getClass();
                ImmutableList list = ArrayUtils2.toList(names);
                return new LabeledEntry(name, label, list);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new FlagTriple[size];
            case 1:
                return new ParcelImpl[size];
            case 2:
                return new ParcelableVolumeInfo[size];
            case 6:
                return new PlaybackStateCompat[size];
            case 7:
                return new ParcelRecord[size];
            case 8:
                return new ParcelMessage[size];
            case 9:
                return new PrivateCommand[size];
            case 10:
                return new ParcelPayload[size];
            case 11:
                return new RatingCompat[size];
            case 12:
                return new ParcelableResultReceiver[size];
            case 13:
                return new LongPairEntryList[size];
            case 14:
                return new LongPairRecordList[size];
            case 15:
                return new LongPairEntry[size];
            case 16:
                return new LongPairRecord[size];
            case 17:
                return new ParcelBlock[size];
            case 18:
                return new ParcelChunk[size];
            case 19:
                return new SpliceInsertCommand[size];
            case 20:
                return new ParcelCommand[size];
            case 21:
                return new NullSpliceCommand[size];
            case 22:
                return new EmptyParcelCommand[size];
            case 23:
                return new SpliceScheduleCommand[size];
            case 25:
                return new IntArrayEntry[size];
            case 26:
                return new IntArrayState[size];
            case 27:
                return new IntPair[size];
            case 28:
                return new ParcelDescriptor[size];
            default:
                return new LabeledEntry[size];
        }
    }
}
