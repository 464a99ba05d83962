package app.photo

import app.data.Repository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The cast screens' view model and its data source, for Koin. */
val photoModule = module {
    single { Repository() }
    viewModel { PhotoViewingViewModel(get()) }
}
