/*
 * A contract with one method: anything that can be released through release().
 */
package tv.zenvotor.smartclientandroid.lib.smartcorefacade

interface Releasable {
    fun release()
}
