/*
 * Remembers the launch activity it is told about, shows the guide dialog on that activity and
 * reports accept or decline to the caller; an accepted guide can be logged to statistics.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.tool.router.Router;
import com.obraren.tool.statistics.StatisticsManager;
import com.starbaba.launch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the app's guide on the launch page, which the launch observer hands it, and answers
 * whether it was accepted.
 */
public class GuideService implements Router.LaunchObserver {
    private Activity launchActivity;

    @Override
    public void onLaunchActivityCreate(Activity activity) {
        launchActivity = activity;
    }

    /**
     * Needs onLaunchActivityCreate to have run first, because the dialog is built on that
     * activity; the dialog can't be dismissed, so the callback gets true or false from one of its
     * buttons.
     */
    public void showGuide(Function1<Boolean, Unit> onResult) {
        new AlertDialog.Builder(launchActivity)
                .setTitle(R.string.guide_title)
                .setMessage(R.string.guide_message)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, (dialog, which) -> onResult.invoke(true))
                .setNegativeButton(R.string.decline, (dialog, which) -> onResult.invoke(false))
                .show();
    }

    public void onGuideAccepted(Activity activity) {
        StatisticsManager.track("guide_accepted", activity.getClass().getSimpleName());
    }
}
