/*
 * Dispatches About Us clicks on the kind fixed at construction: closing the screen, opening fixed
 * web pages through the activity's openUrl, starting other screens, or counting quick taps. The
 * tap count lives in the activity's timestamp and mode fields, so every listener built for that
 * activity shares it.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.subscribe.ui.MultiActionLambda
import com.valrarex.input.about.AboutUsActivity
import com.valrarex.input.about.UserExperiencePlanActivity
import com.valrarex.input.about.UserLogoutActivity
import java.util.Date

class AboutUsClickListener(
    private val activity: AboutUsActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.openUrl("https://docs.example/app/user_agreement.html")
            }

            2 -> {
                activity.openUrl("https://docs.example/app/privacy_policy.html")
            }

            3 -> {
                activity.startActivity(Intent(activity, UserExperiencePlanActivity::class.java))
            }

            4 -> {
                activity.startActivity(Intent(activity, UserLogoutActivity::class.java))
            }

            5->{
                // Six taps, each within a second of the previous one, trigger the hidden action
                val action = MultiActionLambda(activity,10);
                val now=Date().time;
                // Date().time is in milliseconds, so a tap more than a second after the previous
                // one restarts the count at 1.
                if(now-activity.timestamp<1000) {
                    activity.mode++;
                }else{
                    activity.mode=1;
                }
                activity.timestamp=now;

                if(activity.mode>=6){
                    action.invoke();
                    // Resetting to 1 means a continued fast burst fires again after five more
                    // taps.
                    activity.mode=1;
                }
            }

            else->{
                activity.openUrl("https://beian.miit.gov.cn/#/Integrated/index")
            }
        }
    }
}
