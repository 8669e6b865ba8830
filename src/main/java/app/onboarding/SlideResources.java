package app.onboarding;

public final class SlideResources {
    /**
     * Argument order is image first, then text, matching the SlideImage constructor.
     */
    static final SlideImage textRes(int image, int text) {
        return new SlideImage(image, text);
    }
}
