package flows

import app.config2.CommonUtils2
import kotlinx.coroutines.flow.Flow

/** This flow with CommonUtils2's failure handling. */
fun <T> Flow<T>.ensureSafeFlow(): Flow<T> = CommonUtils2.ensureSafeFlow(this)
