/*
 * Standard-alphabet Base64 with '=' padding. Encoding can insert a newline after every 76 output
 * characters. Decoding skips whitespace and returns null on any other non-alphabet character. The
 * String overloads convert text with the platform default charset.
 */
package org.cocos2dx.javascript.sdk.util;

import java.io.UnsupportedEncodingException;

public class Base64 {
	/**
	 * Base64 编码与解码工具类
	 */

	private static final byte[] MAP = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
			'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
			'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

	/**
	 * Base64 解码
	 *
	 * @param in
	 *            要解码的数据
	 * @return 解码结果，含非法字符时为 null
	 */
	public static byte[] decode(byte[] in) {
		return decode(in, in.length);
	}

	/**
	 * Base64 编码（按 76 字符换行）
	 *
	 * @param in
	 * @throws UnsupportedEncodingException
	 */
	public static String encode(byte[] in, String charsetname)
			throws UnsupportedEncodingException {
		// Chunked output, with a newline after each 76 characters.
		return encode(in, charsetname, true);
	}

	private static byte[] decode(byte[] in, int iLen) {
		// Upper bound on output that also counts whitespace; the result is trimmed at the end. For
		// example, "TWE=" gives a 3-byte buffer.
		int oLen = iLen / 4 * 3;
		// Input shorter than 4 bytes returns an empty array.
		if (oLen == 0)
			return new byte[0];
		byte[] out = new byte[oLen];
		int iEnd = iLen;
		int op = 0;
		int pad = 0;
		// 去掉末尾的空白和填充符 '='，并记录 '=' 的个数
		while (iEnd > 0) {
			// Strips trailing whitespace and '=' characters, counting the '=' characters; input
			// made only of these ends at index zero.
			byte c = in[iEnd - 1];
			if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
				iEnd--;
			} else if (c == '=') {
				pad++;
				iEnd--;
			} else {
				break;
			}
		}
		int ibuf = 0;
		int shift = 0;
		for (int ip = 0; ip < iEnd; ip++) {
			int i0 = in[ip];
			if (i0 == '\n' || i0 == '\r' || i0 == ' ' || i0 == '\t')
				continue;
			else if (i0 >= 'A' && i0 <= 'Z')
				i0 -= 'A';
			else if (i0 >= 'a' && i0 <= 'z')
				i0 -= 'a' - 26;
			else if (i0 >= '0' && i0 <= '9')
				i0 -= '0' - 52;
			else if (i0 == '+')
				i0 = 62;
			else if (i0 == '/')
				i0 = 63;
			else
				return null;
			// Each character adds 6 bits. After every fourth character, the low 24 bits hold three
			// whole bytes.
			ibuf = (ibuf << 6) | (byte) i0;
			if (shift % 4 == 3) {
				out[op++] = (byte) ((ibuf & 0x00FF0000) >> 16);
				out[op++] = (byte) ((ibuf & 0x0000FF00) >> 8);
				out[op++] = (byte) (ibuf & 0x000000FF);
			}
			shift++;
		}
		// Characters left after the last full quartet are shifted left by 6 bits per '='. For
		// "TWE=", ibuf holds 19, 22, 4, and one shift yields "Ma"; pad 1 writes two bytes and pad
		// 2 writes one.
		if (pad > 0) {

			int obuf = ibuf << pad * 6;
			out[op++] = (byte) ((obuf & 0x00FF0000) >> 16);
			if (pad == 1)
				out[op++] = (byte) ((obuf & 0x0000FF00) >> 8);

		}
		// Trims the buffer to the bytes actually written.
		byte[] output = new byte[op];
		System.arraycopy(out, 0, output, 0, op);
		return output;
	}

	public static String encode(byte[] in, String charsetname,
                                boolean chunked) throws UnsupportedEncodingException {
		// Size is 4/3 of the input, plus one slot per 76 characters for newlines, plus 3 for the
		// last group. For example, 4 input bytes give 5+0+3=8, which exactly fits "AAECAw==".
		int oDataLen = in.length * 4 / 3;
		byte[] out = new byte[oDataLen + (oDataLen / 76 + 3)];

		int ip = 0;
		int op = 0;
		int lines = 0;
		// Rounded down to a multiple of 3; the switch below handles the 1 or 2 leftover bytes.
		int iEnd = in.length - in.length % 3;
		while (ip < iEnd) {
			int i0 = in[ip++] & 0xff;
			int i1 = in[ip++] & 0xff;
			int i2 = in[ip++] & 0xff;
			int o0 = i0 >> 2;
			int o1 = ((i0 & 3) << 4) | (i1 >> 4);
			int o2 = ((i1 & 0xf) << 2) | (i2 >> 6);
			int o3 = i2 & 0x3F;
			out[op++] = MAP[o0];
			out[op++] = MAP[o1];
			out[op++] = MAP[o2];
			out[op++] = MAP[o3];
			// 每 76 个编码字符插入一个换行
			if ((op - lines) % 76 == 0 && op != 0 && chunked) {
				out[op] = (byte) (10);
				lines++;
				op = op + 1;
			}
		}

		// One leftover byte gives two characters plus "==", and two give three characters plus
		// "=".
		switch (in.length % 3) {
			case 1: {
				int i0 = in[ip] & 0xff;
				int o0 = i0 >> 2;
				int o1 = (i0 & 3) << 4;
				out[op++] = MAP[o0];
				out[op++] = MAP[o1];
				out[op++] = (byte) '=';
				out[op++] = (byte) '=';
				break;
			}
			case 2: {
				int i0 = in[ip] & 0xff;
				int i1 = in[ip + 1] & 0xff;
				int o0 = i0 >> 2;
				int o1 = ((i0 & 3) << 4) | (i1 >> 4);
				int o2 = ((i1 & 0xf) << 2);
				out[op++] = MAP[o0];
				out[op++] = MAP[o1];
				out[op++] = MAP[o2];
				out[op++] = (byte) ('=');
				break;
			}
			default:
				break;
		}
		// A null charset name decodes the ASCII output as US-ASCII.
		return new String(out, 0, op, charsetname == null ? "US-ASCII"
                : charsetname);
	}

	/**
	 * 解码字符串
	 *
	 * @param s
	 */
	public static String decode(String s) {
		// Both directions use the platform default charset; invalid input gives null.
		byte[] decoded = (s == null) ? null : decode(s.getBytes());
		return (decoded == null) ? null : new String(decoded);
	}

	/**
	 * 编码字符串
	 *
	 * @param s
	 * @throws UnsupportedEncodingException
	 */
	public static String encode(String s) throws UnsupportedEncodingException {
		// Source text is encoded with the platform default charset.
		return (s == null) ? null : encode(s.getBytes(), null);
	}

}
