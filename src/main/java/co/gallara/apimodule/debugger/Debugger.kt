/*
 * Builds a chain of AlertDialog screens for looking at recorded debug data, starting from
 * showEntryDialog, the only public method. Each pick in the entry menu goes through onEntryChosen
 * to one of three places: a list of saved loggers of one type, the system locale settings, or a
 * list of crash log files. Logger lists take names and entries from the LogRecorder singleton by
 * type and list index, then show one logger's text with a copy option. Crash logs are read as
 * files from the crashLogs folder under the app files directory and handed to a send intent. Each
 * click listener captures the array its dialog was built from, so `which` indexes into that array.
 */
package co.gallara.apimodule.debugger

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import java.io.BufferedReader

object Debugger {

    /**
     * The new-task flag lets this start the settings screen from a context that is not an
     * Activity.
     */
    private fun openLanguageSettings(context: android.content.Context): kotlin.Unit {
        val intent: android.content.Intent = Intent(android.provider.Settings.ACTION_LOCALE_SETTINGS)
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    
    /**
     * Replaces the current primary clip with the text, using an empty label, then confirms with a
     * short toast.
     */
    private fun copyToClipboard(context: android.content.Context, text: kotlin.String): kotlin.Unit {
        val clipboard: android.content.ClipboardManager = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: android.content.ClipData = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        android.widget.Toast.makeText(context, "Copy success!", android.widget.Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Labels are matched as exact strings, including case, against the entries array in
     * showEntryDialog; any label with no match falls to the empty else branch and does nothing.
     */
    private fun onEntryChosen(context: android.content.Context, entry: kotlin.String): kotlin.Unit {
        when (entry) {
            "Google Analytics" -> {
                Debugger.showLoggerList(context, Logger.Companion.GA_LOG)
            }
            "Braze" -> {
                Debugger.showLoggerList(context, Logger.Companion.BRAZE_LOG)
            }
            "Amplitude/Mixpanel" -> {
                Debugger.showLoggerList(context, Logger.Companion.THIRDPARTY_LOG)
            }
            "API Requests" -> {
                Debugger.showLoggerList(context, Logger.Companion.HTTP_LOG)
            }
            "Language Settings" -> {
                Debugger.openLanguageSettings(context)
            }
            "Crash Logs" -> {
                // listCrashLogs runs first and may already show a No logs toast; showCrashLogs
                // then returns quietly on its null result.
                Debugger.showCrashLogs(context, Debugger.listCrashLogs(context))
            }
            "Browser Links" -> {
                Debugger.showLoggerList(context, Logger.Companion.BROWSER_LINK_LOG)
            }
            "firebase ab testing" -> {
                Debugger.showLoggerList(context, Logger.Companion.FIREBASE_AB_TESTING)
            }
            else -> {
            }
        }
    }
    
    /**
     * Returns bare file names, or null with a toast when the folder is missing; an existing but
     * empty folder gives an empty array and no toast.
     */
    private fun listCrashLogs(context: android.content.Context): kotlin.Array<kotlin.String>? {
        val path: kotlin.String = context.getFilesDir().toString() + "/crashLogs"
        val dir: java.io.File = java.io.File(path)
        if (dir.exists()) {
            // Names come in whatever order listFiles returns, and this same array later drives
            // both the shown list and the lookup by index.
            return dir.listFiles()?.toList()?.map({ it.name })?.toTypedArray()
        }
        android.widget.Toast.makeText(context, "No logs", android.widget.Toast.LENGTH_SHORT).show()
        return null
    }
    
    /**
     * Reads the file line by line, ending each line with a newline. A missing file shows a toast
     * and any read error is printed, and in both cases the text gathered so far is returned, which
     * may be empty.
     */
    private fun readCrashLog(context: android.content.Context, fileName: kotlin.String): kotlin.String {
        val path: kotlin.String = context.getFilesDir().toString() + "/crashLogs/" + fileName
        val logFile: java.io.File = java.io.File(path)
        val stringBuilder: java.lang.StringBuilder = StringBuilder()
        try {
            val bufferedReader: java.io.BufferedReader = BufferedReader(java.io.FileReader(logFile))
            var line: kotlin.String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line).append('\n')
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
        } catch (ex: java.io.FileNotFoundException) {
            android.widget.Toast.makeText(context, "File doesn't exist", android.widget.Toast.LENGTH_SHORT).show()
            ex.printStackTrace()
        } catch (ex: java.io.IOException) {
            ex.printStackTrace()
        }
        return stringBuilder.toString()
    }
    
    /**
     * Uses an email MIME type so the chooser offers apps that handle it; the new-task flag allows
     * a context that is not an Activity.
     */
    private fun shareLogContent(context: android.content.Context, content: kotlin.String?): kotlin.Unit {
        val intent: android.content.Intent = Intent(android.content.Intent.ACTION_SEND)
        intent.setType("message/rfc822")
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content)
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    
    /**
     * A null or empty array shows no dialog; otherwise the names appear as a single-choice list
     * with nothing preselected (-1).
     */
    private fun showCrashLogs(context: android.content.Context, logs: kotlin.Array<kotlin.String>?): kotlin.Unit {
        if ((logs == null || logs.isEmpty())) {
            return
        }
        val builder: android.app.AlertDialog.Builder = AlertDialog.Builder(context)
        // One listener serves both the list rows and the Not now button, and onCrashLogChosen
        // tells them apart by `which`.
        val listener: android.content.DialogInterface.OnClickListener = android.content.DialogInterface.OnClickListener({ dialog, which ->
            Debugger.onCrashLogChosen(context, logs, dialog, which)
        })
        val title: kotlin.String = "Crash Logs"
        builder.setTitle(title).setNegativeButton("Not now", listener).setSingleChoiceItems(logs, -1, listener).show()
    }
    
    /**
     * A row tap passes its index (0 and up) and the negative button passes BUTTON_NEGATIVE, which
     * is negative, so the else branch only gets real positions in logs; the list stays open after
     * a share.
     */
    private fun onCrashLogChosen(context: android.content.Context, logs: kotlin.Array<kotlin.String>, dialog: android.content.DialogInterface, which: kotlin.Int): kotlin.Unit {
        if (which == AlertDialog.BUTTON_NEGATIVE) {
            dialog.dismiss()
        } else {
            val content: kotlin.String = Debugger.readCrashLog(context, logs[which])
            Debugger.shareLogContent(context, content)
        }
    }
    
    /**
     * Dismisses first, so the menu closes whichever way it was answered, then ignores Not now and
     * forwards the tapped label.
     */
    private fun onEntryDialogClick(context: android.content.Context, entries: kotlin.Array<kotlin.String>, dialog: android.content.DialogInterface, which: kotlin.Int): kotlin.Unit {
        dialog.dismiss()
        if (which == AlertDialog.BUTTON_NEGATIVE) {
            return
        }
        Debugger.onEntryChosen(context, entries[which])
    }
    
    /**
     * The message comes from Logger.toString, which throws if the logger never recorded anything,
     * and the logger must not be null.
     */
    private fun showLoggerDetails(context: android.content.Context, logger: co.gallara.apimodule.debugger.Logger?): kotlin.Unit {
        val message: kotlin.String = logger.toString()
        val dialog: android.app.AlertDialog = AlertDialog.Builder(context).create()
        dialog.setTitle(logger!!.name)
        dialog.setMessage(message)
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", android.content.DialogInterface.OnClickListener({ dialog, which ->
            Debugger.dismissDialog(dialog, which)
        }))
        // COPY copies the same string the dialog shows; either button also closes the dialog, as
        // AlertDialog buttons do by default.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "COPY", android.content.DialogInterface.OnClickListener({ dialog, which ->
            Debugger.copyMessageOnClick(context, message, dialog, which)
        }))
        dialog.show()
    }
    
    private fun dismissDialog(dialog: android.content.DialogInterface, which: kotlin.Int): kotlin.Unit {
        dialog.dismiss()
    }
    
    private fun copyMessageOnClick(context: android.content.Context, message: kotlin.String, dialog: android.content.DialogInterface, which: kotlin.Int): kotlin.Unit {
        Debugger.copyToClipboard(context, message)
    }
    
    /**
     * Lists the names saved for one type, oldest first, as LogRecorder keeps them, under the title
     * from getTypeTitle.
     */
    private fun showLoggerList(context: android.content.Context, type: kotlin.Int): kotlin.Unit {
        val builder: android.app.AlertDialog.Builder = AlertDialog.Builder(context)
        val loggerNames: kotlin.Array<kotlin.String>? = LogRecorder.Companion.getInstance().getNames(type)
        val listener: android.content.DialogInterface.OnClickListener = android.content.DialogInterface.OnClickListener({ dialog, which ->
            Debugger.onLoggerChosen(context, type, dialog, which)
        })
        val title: kotlin.String = Debugger.getTypeTitle(type)
        builder.setTitle(title).setNegativeButton("Not now", listener).setSingleChoiceItems(loggerNames, -1, listener).show()
    }
    
    /**
     * The tapped index is looked up again at tap time, so it matches the shown name only while no
     * logger of that type is saved in between; with GA at its cap of 20, one new save drops index
     * 0, and row 4 then opens what was listed as row 5.
     */
    private fun onLoggerChosen(context: android.content.Context, type: kotlin.Int, dialog: android.content.DialogInterface, which: kotlin.Int): kotlin.Unit {
        if (which == AlertDialog.BUTTON_NEGATIVE) {
            dialog.dismiss()
        } else {
            val logger: co.gallara.apimodule.debugger.Logger? = LogRecorder.Companion.getInstance().getLoggerByTypeAndIndex(type, which)
            Debugger.showLoggerDetails(context, logger)
        }
    }
    
    /**
     * The order of this array sets the index each label gets in the dialog, and the labels must
     * match the cases in onEntryChosen.
     */
    fun showEntryDialog(context: android.content.Context): kotlin.Unit {
        val builder: android.app.AlertDialog.Builder = AlertDialog.Builder(context)
        val entries: kotlin.Array<kotlin.String> = arrayOf("Google Analytics", "Braze", "Amplitude/Mixpanel", "API Requests", "Language Settings", "Crash Logs", "Browser Links", "firebase ab testing")
        val listener: android.content.DialogInterface.OnClickListener = android.content.DialogInterface.OnClickListener({ dialog, which ->
            Debugger.onEntryDialogClick(context, entries, dialog, which)
        })
        val title: kotlin.String = "Welcome to Debugger"
        builder.setTitle(title).setNegativeButton("Not now", listener).setSingleChoiceItems(entries, -1, listener).show()
    }
    
    /**
     * Maps a logger type to a dialog title; a type with no case here gets the empty title.
     */
    @co.gallara.apimodule.debugger.Logger.Type
    private fun getTypeTitle(type: kotlin.Int): kotlin.String {
        val title: kotlin.String = ""
        when (type) {
            Logger.Companion.HTTP_LOG -> {
                return "Http Requests"
            }
            Logger.Companion.GA_LOG -> {
                return "GA Events"
            }
            Logger.Companion.BRAZE_LOG -> {
                return "Braze Events"
            }
            Logger.Companion.BROWSER_LINK_LOG -> {
                return "Links"
            }
            Logger.Companion.FIREBASE_AB_TESTING -> {
                return "Firebase A/B Testing"
            }
            Logger.Companion.THIRDPARTY_LOG -> {
                return "Amplitude/Mixpanel"
            }
        }
        return title
    }
}
