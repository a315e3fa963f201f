package com.torvirex.cutieface.alarm;

import android.net.Uri;

/**
 * One stored alarm. A new alarm is not stored yet (id -1) and repeats every day.
 */
public class Alarm {

	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public DaysOfWeek daysOfWeek;
	public boolean vibrate;
	public String label;
	public Uri alert;

	public Alarm() {
		id = -1;
		daysOfWeek = new DaysOfWeek(DaysOfWeek.EVERY_DAY);
	}

	/**
	 * The days an alarm repeats on, one bit a day in the order of R.array.days_of_week: bit 0 is
	 * Monday, bit 6 Sunday.
	 */
	public static final class DaysOfWeek {

		static final int EVERY_DAY = 0x7f;

		private int days;

		public DaysOfWeek(int days) {
			this.days = days;
		}

		public void set(int day, boolean set) {
			if (set) {
				days |= (1 << day);
			} else {
				days &= ~(1 << day);
			}
		}

		public boolean isSet(int day) {
			return (days & (1 << day)) != 0;
		}

		public int getCoded() {
			return days;
		}

		/**
		 * Seven values, Monday first, as the days dialog checks them.
		 */
		public boolean[] getBooleanArray() {
			boolean[] result = new boolean[7];
			for (int day = 0; day < result.length; day++) {
				result[day] = isSet(day);
			}
			return result;
		}
	}
}
