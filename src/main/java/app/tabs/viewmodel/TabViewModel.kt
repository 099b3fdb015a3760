package app.tabs.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TabViewModel : ViewModel() {
    val tabLiveData = MutableLiveData<PanelTab>()

    fun selectTab(tab: PanelTab) {
        // postValue may be called from any thread. Rapid calls can deliver only the last tab.
        tabLiveData.postValue(tab)
    }
}
