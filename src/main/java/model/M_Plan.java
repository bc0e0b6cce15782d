/*
 * Plain mutable record of a reading plan: id, name, book version, history.
 */
package model;

public class M_Plan {
	public int plan_id;
	public String plan_name;	
	public int book_version_id;
	public int history;
}
