/*
 * Holds immutable data for one tool card: id, title, three subtitle strings, an accent and an
 * optional badge that defaults to null.
 */
package app.calendar.state

import com.example.yangsheng.feature.home.model.ToolAccent

data class HomeToolCardModel(
    val id: String,
    val title: String,
    val subtitleTop: String,
    val subtitleBottom: String,
    val subtitleExtra: String,
    val accent: ToolAccent,
    val badge: String? = null,
) {
    /**
     * Replaces the generated data-class toString with hand-built concatenation, so a null badge
     * appears as the text null.
     */
    override fun toString(): String =
        "HomeToolCardModel(id=" + id + ", title=" + title + ", subtitleTop=" + subtitleTop +
            ", subtitleBottom=" + subtitleBottom + "" + subtitleExtra + ", accent=" + accent +
            ", badge=" + badge + ")"
}
