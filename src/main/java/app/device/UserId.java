/*
 * Wraps one identifier string, which the constructor does not check for null. Equality accepts any
 * Identifier and compares only the strings its getIdentifier returns, and the hash XORs the
 * string's hash with 1000003.
 */
package app.device;

public final class UserId extends Identifier {
    public final String identifier;

    public UserId(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof Identifier)
            return identifier.equals(((Identifier) o).getIdentifier());
        return false;
    }

    @Override
    public final int hashCode() {
        return identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "User{identifier=" + identifier + "}";
    }
}
