/*
 * Gives access to the Koin container, from which callers fetch the observables by qualifier.
 */
package tv.zenvotor.smartclientandroid.lib.di

import org.koin.core.Koin

interface IKoinDi {
    val koin: Koin
}
