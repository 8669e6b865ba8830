/*
 * Sets up EGL for an OpenGL ES 2.0 renderer and binds a window surface to it. start fills in the
 * display, picks a config by closeness to the chooser's sizes and creates the context, keeping any
 * of these already set. createSurface comes after it, replacing any current window surface and
 * making the context current on the new one. GLRenderThread calls start when it takes ownership of
 * the context and createSurface before drawing.
 */
package opengl.egl;

import app.image.EglWindowSurfaceFactory;

import android.opengl.EGL14;
import android.util.Log;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

public final class EglHelper {

    public EGL10 egl;
    public EGLDisplay eglDisplay;
    /**
     * Current window surface; createSurface destroys it first only when it is neither null nor
     * EGL_NO_SURFACE.
     */
    public EGLSurface eglSurface;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public ConfigChooser configChooser;
    public EglContextFactory eglContextFactory;
    public EglWindowSurfaceFactory eglWindowSurfaceFactory;

    public final GL createSurface(SurfaceHolder surfaceHolder) {
        EGLSurface glSurface = eglSurface;
        EGL10 egl10;
        EGLDisplay eglDisplay;
        // The old surface is unbound from the context before it is destroyed.
        if (glSurface != null && glSurface != EGL10.EGL_NO_SURFACE) {
            egl10 = egl;
            eglDisplay = this.eglDisplay;
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            egl10.eglMakeCurrent(eglDisplay, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
            // getClass() only throws NullPointerException when no surface factory is set.
            eglWindowSurfaceFactory.getClass();
            egl10.eglDestroySurface(eglDisplay, glSurface);
        }

        egl10 = egl;
        eglDisplay = this.eglDisplay;
        EGLConfig eglConfig = this.eglConfig;
        eglWindowSurfaceFactory.getClass();

        glSurface = null;

        // Keep trying until a window surface is created, pausing briefly between attempts; an
        // interrupt ends the render thread instead.
        while (glSurface == null) {
            try {
                // A throw or a null result leads to a 10 ms pause and another attempt.
                // EGL_NO_SURFACE is not null, so that result ends the loop and reaches the failure
                // exception at the end.
                glSurface = egl10.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceHolder, null);
            } catch (Throwable t) {
                // retried below
            }

            if (glSurface == null) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    // Sets the interrupt flag again before throwing so the caller's thread still
                    // sees it.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("createWindowSurface interrupted", e);
                }
            }
        }

        eglSurface = glSurface;

        if (eglSurface != EGL10.EGL_NO_SURFACE) {
            EGLSurface surface = eglSurface;
            // Binds the new surface as both draw and read target of the existing context; the GL
            // returned is the one the renderer callbacks get.
            if (egl.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
                return eglContext.getGL();
            }

            throw new RuntimeException("eglMakeCurrent failed.");
        }

        throw new RuntimeException("createWindowSurface failed");
    }

    /**
     * Each step runs only while its field is null, so a second call reuses the display, config and
     * context. configChooser must be a ComponentSizeChooser and eglContextFactory must be set.
     */
    public final void start() {
        EGL10 egl10;
        EGLDisplay display;
        EGLConfig config;
        if (egl == null) {
            egl = (EGL10) EGLContext.getEGL();
        }
        if (eglDisplay == null) {
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        }
        if (eglConfig == null) {
            egl.eglInitialize(eglDisplay, new int[2]);
            egl10 = egl;
            display = eglDisplay;
            BaseConfigChooser chooser = (BaseConfigChooser) configChooser;
            int[] configCount = new int[1];
            // The first call passes no array and only counts the matching configs; the second
            // fills an array of that size.
            egl10.eglChooseConfig(display, chooser.configSpec, null, 0, configCount);

            int numConfigs = configCount[0];
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl10.eglChooseConfig(display, chooser.configSpec, configs, numConfigs, configCount);

            // Pick the config meeting the depth/stencil minimums whose color sizes are closest.
            BaseConfigChooser.ComponentSizeChooser sizeChooser = (BaseConfigChooser.ComponentSizeChooser) chooser;
            // Starting at 1000 lets any qualifying config win, and strict less-than keeps the
            // first one on a tie. With wanted sizes 8, 8, 8, 0, a 5, 6, 5, 0 config scores 3+2+3+0
            // = 8 and an 8, 8, 8, 8 config also scores 8, so whichever comes first is chosen.
            int closestValue = 1000;
            EGLConfig closestConfig = null;
            for (int i = 0; i < numConfigs; i++) {
                EGLConfig candidate = configs[i];
                int depth = sizeChooser.findConfigAttrib(egl10, display, candidate, EGL10.EGL_DEPTH_SIZE);
                int stencil = sizeChooser.findConfigAttrib(egl10, display, candidate, EGL10.EGL_STENCIL_SIZE);

                // Depth and stencil are minimums, not distances: more than requested still
                // qualifies and less is skipped.
                if (depth >= sizeChooser.depthSize && stencil >= sizeChooser.stencilSize) {
                    int distance = Math.abs(sizeChooser.findConfigAttrib(egl10, display, candidate, EGL10.EGL_RED_SIZE)
                            - sizeChooser.redSize);
                    distance += Math.abs(sizeChooser.findConfigAttrib(egl10, display, candidate, EGL10.EGL_GREEN_SIZE)
                            - sizeChooser.greenSize);
                    distance += Math.abs(sizeChooser.findConfigAttrib(egl10, display, candidate, EGL10.EGL_BLUE_SIZE)
                            - sizeChooser.blueSize);
                    distance += Math.abs(sizeChooser.findConfigAttrib(egl10, display, candidate, EGL10.EGL_ALPHA_SIZE)
                            - sizeChooser.alphaSize);

                    if (distance < closestValue) {
                        closestConfig = candidate;
                        closestValue = distance;
                    }
                }
            }

            // Reached when every counted config misses the depth or stencil minimum.
            if (closestConfig == null) {
                throw new IllegalArgumentException("No config chosen");
            }

            this.eglConfig = closestConfig;
        }

        if (eglContext == null) {
            egl10 = egl;
            display = this.eglDisplay;
            config = this.eglConfig;
            eglContextFactory.getClass();
            Log.w("ContextFactory", "creating OpenGL ES 2.0 context");

            // Calls eglGetError until it reports success, logging each error, so the check after
            // eglCreateContext shows only errors from that call.
            int error;
            do {
                error = egl10.eglGetError();
                if (error == EGL10.EGL_SUCCESS) {
                    break;
                }
                Log.e("ContextFactory", String.format("%s: EGL error: 0x%x", "Before eglCreateContext", error));
            } while (true);

            // Requests an OpenGL ES 2 context that shares with no other context.
            int[] attrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            EGLContext noContext = EGL10.EGL_NO_CONTEXT;

            EGLContext context = egl10.eglCreateContext(display, config, noContext, attrs);

            do {
                error = egl10.eglGetError();
                if (error == EGL10.EGL_SUCCESS) {
                    break;
                }
                Log.e("ContextFactory", String.format("%s: EGL error: 0x%x", "After eglCreateContext", error));
            } while (true);

            eglContext = context;
            if (context == null || context == noContext) {
                throw new RuntimeException("createContext failed");
            }
        }

        // Clears the surface reference so the following createSurface has nothing to destroy
        // first.
        eglSurface = null;
    }
}
