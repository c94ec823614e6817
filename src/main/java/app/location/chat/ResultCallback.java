package app.location.chat;

/**
 * 聊天地图定位相关类中使用到的异步处理结果回调。
 */
public interface ResultCallback {
    /**
     * 接收异步处理的结果。
     *
     * @param resultCode 结果码
     */
    public void onResult(int resultCode);
}
