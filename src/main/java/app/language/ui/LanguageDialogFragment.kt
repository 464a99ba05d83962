/*
 * Builds an unstyled RecyclerView of the app's languages from the parallel name and code arrays,
 * marks the saved language, and sends row taps to a TaskDispatcher.
 */
package app.language.ui

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mirroring.input.TaskDispatcher
import java.util.Locale
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.lang.Language

/** The settings' language list: a tapped language applies at once (TaskDispatcher kind 20). */
class LanguageDialogFragment : DialogFragment() {
    @JvmField
    var languageCode = "en"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The device language is the default. "en" is used only when the stored value reads back
        // as null.
        languageCode = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString("Locale.Helper.Selected.Language", Locale.getDefault().language) ?: "en"
        val names = resources.getStringArray(R.array.appLanguages)
        val codes = resources.getStringArray(R.array.appLangCode)
        // codes must be at least as long as names, or codes[it] throws.
        val languages = ArrayList(names.indices.map { Language(names[it], codes[it]) })
        // Matching ignores case and the first hit wins. With no hit, -1 is passed, where the
        // splash dialog falls back to row 0.
        val adapter = LanguageAdapter(languages, codes.indexOfFirst { it.equals(languageCode, true) }, false)
        adapter.listener = TaskDispatcher(this)
        // The list is built in code, so container and inflater go unused.
        return RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }
}
