/*
 * Models the rows of the concept checklist list as one sealed type with three kinds: concept
 * entries, level titles, and a progress header. The primary constructor of ConceptEntry is
 * private, so entries can only be built from one of three source concept models, each copying the
 * same seven fields. isChecked is the only mutable field, and the adapter flips it in place when a
 * row is tapped. Because the type is sealed, the adapter's when over item kinds needs no else
 * branch.
 */
package app.ixrovio

import co.gallara.datamodel.model.garvanix.GarvaNixConcept
import co.gallara.datamodel.model.simpleui.AssessmentResultConcept
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

sealed class ConceptItem {
    /**
     * Not a data class, so equality is identity. Any content comparison must read the fields.
     */
    class ConceptEntry private constructor(
        val conceptId: Int,
        val conceptName: String,
        var isChecked: Boolean,
        val isLannoZaEnabled: Boolean,
        val examStartYear: Int,
        val examEndYear: Int,
        val showCount: Int,
    ) : ConceptItem() {
        constructor(concept: Concept) : this(
            conceptId = concept.id,
            conceptName = concept.name,
            isChecked = concept.isChecked,
            isLannoZaEnabled = concept.isLannoZaEnabled,
            examStartYear = concept.examStartYear,
            examEndYear = concept.examEndYear,
            showCount = concept.showCount,
        )

        /**
         * AssessmentResultConcept uses conceptId and conceptName where the other two sources use
         * id and name.
         */
        constructor(concept: AssessmentResultConcept) : this(
            conceptId = concept.conceptId,
            conceptName = concept.conceptName,
            isChecked = concept.isChecked,
            isLannoZaEnabled = concept.isLannoZaEnabled,
            examStartYear = concept.examStartYear,
            examEndYear = concept.examEndYear,
            showCount = concept.showCount,
        )

        constructor(concept: GarvaNixConcept) : this(
            conceptId = concept.id,
            conceptName = concept.name,
            isChecked = concept.isChecked,
            isLannoZaEnabled = concept.isLannoZaEnabled,
            examStartYear = concept.examStartYear,
            examEndYear = concept.examEndYear,
            showCount = concept.showCount,
        )
    }

    /**
     * Holds a raw level key such as "mastered"; TitleViewHolder turns known keys into display
     * strings.
     */
    data class Title(val levelTitle: String) : ConceptItem()

    /**
     * Carries the counts for the progress header, which the adapter expects only at position 0.
     */
    data class Header(val data: SubtopicConceptData) : ConceptItem()
}
