package core.chat.app.logic.misc.image;

/**
 * 聊天图片文件的命名规则：以文件内容的MD5命名，扩展名为.jpg，相同内容的图片得到相同的文件名。
 */
public class PicNameGenerator
{
	/**
	 * @param contentMd5 图片文件内容的MD5字符串
	 * @return 如"0cc175b9c0f1b6a831c399e269772661.jpg"
	 */
	public static String generateFileName(String contentMd5)
	{
		return contentMd5 + ".jpg";
	}
}
