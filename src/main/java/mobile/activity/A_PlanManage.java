/*
 * Edits the seven reading plans. Each plan gets a row with its icon, an editable name and a
 * version spinner, followed by a save button, the ad banner and the main menu. All plans are
 * loaded once from DB_Master into aryPlanData. The spinners change that array directly, while the
 * names stay in the edit boxes until save. A release inside the save button copies the names back,
 * refreshes User's current plan if it was among them, writes all plans through DB_Master and shows
 * a toast. The back key asks for confirmation before finishing.
 */
package mobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.syberia.KActivity;
import com.syberia.KRect;
import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import helper.Util;

import master.DB_Master;
import master.User;
import master.View_Master;

import mobile.Wing_tools;
import mobile.view.V_AdBanner;
import mobile.view.V_MainMenu;

import model.M_Plan;

public class A_PlanManage extends KActivity {

    private final KRect RECT_TITLE = new KRect(0, 0, Util.W_SCREEN, 100);
    private final KRect RECT_TITLE_BOTTOM_BAR = new KRect(0, 80, Util.W_SCREEN, 15);
    private final KRect RECT_BG = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN -  Util.H_TITLE - Util.H_MAIN_MENU   );
    private final KRect RECT_AD_PANEL = new KRect(0, Util.H_SCREEN - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h, Util.W_SCREEN, V_AdBanner.RECT_PANEL.h );

    /**
     * Holds the EditText of each row (an EditText is a TextView), which savePlan reads back.
     */
    private TextView[] ary_tvPlanName;
    /**
     * Number of rows built and saved. Both loops index aryPlanData and plan_icon_id up to this
     * count, so both need at least seven entries.
     */
    private final int PLAN_AMOUNT = 7 ;
    private final  int[] plan_icon_id = {R.drawable.manage_icon_0 , R.drawable.manage_icon_1 , R.drawable.manage_icon_2 , R.drawable.manage_icon_3 , R.drawable.manage_icon_4 , R.drawable.manage_icon_5 , R.drawable.manage_icon_6};

    /**
     * Plan objects edited in place: spinner choices are written here at once, names only when
     * savePlan runs.
     */
    private M_Plan[] aryPlanData ;

    private boolean isChangePage = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(false, true);
        getRootView().setBackgroundColor(Color.TRANSPARENT);

        EasyTracker.getInstance().setContext(this);
        EasyTracker.getInstance().activityStart(this);
        EasyTracker.getTracker().sendView("Page_PlanManage");

        ImageView iv_title = Wing_tools.createImageView(this, R.drawable.top_yellow_4);
        Util.addView(getRootView(), iv_title, RECT_TITLE, Util.get_virtual_size());

        TextView tv_title_text = new TextView(this);
        tv_title_text.setText(User.loc(R.string.bible_reading_plan)  );
        tv_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(44f));
        tv_title_text.setGravity(Gravity.CENTER);
        Util.addView(getRootView(), tv_title_text, RECT_TITLE, Util.get_virtual_size());

        ImageView iv_title_bar = Wing_tools.createImageView(this, R.drawable.top_yellow_3);
        Util.addView(getRootView(), iv_title_bar, RECT_TITLE_BOTTOM_BAR, Util.get_virtual_size());

        ImageView iv_bg = Wing_tools.createImageView(this, R.drawable.bg);
        Util.addView(getRootView(), iv_bg, RECT_BG, Util.get_virtual_size());

        // get all plan
        aryPlanData =  DB_Master.getInstance().loadAllPlans() ;
        ary_tvPlanName = new TextView[aryPlanData.length];

        // Rows are 100 units apart starting at y = 120, so row 3 puts its edit box at y = 420 and
        // its icon 15 lower, at 435.
        for (int i=0 ; i < PLAN_AMOUNT ; i++) {
            // Copied into a local for each pass, so the spinner listener made in that pass writes
            // to its own plan.
            int planID= i ;
            ImageView ivPlanIcon = Wing_tools.createImageView(this, plan_icon_id[i] );
            Util.addView(getRootView(), ivPlanIcon, new KRect( 16, i * 100 + 135, 70, 63), Util.get_virtual_size());

            EditText tfPlanName = new EditText(this);
            tfPlanName.setText(aryPlanData[i].plan_name);
            tfPlanName.setBackgroundResource(android.R.drawable.editbox_background);
            tfPlanName.setSingleLine();
            Util.addView(getRootView(), tfPlanName, new KRect(90, i * 100 + 120, 390, 90), Util.get_virtual_size());
            ary_tvPlanName[planID] = tfPlanName;

            Spinner spinner = new Spinner(this);
            // The spinner offers the same comma-separated version names used in titles, so a
            // position is a book_version_id.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, User.loc(R.string.book_version).split(","));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setBackgroundResource(android.R.drawable.editbox_background);
            // Preselects the plan's stored version, which must be a valid position in that list.
            spinner.setSelection( aryPlanData[i].book_version_id  );

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // For an ArrayAdapter the item id equals the position, so id is the version
                    // index; the change lives only in memory until save.
                    aryPlanData[planID].book_version_id= (int)id;
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            Util.addView(getRootView(), spinner, new KRect(480, i * 100 + 120, 230, 90), Util.get_virtual_size());

            // Drawn over the spinner's right end, 38 units down the 90-unit row, as the drop-down
            // indicator.
            ImageView ivDropDownArrow = Wing_tools.createImageView(this, R.drawable.drop_down_arrow);
            Util.addView(getRootView(), ivDropDownArrow, new KRect(675, i * 100 + 120 + 38, 22, 15), Util.get_virtual_size());
        }

        ImageView iv_save_btn_bg = Wing_tools.createImageView( this ,R.drawable.settings_mou);
        // Centered horizontally: with a virtual width of 720 the left edge would be (720 - 655) /
        // 2 = 32. onTouchEvent tests the same rectangle.
        Util.addView(getRootView(), iv_save_btn_bg, new KRect( ( Util.get_virtual_size().w -655) / 2, 830, 655, 81), Util.get_virtual_size());
        TextView tv_save_btn_text = new TextView(this);
        tv_save_btn_text.setText(User.loc( R.string.save ) );
        tv_save_btn_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(28f));
        tv_save_btn_text.setGravity(Gravity.CENTER);
        Util.addView(getRootView(), tv_save_btn_text, new KRect( ( Util.get_virtual_size().w -655) / 2, 830, 655, 81), Util.get_virtual_size());

        // ad banner
        Util.addView(getRootView(), View_Master.getAdBanner(this), RECT_AD_PANEL, Util.get_virtual_size());

        V_MainMenu vMenu = new V_MainMenu(this);
        Util.addView(getRootView(), vMenu, new KRect(0, KUtil.H_SCREEN - V_MainMenu.PANEL_SIZE.h, V_MainMenu.PANEL_SIZE.w, V_MainMenu.PANEL_SIZE.h), Util.get_virtual_size());
    }

    /**
     * Copies each edit box's text into its plan; appending "" turns the Editable into a String. A
     * row whose plan_id matches User's current plan replaces that plan, so pages reading the
     * current plan see the new name and version. All plans are then written together.
     */
    private void savePlan(){
        // Update stored plans and the current plan
        for(int i=0 ; i < PLAN_AMOUNT ; i++){
            aryPlanData[i].plan_name = ary_tvPlanName[i].getText() + "" ;
            if( User.getInstance().getCurrentPlan().plan_id == aryPlanData[i].plan_id)
                User.getInstance().setCurrentPlan( aryPlanData[i]);
        }
        DB_Master.getInstance().savePlan(aryPlanData) ;
        Toast.makeText(this, User.loc(R.string.saved), Toast.LENGTH_LONG).show();
    }

    public boolean onTouchEvent(MotionEvent me) {
        if (!isChangePage) {
            Point p = Util.get_normalized_point(me, false);
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d("Wing", p.x + ", " + p.y);

                      // Only a release inside the save button saves; every other touch is consumed
                      // without effect, since true is returned.
                      if (Util.pointInRect(p, new KRect((Util.get_virtual_size().w -655) / 2, 830, 655, 81))) {
                          savePlan();
                    }

                    break;
            }
        }
        return true;
    }

    /**
     * Same confirmation as the records page: back does not leave until confirm is pressed, and
     * cancel just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(User.loc( R.string.alert_quit_app))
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
