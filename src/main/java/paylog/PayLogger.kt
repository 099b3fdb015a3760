package paylog

/** Keeps a record of a pay step; [upload] asks for it to be sent on as well as kept. */
interface PayLogger {
    fun record(record: PayRecord, upload: Boolean)
}
