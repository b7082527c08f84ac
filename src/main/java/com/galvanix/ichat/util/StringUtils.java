/*
 * Static text helpers: emptiness tests, random ids, file store addresses, character checks, day
 * formatting, stream reading and filtering. The only shared state is two compiled patterns.
 * getOSSFileURI reads AppConfig.serverUrl, and FileUploader and AsyncAliyunOSSObjectLoader build
 * their addresses with it.
 */
package com.galvanix.ichat.util;

import com.tornerio.utils.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Text helpers of the app.
 */
public class StringUtils {

	/**
	 * Matches one character in the common CJK ideograph range.
	 */
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	/**
	 * Digits only, with no sign: "-5" does not match.
	 */
	private static final Pattern NUMERIC = Pattern.compile("[0-9]+");

	/**
	 * True for null and "". Spaces are text: "  " is not empty.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/**
	 * Any other value (a number, say) is empty when it is null or reads as "".
	 */
	public static boolean isEmpty(Object value) {
		// The number 0 reads as "0" and is not empty. A String argument selects the CharSequence
		// overload at compile time.
		return value == null || value.toString().length() == 0;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}

	/**
	 * A new random id without dashes, used as a file or message name.
	 */
	public static String getUUID() {
		// The 36-character UUID text loses its 4 dashes, leaving 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * The address of a file kept in the file store under key. A full address (http:// or
	 * https://) is kept as it is; null or empty gives null.
	 */
	public static String getOSSFileURI(String key) {
		if (isEmpty(key)) {
			return null;
		}
		if (key.startsWith("http://") || key.startsWith("https://")) {
			return key;
		}
		// Key "ab.jpg" gives serverUrl + "/file/ab.jpg".
		return AppConfig.getInstance().serverUrl + "/file/" + key;
	}

	/** True when the text has at least one Chinese character. */
	public static boolean isChinese(String str) {
		// find succeeds on any single match: "abc中" is true.
		return str != null && CHINESE.matcher(str).find();
	}

	/** True when the text is made of digits only; null and "" are not numeric. */
	public static boolean isNumeric(String str) {
		// matches needs the whole text: "12a" is false.
		return str != null && NUMERIC.matcher(str).matches();
	}

	/** Milliseconds since 1970 as a day, yyyy-MM-dd. */
	public static String transformTimeByDay(long time) {
		// Formatted in the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * Milliseconds given as text, as a day; text that is not a number is returned as it is, and
	 * null or empty gives "".
	 */
	public static String transformTimeByDay(String time) {
		if (isEmpty(time)) {
			return "";
		}
		if (!isNumeric(time)) {
			return time;
		}
		// A digit string longer than a long can hold makes parseLong throw NumberFormatException.
		return transformTimeByDay(Long.parseLong(time));
	}

	/**
	 * A date and time such as "2016-05-06 12:00:00" (or milliseconds as text) as its day,
	 * "2016-05-06"; null or empty gives "".
	 */
	public static String transformDateByDay(String date) {
		if (isEmpty(date)) {
			return "";
		}
		if (isNumeric(date)) {
			return transformTimeByDay(Long.parseLong(date));
		}
		int space = date.indexOf(' ');
		// "2016-05-06 12:00:00" gives "2016-05-06". Text without a space, or starting with one, is
		// returned whole.
		return space > 0 ? date.substring(0, space) : date;
	}

	/**
	 * Reads a date written in pattern and gives it as yyyy-MM-dd. Text that does not match the
	 * pattern is returned as it is; null gives "".
	 */
	public static String tranDiffDateFormat(String date, String pattern) {
		if (isEmpty(date)) {
			return "";
		}
		try {
			// SimpleDateFormat is lenient by default and parses a leading match. Trailing text is
			// ignored, and out-of-range fields roll over.
			Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String initVariableStream(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Closing the reader in finally also closes the given stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			char[] buf = new char[4096];
			int n;
			while ((n = reader.read(buf)) != -1) {
				sb.append(buf, 0, n);
			}
		} finally {
			reader.close();
		}
		return sb.toString();
	}

	/**
	 * Keeps letters, digits, Chinese characters and '_' and drops every other character.
	 */
	public static String stringFilter(String str) {
		if (str == null) {
			return "";
		}
		// "a-b c_中!" becomes "abc_中".
		return str.replaceAll("[^a-zA-Z0-9_\u4e00-\u9fa5]", "");
	}

	/**
	 * The last part of a path or address: the text after its last '/'.
	 */
	public static String getSubString(String path) {
		if (path == null) {
			return "";
		}
		// Without a '/', lastIndexOf gives -1 and the whole text is returned. A trailing '/' gives
		// "".
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
