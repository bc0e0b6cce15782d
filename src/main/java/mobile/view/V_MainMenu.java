/*
 * A bottom tab bar of four equal columns, each with an icon and a localized label, that switches
 * the activity's page when a touch is released. The constructor lays out the columns from three
 * index-aligned arrays. onTouchEvent hit-tests the release point against the same column widths to
 * pick a View_Master page.
 */
package mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syberia.KActivity;
import com.syberia.KRect;
import com.syberia.KSize;
import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import helper.Util;

import master.User;
import master.View_Master;

import mobile.Wing_tools;

public class V_MainMenu extends RelativeLayout {

	public static final KSize PANEL_SIZE = new KSize(Util.W_SCREEN, Util.H_MAIN_MENU);
	private KActivity parent;
	/**
	 * The icon, label and size arrays are read by the same index, so they must keep equal length
	 * and order.
	 */
	private final int[] menu_icon_id = new int[] {
		R.drawable.tab_1,
		R.drawable.tab_2,
		R.drawable.tab_3,
		R.drawable.tab_4
	};
	private final int[] menu_icon_name = new int[] {
		R.string.my_records,
		R.string.statistics,
		R.string.plan_organize,
		R.string.settings
	};
	private final KSize[] menu_icon_size = new KSize[] {
		new KSize(68, 63),
		new KSize(68, 68),
		new KSize(68, 68),
		new KSize(63, 63)
	};
	/**
	 * Builds no children and leaves parent unset.
	 */
	public V_MainMenu(Context context) {
		super(context);
	}
	public V_MainMenu(KActivity activity){
		super(activity);
		parent = activity;		
		int btn_width = KUtil.W_SCREEN/4;
		for (int i=0;i<menu_icon_id.length;i++){
			int btn_x = btn_width*i;
			// Icons are centred in their column and in a 70-pixel band starting at y 10. If
			// W_SCREEN were 720, the first icon would get x = (180-68)/2 = 56 and y = 10+(70-63)/2
			// = 13.
			KRect rect_icon = new KRect(btn_x + (btn_width - menu_icon_size[i].w)/2,10 + (70 - menu_icon_size[i].h)/2, menu_icon_size[i].w, menu_icon_size[i].h);
			ImageView iv_menu_icon = Wing_tools.createImageView(parent, menu_icon_id[i]);
			Util.addView(this, iv_menu_icon, rect_icon, PANEL_SIZE);
		
			TextView tv_btn_name = new TextView(parent);
			tv_btn_name.setText(User.loc(menu_icon_name[i]));
			tv_btn_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(24));		
			tv_btn_name.setTextColor(Color.WHITE);
			tv_btn_name.setGravity(Gravity.CENTER);			
			// Labels fill the column width in a band that starts at y 80 and is 60 high.
			Util.addView(this, tv_btn_name, new KRect(btn_x, 80, btn_width, 60), PANEL_SIZE);
		}		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point p = Util.get_normalized_point(event,false);
		// The point is shifted down by the status bar height before it is tested against the
		// column rectangles.
		p.y += Util.getStatusBarHeight();		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int btn_width = KUtil.W_SCREEN/4;
			for (int i=0;i<menu_icon_id.length;i++){					
				// Each full-height column opens its tab's page. Only the first matching column acts, and
				// touches outside every column are still consumed.
				if (Util.pointInRect(p, new KRect(btn_width*i,0, btn_width, PANEL_SIZE.h)))
				switch (i){
				case 0:
					View_Master.changeView(parent, View_Master.PAGE_RECORD);
					return true;
				case 1:
					View_Master.changeView(parent, View_Master.PAGE_STATISTICS);
					return true;
				case 2:
					View_Master.changeView(parent, View_Master.PAGE_PLAN_MANAGE);
					return true;
				case 3:
					View_Master.changeView(parent, View_Master.PAGE_SETTING);
					return true;
				}
			}
			break;
		}
		return true;
	}

}
