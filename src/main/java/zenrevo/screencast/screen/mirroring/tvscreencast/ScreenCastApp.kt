package zenrevo.screencast.screen.mirroring.tvscreencast

import android.app.Application
import app.photo.photoModule
import app.subscription.BillingClientWrapper
import app.subscription.BillingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The screens' billing: a new billing wrapper for each view model, since
 * BillingViewModel.onCleared ends its wrapper's client for good.
 */
val appModule = module {
    factory { BillingClientWrapper(androidContext()) }
    viewModel { BillingViewModel(get()) }
}

/** The app: starts Koin with the modules the screens get their view models and helpers from. */
class ScreenCastApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // A process that creates the app again (as a test host does) replaces the earlier start.
        stopKoin()
        startKoin {
            androidContext(this@ScreenCastApp)
            modules(appModule, photoModule)
        }
    }
}
