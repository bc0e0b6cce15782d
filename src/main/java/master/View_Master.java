/*
 * Switches between the app's top-level pages by numeric page id, and getPageIntent maps each id to
 * one Activity. The current page id lives in the User singleton. changeView starts the new
 * Activity and finishes the calling one only when the id differs, while reloadView restarts the
 * current page. The class also keeps one ad banner view shared across activities and detaches it
 * from its old parent before handing it out.
 */
package master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import helper.Util;

import mobile.activity.A_ChapterList;
import mobile.activity.A_MyRecords;
import mobile.activity.A_PlanManage;
import mobile.activity.A_Settings;
import mobile.activity.A_Statistics;
import mobile.view.V_AdBanner;

public class View_Master {

    /**
     * Shared by every page and built with the first Activity passed to getAdBanner.
     */
    private static V_AdBanner v_ad_banner;
    public static final int PAGE_RECORD = 1;
    public static final int PAGE_STATISTICS = 2;
    public static final int PAGE_PLAN_MANAGE = 3;
    public static final int PAGE_SETTING = 4;
    public static final int PAGE_CHAPTERS = 5;

    public static void changeView(final Activity context, final int page_id) {
        // The page id is recorded before the thread starts, so a second call with the same id is
        // ignored.
        if (User.getInstance().current_page_id != page_id) {
            User.getInstance().current_page_id = page_id;
            Util.show_loading(context, "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getPageIntent(context, page_id);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                        context.finish();
                        Util.hide_loading();
                    }
                }
            }
            ).start();
        }

    }

    public static void reloadView(Activity context) {
        Intent intent = getPageIntent(context, User.getInstance().current_page_id);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
            context.finish();
        }
    }

    public static V_AdBanner getAdBanner(Activity context) {
        if (v_ad_banner == null) {
            v_ad_banner = new V_AdBanner(context);
        }
        // A view can have only one parent, so it is removed from its old layout first; the cast
        // requires that parent to be a RelativeLayout.
        if (v_ad_banner != null && v_ad_banner.getParent() != null) {
            ((RelativeLayout) v_ad_banner.getParent()).removeView(v_ad_banner);
        }
        return v_ad_banner;
    }

    public static Intent getPageIntent(Context context, int page_id) {
        Intent intent = null;
        // Unknown ids leave intent null, and both callers then do nothing.
        switch (page_id) {
            case PAGE_RECORD:
                intent = new Intent(context, A_MyRecords.class);
                break;
            case PAGE_STATISTICS:
                intent = new Intent(context, A_Statistics.class);
                break;
            case PAGE_PLAN_MANAGE:
                intent = new Intent(context, A_PlanManage.class);
                break;
            case PAGE_SETTING:
                intent = new Intent(context, A_Settings.class);
                break;
            case PAGE_CHAPTERS:
                intent = new Intent(context, A_ChapterList.class);
                break;
        }
        return intent;
    }
}
