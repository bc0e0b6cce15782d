/*
 * Shows the current reading plan's record: a title with the plan name and version, a scrollable
 * stack of ten V_BookPanel rows, and a flag for the current plan. The ad banner and the main menu
 * sit below. onCreate loads status and the current plan's records through DB_Master before any
 * panel is built. Tapping the rope area at the top right toggles a row of seven plan flags.
 * Tapping one of those flags loads that plan, saves the status and rebuilds the title and panels
 * through drawPanel. The back key asks for confirmation before finishing.
 */
package mobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.syberia.KActivity;
import com.syberia.KRect;
import com.syberia.KSize;
import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import helper.Util;

import master.DB_Master;
import master.User;
import master.View_Master;

import mobile.Wing_tools;
import mobile.view.V_AdBanner;
import mobile.view.V_BookPanel;
import mobile.view.V_MainMenu;

public class A_MyRecords extends KActivity {

    private final KRect RECT_TITLE = new KRect(0, 0, Util.W_SCREEN, 100);
    private final KRect RECT_TITLE_BOTTOM_BAR = new KRect(0, 80, Util.W_SCREEN, 15);
    /**
     * RECT_CONTENT covers everything between the title and the main menu for the background image.
     * RECT_SCROLL_PANEL is shorter by the banner height, so scrolling ends above the ad panel.
     */
    private final KRect RECT_CONTENT = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN -  Util.H_TITLE - Util.H_MAIN_MENU );
    private final KRect RECT_SCROLL_PANEL = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN -  Util.H_TITLE - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h );

    private final KRect RECT_AD_PANEL = new KRect(0, Util.H_SCREEN - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h, Util.W_SCREEN, V_AdBanner.RECT_PANEL.h );

    private ScrollView sv_0;
    private TextView tv_title_text;

    private ImageView _ivCurrentFlag;

    private ImageView[] _arySelectFlags;

    /**
     * Heights of the ten panels built by drawPanel, indexed by the row number passed to setPanel;
     * the array's length sets the panel count.
     */
    private final int[] content_list_height = {90, 170, 90, 90, 260, 90, 90, 260, 170, 90};
    /**
     * Icons indexed by plan id, used both for the current-plan flag and for the selectable flags.
     */
    private final int[] plan_icon_id = {R.drawable.manage_icon_0 , R.drawable.manage_icon_1 , R.drawable.manage_icon_2 , R.drawable.manage_icon_3 , R.drawable.manage_icon_4 , R.drawable.manage_icon_5 , R.drawable.manage_icon_6};

    private boolean isChangePage = false;
    /**
     * True while the seven selectable flags are shown and the current flag is hidden. It is
     * toggled by the rope area and cleared after a flag is picked.
     */
    private boolean isSelectFlag=false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(false, true);
        getRootView().setBackgroundColor(Color.TRANSPARENT);

        EasyTracker.getInstance().setContext(this);
        EasyTracker.getInstance().activityStart(this);
        EasyTracker.getTracker().sendView("Page_MyRecords");

        // DB_Master is initialized with this context before any getInstance call; records are
        // loaded for the plan that User reports as current.
        DB_Master.init(this);
        DB_Master.getInstance().loadStatus();
        DB_Master.getInstance().loadRecord(User.getInstance().getCurrentPlan().plan_id );

        ImageView iv_title = Wing_tools.createImageView(this, R.drawable.top_yellow_4);
        Util.addView(getRootView(), iv_title, RECT_TITLE, Util.get_virtual_size());

        String szTitle = User.getInstance().getCurrentPlan().plan_name + " ("+ User.loc(R.string.book_version).split(",")[User.getInstance().getCurrentPlan().book_version_id] +")";
        // Kept in a field because drawPanel rewrites the title after a plan switch.
        tv_title_text = new TextView(this);
        tv_title_text.setText(szTitle);
        tv_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(44f));
        tv_title_text.setGravity(Gravity.CENTER);
        Util.addView(getRootView(), tv_title_text, RECT_TITLE, Util.get_virtual_size());

        ImageView iv_title_bar = Wing_tools.createImageView(this, R.drawable.top_yellow_3);
        Util.addView(getRootView(), iv_title_bar, RECT_TITLE_BOTTOM_BAR, Util.get_virtual_size());

        ImageView iv_bg = Wing_tools.createImageView(this, R.drawable.bg);
        Util.addView(getRootView(), iv_bg, RECT_CONTENT, Util.get_virtual_size());

        sv_0 = new ScrollView(this);
        Util.addView(getRootView(), sv_0, RECT_SCROLL_PANEL, Util.get_virtual_size());

        // Must run only after tv_title_text and sv_0 are assigned above, since drawPanel writes to
        // both.
        drawPanel()  ;

        ImageView iv_rope = Wing_tools.createImageView(this, R.drawable.rope);
        Util.addView(getRootView(), iv_rope, new KRect(660, 0, 20, 124), Util.get_virtual_size());

        _ivCurrentFlag =Wing_tools.createImageView(this, plan_icon_id[User.getInstance().getCurrentPlan().plan_id]);
        Util.addView(getRootView(), _ivCurrentFlag , new KRect(580, 22, 70, 63), Util.get_virtual_size());

          // Flags sit 90 units apart from x = 40, so flag 0 spans 40..110 and flag 6 spans
          // 580..650. They start hidden, and onTouchEvent hit-tests the same rectangles.
          _arySelectFlags = new ImageView[plan_icon_id.length];
        for(int i=0  ; i < plan_icon_id.length ; i++ ){
            _arySelectFlags[i]=  Wing_tools.createImageView(this, plan_icon_id[i]);
            Util.addView(getRootView(), _arySelectFlags[i] , new KRect((i*90)+40 , 22, 70, 63), Util.get_virtual_size());
            _arySelectFlags[i].setVisibility(View.INVISIBLE) ;
        }

        // ad banner
        Util.addView(getRootView(), View_Master.getAdBanner(this), RECT_AD_PANEL, Util.get_virtual_size());

        V_MainMenu vMenu = new V_MainMenu(this);
        Util.addView(getRootView(), vMenu, new KRect(0, KUtil.H_SCREEN - V_MainMenu.PANEL_SIZE.h, V_MainMenu.PANEL_SIZE.w, V_MainMenu.PANEL_SIZE.h), Util.get_virtual_size());
    }

    /**
     * Rebuilds the title and all panel content for the current plan, so it can be called again
     * after a switch. The scroll view is emptied first because a ScrollView holds a single direct
     * child and each call adds a new linear layout.
     */
    public void drawPanel(){
        {

            String szTitle = User.getInstance().getCurrentPlan().plan_name + " ("+ User.loc(R.string.book_version).split(",")[User.getInstance().getCurrentPlan().book_version_id] +")";
            tv_title_text.setText(szTitle);

        }

        sv_0.removeAllViews();

        LinearLayout ll_0 = new LinearLayout(this);
        ll_0.setOrientation(LinearLayout.VERTICAL);
        sv_0.addView(ll_0);
        // Each panel is preceded by a 5-unit spacer. After panel 4 an extra spacer and a 13-unit
        // yellow bar split the list, and one more spacer closes it, so the content is 1400 + 12 ×
        // 5 + 13 = 1473 units tall.
        for (int i = 0; i < content_list_height.length; i++) {
            View v_buffer = new View(this);
            Util.addViewInLinear(ll_0, v_buffer, new Rect(0, 0, 0, 0), new KSize(Util.W_SCREEN, 5));

            V_BookPanel panel = new V_BookPanel(this);
            // The panel gets a reference to this activity before setPanel receives its row index.
            panel.setParent(this);

            panel.setPanel(i);
            Util.addViewInLinear(ll_0, panel, new Rect(0, 0, 0, 0), new KSize(Util.W_SCREEN, content_list_height[i]));

            if (i == 4) {
                View v_buffer_2 = new View(this);
                Util.addViewInLinear(ll_0, v_buffer_2, new Rect(0, 0, 0, 0), new KSize(Util.W_SCREEN, 5));

                ImageView iv_bar = Wing_tools.createImageView(this, R.drawable.top_yellow_3);
                Util.addViewInLinear(ll_0, iv_bar, new Rect(0, 0, 0, 0), new KSize(Util.W_SCREEN, 13));
            }
        }
        View v_buffer = new View(this);
        Util.addViewInLinear(ll_0, v_buffer, new Rect(0, 0, 0, 0), new KSize(Util.W_SCREEN, 5));
    }

    public void dimScreen(){

    }

    /**
     * Logs the normalized point, then acts only on ACTION_UP. The flag check runs first and
     * returns early after a pick. Without that return, picking flag 6 at x = 620 would also fall
     * in the rope area (600..700) and reopen the flags at once.
     */
    public boolean onTouchEvent(MotionEvent me) {
        if (!isChangePage) {
            Point p = Util.get_normalized_point(me, false);
            Util.log_point(p, "");

            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d("Wing", p.x + ", " + p.y);

                    if (isSelectFlag ) {
                        for (int i = 0; i < _arySelectFlags.length; i++) {
                            if (Util.pointInRect(p, new KRect( (i*90)+ 40, 22, 70, 63))) {
                                // Plan i is loaded by its index and the status saved so the choice
                                // persists; the current flag icon, the title and the panels are
                                // then refreshed for that plan.
                                DB_Master.getInstance().loadPlan( i );
                                DB_Master.getInstance().saveStatus();
                                _ivCurrentFlag.setImageResource( plan_icon_id[i] );
                                drawPanel() ;

                                // isSelectFlag is still true here, so this hides every selectable
                                // flag and shows the current flag again before the flag is
                                // cleared.
                                for(int j=0 ; j < _arySelectFlags.length ; j++){
                                    _arySelectFlags[j].setVisibility( isSelectFlag ? View.INVISIBLE : View.VISIBLE ) ;
                                }
                                _ivCurrentFlag.setVisibility(isSelectFlag ? View.VISIBLE : View.INVISIBLE );
                                isSelectFlag=false ;
                                return true;
                            }
                        }
                    }

                    // The rope area switches between two states. While closed, a tap shows the
                    // seven flags and hides the current one; while open, it does the reverse.
                    if( Util.pointInRect(p, new KRect( 600 , 0, 100, 124))){
                        for(int i=0 ; i < _arySelectFlags.length ; i++){
                            _arySelectFlags[i].setVisibility( isSelectFlag ? View.INVISIBLE : View.VISIBLE ) ;
                        }
                        _ivCurrentFlag.setVisibility(isSelectFlag ? View.VISIBLE : View.INVISIBLE );
                        isSelectFlag=!isSelectFlag ;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Asks before leaving, and the dialog cannot be dismissed by the back key or an outside touch.
     * Confirm finishes this activity, and cancel only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(User.loc(R.string.alert_quit_app))
                .setCancelable(false)
                .setPositiveButton(User.loc(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(User.loc(R.string.cancel), null)
                .show();
    }

}
