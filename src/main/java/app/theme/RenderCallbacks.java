package app.theme;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import opengl.egl.RendererHost;

/**
 * What GLRenderThread calls on its renderer, on the render thread: after a new EGL context, after
 * a new window surface or size, and for each frame.
 */
public interface RenderCallbacks extends RendererHost.Renderer {

    void onSurfaceCreated(GL10 gl, EGLConfig config);

    /**
     * Also called on a size change alone, so it must not assume onSurfaceCreated just ran.
     */
    void onSurfaceChanged(GL10 gl, int width, int height);

    void onDrawFrame(GL10 gl);
}
