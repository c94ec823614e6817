/*
 * Receives download outcomes: failure, the finished file's path, or progress percentages.
 */
package app.download;

public interface DownloadListener {
    public void downloadFail();
    public void downloadFinish(String filePath);
    public void updateProcess(int process);
}
