/*
 * One provider class whose get() depends on kind: it builds a new FontRegistry or BindingList from
 * the value that source provides, or returns the logger field of a ViewConfig source. Each branch
 * casts source to a different type, so a source that does not fit its kind fails with
 * ClassCastException when get() runs.
 */
package app.injection;

import app.binding.BindingList;
import app.font.FontRegistry;
import app.logging.ViewLogger;
import app.ui.typeface.TypefaceProvider;
import app.validate.ViewConfig;
import app.work.WorkKeyFactory;

import java.util.List;

public final class SwitchProvider implements N7.d_2 {
    public final int kind;
    public final Object source;

    public SwitchProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // kind escolhe o que é criado: 0 = FontRegistry, 1 = BindingList, outro = logger da ViewConfig
        switch (kind) {
            case 0:
                FontRegistry fontRegistry = new FontRegistry(((P7.a_2<TypefaceProvider>) source).get());
                return fontRegistry;
            case 1:
                BindingList bindingList = new BindingList((List) ((P7.a_2) source).get());
                return bindingList;
            default:
                ViewLogger logger = ((ViewConfig) source).logger;
                // validate runs on every get() call, not once at construction.
                WorkKeyFactory.validate(logger);
                return logger;
        }
    }
}
