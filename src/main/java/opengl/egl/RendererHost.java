package opengl.egl;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.image.EglWindowSurfaceFactory;

/**
 * A wallpaper service whose engines draw on a GLRenderThread.
 */
public abstract class RendererHost extends WallpaperService {

    /**
     * What a GLRenderThread draws with; the callbacks are those of app.theme.RenderCallbacks.
     */
    public interface Renderer {
    }

    /**
     * Hands the surface, its size, the visibility and the end of the engine to glThread, which the
     * subclass creates and starts, under the thread's monitor threadManager.
     */
    public static class RendererEngine extends WallpaperService.Engine {

        /**
         * Must be set before the first surface callback, since every callback locks on its
         * threadManager.
         */
        public GLRenderThread glThread;
        public EglContextFactory contextFactory;
        public ConfigChooser configChooser;
        public EglWindowSurfaceFactory surfaceFactory;

        public RendererEngine(WallpaperService service) {
            // Engine is an inner class of WallpaperService; this binds it to the given service.
            service.super();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // State changes happen under the monitor, and notifyAll wakes the render thread to act
            // on them.
            synchronized (glThread.threadManager) {
                glThread.holder = holder;
                glThread.hasSurface = true;
                glThread.threadManager.notifyAll();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            synchronized (glThread.threadManager) {
                glThread.width = width;
                glThread.height = height;
                // A new size needs a new EGL surface and a frame drawn at that size.
                glThread.createEglSurface = true;
                glThread.requestRender = true;
                glThread.threadManager.notifyAll();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            synchronized (glThread.threadManager) {
                glThread.hasSurface = false;
                glThread.threadManager.notifyAll();
                // The surface is gone when this returns: wait until the thread has let go of it.
                try {
                    // Also stops once the thread is told to exit, since it then pauses nothing.
                    while (!glThread.surfacePaused && !glThread.exitRequested) {
                        glThread.threadManager.wait();
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the surface is then given up without further
                    // waiting.
                    Thread.currentThread().interrupt();
                }
            }
            // super runs only after the wait, once drawing on the surface has stopped.
            super.onSurfaceDestroyed(holder);
        }

        /**
         * While hidden the thread releases its window surface and draws nothing.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            synchronized (glThread.threadManager) {
                // Hiding requests a release; showing clears the request, and either way a frame is
                // asked for.
                glThread.releaseRequested = !visible;
                glThread.requestRender = true;
                glThread.threadManager.notifyAll();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            synchronized (glThread.threadManager) {
                glThread.exitRequested = true;
                glThread.threadManager.notifyAll();
            }
            try {
                // The join is outside the lock so the thread can take the monitor on its way out;
                // no GL work outlives the engine.
                glThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
