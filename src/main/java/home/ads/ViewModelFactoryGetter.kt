/*
 * Returns the activity's defaultViewModelProviderFactory, read anew on each invoke, wherever a
 * factory-supplying function is expected.
 */
package home.ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 返回宿主 Activity 的默认 ViewModelFactory。
 */
class ViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
