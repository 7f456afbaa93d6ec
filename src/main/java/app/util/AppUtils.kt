@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import H1.f
import U3.p_2
import app.text.ChineseConverter
import com.facebook.appevents.g
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.iab.omid.library.tradplus.adsession.Owner
import java.io.EOFException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.B_2
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.t_2
import okio.Buffer

object AppUtils {

	@JvmStatic
	fun assertSessionNotFinished(session: f) {
		if (session.g) {
			throw IllegalStateException("AdSession is finished")
		}
	}

	@JvmStatic
	fun checkNotEmpty(str: String?, message: String) {
		if (TextUtils.isEmpty(str)) {
			throw IllegalArgumentException(message)
		}
	}

	// Runs the block in place and returns its result, or the suspension marker if it suspended.
	@JvmStatic
	fun resumeWithResult(
		parent: p_2,
		isCancelled: Boolean,
		result: p_2,
		block: J3.p_2<Any?, Any?, Any?>
	): Any? {
		val computation: Any? = try {
			if (block !is BaseContinuationImpl) {
				g.m(
					block,
					result,
					parent
				)
			} else {
				block.invoke(result, parent)
			}
		} catch (e: DispatchException) {
			parent.Q(
				t_2(
					false,
					e.cause
				)
			)
			throw e.cause!!
		} catch (th2: Throwable) {
			t_2(false, th2)
		}
		if (computation !== COROUTINE_SUSPENDED) {
			val resumed = parent.R(computation)
			if (resumed !== B_2.e) {
				parent.f0()
				if (resumed is t_2) {
					if (!isCancelled) {
						val th = resumed.a
						if (th is TimeoutCancellationException && th.coroutine === parent) {
							if (computation is t_2) {
								throw computation.a!!
							}
							return computation
						}
					}
					throw resumed.a!!
				}
				return B_2.J(resumed)
			}
		}
		return COROUTINE_SUSPENDED
	}

	@JvmStatic
	fun f.assertSessionStarted() {
		if (!this.f) {
			throw IllegalStateException("AdSession is not started")
		}
		assertSessionNotFinished(this)
	}

	@JvmStatic
	fun Buffer.isPrintableText(): Boolean {
		try {
			val tmp = Buffer()
			val size = this.size
			this.copyTo(
				out = tmp,
				offset = 0,
				byteCount = if (size <= 64) size else 64
			)
			for (i in 0..15) {
				if (tmp.exhausted()) {
					return true
				}
				val codePoint = tmp.readUtf8CodePoint()
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false
				}
			}
			return true
		} catch (e: EOFException) {
			return false
		}
	}

	@JvmStatic
	fun f.assertNativeOwner() {
		if (Owner.NATIVE != this.b.a_4 as Owner) {
			throw IllegalStateException("Impression event is not expected from the Native AdSession")
		}
	}

	@JvmStatic
	fun String?.toSimplifiedChinese(): String? {
		return ChineseConverter.getInstance().getConverter("TWTOC").convert(this)
	}

	@JvmStatic
	fun checkNotNull(obj: Any?, message: String) {
		if (obj == null) {
			throw IllegalArgumentException(message)
		}
	}

	@JvmStatic
	fun String?.localizeText(): String? {
		return when {
			"zh_cn" == com.gallarex.booker.utils.AppUtils.language -> this.toSimplifiedChinese()
			com.gallarex.booker.utils.AppUtils.isTraditionalChinese() -> ChineseConverter.getInstance().getConverter("CTOTW").convert(this)
			else -> ChineseConverter.getInstance().getConverter("CTOHK").convert(this)
		}
	}

	@JvmStatic
	fun String?.localizeTextOrEmpty(): String? {
		return when {
			isNullOrEmpty() -> ""
			"zh_cn" == com.gallarex.booker.utils.AppUtils.language -> this
			com.gallarex.booker.utils.AppUtils.isTraditionalChinese() -> ChineseConverter.getInstance().getConverter("CTOTW").convert(this)
			else -> ChineseConverter.getInstance().getConverter("CTOHK").convert(this)
		}
	}

	@JvmField
	var cachedProcessName: String? = null

	@JvmStatic
	fun getCurrentProcessName(): String? {
		var processName: String?
		if (cachedProcessName.isNullOrEmpty()) {
			if (Build.VERSION.SDK_INT >= 28) {
				processName = runCatching {
					Application.getProcessName()
				}.getOrNull()
			} else {
				processName = null
			}
			cachedProcessName = processName
			processName = if (cachedProcessName.isNullOrEmpty()) {
				// Older platforms only expose the name through ActivityThread
				try {
					val threadClass = Class.forName(
						"android.app.ActivityThread",
						false,
						Application::class.java.getClassLoader()
					)
					val currentProcessName = threadClass.getDeclaredMethod("currentProcessName")
					currentProcessName.isAccessible = true

					currentProcessName.invoke(null) as? String
				} catch (e: Throwable) {
					null
				}.also { cachedProcessName = it }
			} else {
				cachedProcessName
			}
		} else {
			processName = cachedProcessName
		}

		if (processName.isNullOrEmpty() || processName?.contains(":") != true)
			return processName
		else
			return processName?.replace(":", "_")

	}

	@JvmStatic
	val View.notVisibleReason: String?
		get() = when {
			!isAttachedToWindow -> "notAttached"
			visibility == View.GONE -> "viewGone"
			visibility == View.INVISIBLE -> "viewInvisible"
			visibility != View.VISIBLE -> "viewNotVisible"
			alpha == 0f -> "viewAlphaZero"
			else -> null
		}


}
