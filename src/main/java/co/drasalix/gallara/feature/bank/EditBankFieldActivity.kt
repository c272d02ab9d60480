/*
 * Lets the user edit one bank detail field, named by the BANK_COLUMN extra and prefilled from
 * BANK_INFO_CONTENT, and hands the edited text back to the caller. onCreate reads the extras, sets
 * up the editor for that column and installs a text watcher. onCreateOptionsMenu then creates the
 * save item and stores it in saveMenuItem, so the watcher can enable the item only while the text
 * is non-empty. Pressing save returns RESULT_OK with the column name and new text only when the
 * text differs from what was passed in.
 */
package co.drasalix.gallara.feature.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.bank.BankColumn
import app.base.BaseActivity
import res.R

class EditBankFieldActivity : BaseActivity() {

    /**
     * Null until onCreateOptionsMenu runs, so the watcher uses a safe call and any change made
     * before then is ignored.
     */
    private var saveMenuItem: MenuItem? = null
    private lateinit var bankColumn: BankColumn
    private var initialContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_bank_field)
        // If the extra is absent or fromName yields null, the activity finishes and returns early,
        // so bankColumn is always set before any later use.
        bankColumn = intent.extras
            ?.getString("BANK_COLUMN")
            ?.let { BankColumn.fromName(it) } ?: run {
            finish()
            return
        }
        // Kept to compare against at save time; an absent extra becomes an empty string.
        initialContent = intent.extras?.getString("BANK_INFO_CONTENT").orEmpty()
        val editor = findViewById<EditText>(R.id.editor)
        editor.setText(initialContent)

        editor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                saveMenuItem?.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Only the account and phone columns change the keyboard type, and only account numbers
        // get a placeholder hint.
        when (bankColumn) {
            BankColumn.ACCOUNT_NUMBER -> {
                editor.hint = getString(R.string.bank_details_account_number_placeholder)
                editor.inputType = InputType.TYPE_CLASS_NUMBER
            }
            BankColumn.PHONE_NUMBER -> {
                editor.inputType = InputType.TYPE_CLASS_PHONE
            }
            else -> Unit // no-op
        }

        findViewById<ImageView>(R.id.imageViewClearText).setOnClickListener {
            findViewById<EditText>(R.id.editor).setText("")
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            title = bankColumn.title
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_next, menu)
        menu.findItem(R.id.action_next).apply {
            this.title = getString(R.string.common_save)
            // Computed here as well because setText in onCreate fired the watcher before
            // saveMenuItem existed.
            this.isEnabled = !findViewById<EditText>(R.id.editor).text.isNullOrEmpty()
            saveMenuItem = this
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.action_next -> {
                // Example: if the editor was opened with 123 and saved unchanged, no result is
                // set, so the caller sees the default cancelled result.
                if (findViewById<EditText>(R.id.editor).text.toString() != initialContent) {
                    // only if changed
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("BANK_COLUMN", bankColumn.name)
                        putExtra("BANK_INFO_CONTENT", findViewById<EditText>(R.id.editor).text.toString())
                    })
                }
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
