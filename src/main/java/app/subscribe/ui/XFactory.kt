package app.subscribe.ui

/** Creates ProductCountDownSp's one instance. */
object XFactory : () -> ProductCountDownSp {
    override fun invoke(): ProductCountDownSp = ProductCountDownSp()
}
