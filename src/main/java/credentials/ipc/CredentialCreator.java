/*
 * Rebuilds a zbp from a safeparcel-encoded parcel: it reads the object header to learn where the
 * object ends, reads field headers until then, keeps field 1 as a Credential and skips every other
 * field.
 */
package credentials.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zbp;

import safeparcel.ParcelReader;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);

        Credential credential = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; only
            // id 1 is read, so fields with other ids are ignored.
            if ((char) 1 != (char) header) {
                ParcelReader.skipField(parcel, header);
            } else {
                credential =
                        ParcelReader.readParcelable(parcel, header, com.google.android.gms.auth.api.credentials.Credential.CREATOR);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);

        // If field 1 never appears, credential stays null and the zbp gets null.
        return new zbp(credential);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zbp[size];
    }
}
