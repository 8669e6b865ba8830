/*
 * Rebuilds a zzs from a Parcel, where field 1 is an int and fields 2 through 6 are string lists,
 * each read with a_2.h. Each field is picked by the low 16 bits of its tag, and reading continues
 * until the position reaches the end value from a_2.s. No record of which fields were present is
 * kept.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzs;

import java.util.ArrayList;

import s2.a_2;

/**
 * Parcelable 创建器 (CREATOR) 的实现。
 * 负责读取 zzs 对象，包含一组字符串列表数据。
 */
public final class StringListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = a_2.s(parcel);
        // Each list stays null when its field is missing, so zzs can receive up to five nulls.
        ArrayList<String> stringList = null;
        ArrayList<String> stringList2 = null;
        ArrayList<String> stringList3 = null;
        ArrayList<String> stringList4 = null;
        ArrayList<String> stringList5 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    versionCode = a_2.o(parcel, readInt);
                    break;
                case 2:
                    stringList = a_2.h(parcel, readInt);
                    break;
                case 3:
                    stringList2 = a_2.h(parcel, readInt);
                    break;
                case 4:
                    stringList3 = a_2.h(parcel, readInt);
                    break;
                case 5:
                    stringList4 = a_2.h(parcel, readInt);
                    break;
                case 6:
                    stringList5 = a_2.h(parcel, readInt);
                    break;
                default:
                    a_2.r(parcel, readInt);
                    break;
            }
        }
        a_2.k(parcel, readHeader);
        // The lists are passed in field order, 2 to 6, after the int.
        return new zzs(versionCode, stringList, stringList2, stringList3, stringList4, stringList5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
