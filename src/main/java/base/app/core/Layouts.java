package base.app.core;

import app.resources.LayoutIds;

/**
 * The layout ids under the name the code uses for them: R's layout fields.
 */
public final class Layouts {
    private Layouts() {}

    public static final int activity_terms_and_privacy = co.drasalix.gallara.R.layout.activity_terms_and_privacy;
    public static final int view_course_lesson_chapters = LayoutIds.view_course_lesson_chapters;
    public static final int view_course_lesson_material = LayoutIds.view_course_lesson_material;
    public static final int view_live_topic_material = LayoutIds.view_live_topic_material;
}
