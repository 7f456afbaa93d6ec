package reader.page

import com.gallarex.booker.view.read.TxtChapter

class ChapterLayout(
  @JvmField val chapterIndex: Int
) {

  @JvmField var title             : String?       = ""
  @JvmField val pages             = ArrayList<TextPage>()
  @JvmField val pageOffsets       = ArrayList<Int>()
  @JvmField val pageBounds        = ArrayList<Int>()
  @JvmField var progress          = 0f
  @JvmField var status            : TxtChapter.Status = TxtChapter.Status.LOADING

  fun getPage(index: Int): TextPage? {
    // The index is clamped, e.g. index 7 with 3 pages returns page 2; null only when there are no
    // pages.
    return if (pages.isNotEmpty()) pages[Math.max(0, Math.min(index, pages.size - 1))]
    else null
  }

  fun getPageOffset(pageIndex: Int): Int {
    // Out-of-range indexes give -1 instead of throwing.
    return if (pageIndex < 0 || pageIndex >= pageOffsets.size) {
      -1
    } else pageOffsets[pageIndex]
  }

  // Index of the page whose bound range (previous bound, own bound] holds the offset
  fun findPageIndex(offset: Int): Int {
    // Bounds must be ascending, e.g. [100, 250]: offsets up to 100 give 0, 101 to 250 give 1,
    // above give -1.
    for ((index, value) in pageBounds.withIndex()) {
      if ((index == 0 || pageBounds[index - 1] < offset) && offset <= value) {
        return index
      }
    }
    return -1
  }

  // Characters on the pages up to and including pageIndex
  fun getCharCountUntil(pageIndex: Int): Int {
    return if (pageIndex < 0 || pageIndex >= pageBounds.size) 0 else pageBounds[pageIndex]
  }

  // Paragraph holding the character at charPos: 0 is the title, the text's paragraphs follow
  fun getParagraphIndex(charPos: Int): Int {
    var count = 0
    var paragraph = 0
    for (page in pages) {
      for ((index, line) in page.lines.withIndex()) {
        count += line.length
        if (charPos <= count) {
          return paragraph
        }
        if (index == page.titleLines - 1 || line.endsWith("\n")) {
          paragraph++
        }
      }
    }
    return paragraph
  }


}
