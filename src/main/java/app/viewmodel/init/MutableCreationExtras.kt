/*
 * Copies every entry of the given extras into its own map on construction.
 */
package app.viewmodel.init

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }
}
