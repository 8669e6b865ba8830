/*
 * Render thread that uses an EglHelper to drive RenderCallbacks. Under the threadManager lock,
 * guardedRun waits until it has a surface, owns the EGL context and has a frame due. Outside the
 * lock it then rebuilds the window surface if needed, reports surface creation and size, draws and
 * swaps buffers. The loop checks hasSurface, width, height, requestRender and the release and exit
 * flags again each time it wakes from wait on threadManager. When it ends, the surface, context
 * and display are torn down.
 */
package opengl.egl;

import app.image.EglWindowSurfaceFactory;

import app.theme.RenderCallbacks;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public final class GLRenderThread extends Thread {

    public final RendererHost.Renderer renderer;
    public boolean hasSurface;
    public final GLThreadManager threadManager;
    /**
     * Set once this thread owns EGL and start has run; releaseSurface clears it, so the next pass
     * with a surface calls start again.
     */
    public boolean contextReady;
    public boolean requestRender;
    public boolean releaseRequested;
    public boolean createEglSurface;
    public boolean surfacePaused;
    public final ConfigChooser configChooser;
    public final EglContextFactory eglContextFactory;
    public final EglWindowSurfaceFactory eglWindowSurfaceFactory;
    public SurfaceHolder holder;
    /**
     * Thread that holds the EGL context. Each instance builds its own GLThreadManager, whose
     * methods read and write this field of the owning thread.
     */
    public GLRenderThread eglOwner;
    public int renderMode;
    public int width;
    public int height;
    public boolean exitRequested;
    public EglHelper eglHelper;

    /**
     * Starts in continuous mode (RENDERMODE_CONTINUOUSLY) with a render and a surface creation already
     * pending.
     */
    public GLRenderThread(RenderCallbacks renderer, ConfigChooser configChooser, EglContextFactory eglContextFactory, EglWindowSurfaceFactory eglWindowSurfaceFactory) {
        exitRequested = false;
        width = 0;
        height = 0;
        renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
        requestRender = true;
        createEglSurface = true;
        threadManager = new GLThreadManager();
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.eglContextFactory = eglContextFactory;
        this.eglWindowSurfaceFactory = eglWindowSurfaceFactory;
    }

    public final void guardedRun() throws InterruptedException {
        ConfigChooser configChooser = this.configChooser;
        EglContextFactory contextFactory = this.eglContextFactory;
        EglWindowSurfaceFactory surfaceFactory = this.eglWindowSurfaceFactory;

        EglHelper helper = new EglHelper();
        helper.configChooser = configChooser;
        helper.eglContextFactory = contextFactory;
        helper.eglWindowSurfaceFactory = surfaceFactory;
        eglHelper = helper;

        try {
            GL10 gl = null;
            // Both start true so the first frame drawn reports onSurfaceCreated and
            // onSurfaceChanged.
            boolean surfaceCreatedPending = true;
            boolean surfaceChangedPending = true;

            while (!isExitRequested()) {
                boolean contextCreated;
                int frameWidth;
                int frameHeight;
                boolean needCreateEglSurface;
                synchronized (threadManager) {
                    contextCreated = false;

                    // Wait until there is a surface, an EGL context and a frame to draw.
                    while (true) {
                        // A release request drops the EGL surface and ownership; while it stays
                        // set the thread keeps waiting and draws nothing.
                        if (releaseRequested) {
                            releaseSurface();
                        }

                        // Losing the surface releases EGL once; surfacePaused records this so
                        // later wakeups skip the release, and notifyAll wakes any waiters on
                        // threadManager.
                        if (!hasSurface) {
                            if (!surfacePaused) {
                                releaseSurface();
                                surfacePaused = true;
                                threadManager.notifyAll();
                            }
                        } else if (!contextReady && threadManager.tryAcquireEglOwner(this)) {
                            contextReady = true;
                            eglHelper.start();
                            requestRender = true;
                            contextCreated = true;
                        }

                        // Checked after the releases above, so an exit request still frees the
                        // surface before returning to the finally block.
                        if (exitRequested) {
                            return;
                        }

                        if (!releaseRequested) {
                            boolean surfaceAvailable = hasSurface;
                            if (surfaceAvailable && contextReady) {
                                frameWidth = width;
                                if (frameWidth > 0) {
                                    frameHeight = height;
                                    // Continuous mode draws on every pass; other modes draw only when
                                    // requestRender is set.
                                    if (frameHeight > 0 && (requestRender || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                                        // Both flags are cleared here, so outside continuous mode
                                        // one request draws one frame. With width 800 and height 0
                                        // the thread keeps waiting even if requestRender is set.
                                        needCreateEglSurface = createEglSurface;
                                        createEglSurface = false;
                                        requestRender = false;
                                        // Coming back from a pause forces a new EGL surface,
                                        // because releaseSurface destroyed the old one when the
                                        // surface was lost.
                                        if (surfaceAvailable && surfacePaused) {
                                            surfacePaused = false;
                                            threadManager.notifyAll();
                                            needCreateEglSurface = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Nothing to draw yet: wait gives up the lock until a notifyAll, and then
                        // every condition is checked again.
                        threadManager.wait();
                    }
                }

                if (contextCreated) {
                    surfaceCreatedPending = true;
                    needCreateEglSurface = true;
                }

                if (needCreateEglSurface) {
                    // Runs outside the lock; the GL it returns is used for every later frame until
                    // the surface is rebuilt.
                    gl = (GL10) eglHelper.createSurface(holder);
                    surfaceChangedPending = true;
                }

                if (surfaceCreatedPending) {
                    ((RenderCallbacks) renderer).onSurfaceCreated(gl, eglHelper.eglConfig);
                    surfaceCreatedPending = false;
                }

                if (surfaceChangedPending) {
                    ((RenderCallbacks) renderer).onSurfaceChanged(gl, frameWidth, frameHeight);
                    surfaceChangedPending = false;
                }

                if (frameWidth > 0 && frameHeight > 0) {
                    ((RenderCallbacks) renderer).onDrawFrame(gl);
                    // Shows the frame; the eglGetError call that follows clears any swap error
                    // without acting on it.
                    eglHelper.egl.eglSwapBuffers(eglHelper.eglDisplay, eglHelper.eglSurface);
                    eglHelper.egl.eglGetError();
                }
            }
        } catch (Exception exception) {
            // Any exception ends the loop after its stack trace is printed; the finally block
            // still releases EGL.
            exception.printStackTrace();
        } finally {
            synchronized (this.threadManager) {
                // Runs under the manager lock like the wait loop; the null checks below cover a
                // start that failed before it created the context or display.
                releaseSurface();
                // The thread is ending, so its context and display go with it.
                if (eglHelper.eglContext != null) {
                    eglHelper.egl.eglDestroyContext(eglHelper.eglDisplay, eglHelper.eglContext);
                    eglHelper.eglContext = null;
                }
                if (eglHelper.eglDisplay != null) {
                    eglHelper.egl.eglTerminate(eglHelper.eglDisplay);
                    eglHelper.eglDisplay = null;
                }
            }
        }
    }

    /**
     * Reads the flag under the manager lock, the same lock threadExited writes it under.
     */
    public final boolean isExitRequested() {
        synchronized (threadManager) {
            return exitRequested;
        }
    }

    /**
     * Does nothing unless contextReady. It leaves eglContext alive, so the next start reuses it.
     * Callers inside guardedRun already hold threadManager, and the nested synchronized simply
     * takes the same lock again.
     */
    public final void releaseSurface() {
        if (contextReady) {
            contextReady = false;

            EglHelper helper = eglHelper;
            EGLSurface surface = helper.eglSurface;

            // Unbinds before destroying, as createSurface does; the null reference afterwards
            // tells createSurface there is nothing to destroy.
            if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
                helper.egl.eglMakeCurrent(helper.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                helper.eglWindowSurfaceFactory.getClass();
                helper.egl.eglDestroySurface(helper.eglDisplay, helper.eglSurface);
                helper.eglSurface = null;
            }

            synchronized (threadManager) {
                if (eglOwner == this) {
                    eglOwner = null;
                }
                threadManager.notifyAll();
            }
        }
    }

    @Override
    public final void run() {
        setName("GLThread " + getId());
        // An InterruptedException from wait ends the thread quietly; threadExited still runs.
        try {
            guardedRun();
        } catch (InterruptedException ignored) {
        } finally {
            threadManager.threadExited(this);
        }
    }

    public final class GLThreadManager {

        /**
         * Marks the thread as exiting, drops its ownership and wakes waiters, all on the manager
         * monitor that guardedRun waits on.
         */
        public final synchronized void threadExited(GLRenderThread thread) {
            thread.exitRequested = true;

            if (GLRenderThread.this.eglOwner == thread) {
                GLRenderThread.this.eglOwner = null;
            }

            notifyAll();
        }

        /**
         * Succeeds when nobody owns EGL or the caller already does. With eglOwner null the caller
         * becomes owner and gets true; with another owner it gets false and keeps waiting.
         */
        public final synchronized boolean tryAcquireEglOwner(GLRenderThread thread) {
            boolean result;

            if (GLRenderThread.this.eglOwner != thread && GLRenderThread.this.eglOwner != null) {
                result = false;
            } else {
                GLRenderThread.this.eglOwner = thread;
                notifyAll();
                result = true;
            }

            return result;
        }
    }
}
