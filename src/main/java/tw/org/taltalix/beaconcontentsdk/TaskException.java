/*
 * Carries an IOException as the cause of an unchecked exception, so it can leave code that may not
 * throw checked ones.
 */
package tw.org.taltalix.beaconcontentsdk;

import java.io.IOException;

/**
 * The unchecked form of an I/O error raised inside a Task; the IOException is its cause.
 */
public class TaskException extends RuntimeException {
	public TaskException(IOException cause) {
		super(cause);
	}
}
