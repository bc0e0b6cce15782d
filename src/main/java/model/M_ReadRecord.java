/*
 * Plain mutable record locating one read passage by book, chapter, verse.
 */
package model;

public class M_ReadRecord {
	public int book_id;
	public int chapter_id;
	public int verse_id;
}
