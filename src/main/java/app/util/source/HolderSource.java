package app.util.source;

/**
 * 一次文件处理的参数载体：源、目标和结果回调（见app.util.Holder）。
 */
public interface HolderSource {
}
