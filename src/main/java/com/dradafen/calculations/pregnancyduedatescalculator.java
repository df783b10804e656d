/*
 * Computes pregnancy dates from one of three inputs (a last menstrual period date, a due date, or
 * a current gestational age in weeks and days) and writes the results into text views.
 * calculationLogic must run first: it binds the static view fields from calculationFragment.view,
 * fills the spinners and registers the listeners. Every date change, radio click and spinner
 * selection leads to calculatePoints. It picks the mode from the checked radio button and calls
 * lmp, dueDate or currentGestat. Dates pass through the dd-MM-yyyy format, and day counts come
 * from getNoOfDays.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class pregnancyduedatescalculator {
	/**
	 * Static view references shared by every method; they hold whatever the latest
	 * calculationLogic call bound and are null before it runs.
	 */
	private static Context mCtx;
	private static RadioGroup mRGrDatesEnter;
	private static RadioButton mRBtnCurrentGestat, mRBtnDueDate,
			mRBtnLastMenstrual;
	private static DatePicker mDpDate;
	private static Spinner mSpnWeek;
	private static Spinner mSpnDay;
	private static TextView mTvResult1;
	private static TextView mTvResult2;
	private static TextView mTvResult3;
	private static TextView mTvResult4;
	private static TextView mTvResult5;
	private static RelativeLayout mRlDay;
	/**
	 * Format for dates shown to the user, with the weekday name first.
	 */
	public static final String DATE_DISPLAY_FORMAT = "E dd MMM yyyy";
	/**
	 * Numeric format used to build and parse the picker date, and to drop the time of day before
	 * days are counted.
	 */
	public static final String DATE_DISPLAY_FORMAT_1 = "dd-MM-yyyy";
	private static final String TAG = pregnancyduedatescalculator.class
			.getSimpleName();
	
	public static void calculationLogic(){
		mCtx = easyContext.getContext();
		mRGrDatesEnter = (RadioGroup) calculationFragment.view.findViewById(R.id.act_pdd_rgr_DatesEnter);
		mRBtnCurrentGestat = (RadioButton) calculationFragment.view.findViewById(R.id.act_pdd_radio_CurrentGestat);
		mRBtnDueDate = (RadioButton) calculationFragment.view.findViewById(R.id.act_pdd_radio_DueDate);
		mRBtnLastMenstrual = (RadioButton) calculationFragment.view.findViewById(R.id.act_pdd_radio_LastMenstrual);
		mDpDate = (DatePicker) calculationFragment.view.findViewById(R.id.act_pdd_dp_date);
		mSpnWeek = (Spinner) calculationFragment.view.findViewById(R.id.act_pdd_spn_Week);
		mSpnDay = (Spinner) calculationFragment.view.findViewById(R.id.act_pdd_spn_Day);
		mTvResult1 = (TextView) calculationFragment.view.findViewById(R.id.act_pdd_tv_Result1);
		mTvResult2 = (TextView) calculationFragment.view.findViewById(R.id.act_pdd_tv_Result2);
		mTvResult3 = (TextView) calculationFragment.view.findViewById(R.id.act_pdd_tv_Result3);
		mRlDay = (RelativeLayout) calculationFragment.view.findViewById(R.id.act_pdd_rl_Days);
		
		
		// Both lists start at 0, so a spinner's selected position equals the number it shows,
		// which lets currentGestat read positions directly.
		List<Integer> lstWeek = new ArrayList<Integer>();
		List<Integer> lstDay = new ArrayList<Integer>();
		
		for(int i = 0;i<40;i++){
			lstWeek.add(i);
		}
		for(int j =0;j<7;j++){
			lstDay.add(j);
		}
		
		ArrayAdapter<Integer> adpWeek = new ArrayAdapter<Integer>(mCtx, android.R.layout.simple_spinner_item, lstWeek);
		ArrayAdapter<Integer> adpDay = new ArrayAdapter<Integer>(mCtx, android.R.layout.simple_spinner_item, lstDay);
		adpWeek.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpDay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnWeek.setAdapter(adpWeek);
		mSpnDay.setAdapter(adpDay);
		registerEvent();
	}

	private static void registerEvent() {
		try {
			long currentTimeMillis = System.currentTimeMillis();
			Calendar instance = Calendar.getInstance();
			instance.setTimeInMillis(currentTimeMillis);
			// Starts the picker on today's date and attaches the change listener in the same call,
			// so each later pick recomputes the results.
			mDpDate.init(instance.get(Calendar.YEAR),
					instance.get(Calendar.MONTH),
					instance.get(Calendar.DAY_OF_MONTH), new OnDateChanged());
			mRBtnCurrentGestat.setOnClickListener(new PregnancyDueDateOnClick());
			mRBtnDueDate.setOnClickListener(new PregnancyDueDateOnClick());
			mRBtnLastMenstrual.setOnClickListener(new PregnancyDueDateOnClick());
			// Spinner changes also recompute, but only gestational-age mode reads the spinners;
			// lmp and dueDate ignore them.
			mSpnWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculatePoints();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			mSpnDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculatePoints();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void calculatePoints(){
		 try{
			 int day = mDpDate.getDayOfMonth();
				int mon = mDpDate.getMonth();
				int yy = mDpDate.getYear();
				// DatePicker months are zero-based, hence mon + 1; the string has no zero padding
				// (day 5 of month 3 gives 5-3-year), which the dd-MM-yyyy parser still accepts.
				String strDate = day + "-" + (mon + 1) + "-" + yy;
				// The checked button chooses both the mode and which input is visible: the picker
				// for LMP and due-date modes, the week and day spinners for gestational-age mode.
				// With no button checked, nothing changes.
				if (mRBtnLastMenstrual.isChecked()) {
					mDpDate.setVisibility(View.VISIBLE);
					mRlDay.setVisibility(View.GONE);
					lmp(strDate);
				} else if (mRBtnDueDate.isChecked()) {
					mDpDate.setVisibility(View.VISIBLE);
					mRlDay.setVisibility(View.GONE);
					dueDate(strDate);
				} else if (mRBtnCurrentGestat.isChecked()) {
					mRlDay.setVisibility(View.VISIBLE);
					mDpDate.setVisibility(View.GONE);
					currentGestat();
				}
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	}

	private static void currentGestat(){
		 try{
			 	SimpleDateFormat sdf = new SimpleDateFormat(
						pregnancyduedatescalculator.DATE_DISPLAY_FORMAT_1);
				SimpleDateFormat sdf1 = new SimpleDateFormat(
						pregnancyduedatescalculator.DATE_DISPLAY_FORMAT);
				// Weeks and days are combined into days since the LMP; for example week 10, day 3
				// gives 73, so the LMP falls 73 days before today.
				int w = mSpnWeek.getSelectedItemPosition();
				int d = mSpnDay.getSelectedItemPosition();
				int val =(w * 7 + d);
				Date todate = new Date();
				Calendar lmp = Calendar.getInstance();
				lmp.setTime(todate);
				// All three adds act on the same Calendar, so each offset counts from the previous
				// result, not from the LMP: the due date is 266 days after conception, 280 after the LMP.
				lmp.add(Calendar.DATE, -val);
				String strLmp = sdf1.format(lmp.getTime());
				lmp.add(Calendar.DATE, 14);
				String strConcept = sdf1.format(lmp.getTime());
				lmp.add(Calendar.DATE, 266);
				String strDueDate = sdf1.format(lmp.getTime());
				mTvResult1.setText(strDueDate + " Due Date");
				mTvResult2.setText(strLmp + " Last Menstrual Period");
				mTvResult3.setText(strConcept + " Date of Conception");
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	}

	private static void dueDate(String strDate){
		try{
			SimpleDateFormat sdf1 = new SimpleDateFormat(
					pregnancyduedatescalculator.DATE_DISPLAY_FORMAT_1);
			SimpleDateFormat sdf = new SimpleDateFormat(
					pregnancyduedatescalculator.DATE_DISPLAY_FORMAT);
			// A parse failure makes the helper return the current date, so results are then
			// computed as if today were the due date.
			Date date = convertStringToDateForDisplay(strDate);
			Date todate = new Date();
			Calendar lmp = Calendar.getInstance();
			lmp.setTime(date);
			// The LMP is 280 days and conception 266 days before the due date, each on its own
			// Calendar so the offsets don't stack.
			lmp.add(Calendar.DATE, -280);
			// enterDate keeps the LMP in numeric form so getNoOfDays can parse it; lmps is the
			// same day in display form.
			String enterDate = sdf1.format(lmp.getTime());
			String lmps = sdf.format(lmp.getTime());
			Calendar conception = Calendar.getInstance();
			conception.setTime(date);
			conception.add(Calendar.DATE, -266);
			String strConcept = sdf.format(conception.getTime());
			// Gestational age is the day count from LMP to today, with both ends stripped of time
			// of day by formatting. A due date 100 days away puts the LMP 180 days back: 180 / 7 =
			// 25.71, shown as 25 weeks and 5 days.
			double ega = getNoOfDays(enterDate, sdf1.format(todate));
			double weeks = ega / 7;
			// ega is a whole number, so ega % 7 is already the leftover days; weeks is truncated
			// by the int cast.
			int intDays = (int) Math.round(ega % 7);
			int intWeek = (int) weeks;
			String result = intWeek + " weeks and " + intDays + " days";
			// More than 42 weeks means more than 294 days since the LMP; the views are cleared and
			// only the warning is shown. This method tests only this upper limit.
			if (weeks > 42) {
				mTvResult1.setText("");
				mTvResult2.setText("");
				mTvResult3.setText("");
				mTvResult1.setText("Either the pregnancy is past 42 weeks and the baby is due now, or the LMP is wrong or you've entered it wrong. Double-check.");
			} else {
				mTvResult1.setText(result + " Current Gestational Age");
				mTvResult2.setText(lmps + " Last Menstrual Period");
				mTvResult3.setText(strConcept + " Date of Conception");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private static void lmp(String strDate){
		try{
			SimpleDateFormat sdf1 = new SimpleDateFormat(
					pregnancyduedatescalculator.DATE_DISPLAY_FORMAT_1);
			SimpleDateFormat sdf = new SimpleDateFormat(
					pregnancyduedatescalculator.DATE_DISPLAY_FORMAT);
			// The picked date is the LMP; the due date is 280 days after it and conception 14 days
			// after it, on separate Calendars. Here lmps holds the due date.
			Date date = convertStringToDateForDisplay(strDate);
			Date todate = new Date();
			Calendar lmp = Calendar.getInstance();
			lmp.setTime(date);
			String enterDate = sdf1.format(lmp.getTime());
			lmp.add(Calendar.DATE, 280);
			String lmps = sdf.format(lmp.getTime());
			Calendar conception = Calendar.getInstance();
			conception.setTime(date);
			conception.add(Calendar.DATE, 14);
			String strConcept = sdf.format(conception.getTime());
			
			// Days from the LMP to today; an LMP 45 days ago gives weeks 6.43 and a remainder of
			// 3, shown as 6 weeks and 3 days.
			double ega = getNoOfDays(enterDate, sdf1.format(todate));
			double weeks = ega / 7;
			 // The remainder takes the sign of ega, so it is negative when the picked LMP is after
			 // today. The branch below tests ega itself, as a whole-week gap leaves no remainder.
			 double days = (ega % 7);
		     Log.d(TAG, "days=="+days);
		     double rd =Math.round(days);
		     Log.d(TAG, "rd=="+rd);
		     days = rd;
			int intWeek = (int) weeks;
			String result = intWeek + " weeks and " + (int)days + " days";
			// The over-42-week test runs first, so a far-past LMP gets that warning. A future LMP
			// reaches the ega < 0 branch, whose message goes to mTvResult2 after all three views
			// are cleared.
			if (weeks > 42) {
				mTvResult1.setText("");
				mTvResult2.setText("");
				mTvResult3.setText("");
				mTvResult1.setText("Either the pregnancy is past 42 weeks and the baby is due now,or the LMP is wrong or you've entered it wrong. Double-check.");
			} else if (ega < 0) {
				mTvResult1.setText("");
				mTvResult2.setText("");
				mTvResult3.setText("");
				mTvResult2.setText("The LMP is greater than today's date. Please recheck your year.");
			} else {
				mTvResult1.setText(result + " Current Gestational Age");
				mTvResult3.setText(strConcept + " Date of Conception");
				mTvResult2.setText(lmps + " Due Date");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private static Date convertStringToDateForDisplay(String strDate) {

		SimpleDateFormat sdf1 = new SimpleDateFormat(
				pregnancyduedatescalculator.DATE_DISPLAY_FORMAT_1);
		// Starts as now, so on a parse failure the error is logged and the current date is
		// returned instead of null.
		Date convertDate = new Date();
		try {
			convertDate = sdf1.parse(strDate);
		} catch (Exception e) {
			android.util.Log.e(TAG, "Error in convertStringToDateForDisplay()--"
					+ e.getMessage());
		}
		return convertDate;
	}
	
	public static String getCurrentSysDate() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(
				pregnancyduedatescalculator.DATE_DISPLAY_FORMAT_1);
		String sysCurrentDate = df.format(c.getTime());
		return sysCurrentDate;
	}
	
	/**
	 * Ignores the passed values, because calculatePoints reads the picker itself.
	 */
	private static class OnDateChanged implements DatePicker.OnDateChangedListener {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			calculatePoints();
			
		}

	}
	
	private static class PregnancyDueDateOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				calculatePoints();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	/**
	 * Returns 0 when either string fails to parse. Negative when newDate is before oldDate. The
	 * millisecond gap is rounded to the nearest whole day.
	 */
	public static double getNoOfDays(String oldDate, String newDate) {
		double diffDays = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					pregnancyduedatescalculator.DATE_DISPLAY_FORMAT_1);
			Date firstDate = sdf.parse(oldDate);
			Date secondDate = sdf.parse(newDate);

			// difference in whole days
			diffDays = Math.round((secondDate.getTime() - firstDate.getTime())
					/ (1000.0 * 60 * 60 * 24));
		} catch (Exception e) {
			android.util.Log.e(TAG, "Error In getNoOfDays()--" + e.getMessage());
		}
		return diffDays;
	}
}
