/*
 * Rebuilds a DeviceMetaData from a Parcel, where field 1 is an int, fields 2 and 4 are booleans
 * and field 3 is a long. Each field is chosen by the low 16 bits of its tag, and reading continues
 * until the position reaches the end value from a_2.s. Absent fields keep 0 or false, and no set
 * of present fields is kept.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;

import s2.a_2;

/**
 * Parcelable 创建器 (CREATOR) 的实现。
 * 负责读取 DeviceMetaData 对象。
 */
public final class DeviceMetaDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = a_2.s(parcel);
        long creationTimeMillis = 0L;
        int versionCode = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    versionCode = a_2.o(parcel, readInt);
                    break;
                case 2:
                    firstFlag = a_2.l(parcel, readInt);
                    break;
                case 3:
                    creationTimeMillis = a_2.p(parcel, readInt);
                    break;
                case 4:
                    secondFlag = a_2.l(parcel, readInt);
                    break;
                default:
                    a_2.r(parcel, readInt);
                    break;
            }
        }
        a_2.k(parcel, readHeader);
        // The argument order differs from the field numbers: field 3, the long, is passed last.
        return new DeviceMetaData(versionCode, firstFlag, secondFlag, creationTimeMillis);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceMetaData[i];
    }
}
