package app.styles;

public final class StrokedTextViewStyleable {

    /**
     * Two ids, read at indices 0 and 1.
     */
    public static final int[] ids;

    static {
        ids = new int[]{
                2130969856,
                2130969857
        };
    }
}
