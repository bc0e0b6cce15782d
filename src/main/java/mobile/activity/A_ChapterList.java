/*
 * Shows the chapters of the book selected in User as a grid, titled with the current plan's
 * version and the book's name. onCreate builds the whole screen once. It adds a title bar with a
 * back label, a white backdrop, and a scroll view holding one layer with a V_ChapterButton per
 * chapter, five per row. The ad banner and the main menu are added last. The chapter count is the
 * length of the book's entry in BibleData.verses_amount. A release inside the top-left back area
 * and the system back key both lead to the record page through View_Master.
 */
package mobile.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.syberia.KActivity;
import com.syberia.KRect;
import com.syberia.KSize;
import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import helper.Util;

import master.User;
import master.View_Master;

import mobile.BibleData;
import mobile.Wing_tools;
import mobile.view.V_AdBanner;
import mobile.view.V_ChapterButton;
import mobile.view.V_MainMenu;

public class A_ChapterList extends KActivity {

    /**
     * The height arithmetic in RECT_BG shows these rectangles are x, y, width, height in virtual
     * units, and every view is placed against Util.get_virtual_size().
     */
    private final KRect RECT_TITLE = new KRect(0, 0, Util.W_SCREEN, 100);
    private final KRect RECT_TITLE_BOTTOM_BAR = new KRect(0, 80, Util.W_SCREEN, 15);
    /**
     * The white backdrop stops 2 units above the main menu, while RECT_CONTENT also leaves room
     * for the banner, so the scroll area ends exactly where RECT_AD_PANEL begins.
     */
    private final KRect RECT_BG = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN -  Util.H_TITLE - Util.H_MAIN_MENU - 2 );
    private final KRect RECT_CONTENT = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN -  Util.H_TITLE - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h   );
    private final KRect RECT_AD_PANEL = new KRect(0, Util.H_SCREEN - Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h, Util.W_SCREEN, V_AdBanner.RECT_PANEL.h );

    private final KRect RECT_BACK = new KRect(20, 25, 95, 52);

    private RelativeLayout _vLayer;

    private boolean isChangePage = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(false, true);
        getRootView().setBackgroundColor(Color.TRANSPARENT);
        // Loaded once and handed to every chapter button rather than reloaded per button.
        Bitmap bmpEmpty = Util.loadBitMap(this, R.drawable.record_ch_empty);
        Bitmap bmpChecked = Util.loadBitMap(this, R.drawable.record_ch_filled);

        EasyTracker.getInstance().setContext(this);
        EasyTracker.getInstance().activityStart(this);
        EasyTracker.getTracker().sendView("Page_ChapterList");

        ImageView iv_title = Wing_tools.createImageView(this, R.drawable.top_yellow_4);
        Util.addView(getRootView(), iv_title, RECT_TITLE, Util.get_virtual_size());

        String title = "";
        // Both localized strings are comma-separated lists indexed by id: the plan's
        // book_version_id picks the version name and current_book_id picks the book name, joined
        // as "version:book".
        title += User.loc(R.string.book_version).split(",")[User.getInstance().getCurrentPlan().book_version_id];
        title += ":"+ User.loc(R.string.book_chapter_l).split(",")[User.getInstance().current_book_id];
        TextView tv_title_text = new TextView(this);
        tv_title_text.setText(title);
        tv_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(44f));
        tv_title_text.setGravity(Gravity.CENTER);
        Util.addView(getRootView(), tv_title_text, RECT_TITLE, Util.get_virtual_size());

        ImageView ivBack = Wing_tools.createImageView(this, R.drawable.back);
        // The icon and its label share RECT_BACK, so the text is centered over the image; the
        // touch area tested in onTouchEvent is larger than this rectangle.
        Util.addView(getRootView(), ivBack, RECT_BACK, Util.get_virtual_size());
        TextView tvBack = new TextView(this);
        tvBack.setText(User.loc(R.string.back));
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(24f));
        tvBack.setGravity(Gravity.CENTER);
        Util.addView(getRootView(), tvBack, RECT_BACK, Util.get_virtual_size());

        ImageView iv_title_bar = Wing_tools.createImageView(this, R.drawable.top_yellow_3);
        Util.addView(getRootView(), iv_title_bar, RECT_TITLE_BOTTOM_BAR, Util.get_virtual_size());

        View v_bg = new View(this);
        v_bg.setBackgroundColor(Color.WHITE);
        Util.addView(getRootView(), v_bg, RECT_BG, Util.get_virtual_size());

        ScrollView sv_0 = new ScrollView(this);
        Util.addView(getRootView(), sv_0, RECT_CONTENT, Util.get_virtual_size());

        LinearLayout ll_0 = new LinearLayout(this);
        ll_0.setOrientation(LinearLayout.VERTICAL);
        sv_0.addView(ll_0);

        // round up so a partial last row is included
        int total_row = (BibleData.verses_amount[User.getInstance().current_book_id].length + 4) / 5;
        // The layer height is one button height plus a 5-unit gap per row, so 50 chapters give (50
        // + 4) / 5 = 10 rows of (h + 5). A book with no chapters would give height 0, so it falls
        // back to one row's height.
        KSize size_VLayer = new KSize(Util.get_virtual_size().w, (V_ChapterButton.RECT_BTN.h + 5) * total_row); // buffer = 5
        if (size_VLayer.h == 0) {
            size_VLayer.h = V_ChapterButton.RECT_BTN.h + 5;
        }
        _vLayer = new RelativeLayout(this);
        // The layer is the linear layout's only child, so its fixed height is what the scroll view
        // scrolls over.
        Util.addViewInLinear(ll_0, _vLayer, new Rect(0, 0, 0, 0), size_VLayer);

        for (int i = 0; i < BibleData.verses_amount[User.getInstance().current_book_id].length; i++) {
            // The column is i % 5 and the row is i / 5, and each step is the button size plus 5.
            // For i = 7 that is column 2, row 1, giving x = 2(w + 5) and y = (h + 5) + 3.
            KRect rectBtn = new KRect((V_ChapterButton.RECT_BTN.w + 5) * (i % 5), (i / 5) * (V_ChapterButton.RECT_BTN.h + 5) + 3, V_ChapterButton.RECT_BTN.w, V_ChapterButton.RECT_BTN.h); // 5 = buffer
            V_ChapterButton btn = new V_ChapterButton(this);
            btn.initButton(i, bmpEmpty, bmpChecked);
            Util.addView(_vLayer, btn, rectBtn, size_VLayer);
        }

        // Added after the scroll view, so the banner and the menu are drawn above the content.
        Util.addView(getRootView(), View_Master.getAdBanner(this), RECT_AD_PANEL, Util.get_virtual_size());

        V_MainMenu vMenu = new V_MainMenu(this);
        Util.addView(getRootView(), vMenu, new KRect(0, KUtil.H_SCREEN - V_MainMenu.PANEL_SIZE.h, V_MainMenu.PANEL_SIZE.w, V_MainMenu.PANEL_SIZE.h), Util.get_virtual_size());
    }

    private void dimScreen() {
    }

    /**
     * The point from Util.get_normalized_point is compared with a rectangle in virtual units, and
     * only ACTION_UP acts. True is returned in every case, so the activity consumes the whole
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent me) {
        if (!isChangePage) {
            Point p = Util.get_normalized_point(me, false);
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (Util.pointInRect(p, new KRect(0, 0, 200, 150))) { // back
                        dimScreen();
                        View_Master.changeView(A_ChapterList.this, View_Master.PAGE_RECORD);
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Overrides the default back behaviour and takes the same route as the on-screen back area, to
     * the record page.
     */
    @Override
    public void onBackPressed() {
        dimScreen();
        View_Master.changeView(A_ChapterList.this, View_Master.PAGE_RECORD);
    }
}
