/*
 * Runs a suspending block on the Default dispatcher, then hands its result to a callback on the
 * Main thread; returns the launched Job.
 */
package app.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun <T> defaultThenMain(block: suspend () -> T?, callback: (T?) -> Unit) =
    CoroutineScope(Dispatchers.Main).launch {
        val data = CoroutineScope(Dispatchers.Default).async { block() }.await()
        callback(data)
    }
