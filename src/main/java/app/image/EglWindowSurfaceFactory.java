package app.image;

/**
 * The EGL window-surface factory a GLRenderThread is given; EglHelper creates the window surface
 * itself and only checks that a factory is set.
 */
public class EglWindowSurfaceFactory {

    public final int kind;

    /**
     * Stores kind as given; no range is checked.
     */
    public EglWindowSurfaceFactory(int kind) {
        this.kind = kind;
    }
}
