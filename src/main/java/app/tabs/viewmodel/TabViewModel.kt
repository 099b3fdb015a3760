/*
 * Holds the selected tab; setTab posts it for main-thread delivery.
 */
package app.tabs.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TabViewModel : ViewModel() {
    val currentTab = MutableLiveData<PanelTab>()

    fun setTab(tab: PanelTab) {
        currentTab.postValue(tab)
    }
}
