/*
 * Rebuilds a zzo from a Parcel by looping over tagged fields until the position reaches the end
 * value from a_2.s, dispatching on the low 16 bits of each tag. Fields 1 and 3 are ints, field 2
 * is a list of zzu built with zzu.CREATOR, and field 4 is a zzs. The numbers of the fields found
 * go into a set handed to the zzo constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.exoplayer2.b.z_2;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;

import java.util.ArrayList;
import java.util.HashSet;

import s2.a_2;

/**
 * Parcelable 创建器 (CREATOR) 的实现。
 * 负责读取 zzo 对象，其中包含 zzu 列表和一个 zzs。
 */
public final class MultiFieldParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = a_2.s(parcel);
        HashSet hashSet = new HashSet();
        // Stays null when field 2 is absent, and is then passed to zzo as null.
        ArrayList arrayList = null;
        zzs stringListData = null;
        int versionCode = 0;
        int intValue = 0;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    versionCode = a_2.o(parcel, readInt);
                    hashSet.add(1);
                    break;
                case 2:
                    arrayList = a_2.j(parcel, readInt, zzu.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    intValue = a_2.o(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    stringListData = a_2.e(parcel, readInt, zzs.CREATOR);
                    hashSet.add(4);
                    break;
                default:
                    a_2.r(parcel, readInt);
                    break;
            }
        }
        // Throws when the last field read ran past the end position.
        if (parcel.dataPosition() != readHeader) {
            throw new a_2.a_3(z_2.c(readHeader, "Overread allowed size end="), parcel);
        }
        return new zzo(hashSet, versionCode, arrayList, intValue, stringListData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
