/*
 * Base dialog fragment for a purchase offer that can only be shown once an exit-dialog product has
 * been resolved. fetchExitProduct loads SKUs into exitSkus in the background, findExitProduct
 * derives exitProduct from them, and every show path checks that result first. clickPay checks the
 * network, reports the click to subCallback and then calls doPay, which hands the product's SKU to
 * PaySdk.pay. When login is forced, clickPay first sends the user through the login launcher
 * registered in onCreateView, and payment resumes from the stored product. showLoading and
 * stopLoading keep a loading phase visible for at least MIN_SHOW_LOADING_TIME milliseconds.
 */
package com.base.subscribe.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.activity.ComponentDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.login.EventTracker
import app.subscribe.ui.AppLogger
import app.subscribe.ui.FetchUserInfoAction
import app.subscribe.ui.NetworkMonitor
import app.util2.SystemUtils

import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.module.login.ALiLoginActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

abstract class BaseSubDialog : DialogFragment() {

    /**
     * Minimum time in milliseconds that loading stays visible, enforced by stopLoading.
     */
    private val MIN_SHOW_LOADING_TIME = 1200
    /**
     * Without this JVM name, the property setter would compile to setSubCallback and clash with
     * the explicit setSubCallback method below.
     */
    @set:JvmName("assignSubCallback")
    var subCallback: SubDialogCallback? = null
    /**
     * Registered in onCreateView and unregistered in onDestroyView; while it is null, doLogin does
     * nothing.
     */
    private var loginResult: ActivityResultLauncher<Intent>? = null
    /**
     * The product and channel are kept while the user logs in, so handleLoginResult or
     * continuePayAfterLogin can resume the same payment.
     */
    private var loginProductEntity: ProductEntity? = null
    private var loginChannel = 0
    var starLoadTime: Long = 0
    var mSource = ""
    /**
     * Holds the result of the last findExitProduct call; the log after a fetch prints whatever was
     * stored there last.
     */
    var exitProduct: ProductEntity? = null
    /**
     * Filled by fetchExitProduct; while it is empty, findExitProduct returns null and no show call
     * displays the dialog.
     */
    val exitSkus = mutableListOf<Sku>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when there are no arguments or no "source" key.
        mSource = arguments?.getString("source") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        AppLogger.d("BaseSubDialog", "onCreateDialog")
        dialog = ComponentDialog(requireContext(), R.style.DialogFragment)
        // Android requires window features to be requested before content is added, so this must
        // come before the view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initWindow(dialog)
        EventTracker.trackEvent("pay_show")
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // registerForActivityResult must run before the fragment is started, and onCreateView
        // meets that; each new view registers a fresh launcher.
        loginResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> handleLoginResult(result) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun handleLoginResult(result: ActivityResult) {
        // Only RESULT_OK continues; after a cancelled login the pending product stays stored.
        if (result.resultCode == Activity.RESULT_OK) {
            if (subCallback != null) subCallback!!.loginSuccess(UserManager.getLocalUserInfo())
            if (loginProductEntity != null) {
                doPay(loginProductEntity!!, loginChannel)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (loginResult != null) loginResult!!.unregister()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (subCallback != null) {
            subCallback!!.onDismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Every show variant shows nothing when no exit product can be found, and the transaction
        // variant then returns -1.
        val exitProduct = findExitProduct()
        if (exitProduct != null) {
            super.show(manager, tag)
        }

    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        val exitProduct = findExitProduct()
        if (exitProduct != null) {
            super.showNow(manager, tag)
        }

    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val exitProduct = findExitProduct()
        if (exitProduct != null) {
            return super.show(transaction, tag)
        }
        return -1
    }

    private fun initWindow(dialog: Dialog) {
        val window: Window? = dialog.window
        if (window != null) {
            // A dim amount of zero leaves the content behind the dialog undarkened.
            window.setDimAmount(0f)
            window.setGravity(Gravity.CENTER)
            SystemUtils.showSystemBars(window)
        }
    }

    /**
     * no loading view to hide, does nothing
     */
    fun setSubCallback(callback: SubDialogCallback?) {
        subCallback = callback
    }

    fun dismissLoading() {
    }

    private fun stopLoading() {
        // For example, if loading began 300 ms ago the coroutine waits 900 ms before
        // dismissLoading; at 1500 ms it does not wait.
        val loadedMillis: Long = System.currentTimeMillis() - starLoadTime
        lifecycleScope.launch {
            if (loadedMillis < MIN_SHOW_LOADING_TIME) {
                delay(MIN_SHOW_LOADING_TIME - loadedMillis)
            }
            dismissLoading()
        }
    }

    /**
     * record when loading started
     */
    fun showLoading() {
        this.starLoadTime = System.currentTimeMillis()
    }

    fun clickPay(productEntity: ProductEntity?, channel: Int) {
        // When offline, it shows a toast and returns before any tracking or callback.
        if (!NetworkMonitor.instance.isConnected()) {
            Toast.makeText(context, R.string.string_network_error, Toast.LENGTH_SHORT).show()
            return
        }
        EventTracker.trackEvent("pay_click")
        // The callback hears about the click even when the product is null; the method then
        // returns without paying.
        if (subCallback != null) subCallback!!.clickPay(productEntity)
        if (productEntity == null) return
        if (SubInitManager.isForceLoginPay) {
            if (UserManager.isLogin()) {
                doPay(productEntity, channel)
            } else {
                loginProductEntity = productEntity
                loginChannel = channel
                // If onLogin returns true, the callback handles login itself and is expected to
                // call continuePayAfterLogin; with no callback at all, neither login nor payment
                // starts.
                if (subCallback != null && !subCallback!!.onLogin()) {
                    doLogin()
                }
            }
        } else {
            doPay(productEntity, channel)
        }
    }

    fun continuePayAfterLogin() {
        if (loginProductEntity != null) {
            doPay(loginProductEntity!!, loginChannel)
        }
    }

    fun doLogin() {
        val context = context
        // Nothing happens when the fragment is detached or the launcher has not been registered.
        if (context != null && loginResult != null) {
            val loginIntent = Intent(context, ALiLoginActivity::class.java)
            loginResult!!.launch(loginIntent)
        }
    }

    private fun doPay(productEntity: ProductEntity, channel: Int) {
        // The channel selects the SKU; when getPaySku returns null, no payment is started.
        val skuEntity = productEntity.getPaySku(channel)
        if (skuEntity != null) {
            val activity = activity
            if (activity != null) PaySdk.pay(
                activity,
                skuEntity,
                null,
                FetchUserInfoAction(channel, productEntity, this),
                ApiResponse(channel, productEntity, this)
            )
        }
    }

    /**
     * callback
     */
    @Keep
    interface SubDialogCallback {
        /**
         * paySuccess is the only member without a default; onLogin returning false by default lets
         * the dialog launch its own login screen.
         */
        fun paySuccess(productEntity: ProductEntity?)
        fun payFailed(productEntity: ProductEntity?, code: Int, msg: String) {
        }

        fun clickPay(productEntity: ProductEntity?) {}
        fun loginSuccess(userBean: UserInfo?) {}
        fun onLogin(): Boolean {
            return false
        }

        fun clickClose() {}
        fun onDismiss() {}
    }

    fun fetchExitProduct(callback: (() -> Any?)? = null, onFail: (() -> Any?)? = null) {
        lifecycleScope.launch {
            // Any Throwable from querySkus becomes null, which routes to onFail instead of the
            // success callback.
            val list = try {
                AppLogger.d("MultProductViewModel", "挽留商品网络请求")
                val netList = PaySdk.querySkus(PaySdkManager.PAGE_EXIT_DIALOG)
                AppLogger.d("MultProductViewModel", "netList = $netList")
                netList
            } catch (e: Throwable) {
                null
            }

            if (list != null) {
                // The list is replaced, not appended to; a successful but empty result still calls
                // callback, although findExitProduct will then return null.
                exitSkus.clear()
                exitSkus.addAll(list)
                callback?.invoke()
                AppLogger.log("MultProductViewModel", "挽留商品exitProduct:$exitProduct")
            } else {
                onFail?.invoke()
            }
        }
    }

    fun findExitProduct(): ProductEntity? {
        // An empty list short-circuits to null without consulting SkuDataHolder.
        val sku = if (exitSkus.isEmpty())null else {SkuDataHolder.findExitDialogSku(exitSkus)}
        exitProduct = sku
        return exitProduct
    }

    fun showDialog(manager: FragmentManager, onFail:(() -> Any?)? = null) {
        val exitProduct = findExitProduct()
        if (exitProduct != null) {
            // If the dialog is already showing, the call returns so the fragment is not added a
            // second time.
            if (dialog?.isShowing == true) {
                return
            }
            // The fragment tag is the runtime class's simple name.
            show(manager, "${this::class.java.simpleName}")
        } else {
            // onFail runs only when no exit product was found.
            onFail?.invoke()
        }
    }

}
