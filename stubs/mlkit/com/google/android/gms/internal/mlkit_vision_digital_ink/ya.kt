// Stand-in for an R8-merged class that the build put in ML Kit's internal package (no served
// version has it): a state holder by number (a_4), also the iFlytek engine init listener.
package com.google.android.gms.internal.mlkit_vision_digital_ink

import android.util.Log
import com.iflytek.cloud.InitListener

class ya(@JvmField val a_4: Int) : InitListener {
    override fun onInit(code: Int) {
        Log.d("SpeechManager", "recognizer init: $code")
    }
}
