package credentials.ipc;

import java.util.Random;

/**
 * Holds a shared {@link Random} instance.
 */
public final class RandomHolder {
    /**
     * One instance for the whole process, shared by every caller.
     */
    public static final Random random = new Random();
}
