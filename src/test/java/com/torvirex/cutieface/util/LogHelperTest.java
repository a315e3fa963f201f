/*
 * Checks that LogHelper.log appends each message as its own line to log.txt in the app folder, so
 * that two calls leave both lines there in call order.
 */
package com.torvirex.cutieface.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {

	@Test
	public void logAppendsLinesToLogTxtInTheAppFolder() throws Exception {
		LogHelper.log("first");
		LogHelper.log("second");
		File log = new File(DataHelper.createAppFolder(), "log.txt");
		assertEquals("first\nsecond\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
	}
}
