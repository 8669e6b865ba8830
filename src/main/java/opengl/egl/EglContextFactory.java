package opengl.egl;

/**
 * The EGL context factory a GLRenderThread is given; EglHelper creates the OpenGL ES 2 context
 * itself and only checks that a factory is set.
 */
public class EglContextFactory {
}
