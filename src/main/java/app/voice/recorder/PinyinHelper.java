package app.voice.recorder;

import android.util.Log;


import java.nio.charset.Charset;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Chinese characters to pinyin, the app's HanziToPinyin: sortedChars holds, in the Chinese
 * collator's (pinyin) order, the first character of each pinyin syllable, and pinyinTable[i] that
 * syllable's letters; a character's pinyin is the row of the last boundary that does not sort
 * after it (ContactsPresenter does the lookup). The tables are built once from the GB2312 level-1
 * characters, which GB2312 lists in pinyin order, with pinyin4j's readings.
 */
public class PinyinHelper
{
	private static final String TAG = "HanziToPinyin";

	public static PinyinHelper instance;

	public static final Collator collator = Collator.getInstance(Locale.CHINA);

	public static final char[] sortedChars;
	public static final byte[][] pinyinTable;

	static
	{
		ArrayList<Character> chars = new ArrayList<Character>();
		ArrayList<String> syllables = new ArrayList<String>();
		Charset gb2312 = Charset.forName("GB2312");
		String last = null;
		// Level 1 hanzi: rows 0xB0..0xD7, cells 0xA1..0xFE (row 0xD7 ends at 0xF9).
		for(int row = 0xB0; row <= 0xD7; row++)
		{
			for(int cell = 0xA1; cell <= (row == 0xD7 ? 0xF9 : 0xFE); cell++)
			{
				String s = new String(new byte[]{(byte) row, (byte) cell}, gb2312);
				if(s.length() != 1)
					continue;
				char c = s.charAt(0);
				String py = firstReading(c);
				if(py == null || py.equals(last))
					continue;
				last = py;
				chars.add(c);
				syllables.add(py);
			}
		}
		sortedChars = new char[chars.size()];
		pinyinTable = new byte[chars.size()][];
		for(int i = 0; i < sortedChars.length; i++)
		{
			sortedChars[i] = chars.get(i);
			pinyinTable[i] = syllables.get(i).getBytes(Charset.forName("US-ASCII"));
		}
	}

	/** The first reading of c in upper case without tone, e.g. '阿' gives "A"; null if none. */
	private static String firstReading(char c)
	{
		try
		{
			String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
			if(readings == null || readings.length == 0)
				return null;
			return readings[0].replaceAll("[0-9]", "").replace("u:", "v").toUpperCase(Locale.ROOT);
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
			return null;
		}
	}

	/** false when there is no Chinese collator: then nothing is converted */
	public final boolean enabled;

	public PinyinHelper(boolean enabled)
	{
		this.enabled = enabled;
	}

	/** One run of the converted text: type 1 Latin, 2 pinyin of a hanzi, 3 kept as it is. */
	public static class PinyinToken
	{
		public int type;
		public String source;
		public String target;
	}

	/** Ends the buffered run of characters of one type: it becomes a token (kept as written). */
	public void flushBuffer(StringBuilder buffer, ArrayList<PinyinToken> tokens, int type)
	{
		String str = buffer.toString();
		PinyinToken token = new PinyinToken();
		token.type = type;
		token.source = str;
		token.target = str;
		tokens.add(token);
		buffer.setLength(0);
	}
}
