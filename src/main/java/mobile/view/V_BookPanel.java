/*
 * Draws one panel of book names (panel ids 0 to 9) for the records screen and turns a tap on a
 * name into opening the chapter page for that book. setParent must be called before setPanel,
 * because every view is created with aParent as its context. setPanel picks a language background,
 * then for each book in BibleData.books_id[panel] it parses the cell's rectangle from text_rect,
 * adds a highlight from text_rectHL and highlight_type if the user has read that book, and adds
 * the name label. onTouchEvent parses text_rect again for hit testing. All tables indexed by panel
 * and cell must therefore stay the same length as each other.
 */
package mobile.view;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syberia.KRect;
import com.syberia.KSize;
import com.syberia.bibleplan.R;

import helper.Util;

import master.User;
import master.View_Master;

import mobile.BibleData;
import mobile.Wing_tools;
import mobile.activity.A_MyRecords;

public class V_BookPanel extends RelativeLayout {
	 
	/**
	 * Supplies the context for created views and is the activity that onTouchEvent dims and
	 * switches away from.
	 */
	private A_MyRecords aParent;

	public void setParent(A_MyRecords activity) {
		aParent = activity;
	}
	 
	final int IMG_1 =R.drawable.record_fill_1  ;
	final int IMG_4_A = R.drawable.record_fill_4_a;
	final int IMG_4_B = R.drawable.record_fill_4_b;
	final int IMG_4_C = R.drawable.record_fill_4_c;
	final int IMG_5_A = R.drawable.record_fill_5_a;
	final int IMG_5_B = R.drawable.record_fill_5_b;
	final int IMG_5_C = R.drawable.record_fill_5_c;
	final int IMG_6_A = R.drawable.record_fill_6_a;
	final int IMG_6_B = R.drawable.record_fill_6_b;
	final int IMG_6_C = R.drawable.record_fill_6_c;
	 
	/**
	 * Gives the highlight image for each [panel][cell]. The 4, 5 and 6 variants match the number
	 * of cells per row, and IMG_1 is for a single full-width cell. The _B variant ends a row that
	 * is not the last and _C ends the panel's final cell; for example, panel 4 has B at cells 3
	 * and 7 and C at cell 11.
	 */
	int[][] highlight_type = {
			{IMG_5_A, IMG_5_A, IMG_5_A, 
				IMG_5_A, IMG_5_C,  
			}, 
			{IMG_6_A, IMG_6_A, IMG_6_A, 
				IMG_6_A, IMG_6_A, IMG_6_B, 

				IMG_6_A, IMG_6_A, IMG_6_A, 
				IMG_6_A, IMG_6_A, IMG_6_C
			},
			{IMG_5_A, IMG_5_A, IMG_5_A,
				IMG_5_A, IMG_5_C,  
			}, 
			{IMG_5_A, IMG_5_A, IMG_5_A,
				IMG_5_A, IMG_5_C,  
			},
			{IMG_4_A, IMG_4_A, IMG_4_A,
				IMG_4_B, IMG_4_A, IMG_4_A,
				IMG_4_A, IMG_4_B, IMG_4_A,
				IMG_4_A, IMG_4_A, IMG_4_C,
			},
			{IMG_4_A, IMG_4_A, IMG_4_A, IMG_4_C, }, 	 
			{IMG_1},
			{IMG_5_A, IMG_5_A, IMG_5_A, 
				IMG_5_A, IMG_5_B, 
				IMG_4_A, IMG_4_A, IMG_4_A,
				IMG_4_B, IMG_4_A, IMG_4_A, IMG_4_A, IMG_4_C,  
			},
			{IMG_4_A, IMG_4_A, IMG_4_A,
				IMG_4_B, IMG_4_A, IMG_4_A, IMG_4_A, IMG_4_C, 
			}, 
			{IMG_1},
	};
	
	public V_BookPanel(Context context) {
		super(context);
		highlight_id = new int[]{};
	}
	
	/**
	 * Background images indexed by panelID, one table per language with 10 entries each.
	 */
	int[] bg_en = {	R.drawable.record_1_en , R.drawable.record_2_en , R.drawable.record_3_en , R.drawable.record_4_en , R.drawable.record_5_en ,
			R.drawable.record_6_en , R.drawable.record_7_en , R.drawable.record_8_en , R.drawable.record_9_en , R.drawable.record_10_en
			};
	int[] bg_tc = {	R.drawable.record_1_tc , R.drawable.record_2_tc , R.drawable.record_3_tc , R.drawable.record_4_tc , R.drawable.record_5_tc ,
			R.drawable.record_6_tc , R.drawable.record_7_tc , R.drawable.record_8_tc , R.drawable.record_9_tc , R.drawable.record_10_tc
			};
	int[] bg_sc = {	R.drawable.record_1_sc , R.drawable.record_2_sc , R.drawable.record_3_sc , R.drawable.record_4_sc , R.drawable.record_5_sc,
			R.drawable.record_6_sc , R.drawable.record_7_sc , R.drawable.record_8_sc , R.drawable.record_9_sc , R.drawable.record_10_sc
			};
	
	private int panelID;
	
	/**
	 * Each entry is "x,y,w,h" for one cell, in the panel's own units. setPanel shifts x by 11 and
	 * y by 5 to match the background offset, so "170,0,135,81" is placed at 181,5,135,81.
	 */
	String[][] text_rect = {
			{"38,0,135,81", "170,0,135,81", "300,0,135,81", "432,0,135,81", "565,0,135,81"},	//1

			{"38,0,113,81", "148,0,113,81", "258,0,113,81", "368,0,113,81", "478,0,113,81" , "588,0,113,81", 
				"38,81,113,81","148,81,113,81","258,81,113,81","368,81,113,81","478,81,113,81", "588,81,113,81" },	//2

			{"38,0,135,81", "170,0,135,81", "300,0,135,81", "432,0,135,81", "565,0,135,81"},		//3
			{"38,0,135,81", "170,0,135,81", "300,0,135,81", "432,0,135,81", "565,0,135,81"},		//4
			 
			{"38,0,167,81", "202,0,167,81", "366,0,167,81", "530,0,167,81",
				"38,81,167,81","202,81,167,81","366,81,167,81","530,81,167,81",
				"38,162,167,81","202,162,167,81","366,162,167,81","530,162,167,81"
			},	//5
			{"38,0,167,81", "202,0,167,81","366,0,167,81", "530,0,167,81"},		//6
			{"38,0,662,81"},		//7
			{"38,0,135,81", "170,0,135,81", "300,0,135,81", "432,0,135,81", "565,0,135,81",
				"38,81,167,81", "202,81,167,81", "366,81,167,81", "530,81,167,81",
				"38,162,167,81", "202,162,167,81", "366,162,167,81", "530,162,167,81"
				},	//8
			{"38,0,167,81", "202,0,167,81", "366,0,167,81", "530,0,167,81",
				"38,81,167,81","202,81,167,81","366,81,167,81","530,81,167,81",
				},	//9
			{"38,0,662,81"},
			
	};

	/**
	 * Highlight rectangles in the same format as text_rect. Only x is shifted by 11. Most entries
	 * are 104 tall, more than the 81-unit row, while a panel's final cell uses 81.
	 */
	String[][] text_rectHL = {
			{"38,2,135,104", "170,2,135,104", "300,2,135,104", "432,2,135,104", "565,4,133,81"},	//1

			{"37,5,113,101", "146,5,113,101", "256,5,113,101", "367,5,113,101", "477,5,113,101" , "588,5,110,101", 
				"37,83,113,101","146,83,113,101","256,83,113,101","367,83,113,101","477,83,113,101", "588,83,110,81" },	//2

			{"38,2,135,104", "170,2,135,104", "300,2,135,104", "432,2,135,104", "565,4,133,81"},		//3
			{"38,2,135,104", "170,2,135,104", "300,2,135,104", "432,2,135,104", "565,4,133,81"},		//4
			 
			{"37,2,167,104", "200,2,167,104", "365,2,167,104", "530,2,169,104",
				"37,82,167,104","200,82,167,104","365,82,167,104","530,82,169,104",
				"37,161,167,104","200,161,167,104","365,161,167,104","530,164,169,81"
			},	//5
			{"37,2,167,104", "200,2,167,104","365,2,167,104", "530,4,169,81"},		//6
			{"38,4,662,81"},		//7
			{"38,3,135,104", "170,3,135,104", "300,3,135,104", "432,3,135,104", "565,4,133,104",
				"37,82,167,104", "200,82,167,104", "365,82,167,104", "530,82,169,104",
				"37,161,167,104", "200,161,167,104", "365,161,167,104", "530,164,169,81"
				},	//8
			{"37,2,167,104", "200,2,167,104", "365,2,167,104", "530,2,169,104",
				"37,81,167,104","200,81,167,104","365,81,167,104","530,83,169,81",
				},	//9
			{"38,4,662,81"},
			
	};
	
	/**
	 * Panel heights in virtual units: 81 for one row of cells, 162 for two and 241 for three. Each
	 * serves as both the background height and the height of the virtual space the panel is scaled
	 * in.
	 */
	int[] content_list_height = {81, 162, 81, 81, 241, 81, 81, 241, 162, 81};
	int[] highlight_id ; 

	public void setPanel(int panelID) {
		this.panelID = panelID;

		// Panel no: 0-9
		
		//bg 
		int bg_id ;
		// "tc" and "sc" choose their own backgrounds; any other language falls back to English.
		if(User.getLang().equals("tc")){
			bg_id =  bg_tc[panelID];
		}else if(User.getLang().equals("sc")){
			bg_id =  bg_sc[panelID];
		}else{
			bg_id =  bg_en[panelID];
		}
		
			ImageView iv_bg = Wing_tools.createImageView(aParent, bg_id);
		// Every view is placed in a virtual space of W_SCREEN by this panel's height, so each
		// panel scales independently of the others.
		Util.addView(this, iv_bg, new KRect(11, 5, 698, content_list_height[panelID]), new KSize(Util.W_SCREEN, content_list_height[panelID]));
		
		// text_rect, text_rectHL and highlight_type each need at least as many entries for this
		// panel as books_id has, or the lookups below go out of bounds.
		for(int i =0 ; i < BibleData.books_id[this.panelID].length ; i ++){
			int book_id =  BibleData.books_id[this.panelID][i] ;
			String rectValue[] = text_rect[this.panelID][i].split(",");
			KRect textRect = new KRect(Integer.parseInt(rectValue[0]) + 11, Integer.parseInt(rectValue[1]) + 5, Integer.parseInt(rectValue[2]),Integer.parseInt(rectValue[3]) );
			 
			//hl from db 
			if(User.getInstance().checkBookHasRead(book_id)){
				// The highlight is added before the label so the label is drawn over it.
				setHighLight(aParent, panelID, i);
			}
	
			TextView tv_0 = new TextView(aParent);
			//adjust size 
			if(panelID == 1 && User.getLang().equals("en")){
				tv_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(24));
			}else{
				tv_0.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(32));
			}
			
			tv_0.setSingleLine();
			tv_0.setGravity(Gravity.CENTER);
			// book_chapter_s is split on commas and indexed by book_id, not by cell position.
			tv_0.setText(User.loc(R.string.book_chapter_s).split(",")[book_id] );

			Util.addView(this, tv_0,  textRect, new KSize(Util.W_SCREEN, content_list_height[panelID]));
		}
	}

	//called from setPanel
	private void setHighLight(Context aParent,int panelID, int cellID) {
		//input is panelID & cellID
		String[] rectValue = text_rectHL[panelID][cellID].split(",");
		// Parses the highlight cell like setPanel does, shifting x by 11 but keeping y as listed.
		KRect hl_rect = new KRect(Integer.parseInt(rectValue[0]) + 11, Integer.parseInt(rectValue[1]), Integer.parseInt(rectValue[2]),Integer.parseInt(rectValue[3]));

		int image_id;
		image_id = highlight_type[panelID][cellID];
		ImageView iv_hl = Wing_tools.createImageView(aParent, image_id);
		Util.addView(this, iv_hl, hl_rect, new KSize(Util.W_SCREEN, content_list_height[panelID]));
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		 
		Point p = Util.get_normalized_point(event, false);
		// The touch point is shifted down by the status bar height before hit testing.
		p.y += Util.getStatusBarHeight();
		 
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// select book
			for(int i = 0 ;i < text_rect[panelID].length;i ++){
				String rectValue[] = text_rect[panelID][i].split(",");
				// For hit testing, x is shifted by 11 as in setPanel, but y is not shifted by 5.
				KRect textRect = new KRect(Integer.parseInt(rectValue[0]) + 11, Integer.parseInt(rectValue[1]) , Integer.parseInt(rectValue[2]),Integer.parseInt(rectValue[3]) );
				 
				if(Util.pointInRect(p, textRect)){
					// The chosen book is stored on User, and the chapter page reads it from there
					// after the screen is dimmed and the view is changed.
					User.getInstance().current_book_id = BibleData.books_id[panelID][i];
					
					// The screen is dimmed before switching to the chapter page, which shows the
					// selected book.
					aParent.dimScreen();
					View_Master.changeView(aParent, View_Master.PAGE_CHAPTERS);
				}
			}
			
			break;
		}
		// Every touch is reported as consumed, whatever its action.
		return true;
	}
}
