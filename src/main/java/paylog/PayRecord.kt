package paylog

/** One pay step handed to a [PayLogger]. */
class PayRecord
