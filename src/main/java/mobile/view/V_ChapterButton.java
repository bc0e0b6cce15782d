/*
 * A chapter tile that shows whether the current book's chapter has a reading record, and toggles
 * that record when tapped. initButton must run before any touch, because it sets the chapter id
 * and creates the background image that onTouchEvent swaps. Record state is read through User and
 * written through DB_Master against the current plan.
 */
package mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syberia.KRect;
import com.syberia.bibleplan.R;

import helper.Util;

import master.DB_Master;
import master.User;

public class V_ChapterButton extends RelativeLayout {
	private Context parent;
	private int _chapterID;
	private ImageView _ivBg;
	/**
	 * Serves both as each child's rectangle and as the reference size passed to Util.addView, so
	 * the children fill the tile.
	 */
	public static final KRect RECT_BTN = new KRect(0, 0, 140, 97);
	public V_ChapterButton(Context context) {
		super(context);
		parent = context;
	}
	public void initButton(int chapter_id, Bitmap img_empty, Bitmap img_filled){
		_chapterID = chapter_id;
		_ivBg = new ImageView(parent);
		_ivBg.setImageBitmap(User.getInstance().checkRecordIsExist(User.getInstance().current_book_id, _chapterID)?img_filled:img_empty);
		Util.addView(this, _ivBg, RECT_BTN, RECT_BTN.size());
		
		TextView tvText = new TextView(parent);
		// Chapter ids are zero-based, so id 0 is labelled 1.
		tvText.setText(""+(_chapterID+1));
		tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(28));
		tvText.setGravity(Gravity.CENTER);
		Util.addView(this, tvText, RECT_BTN, RECT_BTN.size());
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if(User.getInstance().checkRecordIsExist(User.getInstance().current_book_id, _chapterID)){
				Log.d("","Exist");
				DB_Master.getInstance().removeRecord
				(User.getInstance().getCurrentPlan().plan_id, User.getInstance().current_book_id, _chapterID);
			} else {
				Log.d("","Not exist");
				DB_Master.getInstance().addRecord
				(User.getInstance().getCurrentPlan().plan_id, User.getInstance().current_book_id, _chapterID);
			}
			// The state is read again after the write so the image follows what was stored.
			_ivBg.setImageResource(User.getInstance().checkRecordIsExist(User.getInstance().current_book_id, _chapterID)?R.drawable.record_ch_filled:R.drawable.record_ch_empty);

			break;
		}
		return true;
	}

}
