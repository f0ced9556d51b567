/*
 * Keeps one appointment time in two string forms, plus a selected Technician and a display flag.
 * One form is a machine form whose seconds are fixed at 00.000, and the other is a display form
 * with month, day and a day label. Both entry points end in setAppointDate, which fills the two
 * strings together using getxq for the label. clearTimeAndTechnican resets everything except the
 * flag.
 */
package com.android.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BuyTime implements Serializable {

	/*************************
	 *  用于保存界面所提供的时间信息
	 *************************/
	
	//yyyy-MM-dd HH:mm:00.000
	private String appointTime;
	private String appointTimeStr;
	private Technician technician;
	private boolean isShowFirst;

	/**
	 * Created lazily and then reused; the digits in ":00.000" are literal text to
	 * SimpleDateFormat, so parsing requires that exact suffix and formatting always writes it.
	 */
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf1;

	public Technician getTechnician() {
		return technician;
	}

	public void setTechnician(Technician technician) {
		this.technician = technician;
	}

	public String getAppointTime() {
		return appointTime;
	}

	private void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getAppointTimeStr() {
		return appointTimeStr;
	}

	private void setAppointTimeStr(String appointTimeStr) {
		this.appointTimeStr = appointTimeStr;
	}

	public boolean isShowFirst() {
		return isShowFirst;
	}

	public void setShowFirst(boolean showFirst) {
		isShowFirst = showFirst;
	}

	public void setAppointDateStr(String data) {
		// A null string or a ParseException leaves both time strings unchanged; only a null Date
		// passed to setAppointDate blanks them.
		if (data==null){
			return;
		}
		if (sdf==null) {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
		}
		try {
			setAppointDate(sdf.parse(data));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置服务时间
	 * @param appointDate 预约时间
	 */
	public void setAppointDate(Date appointDate) {
		if (appointDate==null){
			appointTime = "";
			appointTimeStr = "";
			return;
		}
		// For a Date at 09:05 tomorrow, appointTime ends in " 09:05:00.000" and appointTimeStr
		// ends in "(明天) 09:05".
		String xq = getxq(appointDate);
		if (sdf==null) {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
		}
		// the day label is part of the pattern, so it is rebuilt for each date
		sdf1 = new SimpleDateFormat("M月d日("+xq+") HH:mm", Locale.CHINA);
		setAppointTime(sdf.format(appointDate));
		setAppointTimeStr(sdf1.format(appointDate));
	}

	// day label for the pattern: "今天", "明天", or "E" for the weekday name
	private String getxq(Date date){
		SimpleDateFormat format = new SimpleDateFormat("MM-dd",Locale.CHINA);
		Calendar instance = Calendar.getInstance();
		String startDate = format.format(instance.getTime());
		String appDate = format.format(date);
		if (TextUtils.equals(startDate,appDate)){
			return "今天";
		}else {
			// Calendar.add rolls over month and year ends, so on the last day of a month the next
			// day still resolves to the following month's first day.
			instance.add(Calendar.DATE,1);
			String tomorrowDate = format.format(instance.getTime());
			if (TextUtils.equals(tomorrowDate,appDate)){
				return "明天";
			}else {
				return "E";
			}
		}
	}
	
	public void clearTimeAndTechnican(){
		// Clears to empty strings rather than null, matching setAppointDate(null); isShowFirst
		// keeps its value.
		appointTime = "";
		appointTimeStr = "";
		technician = null;
	}
}
