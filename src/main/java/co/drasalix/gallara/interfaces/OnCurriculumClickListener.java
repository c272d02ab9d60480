/*
 * Callback that hands the clicked Curriculum object to the listener.
 */
package co.drasalix.gallara.interfaces;

import co.gallara.datamodel.model.question.Curriculum;

public interface OnCurriculumClickListener {
    void onCurriculumClick(Curriculum curriculum);
}
