package com.dradavex.darcy.desktop.gui.httpconfig;

import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter.HttpResponseCodeBehaviourHostConfig;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.Action;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.ResponseCodeRange;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import com.dradavex.darcy.desktop.gui.services.ResizableTableModel;
import com.dradavex.darcy.desktop.gui.services.Validator;

/**
 * Table model of the response code rules. Columns by index: 0 host regexp, 1 response code from,
 * 2 response code to, 3 action label, 4 wait between retries. setTable must be called before rows
 * are added.
 */
public final class ResponseCodeBehaviourTableModel extends ResizableTableModel {
	private JTable table = null;
	private JComboBox actionBox = null;
	private Validator errorCollector = null;
	
	/**
	 * Fills the shared action editor with every Action label, in enum order.
	 */
	public ResponseCodeBehaviourTableModel() {
		// Action ComboBox Model
	   actionBox=new JComboBox();
	   actionBox.removeAllItems();
	   try{
	      for (Action action : Action.values()) {
	    	  actionBox.addItem(action.getLabel());
	      }
	   }catch (Exception e) {
	   }
	   actionBox.setSelectedIndex(0);
	}
	
	/**
	 * Associates the table that displays the data in this model. This method must be called
	 * before proper use of this instance.
	 * 
	 * @param table The table which is associated to this model.
	 */
	public final void setTable(JTable table) {
		this.table = table;
	} 
		
	/**
	 * Optional parameter to be used for collecting error messages during
	 * data conversion (in the collectConfigs method).
	 * @param errorCollector An error collector (done as a Validator) to be
	 * used for collecting data errors.
	 */
	public final void setErrorCollector(Validator errorCollector) {
		this.errorCollector = errorCollector;
	}
	
	public final void addEmptyRow() {
		// The action column starts as "Retry" and the other cells start blank.
		addRow(new Object[] { "", "", "", "Retry", "" });
		// Response Behavior ComboBox Model
		TableColumn col = table.getColumnModel().getColumn(3);
		// Needs setTable first, or this throws NullPointerException. The column editor is replaced
		// by the same shared combo box on every add.
		col.setCellEditor(new DefaultCellEditor(actionBox));
	}
	
	/**
	 * Turns each row into its own host config holding exactly one range, so rows with the same
	 * host are never merged. Returns an empty list for an empty table.
	 */
	public final List collectConfigs() {
		List configs = new ArrayList();
		int rowCount = super.getRowCount();
		if (rowCount == 0) {
			return configs;
		}
		for (int i = 0; i < rowCount; i++) {
			String actionLabel = super.getValueAt(i, 3).toString();
			Action action = Action.valueOfLabel(actionLabel);
			int from = -1;
			int to = -1;
			long timeToWaitBetweenRetry = -1;
			boolean skipRow = false;
			// Validate range from
			try {
				from = Integer.parseInt("" + super.getValueAt(i, 1));
			} catch (Exception e) {
				skipRow = true;
				if (errorCollector != null) {
					errorCollector.addError("Invalid HTTP Response Behavior " + i + ": Invalid number [" + super.getValueAt(i, 1)
							+ "].");
				}
			}
			// Validate range to
			try {
				to = Integer.parseInt("" + super.getValueAt(i, 2));
			} catch (Exception e) {
				skipRow = true;
				if (errorCollector != null) {
					errorCollector.addError("Invalid HTTP Response Behavior " + i + ": Invalid number [" + super.getValueAt(i, 2)
							+ "].");
				}
			}
			// Validate time To Wait (in case it is a RETRY action)
			if (action.equals(Action.FAILED_BUT_RETRYABLE)) {
				try {
					// Parsed as an int, so a wait above Integer.MAX_VALUE is rejected even though
					// the field is a long.
					timeToWaitBetweenRetry = Integer.parseInt("" + super.getValueAt(i, 4));
				} catch (Exception e) {
					skipRow = true;
					if (errorCollector != null) {
						errorCollector.addError("Invalid HTTP Response Behavior " + i + ": Invalid number [" + super.getValueAt(i, 4)
								+ "].");
					}
				}
			}
			// Build the data structure if everything is ok
			if (errorCollector == null || (errorCollector != null && skipRow == false)) {
				ResponseCodeRange range = new ResponseCodeRange(from, to, action);
				if (action.equals(Action.FAILED_BUT_RETRYABLE)) {
					range.setTimeToWaitBetweenRetry(timeToWaitBetweenRetry);
				}
				HttpRetrieverResponseCodeBehaviour mappers = new HttpRetrieverResponseCodeBehaviour();
				mappers.add(range);
				HttpResponseCodeBehaviourHostConfig hostConfig = new HttpResponseCodeBehaviourHostConfig(super
						.getValueAt(i, 0).toString(), mappers);
				configs.add(hostConfig);
			}
		}
		return configs;
	}
	

	/**
	 * Appends one row per range and repeats the host regexp on each row. A null wait becomes an
	 * empty cell. Every list element must be an HttpResponseCodeBehaviourHostConfig, or the cast
	 * throws.
	 */
	public final void loadConfigs(List configs) {
		if (configs == null){
			return;
		}
		for (Object metaData0 : configs) {
			HttpResponseCodeBehaviourHostConfig metaData = (HttpResponseCodeBehaviourHostConfig) metaData0;
			HttpRetrieverResponseCodeBehaviour codeBehav = metaData.getResponseCodeBehaviour();
			for (ResponseCodeRange range : codeBehav.getConfigurationList()) {
				Object[] row = new Object[5];
				row[0] = metaData.getHostnameRegexp();
				row[1] = Integer.toString(range.getResponseCodeFrom());
				row[2] = Integer.toString(range.getResponseCodeTo());
				row[3] = range.getAction().getLabel();
				row[4] = "";
				if (range.getTimeToWaitBetweenRetry() != null) {
					row[4] = Long.toString(range.getTimeToWaitBetweenRetry());
				} 
				super.addRow(row);
				// Response Behavior ComboBox Model
				TableColumn col = table.getColumnModel().getColumn(3);
				JComboBox actionBox=new JComboBox();
			    actionBox.removeAllItems();
				try{
					actionBox.addItem("Retry");
					actionBox.addItem("Ok");					
				    actionBox.addItem("Error");
				}catch (Exception e) {
				}
				if (row[3].equals("Retry")){
					actionBox.setSelectedIndex(0);
					actionBox.setSelectedItem("Retry");
				}
				else if (row[3].equals("Ok")){
					actionBox.setSelectedIndex(1);
					actionBox.setSelectedItem("Ok");					
				}
				else{
					actionBox.setSelectedIndex(2);
					actionBox.setSelectedItem("Error");
				}
				// The column has a single editor, so each pass replaces the previous one and the
				// editor built for the last range stays.
				col.setCellEditor(new DefaultCellEditor(actionBox));	 
			}
		}
	}
}
