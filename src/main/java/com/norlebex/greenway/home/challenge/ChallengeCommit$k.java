/*
 * Receives the result of an upload of the second photo list and stores each returned http URL
 * against the local path it came from. The pending map holds every picked path, with an empty
 * value until it has a URL. For each pending path whose result entry starts with "http", the URL
 * goes into both the pending map and the uploaded map. ChallengeCommit checks the uploaded map so
 * that a path picked again keeps its URL.
 */
package com.norlebex.greenway.home.challenge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import app.image.upload.ImageUploader;

import app.util3.AppUtils;

public final class ChallengeCommit$k implements ImageUploader.UploadResultListener {
    public final boolean isContinueRequest;

    @Override
    public final void onResult(HashMap<String, String> urls, String uploadType) {
        // Store every uploaded http url against its local path
        if (!ChallengeCommit.Companion.getDataPendingUrls().isEmpty()) {
            // Putting a new value under a key already in the TreeMap does not change its
            // structure, so the loop keeps iterating while the map is updated.
            for (Map.Entry<String, String> entry : ChallengeCommit.Companion.getDataPendingUrls().entrySet()) {
                String url = urls.get(entry.getKey());
                // Only values with the exact lowercase "http" prefix, "https" included, are
                // recorded; null or other text leaves the pending entry unchanged.
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Map pending = ChallengeCommit.Companion.getDataPendingUrls();
                    Object key = entry.getKey();
                    pending.put(key, url);
                    Map uploaded = ChallengeCommit.Companion.getDataUploadedUrls();
                    Object uploadedKey = entry.getKey();
                    uploaded.put(uploadedKey, url);
                }
            }
        }
        if (isContinueRequest) {
            List<String> list = AppUtils.getNonHttpKeys(ChallengeCommit.Companion.getDataPendingUrls());
            if (list != null) {
                list.isEmpty();
            }
        }
    }

    public ChallengeCommit$k(boolean isContinueRequest) {
        this.isContinueRequest = isContinueRequest;
    }
}
