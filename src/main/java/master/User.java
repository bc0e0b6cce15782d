/*
 * Holds process-wide session state: the current plan, its list of read records, the current book
 * and page, and the chosen language. getInstance creates the single instance on first use. The
 * record methods search the list linearly by book and chapter. setLanguage maps the codes en, tc
 * and sc to a Locale and pushes it into the app's resources. getLang derives a code from the
 * default Locale when none is set.
 */
package master;

import android.content.res.Configuration;

import com.syberia.KUtil;

import java.util.ArrayList;
import java.util.Locale;

import model.M_Plan;
import model.M_ReadRecord;

public class User {
  public static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	private static User instance;
	private M_Plan current_plan;
	private ArrayList<M_ReadRecord> currentRecord;
	public int current_book_id;
	/**
	 * Starts on the records page, so View_Master.changeView to that page does nothing until
	 * another page has been chosen.
	 */
	public int current_page_id = View_Master.PAGE_RECORD;
	private String language;

	public static User getInstance(){
		if(instance==null){
			instance = new User();
		}
		return instance;
	}
	public ArrayList<M_ReadRecord> getCurrentRecord() {
		return currentRecord;
	}
	public void setCurrentRecord(ArrayList<M_ReadRecord> currentRecord) {
		this.currentRecord = currentRecord;
	}
	
	/**
	 * Appends without checking for duplicates; currentRecord must already be set.
	 */
	public void addRecord(int book_id, int chapter_id){
		M_ReadRecord record = new M_ReadRecord();
		record.book_id = book_id;
		record.chapter_id = chapter_id;
		currentRecord.add(record);
	}
	
	/**
	 * Removes only the first matching entry; a null list is left alone.
	 */
	public void removeRecord(int book_id, int chapter_id){
		if(currentRecord!=null){
			for(int i=0;i<currentRecord.size();i++){
				M_ReadRecord record =currentRecord.get(i);
				if(record.book_id==book_id && record.chapter_id==chapter_id){
					currentRecord.remove(i);
					break;
				}
			}
		}
	}
	
	public boolean checkBookHasRead(int book_id){
		if(currentRecord!=null){
			for(int i=0;i<currentRecord.size();i++){
				M_ReadRecord record =currentRecord.get(i);
				if(record.book_id==book_id){
					return true;
				}
			}		
		}
		return false;
	}
	public boolean checkRecordIsExist(int book_id,int chapter_id){
		if(currentRecord!=null){
			for(int i=0;i<currentRecord.size();i++){
				M_ReadRecord record =currentRecord.get(i);
				if(record.book_id==book_id && record.chapter_id==chapter_id){
					return true;
				}
			}			
		}
		return false;
	}	
	@SuppressWarnings("deprecation")
	private static void set_locale(Locale locale){
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = Locale.getDefault();
		KUtil.getAppContext().getResources().updateConfiguration(config, KUtil.getAppContext().getResources().getDisplayMetrics());		
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language_id) {
		this.language = language_id;
		// Any other code is stored but leaves the Locale unchanged.
		if(language_id.equals("en")){
			set_locale(Locale.ENGLISH);
		}
		else if(language_id.equals("tc")){
			set_locale(Locale.TRADITIONAL_CHINESE);
		}
		else if(language_id.equals("sc")){
			set_locale(Locale.SIMPLIFIED_CHINESE);
		}
	}

	public static String getLang(){
		String lang = getInstance().getLanguage();
		// Example: with a French default Locale, the app switches to English and lang becomes en.
		// The code is then stored, so later calls skip this branch.
		if(lang==null||lang.isEmpty()){
			if(Locale.getDefault().equals(Locale.ENGLISH)){
				lang = "en";
			}
			else if(Locale.getDefault().equals(Locale.TRADITIONAL_CHINESE)){
				lang = "tc";
			}
			else if(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)){
				lang = "sc";
			}
			else{
				set_locale(Locale.ENGLISH);
				lang = "en";
			}
			getInstance().setLanguage(lang);
		}
		return lang;
	}
	
	public static String loc(int text_id){
		// Concatenating with an empty string turns the resource's CharSequence into a String.
		return ""+KUtil.getAppContext().getText(text_id);
	}
	public M_Plan getCurrentPlan() {
		return current_plan;
	}
	public void setCurrentPlan(M_Plan current_plan) {
		this.current_plan = current_plan;
	}
	
}
