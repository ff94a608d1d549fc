package tv.zenvotor.smartclientandroid.lib.di

import org.koin.dsl.koinApplication
import tv.zenvotor.smartclientandroid.lib.di.modules.observerModule

/** The library's own Koin, apart from any global one of the app. */
class KoinDi : IKoinDi {
    override val koin = koinApplication { modules(observerModule()) }.koin
}
