/*
 * Tests a string against one alternation regex that accepts an 11-digit number starting with 1 or
 * digit groups with optional hyphens. It prints the result to standard output before returning it.
 */
package com.velriro.lxq.manager.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtil {
	// 判断手机号码是否合理
	public static boolean isPhoneNumberValid(String phoneNumbers) {
		boolean isValid = false;

		String expression = "^((1[0-9]))\\d{9}$"
				+ "|^\\d{3}-?\\d{3}-?\\d{4}|\\d{3}-?\\d{3}-?\\d{4}&"
				+ "|^\\d{4}-?\\d{8}|\\d{4}-?\\d{8}&"
				+ "|^\\d{4}-?\\d{7}|\\d{4}-?\\d{7}&"
				+ "|^\\d{3}-?\\d{7}|\\d{4}-?\\d{7}&"
				+ "|^\\d{3}-?\\d{8}|\\d{4}-?\\d{8}&";

		CharSequence inputStr = phoneNumbers;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		// matches() requires the whole input to fit one alternative; for example "13812345678"
		// passes through the first branch.
		if (matcher.matches()) {
			isValid = true;
			System.out.println(true);
		} else {
			System.out.println(false);
		}
		return isValid;
	}
}
