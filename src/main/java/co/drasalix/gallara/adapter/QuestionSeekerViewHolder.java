/*
 * List header row holding a search box and a removable subject filter chip for questions. The
 * constructor wires up the views. Submitting a query, clearing it with the close button, or
 * tapping the chip each report the current text and subject through SearchTextCallback. Focus on
 * the text field and taps on the spinner icon go to SubjectClickCallback. bindData sets the
 * selected subject in a field, and every search callback passes that field along, so binding and
 * callbacks share it.
 */
package co.drasalix.gallara.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.datastore.method.SearchSubjectDataMethod;
import app.ui3.WindowUtils;
import co.gallara.datamodel.model.question.subject.SearchSubject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class QuestionSeekerViewHolder extends RecyclerViewHolder {

    Context context;
    View view;
    SearchView seekbar;
    EditText seekEdit;
    SearchTextCallback searchTextCallback;
    LinearLayout selectedSbjectLayout;
    TextView selectedSubjectText;
    RelativeLayout subjectItem;
    /**
     * Filled in the constructor with the filter names of the non-null subjects.
     */
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Currently selected subject filter; null means no subject filter and a hidden chip.
     */
    SearchSubject subject = null;
    private SearchSubjectDataMethod mDataMethod = new SearchSubjectDataMethod();

    public QuestionSeekerViewHolder(View view, SearchTextCallback searchTextCallback, final SubjectClickCallback subjectClickCallback) {
        super(view);
        this.view = view;
        this.context = view.getContext();

        seekbar = view.findViewById(R.id.seek_field);
        // Keeps the search field expanded instead of collapsed to an icon.
        seekbar.setIconifiedByDefault(false);
        seekbar.setFocusable(false);


        // search_src_text is the text field inside the SearchView, reached here to change its text
        // size and focus handling.
        seekEdit = seekbar.findViewById(R.id.search_src_text);
        seekEdit.setTextSize(14);

        this.searchTextCallback = searchTextCallback;

        selectedSubjectText = view.findViewById(R.id.selected_subject);
        selectedSbjectLayout = view.findViewById(R.id.selected_sbjects_layout);
        subjectItem = view.findViewById(R.id.subject_item);

        ImageView btnClose = (ImageView)seekbar.findViewById(R.id.search_close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the query without submitting it, then reports an empty search with the
                // kept subject so the list can reset.
                seekbar.setQuery("", false);
                WindowUtils.closeKeyboard(context, seekbar);
                QuestionSeekerViewHolder.this.searchTextCallback.onSearchTextInputted("", subject);
            }
        });
        seekbar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                QuestionSeekerViewHolder.this.searchTextCallback.onSearchTextInputted(query, subject);
                WindowUtils.closeKeyboard(context, seekbar);
                // Focus is cleared after the keyboard closes, and the host is then told that the
                // search field lost focus.
                seekbar.clearFocus();
                subjectClickCallback.onSearchFilterFocusDissmiss();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("scrash", "done editing text");
                return false;
            }
        });

        seekEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled; losing it does nothing here.
                if (hasFocus) {

                    subjectClickCallback.onSearchGetFocus();
                    // Keeps the soft keyboard from opening when the field gets focus. On API 21
                    // and later the method is called directly. Earlier versions look it up by
                    // reflection, and any failure is swallowed, so the default keyboard behavior
                    // stays.
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        //only 21 or greator support this

                        seekEdit.setShowSoftInputOnFocus(false);
                    } else {
                        try {
                            final Method method = EditText.class.getMethod(
                                    "setShowSoftInputOnFocus", boolean.class);
                            method.setAccessible(true);
                            method.invoke(seekEdit, false);
                        } catch (Exception e) {
                            // fallback to default
                        }
                    }
                }
            }
        });
        ImageView spinner = view.findViewById(R.id.subject_spinner);
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subjectClickCallback.onToggleSubjectFilter();
            }
        });

        // Loads the subjects with false as the argument, skipping null entries when collecting
        // names.
        List<SearchSubject> subjects = mDataMethod.getAllSearchSubjects(false);

        for (SearchSubject sb : subjects) {
            if (sb != null) {
                subjectList.add(sb.getFilterName());
            }
        }

        subjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chip removes the subject filter and re-runs the search with the
                // current query text and a null subject.
                selectedSubjectText.setText("");
                subject = null;
                selectedSbjectLayout.setVisibility(View.GONE);
                QuestionSeekerViewHolder.this.searchTextCallback.onSearchTextInputted(seekbar.getQuery().toString(), subject);
            }
        });
    }

    public static QuestionSeekerViewHolder newInstance(ViewGroup parent, SearchTextCallback searchTextCallback, SubjectClickCallback subjectClickCallback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_seekbar, parent, false);
        QuestionSeekerViewHolder holder = new QuestionSeekerViewHolder(view, searchTextCallback, subjectClickCallback);
        return holder;
    }

    @Override
    public void bindData(Object object) {
        if (object != null) {
            // Expects an Object array holding the query text first and the selected subject
            // second; a null argument leaves the views unchanged. An empty text keeps the old
            // query, but the subject is always overwritten. For example, {"math", null} sets the
            // query to math and hides the chip.
            String text = (String) ((Object[]) object)[0];
            if (!TextUtils.isEmpty(text)) {
                seekbar.setQuery(text, false);
            }
            subject = (SearchSubject) ((Object[]) object)[1];
            selectedSbjectLayout.setVisibility(subject == null ? View.GONE : View.VISIBLE);
            selectedSubjectText.setText(subject == null ? "" : subject.getFilterName());
        }
    }

    /**
     * Receives the query text and the selected subject, which may be null, whenever a search
     * should run.
     */
    public interface SearchTextCallback {
        void onSearchTextInputted(String searchText, SearchSubject searchSubject);
    }

    /**
     * Tells the host to toggle the filter panel, that the search field gained focus, or that focus
     * was cleared after a submit.
     */
    public interface SubjectClickCallback {
        void onToggleSubjectFilter();
        void onSearchFilterFocusDissmiss();
        void onSearchGetFocus();
    }

}
