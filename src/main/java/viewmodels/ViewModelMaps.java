package viewmodels;

import java.util.Map;
import javax.inject.Provider;

/** The view-model component's map: a view model's class name to the provider that builds it. */
public final class ViewModelMaps {
    private ViewModelMaps() {
    }

    public interface KeysEntryPoint {
        /**
         * Keys are class names as strings, not Class objects.
         */
        Map<String, Provider<Object>> createProviderMap();
    }
}
