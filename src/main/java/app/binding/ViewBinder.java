package app.binding;

import app.config.TemplateConfiguration;

import app.json.template.TemplateItem;

import app.resolver.Resolver;

import android.view.View;

/**
 * Allows customizing how views are bound to the data.
 */
public interface ViewBinder {

    /**
     * Pre-process data values we want to bind to the view.
     */
    void preprocess(TemplateItem item, TemplateConfiguration templateConfiguration);

    /**
     * Checks whether this ViewBinder matches the specified data item.
     */
    boolean matches(TemplateItem item);

    /**
     * Optional callback invoked just before binding data to the view.
     */
    void beforeBindView(Resolver resolver, View view, TemplateItem item);

    /**
     * The primary callback for binding data to the view.
     */
    void bindView(Resolver resolver, View view, TemplateItem item);

    /**
     * Optional callback to unbind data from view previously bound with bindView.
     */
    void unbindView(Resolver resolver, View view, TemplateItem item);
}
