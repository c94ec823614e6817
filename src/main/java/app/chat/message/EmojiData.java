package app.chat.message;

import com.renvovan.rainbowchat.R;

/**
 * 聊天输入面板中的表情：emojis[i]为插入到消息文本中的表情字符，icons[i]为其图标。
 * 最后一项是删除键（见{@link EmojiItem#isDeleteKey()}），不出现在DATA中。
 */
public final class EmojiData
{
	public static final String[] emojis = {
			"\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04",
			"\uD83D\uDE05", "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B",
			"\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE0F",
			"\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21",
			"em_delete_delete_expression"
	};

	public static final int[] icons = {
			R.drawable.emoji_1f600, R.drawable.emoji_1f601, R.drawable.emoji_1f602, R.drawable.emoji_1f603, R.drawable.emoji_1f604,
			R.drawable.emoji_1f605, R.drawable.emoji_1f606, R.drawable.emoji_1f609, R.drawable.emoji_1f60a, R.drawable.emoji_1f60b,
			R.drawable.emoji_1f60d, R.drawable.emoji_1f618, R.drawable.emoji_1f61c, R.drawable.emoji_1f60e, R.drawable.emoji_1f60f,
			R.drawable.emoji_1f612, R.drawable.emoji_1f614, R.drawable.emoji_1f622, R.drawable.emoji_1f62d, R.drawable.emoji_1f621,
			R.drawable.em_delete_delete_expression
	};

	/** 可出现在消息文本中的表情（不含删除键），用于把文本中的表情字符显示为图标 */
	public static final EmojiItem[] DATA = new EmojiItem[emojis.length - 1];

	static
	{
		for(int i = 0; i < DATA.length; i++)
			DATA[i] = new EmojiItem(icons[i], emojis[i]);
	}

	private EmojiData()
	{
	}
}
