/*
 * Room type converters that store a mutable list of strings as JSON array text and rebuild the
 * list from that text.
 */
package com.jaltefen.domain.data.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson

class ListStringConverter {

    @TypeConverter
    fun listToJson(value: MutableList<String>): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToList(value: String) = Gson().fromJson(value, Array<String>::class.java).toMutableList()
}
