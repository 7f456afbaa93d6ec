@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import android.os.Bundle

import com.facebook.appevents.OperationalDataEnum
import com.facebook.appevents.ParameterClassification
import com.facebook.appevents.r_2

import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.PrefsHelper

import errors.ErrorHandler

import filepaths.PathComponents

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.operators.maybe.a_2
import io.reactivex.rxjava3.internal.operators.single.c_2

import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Objects

import kotlin.collections.builders.ListBuilder

import lookup.SerializerLookup

import app.transport.Dispatcher
import modules.DispatcherImpl

import rx.CompletableBase
import rx.CompletableRxObserver
import rx.CompletableRxSource
import rx.MaybeBase
import rx.MaybeRxSource
import rx.RxObserver
import rx.SingleBase
import rx.SingleRxSource

import rxfunc.ListenState
import rxfunc.ScalarValueSupplier

import app.serial.BasePolymorphicSerializer
import app.serial.DeferredInvoker
import app.serial.ModuleSerializer
import serializers.SerializerCaches

import typeinfo.ClassInfo
import typeinfo.TypeArgument
import typeinfo.TypeInfo

import typereflect.TypeClasses

/**
 * Sends the value to the operational builder, the bundle, or both, following classifyParameter.
 */
fun routeParameter(
    typeOfParameter: OperationalDataEnum,
    key: String,
    value: String,
    bundle: Bundle,
    builder: r_2,
) {
    when (classifyParameter(typeOfParameter, key)) {
        ParameterClassification.OperationalData -> builder.a(
            typeOfParameter,
            key,
            value,
        )

        ParameterClassification.CustomData -> bundle.putCharSequence(key, value)
        ParameterClassification.CustomAndOperationalData -> {
            builder.a(typeOfParameter, key, value)
            bundle.putCharSequence(key, value)
        }

        else -> Unit
    }
}

/**
 * Creates a bundle or builder only when the classification needs one. An input that is not needed
 * is returned as given, possibly null.
 */
fun classifyAndAdd(
    typeOfParameter: OperationalDataEnum,
    key: String,
    value: String,
    bundle: Bundle?,
    builder: r_2?,
): Pair<Bundle?, r_2?> {
    return when (classifyParameter(typeOfParameter, key)) {
        ParameterClassification.CustomData -> {
            val newBundle = bundle ?: Bundle()
            newBundle.apply {
                putCharSequence(key, value)
            }
            newBundle to builder
        }

        ParameterClassification.OperationalData -> {
            val newBuilder = builder ?: r_2()
            newBuilder.apply {
                a(typeOfParameter, key, value)
            }
            bundle to newBuilder
        }

        ParameterClassification.CustomAndOperationalData -> {
            val newBundle = bundle ?: Bundle()
            val newBuilder = builder ?: r_2()
            newBuilder.apply {
                a(typeOfParameter, key, value)
            }
            newBundle.apply {
                putCharSequence(key, value)
            }
            newBundle to newBuilder
        }

        else -> bundle to builder
    }
}

@Throws(IOException::class)
fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    // A transform takes precedence over every type check below.
    if (transform != null) {
        builder.append(transform(element))
        return
    }
    // A null element is appended as the text "null".
    if (element == null || element is CharSequence) {
        builder.append(element as CharSequence?)
        return
    }
    // A Char is appended as one character.
    if (element is Char) {
        builder.append(element)
        return
    }
    builder.append(element.toString())
}

fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
    // A null handler gives null instead of a proxy.
    if (handler == null) {
        return null
    }
    // The proxy uses the application class loader, so type must be visible to it.
    return type.cast(Proxy.newProxyInstance(JiSuApplication::class.java.classLoader, arrayOf(type), handler))
}

fun createListBuilder(): ListBuilder<Any?> {
    return ListBuilder()
}

/**
 * 先取运营数据中的值，没有时取 bundle 中的值
 */
fun getParameter(
    typeOfParameter: OperationalDataEnum,
    key: String,
    bundle: Bundle?,
    operationalData: r_2?,
): Any? {
    // The operational value wins. The bundle value is used only when the operational one is absent
    // or null.
    val operationalValue = if (operationalData != null && operationalData.a.containsKey(typeOfParameter)) {
        operationalData.a[typeOfParameter]?.get(key)
    } else {
        null
    }
    val customValue = bundle?.getCharSequence(key)
    return operationalValue ?: customValue
}

fun classifyParameter(
    typeOfParameter: OperationalDataEnum,
    parameter: String,
): ParameterClassification {
    // The operational set is checked first, so a key in both sets counts as OperationalData.
    // Unknown types and keys fall to CustomData.
    val operationalParameters = r_2.b[typeOfParameter]?.first
    val mixedParameters = r_2.b[typeOfParameter]?.second
    return when {
        operationalParameters?.contains(parameter) == true -> ParameterClassification.OperationalData
        mixedParameters?.contains(parameter) == true -> ParameterClassification.CustomAndOperationalData
        else -> ParameterClassification.CustomData
    }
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
                // With '/' as separator, "//srv/share/x" gives 13 (through the share's separator)
                // and "//srv/share" gives its full length 11. "//srv" or "//" gives 1.
                path.indexOf(sep, 2).takeIf { it >= 0 }
                    ?.let { path.indexOf(sep, it + 1).takeIf { it >= 0 }?.plus(1) ?: path.length }
                    ?: 1
            } else {
                1
            }
        }

        // Windows: "C:\..."
        path.indexOf(sep, 0) > 0 && path[path.indexOf(sep, 0) - 1] == ':' -> {
            // Any text ending in ':' before the first separator is root. "C:/dir" gives 3.
            path.indexOf(sep, 0) + 1
        }

        // "C:..."
        path.indexOf(sep) == -1 && path.contains(':') -> {
            // With no separator but a colon, the whole path is root, so "C:" gives 2.
            path.length
        }

        // Relative path
        else -> 0
    }
}

fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

/**
 * 拆分成根目录和各级路径
 */
fun File.toComponents(): PathComponents {
    val filePath = path
    val rootLength = getRootLength(filePath)
    val rootName = filePath.substring(0, rootLength)
    val subPath = filePath.substring(rootLength)
    // "/a/b" gives root "/" and segments [a, b]. "/" gives no segments. A trailing separator adds
    // a final empty segment.
    val segments = if (subPath.isEmpty()) {
        emptyList()
    } else {
        subPath.split(File.separatorChar).map { File(it) }
    }
    return PathComponents(File(rootName), segments)
}

fun createType(dispatcher: Dispatcher, type: TypeInfo, forceConcreteSerializer: Boolean): ModuleSerializer? {
    val rootClass: ClassInfo = TypeClasses.classOf(type)
    val isNullable = type.isNullable()
    val arguments = type.arguments().map { projection: TypeArgument ->
        requireNotNull(projection.type) { "Star projections in type arguments are not allowed, but had ${projection.type}" }
    }

    // Cached serializers first, then built-in, contextual and polymorphic ones
    val cachedSerializer: ModuleSerializer? = if (arguments.isEmpty()) {
        // An interface that the dispatcher resolves skips the cache, so the contextual serializer
        // wins.
        if (!TypeClasses.isInterface(rootClass) || dispatcher.dispatch(rootClass, emptyList()) == null) {
            if (isNullable) {
                SerializerCaches.nullableCache.lookup(rootClass)
            } else {
                SerializerCaches.cache.lookup(rootClass)
            }
        } else {
            null
        }
    } else if (!(dispatcher as DispatcherImpl).hasInterfaceContextual) {
        val result = if (!isNullable) {
            SerializerCaches.parametrizedCache.lookupParametrized(rootClass, arguments)
        } else {
            SerializerCaches.nullableParametrizedCache.lookupParametrized(rootClass, arguments)
        }
        // A failed cached lookup counts as no cached serializer.
        result.getOrNull()
    } else {
        null
    }
    if (cachedSerializer != null) {
        return cachedSerializer
    }

    val serializer: ModuleSerializer? = if (arguments.isEmpty()) {
        // Order is built-in, then the dispatcher, then polymorphic for interfaces. Anything else
        // gives null.
        SerializerLookup.builtinOrNull(rootClass)
            ?: dispatcher.dispatch(rootClass, emptyList())
            ?: if (TypeClasses.isInterface(rootClass)) (BasePolymorphicSerializer(rootClass) as ModuleSerializer) else null
    } else {
        // If any type argument has no serializer, the whole lookup returns null.
        val serializers = SerializerLookup.serializersForArguments(dispatcher, arguments, forceConcreteSerializer) ?: return null
        SerializerLookup.parametrizedOrNull(rootClass, serializers, DeferredInvoker(arguments, 1))
            ?: dispatcher.dispatch(rootClass, serializers)
            ?: if (TypeClasses.isInterface(rootClass)) (BasePolymorphicSerializer(rootClass) as ModuleSerializer) else null
    }
    if (serializer != null) {
        // Only newly built serializers are wrapped as nullable. Cached ones already come from the
        // nullable caches.
        if (isNullable) {
            return ErrorHandler.asNullable(serializer)
        }
        return serializer
    }
    return null
}

/**
 * Returns true when source is a ScalarValueSupplier and the observer has been served here. false
 * means the caller must subscribe normally.
 */
fun tryScalarSingle(source: Any?, mapper: ListenState, observer: RxObserver): Boolean {
    when (source) {
        is ScalarValueSupplier -> {
            var result: SingleRxSource? = null
            try {
                val value = source.get()
                // A null scalar skips the mapper and completes the observer.
                if (value != null) {
                    result = mapper.apply(value) as SingleRxSource?
                    Objects.requireNonNull(result, "The mapper returned a null SingleSource")
                }
            } catch (t: Throwable) {
                // Fatal errors are rethrown. All others go to the observer as an error.
                ErrorHandler.throwIfFatal(t)
                EmptyDisposable.error(t, observer)
                return true
            }

            if (result == null) {
                EmptyDisposable.complete(observer)
                return true
            }
            (result as SingleBase).subscribe(c_2.c(observer))
            return true
        }
    }
    return false
}

/**
 * Same contract as tryScalarSingle, for Maybe sources.
 */
fun tryScalarMaybe(source: Any?, mapper: ListenState, observer: RxObserver): Boolean {
    when (source) {
        is ScalarValueSupplier -> {
            var result: MaybeRxSource? = null
            try {
                val value = source.get()
                if (value != null) {
                    result = mapper.apply(value) as MaybeRxSource?
                    Objects.requireNonNull(result, "The mapper returned a null MaybeSource")
                }
            } catch (t: Throwable) {
                ErrorHandler.throwIfFatal(t)
                EmptyDisposable.error(t, observer)
                return true
            }

            if (result == null) {
                EmptyDisposable.complete(observer)
                return true
            }
            (result as MaybeBase).subscribe(a_2.c(observer))
            return true
        }
    }
    return false
}

/**
 * Same contract as tryScalarSingle. The mapped source is subscribed with observer directly, with
 * no wrapping.
 */
fun tryScalarCompletable(source: Any?, mapper: ListenState, observer: CompletableRxObserver): Boolean {
    when (source) {
        is ScalarValueSupplier -> {
            var result: CompletableRxSource? = null
            try {
                val value = source.get()
                if (value != null) {
                    result = mapper.apply(value) as CompletableRxSource?
                    Objects.requireNonNull(result, "The mapper returned a null CompletableSource")
                }
            } catch (t: Throwable) {
                ErrorHandler.throwIfFatal(t)
                EmptyDisposable.error(t, observer)
                return true
            }

            if (result == null) {
                EmptyDisposable.complete(observer)
                return true
            }
            (result as CompletableBase).subscribe(observer)
            return true
        }
    }
    return false
}
