package app.reader.ui

import android.view.View
import com.gallarex.booker.view.menu.LayoutRead
import com.gallarex.booker.view.read.ContentPage
import reader.page.ShowChar

/**
 * Runs deferred UI work on view. The type decides what view is cast to: 0 means LayoutRead, and
 * anything else means ContentPage.
 */
class ReaderRunnable(
    val view: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val self = this.view as LayoutRead
                var menu = self.turnPage
                if (menu != null) {
                    // The page panel becomes GONE and gives up its space. The chapter title
                    // becomes INVISIBLE and keeps its place in the layout.
                    menu.panel.visibility = View.GONE
                }
                self.currentChapter!!.visibility = View.INVISIBLE
            }
            else -> {
                // Long press on the page: selects the single character under the touch point.
                val self = this.view as ContentPage
                if (self.pageLoader != null) {
                    if (self.selector != null) {
                        // Coordinates of 0 or less count as no recorded touch, and selection stops
                        // there.
                        self.performLongClick()
                        val x = self.touchX
                        if (x <= 0) return
                        val y =
                            self.touchY
                        if (y <= 0) return

                        // This flag is set before the hit test, so it stays true even when no
                        // character is found.
                        self.isSelectingTextMode = true

                        val loader =
                            self.pageLoader!!
                        val posX = x.toFloat()
                        val posY = y.toFloat()

                        // find the character under the touch point on the current page
                        var target: ShowChar? = null
                        // A null page, or one without showLines, leaves the selection unchanged.
                        val page = loader.currChapter.chapter?.getPage(loader.pagePos)
                        val lines = page?.showLines
                        if (lines != null) {
                            lineLoop@ for (tag in lines) {
                                val chars = tag.chars as ArrayList<ShowChar>? ?: continue
                                for (ch in chars) {
                                    val bottomLeft = ch.bottomLeft
                                    val bottomRight = ch.bottomRight
                                    // touch lies below this line, try the next one
                                    if (bottomLeft != null && posY > bottomLeft.y)
                                        // Only bottom edges are checked, so lines must run top to
                                        // bottom. With bottoms at y=40 and y=80, a touch at y=60
                                        // skips the first line and is matched against the second.
                                        continue@lineLoop

                                    if (bottomLeft == null || bottomRight == null)
                                        continue

                                    // Both horizontal edges count as hits. The first matching
                                    // character wins.
                                    if (posX < bottomLeft.x || posX > bottomRight.x)
                                        continue

                                    target = ch
                                    break@lineLoop
                                }
                            }
                        }
                        if (target != null) {
                            // Start and end point at the same character, so the selection begins
                            // one character wide.
                            self.selectStart = target
                            self.selectEnd = target
                            self.selectMode = ContentPage.SelectMode.PressSelectText
                        }
                    }
                }
            }
        }
    }
}
