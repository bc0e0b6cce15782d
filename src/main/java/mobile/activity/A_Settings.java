/*
 * Builds a settings screen in code: a title, a language picker, share controls, an about text,
 * donate and email buttons, an ad banner and the main menu, each placed at a fixed rectangle on
 * the root view. Picking a new language updates User, saves status through DB_Master and reloads
 * the view. Both share actions first check that the current plan has at least one record today.
 * Facebook sharing goes through postToFacebook. It relies on facebookSetup, which onCreate calls
 * before any button exists, to create uiHelper and set canPresentShareDialog. Pressing back asks
 * for confirmation before the activity finishes.
 */
package mobile.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.syberia.KActivity;
import com.syberia.KRect;
import com.syberia.KSize;
import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import helper.Util;

import java.util.List;

import master.DB_Master;
import master.User;
import master.View_Master;

import mobile.Wing_tools;
import mobile.view.V_AdBanner;
import mobile.view.V_MainMenu;

public class A_Settings extends KActivity
{
	/**
	 * Kinds of Facebook action that can wait on a session change; onSessionStateChange resets the
	 * value to NONE when permission is refused or cancelled.
	 */
	private enum PendingAction 
	{
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}

	/**
	 * The title image and the title text share this rectangle, so the text, added second, draws
	 * over the image.
	 */
	private final KRect RECT_TITLE = new KRect(0, 0, Util.W_SCREEN, 100);
	/**
	 * Starts at y 80, so its 15-pixel height overlaps the bottom of the 100-high title rectangle.
	 */
	private final KRect RECT_TITLE_BOTTOM_BAR = new KRect(0, 80, Util.W_SCREEN, 15);
	
	/**
	 * Fills the space between the title height and the main menu height.
	 */
	private final KRect RECT_BG = new KRect(0, Util.H_TITLE, Util.W_SCREEN, Util.H_SCREEN - Util.H_TITLE-Util.H_MAIN_MENU);	
	
	/**
	 * Sits directly above the main menu; its height comes from the ad banner's own panel
	 * rectangle.
	 */
	private final KRect RECT_AD_PANEL = new KRect(0, Util.H_SCREEN- Util.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h, Util.W_SCREEN, V_AdBanner.RECT_PANEL.h);
	/**
	 * (W_SCREEN-655)/2 centres the 655-wide button, e.g. x = 32 on a 720-wide screen; its top is
	 * 220 above the ad panel's top.
	 */
	private final KRect RECT_DONATE = new KRect((KUtil.W_SCREEN-655)/2, KUtil.H_SCREEN- KUtil.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h - 220, 655, 81);
	/**
	 * Same width and centring as RECT_DONATE but 110 above the ad panel, so its 81-high box leaves
	 * a 29-pixel gap below the donate button (220 - 110 - 81).
	 */
	private final KRect RECT_EMAIL = new KRect((KUtil.W_SCREEN-655)/2, KUtil.H_SCREEN- KUtil.H_MAIN_MENU - V_AdBanner.RECT_PANEL.h - 110, 655, 81);
	
	// used to change page flag (from settings page to others page) to solve multiple callback on tap
	private boolean isChangePage = false; 
	/**
	 * Starts false so that the listener skips the first onItemSelected call; after any call it
	 * stays true.
	 */
	private boolean isSelectionInited = false; 
	/**
	 * Label kept as a field and placed over the spinner to show the current language name.
	 */
	private TextView _tv_spinner_text;

	
	// facebook
	private boolean canPresentShareDialog;
	/**
	 * Key under which a saved bundle may hold a PendingAction name; facebookSetup reads it back
	 * with valueOf.
	 */
	private final String PENDING_ACTION_BUNDLE_KEY = "com.syberia.bibleplan:PendingAction";

	/**
	 * Created in facebookSetup; postToFacebook uses it to track a presented share dialog, so it
	 * must exist before any share click.
	 */
	private UiLifecycleHelper uiHelper;
    /**
     * Starts as NONE; a restored bundle or onSessionStateChange can change it.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    
    /**
     * Passed as the tagged users of a status update; no code here assigns it.
     */
    private List<GraphUser> tags;
    /**
     * Passed as the place of a status update; no code here assigns it.
     */
    private GraphPlace place;
    /**
     * postToFacebook uses the status-update path only when this is non-null.
     */
    private GraphUser user;

    
    /**
     * Handed to UiLifecycleHelper so that Facebook session changes reach onSessionStateChange.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state,
                Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
		// Runs right after super.onCreate, before getRootView is used, since every later view is
		// added to that root.
		init(false, true);
		getRootView().setBackgroundColor(Color.TRANSPARENT);	

		// Must run before the share button is wired so that uiHelper and canPresentShareDialog are
		// ready by the first click.
		facebookSetup(savedInstanceState);
		
		// Google Analytics
		EasyTracker.getInstance().setContext(this);
		// The context is set first and then the activity start is reported, so the tracker knows
		// which context it is working with.
		EasyTracker.getInstance().activityStart(this);
		
		// Records this screen under a fixed page name.
		EasyTracker.getTracker().sendView("Page_Setting"); 
		
		// Title
		ImageView iv_title = Wing_tools.createImageView(this, R.drawable.top_yellow_4);
		// Each rectangle is given along with get_virtual_size(), the reference size that
		// Util.addView uses to place the view.
		Util.addView(getRootView(), iv_title, RECT_TITLE, Util.get_virtual_size());

		TextView tv_title_text = new TextView(this);
		tv_title_text.setText(User.loc(R.string.bible_reading_plan));
		tv_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(44));
		tv_title_text.setGravity(Gravity.CENTER);
		// Added after the title image at the same rectangle, so it draws on top.
		Util.addView(getRootView(), tv_title_text, RECT_TITLE, Util.get_virtual_size());		
		
		ImageView iv_title_bar = Wing_tools.createImageView(this, R.drawable.top_yellow_3);
		Util.addView(getRootView(), iv_title_bar, RECT_TITLE_BOTTOM_BAR, Util.get_virtual_size());
		
		// Title and content BG
		ImageView iv_bg = Wing_tools.createImageView(this, R.drawable.bg);
		Util.addView(getRootView(), iv_bg, RECT_BG, Util.get_virtual_size());
		
		
		// Language
		TextView tv_lang = new TextView(this);
		tv_lang.setText(User.loc(R.string.language));
		tv_lang.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(36));
		Util.addView(getRootView(), tv_lang, new KRect(30, 110, Util.get_virtual_size().w, 70), Util.get_virtual_size());		
		
	
		final Spinner spinner = new Spinner(this);
		// Item order fixes the positions: 0 English, 1 traditional, 2 simplified; the setSelection
		// calls below depend on this order.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
		        new String[]{User.loc(R.string.lang_en), User.loc(R.string.lang_tc), User.loc(R.string.lang_sc)});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.getBackground().setAlpha(0);
		spinner.setAdapter(adapter);
		
		// For spinner
		spinner.setBackgroundResource(android.R.drawable.editbox_background);
		// Maps the stored language code to an index; any code other than "tc" or "sc" selects
		// English at 0.
		if(User.getLang().equals("tc"))
		{
			spinner.setSelection(1);
		}
		else if(User.getLang().equals("sc"))
		{
			spinner.setSelection(2);
		}
		else
		{
			spinner.setSelection(0);
		}
		
		// The listener is attached after setSelection, but the first onItemSelected call can still
		// arrive later, which isSelectionInited absorbs.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
		    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) 
		    {
		    	// Matched against localised labels, so it must use the same User.loc strings the
		    	// adapter was built from.
		    	String selected = adapterView.getSelectedItem().toString();
		    	
		    	// when select item at first pass, it will triger this function, but there no setLang is needed
		    	if(isSelectionInited)
		    	{
			    	// Each branch sets the language, saves status and reloads the view. The
			    	// getLang check stops a reload when the choice equals the current language,
			    	// e.g. picking the simplified entry while the language is already "sc" does
			    	// nothing.
			    	if(selected.equals(User.loc(R.string.lang_tc)) && !User.getLang().equals("tc"))
			    	{
			    		User.getInstance().setLanguage("tc");
			    		DB_Master.getInstance().saveStatus();
			    		View_Master.reloadView(A_Settings.this);
			    	}
			    	else if(selected.equals(User.loc(R.string.lang_sc)) && !User.getLang().equals("sc"))
			    	{
			    		User.getInstance().setLanguage("sc");
			    		DB_Master.getInstance().saveStatus();
			    		View_Master.reloadView(A_Settings.this);
			    	}
			    	else if(!User.getLang().equals("en"))
			    	{
			    		User.getInstance().setLanguage("en");
			    		DB_Master.getInstance().saveStatus();
			    	
			    		View_Master.reloadView(A_Settings.this);
			    	}
		    	}
		    	
		    	isSelectionInited = true;
		    }

		    public void onNothingSelected(AdapterView<?> parent) 
		    {
		    }
		});
		
		// Spinner rectangle: 50 in from each side, 100 high at y 180.
		Util.addView(getRootView(), spinner, new KRect(50, 180, Util.get_virtual_size().w - 100, 100), Util.get_virtual_size());
		
		
		// text label showing the current language, placed over the spinner
		_tv_spinner_text = new TextView(this);
		_tv_spinner_text.setBackgroundResource(android.R.drawable.editbox_background);
		_tv_spinner_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(36));
		_tv_spinner_text.setGravity(Gravity.CENTER);
		
		// Unlike the spinner, there is no fallback; a code other than the three leaves the label
		// empty.
		if(User.getLang().equals("tc"))
		{
			_tv_spinner_text.setText(User.loc(R.string.lang_tc));			
		}
		else if(User.getLang().equals("sc"))
		{
			_tv_spinner_text.setText(User.loc(R.string.lang_sc));
		}
		else if(User.getLang().equals("en"))
		{
			_tv_spinner_text.setText(User.loc(R.string.lang_en));
		}
		
		// Same rectangle as the spinner and added after it, so this label draws over the spinner.
		Util.addView(getRootView(), _tv_spinner_text, new KRect(50, 180, Util.get_virtual_size().w - 100, 100), Util.get_virtual_size());

		
		// Share
		TextView tv_share_t = new TextView(this);
		tv_share_t.setText(User.loc(R.string.share));
		tv_share_t.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(36));
		Util.addView(getRootView(), tv_share_t, new KRect(30, 320, KUtil.W_SCREEN - 60, 100), Util.get_virtual_size());	
		
		// fb
		ImageView iv_share_fb = Wing_tools.createImageView(this, R.drawable.fb);
		Util.addView(getRootView(), iv_share_fb, new KRect(50, 410, 56, 56), Util.get_virtual_size());	
		iv_share_fb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// With no record today there is nothing to report, so an alert is shown instead of
				// a share.
				int todayTotal = DB_Master.getInstance().todayRecordCount(User.getInstance().getCurrentPlan().plan_id);
				if(todayTotal > 0)
				{
					postToFacebook(createShareDialogBuilder());	
				}
				else
				{
					Util.showAlert(A_Settings.this, User.loc(R.string.alert_share_no_record));
				}
			}
		});
		
		// more
		TextView tv_share_more = new TextView(this);
		// Html.fromHtml turns the u tags into an underline span, so the label looks like a link.
		tv_share_more.setText(Html.fromHtml("<u>" + User.loc(R.string.share_more) + "</u>"));
		tv_share_more.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(36));
		tv_share_more.setGravity(Gravity.CENTER);
		Util.addView(getRootView(), tv_share_more, new KRect(110, 410, 140, 56), Util.get_virtual_size());	
		tv_share_more.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Same today-record rule as the Facebook button, then a plain-text share through
				// the system chooser.
				int todayTotal = DB_Master.getInstance().todayRecordCount(User.getInstance().getCurrentPlan().plan_id);
				if(todayTotal > 0)
				{
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, generateShareMsg());
					startActivity(Intent.createChooser(shareIntent, User.loc(R.string.share)));
				}
				else
				{
					Util.showAlert(A_Settings.this, User.loc(R.string.alert_share_no_record));
				}
			}
		});
		
	
		// About this app paragraph
		ScrollView svMsg = new ScrollView(A_Settings.this);
		// A 120-high scroll area whose top is 120 above y = H_SCREEN - 140 - 230 - ad panel
		// height.
		Util.addView(getRootView(), svMsg, new KRect(50, Util.H_SCREEN - 140 - 230 - V_AdBanner.RECT_PANEL.h - 120, Util.W_SCREEN - 100, 120), Util.get_virtual_size());	

		
		LinearLayout ll_msg = new LinearLayout(A_Settings.this);
		ll_msg.setOrientation(LinearLayout.VERTICAL);
		svMsg.addView(ll_msg);
		
		TextView tvMsg = new TextView(A_Settings.this);			
		tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX,Util.fontsize(28));
		// Static HTML; fromHtml does not honour every style attribute, so some spans may draw as
		// plain text.
		tvMsg.setText(Html.fromHtml("<body style=\"background-color: transparent;\">" +
				"<span style=\"font-family:verdana;font-size:80%\">ABOUT THIS APP</span><br/>" +
				"<span style=\"font-family:verdana;font-size:70%\">" + "\u00AC" + "\u00A9Copyrighted Example Apps 2012</span><br/>" +
				"<span style=\"font-family:verdana;font-size:70%\">All Right Reserved.</span>" +
				"<br/><br/><br/><br/>" +
				"<div style=\"font-family:verdana;font-size:70%\">^^ Clever, my friend. You are cool if you can discover this. Email me this string below to let me know.<br/>" +
				"GOD LOVE YOU AND ME<br/>" +
				"FOREVER IT WILL BE~<br/>" +
				"</div>" +
				"</body>" +
				""), TextView.BufferType.SPANNABLE);

		int row_height = 390;
		// Row height is fixed at 390, taller than the 120-high scroll view, so the text scrolls.
		Util.addViewInLinear(ll_msg, tvMsg, new Rect(0,0,0,0), new KSize(Util.W_SCREEN - 100, row_height));
		
		
		// Donate Button
		ImageView iv_btn_bg = Wing_tools.createImageView(this, R.drawable.settings_mou);
		Util.addView(getRootView(), iv_btn_bg, RECT_DONATE, Util.get_virtual_size());	
		
		TextView tv_donate_btn_text = new TextView(this);
		tv_donate_btn_text.setText(User.loc(R.string.donate_btn));
		tv_donate_btn_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(28));
		tv_donate_btn_text.setGravity(Gravity.CENTER);
		Util.addView(getRootView(), tv_donate_btn_text, RECT_DONATE, Util.get_virtual_size());	
		// Only the text view gets the listener; it covers the same rectangle as its background
		// image.
		tv_donate_btn_text.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				showDonateList();
			}
		});
		
		
		// Email Button
		iv_btn_bg = Wing_tools.createImageView(this, R.drawable.settings_mou);
		Util.addView(getRootView(), iv_btn_bg, RECT_EMAIL, Util.get_virtual_size());	
		
		TextView tv_email_btn_text = new TextView(this);
		tv_email_btn_text.setText(User.loc(R.string.email_mou));
		tv_email_btn_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.fontsize(28));
		tv_email_btn_text.setGravity(Gravity.CENTER);
		Util.addView(getRootView(), tv_email_btn_text, RECT_EMAIL, Util.get_virtual_size());	
		tv_email_btn_text.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
	              Intent i = new Intent(Intent.ACTION_SEND);
	              i.setType("text/plain");
	              i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contact@mail.example"});
	              i.putExtra(Intent.EXTRA_SUBJECT, "");
	              i.putExtra(Intent.EXTRA_TEXT   , "");
	              // createChooser can still raise ActivityNotFoundException, which is caught and
	              // shown as a short toast.
	              try {
	                  startActivity(Intent.createChooser(i, User.loc(R.string.send_email)));
	              } catch (ActivityNotFoundException ex) {
	                  Toast.makeText(A_Settings.this, User.loc(R.string.alert_email_no_app), Toast.LENGTH_SHORT).show();
	              }
			}
		});
		
		
		
		// Ad panel
		V_AdBanner v_ad_banner = View_Master.getAdBanner(this);
		// Added before the main menu and directly above it, per RECT_AD_PANEL.
		Util.addView(getRootView(), v_ad_banner, RECT_AD_PANEL, Util.get_virtual_size());
		
				
/*********
 * 
 * 
 * Add Main Menu Panel at the end
 * 
 */
		
		V_MainMenu vMenu = new V_MainMenu(this);
		// Bottom-aligned: y = H_SCREEN minus the menu panel height, so the menu ends at the
		// screen's bottom edge.
		Util.addView(getRootView(), vMenu, new KRect(0,KUtil.H_SCREEN - V_MainMenu.PANEL_SIZE.h, V_MainMenu.PANEL_SIZE.w, V_MainMenu.PANEL_SIZE.h), Util.get_virtual_size());
		

    }

	
	/**
	 * Shows a three-item dialog whose index selects one fixed donation URL, opened in a browser
	 * through ACTION_VIEW.
	 */
	private void showDonateList()
	{
		// Create options
	    String[] createOptions = {User.loc(R.string.donate_option_1),User.loc(R.string.donate_option_2), User.loc(R.string.donate_option_3)};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, createOptions);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() 
		{
			
			@Override
			public void onClick(DialogInterface dialog, int item) 
			{
				// Indices follow the createOptions order; an index outside 0..2 does nothing.
				switch (item) 
				{
				case 0:
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_xclick&business=PAYPAL_BUSINESS_ID&lc=HK&item_name=Donate%20%2416&amount=16%2e00&currency_code=HKD&button_subtype=services&bn=PP%2dBuyNowBF%3abtn_buynowCC_LG_wCUP%2egif%3aNonHosted"));
					startActivity(browserIntent);
					break;
				case 1:
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_xclick&business=PAYPAL_BUSINESS_ID&lc=HK&item_name=Donate%20%2430&amount=30%2e00&currency_code=HKD&button_subtype=services&bn=PP%2dBuyNowBF%3abtn_buynowCC_LG_wCUP%2egif%3aNonHosted"));
					startActivity(browserIntent);
					break;
				case 2:
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_xclick&business=PAYPAL_BUSINESS_ID&lc=HK&item_name=Donate%20%24150&amount=150%2e00&currency_code=HKD&button_subtype=services&bn=PP%2dBuyNowBF%3abtn_buynowCC_LG_wCUP%2egif%3aNonHosted"));
					startActivity(browserIntent);
					break;					
				}
			}
		});
		
		builder.show();		
	}
	
    /**
     * Acts only when an action is pending and the error is a cancel or authorization failure; it
     * then alerts and clears the pending action. Any other state change is ignored.
     */
    private void onSessionStateChange(Session session, SessionState state,
            Exception exception)
    {
        if (pendingAction != PendingAction.NONE && (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException))
        {   
    		Util.showAlert(A_Settings.this, "Facebook permission not granted");
            pendingAction = PendingAction.NONE;
        }
    }
    
    /**
     * uiHelper.onCreate gets the same bundle so the Facebook helper can restore its state along
     * with the activity.
     */
    private void facebookSetup(Bundle savedInstanceState)
    {
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);
        
        if (savedInstanceState != null)
        {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            if (name != null) 
            {
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                pendingAction = PendingAction.valueOf(name);
            }
        }
        
        // Can we present the share dialog for regular links?
        canPresentShareDialog = FacebookDialog.canPresentShareDialog(this,
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
        
    }

    /**
     * Tries three paths in order: the native share dialog when available, then a status update
     * when a user is set and publish permission is granted, otherwise an alert asking to install
     * or log in.
     */
    public void postToFacebook(FacebookDialog shareDialog)
    {
        if (canPresentShareDialog) 
        {
        	// present() returns the pending call, which uiHelper tracks so it can handle the
        	// result.
        	uiHelper.trackPendingDialogCall(shareDialog.present());
        }
        else if (user != null && hasPublishPermission()) 
        {
            Request request = Request
                .newStatusUpdateRequest(Session.getActiveSession(), "test", place, tags, new Request.Callback() 
                {
                    @Override
                    public void onCompleted(Response response) 
                    {
                        Toast.makeText(A_Settings.this, User.loc(R.string.Post_Successful), Toast.LENGTH_SHORT).show();
                    }
                });
            // Runs off the UI thread; the callback shows the success toast without checking the
            // response for an error.
            request.executeAsync();
        } 
        else 
        {
        	Util.showAlert(A_Settings.this, User.loc(R.string.alert_install_login_facebook));
        }        
    }
    
    /**
     * False when there is no active session; otherwise true only if "publish_actions" is among the
     * granted permissions.
     */
    private boolean hasPublishPermission() 
    {
        Session session = Session.getActiveSession();
        return session != null && session.getPermissions().contains("publish_actions");
    }

    /**
     * The caption reuses generateShareMsg, so it needs the same current plan and today's records.
     */
    private FacebookDialog createShareDialogBuilder() 
    {
        return new FacebookDialog.ShareDialogBuilder(this)
	        	.setName("Bible Plan")
	        	.setCaption(generateShareMsg())
	        	.setLink(User.loc(R.string.share_link))
	        	.build();
    }
    
    /**
     * The share_msg format string must take today's record count first and the chapter report
     * string second.
     */
    private String generateShareMsg()
    {
		int todayTotal = DB_Master.getInstance().todayRecordCount(User.getInstance().getCurrentPlan().plan_id);			
		String szChapterReport = DB_Master.getInstance().todayChapterReport(User.getInstance().getCurrentPlan().plan_id);
		return String.format(User.loc(R.string.share_msg), todayTotal, szChapterReport);
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent me) 
	{
		// Returns true whether or not isChangePage is set, so this activity consumes every touch
		// that reaches it.
		if(!isChangePage)
		{
			switch(me.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:	
				break;
			case MotionEvent.ACTION_UP:	
				break;
			}
		}
		
		return true;
	}
       
	@Override
	public void onBackPressed()
	{								
	    // Not cancelable, so only the two buttons close it; cancel has a null listener and just
	    // dismisses, while confirm finishes the activity.
	    new AlertDialog.Builder(this)
	        .setMessage(User.loc(R.string.alert_quit_app))
	        .setCancelable(false)
	        .setPositiveButton(User.loc(R.string.confirm), new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int id) 
	            {
	                A_Settings.this.finish();
	            }
	        })
	        .setNegativeButton(User.loc(R.string.cancel), null)
	        .show();
	}	

}
