package discovery

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import zenrevo.screencast.screen.mirroring.tvscreencast.R

/** The subscription screen's information dialog: what the subscription gives and how it renews. */
class SubscriptionInfoDialog(context: Context) : Dialog(context) {
    init {
        setContentView(TextView(context).apply {
            setText(R.string.subscription_info_text)
            setPadding(48, 48, 48, 48)
        })
    }
}
