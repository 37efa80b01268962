package com.lg.common.download;

/**
 * Raised to indicate that the download should be retried immediately.
 * 立即重试
 */
class RetryDownload extends Throwable {

    /**
     * Throwable is Serializable, so the version id is pinned explicitly.
     */
    private static final long serialVersionUID = 1L;

}
