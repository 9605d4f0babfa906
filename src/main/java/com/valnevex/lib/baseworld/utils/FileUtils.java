/*
 * Reads an input stream to its end into memory, then decodes all the collected bytes as one UTF-8
 * string.
 */
package com.valnevex.lib.baseworld.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readTextInputStream(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = is.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// Decoding only once at the end keeps intact a multi-byte character that is split
			// across two 4096-byte reads.
			return out.toString("UTF-8");
		} finally {
			is.close();
		}
	}
}
