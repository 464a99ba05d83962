/*
 * Reads the saved language code and builds the list from two parallel string arrays. It keeps the
 * tapped code, and on done or Back it saves a flag, applies the locale, starts MainActivity and
 * ends the splash task. When the device is online and not subscribed, it inflates an ad layout and
 * observes the splash activity's native ad data through ObserverDispatcher, which fills the ad
 * into this dialog's container. View lookups go through a cache that is emptied when the view is
 * destroyed.
 */
package app.language.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.connection.AppPreferences
import app.connection.ContextUtils
import app.support.SubscriptionUtil
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.lang.Language
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity
import java.util.ArrayList
import java.util.Locale

/**
 * The language choice the splash screen shows on the first run, with the splash's native ad: the done
 * button or Back applies the tapped language and opens home.
 */
class SplashLanguageDialogFragment : AppCompatDialogFragment() {

    /**
     * Maps view ids to views found in the current layout; it is cleared in onDestroyView so views
     * from a destroyed layout are never returned.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * ObserverDispatcher reads this with a non-null assertion, so it is assigned before the
     * observer is registered.
     */
    var nativeAdView: NativeAdView? = null


    /**
     * Stays "en" only until onViewCreated reads the stored preference.
     */
    var selectedLanguage = "en"
    /**
     * NO_INDEX is 0, so a saved code that matches no entry passes index 0 to the adapter.
     */
    var selectedIndex = NO_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.language_native_ad_dial, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mRecList: RecyclerView = this.findViewCached(R.id.appLangListFull)
        val results = ArrayList<Language>()
        Log.d("splashAd", "onViewCreated: LangNative ")
        context?.apply {
            // The fallback order is the stored code, then the device language, then "en" if the
            // stored value is null.
            selectedLanguage = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().language) ?: "en"
        }

        mRecList.layoutManager = LinearLayoutManager(requireContext())
        val applangs = resources.getStringArray(R.array.appLanguages)
        val langCodesArr = resources.getStringArray(R.array.appLangCode)
        // Entry i of appLanguages pairs with entry i of appLangCode, so the code array must be at
        // least as long as the name array.
        for ((index, lang) in applangs.withIndex()) {
            // The match ignores case, so "EN" finds "en"; if several codes match, the last one
            // wins.
            if (selectedLanguage.equals(
                    other = langCodesArr[index],
                    ignoreCase = true
                )
            ) {
                selectedIndex = index
            }
            results.add(Language(lang, langCodesArr[index]))
        }
        val adapter = LanguageAdapter(results, selectedIndex, true)
        mRecList.adapter = adapter

        adapter.setClickListener(object : LanguageAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int, item: Language) {

                // Only the code changes on a tap; selectedIndex keeps its first value.
                selectedLanguage = item.code
            }
        })

        findViewCached<ImageView>(R.id.imv_done).setOnClickListener {

            // The flag is saved before dismissing the dialog; this sequence is repeated in the
            // Back handler below.
            AppPreferences.getInstance(requireActivity()).saveBoolean("splashLang", true)
            dismiss()

            LocaleHelper.setLocale(requireContext(), selectedLanguage)
            if (!requireActivity().isFinishing) {
                requireActivity().apply {
                    startActivity(Intent(this, MainActivity::class.java))
                }

                // finishAffinity ends the splash activity and the activities below it in the task
                // that share its affinity.
                requireActivity().finishAffinity()
            }

        }


        Log.d("LangScreen", "showNativeAd ")

        // The ad is set up only when online and unsubscribed; any exception is swallowed, leaving
        // the ad container as the layout defines it.
        if (ContextUtils.isOnline(requireActivity())) {
            Log.d("splashAd", "internet connected , checking subscription")
            if (!SubscriptionUtil.isSubscribed(requireActivity())) {
                try {
                    Log.d("splashAd native", "showNativeAd ")


                    // Inflated with no parent; ObserverDispatcher later adds it to the container,
                    // and the observer follows this fragment's lifecycle.
                    nativeAdView = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.ad_unified, null) as NativeAdView
                    (activity as SplashActivity).nativeAdData
                        .observe(this, ObserverDispatcher<NativeAd?>(this))
                } catch (e: Exception) {

                }
            }
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), getTheme()) {
            /**
             * Back runs the same steps as the done button instead of simply closing the dialog.
             */
            override fun onBackPressed() {
                Log.d("langDial", "back pressed ")


                AppPreferences.getInstance(requireActivity()).saveBoolean("splashLang", true)
                dismiss()

                LocaleHelper.setLocale(requireContext(), selectedLanguage)
                if (!requireActivity().isFinishing) {
                    requireActivity().apply {
                        startActivity(Intent(this, MainActivity::class.java))
                    }

                    requireActivity().finishAffinity()
                }
            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onStart() {
        super.onStart()


    }


    // looks up a view of this fragment's layout once and keeps it for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // An id that is not found is not cached, so it is looked up again next time; a missing
        // view passes null through the unchecked cast and fails where the caller uses it.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached as T
    }

    companion object {
        /**
         * The key under which the chosen language code is read from the default SharedPreferences.
         */
        private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
        private const val NO_INDEX = 0
    }

}
