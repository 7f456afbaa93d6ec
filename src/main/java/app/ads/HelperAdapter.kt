/*
 * Implements several unrelated callback interfaces in one class. Each method casts the
 * constructor's holder to the type its role needs: an expression parser, a comparator, a string
 * list, a discriminator name or a coroutine continuation. The caller must pair the holder with the
 * interface it calls through, because a mismatched holder fails with ClassCastException at the
 * cast. The output-device builder does not use the holder at all.
 */
package app.ads

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import com.iab.omid.library.unity3d.adsession.DeviceCategory
import com.iab.omid.library.unity3d.adsession.OutputDeviceStatus
import com.ironsource.adqualitysdk.sdk.StringFog
import com.ironsource.adqualitysdk.sdk.i.u640
import com.ironsource.adqualitysdk.sdk.i.ufe72
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

class HelperAdapter(@JvmField val holder: Any) : CommandListener, com.facebook.w_2, f4.o_2,
	e4.f, n3.o_2<Any, Any> {

	constructor(discriminator: String) : this(discriminator as Any)
	/**
	 * Selector 10 gives a ConcurrentHashMap; any other value, including 0, gives an empty Bundle.
	 */
	constructor(i1: Int) : this(
		when (i1) {
			10 -> ConcurrentHashMap<Any, Any>()
			else -> Bundle()
		}
	)

	/**
	 * Reads a token that must be of the expected type, otherwise it throws the parser's error tied
	 * to its source. It then has the parser check the following token and pairs the first token's
	 * text with the string the parser formats from the rest of the list.
	 */
	override fun handle(list: ArrayList<Any?>): Any {
		val parser = holder as ExpressionParser
		val token = parser.token(list)
		if (token.tokenType != u640.ﻛ) {
			val message = StringFog.decrypt("", "") + token
			throw ufe72(parser.source, message, null)
		}
		val s = StringFog.decrypt("", "")
		val s1 = StringFog.decrypt("",
			"")
		val nextToken = parser.token(list)
		val text = token.text
		parser.expect(nextToken, s, text, s1)
		return Pair(text, parser.formatString(list))
	}

	/**
	 * Sorts in place with the holder as comparator and returns the same list instance; the sort is
	 * stable, so equal elements keep their relative order.
	 */
	override fun apply(operation: Any): Any {
		val list = operation as MutableList<Any?>
		Collections.sort(list, holder as Comparator<Any?>)
		return list
	}

	override fun <Base : Any> b(baseClass: Q3.c_2<Base>, defaultSerializerProvider: J3.l<Base, *>) {
	}

	/**
	 * The value is form-encoded as UTF-8, so a space becomes + and & becomes %26, while the key is
	 * added raw; Locale.US keeps the output free of locale effects.
	 */
	override fun c(key: String, value: String) {
		val result = String.format(
			Locale.US,
			"%s=%s",
			key,
			URLEncoder.encode(value, "UTF-8")
		)
		(holder as ArrayList<String>).add(result)
	}

	/**
	 * Only a television UI mode (4) consults the detected output status; mode 1, any other mode or
	 * a null manager yields UNKNOWN, so noOutputDevice stays false.
	 */
	fun buildOutputDeviceInfo(view: View): JSONObject {
		var noOutputDevice = false
		val jSONObject = W1.b_2.a(0, 0, 0, 0)
		val uiModeManager = b0.b_2.b
		val deviceCategory =
			if (uiModeManager != null) {
				when (uiModeManager.currentModeType) {
					1 -> DeviceCategory.MOBILE
					4 -> DeviceCategory.CTV
					else -> DeviceCategory.OTHER
				}
			} else {
				DeviceCategory.OTHER
			}
		// Output device status is only reported for connected TVs
		val status =
			if (deviceCategory != DeviceCategory.CTV) OutputDeviceStatus.UNKNOWN else W1.c_2.a
		when (status) {
			OutputDeviceStatus.NOT_DETECTED -> noOutputDevice = true
			else -> {
			}
		}
		try {
			jSONObject.put("noOutputDevice", noOutputDevice)
			return jSONObject
		} catch (e: JSONException) {
			Log.e(
				"OMIDLIB",
				"Error with setting output device status",
				e
			)
			return jSONObject
		}
	}

	override fun <Base : Any> e(baseClass: Q3.c_2<Base>, defaultDeserializerProvider: J3.l<String?, *>) {
	}

	override fun <T : Any> f(kClass: Q3.c_2<T>, serializer: Y3.c_2<T>) {
	}

	override fun <T : Any> h(kClass: Q3.c_2<T>, provider: J3.l<List<Y3.c_2<*>>, Y3.c_2<*>>) {
	}

	/**
	 * Checks run in order: first kinds the message calls not concrete, then kinds it says cannot
	 * take a class discriminator, then element names. For example, with holder "type", a class
	 * with a property named type is rejected.
	 */
	override fun <Base : Any, Sub : Base> m(
		baseClass: Q3.c_2<Base>,
		actualClass: Q3.c_2<Sub>,
		actualSerializer: Y3.c_2<Sub>
	) {
		val descriptor = actualSerializer.descriptor
		val kind = descriptor.kind
		if (kind is a4.d_2 || kind == a4.k.g) {
			throw IllegalArgumentException(
				"Serializer for " + (actualClass as kotlin.jvm.internal.b_2).c() + " can't be registered as a subclass for polymorphic serialization because its kind " + kind + " is not concrete. To work with multiple hierarchies, register it as a base class."
			)
		}
		if (kind == a4.m_2.h || kind == a4.m_2.i || kind is a4.f || kind is a4.l) {
			throw IllegalArgumentException("Serializer for " + (actualClass as kotlin.jvm.internal.b_2).c() + " of kind " + kind + " cannot be serialized polymorphically with class discriminator.")
		}
		val elementsCount = descriptor.d()
		for (i in 0 until elementsCount) {
			val name = descriptor.e(i)
			if (name == holder as String) {
				throw IllegalArgumentException(
					java.lang.StringBuilder().append("Polymorphic serializer for ").append(
						actualClass
					).append(
						" has property '"
					).append(
						name
					).append(
						"' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
					).toString()
				)
			}
		}
	}

	/**
	 * Completes the awaiting coroutine exceptionally with the I/O error.
	 */
	override fun onFailure(call: f4.n_2, e: IOException) {
		val continuation = holder as kotlinx.coroutines.k<Any?>
		// A cancelled continuation must not be resumed
		if (kotlinx.coroutines.k.g.get(continuation) is kotlinx.coroutines.l) {
			return
		}
		continuation.resumeWith(Result.failure(e))
	}

	/**
	 * Resumes with the response without the state check done on failure.
	 */
	override fun onResponse(call: f4.n_2, response: f4.h0_2) {
		(holder as kotlinx.coroutines.k<Any?>).resumeWith(Result.success(response))
	}

}
