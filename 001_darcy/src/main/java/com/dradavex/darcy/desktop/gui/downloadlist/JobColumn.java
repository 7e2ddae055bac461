/*
 * Column definitions for the job table, giving each constant's model index, header title and
 * preferred width. The fourth constructor argument is not stored.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

public enum JobColumn {
	
	COLUMN_INDEX(0,		"#",				5,		""),
	COLUMN_ID(0,		"ID",				5,		""),
	COLUMN_URL(1,		"URL",				350,	""),
	COLUMN_STATE(2,		"State",			25,		""),
	COLUMN_PROGRESS(3,	"Progress",			20,		""),
	COLUMN_KILOBYTES(4,	"Size",				30,		""),
	COLUMN_PRIORITY(5,	"Priority",			10,		""),
	COLUMN_DEPTH(6,		"Depth",			5,		""),
	COLUMN_RESULT(7,	"Status Code",		40,		"");
	
	private int index = -1;
	private String title = null;
	private int width = -1;

	
	JobColumn(int index, String title, int width, String general) {
		this.index = index;
		this.title = title;
		this.width = width;
	}
	
	public final int getIndex() {
		return this.index;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final int getWidth() {
		return width;
	}
	
	//
	// Utility
	//
	
	public static int getCount() {
		// The column count is the last column's index plus one: 7 + 1 = 8 columns, with indexes 0
		// to 7.
		return COLUMN_RESULT.index + 1;
	}

	public static JobColumn forIndex(int index) {
		JobColumn found = null;
		
		if ((index < 0) || (index >= JobColumn.getCount()))
			return found;
		
		// Returns the first constant with a matching index in declaration order, so index 0
		// resolves to COLUMN_INDEX rather than COLUMN_ID.
		for (JobColumn s : values()) {
			if (index == s.index) {
				found = s;
				break;
			}
		}
		
		return found;
	}
	
}
