/*
 * Wraps a one-argument lambda as an Observer whose identity is that lambda, so separate wrappers
 * around one function count as the same observer.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; equality follows the wrapped function.
internal class FunctionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that exposes a function delegate matches when both delegates are equal;
        // other objects never match.
        if (((other is Observer<*>) && (other is FunctionAdapter))) {
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
