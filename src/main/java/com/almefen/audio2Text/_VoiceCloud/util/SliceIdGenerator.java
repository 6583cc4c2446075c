/*
 * Generates sequential ten-letter ids by treating a char array as a base-26 odometer that each
 * call advances in place, so the ids from one instance follow call order.
 */
package com.almefen.audio2Text._VoiceCloud.util;

/**
 * 按顺序生成由小写字母组成的10位分片id（如：aaaaaaaaaa, aaaaaaaaab, ...）
 */
public class SliceIdGenerator {
	private char[] sliceChars;// 表示名字的字符数组（↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑从高位至低位↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑）
	private int length = 0;// sliceChars的长度
	private static final String INIT_STR = "aaaaaaaaa`";// 末位'`'是'a'的前一个字符，首次生成的id为aaaaaaaaaa

	public SliceIdGenerator() {
		length = 10;
		sliceChars = INIT_STR.toCharArray();
	}

	/**
	 * 获得下一个id
	 */
	public String getNextSliceId() {
		int byteIndex = length - 1;// 从最后一位字符开始操作
		// Only after zzzzzzzzzz do all ten positions reset to 'a', which ends the loop and wraps
		// the sequence back to aaaaaaaaaa.
		for (int i = 0; i < length;) {
			if (sliceChars[byteIndex] != 'z') {// 当前位字符不为'z'，将该字符+1，然后跳出循环。（如：aaa -> aab）
				sliceChars[byteIndex] += 1;
				break;
			} else {
				sliceChars[byteIndex] = 'a';// 当前位字符为'z,该字符重置为'a'。再对高位字符进行操作（如：aa.z -> ab.a）
			}
			byteIndex -= 1;
			i++;
		}

		return new String(sliceChars);
	}
}
