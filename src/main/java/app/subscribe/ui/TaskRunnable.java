package app.subscribe.ui;

import android.app.Application;
import android.content.Intent;

import com.fun.report.sdk.AppStatusActivity;

import org.json.JSONObject;

import app.login.EventTracker;

/**
 * The report SDK's app-status task (status 3 of its init answer): opens the SDK's status screen
 * with the server's data. ActivityTracker keeps it pending until an allowed activity is in front.
 */
public final class TaskRunnable implements Runnable {
    public final JSONObject data;

    public TaskRunnable(JSONObject data) {
        this.data = data;
    }

    @Override
    public void run() {
        Application app = EventTracker.application;
        if (app == null) {
            return;
        }
        Intent intent = new Intent(app, AppStatusActivity.class);
        intent.putExtra("data", data.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
