/*
 * Rebuilds a zzu from a Parcel by reading tagged fields until the position reaches the end value
 * returned by a_2.s. The low 16 bits of each tag pick the field: 1 is an int, 2 is a nested zzw
 * read with zzw.CREATOR, and 3 to 5 are strings, while other tags go to a_2.r. The numbers of the
 * fields seen are collected in a set that is passed to the zzu constructor alongside the values.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.exoplayer2.b.z_2;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import java.util.HashSet;

import s2.a_2;

/**
 * Parcelable 创建器 (CREATOR) 的实现。
 * 负责读取 zzu 对象，包含一个 zzw 和若干字符串字段。
 */
public final class CredentialParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = a_2.s(parcel);
        HashSet hashSet = new HashSet();
        zzw sessionData = null;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        int versionCode = 0;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits, so a tag int of 0x00080003 selects case 3.
            switch ((char) readInt) {
                case 1:
                    versionCode = a_2.o(parcel, readInt);
                    hashSet.add(1);
                    break;
                case 2:
                    sessionData = a_2.e(parcel, readInt, zzw.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    firstString = a_2.f(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    secondString = a_2.f(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    thirdString = a_2.f(parcel, readInt);
                    hashSet.add(5);
                    break;
                default:
                    a_2.r(parcel, readInt);
                    break;
            }
        }
        // The loop stops once the position reaches or passes the end, so finishing past it throws
        // here.
        if (parcel.dataPosition() != readHeader) {
            throw new a_2.a_3(z_2.c(readHeader, "Overread allowed size end="), parcel);
        }
        return new zzu(hashSet, versionCode, sessionData, firstString, secondString, thirdString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzu[i];
    }
}
