/*
 * Receives the result of an upload of the first photo list and records each returned http URL
 * against its local path. The shared pending map is keyed by local path, with an empty value until
 * that path has a URL. Each pending path whose entry in the result map starts with "http" gets
 * that URL written both to the pending map and to the uploaded map. ChallengeCommit reads the
 * uploaded map to reuse the URL when the same path is picked again.
 */
package com.norlebex.greenway.home.challenge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import app.image.upload.ImageUploader;

import app.util3.AppUtils;

public final class ChallengeCommit$j implements ImageUploader.UploadResultListener {
    public final boolean isContinueRequest;

    @Override
    public final void onResult(HashMap<String, String> urls, String uploadType) {
        // Store every uploaded http url against its local path
        if (!ChallengeCommit.Companion.getCyclingPendingUrls().isEmpty()) {
            // Replacing the value of a key already in the TreeMap is not a structural change, so
            // writing to the pending map inside this loop does not break the iteration.
            for (Map.Entry<String, String> entry : ChallengeCommit.Companion.getCyclingPendingUrls().entrySet()) {
                String url = urls.get(entry.getKey());
                // The prefix check is case-sensitive and also accepts "https"; null or other
                // values leave the entry as it was.
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Map pending = ChallengeCommit.Companion.getCyclingPendingUrls();
                    Object key = entry.getKey();
                    pending.put(key, url);
                    Map uploaded = ChallengeCommit.Companion.getCyclingUploadedUrls();
                    Object uploadedKey = entry.getKey();
                    uploaded.put(uploadedKey, url);
                }
            }
        }
        if (isContinueRequest) {
            List<String> list = AppUtils.getNonHttpKeys(ChallengeCommit.Companion.getCyclingPendingUrls());
            if (list != null) {
                list.isEmpty();
            }
        }
    }

    public ChallengeCommit$j(boolean isContinueRequest) {
        this.isContinueRequest = isContinueRequest;
    }
}
