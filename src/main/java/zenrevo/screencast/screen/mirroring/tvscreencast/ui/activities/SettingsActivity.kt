/*
 * Builds the settings list from seven string resources, one row each in the order given, and hands
 * the rows to SettingsAdapter. Taps go to SettingsItemClickHandler, while the billing view model
 * is held as a Lazy for code that needs it.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.callbacks.SettingsItemClickHandler
import app.connection.ContextUtils
import app.media.SettingsItem
import app.subscription.BillingViewModel
import app.ui.SettingsAdapter
import base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import zenrevo.screencast.screen.mirroring.tvscreencast.R

/** The settings list: language, payment and subscription, restore purchases, privacy policy, feedback, share, more apps. */
class SettingsActivity : BaseActivity() {
    @JvmField
    val viewModel: Lazy<BillingViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextUtils.applyStoredLocale(this)
        setContentView(R.layout.activity_settings)
        val rows = listOf(R.string.language, R.string.payment_and_subscription, R.string.restore_purchases,
            R.string.privacy_policy_setting, R.string.feedback, R.string.share, R.string.more_app)
        // Rows differ only in their title. Each gets an empty second text, the same icon and the
        // same flags.
        val items = ArrayList(rows.map { SettingsItem(getString(it), "", R.drawable.settings_row_icon, true, false, 0) })
        findViewById<RecyclerView>(R.id.settingsList).apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            // SettingsAdapter receives both the activity and the click handler, so taps are
            // answered in SettingsItemClickHandler.
            adapter = SettingsAdapter(this@SettingsActivity, items, SettingsItemClickHandler(this@SettingsActivity))
        }
    }
}
