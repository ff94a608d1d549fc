// Stand-in for the utils library dev.zieger.utils, which no registry serves: only the members that this library calls.
package dev.zieger.utils.observable

class ObservableWithParent<P, T>(initial: T, private val parent: P) : IObservableWithParent<P, T> {

    private val observers = mutableListOf<P.(T) -> Unit>()

    override var value: T = initial
        set(value) {
            if (value == field) return
            field = value
            observers.toList().forEach { parent.it(value) }
        }

    override fun observe(observer: P.(T) -> Unit): () -> Unit {
        observers += observer
        return { observers.remove(observer) }
    }
}
