package tw.org.taltalix.beaconcontentsdk;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs perform() and always runs cleanup() afterwards; any I/O error leaves call() as an unchecked
 * TaskException.
 */
public abstract class Task implements Callable {
	protected Task() {
	}

	protected abstract Object perform() throws IOException;
	protected abstract void cleanup() throws IOException;

	@Override
	public Object call() {
		// Set when perform() already failed with an I/O error; a failing cleanup then does not replace that error
		boolean thrown = false;
		try {
			return perform();
		} catch (TaskException e) {
			thrown = true;
			throw e;
		} catch (IOException e) {
			thrown = true;
			throw new TaskException(e);
		} finally {
			try {
				cleanup();
			} catch (IOException e) {
				if (!thrown) {
					throw new TaskException(e);
				}
			}
		}
	}
}
