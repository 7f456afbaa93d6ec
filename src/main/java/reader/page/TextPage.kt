package reader.page

class TextPage(
  @JvmField val pageIndex: Int
) {

  @JvmField val lines       = ArrayList<String>()
  @JvmField var text        : String? = null
  @JvmField var startOffset = 0
  @JvmField var showLines   : ArrayList<ShowLine>? = null
  // The first lines of lines are the chapter title's, on a chapter's first page only
  @JvmField var titleLines  = 0

  /**
   * Lines are appended with no separator between them.
   */
  fun toText(): String {
    return StringBuilder()
      .also {  builder ->
        val size = lines.size
        for (i in 0 until size) builder.append(lines[i])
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
