/*
 * Parcel creator that reads a safeparcel object up to its end, keeps field 1 as a Credential,
 * skips the other fields and wraps the result in zbu.
 */
package credentials.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zbu;

import safeparcel.ParcelReader;

public final class CredentialRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);

        Credential payload = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, the field id, so a header whose
            // low half is 1 is read as the Credential.
            if ((char) 1 != (char) header) {
                ParcelReader.skipField(parcel, header);
            } else {
                payload =
                        ParcelReader.readParcelable(parcel, header, com.google.android.gms.auth.api.credentials.Credential.CREATOR);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // A parcel without field 1 yields a zbu with a null payload.
        return new zbu(payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zbu[size];
    }
}
