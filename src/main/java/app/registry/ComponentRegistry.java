/*
 * Holds a Connector provider and an empty map; the constructor keeps the provider but does not
 * store the context.
 */
package app.registry;

import android.content.Context;

import app.connector.Connector;
import app.inject.Provider;

import java.util.HashMap;

public final class ComponentRegistry {
  public final HashMap entries = new HashMap<>();
  public final Provider<Connector> provider;

  public ComponentRegistry(Context context, Provider<Connector> provider) {
    this.provider = provider;
  }
}
