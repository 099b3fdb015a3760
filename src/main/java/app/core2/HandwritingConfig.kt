package app.core2

import com.valrarex.input.R

/**
 * The handwriting size tables, indexed by the levels saved on the handwriting settings page
 * (handwritingStrokeWidthLevel, handwritingCandidatesTextSizeLevel; level 2 by default).
 */
object HandwritingConfig {
    /** Pen widths (dimen ids), thinnest first. */
    val strokeWidthLevels = listOf(
        R.dimen.handwriting_stroke_width_1,
        R.dimen.handwriting_stroke_width_2,
        R.dimen.handwriting_stroke_width_3,
        R.dimen.handwriting_stroke_width_4,
        R.dimen.handwriting_stroke_width_5,
    )

    /** Candidate text sizes (dimen ids), smallest first. */
    val candidateTextSizes = listOf(
        R.dimen.handwriting_candidate_text_size_1,
        R.dimen.handwriting_candidate_text_size_2,
        R.dimen.handwriting_candidate_text_size_3,
        R.dimen.handwriting_candidate_text_size_4,
        R.dimen.handwriting_candidate_text_size_5,
    )

    val textSizeResIds get() = candidateTextSizes
}
