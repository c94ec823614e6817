package app.bigfile.transfer;

/**
 * Every method is called on the main thread, chosen by the task's uploadStatus when the message
 * was sent.
 */
public interface UploadListener {

	/**
	 * 上传失败时的处理逻辑
	 * @param fileName  上传文件名
	 * @param fileMd5   上传文件的Md5值
	 * @param filePath  上传的文件路径
	 * @param responseCode 服务端返回的HTTP状态码（未收到失败响应时为0）
	 * @param chunk 失败时的分块
	 * @param chunkCount 分块总数
	 */
	void onUploadFailed(String fileName, String fileMd5, String filePath, int responseCode, int chunk, int chunkCount);

	/**
	 * 某个文件的一个chunk上传完毕时的处理逻辑
	 * @param fileName 上传文件名
	 * @param fileMd5  上传文件的Md5值
	 * @param filePath 上传的文件路径
	 * @param progress 上传的进度
	 * @param currentChunk  刚上传完成的分块(从1开始)
	 * @param totalChunk 分块总数
	 */
	void onChunkUploaded(String fileName, String fileMd5, String filePath, int progress, int currentChunk, int totalChunk);

	/**
	 * 上传停止时的处理逻辑
	 * @param fileName 上传文件名
	 * @param fileMd5 上传文件的Md5值
	 * @param filePath 上传的文件路径
	 * @param chunk 当前分块
	 * @param chunkCount 分块总数
	 */

	void onUploadPaused(String fileName, String fileMd5, String filePath, int chunk, int chunkCount);

	/**
	 * 上传完成时的处理逻辑
	 * @param fileName 上传文件名
	 * @param fileMd5 上传文件的Md5值
	 * @param filePath 上传的文件路径
	 * @param chunk 当前分块
	 * @param chunkCount 分块总数
	 */
	void onUploadComplete(String fileName, String fileMd5, String filePath, int chunk, int chunkCount);
}
