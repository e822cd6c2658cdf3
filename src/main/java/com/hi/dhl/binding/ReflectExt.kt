package com.hi.dhl.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method

/**
 * ViewBinding 的 inflate(LayoutInflater) 方法
 */
fun <T> Class<T>.inflateMethod(): Method = getMethod("inflate", LayoutInflater::class.java)

/**
 * ViewBinding 的 inflate(LayoutInflater, ViewGroup) 方法
 */
fun <T> Class<T>.inflateMethodWithViewGroup(): Method =
    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
