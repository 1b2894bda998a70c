/*
 * Sets up the app's object graph when the process starts. onCreate hands the application context
 * to Koin and loads appModule, whose singletons are created lazily on first injection. SharedPref
 * and the Room database share that context. Retrofit turns ApiService calls into Gson-parsed
 * RxJava 2 results from SecretKey.baseUrl. FeedbackRepo gets that ApiService through get(), and
 * each FeedbackViewModel gets the repo.
 */
package id.lanmevia.project

import android.app.Application
import androidx.room.Room
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.ApiService
import id.lanmevia.project.data.repo.FeedbackRepo
import id.lanmevia.project.ui.feedback.FeedbackViewModel
import id.lanmevia.project.utils.SecretKey
import id.lanmevia.project.utils.SharedPref
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Starts Koin with everything the screens inject.
 */
class LanmeviaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@LanmeviaApplication)
            modules(appModule)
        }
    }
}

val appModule = module {
    single { SharedPref(androidContext()) }
    single { Room.databaseBuilder(androidContext(), LanmeviaDb::class.java, "lanmevia.db").build() }
    single {
        Retrofit.Builder()
            .baseUrl(SecretKey.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    single { FeedbackRepo(get()) }
    // viewModel ties each FeedbackViewModel to the screen that asks for it, unlike the single
    // entries above.
    viewModel { FeedbackViewModel(get()) }
}
