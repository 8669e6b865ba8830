/*
 * Callback that hands over a list of result items keyed by one template entry.
 */
package app.di;

import app.json.template.Template;
import app.model.ResultItem;

import java.util.List;

public interface ResultCallback {
    void onResult(Template.Entry key, List<ResultItem> results);
}
