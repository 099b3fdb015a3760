package com.tools.pay

/**
 * The pay backend the SDK talks to: the production service or the sandbox for debug builds.
 */
sealed class Env

object Production : Env()

object SandBox : Env()
