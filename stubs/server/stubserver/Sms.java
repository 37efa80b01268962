// Stand-in for the SMS gateway: keeps the last code sent to each phone, with its purpose (specifier), and prints it.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Sms {
	private static final Map<String, String[]> LAST = new HashMap<>(); // phone -> {specifier, code}
	private static final Random RANDOM = new Random();

	public static synchronized String send(String phone, String specifier) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		LAST.put(phone, new String[]{specifier, code});
		System.out.println("[SMS] " + phone + " (" + specifier + "): " + code);
		return code;
	}

	/** The last code sent to the phone, or null. */
	public static synchronized String lastCode(String phone) {
		String[] last = LAST.get(phone);
		return last == null ? null : last[1];
	}

	public static synchronized boolean check(String phone, String specifier, String code) {
		String[] last = LAST.get(phone);
		return last != null && last[0].equals(specifier) && last[1].equals(code);
	}

	/** Checks the code and, when it matches, uses it up. */
	public static synchronized boolean take(String phone, String specifier, String code) {
		return check(phone, specifier, code) && LAST.remove(phone) != null;
	}
}
