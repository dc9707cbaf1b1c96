package core;

import java.io.File;
import java.io.IOException;

public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * Creates the file, and its missing parent directories, if it does not exist yet.
	 */
	public static void ensureExists(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create directory " + parent);
		}
		file.createNewFile();
	}
}
