/*
 * Gathers static helpers that Activities and Java callers reach through @JvmStatic: restoring the
 * saved language, requesting ad consent through the User Messaging Platform, running work on the
 * main thread later, toggling view visibility, showing toasts and checking network state. The
 * consent flow runs in stages: it updates consent info, then loads the form, then shows it only
 * when consent is required, and routes each outcome to a caller callback. The network checks
 * branch on API level, using NetworkCapabilities from Android Q and the older NetworkInfo calls
 * below it.
 */
package app.connection

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import app.language.ui.LocaleHelper
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.Locale
import kotlin.jvm.internal.Ref
import zenrevo.screencast.screen.mirroring.tvscreencast.R

object ContextUtils {
    @JvmStatic
    fun applyStoredLocale(activity: Activity) {
        try {
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
            // The key is shared with whatever saves the chosen language; the device language is
            // the default when nothing is stored.
            val lang = prefs.getString(
                "Locale.Helper.Selected.Language", Locale.getDefault().language
            )
            LocaleHelper.setLocale(activity, lang!!)
        } catch (e: java.lang.Exception) {
            // Any failure, including a null stored value hitting the !!, falls back to the device
            // language.
            LocaleHelper.setLocale(activity, Locale.getDefault().language)
        }
    }

    @JvmStatic
    fun logMessage(context: Context, message: String?) {
    }

    @JvmStatic
    fun logDebug(context: Context, message: String) {
    }


    /**
     * Updates consent info, then loads the form. The listener gets canRequestAds, through
     * ConsentCallbackListener, which also saves a granted consent, once the form closes, is
     * skipped or fails to load, and false when the update fails. It is never
     * called if the activity is already destroyed or an exception is caught.
     */
    @JvmStatic
    fun loadAdConsent(activity: Activity, listener: (Boolean) -> Unit) {
        try {
            if (activity.isDestroyed)
                return
            val TAG = "showuserAdConsent"

           // Set once below; ConsentCallbackListener gets it wrapped in a Ref holder rather than
           // as a plain value.
           var consentInformation: ConsentInformation? = null

            // Built but not attached to the request parameters
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(
                    ConsentDebugSettings
                        .DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()

            val params = ConsentRequestParameters.Builder()
                .setAdMobAppId(activity.getString(R.string.adMobAppId))
                .setTagForUnderAgeOfConsent(false).build()
             consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            val consentListener = ConsentCallbackListener(TAG, Ref.ObjectRef<ConsentInformation>().also { it.element = consentInformation }, activity, listener)

            consentInformation?.requestConsentInfoUpdate(
                activity,
                params,
                {
                    UserMessagingPlatform.loadConsentForm(activity,
                        {
                            // The form loads asynchronously, so the activity may have been
                            // destroyed in the meantime; the callback is then dropped.
                            if(activity.isDestroyed)
                                return@loadConsentForm

                            // The form is shown only when consent is still required; otherwise the
                            // listener is told the flow ended with no error.
                            if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                                it.show(activity) {
                                    consentListener.onConsentFormDismissed(it)
                                }
                            } else {
                                consentListener.onConsentFormDismissed(null)
                            }

                        },
                    {
                        // A load failure is passed to the listener as the error, the same as a
                        // dismissal with an error.
                        consentListener.onConsentFormDismissed(it)
                        Log.d(TAG, "Unable to load ad consent form.")
                    })
                },
                {
                    // An update failure gives false directly and bypasses ConsentCallbackListener.
                    listener.invoke(false)
                    Log.d(TAG, "loadAdConsent: ${it.message}")
                })

        } catch (e: Exception) {
            Log.d("showuserAdConsent", "showuserAdConsent: error ${e.message}")
        }

    }

    @JvmStatic
    fun runDelayed (time:Long,task: Runnable)
    {
        // The task always runs on the main thread, after time milliseconds, whatever thread calls
        // this.
        Handler(Looper.getMainLooper()).postDelayed(
            task, time
        )
    }

    @JvmStatic
    fun hide (view: View)
    {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = View.GONE
    }
    @JvmStatic
    fun show (view: View)
    {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showToast(context: Context, textId: Int) {
        val msg = context.getString(textId)
        showToast(context, msg)
    }

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // With no active network or no capabilities, the result is false.
            val activeNetwork = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        else {
            // Below Q, the per-type NetworkInfo for Wi-Fi is queried instead of capabilities.
            val nInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return nInfo != null && nInfo.isConnected
        }
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean {


        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network: Network = cm.activeNetwork ?: return false
            val nc =
                cm.getNetworkCapabilities(network) ?: return false
            // Only Wi-Fi, Ethernet or cellular transports count as online; any other transport
            // gives false.
            return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            // Below Q, the active network must be both available and connected or connecting.
            if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable) {
                return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnectedOrConnecting
            }
        }
        return false
    }

}
