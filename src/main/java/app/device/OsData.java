/*
 * Holds an operating system's release string, code name and rooted flag as one immutable value,
 * and rejects a null release or code name when built. Equality accepts any OsInfo and compares
 * through its getters, so another OsInfo type holding the same three values counts as equal.
 */
package app.device;

public final class OsData extends OsInfo {
    public final String osCodeName;
    public final String osRelease;
    public final boolean rooted;

    public OsData(String osRelease, String osCodeName, boolean rooted) {
        // The release is checked before the code name, so when both are null the exception names
        // osRelease.
        if (osRelease != null) {
            this.osRelease = osRelease;
            if (osCodeName != null) {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
                return;
            }
            throw new NullPointerException("Null osCodeName");
        }
        throw new NullPointerException("Null osRelease");
    }

    @Override
    public final boolean isRooted() {
        return this.rooted;
    }

    @Override
    public final String getOsCodeName() {
        return this.osCodeName;
    }

    @Override
    public final String getOsRelease() {
        return this.osRelease;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OsInfo)) {
            return false;
        }
        OsInfo osInfo = (OsInfo) o;
        if (this.osRelease.equals(osInfo.getOsRelease()) && this.osCodeName.equals(osInfo.getOsCodeName()) && this.rooted == osInfo.isRooted()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003 before the next; the flag adds
        // 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.rooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
    }
}
