package app.onboarding;

import kotlin.Pair;

public final class SlideResources {
    /**
     * Argument order is image first, then text, matching the Pair (drawable, string).
     */
    static final Pair<Integer, Integer> textRes(int image, int text) {
        return new Pair<>(image, text);
    }
}
