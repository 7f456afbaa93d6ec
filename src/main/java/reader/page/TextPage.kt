package reader.page

class TextPage(
  val pageIndex: Int
) {

  val lines       = ArrayList<String>()
  var text        : String? = null
  var startOffset = 0
  var tags        : ArrayList<String>? = null

  /**
   * Lines are appended with no separator between them.
   */
  fun toText(): String {
    return StringBuilder()
      .also {  text ->
        val size = lines.size
        for (i in 0 until size) text.append(lines[i])
      }
      .toString()
  }

  /**
   * An index outside lines throws IndexOutOfBoundsException.
   */
  fun getLine(index: Int): String {
    return lines[index]
  }

}
