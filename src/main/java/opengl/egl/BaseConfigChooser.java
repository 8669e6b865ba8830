/*
 * Config choosers holding the attribute list for eglChooseConfig and the wanted color, depth and
 * stencil sizes; EglHelper.start uses them to pick the closest config.
 */
package opengl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public abstract class BaseConfigChooser implements ConfigChooser {

    // Attribute list passed to eglChooseConfig.
    public int[] configSpec;

    public static class ComponentSizeChooser extends BaseConfigChooser {
        public int[] valueBuffer;
        public int redSize;
        public int greenSize;
        public int blueSize;
        public int alphaSize;
        public int depthSize;
        public int stencilSize;

        /**
         * Reads one attribute into the shared valueBuffer, which must already hold at least one
         * element. A failed query returns 0, so for depth or stencil it meets only a minimum of 0.
         */
        public final int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
            int[] values = valueBuffer;
            if (egl.eglGetConfigAttrib(display, config, attribute, values)) {
                return values[0];
            }

            return 0;
        }
    }

    public static final class SimpleConfigChooser extends ComponentSizeChooser {
    }
}
