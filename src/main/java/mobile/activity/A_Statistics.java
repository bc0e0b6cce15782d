/*
 * Shows statistics for the user's current reading plan. The screen has a title strip, a white
 * content area with three text rows, two full-width buttons (save count, reset count), an ad
 * banner and the main menu, all placed with Util.addView in virtual coordinates. createStatusData
 * loads the plan's records through DB_Master and then fills the rows from that data. The buttons
 * have no listeners of their own: onTouchEvent tests the release point against the rectangles used
 * to lay them out. After the user confirms, it archives or clears the plan and rebuilds the rows.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class A_Statistics extends KActivity {
	/**
	 * Title strip is 100 virtual units tall across the full width; the bottom bar below starts at
	 * y 80 inside it and is 15 tall, so it overlaps the strip's lower edge.
	 */
	private final KRect RECT_TITLE = new KRect(0, 0, Util.W_SCREEN, 100);
	private final KRect RECT_TITLE_BOTTOM_BAR = new KRect(0, 100-20, Util.W_SCREEN, 15);
	/**
	 * The content height is the screen minus the title, main menu and banner heights, so the
	 * content ends exactly at RECT_AD_PANEL's top edge and the banner sits between content and
	 * menu.
	 */
	private final KRect RECT_CONTENT = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN - Util.H_TITLE - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h);
	private final KRect RECT_AD_PANEL = new KRect(0, Util.H_SCREEN - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h, Util.W_SCREEN,	V_AdBanner.RECT_PANEL.h);
	 

	/**
	 * While true, onTouchEvent consumes every touch without acting on it.
	 */
	private boolean isChangePage = false;
	/**
	 * Holds the statistics rows; createStatusData adds into it using coordinates relative to
	 * RECT_CONTENT.size(), not the whole screen.
	 */
	private RelativeLayout rl_status_data;

	/**
	 * Row n starts at Y_row + H_row*n. With these values row 2 starts at 200, and each row's
	 * separator bar lies on its bottom edge (row 0's bar at y 100).
	 */
	private int H_row = 100 ;
	private int Y_row = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init(false, true);

		// Transparent, so the window background shows behind the title and buttons.
		getRootView().setBackgroundColor(Color.TRANSPARENT);
		// The context is set first so that activityStart and the view hit named Page_Statistics
		// can use it.
		EasyTracker.getInstance().setContext(this);
	    EasyTracker.getInstance().activityStart(this); 
	    EasyTracker.getTracker().sendView("Page_Statistics");
		//Title
		ImageView iv_title = Wing_tools.createImageView(this,  R.drawable.top_yellow_4);
		Util.addView(getRootView(), iv_title, RECT_TITLE, Util.get_virtual_size());
		TextView tv_title_text = new TextView(this);
		tv_title_text.setText(User.loc(R.string.bible_reading_plan) );
		// Util.fontsize supplies the size in pixels, already scaled for the screen.
		tv_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(44));
		tv_title_text.setGravity(Gravity.CENTER);
		// The text shares RECT_TITLE with the image and is added after it, so it is drawn on top
		// of the image.
		Util.addView(getRootView(), tv_title_text, RECT_TITLE, Util.get_virtual_size());

		ImageView iv_title_bar = Wing_tools.createImageView(this,  R.drawable.top_yellow_3);
		Util.addView(getRootView(), iv_title_bar, RECT_TITLE_BOTTOM_BAR, Util.get_virtual_size());
		
		rl_status_data = new RelativeLayout(this);
		// The container must be attached and assigned before createStatusData runs, because every
		// row view is added into it.
		Util.addView(getRootView(), rl_status_data, RECT_CONTENT, Util.get_virtual_size());	
		createStatusData();
		
		
		ImageView iv_btn_bg_0 = Wing_tools.createImageView(this,  R.drawable.count_key);
		// Both buttons are 700 wide and horizontally centred; for example, a virtual width of 720
		// gives x = 10. The save button is 100 units above the reset button (offsets 160 and 60),
		// and with a height of 81 that leaves a 19-unit gap. Each button's background and label
		// share one rectangle, and onTouchEvent rebuilds the same rectangles for hit testing, so
		// any change here must be mirrored there.
		Util.addView(getRootView(), iv_btn_bg_0, new KRect((Util.get_virtual_size().w-700)/2 , Util.get_virtual_size().h-180-160 - V_AdBanner.RECT_PANEL.h, 700, 81), Util.get_virtual_size());
		
		TextView tv_btn_text_0 = new TextView(this);
		tv_btn_text_0.setText(User.loc(R.string.save_count));
		tv_btn_text_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(28));
		tv_btn_text_0.setGravity(Gravity.CENTER);
		Util.addView(getRootView(), tv_btn_text_0, new KRect((Util.get_virtual_size().w-700)/2 , Util.get_virtual_size().h-180-160 - V_AdBanner.RECT_PANEL.h, 700, 81), Util.get_virtual_size());
		
		ImageView iv_btn_bg_1 = Wing_tools.createImageView(this,  R.drawable.count_key);
		Util.addView(getRootView(), iv_btn_bg_1, new KRect((Util.get_virtual_size().w-700)/2 , Util.get_virtual_size().h-180-60 - V_AdBanner.RECT_PANEL.h, 700, 81), Util.get_virtual_size());
		
		TextView tv_btn_text_1 = new TextView(this);
		tv_btn_text_1.setText(User.loc(R.string.reset_count));
		tv_btn_text_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(28));
		tv_btn_text_1.setGravity(Gravity.CENTER);
		Util.addView(getRootView(), tv_btn_text_1, new KRect((Util.get_virtual_size().w-700)/2 , Util.get_virtual_size().h-180-60 - V_AdBanner.RECT_PANEL.h, 700, 81), Util.get_virtual_size());
		

		Util.addView(getRootView(), View_Master.getAdBanner(this), RECT_AD_PANEL, Util.get_virtual_size());

		V_MainMenu vMenu = new V_MainMenu(this);
		// The menu is pinned to the bottom using KUtil.H_SCREEN and the menu's own panel size.
		Util.addView(getRootView(), vMenu, new KRect(0, KUtil.H_SCREEN - V_MainMenu.PANEL_SIZE.h, V_MainMenu.PANEL_SIZE.w, V_MainMenu.PANEL_SIZE.h), Util.get_virtual_size());
	}

	/**
	 * Builds the three statistics rows inside rl_status_data. Each row has an icon at x 50 and
	 * text from x 150 that is 500 wide; rows 0 and 1 also have a tick 70 units from the right edge
	 * and a grey separator bar.
	 */
	public void createStatusData(){
		//bg 
		View v_data_bg = new View(this);
		v_data_bg.setBackgroundColor(Color.WHITE);
		Util.addView(rl_status_data, v_data_bg, new KRect(0, 0, RECT_CONTENT.w, RECT_CONTENT.h), RECT_CONTENT.size());

		// The records must be loaded before the next line reads their count, because
		// getCurrentRecord reflects what loadRecord fetched for the current plan.
		DB_Master.getInstance().loadRecord(User.getInstance().getCurrentPlan().plan_id);
		int recordCount =  User.getInstance().getCurrentRecord().size() ;	
		//row 0
		ImageView iv_row_icon_0 = Wing_tools.createImageView(this,  R.drawable.count_icon_1);
		Util.addView(rl_status_data, iv_row_icon_0, new KRect(50, Y_row + H_row*0 +20 ,  54, 59), RECT_CONTENT.size());	
		TextView tv_row_0 = new TextView(this);
		// report_0 takes two numbers: the total record count for the plan and today's record count
		// from DB_Master.
		tv_row_0.setText( String.format(
				User.loc(R.string.report_0),
				recordCount ,
				DB_Master.getInstance().todayRecordCount(User.getInstance().getCurrentPlan().plan_id)
				));
		tv_row_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(32));
		tv_row_0.setGravity(Gravity.CENTER_VERTICAL);
		Util.addView(rl_status_data, tv_row_0, new KRect(150 , Y_row + H_row*0 +0, 500, H_row), RECT_CONTENT.size());	
		//row 0 tick
		ImageView iv_row_tick_0 = Wing_tools.createImageView(this,  R.drawable.count_icon_3);
		Util.addView(rl_status_data, iv_row_tick_0, new KRect(RECT_CONTENT.size().w-70, Y_row + H_row*0 +30, 36,36), RECT_CONTENT.size());	
		//row 0 bar
		View v_row_bar_0 = new View(this);
		v_row_bar_0.setBackgroundColor(0xffaaaaaa);
		Util.addView(rl_status_data, v_row_bar_0, new KRect(0, Y_row + H_row*0 + H_row , RECT_CONTENT.size().w, 2), RECT_CONTENT.size());	
		
		//row 1 plan history
		ImageView iv_row_icon_1 = Wing_tools.createImageView(this,  R.drawable.count_icon_1);
		Util.addView(rl_status_data, iv_row_icon_1, new KRect(50, Y_row +H_row*1 +20,    54, 59), RECT_CONTENT.size());	
		TextView tv_row_1 = new TextView(this);
		// report_1 takes the current plan's history value.
		tv_row_1.setText( String.format(User.loc(R.string.report_1),  User.getInstance().getCurrentPlan().history));		
		tv_row_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(32));
		tv_row_1.setGravity(Gravity.CENTER_VERTICAL);
		Util.addView(rl_status_data, tv_row_1, new KRect(150 , Y_row + H_row*1 +0, 500, H_row), RECT_CONTENT.size());	
		//row 1 tick
		ImageView iv_row_tick_1 = Wing_tools.createImageView(this,  R.drawable.count_icon_3);
		Util.addView(rl_status_data, iv_row_tick_1, new KRect(RECT_CONTENT.size().w-70, Y_row + H_row*1 +30, 36,36), RECT_CONTENT.size());	
		//row 1 bar
		View v_row_bar_1 = new View(this);
		v_row_bar_1.setBackgroundColor(0xffaaaaaa);
		Util.addView(rl_status_data, v_row_bar_1, new KRect(0, Y_row + H_row*1 + H_row , RECT_CONTENT.size().w, 2), RECT_CONTENT.size());	


		//row 2 book version and record count
		ImageView iv_row_icon_2 = Wing_tools.createImageView(this,  R.drawable.count_icon_2);
		Util.addView(rl_status_data, iv_row_icon_2, new KRect(50, Y_row + H_row*2 +20,    65, 56), RECT_CONTENT.size());	
		TextView tv_row_2 = new TextView(this);

		// With no records, the row shows the blank string. Otherwise book_version is split on
		// commas and indexed by book_version_id; for example, id 1 picks the second entry,
		// followed by ": " and the count.
		if(recordCount == 0){
			tv_row_2.setText( String.format(User.loc(R.string.report_3) , User.loc(R.string.blank)) );
		}else{
			tv_row_2.setText( String.format(User.loc(R.string.report_3) , 
					"   "+ User.loc(R.string.book_version).split(",")[User.getInstance().getCurrentPlan().book_version_id] + ": " + recordCount) );
		}
		
		tv_row_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(32));
		// Unlike rows 0 and 1, this text sits 20 units lower and has no vertical-centre gravity.
		Util.addView(rl_status_data, tv_row_2, new KRect(150 , Y_row + H_row*2 +20, 500, H_row), RECT_CONTENT.size());	
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {

		if (isChangePage) return true;

		// The point is compared against rectangles expressed in the same virtual size used for
		// layout.
		Point p = Util.get_normalized_point(me, false);
		switch (me.getAction()) {
		// Only a release acts; every other action is ignored but still reported as consumed
		// through the final return.
		case MotionEvent.ACTION_UP: 
			Log.d("Wing", p.x + ", " + p.y);

			// These rectangles duplicate the button rectangles from onCreate and must stay
			// identical to them for taps to land.
			KRect rect_btn_0 = new KRect((Util.get_virtual_size().w-700)/2 , Util.get_virtual_size().h-180-160 - V_AdBanner.RECT_PANEL.h, 700, 81);
			KRect rect_btn_1 = new KRect((Util.get_virtual_size().w-700)/2 , Util.get_virtual_size().h-180-60 - V_AdBanner.RECT_PANEL.h, 700, 81);

			if(Util.pointInRect(p , rect_btn_0)){
				AlertDialog.Builder builder = new AlertDialog.Builder(A_Statistics.this);
				// The dialog is not cancelable, so the user must choose. On confirm,
				// planCleanToHistory runs and createStatusData redraws the counts; cancel passes a
				// null listener and only dismisses the dialog.
				builder.setMessage(User.loc(R.string.alert_backup))
				.setCancelable(false)
				.setPositiveButton(User.loc(R.string.confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						DB_Master.getInstance().planCleanToHistory();
						createStatusData(); 
					}
				})
				.setNegativeButton(User.loc(R.string.cancel), null)
				.show();				
			}else if(Util.pointInRect(p , rect_btn_1)){
				AlertDialog.Builder builder = new AlertDialog.Builder(A_Statistics.this);
				builder.setMessage(User.loc(R.string.alert_reset))
				.setCancelable(false)
				.setPositiveButton(User.loc(R.string.confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Reset follows the same confirm flow as save but calls planFullClean
						// before redrawing the rows.
						DB_Master.getInstance().planFullClean();
						createStatusData(); 
					}
				})
				.setNegativeButton(User.loc(R.string.cancel), null)
				.show();
			} 

			break;
		}

		return true;
	}
	
	
	@Override
	public void onBackPressed() {
		// Back does not leave the screen immediately; the activity finishes only if the quit
		// dialog is confirmed.
		AlertDialog.Builder builder = new AlertDialog.Builder(A_Statistics.this);
		builder.setMessage(User.loc(R.string.alert_quit_app))
		.setCancelable(false)
		.setPositiveButton(User.loc(R.string.confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				A_Statistics.this.finish(); 
			}
		})
		.setNegativeButton(User.loc(R.string.cancel), null)
		.show();		
	}
}
