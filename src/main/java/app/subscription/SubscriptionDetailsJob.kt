/*
 * Shows the price of the annual subscription on the subscription screen. run collects the view
 * model's product details flow into SubscriptionDetailsCollector. On each emission the collector
 * picks the "annual_sub" product's first offer and writes its pricing phases into tv_price, and
 * also into tv_price_desc when the offer has two phases. run stays suspended for as long as the
 * collection lasts.
 */
package app.subscription

import android.widget.TextView
import app.subscription.util.PeriodFormatter
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity

class SubscriptionDetailsJob(private val activity: SubscriptionActivity) {

    suspend fun run() {
        activity.viewModel.productDetailsFlow.collect(
            SubscriptionDetailsCollector(activity)
        )
    }

    class SubscriptionDetailsCollector(private val activity: SubscriptionActivity) :
        FlowCollector<Map<String, ProductDetails>> {

        override suspend fun emit(value: Map<String, ProductDetails>) {
            // A missing product, a null offer list or an empty offer list ends this emission and
            // leaves the views as they were.
            val detail = value.get("annual_sub") ?: return
            val offers = detail.subscriptionOfferDetails ?: return
            if (offers.isEmpty()) return

            val offer = offers[0]
            val pricingPhases = offer.pricingPhases.pricingPhaseList

            // Only one or two phases update the views, and zero phases or any count above two
            // match no branch and change nothing.
            when (pricingPhases.size) {
                0 -> {}
                1 -> {
                    val single = pricingPhases[0]
                    // Formatting an empty string and the price with "%s %s" gives the price with
                    // one leading space, so "$9.99" becomes " $9.99".
                    val priceFormatted = String.format(Locale.getDefault(), "%s %s", "", single.formattedPrice)
                    val period = single.billingPeriod
                    val periodDays = BillingClientWrapper.parseDurationDays(period)
                    val periodFormatted = PeriodFormatter.format(periodDays)
                    val textView = activity.findViewById<TextView>(R.id.tv_price)
                    textView.text = "$priceFormatted / $periodFormatted"
                }
                2 -> {
                    // Free trial / intro period
                    val trial = pricingPhases[0]
                    val trialPriceRaw = trial.formattedPrice
                    val trialPeriod = trial.billingPeriod
                    val trialPeriodDays = BillingClientWrapper.parseDurationDays(trialPeriod)
                    val trialPriceFormatted = String.format(Locale.getDefault(), "%s %s", "", trialPriceRaw)

                    // Full price period
                    val normal = pricingPhases[1]
                    val normalPriceRaw = normal.formattedPrice
                    val normalPeriod = normal.billingPeriod
                    val normalPeriodDays = BillingClientWrapper.parseDurationDays(normalPeriod)
                    val normalPriceFormatted = String.format(Locale.getDefault(), "%s %s", "", normalPriceRaw)

                    // Main price display
                    val mainTextView = activity.findViewById<TextView>(R.id.tv_price)
                    // This is an exact, case-sensitive match on "Free". In that branch the text is
                    // the currency code and the raw micros amount, so code USD with 0 micros gives
                    // "USD 0/-".
                    if (trial.formattedPrice == "Free") {
                        mainTextView.text = "${trial.priceCurrencyCode} ${trial.priceAmountMicros}/-"
                    } else {
                        mainTextView.text = "$trialPriceFormatted / ${PeriodFormatter.format(trialPeriodDays)}"
                    }

                    // Description display
                    val descTextView = activity.findViewById<TextView>(R.id.tv_price_desc)
                    // Reads as the trial period and trial price, then the full price over its own
                    // period, with each period passed through PeriodFormatter.
                    descTextView.text = "${PeriodFormatter.format(trialPeriodDays)} $trialPriceFormatted" +
                            " then $normalPriceFormatted/${PeriodFormatter.format(normalPeriodDays)}"
                }
            }
        }
    }
}
