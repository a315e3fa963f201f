/*
 * Appends one line per call to log.txt inside the folder from DataHelper.createAppFolder, opening
 * and closing the file each time; any failure goes to Logcat and is swallowed, so callers never
 * see an exception.
 */
package com.torvirex.cutieface.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class LogHelper {
	
	private static final String TAG = "LogHelper";
	
	private static final String LOG_FILE_NAME = "log.txt";
	
	public static void log(String message) {
		FileOutputStream fileStream = null;
		OutputStreamWriter outputStreamWriter = null;
		
		try {
			File f = new File(DataHelper.createAppFolder(), LOG_FILE_NAME);
			// The true argument opens the file in append mode, so earlier lines are kept.
			fileStream = new FileOutputStream(f, true);
			outputStreamWriter = new OutputStreamWriter(fileStream);
			
			//append the message to the file
			outputStreamWriter.append(message);
			outputStreamWriter.append("\n");
			// Pushes the writer's buffered characters into the file stream, which the finally
			// block closes first.
			outputStreamWriter.flush();
		} catch (Exception ex){
			Log.e(TAG, ex != null && ex.getMessage() != null ? ex.getMessage() : "unknonw error during log");
		} finally {
			//close output streams if they are not null
			try {
				if(fileStream != null){
					fileStream.close();
				}
				
				if(outputStreamWriter != null){
					outputStreamWriter.close();
				}
			} catch (Exception ex) {
				Log.e(TAG, ex != null && ex.getMessage() != null ? ex.getMessage() : "unknonw error during closing the stream files");
			}
		}
	}
}
