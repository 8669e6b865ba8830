/*
 * A property delegate that holds one value and lets subclasses veto or react to each assignment
 * through two overridable hooks. By default the hooks accept every change and do nothing.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value

        // On a veto, neither the stored value nor afterChange is touched.
        if (!beforeChange(property, oldValue, value)) {
            return
        }

        this.value = value

        afterChange(property, oldValue, value)
    }

    open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ) = true

    open fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ) {}

    override fun toString() = "ObservableProperty(value=$value)"
}
