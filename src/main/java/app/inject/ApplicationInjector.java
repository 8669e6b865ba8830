package app.inject;

import com.gt.name.NameGeneratorApp;

public interface ApplicationInjector {
    void inject(NameGeneratorApp application);
}
