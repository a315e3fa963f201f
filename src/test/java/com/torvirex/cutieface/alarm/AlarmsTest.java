/*
 * Checks how Alarms computes an alarm's next time from a fixed now, and how an alarm survives a
 * round trip through the app's content resolver. calculateAlarm takes the alarm and the current
 * calendar and returns epoch milliseconds, which are compared with times built the same way by at.
 */
package com.torvirex.cutieface.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	// A Wednesday, 10:00.
	private final Calendar now = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 10, 0);

	private static Alarm alarm(int hour, int minutes) {
		Alarm alarm = new Alarm();
		alarm.hour = hour;
		alarm.minutes = minutes;
		return alarm;
	}

	/**
	 * Uses the same year and month as now, so only the day changes; both sides use the default
	 * time zone.
	 */
	private static long at(int day, int hour, int minutes) {
		return new GregorianCalendar(2026, Calendar.DECEMBER, day, hour, minutes).getTimeInMillis();
	}

	@Test
	public void nextTimeIsTheFirstSetDayAfterNow() {
		assertEquals("later today", at(16, 10, 30), Alarms.calculateAlarm(alarm(10, 30), now));
		assertEquals("passed today", at(17, 9, 0), Alarms.calculateAlarm(alarm(9, 0), now));
		// A time equal to now counts as passed, so the result is the next day at 10:00.
		assertEquals("now is passed", at(17, 10, 0), Alarms.calculateAlarm(alarm(10, 0), now));

		Alarm notThursday = alarm(9, 0);
		// A new Alarm starts with every day set, and index 3 is the day after now, so clearing it
		// pushes the 9:00 alarm two days on.
		notThursday.daysOfWeek.set(3, false);
		assertEquals("Thursday skipped", at(18, 9, 0), Alarms.calculateAlarm(notThursday, now));

		Alarm onlyWednesday = alarm(11, 0);
		// DaysOfWeek(0) clears every day, so index 2, the day of now, is the only day set after
		// the next line.
		onlyWednesday.daysOfWeek = new Alarm.DaysOfWeek(0);
		onlyWednesday.daysOfWeek.set(2, true);
		assertEquals(at(16, 11, 0), Alarms.calculateAlarm(onlyWednesday, now));
		onlyWednesday.hour = 9;
		// 9:00 has already passed on the only set day, so the alarm falls seven days later: 16 + 7
		// = 23.
		assertEquals("a week on", at(23, 9, 0), Alarms.calculateAlarm(onlyWednesday, now));

		Alarm noDay = alarm(9, 0);
		noDay.daysOfWeek = new Alarm.DaysOfWeek(0);
		assertEquals("no day set: any day", at(17, 9, 0), Alarms.calculateAlarm(noDay, now));
	}

	@Test
	public void storedAlarmReadsBackAfterAddAndSet() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Alarm alarm = alarm(7, 45);
		alarm.daysOfWeek.set(6, false);
		alarm.label = "wake";
		alarm.vibrate = true;
		Alarms.addAlarm(RuntimeEnvironment.getApplication(), alarm);
		// addAlarm writes the id it was given back into the alarm object.
		assertTrue(alarm.id != -1);

		Alarm stored = Alarms.getAlarm(resolver, alarm.id);
		assertEquals(7, stored.hour);
		assertEquals(45, stored.minutes);
		assertFalse(stored.daysOfWeek.isSet(6));
		assertTrue(stored.daysOfWeek.isSet(0));
		assertEquals("wake", stored.label);
		assertTrue(stored.vibrate);
		// A new Alarm is stored disabled and with no alert tone.
		assertFalse(stored.enabled);
		assertNull(stored.alert);

		stored.enabled = true;
		stored.alert = Uri.parse("content://media/internal/audio/media/3");
		stored.hour = 8;
		Alarms.setAlarm(RuntimeEnvironment.getApplication(), stored);
		Alarm updated = Alarms.getAlarm(resolver, alarm.id);
		assertEquals(8, updated.hour);
		assertTrue(updated.enabled);
		assertEquals(stored.alert, updated.alert);

		// Each test runs in a fresh application, so this alarm is the only row and the next id
		// finds nothing, which gives null.
		assertNull(Alarms.getAlarm(resolver, alarm.id + 1));
	}
}
