package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;

import parcel.ParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        String firstText = null;
        String secondText = null;
        zzno userProperty = null;
        String thirdText = null;
        zzbd firstEvent = null;
        zzbd secondEvent = null;
        zzbd thirdEvent = null;
        long firstTime = 0;
        long secondTime = 0;
        long thirdTime = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    firstText = ParcelReader.readString(parcel, header);
                    continue;
                case '\u0003':
                    secondText = ParcelReader.readString(parcel, header);
                    continue;
                case '\u0004':
                    userProperty = ParcelReader.readParcelable(parcel, header, zzno.CREATOR);
                    continue;
                case '\u0005':
                    firstTime = ParcelReader.readLong(parcel, header);
                    continue;
                case '\u0006':
                    flag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case '\u0007':
                    thirdText = ParcelReader.readString(parcel, header);
                    continue;
                case '\b':
                    firstEvent = ParcelReader.readParcelable(parcel, header, zzbd.CREATOR);
                    continue;
                case '\t':
                    secondTime = ParcelReader.readLong(parcel, header);
                    continue;
                case '\n':
                    secondEvent = ParcelReader.readParcelable(parcel, header, zzbd.CREATOR);
                    continue;
                case '\u000b':
                    thirdTime = ParcelReader.readLong(parcel, header);
                    continue;
                case '\f':
                    thirdEvent = ParcelReader.readParcelable(parcel, header, zzbd.CREATOR);
                    continue;
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzae(firstText, secondText, userProperty, firstTime, flag, thirdText, firstEvent, secondTime, secondEvent, thirdTime, thirdEvent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzae[i];
    }
}
