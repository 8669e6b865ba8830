/*
 * Each get() builds a new SettingsStore from the current values of three providers, in the order
 * storage, settings source, binding list, which differs from the constructor's parameter order.
 */
package app.injection;

import app.binding.BindingList;
import app.di.factory.StorageAccess;
import app.validate.SettingsSource;
import app.validate.SettingsStore;

public final class ProviderFactory implements N7.d_2 {

  public final P7.a_2<StorageAccess> first;
  public final P7.a_2<SettingsSource> second;
  public final P7.a_2<BindingList> third;

  public ProviderFactory(
      N7.d_2 bindingListProvider, P7.a_2 storageProvider, P7.a_2 sourceProvider) {
    first = storageProvider;
    second = sourceProvider;
    third = bindingListProvider;
  }

  @Override
  public final Object get() {
    return new SettingsStore(first.get(), second.get(), third.get());
  }
}
