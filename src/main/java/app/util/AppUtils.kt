/*
 * Groups small static helpers that share no state apart from the cached process name: argument
 * checks, a text sniff for buffers, script conversion picked by the app language, process-name
 * lookup and a view-visibility reason.
 */
package app.util

import app.text.ChineseConverter
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.View
import java.io.EOFException
import okio.Buffer

object AppUtils {

	@JvmStatic
	fun checkNotEmpty(str: String?, message: String) {
		if (TextUtils.isEmpty(str)) {
			throw IllegalArgumentException(message)
		}
	}

	@JvmStatic
	fun Buffer.isPrintableText(): Boolean {
		// Copies at most 64 bytes, leaving the original buffer unread, and checks at most 16 code
		// points; a control character that is not whitespace means not text. If the cut at byte 64
		// splits a multibyte character, readUtf8CodePoint throws EOFException and the result is
		// false.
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
			// Unlike localizeText, null or empty input gives "" and zh_cn returns the text
			// unconverted.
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
					// The hidden static method is made accessible and invoked with a null
					// receiver; a non-String result becomes null.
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

		// Every colon becomes an underscore; for example, app:remote becomes app_remote.
		if (processName.isNullOrEmpty() || processName?.contains(":") != true)
			return processName
		else
			return processName?.replace(":", "_")

	}

	@JvmStatic
	val View.notVisibleReason: String?
		get() = when {
			// Checks run in order, so a detached view reports notAttached even if it is also gone,
			// and alpha zero is reported only for visible views.
			!isAttachedToWindow -> "notAttached"
			visibility == View.GONE -> "viewGone"
			visibility == View.INVISIBLE -> "viewInvisible"
			visibility != View.VISIBLE -> "viewNotVisible"
			alpha == 0f -> "viewAlphaZero"
			else -> null
		}


}
