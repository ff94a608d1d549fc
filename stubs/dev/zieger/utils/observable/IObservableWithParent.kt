// Stand-in for the utils library dev.zieger.utils, which no registry serves: only the members that this library calls.
package dev.zieger.utils.observable

/** A value that calls its observers, on its parent, when it changes. */
interface IObservableWithParent<P, T> {
    var value: T

    /** Calls [observer] with each new value; the returned call ends this observation. */
    fun observe(observer: P.(T) -> Unit): () -> Unit
}
