/*
 * Room type converters that store Dates as epoch milliseconds, Int pairs as their Kotlin toString
 * text, and string lists as Gson JSON arrays; each read method undoes its matching write method.
 */
package com.sy.module_truth_or_dare.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long): Date {
        return Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun fromString(value: String): Pair<Int, Int> {
        // Example: "(3, 7)" becomes "3, 7" once the parentheses are removed, splits on the comma
        // and space into ["3","7"], and yields Pair(3, 7).
        val nums = value.replace("(", "").replace(")", "").split(", ")
        return Pair(nums[0].toInt(), nums[1].toInt())
    }

    @TypeConverter
    fun pairToString(pair: Pair<Int, Int>): String {
        return pair.toString()
    }

    @TypeConverter
    fun fromList(datas: List<String>):String{
        return Gson().toJson(datas)
    }

    @TypeConverter
    fun toList(str:String):List<String>{
        val type = TypeToken.getParameterized(List::class.java, String::class.java).type
        return Gson().fromJson(str, type)
    }
}
