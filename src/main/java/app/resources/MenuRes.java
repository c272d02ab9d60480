package app.resources;

import co.drasalix.gallara.R;

/** R.menu under the name the code uses: the called fields, each R's field. */
public final class MenuRes {
    private MenuRes() {}

    public static final int menu_edit_name = R.menu.menu_edit_name;
    public static final int menu_report_incorrect_answer = R.menu.menu_report_incorrect_answer;
}
