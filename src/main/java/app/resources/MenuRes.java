/*
 * Re-exports the generated R.menu ids as constants in one class, so callers read menu ids from
 * app.resources rather than from R. Each field holds exactly the id of its R.menu namesake.
 */
package app.resources;

import co.drasalix.gallara.R;

/**
 * The menu ids under the name the code uses for them: R's menu fields.
 */
public final class MenuRes {
    /**
     * The private constructor keeps the class a holder of constants only; nothing creates an
     * instance.
     */
    private MenuRes() {}

    /**
     * A field whose R.menu source is renamed or removed stops this class from compiling, which
     * shows every caller that depends on it.
     */
    public static final int menu_blacklist = R.menu.menu_blacklist;
    public static final int menu_study_planet = R.menu.menu_study_planet;
    public static final int menu_describe_question = R.menu.menu_describe_question;
    public static final int menu_edit_name = R.menu.menu_edit_name;
    public static final int menu_pending_class = R.menu.menu_pending_class;
    public static final int menu_pending_question_assigned = R.menu.menu_pending_question_assigned;
    public static final int menu_pending_question_competed = R.menu.menu_pending_question_competed;
    public static final int menu_pending_question_open = R.menu.menu_pending_question_open;
    public static final int menu_qa_waiting_view = R.menu.menu_qa_waiting_view;
    public static final int menu_report_incorrect_answer = R.menu.menu_report_incorrect_answer;
    public static final int menu_retake_exam = R.menu.menu_retake_exam;
    public static final int menu_send = R.menu.menu_send;
    public static final int menu_upgrade_downgrade_plan_list = R.menu.menu_upgrade_downgrade_plan_list;
    public static final int menu_verify = R.menu.menu_verify;
}
