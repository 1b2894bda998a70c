/*
 * Screen ViewModels subclass this class, post their state to state, and run each RxJava
 * subscription through launch so it is disposed together with the ViewModel.
 */
package id.lanmevia.project.utils.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A ViewModel that publishes its screen state and keeps each subscription until it is cleared.
 */
abstract class RxViewModel<S> : ViewModel() {

    val state = MutableLiveData<S>()

    private val disposables = CompositeDisposable()

    fun launch(job: () -> Disposable) {
        disposables.add(job())
    }

    override fun onCleared() {
        // clear() disposes every held subscription but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
