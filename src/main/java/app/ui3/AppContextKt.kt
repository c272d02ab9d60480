/*
 * Top-level helpers that read resources through the application context and run a block only for
 * the role stored in AppPrefs.
 */
@file:JvmName("AppContextKt")

package app.ui3

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.config2.AppPrefs
import co.drasalix.gallara.application.App
import co.gallara.datamodel.enumeration.Role

/**
 * Every helper below resolves against App.getContext() rather than an activity context.
 */
fun appCxt(): Context = App.getContext()

fun getColor(@ColorRes resource: Int): Int = ContextCompat.getColor(appCxt(), resource)

fun getColorExt(@ColorRes resource: Int): Int = ContextCompat.getColor(appCxt(), resource)

fun getDrawable(@DrawableRes resource: Int): Drawable? = ContextCompat.getDrawable(appCxt(), resource)

fun getString(@StringRes resource: Int): String = appCxt().getString(resource)

/**
 * The vararg values are spread as separate format arguments.
 */
fun getString(@StringRes resource: Int, vararg param: Any): String = appCxt().getString(resource, *param)

/**
 * Runs the block only when the stored role is STUDENT and does nothing otherwise; being inline, a
 * return inside the block returns from the caller.
 */
inline fun isStudent(action: () -> Unit): Unit =
        if (AppPrefs.role == Role.STUDENT) action() else Unit

inline fun isTutor(action: () -> Unit): Unit =
        if (AppPrefs.role == Role.TUTOR) action() else Unit
