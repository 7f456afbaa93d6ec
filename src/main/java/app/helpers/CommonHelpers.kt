/*
 * Top-level helpers append a value to a StringBuilder, create a dynamic proxy for an interface,
 * and measure the root prefix of a file path. The CommonHelpers object reads and writes int
 * preferences through PrefsHelper, obtained from the application instance on every call. None of
 * these share state.
 */
package app.helpers

import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.PrefsHelper

import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections

@Throws(IOException::class)
fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    // A supplied transform takes precedence over every type check below.
    if (transform != null) {
        builder.append(transform(element))
        return
    }
    if (element == null || element is CharSequence) {
        // Per StringBuilder.append(CharSequence), a null element appends the text "null".
        builder.append(element as CharSequence?)
        return
    }
    if (element is Char) {
        builder.append(element)
        return
    }
    builder.append(element.toString())
}

fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
    if (handler == null) {
        return null
    }
    // Proxy accepts only interface types, so passing a class type here throws
    // IllegalArgumentException.
    return type.cast(Proxy.newProxyInstance(JiSuApplication::class.java.classLoader, arrayOf(type), handler))
}

/**
 * 获取跟绝对路径的长度
 */
fun getRootLength(path: String): Int = java.io.File.separatorChar.let { sep ->
    when {
        // Unix: "/..."
        path.indexOf(sep, 0) == 0 -> {
            // UNC: "//..."
            if (path.length > 1 && path[1] == sep) {
                // With '/' as separator, "//server/share/x" gives 15, just past the separator
                // after the share. "//server/share" gives its whole length, and "//server" gives
                // 1.
                path.indexOf(sep, 2).takeIf { it >= 0 }
                    ?.let { path.indexOf(sep, it + 1).takeIf { it >= 0 }?.plus(1) ?: path.length }
                    ?: 1
            } else {
                1
            }
        }

        // Windows: "C:\..."
        path.indexOf(sep, 0) > 0 && path[path.indexOf(sep, 0) - 1] == ':' -> {
            // With '\' as separator, "C:\dir" gives 3, covering the drive letter, colon and
            // separator.
            path.indexOf(sep, 0) + 1
        }

        // "C:..."
        path.indexOf(sep) == -1 && path.contains(':') -> {
            // A path with a colon but no separator, such as "C:foo", counts entirely as root.
            path.length
        }

        // Relative path
        else -> 0
    }
}

/**
 * The prefs helpers the screens call as CommonHelpers.xxx.
 */
object CommonHelpers {
    @JvmStatic
    fun <T> wrapSingleton(element: T): List<T> = Collections.singletonList(element)

    @JvmStatic
    fun setDayColorIndex(index:Int){
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("day_color_index",index)
    }

    @JvmStatic
    fun getTvIndex():Int{
         // Returns 0 when no index has been stored yet.
         return  PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TV_INDEX_DRAWABLE",0)
    }
    @JvmStatic
    fun setTvIndex(index:Int){
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("TV_INDEX_DRAWABLE",index)
    }
}
