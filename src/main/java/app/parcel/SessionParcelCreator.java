package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.exoplayer2.b.z_2;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import java.util.HashSet;

import s2.a_2;

/**
 * Parcelable 创建器 (CREATOR) 的实现。
 * 负责读取 zzw 对象。
 */
public final class SessionParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = a_2.s(parcel);
        HashSet hashSet = new HashSet();
        String stringValue = null;
        int sessionId2 = 0;
        byte[] bytes = null;
        PendingIntent pendingIntent = null;
        DeviceMetaData deviceMetaData = null;
        int sessionType = 0;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            int fieldId;
            switch ((char) readInt) {
                case '\u0001':
                    sessionId2 = a_2.o(parcel, readInt);
                    fieldId = 1;
                    break;
                case '\u0002':
                    stringValue = a_2.f(parcel, readInt);
                    fieldId = 2;
                    break;
                case '\u0003':
                    sessionType = a_2.o(parcel, readInt);
                    fieldId = 3;
                    break;
                case '\u0004':
                    bytes = a_2.c(parcel, readInt);
                    fieldId = 4;
                    break;
                case '\u0005':
                    pendingIntent = a_2.e(parcel, readInt, PendingIntent.CREATOR);
                    fieldId = 5;
                    break;
                case '\u0006':
                    deviceMetaData = a_2.e(parcel, readInt, DeviceMetaData.CREATOR);
                    fieldId = 6;
                    break;
                default:
                    a_2.r(parcel, readInt);
                    continue;
            }
            hashSet.add(fieldId);
        }
        if (parcel.dataPosition() != readHeader) {
            throw new a_2.a_3(z_2.c(readHeader, "Overread allowed size end="), parcel);
        }
        return new zzw(hashSet, sessionId2, stringValue, sessionType, bytes, pendingIntent, deviceMetaData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzw[i];
    }
}
