/*
 * Gives subclasses typed, protected get and put overloads over one SharedPreferences store, which
 * the subclass supplies by overriding the Context.preferences extension. That extension runs only
 * once, on the first get or put, through the lazy property, so it is called after the subclass has
 * been constructed. Each put opens its own editor and calls apply, so reads see the new value at
 * once while the disk write happens later.
 */
package com.jaltefen.core.data.local.preferences

import android.content.Context
import android.content.SharedPreferences

abstract class BasePreferences(private val context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.preferences()
    }

    /**
     * The receiver is the constructor's context, and the lazy initializer is the only caller.
     */
    abstract fun Context.preferences(): SharedPreferences

    // get
    @Suppress("unused")
    protected fun get(key: String, defaultValue: Int): Int {
        // If the key already holds a different type, SharedPreferences throws ClassCastException
        // instead of returning the default, so each key must keep one type.
        return preferences.getInt(key, defaultValue)
    }

    @Suppress("unused")
    protected fun get(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    @Suppress("unused")
    protected fun get(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }

    @Suppress("unused")
    protected fun get(key: String, defaultValue: String): String {
        // getString is declared nullable, so the elvis falls back to defaultValue to keep the
        // return non-null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    @Suppress("unused")
    protected fun get(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    // put
    @Suppress("unused")
    protected fun put(key: String, value: Int) {
        // Each put is a separate edit and apply, so writing several keys is not one atomic batch.
        preferences.edit().putInt(key, value).apply()
    }

    @Suppress("unused")
    protected fun put(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    @Suppress("unused")
    protected fun put(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    @Suppress("unused")
    protected fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    @Suppress("unused")
    protected fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
