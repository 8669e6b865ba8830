package app.storage;

/**
 * Encapsulates key/value persistence.
 */
public interface KeyValueStore {
  /**
   * Gets the stored value.
   *
   * @param namespace namespace to which this key/value pair belongs
   * @param key key of the pair, used to store/retrieve the value
   *
   * @return value of corresponding keys
   */
    String lookup(String namespace, String key);

    /**
     * Stores value for given key/namespace.
     *
     * @param namespace namespace to which this key/value pair belongs
     * @param key key of the pair, used to store/retrieve the value
     * @param value Value of corresponding keys
     */
    void store(String namespace, String key, String value);

    /**
     * Deletes corresponding key/value pair from the store.
     *
     * @param namespace namespace to which this key/value pair belongs
     * @param key key of the pair, used to store/retrieve the value
     */
    void delete(String namespace, String key);

    /**
     * The only method here without documentation. It takes a namespace alone with no key, and it
     * is not clear what it returns.
     */
    String fetch(String namespace);
}
