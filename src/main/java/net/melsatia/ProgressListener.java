/*
 * Callbacks for progress as progress, total and percent, and for errors.
 */
package net.melsatia;

/**
 * 用于进度监听
 */
public interface ProgressListener {

    void onProgress(long progress, long total, float percent);

    void onError(int progress, String msg);
}
