package opengl.egl;

/**
 * Chooses the EGL config of a GLRenderThread; EglHelper reads the spec and sizes of a
 * BaseConfigChooser.ComponentSizeChooser, so the interface itself declares nothing.
 */
public interface ConfigChooser {
}
