// Stand-in for Google datatransport's JobInfoSchedulerService (not served): the scheduled upload
// job. No upload backend runs here, so each job is finished (not rescheduled) once started.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.tasks.DispatchRunnable;

public class JobInfoSchedulerService extends JobService {
    public static int a_4;

    @Override
    public boolean onStartJob(JobParameters params) {
        new DispatchRunnable(5, params, this).run();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
