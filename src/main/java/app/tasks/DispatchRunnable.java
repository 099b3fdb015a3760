/*
 * Holds many unrelated deferred jobs in one Runnable: run() switches on the integer type fixed at
 * construction, so one class carries report uploads, push retries, task-completion callbacks,
 * Google sign-in connection steps, crash-reporter work, spoken guide prompts and coroutine
 * resumption. Each job reads its inputs from the two fields owner and payload, which the
 * constructors fill in. Their meaning and cast type depend wholly on the type code, so a
 * mismatched pairing fails with ClassCastException when run. The batching case is the only one
 * that rewrites payload, and the first guide case reposts this same instance to retry.
 */
package app.tasks;

import app.pay.RewardItem;
import app.pay.AliSignLifecycleCallbacks;
import app.pay.PayEvents;
import app.pay.ActivityTracker;
import app.pay.ConnectionKey;
import app.pay.ApiTask;

import app.connection.ConnectionResult;

import app.client.ClientCallbacks;

import app.analytics.AnalyticsUtil;
import app.analytics.BinderProxy;
import app.analytics.KeyboardIcons;
import app.analytics.AccountResolution;

import app.builder.ClientBuilder;

import app.util.AppUtils;

import app.deviceid.SignInResult;
import app.deviceid.ImageCache;
import app.deviceid.BitmapCache;
import app.deviceid.OaidProvider;

import app.executor.CallbackExecutor;

import app.util2.CommonUtils2;
import app.util2.SystemUtils;
import app.util2.ContinuationHolder;

import app.msg.MessageAdapter;

import app.task.SuccessCallback;
import app.task.ExecutionFailure;
import app.task.TaskExecutors;
import app.task.TaskCompletion;
import app.task.CancelListener;
import app.task.FailureCallback;
import app.task.TaskNode;
import app.task.TaskListener;
import app.task.TaskSource;
import app.task.TaskCompleter;

import app.ad.serial.SerialGate;

import statistic.LoginHolder;
import app.login2.KeyboardDialog;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import app.scheduling.DispatchedTask;

import app.glide.RequestTask;

import app.ml.MlKitException;

import app.guide.GuideTask;
import app.speech.SystemSpeech;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bumptech.glide.l_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q_2;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.L_2;
import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.BuglyAccess;
import com.tencent.bugly.proguard.s_2;
import com.valrarex.input.guide.GuideInputSettingActivity;
import com.valrarex.input.guide.GuideOpenInputKeyboardActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.ReferenceQueue;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 27 have explicit cases, and any other value resumes
     * a continuation with a failure.
     */
    public final int type;

    /**
     * Context object for the job, such as an activity, a task completion or a continuation. It is
     * final, so it is fixed for the life of the instance.
     */
    public final Object owner;
    /**
     * Job input. It is not final because the batching case replaces it with each next queued
     * Runnable.
     */
    public Object payload;

    /**
     * Builds the type-24 guide job: owner is the activity and payload is a new GuideTask bound to
     * it with argument 1, which case 24 later passes to speak().
     */
    public DispatchRunnable(GuideOpenInputKeyboardActivity guideOpenInputKeyboardActivity) {
        this.type = 24;
        GuideTask guideTask = new GuideTask(guideOpenInputKeyboardActivity, 1);
        this.owner = guideOpenInputKeyboardActivity;
        this.payload = guideTask;
    }

    /**
     * Type 1 job. It pushes the payload string if it is non-empty and stops if that push fails; an
     * empty payload goes straight to the loop. Each loop pass takes the first stored statistics
     * value and continues only while tryPush returns true, so at most four stored-value pushes
     * follow.
     */
    private void retryLookup() {
        String str = (String) this.payload;
        if (!TextUtils.isEmpty(str)) {
            if (!SystemUtils.INSTANCE.tryPush((Context) this.owner, str)) {
                return;
            }
        }
        for (int i = 0; i < 4; i++) {
            Context context = (Context) this.owner;
            String candidate = null;
            // The statistics are read while holding the CommonUtils2 class lock, so other code
            // synchronizing on that class does not interleave with the read.
            synchronized (CommonUtils2.class) {
                if (context != null) {
                    LoginHolder holder = CommonUtils2.loadStatistics(context);
                    // Only the first entry of the LinkedHashMap, in insertion order, is used. An
                    // empty map or a null context leaves candidate null, which ends the method at
                    // the check below.
                    if (!((LinkedHashMap) holder.state).isEmpty()) {
                        try {
                            candidate = (String) ((Map.Entry) ((LinkedHashMap) holder.state).entrySet().iterator().next()).getValue();
                        } catch (Throwable error) {
                            ContinuationHolder.logError(error);
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(candidate) || !SystemUtils.INSTANCE.tryPush((Context) this.owner, candidate)) {
                return;
            }
        }
    }

    /**
     * Type 10 job: passes the whole SignInResult to the registered CancelListener. The target is
     * checked for null while holding the completion's source as lock, so a target that is null at
     * that moment is skipped.
     */
    private final void deliverResult() {
        synchronized (((TaskCompletion) this.owner).source) {
            if (((TaskCompletion) this.owner).target != null) {
                ((CancelListener) ((TaskCompletion) this.owner).target).onComplete((SignInResult) this.payload);
            }
        }
    }

    /**
     * Type 11 job: uses the same lock and null check as deliverResult, but hands the
     * FailureCallback the exception taken from the result, after it passes through
     * AppUtils.checkNotNullRef.
     */
    private final void deliverException() {
        synchronized (((TaskCompletion) this.owner).source) {
            if (((TaskCompletion) this.owner).target != null) {
                FailureCallback callback = (FailureCallback) ((TaskCompletion) this.owner).target;
                Exception exception = ((SignInResult) this.payload).getException();
                AppUtils.checkNotNullRef(exception);
                callback.onFailure(exception);
            }
        }
    }

    /**
     * Type 12 job: uses the same locking pattern and delivers the unwrapped result value to a
     * SuccessCallback.
     */
    private final void deliverSuccess() {
        synchronized (((TaskCompletion) this.owner).source) {
            if (((TaskCompletion) this.owner).target != null) {
                ((SuccessCallback) ((TaskCompletion) this.owner).target).onSuccess(((SignInResult) this.payload).getResult());
            }
        }
    }

    /**
     * Type 19 job: runs the payload, then performs the release step under the lock obtained from
     * the owner. The release happens only after run() returns normally.
     */
    private final void runAndRelease() {
        Runnable task = (Runnable) this.payload;
        task.run();
        synchronized (BuglyAccess.aiLock((ai) this.owner)) {
            BuglyAccess.aiRelease((ai) this.owner);
        }
    }

    @Override
    public final void run() {
        // accountAccessor stays null unless case 7 finds an account binder. batchCount counts the
        // tasks run so far in case 27.
        KeyboardIcons accountAccessor = null;
        int batchCount = 0;
        int currentType = this.type;
        switch (currentType) {
            case 0:
                try {
                    // Uploads the request through the owner's report service and stores the reply
                    // in the static lastResult, so the outcome is read from there rather than
                    // returned.
                    ReportClient.lastResult = ((ReportClient) this.owner).dataReportService.reportData((DataReportRequest) this.payload);
                    return;
                } catch (Throwable error) {
                    // On any failure an unsuccessful result is stored instead, with the stack
                    // trace appended to resultCode so whoever reads lastResult sees the cause.
                    ReportClient.lastResult = new DataReportResult();
                    ReportClient.lastResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    error.printStackTrace(new PrintWriter(stringWriter));
                    ReportClient.lastResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter traceWriter = new StringWriter();
                    error.printStackTrace(new PrintWriter(traceWriter));
                    traceWriter.toString();
                    return;
                }
            case 1:
                retryLookup();
                return;
            case 2:
                ((View) this.payload).setEnabled(true);
                return;
            case 3:
                // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, which lowers this thread
                // before the payload runs.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;
            case 4:
                RequestTask requestTask = (RequestTask) this.owner;
                // When the request forbids network use, StrictMode penaltyDeath makes any network
                // call on this thread crash the process.
                if (requestTask.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable error) {
                    // The error strategy's mode picks the handling. Mode 23 drops the throwable
                    // silently, mode 24 logs it at level 6 (error) when loggable, and any other
                    // mode rethrows it wrapped in a RuntimeException.
                    switch (((OaidProvider) requestTask.errorStrategy).mode) {
                        case 23:
                            break;
                        case 24:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", error);
                                return;
                            }
                            return;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", error);
                    }
                }
                return;
            case 5:
                // Tells the job service that the job in owner is finished; the false argument
                // means no reschedule is requested.
                JobService jobInfoSchedulerService = (JobInfoSchedulerService) this.payload;
                JobParameters jobParameters = (JobParameters) this.owner;
                int schedulerFlag = JobInfoSchedulerService.a_4;
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 6:
                AliSignLifecycleCallbacks callbacks = (AliSignLifecycleCallbacks) this.owner;
                // Looks up the active connection for the client's API key. If none is registered,
                // the connection result is dropped.
                RewardItem clientConnection = ((ActivityTracker) callbacks.manager).clients.get((ConnectionKey) callbacks.apiKey);
                if (clientConnection != null) {
                    // Status 0 is treated as success: the client is marked connected, then it
                    // either waits on sign-in or fetches the service directly.
                    if (((ConnectionResult) this.payload).statusCode == 0) {
                        callbacks.connected = true;
                        // Clients that need sign-in fetch the remote service here only if case 7
                        // has already stored an account accessor. Otherwise case 7 makes the fetch
                        // once it sees connected set to true.
                        if (((ClientCallbacks) callbacks.client).requiresSignIn()) {
                            if (callbacks.connected) {
                                KeyboardIcons pendingAccessor = (KeyboardIcons) callbacks.accountAccessor;
                                if (pendingAccessor != null) {
                                    ((ClientCallbacks) callbacks.client).getRemoteService(pendingAccessor, (Set) callbacks.scopes);
                                }
                            }
                            return;
                        }
                        try {
                            ((ClientCallbacks) callbacks.client).getRemoteService(null, ((ClientCallbacks) callbacks.client).getScopes());
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            ((ClientCallbacks) callbacks.client).disconnect("Failed to get service from broker.");
                            clientConnection.onConnectionFailed(new ConnectionResult(10), null);
                            return;
                        }
                    } else {
                        // Any non-zero status is forwarded unchanged as a connection failure.
                        clientConnection.onConnectionFailed((ConnectionResult) this.payload, null);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                // Handles a sign-in response. Both the sign-in status and the account-resolution
                // status must be 0 before the accessor and scopes are stored.
                PayEvents coordinator = (PayEvents) this.owner;
                MessageAdapter response = (MessageAdapter) this.payload;
                ClientBuilder clientBuilder = PayEvents.clientBuilder;
                ConnectionResult responseResult = response.connectionResult;
                if (responseResult.statusCode == 0) {
                    AccountResolution resolution = response.resolution;
                    AppUtils.checkNotNullRef(resolution);
                    ConnectionResult resolveResult = resolution.connectionResult;
                    // A successful sign-in whose account resolution failed is logged with wtf and
                    // reported, and the sign-in client is disconnected before returning.
                    if (resolveResult.statusCode != 0) {
                        String valueOf = String.valueOf(resolveResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        coordinator.connection.onSignInFailed(resolveResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    AliSignLifecycleCallbacks connection = coordinator.connection;
                    IBinder iBinder = resolution.accountBinder;
                    // Wraps the binder as an accessor: a local interface of the right type is used
                    // directly, otherwise a BinderProxy is built over the IAccountAccessor
                    // descriptor.
                    if (iBinder != null) {
                        int initState = AnalyticsUtil.initState;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = queryLocalInterface instanceof KeyboardIcons ? (KeyboardIcons) queryLocalInterface : new BinderProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                    }
                    connection.getClass();
                    Set set = coordinator.requiredScopes;
                    // A missing accessor or missing scope set is reported as a failure with status
                    // 4.
                    if (accountAccessor == null || set == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connection.onSignInFailed(new ConnectionResult(4));
                    } else {
                        // The accessor and scopes are stored so that case 6 can fetch the service
                        // if the connection completes later. If the client is already connected,
                        // the fetch happens now.
                        connection.accountAccessor = accountAccessor;
                        connection.scopes = set;
                        if (connection.connected) {
                            ((ClientCallbacks) connection.client).getRemoteService(accountAccessor, set);
                        }
                    }
                } else {
                    coordinator.connection.onSignInFailed(responseResult);
                }
                // Reached on every path except the resolution-failure return above, which
                // disconnects on its own.
                coordinator.signInClient.disconnect();
                return;
            case 8:
                ((ApiTask) this.owner).getClass();
                return;
            case 9:
                TaskCompletion completion = (TaskCompletion) this.owner;
                TaskNode continuationTask;
                try {
                    // Applies the continuation in source to the finished result to get a follow-up
                    // task. An ExecutionFailure is unwrapped to its cause when that cause is an
                    // Exception, and any exception fails the target task.
                    continuationTask = ((q_2) completion.source).a((SignInResult) this.payload);
                } catch (ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        ((TaskNode) completion.target).setException((Exception) failure.getCause());
                        return;
                    } else {
                        ((TaskNode) completion.target).setException(failure);
                        return;
                    }
                } catch (Exception exception) {
                    ((TaskNode) completion.target).setException(exception);
                    return;
                }
                // The completion listens to the follow-up task for success and failure, plus an
                // enqueued wrapper for the remaining listener kind, all on the default executor.
                // notifyListeners follows the enqueue.
                CallbackExecutor executor = TaskExecutors.defaultExecutor;
                continuationTask.addSuccessListener(executor, completion);
                continuationTask.addFailureListener(executor, completion);
                TaskCompletion cancelCompletion = new TaskCompletion(executor, (TaskListener) completion);
                continuationTask.listenerQueue.enqueue(cancelCompletion);
                continuationTask.notifyListeners();
                return;
            case 10:
                deliverResult();
                return;
            case 11:
                deliverException();
                return;
            case 12:
                deliverSuccess();
                return;
            case 13:
                TaskCompletion pendingCompletion = (TaskCompletion) this.owner;
                TaskNode nextTask;
                try {
                    // Works like case 9, but the continuation receives the unwrapped result value
                    // and failures go to the completion's own callbacks. A CancellationException
                    // becomes onCanceled rather than a failure.
                    nextTask = ((TaskSource) pendingCompletion.source).then(((SignInResult) this.payload).getResult());
                } catch (ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        pendingCompletion.onFailure((Exception) failure.getCause());
                        return;
                    } else {
                        pendingCompletion.onFailure(failure);
                        return;
                    }
                } catch (CancellationException cancellation) {
                    pendingCompletion.onCanceled();
                    return;
                } catch (Exception exception) {
                    pendingCompletion.onFailure(exception);
                    return;
                }
                // A null follow-up task fails the completion with a NullPointerException instead
                // of being chained.
                if (nextTask == null) {
                    pendingCompletion.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    CallbackExecutor taskExecutor = TaskExecutors.defaultExecutor;
                    nextTask.addSuccessListener(taskExecutor, pendingCompletion);
                    nextTask.addFailureListener(taskExecutor, pendingCompletion);
                    TaskCompletion queuedCompletion = new TaskCompletion(taskExecutor, (TaskListener) pendingCompletion);
                    nextTask.listenerQueue.enqueue(queuedCompletion);
                    nextTask.notifyListeners();
                    return;
                }
            case 14:
                // Blocks on the reference queue and handles each dequeued dialog until the owner
                // set is empty. Cleanup runs only when the reference is still found in its
                // registry, and interrupts are ignored so the loop keeps waiting.
                ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                Set<KeyboardDialog> dialogs = (Set) this.owner;
                while (!dialogs.isEmpty()) {
                    try {
                        KeyboardDialog dialog = (KeyboardDialog) referenceQueue.remove();
                        if (dialog.registry.remove(dialog)) {
                            dialog.clear();
                            dialog.cleanup.run();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            case 15:
                // Runs the callable and completes the completer. An MlKitException passes through
                // unchanged, and any other Exception is wrapped in an MlKitException with a
                // generic message.
                Callable callable = (Callable) this.payload;
                TaskCompleter completer = (TaskCompleter) this.owner;
                Object callResult;
                try {
                    callResult = callable.call();
                } catch (MlKitException e) {
                    completer.setException(e);
                    return;
                } catch (Exception e) {
                    completer.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                completer.setResult(callResult);
                return;
            case 16:
                SerialGate serialGate = (SerialGate) this.payload;
                TaskCompleter gateCompleter = (TaskCompleter) this.owner;
                // Drops one reference on the gate. Going below zero throws IllegalStateException,
                // and reaching zero releases the gate and marks it inactive. Example: a refCount
                // of 1 goes to 0 and releases; a refCount of 0 goes to -1 and throws.
                int decrementAndGet = ((AtomicInteger) serialGate.refCount).decrementAndGet();
                if (decrementAndGet < 0) {
                    throw new IllegalStateException();
                } else if (decrementAndGet == 0) {
                    serialGate.release();
                    ((AtomicBoolean) serialGate.active).set(false);
                }
                // Both caches are cleared and the completer gets null whether or not the count
                // reached zero.
                ImageCache.entries.clear();
                BitmapCache.entries.clear();
                gateCompleter.setResult(null);
                return;
            case 17:
                l_2 executorGuard = (l_2) this.payload;
                Runnable runnable = (Runnable) this.owner;
                // The guard's reference records the running thread. A non-null previous value
                // means another run is in progress, so the job throws IllegalStateException
                // without running.
                if (((AtomicReference) executorGuard.d).getAndSet(Thread.currentThread()) == null) {
                    try {
                        runnable.run();
                    } catch (Throwable error) {
                        try {
                            ((AtomicReference) executorGuard.d).set(null);
                            executorGuard.q();
                        } catch (Throwable cleanupError) {
                            try {
                                Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, cleanupError);
                            } catch (Exception ignored) {
                            }
                        }
                        throw error;
                    }
                    ((AtomicReference) executorGuard.d).set(null);
                    executorGuard.q();
                    return;
                } else {
                    throw new IllegalStateException();
                }
            case 18:
                BuglyAccess.agC((List) this.payload);
                return;
            case 19:
                runAndRelease();
                return;
            case 20:
                try {
                    // Registers the crash reporter's broadcast receiver with the owner's context
                    // and filter, requiring senders to hold the Bugly receiver permission.
                    // Registration runs while holding the payload's monitor, and any failure is
                    // only printed.
                    al.a(BuglyAccess.aqInstance().getClass(), "Register broadcast receiver of Bugly.");
                    aq receiverLock = (aq) this.payload;
                    synchronized (receiverLock) {
                        BuglyAccess.aqContext((aq) this.owner).registerReceiver(BuglyAccess.aqInstance(), BuglyAccess.aqFilter((aq) this.owner), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                    }
                    return;
                } catch (Throwable error) {
                    error.printStackTrace();
                    return;
                }
            case 21:
                // Handles an ANR trace file at the payload path, proceeding only when
                // anrHandler.a(true) returns true.
                ay anrHandler = ((L_2) this.owner).b;
                String tracePath = (String) this.payload;
                if (anrHandler.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        TraceFileHelper.a readFirstDumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                        long dumpTime;
                        if (readFirstDumpInfo != null) {
                            dumpTime = readFirstDumpInfo.c;
                        } else {
                            dumpTime = -1L;
                        }
                        // If no dump time can be read, the current time is used so the ANR is
                        // still processed.
                        if (dumpTime == -1L) {
                            al.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        // The trace is passed on only when a(dumpTime) returns false for that
                        // time.
                        if (!anrHandler.a(dumpTime)) {
                            BuglyAccess.ayHandle(anrHandler, dumpTime, tracePath);
                        }
                        return;
                    } catch (Throwable error) {
                        // Errors are printed unless al.a(error) returns true, and every caught
                        // error is logged by class name.
                        if (!al.a(error)) {
                            error.printStackTrace();
                        }
                        al.e("handle anr error %s", error.getClass().toString());
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                s_2.b((Context) this.payload, (BuglyStrategy) this.owner);
                return;
            case 23:
                GuideInputSettingActivity guideInputSettingActivity = (GuideInputSettingActivity) this.owner;
                int settingFlag = GuideInputSettingActivity.STEP_NONE;
                // Speaks the first guide step only when a TTS engine exists. If speak() returns
                // false, this same runnable is reposted after 200 ms, so it keeps retrying until
                // speaking starts or the engine is gone.
                if (guideInputSettingActivity.systemSpeech().getTts() != null) {
                    if (!guideInputSettingActivity.systemSpeech().speak("第一步 启用语音手写输入法", (GuideTask) this.payload)) {
                        guideInputSettingActivity.getHandler().postDelayed(this, 200);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                GuideOpenInputKeyboardActivity guideOpenInputKeyboardActivity = (GuideOpenInputKeyboardActivity) this.owner;
                int keyboardFlag = GuideOpenInputKeyboardActivity.DEFAULT_VALUE;
                // Uses the same retry idea, but a failed speak() sends message 1 to the activity's
                // handler after 300 ms instead of reposting this runnable.
                if (((SystemSpeech) guideOpenInputKeyboardActivity.getPresenter()).getTts() != null && !((SystemSpeech) guideOpenInputKeyboardActivity.getPresenter()).speak("找到语音手写输入法打开开关，然后返回上一页", (GuideTask) this.payload)) {
                    Handler handler = guideOpenInputKeyboardActivity.getHandler();
                    handler.sendMessageDelayed(handler.obtainMessage(1), 300);
                    return;
                }
                return;
            case 25:
                ((CancellableContinuation) this.owner).resumeUndispatched((CoroutineDispatcher) this.payload, Unit.INSTANCE);
                return;
            case 26:
                ((CancellableContinuation) this.payload).resumeUndispatched((CoroutineDispatcher) this.owner, Unit.INSTANCE);
                return;
            case 27:
                DispatchedTask dispatchedTask;
                // Runs queued tasks in batches of 16 before handing back to the dispatcher
                do {
                    // A throwing task is passed to the coroutine exception handler with an empty
                    // context, so the loop goes on to the next task.
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable error) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, error);
                    }
                    dispatchedTask = (DispatchedTask) this.owner;
                    AtomicIntegerFieldUpdater runningWorkers = DispatchedTask.runningWorkers;
                    // An empty queue ends the job. Otherwise the next task becomes the payload for
                    // the next pass.
                    Runnable nextRunnable = dispatchedTask.nextTask();
                    if (nextRunnable == null) {
                        return;
                    }
                    this.payload = nextRunnable;
                } while (++batchCount < 16 || !dispatchedTask.dispatcher.isDispatchNeeded(dispatchedTask));
                dispatchedTask.dispatcher.dispatch(dispatchedTask, this);
                return;
            default:
                // Any type outside 0 to 27 resumes the payload continuation, through its
                // interceptor, with a failure carrying the owner exception.
                Continuation continuation = IntrinsicsKt.intercepted((Continuation) this.payload);
                Exception exception = (Exception) this.owner;
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(ResultKt.createFailure(exception));
                return;
        }
    }

    /**
     * Builds the type-23 guide job with a GuideTask bound to the activity using argument 0.
     */
    public DispatchRunnable(GuideInputSettingActivity guideInputSettingActivity) {
        this.type = 23;
        GuideTask guideTask = new GuideTask(guideInputSettingActivity, 0);
        this.owner = guideInputSettingActivity;
        this.payload = guideTask;
    }

    /**
     * Generic constructor that stores the three values as given.
     */
    public DispatchRunnable(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Same as the constructor above, but takes payload first and type last.
     */
    public DispatchRunnable(Object payload, Object owner, int type) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }
}
