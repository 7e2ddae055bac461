/*
 * Table model whose rows are the UrlDownloadJob objects held in a synchronized list, with each
 * cell's text derived from the job by column. Adding, removing, clearing and refreshing jobs are
 * not done here but passed to a JobQueueController, which the constructor creates with this model
 * and starts. Column titles and count come from JobColumn.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import com.dradavex.darcy.desktop.gui.services.ForwardingList;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import de.phleisch.app.itsucks.io.http.impl.HttpMetadata;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JobTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 7125707024529473869L;

	static Log LOG = LogFactory.getLog(JobTableModel.class);

	/** Holder for, uh, dis jerbs **/
	List jobs;
	
	transient JobQueueController updater = null;
	
	public JobTableModel() {
		super();
		// synchronizedList locks each single call such as size or get; a size check followed by a
		// get is not atomic as a pair.
		jobs = Collections.synchronizedList(new ForwardingList());
		updater = new JobQueueController(this);
		updater.start();
	}

	//
	// Overridden methods
	//

	public String getColumnName(int columnIndex) {

		String colName = "";
		JobColumn column = JobColumn.forIndex(columnIndex);

		if (column == null) {
			return colName;
		}
		
		return column.getTitle();
	}

	//
	// TableModel interface overrides
	//

	public int getColumnCount() {
		return JobColumn.getCount();
	}
	
	public int getRowCount() {
		return jobs.size();
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {

		UrlDownloadJob job = (UrlDownloadJob) jobs.get(rowIndex);
		JobColumn column = JobColumn.forIndex(columnIndex);
		
		if (JobColumn.COLUMN_INDEX.equals(column)) {
			// Checked before COLUMN_ID because both use index 0 and forIndex returns COLUMN_INDEX,
			// so column 0 shows the row number.
			return rowIndex;
		} else if (JobColumn.COLUMN_ID.equals(column)) {
			return job.getId();
		} else if (JobColumn.COLUMN_PRIORITY.equals(column)) {
			return job.getPriority();
		} else if (JobColumn.COLUMN_STATE.equals(column)) {
			return MiscUtils.statusLabel(job.getState());
		} else if (JobColumn.COLUMN_URL.equals(column)) {
			return job.getUrl();
		} else if (JobColumn.COLUMN_PROGRESS.equals(column)) {
			float p = job.getProgress();
			// Any progress above -1 is shown as a truncated percentage, so 0.456 gives "45%"; -1
			// or below gives "-".
			if (p > -1)
				return (int) ((p * 100)) + "%";
			else
				return "-";
		} else if (JobColumn.COLUMN_KILOBYTES.equals(column)) {
			long s = job.getBytesDownloaded();
			// Sizes above -1, zero included, go through MiscUtils.formatSize; anything else shows
			// "-".
			if (s > -1)
				return MiscUtils.formatSize(s);
			else
				return "-";
		} else if (JobColumn.COLUMN_DEPTH.equals(column)) {
			return String.valueOf(job.getDepth());
		} else if (JobColumn.COLUMN_RESULT.equals(column)) {
			String s = null;
			HttpMetadata md = null;
			// Metadata is cast to HttpMetadata. Example: status 404 with text "Not Found" gives
			// "404 - Not Found", a null text gives "404", and no metadata gives "-".
			if ((md = (HttpMetadata) job.getMetadata()) != null) {
				s = String.valueOf(md.getStatusCode());
				if (md.getStatusText() != null) {
					s += (" - " + md.getStatusText());
				}
			}
			if (s == null)
				s = "-";
			return s;
		}

		// Every JobColumn is handled above, so this line is reached only for out-of-range column
		// indexes.
		return "";
	}
	
	//
	// Public methods
	//

	public final void addJob(UrlDownloadJob job) {
		this.updater.addJob(job);
	}

	public final void removeJob(UrlDownloadJob job) {
		this.updater.removeJob(job);
	}
	
	public final void clear() {
		this.updater.clear();
	}
	
	public final void refresh() {
		this.updater.requestRefresh();
	}
	
	//
	// EventListener interface
	//

	public void fireTableDataChanged() {
		fireTableChanged(new TableModelEvent(this));
	}

	public void fireTableStructureChanged() {
		fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
	}

	public void fireTableRowsInserted(int firstRow, int lastRow) {

		// Row bounds are inclusive: appending one job to a 3-row table fires rows 3 to 3.
		fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
	}

	public void fireTableRowsUpdated(int firstRow, int lastRow) {
		fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
	}

	public void fireTableRowsDeleted(int firstRow, int lastRow) {
		fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
	}
}
