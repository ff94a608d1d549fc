// Stand-in for the utils library dev.zieger.utils, which no registry serves: only the members that this library calls.
package dev.zieger.utils.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that calls [onChanged] on its parent (the object that holds it) with each new value
 * that differs from the old one. With [notifyForInitial] it also calls it once for the initial
 * value, on the first read or write, when the parent is known.
 */
class OnChangedWithParent<P, T>(
    initial: T,
    notifyForInitial: Boolean = false,
    private val onChanged: P.(T) -> Unit
) : ReadWriteProperty<P, T> {

    private var value = initial
    private var initialPending = notifyForInitial

    private fun notifyInitial(parent: P) {
        if (initialPending) {
            initialPending = false
            parent.onChanged(value)
        }
    }

    override fun getValue(thisRef: P, property: KProperty<*>): T {
        notifyInitial(thisRef)
        return value
    }

    override fun setValue(thisRef: P, property: KProperty<*>, value: T) {
        notifyInitial(thisRef)
        if (value == this.value) return
        this.value = value
        thisRef.onChanged(value)
    }
}
