/*
 * Date-time pick callback; subclasses must handle the set date, and cancel defaults to nothing.
 */
package com.velritor.eds.view.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {
	public abstract void onDateTimeSet(Date date);
	
	public void onDateTimeCancel() {		
	}
}
